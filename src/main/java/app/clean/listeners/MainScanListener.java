package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import f.app.tools.cleaner.junk.util.JunkCleaner;

import java.util.List;

public final class MainScanListener implements JunkCleaner.ResultCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(List list) {

        MainActivity activity = this.activity;

        // Results go to the UI thread unchanged, because the runnable updates views.
        activity.runOnUiThread(new MainScanRunnable(activity, list));

    }

    public MainScanListener(MainActivity activity) {
        this.activity = activity;
    }
}
