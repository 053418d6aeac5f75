/*
 * Receives the large file list from a junk cleaner scan and passes it to a load task posted
 * through runOnUiThread, so the list reaches the views on the UI thread.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.boost.battery.JunkCleaner;

import java.util.List;

public final class BigFileScanCallback implements JunkCleaner.ResultCallback {
    private final BigFileCleanActivity activity;

    public BigFileScanCallback(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List largeFiles) {
        activity.runOnUiThread(new BigFileLoadTask(activity, largeFiles));
    }
}
