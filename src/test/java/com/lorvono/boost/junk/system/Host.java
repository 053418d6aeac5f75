/*
 * Gives the Robolectric tests a controlled device: an emptied external storage folder with the
 * all-files app-op set, files of chosen sizes, installed launchable apps, a media provider fed
 * from a static list, and helpers that lay out list rows and save screenshots. Tests call fresh
 * and sdcard before building any screen, then add files and start activities. waitFor and next
 * advance the main looper while the app's own threads keep running in real time, so asynchronous
 * scans, notifications and activity starts can be awaited. The Images provider reads FILES at each
 * query, so files added after register still show up.
 */
package com.lorvono.boost.junk.system;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the device gives the app in tests: storage, media, time for background work. */
public final class Host {
    /** The emulated external storage, emptied; all-files access granted or not. */
    public static File sdcard(boolean allFilesAccess) {
        // The folder sits under the build's target directory and is wiped and recreated on every
        // call, so no file from an earlier test survives.
        File sdcard = new File("target/sdcard").getAbsoluteFile();
        delete(sdcard);
        sdcard.mkdirs();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        Application app = RuntimeEnvironment.getApplication();
        // The MANAGE_EXTERNAL_STORAGE app-op is set for this process's uid and package, so code
        // that checks all-files access sees allowed or errored.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        return sdcard;
    }

    /**
     * Creates the file and any missing parent folders. setLength gives it exactly size bytes,
     * growing or truncating a file that already exists. Returns the file so tests can later check
     * whether the app deleted it.
     */
    public static File file(File dir, String path, long size) throws IOException {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /**
     * Depth-first removal: children go before their folder, because a folder that is not empty
     * cannot be deleted. listFiles returns null for a plain file or a missing path, which ends the
     * recursion. Failed deletes are ignored.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** Installs a user app with a launcher activity. */
    public static void installLaunchable(String pkg, String label) {
        // The package is registered with its label only; nothing else about the app is filled in.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // Intent queries that match this launcher intent, including its package, are answered with
        // an activity named pkg + ".Main", so launch lookups for pkg succeed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        pm.addResolveInfoForIntent(launcher, resolve);
    }

    /** Row POSITION of a list, laid out tall enough to hold every row. */
    public static android.view.View row(android.view.View list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        // Width is fixed at 1080 px; height may grow up to 20000 px so the list binds every row
        // instead of only those on one screen.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // If the position has no bound holder, findViewHolderForAdapterPosition returns null and
        // this line throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Singletons that hold the previous test's application or files. */
    public static void fresh() {
        // Each static is put back to null or false, so the next getInstance or screen builds its
        // state against this test's application. Call it before building any screen.
        f.d.a.a.a.db.NotiDbManager.instance = null;
        app.boost.battery.BatteryMonitor.instance = null;
        app.boost.battery.JunkCleaner.instance = null;
        com.lorvono.boost.junk.system.act.BigFileCleanActivity.destroyedFlag = false;
        com.lorvono.boost.junk.system.act.JunkCleanActivity.destroyed = false;
        com.lorvono.boost.junk.system.act.BoostActivity.boostDestroyed = false;
        com.lorvono.boost.junk.system.act.DownLoadActivity.destroyed = false;
        com.lorvono.boost.junk.system.widget.WnAllLocalWidgetProvider.widgetBoadCast = null;
        com.lorvono.boost.junk.system.widget.WnAllTranWidgetProvider.widgetBoadCast = null;
        com.lorvono.boost.junk.system.widget.WnAllWhiteWidgetProvider.widgetReceiver = null;
        com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderFour.widgetReceiver = null;
    }

    /** Runs the main looper, letting the app's worker threads go on, until done holds. */
    public static void waitFor(BooleanSupplier done) {
        // The 30-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline passes while done is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the main looper 10 ms of simulated time forward, then sleeps 10 ms
            // of real time so the app's worker threads can finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever is already due once done holds. With a supplier that is already true the
        // loop is skipped and only this runs, which is how tests flush posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent next(Activity activity) {
        // A one-element array lets the lambda hand back the intent it read.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the following started activity.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Saves what the activity shows as target/screens/NAME.png (needs NATIVE graphics). */
    public static void picture(Activity activity, String name) throws IOException {
        // One simulated second lets posted work and timed updates run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.View decor = activity.getWindow().getDecorView();
        // Fixed 1080 x 1920 px so every screenshot has the same size.
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap)); // starts the layout animations
        // Clears animations in the whole tree so the second draw shows the final state, not the
        // first frame of an animation.
        endAnimations(decor);
        decor.draw(new android.graphics.Canvas(bitmap));
        new File("target/screens").mkdirs();
        // Writes target/screens/NAME.png, replacing an earlier file of the same name.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void endAnimations(android.view.View view) {
        view.clearAnimation();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) endAnimations(group.getChildAt(i));
        }
    }

    /** The MediaStore images table, answered from the files a test added. */
    public static final class Images extends ContentProvider {
        /**
         * Shared by every test in the JVM; register empties it.
         */
        public static final List<File> FILES = new ArrayList<>();

        public static void register() {
            FILES.clear();
            ProviderInfo info = new ProviderInfo();
            info.authority = "media";
            Robolectric.buildContentProvider(Images.class).create(info);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the caller's projection is used; uri, selection, args and order are ignored.
            // Each row holds four values in order: id, absolute path, name and last-modified
            // seconds, so the projection must have exactly four columns or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<File> files = new ArrayList<>(FILES);
            // Newest first. Example: files modified at 9000 ms and 5000 ms get ids 1 and 2, with
            // dates 9 and 5 seconds.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            long id = 0;
            for (File f : files) {
                // Files deleted since they were added are skipped, so ids stay consecutive among
                // the files that remain.
                if (f.exists()) cursor.addRow(new Object[]{++id, f.getAbsolutePath(), f.getName(), f.lastModified() / 1000});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
