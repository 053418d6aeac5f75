/*
 * Click handler that hides the activity's cleanButtonLayout; it only sets GONE and never restores
 * visibility.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

public final class ImageHideClickListener implements View.OnClickListener {
    public final ImageCleanActivity activity;

    public ImageHideClickListener(ImageCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.cleanButtonLayout.setVisibility(View.GONE);
    }
}
