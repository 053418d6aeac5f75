package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

/**
 * Select-all toggle for fourthJunkList. Its state lives in groupNineEnabled on the activity, not
 * in the icon.
 */
public final class JunkSelectClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkSelectClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Flag, toggleIcon and list selection change together so they stay in step. The toggleIcon ids match
        // the ones JunkListUpdater uses for the same states.
        if (activity.groupNineEnabled) {
            toggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.groupNineEnabled = false;
            activity.applySelection(activity.fourthJunkList, false, adapter);
        } else {
            activity.groupNineEnabled = true;
            toggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.fourthJunkList, true, adapter);
        }
    }
}
