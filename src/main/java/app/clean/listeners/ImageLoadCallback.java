package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.data.FileItem;
import app.data.SelectionListener;

import java.util.Objects;

public class ImageLoadCallback implements SelectionListener {
    public final ImageCleanActivity activity;

    public ImageLoadCallback(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {

        // Recomputed from scratch on each change: allSelected starts true and any unchecked item
        // clears it, so an empty list counts as all selected, with size 0.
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
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the clicked path into helpIcon, then shows the clean button layout.
        f.c.a.c_2.b(activity).g.b(activity).j(path).d(activity.helpIcon);
        activity.cleanButtonLayout.setVisibility(View.VISIBLE);
    }
}
