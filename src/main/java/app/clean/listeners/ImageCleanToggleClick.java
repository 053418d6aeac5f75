/*
 * Click handler for the image-clean screen: once resultReady is set it finishes with the result,
 * and before that it opens the exit dialog instead.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

public final class ImageCleanToggleClick implements View.OnClickListener {
    public final ImageCleanActivity activity;

    public ImageCleanToggleClick(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageCleanActivity host = activity;
        if (host.resultReady) {
            host.finishWithResult();
        } else {
            host.showExitDialog();
        }
    }
}
