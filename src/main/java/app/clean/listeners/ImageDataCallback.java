/*
 * Scan result callback that reposts the image list to the activity's UI thread as an
 * ImageLoadTask, which fills the list or shows the empty state.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.boost.battery.JunkCleaner;

import java.util.List;

public final class ImageDataCallback implements JunkCleaner.ResultCallback {
    public final ImageCleanActivity activity;

    public ImageDataCallback(ImageCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(List images) {
        this.activity.runOnUiThread(new ImageLoadTask(this.activity, images));
    }
}
