/*
 * Handles a click on the big file screen by asking the activity to show its exit dialog, and holds
 * no other state.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

public final class BigFileClickListener implements View.OnClickListener {
    private final BigFileCleanActivity activity;

    public BigFileClickListener(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showExitDialog();
    }
}
