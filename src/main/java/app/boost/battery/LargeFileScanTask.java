/*
 * Finds large files on external storage: top-level files over 10 MiB are added directly, and each
 * top-level directory goes to its own DirScanTask on a cached pool, all filling one synchronized
 * list. After the workers count the shared pending counter down to zero, the list is sorted by the
 * saved "now_sort_fun" preference, padded to two seconds and passed to onResult.
 * BigFileCleanActivity.destroyedFlag is checked between steps, and once it is set the remaining
 * work and the callback are skipped.
 */
package app.boost.battery;

import android.os.Environment;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.data.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class LargeFileScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final JunkCleaner.ResultCallback callback;

   @Override
   public final void run() {
      File storageDir = Environment.getExternalStorageDirectory();
      List items = Collections.synchronizedList(new ArrayList<>());
      long startTime = System.currentTimeMillis();
      if (!BigFileCleanActivity.destroyedFlag) {
         File[] files = storageDir.listFiles();
         if (files != null) {
            // Directories are counted first because pending must start at exactly the number of
            // DirScanTasks submitted; with no directories it starts at 0 and the wait below
            // returns at once.
            int dirCount = 0;
            for (File file : files) {
               if (file.isDirectory()) {
                  ++dirCount;
               }
            }

            AtomicInteger pending = new AtomicInteger(dirCount);
            Object lock = new Object();
            if (!BigFileCleanActivity.destroyedFlag) {
               ExecutorService service = Executors.newCachedThreadPool();
               int length = files.length;
               int index = 0;
               while (true) {
                  if (index >= length) {
                     // wait until every directory worker is done
                     synchronized (lock) {
                        while (pending.get() != 0) {
                           try {
                              lock.wait();
                           } catch (InterruptedException e) {
                              e.printStackTrace();
                           }
                        }
                     }
                     break;
                  }

                  File file = files[index];
                  if (BigFileCleanActivity.destroyedFlag) {
                     break;
                  }

                  if (file.isDirectory()) {
                     service.execute(new DirScanTask(cleaner, file, items, lock, pending));
                  } else if (file.length() > 10485760L) {
                     JunkItem item = new JunkItem();
                     item.name = file.getAbsolutePath();
                     item.label = file.getName();
                     item.checked = false;
                     item.size = file.length();
                     // path gets the human-readable size text, not a location; the location is
                     // kept in name.
                     item.path = cleaner.formatSize(file.length());
                     item.iconRes = cleaner.getFileTypeIcon(file.getName());
                     item.modified = file.lastModified();
                     items.add(item);
                  }
                  ++index;
               }
               service.shutdown();
            }
         }

         if (!BigFileCleanActivity.destroyedFlag) {
            cleaner.sortItems(items, PrefUtil.getWnInt(WnApp.getInstance(), "now_sort_fun"));
            if (!BigFileCleanActivity.destroyedFlag) {
               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed < 2000L) {
                  try {
                     Thread.sleep(2000L - elapsed);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }

               // elapsed is taken before the padding sleep, so the recorded duration excludes it
               // and is cut to whole seconds.
               cleaner.recordDurationBucket("REPORT_LARGE", "LARGE_1ST_TIME", elapsed / 1000L);
               callback.onResult(items);
            }
         }
      }
   }

   public LargeFileScanTask(JunkCleaner cleaner, JunkCleaner.ResultCallback callback) {
      this.cleaner = cleaner;
      this.callback = callback;
   }
}
