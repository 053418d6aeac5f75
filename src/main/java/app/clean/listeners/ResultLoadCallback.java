/*
 * Receives the image scan result for the result screen and posts an update runnable to the UI
 * thread. It passes the screen's item list and adapter along so that a new entry can be added
 * there.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.ResultActivity;

import app.boost.battery.JunkCleaner;

import java.util.List;

public final class ResultLoadCallback implements JunkCleaner.ResultCallback {
    private final ResultActivity activity;
    private final List items;
    private final ResultActivity.ResultAdapter adapter;

    public ResultLoadCallback(ResultActivity activity, List items, ResultActivity.ResultAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(List images) {
        activity.runOnUiThread(new ResultUpdateRunnable(activity, images, items, adapter));
    }
}
