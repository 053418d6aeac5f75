/*
 * Runnable that tells the big-file screen to show its clean result, always passing false to
 * showCleanResult.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

public final class BigFileCleanTask implements Runnable {
    public final BigFileCleanActivity activity;

    public BigFileCleanTask(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showCleanResult(false);
    }
}
