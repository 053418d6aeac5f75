/*
 * Robolectric screen tests for the big-file, image and download cleaners. Each test builds the
 * activity over files on a fresh test sdcard and waits for its list. It drives the screen through
 * real clicks on views and on rows from Host.row. It then checks the sort order, which files were
 * deleted, and the result extras or next-screen intent. File sizes and timestamps are chosen so
 * each sort order and each day group gives a distinct answer.
 */
package com.lorvono.boost.junk.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.DownLoadActivity;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.boost.battery.PrefUtil;
import app.data.JunkItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private File sdcard;

    @Before
    public void device() {
        Host.fresh();
        sdcard = Host.sdcard(true);
    }

    /**
     * Item labels in list order, so whole orders can be compared at once.
     */
    private static List<String> labels(List<JunkItem> items) {
        List<String> labels = new ArrayList<>();
        for (JunkItem item : items) labels.add(item.label);
        return labels;
    }

    @Test
    public void bigFilesListSortAndClean() throws Exception {
        File a = Host.file(sdcard, "Movies/a.mp4", 12L << 20);
        File b = Host.file(sdcard, "b.zip", 15L << 20);
        Host.file(sdcard, "small.txt", 1L << 20);
        a.setLastModified(2000000000000L);
        b.setLastModified(1000000000000L);
        BigFileCleanActivity screen = Robolectric.buildActivity(BigFileCleanActivity.class).setup().get();
        Host.waitFor(() -> screen.fileAdapter != null);
        // The opening order is largest first: b.zip at 15 MiB before a.mp4 at 12 MiB; small.txt at
        // 1 MiB is not listed.
        assertEquals(List.of("b.zip", "a.mp4"), labels(screen.fileItems));

        // Indexed by order: 0 size descending, 1 size ascending, 2 newest first, 3 oldest first;
        // a.mp4 is newer, b.zip larger.
        String[] firstByOrder = {"b.zip", "a.mp4", "a.mp4", "b.zip"};
        // Ends on 0, so the list is back to largest first and row 0 below is b.zip.
        for (int order : new int[]{1, 2, 3, 0}) {
            // This button opens the sort dialog, whose row picks the order; the loading view being
            // gone marks the re-sort as done.
            screen.findViewById(R.id.check_all_btn).performClick();
            Dialog sort = ShadowDialog.getLatestDialog();
            Host.row(sort.findViewById(R.id.sortRecycler), order).performClick();
            Host.waitFor(() -> screen.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
            assertEquals("order " + order, firstByOrder[order], screen.fileItems.get(0).label);
        }

        TextView clean = screen.findViewById(R.id.qq);
        // Clean stays disabled while no row is checked.
        assertFalse(clean.isEnabled());
        Host.row(screen.findViewById(R.id.ki), 0).findViewById(R.id.item_check).performClick();
        assertTrue(clean.isEnabled());
        clean.performClick();
        Intent result = Host.next(screen);
        // The clean leads on with result_tag 4, and only the checked b.zip is gone.
        assertEquals(4, result.getIntExtra("result_tag", 0));
        assertFalse(b.exists());
        assertTrue(a.exists());
    }

    private ImageCleanActivity images(boolean useless) {
        // A true image_useless_tag lists small images and false lists screenshots; resultReady
        // marks the list as loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCleanActivity.class).putExtra("image_useless_tag", useless);
        ImageCleanActivity screen = Robolectric.buildActivity(ImageCleanActivity.class, intent).setup().get();
        Host.waitFor(() -> screen.resultReady);
        return screen;
    }

    @Test
    public void uselessImagesSelectPreviewDeleteAndReturnTheCount() throws Exception {
        Host.Images.register();
        File tiny = Host.file(sdcard, "DCIM/tiny.jpg", 3000);
        Host.Images.FILES.add(tiny);
        File tiny2 = Host.file(sdcard, "DCIM/tiny2.jpg", 4000);
        Host.Images.FILES.add(tiny2);
        // The 90000-byte photo is too large to count as useless, so two images are listed.
        Host.Images.FILES.add(Host.file(sdcard, "DCIM/photo.jpg", 90000));
        ImageCleanActivity screen = images(true);
        assertEquals(2, screen.imageItems.size());
        assertEquals("2 useless images", ((TextView) screen.findViewById(R.id.image_count_text)).getText().toString());

        View row = Host.row(screen.findViewById(R.id.image_list), 0);
        // Tapping the thumbnail shows the preview layout, which is tapped again before the row is
        // checked.
        row.findViewById(R.id.image_thumb).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_preview_layout).getVisibility());
        screen.findViewById(R.id.image_preview_layout).performClick();
        row.findViewById(R.id.item_check).performClick();
        screen.findViewById(R.id.clean_button).performClick();
        Host.waitFor(() -> screen.imageItems.size() == 1 && screen.findViewById(R.id.it).getVisibility() == View.GONE);
        // Exactly one of the two files is gone; which one depends on row order, so the test
        // accepts either.
        assertTrue(tiny.exists() != tiny2.exists());
        assertTrue(new File(screen.imageItems.get(0).path).exists());

        screen.onBackPressed();
        // For useless images the result is the count of deleted files, read as an int.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("clean_img_tag", -1));
    }

    @Test
    public void screenshotsGroupByDayAndReturnTheBytes() throws Exception {
        Host.Images.register();
        Host.Images.FILES.add(Host.file(sdcard, "Pictures/Screenshots/s1.png", 60000));
        File old = Host.file(sdcard, "Pictures/Screenshots/s0.png", 40000);
        old.setLastModified(1000000000000L);
        Host.Images.FILES.add(old);
        ImageCleanActivity screen = images(false);
        assertEquals(2, screen.imageGroups.size());
        // s1 is from today and s0 is dated 1e12 ms, giving two day groups with Today first.
        assertEquals("Today", screen.imageGroups.get(0).title);
        screen.onBackPressed();
        // For screenshots the same extra holds bytes as a long, 60000 + 40000 = 100000; a Bundle
        // read with the wrong type returns the default.
        assertEquals(100000L, shadowOf(screen).getResultIntent().getLongExtra("clean_img_tag", -1));
    }

    @Test
    public void downloadsGroupedByDaySelectAndDelete() throws Exception {
        File today = Host.file(sdcard, "Download/today.pdf", 5000);
        File old = Host.file(sdcard, "Download/old.zip", 7000);
        old.setLastModified(1000000000000L);
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        // Flipper child 1 is the loaded list.
        Host.waitFor(() -> screen.viewFlipper.getDisplayedChild() == 1);
        assertEquals(2, screen.downloadItems.size());
        View list = screen.findViewById(R.id.download_list);
        View group = Host.row(list, 0);
        assertEquals("Today", ((TextView) group.findViewById(R.id.group_title)).getText().toString());
        // Row 0 of the Today group is today.pdf; checking it enables delete.
        Host.row(group.findViewById(R.id.group_file_list), 0).findViewById(R.id.item_check).performClick();
        TextView delete = screen.findViewById(R.id.clean_button);
        assertTrue(delete.isEnabled());
        delete.performClick();
        Intent result = Host.next(screen);
        // Delete leads on with result_tag 8 and removes only the checked file.
        assertEquals(8, result.getIntExtra("result_tag", 0));
        assertFalse(today.exists());
        assertTrue(old.exists());

        // a screen closed before its finish animation ends leaves the clean time a time
        ActivityController<DownLoadActivity> closing = Robolectric.buildActivity(DownLoadActivity.class).setup();
        // A known value, 5, is stored so that any new write of the clean time would show.
        PrefUtil.putWnLong(RuntimeEnvironment.getApplication(), "LAST_DOWN_LOAD_TIME", 5L);
        closing.get().showCleanDone();
        // The screen is destroyed before the main looper is idled, so whatever showCleanDone
        // scheduled runs only after the screen is gone; the stored time must stay 5.
        closing.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5L, PrefUtil.getWnLong(RuntimeEnvironment.getApplication(), "LAST_DOWN_LOAD_TIME"));
    }
}
