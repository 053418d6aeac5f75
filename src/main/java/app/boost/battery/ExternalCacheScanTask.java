/*
 * Measures the cache subfolder of every folder under the shared Android data path and sorts each
 * non-empty one into installed-app caches or caches whose folder name matches no given package.
 * Sizes accumulate in the cleaner's cacheSize and dataSize, and the two lists go out through
 * onAppCacheFound then onOrphanCacheFound unless a stop is requested. The scan holds the cleaner's
 * monitor for its whole body, keeping it apart from the other scanners that share the cleaner's
 * size fields. Finished or stopped, it ends by counting down the shared pending counter.
 */
package app.boost.battery;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvono.boost.junk.system.WnApp;

import app.data.SimpleJunkItem;
import app.data.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExternalCacheScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final JunkCleaner.JunkCallback callback;
   public final List<ApplicationInfo> apps;
   public final boolean interactive;
   public final Object lock;
   public final AtomicInteger pending;

   @Override
   public final void run() {
      scan: {
         synchronized (cleaner) {
            PackageManager packageManager = WnApp.getInstance().getPackageManager();
            ArrayList<SimpleJunkItem> appCaches = new ArrayList<>();
            ArrayList<SimpleJunkItem> orphanCaches = new ArrayList<>();
            File dataDir = new File(StoragePaths.androidDataPath);
            if (!cleaner.shouldStop(interactive)) {
               // Both totals are cleared only after the stop check passes, so a scan stopped
               // before it starts leaves the previous values in place.
               cleaner.cacheSize = 0L;
               cleaner.dataSize = 0L;
               if (dataDir.exists() && dataDir.isDirectory()) {
                  File[] dirs = dataDir.listFiles();
                  if (dirs != null) {
                     for (File dir : dirs) {
                        if (cleaner.shouldStop(interactive)) {
                           break scan;
                        }
                        callback.onScanningPath(dir.getAbsolutePath());
                        // fileSize is zeroed per folder because it is read after
                        // accumulateFileSize as that one cache folder's size.
                        cleaner.fileSize = 0L;
                        File cacheDir = new File(dir.getAbsolutePath() + File.separator + "cache");
                        cleaner.accumulateFileSize(cacheDir);
                        if (cleaner.fileSize != 0L) {
                           String label = null;
                           boolean installed = false;
                           // look for the installed app that owns this folder
                           for (int i = 0; i < apps.size(); i++) {
                              if (cleaner.shouldStop(interactive)) {
                                 break scan;
                              }
                              ApplicationInfo info = apps.get(i);
                              String packageName = info.packageName;
                              label = info.loadLabel(packageManager).toString();
                              installed = packageName.equals(dir.getName());
                              if (installed) {
                                 break;
                              }
                           }
                           // Without a match, label still holds the last app visited, so it is
                           // replaced by the folder name; an empty label on a match is replaced
                           // the same way.
                           if (!installed || TextUtils.isEmpty(label)) {
                              label = dir.getName();
                           }
                           SimpleJunkItem item = new SimpleJunkItem();
                           item.size = cleaner.fileSize;
                           item.name = cacheDir.getAbsolutePath();
                           item.path = label;
                           // Example: a 300-byte cache of an installed app and a 200-byte cache
                           // with no matching package leave cacheSize at 300 and dataSize at 200.
                           if (installed) {
                              appCaches.add(item);
                              cleaner.cacheSize += cleaner.fileSize;
                           } else {
                              orphanCaches.add(item);
                              cleaner.dataSize += cleaner.fileSize;
                           }
                        }
                     }
                  }
               }
               // A stop requested after the loop still suppresses both callbacks.
               if (!cleaner.shouldStop(interactive)) {
                  callback.onAppCacheFound(appCaches);
                  callback.onOrphanCacheFound(orphanCaches);
               }
            }
         }
      }

      synchronized (lock) {
         if (pending.decrementAndGet() == 0) {
            lock.notifyAll();
         }
      }
   }

   public ExternalCacheScanTask(JunkCleaner cleaner, JunkCleaner.JunkCallback callback, List<ApplicationInfo> apps, boolean interactive, Object lock, AtomicInteger pending) {
      this.cleaner = cleaner;
      this.callback = callback;
      this.apps = apps;
      this.interactive = interactive;
      this.lock = lock;
      this.pending = pending;
   }
}
