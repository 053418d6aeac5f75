/*
 * Loads the notification-clean records from NotiDbManager into the activity, then posts a
 * NotiRefreshTask with the overlay layout to the UI thread. It blocks with Thread.sleep, so it
 * belongs on a worker thread.
 */
package app.clean.listeners;

import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

import f.d.a.a.a.db.NotiDbManager;

import java.util.Objects;

public final class NotiCleanLoader implements Runnable {
    public final NotiCleanActivity activity;
    public final FrameLayout layout;

    public NotiCleanLoader(NotiCleanActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        NotiCleanActivity host = activity;
        FrameLayout view = layout;
        Objects.requireNonNull(host);
        long start = System.currentTimeMillis();
        host.notifications = NotiDbManager.getInstance().queryNotiCleanInfos();
        long elapsed = System.currentTimeMillis() - start;
        // Keep the loading overlay visible for at least 500 ms
        if (elapsed < 500) {
            try {
                Thread.sleep(500 - elapsed);
            } catch (InterruptedException e) {
                // An interrupted sleep is only printed; the refresh is still posted.
                e.printStackTrace();
            }
        }
        host.runOnUiThread(new NotiRefreshTask(host, view));
    }
}
