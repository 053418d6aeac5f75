/*
 * Runnable that sets the given progress bar to 100, its full value under the default maximum.
 */
package app.clean.listeners;

import android.widget.ProgressBar;

public final class ProgressFinisher implements Runnable {
    public final ProgressBar progressBar;

    public ProgressFinisher(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        progressBar.setProgress(100);
    }
}
