/*
 * Runs after the junk cleaner finishes deleting images. It logs an event and stores the current
 * time under a key chosen by the screen's mode, then asks the cleaner to load the image list
 * again.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.analytics.Analytics;
import app.boost.battery.JunkCleaner;
import app.boost.battery.PrefUtil;

public final class ImageDeleteAction implements JunkCleaner.FinishListener {
    private final ImageCleanActivity activity;

    public ImageDeleteAction(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        final ImageCleanActivity local = this.activity;

        // uselessMode selects the small-image event and key; otherwise the screen-image pair is
        // used.
        if (local.uselessMode) {
            Analytics.logEvent("IMG_DELETE");
            long now = System.currentTimeMillis();
            PrefUtil.putWnLong(local, "LAST_SMALL_TIME", now);
        } else {
            Analytics.logEvent("SCREEN_DELETE");
            long now = System.currentTimeMillis();
            PrefUtil.putWnLong(local, "LAST_SCREEN_TIME", now);
        }

        JunkCleaner scanner = JunkCleaner.getInstance();
        // The reload passes the same mode flag, and its results go to a new image data callback.
        scanner.loadImages(new ImageDataCallback(local), local.uselessMode, true);
    }
}
