/*
 * Click handler that finishes the notification settings activity.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;

public final class NotiCloseClick implements View.OnClickListener {
    public final NotiCleanSettings activity;

    public NotiCloseClick(NotiCleanSettings activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
