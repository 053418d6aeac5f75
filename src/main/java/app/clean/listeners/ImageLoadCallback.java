/*
 * Keeps the image clean screen's selection totals in step with a flat list of image items, and
 * previews a tapped image.
 */
package app.clean.listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.data.FileItem;
import app.data.SelectionListener;

public class ImageLoadCallback implements SelectionListener {
    public final ImageCleanActivity activity;

    public ImageLoadCallback(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {

        // All three values are rebuilt from scratch on each change; an empty item list leaves
        // allSelected true, with size 0 and no paths.
        activity.allSelected = true;
        activity.selectedSize = 0;
        activity.pathList.clear();

        for (FileItem item : activity.imageItems) {
            if (item.checked) {
                activity.selectedSize += item.size;
                activity.pathList.add(item.path);
            } else {
                activity.allSelected = false;
            }
        }
        activity.updateSelectIcon();
        activity.updateCleanButton();

    }

    @Override
    public void onPathClicked(String path) {
        // Loads the tapped path into the help icon and reveals the clean button area.
        Glide.with(activity).load(path).into(activity.helpIcon);
        activity.cleanButtonLayout.setVisibility(View.VISIBLE);
    }
}
