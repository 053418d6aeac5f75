/*
 * Routes clicks on its view to the download screen's exit dialog instead of closing the screen
 * directly.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

public final class DownloadButtonListener implements View.OnClickListener {
    public final DownLoadActivity activity;

    @Override
    public final void onClick(View v) {
        activity.showExitDialog();
    }

    public DownloadButtonListener(DownLoadActivity activity) {
        this.activity = activity;
    }
}
