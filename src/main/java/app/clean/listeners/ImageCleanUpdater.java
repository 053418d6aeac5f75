package app.clean.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.data.FileItem;
import app.data.FileListAdapter;
import app.data.GroupListAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import app.analytics.Analytics;

/**
 * Stores the scanned images and sets up the result list or the empty state.
 */
public final class ImageCleanUpdater implements Runnable {
    /**
     * Fields are captured at construction; run() stores this same list reference on the activity
     * rather than a copy.
     */
    public final ImageCleanActivity activity;
    public final List imageMode;
    public final SVGAImageView svgaView;

    public ImageCleanUpdater(ImageCleanActivity activity, List imageMode, SVGAImageView svgaView) {
        this.activity = activity;
        this.imageMode = imageMode;
        this.svgaView = svgaView;
    }

    /**
     * Builds the result screen from the scanned list. It touches views, so it must run on the main
     * thread.
     */
    @Override
    public final void run() {

        // Once set, ImageCleanToggleClick finishes with the result instead of showing the exit
        // dialog.
        activity.resultReady = true;
        activity.imageItems = imageMode;
        activity.viewFlipper.showNext();
        activity.selectIcon = activity.findViewById(R.id.image_empty_icon);
        activity.hintText = activity.findViewById(R.id.image_empty_hint);
        activity.emptyLayout = activity.findViewById(R.id.image_empty_layout);
        activity.headerLayout = activity.findViewById(R.id.image_header_layout);
        activity.selectAllIcon = activity.findViewById(R.id.image_select_all);
        activity.sizeText = activity.findViewById(R.id.image_size_text);
        activity.cleanText = activity.findViewById(R.id.clean_button);

        RecyclerView listView = activity.findViewById(R.id.image_list);
        // Change animations are turned off so per-item updates redraw in place. If the svgaView is
        // null or of another type, the cast throws, the exception is logged, and setup goes on.
        try {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<FileItem> currentData = activity.imageItems;
        // A null or empty list shows the empty state instead of the header and list.
        if (currentData != null && !currentData.isEmpty()) {
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.updateSummary();

            // uselessMode shows a flat three-column grid. Otherwise the images are grouped first,
            // and groupImages must run before the group adapter is built.
            if (activity.uselessMode) {
                Analytics.logEvent("IMG_ENTER");
                listView.setLayoutManager(new GridLayoutManager(activity, 3));
                FileListAdapter adapter = new FileListAdapter(activity, activity.imageItems);
                activity.imageAdapter = adapter;
                adapter.listener = new ImageLoadCallback(activity);
                listView.setAdapter(adapter);
                activity.selectAllIcon.setOnClickListener(new SelectAllItemsClickListener(activity));
            } else {
                Analytics.logEvent("SCREEN_ENTER");
                activity.imageGroups = activity.groupImages();
                listView.setLayoutManager(new LinearLayoutManager(activity));
                GroupListAdapter adapter = new GroupListAdapter(activity, activity.imageGroups);
                activity.groupAdapter = adapter;
                adapter.listener = new ImageSectionCallback(activity);
                listView.setAdapter(adapter);
                listView.setFocusableInTouchMode(false);
                activity.selectAllIcon.setOnClickListener(new SelectAllClickListener(activity));
            }

            // The clean button is bound only when there are items to clean.
            activity.cleanText.setOnClickListener(new ImageCleanClickListener(activity));
        } else {
            activity.headerLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            // The empty-state icon, hint and logged event differ by mode.
            if (activity.uselessMode) {
                activity.selectIcon.setImageResource(R.mipmap.bu);
                activity.hintText.setText(R.string.mx);
                Analytics.logEvent("IMG_NOT_FOUND");
            } else {
                activity.selectIcon.setImageResource(R.mipmap.bv);
                activity.hintText.setText(R.string.mw);
                Analytics.logEvent("SCREEN_NOT_FOUND");
            }
        }

        // Stops the loading animation on both paths.
        svgaView.stopAnimation(true);
    }
}
