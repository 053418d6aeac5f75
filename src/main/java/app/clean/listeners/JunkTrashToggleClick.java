package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

/**
 * Select-all toggle for fifthJunkList. Its state is kept in groupTenEnabled on the activity.
 */
public final class JunkTrashToggleClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkTrashToggleClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Flag, toggleIcon and selection flip together so they cannot drift apart. The toggleIcon ids match
        // those set by JunkListUpdater for each state.
        if (activity.groupTenEnabled) {
            toggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.groupTenEnabled = false;
            activity.applySelection(activity.fifthJunkList, false, adapter);
        } else {
            activity.groupTenEnabled = true;
            toggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.fifthJunkList, true, adapter);
        }
    }
}
