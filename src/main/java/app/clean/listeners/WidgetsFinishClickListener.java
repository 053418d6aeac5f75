/*
 * Holds the WidgetsInfoActivity given at construction and calls its finish() on each click,
 * closing it.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.WidgetsInfoActivity;

/**
 * Finish-button click listener WidgetsInfoActivity.
 */
public final class WidgetsFinishClickListener implements View.OnClickListener {

    public final WidgetsInfoActivity activity;

    public WidgetsFinishClickListener(WidgetsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
