/*
 * Runnable that applies an image scan result to ImageCleanActivity. An empty or null list shows
 * the empty layout, with an icon and hint chosen by uselessMode. Otherwise the list replaces
 * imageItems and the matching adapter is refreshed. Either way the bar is hidden and clean_ok.svga
 * replaces the scan animation.
 */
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
        ImageCleanActivity act = this.activity;

        if (items == null || items.size() <= 0) {
            act.headerLayout.setVisibility(android.view.View.GONE);
            act.emptyLayout.setVisibility(android.view.View.VISIBLE);
            if (act.uselessMode) {
                act.selectIcon.setImageResource(R.mipmap.bu);
                act.hintText.setText(R.string.mx);
            } else {
                act.selectIcon.setImageResource(R.mipmap.bv);
                act.hintText.setText(R.string.mw);
            }
        } else {
            // Cleared before addAll so items from an earlier scan do not remain, and allSelected
            // is reset to false along with the new contents.
            act.imageItems.clear();
            act.allSelected = false;
            act.imageItems.addAll(items);
            act.updateSummary();
            RecyclerView.Adapter adapter;
            // When uselessMode is on but imageAdapter is null, control falls through to the
            // grouped branch. There, imageGroups is rebuilt from the new items before groupAdapter
            // is notified.
            if (act.uselessMode && (adapter = act.imageAdapter) != null) {
                adapter.notifyDataSetChanged();
            } else if (act.groupAdapter != null) {
                act.imageGroups = act.groupImages();
                act.groupAdapter.notifyDataSetChanged();
            }
            act.updateSelectIcon();
            act.updateCleanButton();
        }
        act.bottomBar.setVisibility(android.view.View.GONE);
        act.scanAnimView.stopAnimation(true);
        Analytics.playSvga(act, act.scanAnimView, "clean_ok.svga", 1);
        // Attached after clean_ok.svga starts; ImageCleanClickListener clears it before the next
        // cleaning run.
        act.scanAnimView.setCallback(new ImageCleanCallback(act));
    }
}
