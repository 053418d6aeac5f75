/*
 * Blocks its thread while JunkCleaner sorts act.fileItems by the given mode and pads the total
 * time to at least 800 ms. It then posts BigFileRefreshTask, with the spinner container, to the UI
 * thread.
 */
package app.clean.listeners;

import android.widget.FrameLayout;

import app.boost.battery.JunkCleaner;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

// Sorts list then posts UI update after minimum delay
public final class BigFileDelayTask implements Runnable {
    public final BigFileCleanActivity activity;
    public final int mode;
    public final FrameLayout container;

    public BigFileDelayTask(BigFileCleanActivity act, int sortMode, FrameLayout spinner) {
        this.activity = act;
        this.mode = sortMode;
        this.container = spinner;
    }

    @Override
    public void run() {
        BigFileCleanActivity act = this.activity;

        long startTime = System.currentTimeMillis();
        JunkCleaner.getInstance().sortItems(act.fileItems, mode);
        long elapsed = System.currentTimeMillis() - startTime;
        // A 300 ms sort sleeps 500 ms more, and one over 800 ms posts at once. An interrupted
        // sleep is only logged, and the refresh is still posted.
        long minDelay = 800;
        if (elapsed < minDelay) {
            try {
                Thread.sleep(minDelay - elapsed);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        act.runOnUiThread(new BigFileRefreshTask(act, container));
    }
}
