/*
 * Shows the main screen's size text with the total formatted by JunkCleaner, or hides the text
 * when the total is zero.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;

public final class MainSizeUpdater implements Runnable {
    public final MainActivity activity;
    public final long totalSize;

    @Override
    public final void run() {
        // Zero hides the view rather than showing a zero size; any nonzero total, including a
        // negative one, is formatted and shown.
        if (totalSize == 0) {
            activity.sizeCountText.setVisibility(View.GONE);
        } else {
            activity.sizeCountText.setVisibility(View.VISIBLE);
            String formattedSize = JunkCleaner.getInstance().formatSizeWithBytes(totalSize);
            activity.sizeCountText.setText(formattedSize);
        }
    }

    public MainSizeUpdater(MainActivity activity, long totalSize) {
        this.activity = activity;
        this.totalSize = totalSize;
    }
}
