/*
 * Click handler that finishes the notification-clean screen, returning to whatever screen lies
 * below it in the back stack.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

public final class NotiCleanCloseClick implements View.OnClickListener {
    public final NotiCleanActivity activity;

    public NotiCleanCloseClick(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
