/*
 * Wires the app cache section of the junk screen to firstJunkList. It follows the same steps as
 * the residual setup, but reads groupSevenEnabled and uses the app_cache views. It also attaches
 * JunkAppToggleClick and JunkExpandClickListener.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkSecondListSetupTask implements Runnable {
    public final JunkCleanActivity.JunkCleanScanner owner;

    @Override
    public final void run() {
        JunkCleanActivity activity = owner.activity;
        final ImageView expandIcon = activity.findViewById(R.id.app_cache_arrow);
        final ImageView appToggleIcon = activity.findViewById(R.id.app_cache_select);
        final TextView junkSizeLabel = activity.findViewById(R.id.app_cache_size);
        final RecyclerView junkList = activity.findViewById(R.id.app_cache_list);
        SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity, activity.firstJunkList);
        // The listener is bound before setAdapter, and applySelection later uses this same adapter
        // so the shown rows match the applied check state.
        activity.bindAdapterListener(adapter);
        junkList.setAdapter(adapter);
        // The icon image and the selection passed to applySelection come from the same flag, so
        // both always agree at setup time.
        if (activity.groupSevenEnabled) {
            appToggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.firstJunkList, true, adapter);
        } else {
            appToggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.applySelection(activity.firstJunkList, false, adapter);
        }
        appToggleIcon.setOnClickListener((View.OnClickListener) new JunkAppToggleClick(activity, appToggleIcon, adapter));
        expandIcon.setOnClickListener((View.OnClickListener) new JunkExpandClickListener(activity, junkList, expandIcon));
        // Size is shown only after selection has been applied to firstJunkList.
        activity.showJunkSize(junkSizeLabel, junkList, activity.firstJunkList);
    }

    public JunkSecondListSetupTask(JunkCleanActivity.JunkCleanScanner owner) {
        super();
        this.owner = owner;
    }
}
