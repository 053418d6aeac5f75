package app.clean.listeners;

import android.content.Intent;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

/**
 * Access has just been turned on: back to the cleaner, above the settings page, with click_tag so
 * that it goes on to the per-app settings.
 */
public final class NotiRefreshRunnable implements Runnable {
    public final NotiCleanActivity activity;

    public NotiRefreshRunnable(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, NotiCleanActivity.class);
        intent.putExtra("click_tag", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
