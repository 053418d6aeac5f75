/*
 * Measures three fixed cache folders for each given app under the shared Android data path and
 * reports the non-empty ones in one onPackageCacheFound call, adding their total to the cleaner's
 * otherSize. The whole scan holds the cleaner's monitor, so it never overlaps the other scanners
 * here that lock the same cleaner and share its size fields. Whether the scan finishes or is
 * stopped, the task ends by decrementing the shared pending counter under lock and waking waiters
 * at zero, which is how JunkScanAllTask learns its scanners are done.
 */
package app.boost.battery;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvono.boost.junk.system.WnApp;

import app.data.SimpleJunkItem;
import app.data.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppCacheScanTask implements Runnable {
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
            ArrayList<SimpleJunkItem> items = new ArrayList<>();
            // otherSize is reset before the stop check, so a stopped scan leaves it at zero rather
            // than holding a stale total.
            cleaner.otherSize = 0L;
            if (!cleaner.shouldStop(interactive)) {
               for (int i = 0; i < apps.size(); i++) {
                  ApplicationInfo info = apps.get(i);
                  String packageName = info.packageName;
                  String dataPath = StoragePaths.androidDataPath;
                  String separator = File.separator;
                  File[] cacheDirs = {new File(dataPath + packageName + separator + "cache"),
                        new File(dataPath + packageName + separator + "files" + separator + "vast_rtb_cache"),
                        new File(dataPath + packageName + separator + "files" + separator + "vungle_cache")};
                  for (int j = 0; j < 3; j++) {
                     File cacheDir = cacheDirs[j];
                     callback.onScanningPath(cacheDir.getAbsolutePath());
                     if (cleaner.shouldStop(interactive)) {
                        // Leaving the labeled block skips onPackageCacheFound for the partial list
                        // but still reaches the pending decrement below.
                        break scan;
                     }
                     // junkSize is zeroed before each folder because the code reads it after
                     // accumulateSize as that one folder's size; a result of 0 adds no item.
                     cleaner.junkSize = 0L;
                     cleaner.accumulateSize(cacheDir);
                     long size = cleaner.junkSize;
                     if (size != 0L) {
                        SimpleJunkItem item = new SimpleJunkItem();
                        item.size = size;
                        item.name = cacheDir.getAbsolutePath();
                        // name holds the folder path and path holds the app's label, the same way
                        // ExternalCacheScanTask fills these fields.
                        item.path = info.loadLabel(packageManager).toString();
                        items.add(item);
                        cleaner.otherSize += cleaner.junkSize;
                     }
                  }
               }
               callback.onPackageCacheFound(items);
            }
         }
      }

      synchronized (lock) {
         if (pending.decrementAndGet() == 0) {
            lock.notifyAll();
         }
      }
   }

   public AppCacheScanTask(JunkCleaner cleaner, JunkCleaner.JunkCallback callback, List<ApplicationInfo> apps, boolean interactive, Object lock, AtomicInteger pending) {
      this.cleaner = cleaner;
      this.callback = callback;
      this.apps = apps;
      this.interactive = interactive;
      this.lock = lock;
      this.pending = pending;
   }
}
