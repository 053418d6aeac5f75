/*
 * Runnable that sets a progress bar to a value fixed at construction and swaps an image view's
 * drawable in the same step. Because both are view changes, it has to run on the UI thread.
 */
package app.clean.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final int progress;
    public final ImageView imageView;
    public final Drawable drawable;

    public ProgressUpdater(ProgressBar progressBar, int progress, ImageView imageView, Drawable drawable) {
        this.progressBar = progressBar;
        this.progress = progress;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        progressBar.setProgress(progress);
        imageView.setImageDrawable(drawable);
    }
}
