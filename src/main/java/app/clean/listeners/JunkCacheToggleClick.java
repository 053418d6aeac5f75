package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

/**
 * Select-all toggle for secondJunkList. Its state lives in groupEightEnabled on the activity, not
 * in the icon.
 */
public final class JunkCacheToggleClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkCacheToggleClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Flag, toggleIcon and list selection are updated together. The toggleIcon ids match those
        // JunkListUpdater uses for the selected and cleared states.
        if (activity.groupEightEnabled) {
            toggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.groupEightEnabled = false;
            activity.applySelection(activity.secondJunkList, false, adapter);
        } else {
            activity.groupEightEnabled = true;
            toggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.secondJunkList, true, adapter);
        }
    }
}
