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
        // Before the scan result is ready, leaving goes through the exit dialog. Afterwards it
        // finishes with the result.
        if (activity.resultReady) {
            activity.finishWithResult();
        } else {
            activity.showExitDialog();
        }
    }
}
