/*
 * Click handler that starts NotiCleanSettings from the NotiCleanActivity it was built with;
 * nothing else is read or changed.
 */
package app.cleaner.main.core.common.ui;

import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.lorvono.boost.junk.system.act.NotiCleanSettings;

/**
 * The cleaner's settings icon: opens the per-app settings.
 */
public final class NotiSettingsClick implements View.OnClickListener {
    public final NotiCleanActivity activity;

    public NotiSettingsClick(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is the Intent's context, so the settings screen opens in the same task
        // above the cleaner.
        activity.startActivity(new Intent(activity, NotiCleanSettings.class));
    }
}
