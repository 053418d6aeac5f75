/*
 * Runnable that hides the spinner container and pushes act.notifications into updateList. It sets
 * the header to the base string followed by the count in parentheses, e.g. "(3)" for three
 * entries. notifications must be non-null here.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;

// Hides loading, updates adapter
public final class NotiRefreshTask implements Runnable {
    public final NotiCleanActivity activity;
    public final FrameLayout container;

    public NotiRefreshTask(NotiCleanActivity act, FrameLayout spinner) {
        this.activity = act;
        this.container = spinner;
    }

    @Override
    public void run() {
        NotiCleanActivity act = this.activity;

        container.setVisibility(View.GONE);
        act.updateList(act.notifications);
        TextView hdr = act.headerText;
        hdr.setText(act.getResources().getString(R.string.vv) + "(" + act.notifications.size() + ")");
    }
}
