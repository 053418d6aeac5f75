/*
 * Starts a junk scan for the main screen. The start time is recorded first and handed to the scan
 * callback along with the activity.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;

import java.util.Objects;

public final class ScanStartRunnable implements Runnable {

    private final MainActivity activity;

    public ScanStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        long scanStartTime = System.currentTimeMillis();
        JunkCleaner.getInstance().scanJunk(new MainScanCallback(activity, scanStartTime), false);
    }
}
