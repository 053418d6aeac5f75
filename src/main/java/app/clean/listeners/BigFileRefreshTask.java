/*
 * Runnable that redraws the big-file list from the adapter's current data and then hides the given
 * overlay layout.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

public final class BigFileRefreshTask implements Runnable {
    public final BigFileCleanActivity activity;
    public final FrameLayout layout;

    public BigFileRefreshTask(BigFileCleanActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // notifyDataSetChanged rebinds the visible rows, so this task has to run on the UI thread.
        activity.fileAdapter.notifyDataSetChanged();
        layout.setVisibility(View.GONE);
    }
}
