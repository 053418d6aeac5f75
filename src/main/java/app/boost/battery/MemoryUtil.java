/*
 * Reads device memory figures and counts user-launchable apps, all through the shared application
 * object from WnApp. getTotalMemory parses /proc/meminfo and getAvailableMemory asks
 * ActivityManager. getUsedPercent and getUsedMemoryText combine the two, and the text uses
 * JunkCleaner's size formatting. countUserApps relies on isLauncherApp for each candidate package.
 * A single lazily created instance is shared through getInstance.
 */
package app.boost.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.lorvono.boost.junk.system.WnApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class MemoryUtil {
    public static final String TAG = "v";
    public static MemoryUtil instance;

    public interface ScanCallback {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MemoryUtil getInstance() {
        if (instance == null) {
            instance = new MemoryUtil();
        }
        return instance;
    }

    public int countUserApps() {
        List<ApplicationInfo> packages = WnApp.getInstance().getInstalledApps();
        int count = 0;
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo packageInfo = packages.get(i);
            // skip system apps (FLAG_SYSTEM)
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String packageName = packageInfo.packageName;
                // Counts the app only if it is not this app's own package, has a launcher activity
                // and is not in the stopped state. The masked flag is either zero or the positive
                // FLAG_STOPPED bit, so <= 0 means not stopped.
                if (!"com.lorvono.boost.junk.system".equals(packageName) && isLauncherApp(packageName) && (packageInfo.flags & ApplicationInfo.FLAG_STOPPED) <= 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public final long getAvailableMemory() {
        ActivityManager mActivityManager = (ActivityManager) WnApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    public int getUsedPercent() {
        long totalMemory = getTotalMemory();
        long availMemory = getAvailableMemory();
        long usedMemory = totalMemory - availMemory;
        // Returns 0 when memory could not be read: getTotalMemory's fallback of 1 byte is smaller
        // than any real available figure, so it lands here. Otherwise, 4,000,000,000 total and
        // 1,000,000,000 available give 3,000,000,000 used and 75, truncated toward zero.
        if (totalMemory == 0 || availMemory > totalMemory) {
            return 0;
        }
        return (int) ((((double) usedMemory) / ((double) totalMemory)) * 100.0d);
    }

    public String getUsedMemoryText() {
        long totalMemory = getTotalMemory();
        long availMemory = getAvailableMemory();
        long usedMemory = totalMemory - availMemory;
        // Same guard as getUsedPercent, but it returns an empty string instead of 0.
        if (totalMemory == 0 || availMemory > totalMemory) {
            return "";
        }
        return JunkCleaner.getInstance().formatFileSize(usedMemory) + "/" + JunkCleaner.getInstance().formatFileSize(totalMemory);
    }

    public long getTotalMemory() {
        long initial_memory = 1;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: 3809848 kB", so splitting on
            // whitespace puts the kilobyte count at index 1. Multiplying by 1024 gives
            // 3,901,284,352 bytes.
            String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
            Log.d(TAG, "getTotalSize: arrayOfString " + arrayOfString[1]);
            initial_memory = Integer.parseInt(arrayOfString[1]) * 1024L;
            localBufferedReader.close();
        } catch (IOException e) {
        }
        Log.d(TAG, "getTotalSize: initial_memory " + initial_memory);
        return initial_memory;
    }

    public final boolean isLauncherApp(String packageName) {
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // With a null name, the query matches launcher activities of every package.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> resolveInfoList = WnApp.getInstance().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfoList != null && !resolveInfoList.isEmpty();
    }

    public void scheduleMemoryRefresh() {
        WnApp.getInstance().executor.execute(new KillBackgroundTask(this));
    }
}
