/*
 * Toggles select-all on the flat image list. Each item's checked flag follows the new state and
 * its path is added to the rebuilt path list; the icon, clean button and adapter are then
 * refreshed.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.data.FileItem;

public final class SelectAllItemsClickListener implements View.OnClickListener {

    private final ImageCleanActivity activity;

    public SelectAllItemsClickListener(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.allSelected = !activity.allSelected;
        activity.pathList.clear();

        for (FileItem item : activity.imageItems) {
            item.checked = activity.allSelected;
            activity.pathList.add(item.path);
        }

        // The size is reset first, then set to the total only when everything is selected.
        activity.selectedSize = 0L;
        if (activity.allSelected) {
            activity.selectedSize = activity.totalSize;
        }
        activity.updateSelectIcon();
        activity.updateCleanButton();
        activity.imageAdapter.notifyDataSetChanged();
    }
}
