/*
 * Sleeping happens on whatever thread runs this task, so that thread must not be the UI thread.
 * Only the final NotiBroadcastTask touches views, and it reaches them via runOnUiThread. The query
 * runs after deleteAll, so activity.notifications is read back after the deletion.
 */
package app.clean.listeners;

import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

import f.d.a.a.a.db.NotiDbManager;

// Deletes all stored notifications, reloads the list, then posts the refresh after a minimum delay
public final class NotiLoadTask implements Runnable {
    public final NotiCleanActivity activity;
    public final FrameLayout container;

    public NotiLoadTask(NotiCleanActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {

        long now = System.currentTimeMillis();
        NotiDbManager.getInstance().getNotiCleanInfoDao().deleteAll();
        activity.notifications = NotiDbManager.getInstance().queryNotiCleanInfos();
        long elapsed = System.currentTimeMillis() - now;
        long minDelay = 2000;
        // If the delete and query take 150 ms, the task sleeps 1850 ms. An interrupt is logged and
        // the post still happens.
        if (elapsed < minDelay) {
            try {
                Thread.sleep(minDelay - elapsed);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        activity.runOnUiThread(new NotiBroadcastTask(activity, container));
    }
}
