package app.cleaner.main.core.common.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.lorvono.boost.junk.system.act.PermissionGuideActivity;

import java.util.concurrent.TimeUnit;

import app.clean.listeners.NotiCheckRunnable;

/**
 * The prompt's enable button: opens the notification-access settings with the guide over them,
 * and polls every second until access is on.
 */
public final class NotiEnableClick implements View.OnClickListener {
    public final NotiCleanActivity activity;

    public NotiEnableClick(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
        activity.pendingTask = WnApp.getInstance().executor.scheduleAtFixedRate(
                new NotiCheckRunnable(activity), 1, 1, TimeUnit.SECONDS);
    }
}
