/*
 * Completion listener for junk deletion that reposts JunkCleanRefreshTask onto the activity's UI
 * thread when JunkCleaner reports the finish.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import app.boost.battery.JunkCleaner;

public final class JunkDoneCallback implements JunkCleaner.FinishListener {
    public final JunkCleanActivity activity;

    public JunkDoneCallback(JunkCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onFinish() {
        this.activity.runOnUiThread(new JunkCleanRefreshTask(this.activity));
    }
}
