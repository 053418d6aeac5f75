/*
 * Finds storage junk, sizes it, formats sizes and dates for display, and deletes chosen paths.
 * Scans either hand results to a JunkCallback or ResultCallback, or fill lists the caller
 * supplies. The heavier scans are wrapped in task objects and run on WnApp's shared executor,
 * while the recursive helpers run on whichever thread calls them. Cancellation is polled through
 * static flags on JunkCleanActivity and BigFileCleanActivity. The byte totals live in public
 * mutable fields, and the accumulate methods only ever add to them.
 */
package app.boost.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import app.analytics.Analytics;
import app.data.FileItem;
import app.data.JunkItem;
import app.data.SimpleJunkItem;
import app.util.AppStrings;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class JunkCleaner {
    /**
     * Stops at the first child that fails to delete. The directory itself is removed only if every
     * child went first. A directory that cannot be listed is not deleted.
     */
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) path = path + File.separator;
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) return false;
        File[] children = dir.listFiles();
        // listFiles yields null when the directory cannot be read, and returning false here leaves
        // the directory in place.
        if (children == null) return false;
        boolean flag = true;
        // An empty directory leaves flag true, so it is deleted at once; entries that are neither
        // file nor directory are skipped and do not change flag.
        for (File file : children) {
            if (file.isFile()) {
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) break;
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        return flag ? dir.delete() : false;
    }

    /**
     * Only removes regular files: a missing path or a directory gives false without touching
     * anything.
     */
    public static boolean deleteFile(String oldPath) {
        File file = new File(oldPath);
        return (file.exists() && file.isFile()) && file.delete();
    }


    public static JunkCleaner instance;

    /**
     * Creates the instance on the first call; later calls return whatever the public field holds.
     */
    public static JunkCleaner getInstance() {
        if (instance == null) instance = new JunkCleaner();
        return instance;
    }

    /**
     * Deletes each path and then asks the media scanner to rescan it, so media listings drop the
     * removed entries. It runs on the shared app executor, so onFinish is
     * called on that worker thread, not the UI thread.
     */
    public void deleteAndRescan(final List<String> paths, final FinishListener listener) {
        WnApp.getInstance().executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        long start = System.currentTimeMillis();
                        // Paths are handled in list order, and a path that no longer exists leaves
                        // del false, so it is not rescanned.
                        for (String path : paths) {
                            File file = new File(path);
                            boolean del = false;

                            if (file.exists()) {
                                if (file.isFile()) del = deleteFile(path);
                                else del = deleteDirectory(path);
                            }
                            // Only successful deletions are reported to the media scanner; a
                            // deleted directory is passed as a single path.
                            if (del)
                                MediaScannerConnection.scanFile(WnApp.getInstance(), new String[]{path}, null, null);
                        }
                        long end = System.currentTimeMillis();
                        // Elapsed wall time decides the padding below, e.g. deletions taking 500
                        // ms lead to a 1500 ms sleep, while 2500 ms adds no sleep.
                        long time = end - start;
                        // 至少持续2秒
                        if (time < 2000) {
                            try {
                                Thread.sleep(2000 - time);
                            } catch (InterruptedException e) {
                                // An interrupted sleep is only logged, so the listener is still
                                // called, just sooner.
                                e.printStackTrace();
                            }
                        }
                        // The listener is called unconditionally, so it must not be null even when
                        // every deletion failed.
                        listener.onFinish();
                    }
                }
        );
    }


    /**
     * Anything under 1024 bytes, including 0, shows as "1KB". The unit switches at 999 of the
     * smaller unit, e.g. 1,000,000 bytes is 976.6KB but 1,030,000 bytes is 1.0MB. DecimalFormat
     * uses the default locale's decimal separator.
     */
    public String formatSize(long size) {
        if (size < 1024) return "1KB";
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 999 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 999 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024.0)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
        }
    }

    public interface FinishListener {
        void onFinish();
    }


    /**
     * Unlike formatSize, small values keep raw bytes, but 999 to 1023 already switch to KB, e.g.
     * 1000 gives "1.0KB".
     */
    public String formatSizeWithBytes(long size) {
        if (size < 999) {
            return size + "B";
        }
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 999 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 999 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024.0)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
        }
    }


    public String formatFileSize(long size) {
        return Formatter.formatFileSize(WnApp.getInstance(), size);
    }

    /**
     * Byte totals kept on the shared instance; getJunkSize reports appSize once storage access is
     * available.
     */
    public long appSize = 0;
    public long cacheSize = 0;
    public long dataSize = 0;
    public long mediaSize = 0;
    public long otherSize = 0;

    // 没有存储权限时返回一个估计值
    public long getJunkSize() {
        // From API 30 all-files access is checked; older versions check WRITE_EXTERNAL_STORAGE.
        // Without access the result is 1 MiB (1,048,576) plus AppStrings.randomInt(10240) instead
        // of a measured size.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                int i = AppStrings.randomInt(1024 * 10);
                return 1024 * 1024L + i;
            }
        } else if (ContextCompat.checkSelfPermission(WnApp.getInstance(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            int i = AppStrings.randomInt(1024 * 10);
            return 1024 * 1024L + i;
        }
        return appSize;
    }


    /**
     * Used space is total minus blocks available to apps, so reserved blocks count as used. For
     * example, 4096-byte blocks with 5,000,000 available leave 20,480,000,000 bytes free.
     */
    public String getStorageUsage() {
        long totalSize = getTotalStorage();
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return formatFileSize(totalSize - blockSize * availableBlocks) + "/" + formatFileSize(totalSize);
    }

    /**
     * Measures the data partition, the same one getStorageUsage reads.
     */
    public long getTotalStorage() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    public long fileSize = 0;

    /**
     * Recurses through directories and adds only file lengths, so folders contribute nothing
     * themselves and unreadable ones add zero. Totals build on the previous value of fileSize.
     */
    public final void accumulateFileSize(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File subFile : listFiles) {
                    accumulateFileSize(subFile);
                }
            }
            return;
        }
        this.fileSize += file.length();
    }


    /**
     * Runs ScreenshotScanTask on the shared executor, passing this instance, both flags and the
     * callback through unchanged.
     */
    public void loadImages(final ResultCallback<FileItem> callback, final boolean smallImages, final boolean delay) {
        WnApp.getInstance().executor.execute(
                new ScreenshotScanTask(this, smallImages, delay, callback)
        );
    }

    public long junkSize = 0;

    /**
     * Same walk as accumulateFileSize but adds into junkSize, so the two totals stay separate.
     */
    public final void accumulateSize(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    accumulateSize(subFile);
                }
            }
        } else {
            junkSize += file.length();
        }
    }

    public interface ResultCallback<T> {
        void onResult(List<T> resultList);
    }

    /**
     * The argument is in seconds, not milliseconds, which is why addFileItem divides lastModified
     * by 1000. Dates are compared as yyyy-MM-dd strings in the default time zone, and yesterday is
     * taken as exactly 86,400,000 ms before now. A new formatter each call means no
     * SimpleDateFormat instance is shared between threads.
     */
    public final String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = sdf.format(System.currentTimeMillis());
        String yesterdayDate = sdf.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        String fileDate = sdf.format(timestamp * 1000L);
        // Strings come from the context returned by Analytics.wrapContext rather than the bare
        // application.
        Context context = Analytics.wrapContext(WnApp.getInstance());
        if (todayDate.equals(fileDate)) {
            return context.getResources().getString(R.string.today);
        } else if (yesterdayDate.equals(fileDate)) {
            return context.getString(R.string.yesterday);
        } else {
            return fileDate;
        }
    }


    /**
     * The name is lowercased first so "PHOTO.JPG" matches ".jpg". Groups are tried top to bottom
     * and the first match wins; names with no listed extension get the placeholder.
     */
    public final int getFileTypeIcon(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".apk")) {
            return R.drawable.ic_doc_apk;
        } else if (fileName.endsWith(".mp4") || fileName.endsWith(".avi") || fileName.endsWith(".mov") || fileName.endsWith(".flv")) {
            return R.drawable.ic_doc_video;
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".bmp") || fileName.endsWith(".raw")) {
            return R.drawable.ic_doc_image;
        } else if (fileName.endsWith(".mp3") || fileName.endsWith(".wav") || fileName.endsWith(".ogg") || fileName.endsWith(".au")) {
            return R.drawable.ic_doc_audio;
        } else if (fileName.endsWith(".pdf") || fileName.endsWith(".pdfx") || fileName.endsWith(".doc") || fileName.endsWith(".docx") ||
                fileName.endsWith(".ppt") || fileName.endsWith(".pptx") || fileName.endsWith(".xls") || fileName.endsWith(".xlsx") ||
                fileName.endsWith(".txt") || fileName.endsWith(".log") || fileName.endsWith(".xml") || fileName.endsWith(".html")) {
            return R.drawable.ic_doc_text;
        } else {
            return R.drawable.placeholder;
        }
    }

    /**
     * Logs at most once per key, because the flag saved under that key stops later calls. Bucket
     * bounds are inclusive, e.g. 25 seconds logs "21-30s" and 71 logs the last bucket.
     */
    public final void recordDurationBucket(String key, String event, long seconds) {
        boolean recorded = PrefUtil.getWnBoolean(WnApp.getInstance(), key);
        if (!recorded) {
            if (seconds <= 10) {
                Analytics.logEvent(event, "0-10s");
            } else if (seconds <= 20) {
                Analytics.logEvent(event, "11-20s");
            } else if (seconds <= 30) {
                Analytics.logEvent(event, "21-30s");
            } else if (seconds <= 50) {
                Analytics.logEvent(event, "31-50s");
            } else if (seconds <= 70) {
                Analytics.logEvent(event, "51-70s");
            } else {
                Analytics.logEvent(event, "71s以上");
            }
            // Marked only after logging, so a run that never reaches here can log on a later call.
            PrefUtil.putWnBoolean(WnApp.getInstance(), key, true);
        }
    }

    /**
     * When loading is false scans never stop early; when true they stop once
     * JunkCleanActivity.destroyed is set.
     */
    public final boolean shouldStop(boolean loading) {
        return loading ? JunkCleanActivity.destroyed : false;
    }

    /**
     * Result sink for junk scans; scanDirectoryConcurrently calls onScanningPath for each
     * directory it enters and passes this callback to every DirCollectTask.
     */
    public interface JunkCallback {
        void onAppCacheFound(List<SimpleJunkItem> appCaches);

        void onCategoryFound(int category, List<SimpleJunkItem> items);

        void onScanningPath(String path);

        void onOrphanCacheFound(List<SimpleJunkItem> orphanCaches);

        void onJunkScanFinished();

        void onPackageCacheFound(List<SimpleJunkItem> packageCaches);
    }

    public void scanJunk(JunkCallback callback, boolean loading) {
        // The installed-app list is fetched on the calling thread before the scan task is queued.
        List<ApplicationInfo> apps = WnApp.getInstance().getInstalledApps();
        WnApp.getInstance().executor.execute(
                new JunkScanAllTask(this, loading, callback, apps)
        );
    }

    /**
     * Records only the size of each file over 10 MiB (10,485,760 bytes). With loading false, any
     * level returns at its next file once the list holds more than 5 items, so at most 6 are
     * collected, though directories may still be entered before that check.
     */
    public void collectLargeFilesSimple(boolean loading, File dir, List<JunkItem> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectLargeFilesSimple(loading, file, result);
            } else {
                if (!loading && result.size() > 5) {
                    return;
                }
                if (file.length() > 10 * 1024 * 1024) {
                    JunkItem item = new JunkItem();
                    item.size = file.length();
                    result.add(item);
                }
            }
        }
    }

    public final void collectLargeFiles(File dir, List<JunkItem> result) {
        // Checked before listing and again for every entry; a return unwinds one level, and each
        // parent stops at its next check.
        if (BigFileCleanActivity.destroyedFlag) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (BigFileCleanActivity.destroyedFlag) {
                return;
            }
            if (file.isDirectory()) {
                collectLargeFiles(file, result);
            } else {
                if (file.length() > 10 * 1024 * 1024) {
                    JunkItem item = new JunkItem();
                    // name holds the absolute path while path holds the formatted size string,
                    // which is what the display reads.
                    item.name = file.getAbsolutePath();
                    item.label = file.getName();
                    item.checked = false;
                    item.size = file.length();
                    item.path = formatSize(file.length());
                    item.iconRes = getFileTypeIcon(file.getName());
                    item.modified = file.lastModified();
                    result.add(item);
                }
            }
        }
    }

    /**
     * Collects every file below a directory with no size filter; passing a plain file adds
     * nothing.
     */
    public final void collectFiles(File file, List<JunkItem> result) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        collectFiles(f, result);
                    } else {
                        addFileItem(result, f);
                    }
                }
            }
        }
    }

    public final void addFileItem(List<JunkItem> result, File file) {
        JunkItem item = new JunkItem();
        item.name = file.getAbsolutePath();
        item.label = file.getName();
        item.checked = false;
        item.size = file.length();
        item.path = formatSize(file.length());
        item.iconRes = getFileTypeIcon(file.getName());
        item.modified = file.lastModified();
        // Divided by 1000 because formatDate expects seconds.
        item.extra = formatDate(file.lastModified() / 1000);
        result.add(item);
    }

    /**
     * 0 sorts by size descending, 1 by size ascending, 2 by time descending; every other value,
     * including negatives, sorts by time ascending.
     */
    public void sortItems(List<JunkItem> items, int sortOrder) {
        if (sortOrder == 0) {
            Collections.sort(items, SizeDescComparator.INSTANCE);
        } else if (sortOrder == 1) {
            Collections.sort(items, SizeAscComparator.INSTANCE);
        } else if (sortOrder == 2) {
            Collections.sort(items, TimeDescComparator.INSTANCE);
        } else {
            Collections.sort(items, TimeAscComparator.INSTANCE);
        }
    }

    /**
     * Files directly in dir are classified on the calling thread, and each subdirectory goes to
     * its own DirCollectTask on a new cached pool. The same three lists are given to all tasks, so
     * they are appended to from several threads. The method returns after pendingTasks reaches
     * zero.
     */
    public final void scanDirectoryConcurrently(
            File dir,
            final List<SimpleJunkItem> apkList,
            final List<SimpleJunkItem> tempList,
            final List<SimpleJunkItem> logList,
            final JunkCallback callback,
            final boolean loading
    ) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        if (shouldStop(loading)) {
            return;
        }
        callback.onScanningPath(dir.getAbsolutePath());
        // Subdirectories are counted before any task is queued so the counter starts at its full
        // value and cannot reach zero while tasks are still being submitted.
        int dirCount = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                dirCount++;
            }
        }
        // 子目录交给线程池扫描，等待全部完成
        final AtomicInteger pendingTasks = new AtomicInteger(dirCount);
        final Object lock = new Object();
        // A new pool is created on every call.
        ExecutorService executor = Executors.newCachedThreadPool();
        for (final File file : files) {
            if (file.isDirectory()) {
                executor.execute(new DirCollectTask(this,
                        callback, dir, file, apkList, tempList, logList, loading, lock, pendingTasks));
            } else {
                if (shouldStop(loading)) {
                    return;
                }
                // Extensions are tested in order, so a name matching several lists lands only in
                // the first.
                if (file.getName().endsWith(".apk")) {
                    SimpleJunkItem apkItem = new SimpleJunkItem();
                    apkItem.size = file.length();
                    apkItem.name = file.getAbsolutePath();
                    apkItem.path = file.getName();
                    apkList.add(apkItem);
                } else if (file.getName().endsWith(".tmp") || file.getName().endsWith(".temp")) {
                    SimpleJunkItem tmpItem = new SimpleJunkItem();
                    tmpItem.size = file.length();
                    tmpItem.name = file.getAbsolutePath();
                    tmpItem.path = file.getName();
                    tempList.add(tmpItem);
                } else if (file.getName().endsWith(".log") || file.getName().endsWith("log")) {
                    SimpleJunkItem logItem = new SimpleJunkItem();
                    logItem.size = file.length();
                    logItem.name = file.getAbsolutePath();
                    logItem.path = file.getName();
                    logList.add(logItem);
                }
                if (shouldStop(loading)) {
                    return;
                }
            }
        }
        // Lets the pool's threads end once the submitted folders are done.
        executor.shutdown();
        // Each wake-up re-reads pendingTasks, so the loop exits only once it sees zero; with no
        // subdirectories it never waits.
        synchronized (lock) {
            while (pendingTasks.get() != 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes back to waiting.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Single-threaded version of scanDirectoryConcurrently: the same classification and stop
     * checks, but subdirectories are walked recursively on the calling thread and no callback is
     * used.
     */
    public final void scanDirectory(File dir, List<SimpleJunkItem> apkList, List<SimpleJunkItem> tempList, List<SimpleJunkItem> logList, boolean loading) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        if (shouldStop(loading)) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file, apkList, tempList, logList, loading);
            } else {
                if (shouldStop(loading)) {
                    return;
                }
                if (file.getName().endsWith(".apk")) {
                    SimpleJunkItem apkItem = new SimpleJunkItem();
                    apkItem.size = file.length();
                    apkItem.name = file.getAbsolutePath();
                    apkItem.path = file.getName();
                    apkList.add(apkItem);
                } else if (file.getName().endsWith(".tmp") || file.getName().endsWith(".temp")) {
                    SimpleJunkItem tmpItem = new SimpleJunkItem();
                    tmpItem.size = file.length();
                    tmpItem.name = file.getAbsolutePath();
                    tmpItem.path = file.getName();
                    tempList.add(tmpItem);
                } else if (file.getName().endsWith(".log") || file.getName().endsWith("log")) {
                    SimpleJunkItem logItem = new SimpleJunkItem();
                    logItem.size = file.length();
                    logItem.name = file.getAbsolutePath();
                    logItem.path = file.getName();
                    logList.add(logItem);
                }
                if (shouldStop(loading)) {
                    return;
                }
            }
        }
    }

}
