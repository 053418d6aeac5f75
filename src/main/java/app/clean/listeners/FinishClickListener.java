/*
 * Closes the settings activity when the attached view is clicked, by calling finish with no other
 * checks.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.SettingsActivity;

public final class FinishClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public FinishClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
