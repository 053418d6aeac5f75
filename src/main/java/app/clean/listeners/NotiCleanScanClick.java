/*
 * Click handler that makes the notification-clean overlay visible, then hands a NotiLoadTask with
 * that overlay to the app-wide executor. The load therefore runs through the executor rather than
 * inside the click.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;

public final class NotiCleanScanClick implements View.OnClickListener {
    public final NotiCleanActivity activity;

    public NotiCleanScanClick(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NotiCleanActivity host = activity;
        FrameLayout overlay = host.findViewById(R.id.noti_clean_overlay);
        overlay.setVisibility(View.VISIBLE);
        WnApp.getInstance().executor.execute(new NotiLoadTask(host, overlay));
    }
}
