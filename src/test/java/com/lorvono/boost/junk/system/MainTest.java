/*
 * Drives the splash and main screens through Robolectric. It checks where the first and second
 * launches lead, what the main screen shows once its background scans finish over planted files
 * and fixed storage stats, the all-files permission dialog, which screen each card opens, how
 * image-clean results update the badges, and the two-step back-press exit. Each test first calls
 * Host.fresh and Host.sdcard so singletons and storage from an earlier test do not leak in.
 */
package com.lorvono.boost.junk.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.DownLoadActivity;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.lorvono.boost.junk.system.act.SettingsActivity;
import com.lorvono.boost.junk.system.act.StartActivity;
import com.lorvono.boost.junk.system.act.WidgetsActivity;
import com.lorvono.boost.junk.system.serv.NotiListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import app.boost.battery.PrefUtil;
import f.d.a.a.a.db.NotiCleanInfoEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The cast throws ClassCastException unless the test application is WnApp.
     */
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        // Throws if the id is missing or not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launchFillsTheBarThenOpensTheMainScreenAndOnTheSecondLaunchTheCleaner() {
        Host.fresh();
        Host.sdcard(true);
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Host.next waits until the splash starts its next screen; the progress bar is full by
        // then.
        Intent main = Host.next(first);
        assertEquals(100, ((ProgressBar) first.findViewById(R.id.a9c)).getProgress());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent top = Host.next(second);
        assertEquals(NotiCleanActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsWhatTheScansFound() throws Exception {
        Host.fresh();
        File sdcard = Host.sdcard(true);
        // ShadowStatFs uses 4096-byte blocks: 1000 blocks give 4096000 bytes (4.10 MB) and 750
        // used blocks give 3072000 bytes (3.07 MB).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        // Registered before files are added, since register empties FILES.
        Host.Images.register();
        Host.Images.FILES.add(Host.file(sdcard, "DCIM/tiny.jpg", 2000));
        Host.Images.FILES.add(Host.file(sdcard, "Pictures/Screenshots/s.png", 3072));
        Host.file(sdcard, "Download/doc.pdf", 2048);
        // 12L << 20 is 12582912 bytes, shown below as 12.0MB.
        Host.file(sdcard, "Movies/big.mp4", 12L << 20);
        Host.file(sdcard, "junk/x.tmp", 5000);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Internal storage: 3.07 MB/4.10 MB", text(screen, R.id.tv_main_detail));
        // The scans run off the main thread, so the test waits for every count and size it checks
        // later.
        Host.waitFor(() -> screen.junkCountText.getVisibility() == View.VISIBLE
                && "2".equals(text(screen, R.id.tv_img_clean_h)) // both images are under 10 KB
                && !text(screen, R.id.tv_size_clean_h).isEmpty()
                && !text(screen, R.id.tv_size_junk_file).isEmpty()
                && !text(screen, R.id.tv_main_memory_in).isEmpty());
        assertEquals("Junk files found", text(screen, R.id.tv_home_junk_summary));
        assertEquals("Cache, residual and installer files", text(screen, R.id.tv_home_junk_cleaned));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noti_cleaner_count).getVisibility());
        assertTrue(screen.findViewById(R.id.tv_noti_cleaner_count).getBackground() instanceof GradientDrawable);
        assertTrue(screen.findViewById(R.id.tv_main_widget_indicator).getBackground() instanceof GradientDrawable);
        // 3.0KB matches the 3072-byte screenshot, and 2.0KB matches the 2048-byte PDF.
        assertEquals("3.0KB", text(screen, R.id.tv_size_clean_h));
        assertEquals("2.0KB", text(screen, R.id.tv_size_junk_file));
        assertEquals("12.0MB", text(screen, R.id.tv_main_memory_in));
    }

    @Test
    public void withoutAccessThePermissionDialogLeadsToTheAllFilesPage() {
        Host.fresh();
        Host.sdcard(false);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.open_btn).performClick();
        // The button starts the system all-files access page for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void eachCardOpensItsScreenAndTheImageBadgeFollowsTheResult() {
        Host.fresh();
        Host.sdcard(true);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cards and screens run in parallel: clicking cards[i] must start screens[i]. Each intent
        // is taken from the queue before the next click.
        int[] cards = {R.id.btn_main_junk, R.id.ll_junk_geter_home, R.id.btn_main_boost, R.id.ll_battery_home, R.id.btn_main_wallpaper,
                R.id.ll_big_file_home, R.id.ll_noti_cleaner_home, R.id.ll_download_cleaner_home, R.id.iv_main_setting};
        Class<?>[] screens = {JunkCleanActivity.class, JunkCleanActivity.class, BoostActivity.class, BatteryActivity.class, WidgetsActivity.class,
                BigFileCleanActivity.class, NotiCleanActivity.class, DownLoadActivity.class, SettingsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            screen.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.findViewById(R.id.btn_main_image_cleaner).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult useless = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0x201, useless.requestCode);
        assertTrue(useless.intent.getBooleanExtra("image_useless_tag", false));
        screen.findViewById(R.id.btn_main_image_full_cleaner).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult shots = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0x202, shots.requestCode);
        assertEquals(ImageCleanActivity.class.getName(), shots.intent.getComponent().getClassName());

        // The same extra carries an int count for 0x201 and a long byte size for 0x202; 2048 bytes
        // is shown as 2.0KB.
        screen.onActivityResult(0x201, Activity.RESULT_OK, new Intent().putExtra("clean_img_tag", 4));
        assertEquals("4", text(screen, R.id.tv_img_clean_h));
        screen.onActivityResult(0x202, Activity.RESULT_OK, new Intent().putExtra("clean_img_tag", 2048L));
        assertEquals("2.0KB", text(screen, R.id.tv_size_clean_h));

        Robolectric.buildActivity(NotiCleanActivity.class).setup();
        // The collected notification is present while the second main screen builds, then removed
        // so later tests start with an empty list.
        NotiListenerService.collectedNotis.add(new NotiCleanInfoEntity(null, "Hello", "text", "com.chat", 1L));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotiListenerService.collectedNotis.clear();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_noti_cleaner_count).getVisibility());
        assertEquals("1", text(again, R.id.tv_noti_cleaner_count));
    }

    @Test
    public void firstBackShowsATipWhoseButtonOpensAFeatureAndTheNextBackExits() {
        Host.fresh();
        Host.sdcard(true);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.onBackPressed();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_confirm).performClick();
        String opened = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        // Any of four screens is accepted, so the test does not fix which feature the tip offers.
        assertTrue(opened, List.of(JunkCleanActivity.class.getName(), BoostActivity.class.getName(),
                BatteryActivity.class.getName(), BigFileCleanActivity.class.getName()).contains(opened));
        // With the tip already shown once, the second back press finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.onBackPressed();
        // Closing the tip with its close icon also finishes the screen and stores true under
        // PREF_EXIT_FLAG.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(other.isFinishing());
        assertTrue(PrefUtil.getWnBoolean(app, "PREF_EXIT_FLAG"));
    }
}
