/*
 * Runs one directory scan for the cleaner, announcing displayDir through onScanningPath but
 * scanning dir, and passes the three category lists and the interactive flag straight to
 * scanDirectory. It then decrements the shared pending counter under lock and notifies all waiters
 * when it reaches zero.
 */
package app.boost.battery;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DirCollectTask implements Runnable {
   public final JunkCleaner cleaner;
   public final JunkCleaner.JunkCallback callback;
   public final File displayDir;
   public final File dir;
   public final List category3Items;
   public final List category4Items;
   public final List category5Items;
   public final boolean interactive;
   public final Object lock;
   public final AtomicInteger pending;

   @Override
   public final void run() {
      callback.onScanningPath(displayDir.getAbsolutePath());
      cleaner.scanDirectory(dir, category3Items, category4Items, category5Items, interactive);
      // The decrement and notifyAll happen inside the lock's monitor, so a waiter that checks
      // pending under the same lock cannot miss the last wake-up.
      synchronized (lock) {
         if (pending.decrementAndGet() == 0) {
            lock.notifyAll();
         }
      }
   }

   public DirCollectTask(JunkCleaner cleaner, JunkCleaner.JunkCallback callback, File displayDir, File dir, List category3Items, List category4Items, List category5Items, boolean interactive, Object lock, AtomicInteger pending) {
      this.cleaner = cleaner;
      this.callback = callback;
      this.displayDir = displayDir;
      this.dir = dir;
      this.category3Items = category3Items;
      this.category4Items = category4Items;
      this.category5Items = category5Items;
      this.interactive = interactive;
      this.lock = lock;
      this.pending = pending;
   }
}
