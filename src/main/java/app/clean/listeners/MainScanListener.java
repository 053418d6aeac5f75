/*
 * Receives a junk scan result and hands the list to a MainJunkCountTask run on the main screen's
 * UI thread, so the view updates happen there whichever thread calls it.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;

import java.util.List;

public final class MainScanListener implements JunkCleaner.ResultCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(List list) {


        activity.runOnUiThread(new MainJunkCountTask(activity, list));

    }

    public MainScanListener(MainActivity activity) {
        this.activity = activity;
    }
}
