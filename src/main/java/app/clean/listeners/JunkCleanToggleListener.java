/*
 * Toggles, on the junk-clean screen, the group tied to groupElevenEnabled. Each click flips that
 * flag, swaps the icon between checked and unchecked, and applies the new state to sixthJunkList
 * through applySelection with the given adapter.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import app.data.SimpleJunkAdapter;

public final class JunkCleanToggleListener implements View.OnClickListener {
   public final JunkCleanActivity activity;
   public final ImageView icon;
   public final SimpleJunkAdapter adapter;

   public JunkCleanToggleListener(JunkCleanActivity activity, ImageView icon, SimpleJunkAdapter adapter) {
      this.activity = activity;
      this.icon = icon;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      // The flag is read before it changes, so it holds the state being left. For example, true
      // leads to the unchecked icon and passes false to applySelection.
      if(activity.groupElevenEnabled) {
         icon.setImageResource(R.mipmap.ic_unchecked);
         activity.groupElevenEnabled = false;
         activity.applySelection(activity.sixthJunkList, false, adapter);
      } else {
         activity.groupElevenEnabled = true;
         icon.setImageResource(R.mipmap.ic_checked);
         activity.applySelection(activity.sixthJunkList, true, adapter);
      }

   }
}
