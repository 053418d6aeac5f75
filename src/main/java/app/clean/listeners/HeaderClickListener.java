/*
 * Click handler that starts SettingsActivity from the MainActivity it was built with, keeping no
 * other state.
 */
package app.clean.listeners;

import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.MainActivity;
import com.lorvono.boost.junk.system.act.SettingsActivity;

/**
 * The settings icon of the main screen's header: opens SettingsActivity.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HeaderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The held activity is the Intent's context, so the settings screen opens in the same
        // task.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
