/*
 * Wires the residual section of the junk screen to secondJunkList. It builds an adapter over that
 * list and sets the initial check state from groupEightEnabled. It then attaches the toggle and
 * expand handlers and shows the section's size.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkListSetupTask implements Runnable {
    public final JunkCleanActivity.JunkCleanScanner owner;

    @Override
    public final void run() {
        JunkCleanActivity activity = owner.activity;

        final RecyclerView cacheList = activity.findViewById(R.id.residual_list);
        final ImageView expandIcon = activity.findViewById(R.id.residual_arrow);
        final ImageView junkToggleIcon = activity.findViewById(R.id.residual_select);
        final TextView junkSizeLabel = activity.findViewById(R.id.residual_size);
        SimpleJunkAdapter junkAdapter = new SimpleJunkAdapter(activity, activity.secondJunkList);
        // The listener is bound before the adapter is given to the list, and applySelection
        // receives the same adapter instance that the list displays.
        activity.bindAdapterListener(junkAdapter);
        cacheList.setAdapter(junkAdapter);

        if (activity.groupEightEnabled) {
            junkToggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.secondJunkList, true, junkAdapter);
        } else {
            junkToggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.applySelection(activity.secondJunkList, false, junkAdapter);
        }
        // One listener variable is reused: the toggle click gets the adapter, and the arrow click
        // gets the list and the arrow icon.
        View.OnClickListener listener = new JunkCacheToggleClick(activity, junkToggleIcon, junkAdapter);
        junkToggleIcon.setOnClickListener(listener);
        listener = new ToggleListVisibilityClickListener(activity, cacheList, expandIcon);
        expandIcon.setOnClickListener(listener);
        // Size is shown last, after the selection state has been applied to secondJunkList.
        activity.showJunkSize(junkSizeLabel, cacheList, activity.secondJunkList);
    }

    public JunkListSetupTask(JunkCleanActivity.JunkCleanScanner owner) {
        super();
        this.owner = owner;
    }
}
