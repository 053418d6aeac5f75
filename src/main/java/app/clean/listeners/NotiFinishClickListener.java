/*
 * Click handler that closes NotiCleanActivity by calling finish() on the activity it was built
 * with.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

public final class NotiFinishClickListener implements View.OnClickListener {

    public final NotiCleanActivity activity;

    public NotiFinishClickListener(NotiCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
