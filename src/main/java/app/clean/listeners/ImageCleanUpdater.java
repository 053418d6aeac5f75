/*
 * Runs after an image scan ends. It marks the screen ready, flips to the result view and looks up
 * its views, then fills a list or shows the empty state, stopping the animation last. The
 * uselessMode flag picks the layout: a three-column grid of single files through FileListAdapter,
 * or a linear list of groups from groupImages through GroupListAdapter. Each branch wires its own
 * select-all handler, and both share the clean-button handler.
 */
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
    public final ImageCleanActivity activity;
    public final List images;
    public final SVGAImageView svgaView;

    public ImageCleanUpdater(ImageCleanActivity activity, List images, SVGAImageView svgaView) {
        this.activity = activity;
        this.images = images;
        this.svgaView = svgaView;
    }

    @Override
    public final void run() {
        ImageCleanActivity host = activity;
        List results = images;
        SVGAImageView animator = svgaView;

        // resultReady is set first, so a click handled by ImageCleanToggleClick now finishes with
        // the result instead of opening the exit dialog.
        host.resultReady = true;
        host.imageItems = results;
        host.viewFlipper.showNext();
        host.selectIcon = host.findViewById(R.id.image_empty_icon);
        host.hintText = host.findViewById(R.id.image_empty_hint);
        host.emptyLayout = host.findViewById(R.id.image_empty_layout);
        host.headerLayout = host.findViewById(R.id.image_header_layout);
        host.selectAllIcon = host.findViewById(R.id.image_select_all);
        host.sizeText = host.findViewById(R.id.image_size_text);
        host.cleanText = host.findViewById(R.id.clean_button);

        RecyclerView listView = host.findViewById(R.id.image_list);
        // Disabling change animations stops rows from cross-fading when one item changes. A null
        // animator or one that is not a SimpleItemAnimator throws here; the exception is printed
        // and setup goes on.
        try {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<FileItem> currentData = host.imageItems;
        // A null list and an empty list are treated alike: both lead to the empty state.
        if (currentData != null && !currentData.isEmpty()) {
            host.headerLayout.setVisibility(View.VISIBLE);
            host.emptyLayout.setVisibility(View.GONE);
            host.updateSummary();

            if (host.uselessMode) {
                Analytics.logEvent("IMG_ENTER");
                // Three columns per row, so for example 7 images fill 3 rows, the last holding
                // one.
                listView.setLayoutManager(new GridLayoutManager(host, 3));
                FileListAdapter adapter = new FileListAdapter(host, host.imageItems);
                host.imageAdapter = adapter;
                adapter.listener = new ImageLoadCallback(host);
                listView.setAdapter(adapter);
                host.selectAllIcon.setOnClickListener(new SelectAllItemsClickListener(host));
            } else {
                Analytics.logEvent("SCREEN_ENTER");
                // The groups are stored on the host before the group adapter is built from them.
                host.imageGroups = host.groupImages();
                listView.setLayoutManager(new LinearLayoutManager(host));
                GroupListAdapter adapter = new GroupListAdapter(host, host.imageGroups);
                host.groupAdapter = adapter;
                adapter.listener = new ImageSectionCallback(host);
                listView.setAdapter(adapter);
                listView.setFocusableInTouchMode(false);
                host.selectAllIcon.setOnClickListener(new SelectAllClickListener(host));
            }

            host.cleanText.setOnClickListener(new ImageCleanClickListener(host));
        } else {
            host.headerLayout.setVisibility(View.GONE);
            host.emptyLayout.setVisibility(View.VISIBLE);
            // In the empty state only the icon, the hint text and the logged event differ by mode;
            // no adapter or click handler is attached.
            if (host.uselessMode) {
                host.selectIcon.setImageResource(R.mipmap.bu);
                host.hintText.setText(R.string.mx);
                Analytics.logEvent("IMG_NOT_FOUND");
            } else {
                host.selectIcon.setImageResource(R.mipmap.bv);
                host.hintText.setText(R.string.mw);
                Analytics.logEvent("SCREEN_NOT_FOUND");
            }
        }

        // Stopped in both branches, after the list or the empty state is in place.
        animator.stopAnimation(true);
    }
}
