package app.clean.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import app.analytics.Analytics;

import java.util.List;

// Called back after scan finishes; populates adapter and updates UI
public final class ImageLoadTask implements Runnable {
    public final ImageCleanActivity activity;
    public final List items;

    public ImageLoadTask(ImageCleanActivity act, List loadedItems) {
        this.activity = act;
        this.items = loadedItems;
    }

    @Override
    public void run() {

        // A null or empty result shows the empty layout. The icon and hint depend on uselessMode.
        if (items == null || items.size() <= 0) {
            activity.headerLayout.setVisibility(android.view.View.GONE);
            activity.emptyLayout.setVisibility(android.view.View.VISIBLE);
            if (activity.uselessMode) {
                activity.selectIcon.setImageResource(R.mipmap.bu);
                activity.hintText.setText(R.string.mx);
            } else {
                activity.selectIcon.setImageResource(R.mipmap.bv);
                activity.hintText.setText(R.string.mw);
            }
        } else {
            activity.imageItems.clear();
            // Selection is reset before the new items are added. The summary is updated before the
            // adapters are notified.
            activity.allSelected = false;
            activity.imageItems.addAll(items);
            activity.updateSummary();
            RecyclerView.Adapter adapter;
            // In uselessMode with no imageAdapter, this falls through to the grouped adapter,
            // which is regrouped before notify.
            if (activity.uselessMode && (adapter = activity.imageAdapter) != null) {
                adapter.notifyDataSetChanged();
            } else if (activity.groupAdapter != null) {
                activity.imageGroups = activity.groupImages();
                activity.groupAdapter.notifyDataSetChanged();
            }
            activity.updateSelectIcon();
            activity.updateCleanButton();
        }
        // Runs for both empty and non-empty results.
        activity.bottomBar.setVisibility(android.view.View.GONE);
        activity.scanAnimView.stopAnimation(true);
        Analytics.playSvga(activity, activity.scanAnimView, "clean_ok.svga", 1);
        // The callback is attached after playback starts.
        activity.scanAnimView.setCallback(new ImageCleanCallback(activity));
    }
}
