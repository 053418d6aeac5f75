/*
 * Robolectric checks of the scanning and helper code against files made on a test sdcard. They
 * cover the junk scan's slots and total, the large-file, download and image scans, and deletion.
 * They also cover size and memory figures, preferences, the stored locale and what the application
 * sets up at start. Each test begins with Host.fresh() and a new Host.sdcard(true) directory.
 * Where work may finish on another thread, it waits on a condition with Host.waitFor before
 * asserting.
 */
package com.lorvono.boost.junk.system;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.lorvono.boost.junk.system.serv.NotiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.Analytics;
import app.boost.battery.DownloadScanTask;
import app.boost.battery.JunkCleaner;
import app.boost.battery.LargeFileScanTask;
import app.boost.battery.PrefUtil;
import app.boost.battery.MemoryUtil;
import app.data.FileItem;
import app.data.JunkItem;
import app.data.SimpleJunkItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The application Robolectric created, cast to WnApp so its executor and preferences can be
     * reached.
     */
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();
    private File sdcard;

    @Before
    public void device() {
        Host.fresh();
        sdcard = Host.sdcard(true);
    }

    /** Collects what the junk scan hands each slot. */
    static final class Slots implements JunkCleaner.JunkCallback {
        final Map<String, List<SimpleJunkItem>> found = new ConcurrentHashMap<>();
        volatile boolean finished;

        public void onAppCacheFound(List<SimpleJunkItem> l) { found.put("app", l); }
        public void onOrphanCacheFound(List<SimpleJunkItem> l) { found.put("orphan", l); }
        public void onPackageCacheFound(List<SimpleJunkItem> l) { found.put("package", l); }
        /**
         * Copied, so later changes the scanner makes to its own list cannot change what the test
         * checks.
         */
        public void onCategoryFound(int c, List<SimpleJunkItem> l) { found.put("c" + c, new ArrayList<>(l)); }
        public void onScanningPath(String path) { }
        public void onJunkScanFinished() { finished = true; }
    }

    /**
     * Keeps only the last path segment of each item's name, so the asserts do not depend on the
     * sdcard path.
     */
    private static List<String> names(List<SimpleJunkItem> items) {
        List<String> names = new ArrayList<>();
        for (SimpleJunkItem item : items) names.add(new File(item.name).getName());
        return names;
    }

    @Test
    public void junkScanPutsEachFindInItsSlot() throws Exception {
        // The game is installed, so its cache counts as app cache; com.gone.app is not, so its
        // folder is expected as an orphan.
        Host.installLaunchable("com.example.game", "Game");
        Host.file(sdcard, "Android/data/com.example.game/cache/img.bin", 4000);
        Host.file(sdcard, "Android/data/com.gone.app/cache/old.bin", 3000);
        Host.file(sdcard, "Download/setup.apk", 2000);
        Host.file(sdcard, "tmp/a.tmp", 100);
        Host.file(sdcard, "logs/run.log", 50);
        Slots slots = new Slots();

        JunkCleaner.getInstance().scanJunk(slots, false);
        Host.waitFor(() -> slots.finished);

        // Slots c3, c4 and c5 are expected to hold the apk, the tmp file and the log in turn.
        assertEquals(1, slots.found.get("app").size());
        assertEquals(4000, slots.found.get("app").get(0).size);
        assertEquals(1, slots.found.get("orphan").size());
        assertEquals("com.gone.app", slots.found.get("orphan").get(0).path);
        assertEquals(1, slots.found.get("package").size());
        assertEquals(List.of("setup.apk"), names(slots.found.get("c3")));
        assertEquals(List.of("a.tmp"), names(slots.found.get("c4")));
        assertEquals(List.of("run.log"), names(slots.found.get("c5")));
        // Expected total 13150 bytes: the five file sizes, 9150, plus a further 4000.
        assertEquals(4000 + 3000 + 2000 + 100 + 50 + 4000, JunkCleaner.getInstance().appSize);
    }

    @Test
    public void largeFileScanFindsOnlyFilesOver10MiBSortedByTheStoredOrder() throws Exception {
        // 12 MiB and 20 MiB are over the 10 MiB limit the name gives and 1 MiB is not, so each run
        // waits for exactly two results.
        File big = Host.file(sdcard, "Movies/big.mp4", 12L << 20);
        File bigger = Host.file(sdcard, "huge.zip", 20L << 20);
        Host.file(sdcard, "Movies/small.mp4", 1L << 20);
        // big is newer (2e12 ms) than bigger (1e12 ms), so time order and size order disagree:
        // huge.zip is the largest but the oldest.
        big.setLastModified(2000000000000L);
        bigger.setLastModified(1000000000000L);
        for (int order = 0; order < 4; order++) {
            // Written before the task is queued, so each run sorts by the order under test.
            PrefUtil.putWnInt(app, "now_sort_fun", order);
            List<JunkItem> found = new ArrayList<>();
            app.executor.execute(new LargeFileScanTask(JunkCleaner.getInstance(), found::addAll));
            Host.waitFor(() -> found.size() == 2);
            // 0 size desc, 1 size asc, 2 newest first, 3 oldest first
            String first = order == 0 || order == 3 ? "huge.zip" : "big.mp4";
            assertEquals("order " + order, first, found.get(0).label);
        }
    }

    @Test
    public void downloadScanListsFilesInDownloadWithTheirDay() throws Exception {
        // old.txt sits in a subfolder, so finding two files shows the scan goes below Download
        // itself.
        File today = Host.file(sdcard, "Download/today.pdf", 10);
        File old = Host.file(sdcard, "Download/sub/old.txt", 20);
        old.setLastModified(1000000000000L);
        List<JunkItem> found = new ArrayList<>();
        boolean[] done = new boolean[1];
        app.executor.execute(new DownloadScanTask(JunkCleaner.getInstance(), items -> { found.addAll(items); done[0] = true; }));
        Host.waitFor(() -> done[0]);
        assertEquals(2, found.size());
        for (JunkItem item : found) {
            // Files from the current day are labelled Today; the test expects the 1e12 ms file as
            // 2001-09-09.
            assertEquals(item.label.equals("today.pdf") ? "Today" : "2001-09-09", item.extra);
        }
    }

    @Test
    public void imageScansReadMediaStoreForSmallImagesOrScreenshots() throws Exception {
        Host.Images.register();
        Host.Images.FILES.add(Host.file(sdcard, "DCIM/tiny.jpg", 5000));
        Host.Images.FILES.add(Host.file(sdcard, "DCIM/photo.jpg", 50000));
        Host.Images.FILES.add(Host.file(sdcard, "Pictures/Screenshots/s1.png", 60000));
        List<FileItem> small = new ArrayList<>();
        List<FileItem> shots = new ArrayList<>();
        // true asks for small images, where only the 5000-byte tiny.jpg is expected; false asks
        // for screenshots, where only s1.png is.
        JunkCleaner.getInstance().loadImages(small::addAll, true, false);
        JunkCleaner.getInstance().loadImages(shots::addAll, false, false);
        Host.waitFor(() -> small.size() == 1 && shots.size() == 1);
        assertTrue(small.get(0).path.endsWith("tiny.jpg"));
        assertTrue(shots.get(0).path.endsWith("s1.png"));
        assertEquals("Today", shots.get(0).title);
    }

    @Test
    public void scanMediaFilesDeletesThePathsThenFinishes() throws Exception {
        File file = Host.file(sdcard, "a/junk.tmp", 10);
        // dir is cachedir itself, two levels above y.bin, so a directory with nested content must
        // go as a whole.
        File dir = Host.file(sdcard, "cachedir/x/y.bin", 10).getParentFile().getParentFile();
        File kept = Host.file(sdcard, "keep.txt", 10);
        boolean[] done = new boolean[1];
        // A file path and a directory path are passed; keep.txt is not passed and must survive.
        JunkCleaner.getInstance().deleteAndRescan(List.of(file.getPath(), dir.getPath()), () -> done[0] = true);
        Host.waitFor(() -> done[0]);
        assertFalse(file.exists());
        assertFalse(dir.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void sizesAndMemoryFigures() {
        JunkCleaner cleaner = JunkCleaner.getInstance();
        // Below 1 KB, formatSize still gives 1KB, while formatSizeWithBytes keeps plain bytes
        // (998B); 1572864 is 1.5 × 1048576, hence 1.5MB.
        assertEquals("1KB", cleaner.formatSize(10));
        assertEquals("2.0KB", cleaner.formatSize(2048));
        assertEquals("1.5MB", cleaner.formatSize(1572864));
        assertEquals("998B", cleaner.formatSizeWithBytes(998));
        assertEquals("1.0GB", cleaner.formatSizeWithBytes(1L << 30));

        MemoryUtil filter = MemoryUtil.getInstance();
        long total = filter.getTotalMemory();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // With a quarter of memory free the used share is 75%, and the text is used over total,
        // each through formatFileSize.
        info.availMem = total / 4;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        assertEquals(75, filter.getUsedPercent());
        assertEquals(cleaner.formatFileSize(total - total / 4) + "/" + cleaner.formatFileSize(total), filter.getUsedMemoryText());
    }

    @Test
    public void preferencesRoundTrip() {
        PrefUtil.putWnLong(app, "K", 42L);
        PrefUtil.putWnInt(app, "I", 7);
        PrefUtil.putWnBoolean(app, "B", true);
        PrefUtil.putBoolean(app, "settings_file", "S", false);
        assertEquals(42L, PrefUtil.getWnLong(app, "K"));
        assertEquals(7, PrefUtil.getWnInt(app, "I"));
        assertTrue(PrefUtil.getWnBoolean(app, "B"));
        assertFalse(PrefUtil.getBoolean(app, "settings_file", "S", true));
        // A key never written returns the given default.
        assertTrue(PrefUtil.getBoolean(app, "settings_file", "missing", true));
        // Time 0 is a different day from now; the same instant is not.
        assertTrue(PrefUtil.isDifferentDay(System.currentTimeMillis(), 0));
        assertFalse(PrefUtil.isDifferentDay(System.currentTimeMillis(), System.currentTimeMillis()));
    }

    @Test
    public void localeIsStoredAndWrapsContexts() {
        assertEquals(Locale.getDefault().getLanguage(), Analytics.getLanguage(app));
        Analytics.setLocale(app, "zh", "tw");
        assertEquals("zh", Analytics.getLanguage(app));
        // The country is stored as passed, in lower case; Locale's constructor upper-cases it, so
        // the wrapped locale equals zh_TW.
        assertEquals("tw", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Country", ""));
        Context wrapped = Analytics.wrapContext(app);
        assertEquals(new Locale("zh", "TW"), wrapped.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void applicationCreatesChannelsRegistersReceiversAndStartsTheBar() {
        // Nothing here starts the app's setup, so both channels existing and NotiService being the
        // next started service show that WnApp.onCreate ran.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("channel_noti_HIGN"));
        assertNotNull(manager.getNotificationChannel("channel_noti_NORMAL"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotiService.class.getName(), started.getComponent().getClassName());

        // a charge: connect, then disconnect, stores one record
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.waitFor(() -> true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Waits until a charging record has been written to settings_file, then checks that it has
        // a label field.
        Host.waitFor(() -> !app.getSharedPreferences("settings_file", 0).getString("PREF_NOTI_CHARGING_DATA", "").isEmpty());
        assertTrue(app.getSharedPreferences("settings_file", 0).getString("PREF_NOTI_CHARGING_DATA", "").contains("\"label\""));
    }
}
