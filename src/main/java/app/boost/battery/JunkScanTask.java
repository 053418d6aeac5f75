/*
 * Scans external storage through the cleaner's scanDirectoryConcurrently, which receives three
 * synchronized lists, then sums the sizes of all their items into mediaSize and reports each list
 * with its category number 3, 4 or 5. The body holds the cleaner's monitor, and the task ends by
 * counting down the shared pending counter and waking waiters at zero.
 */
package app.boost.battery;

import android.os.Environment;

import app.data.SimpleJunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class JunkScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final JunkCleaner.JunkCallback callback;
   public final boolean interactive;
   public final Object lock;
   public final AtomicInteger pending;

   @Override
   public final void run() {
      synchronized (cleaner) {
         File storageDir = Environment.getExternalStorageDirectory();
         List<SimpleJunkItem> category3Items = Collections.synchronizedList(new ArrayList<>());
         List<SimpleJunkItem> category4Items = Collections.synchronizedList(new ArrayList<>());
         List<SimpleJunkItem> category5Items = Collections.synchronizedList(new ArrayList<>());
         // mediaSize is cleared before the stop check, so a stopped run leaves it at zero for the
         // appSize sum.
         cleaner.mediaSize = 0L;
         if (!cleaner.shouldStop(interactive)) {
            cleaner.scanDirectoryConcurrently(storageDir, category3Items, category4Items, category5Items, callback, interactive);
            // Checked again after the long scan so that a stop requested during it leaves the
            // partial lists unreported and mediaSize at zero.
            if (!cleaner.shouldStop(interactive)) {
               for (SimpleJunkItem item : category3Items) {
                  cleaner.mediaSize += item.size;
               }
               for (SimpleJunkItem item : category4Items) {
                  cleaner.mediaSize += item.size;
               }
               for (SimpleJunkItem item : category5Items) {
                  cleaner.mediaSize += item.size;
               }
               callback.onCategoryFound(3, category3Items);
               callback.onCategoryFound(4, category4Items);
               callback.onCategoryFound(5, category5Items);
            }
         }
      }

      synchronized (lock) {
         if (pending.decrementAndGet() == 0) {
            lock.notifyAll();
         }
      }
   }

   public JunkScanTask(JunkCleaner cleaner, JunkCleaner.JunkCallback callback, boolean interactive, Object lock, AtomicInteger pending) {
      this.cleaner = cleaner;
      this.callback = callback;
      this.interactive = interactive;
      this.lock = lock;
      this.pending = pending;
   }
}
