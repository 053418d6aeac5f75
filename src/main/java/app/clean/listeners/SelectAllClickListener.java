/*
 * Toggles select-all on the grouped image screen. Each group is set to the new state, the path
 * list is rebuilt from every item, and the selected size, icon, clean button and adapter are
 * refreshed.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.data.FileGroup;
import app.data.FileItem;

import java.util.ArrayList;
import java.util.List;

public final class SelectAllClickListener implements View.OnClickListener {

    private final ImageCleanActivity activity;

    public SelectAllClickListener(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.allSelected = !activity.allSelected;
        // The path list is cleared and refilled with the path of every item on each click,
        // whichever way the toggle went.
        activity.pathList.clear();

        for (FileGroup group : activity.imageGroups) {
            group.selectAll(activity.allSelected);
            List<String> paths = activity.pathList;
            List<String> itemPaths = new ArrayList<>();
            for (FileItem item : group.items) {
                itemPaths.add(item.path);
            }
            paths.addAll(itemPaths);
        }

        // The selected size becomes either zero or the full total, since a toggle leaves no
        // partial selection.
        activity.selectedSize = 0L;
        if (activity.allSelected) {
            activity.selectedSize = activity.totalSize;
        }
        activity.updateSelectIcon();
        activity.updateCleanButton();
        activity.groupAdapter.notifyDataSetChanged();
    }
}
