/*
 * Checks whether the notification listener is enabled. Once it is, the check posts a refresh to
 * the activity's main handler and stops the pending scheduled check.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.lorvono.boost.junk.system.serv.NotiListenerService;

import java.util.concurrent.ScheduledFuture;

public final class NotiCheckRunnable implements Runnable {

    private final NotiCleanActivity activity;

    public NotiCheckRunnable(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (NotiListenerService.isListenerEnabled(activity)) {
            activity.mainHandler.post(new NotiRefreshRunnable(activity));
            // The pending task is cancelled only if it exists and is not already cancelled, and
            // true lets a run in progress be interrupted.
            ScheduledFuture pendingTask = activity.pendingTask;
            if (pendingTask != null) {
                if (!pendingTask.isCancelled()) {
                    activity.pendingTask.cancel(true);
                }
            }
        }
    }
}
