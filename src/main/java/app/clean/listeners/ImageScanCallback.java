/*
 * Scan result callback that posts an ImageCleanUpdater onto the activity's UI thread. The updater
 * carries the activity, the result list and the stored animation view.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import app.boost.battery.JunkCleaner;

import java.util.List;

public final class ImageScanCallback implements JunkCleaner.ResultCallback {
    public final ImageCleanActivity activity;
    public final SVGAImageView animView;

    public ImageScanCallback(ImageCleanActivity act, SVGAImageView anim) {
        this.activity = act;
        this.animView = anim;
    }

    @Override
    public void onResult(List images) {
        this.activity.runOnUiThread(new ImageCleanUpdater(this.activity, images, this.animView));
    }
}
