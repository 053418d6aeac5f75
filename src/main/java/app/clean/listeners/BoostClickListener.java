/*
 * Click handler that asks the boost activity to show its exit dialog, whichever view it is
 * attached to.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BoostActivity;

public class BoostClickListener implements View.OnClickListener {
    public final BoostActivity activity;

    public BoostClickListener(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
