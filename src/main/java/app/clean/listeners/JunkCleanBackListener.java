/*
 * Sends a click on its view to the junk clean screen's exit dialog rather than finishing the
 * screen.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkCleanBackListener implements View.OnClickListener {

    public final JunkCleanActivity activity;

    @Override
    public final void onClick(View v) {
        activity.showExitDialog();
    }

    public JunkCleanBackListener(JunkCleanActivity activity) {
        this.activity = activity;
    }
}
