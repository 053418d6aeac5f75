/*
 * Closes the battery screen when a view it is attached to is clicked, by finishing the held
 * activity.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BatteryActivity;

public final class BatteryCloseListener implements View.OnClickListener {
    public final BatteryActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public BatteryCloseListener(BatteryActivity activity) {
        this.activity = activity;
    }
}
