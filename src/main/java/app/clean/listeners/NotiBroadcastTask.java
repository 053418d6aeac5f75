/*
 * UI-thread step posted by NotiLoadTask. It hides the spinner container and hands
 * act.notifications to updateList. It then sends a broadcast with a fixed action, announcing the
 * clear to any receiver registered for that action.
 */
package app.clean.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

// Hides loading, updates adapter, sends broadcast
public final class NotiBroadcastTask implements Runnable {
    public final NotiCleanActivity activity;
    public final FrameLayout container;

    public NotiBroadcastTask(NotiCleanActivity act, FrameLayout spinner) {
        this.activity = act;
        this.container = spinner;
    }

    @Override
    public void run() {
        NotiCleanActivity act = this.activity;

        container.setVisibility(View.GONE);
        act.updateList(act.notifications);
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.lorvono.boost.junk.system.NOTI_CLEAN");
        act.sendBroadcast(broadcastIntent);
    }
}
