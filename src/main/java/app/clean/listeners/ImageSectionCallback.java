/*
 * Does the same selection bookkeeping as the flat image callback, but walks grouped image items
 * and then refreshes the group adapter so the group rows redraw.
 */
package app.clean.listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.data.FileGroup;
import app.data.FileItem;
import app.data.SelectionListener;

public class ImageSectionCallback implements SelectionListener {

    public final ImageCleanActivity activity;

    public ImageSectionCallback(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {

        activity.allSelected = true;
        activity.selectedSize = 0;
        activity.pathList.clear();

        // Groups with null item lists are skipped. For example, a checked item of size 300 and an
        // unchecked one give selectedSize 300, one path and allSelected false.
        for (FileGroup group : activity.imageGroups) {
            if (group.items != null) {
                for (FileItem item : group.items) {
                    if (item.checked) {
                        activity.selectedSize += item.size;
                        activity.pathList.add(item.path);
                    } else {
                        activity.allSelected = false;
                    }
                }
            }
        }

        activity.updateSelectIcon();
        activity.updateCleanButton();
        // Runs after the totals are updated, so the redrawn rows see the new selection state.
        activity.groupAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPathClicked(String path) {
        Glide.with(activity).load(path).into(activity.helpIcon);
        activity.cleanButtonLayout.setVisibility(View.VISIBLE);
    }
}
