/*
 * Reacts to the junk cleaner finishing a big file clean by posting a clean task through
 * runOnUiThread, so the task runs on the UI thread whatever thread calls onFinish.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.boost.battery.JunkCleaner;

public final class BigFileFinishCallback implements JunkCleaner.FinishListener {

    private final BigFileCleanActivity activity;

    public BigFileFinishCallback(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.runOnUiThread(new BigFileCleanTask(activity));
    }
}
