/*
 * Click handler that closes WallSettings by calling finish() on the activity passed in.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.WallSettings;

public final class WallFinishClickListener implements View.OnClickListener {

    public final WallSettings activity;

    public WallFinishClickListener(WallSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
