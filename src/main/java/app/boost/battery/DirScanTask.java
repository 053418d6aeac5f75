/*
 * Hands one directory and a shared item list to the cleaner's collectLargeFiles, then counts
 * itself off the pending counter, waking every waiter on lock when it reaches zero;
 * LargeFileScanTask starts one per top-level directory and waits on that counter.
 */
package app.boost.battery;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DirScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final File dir;
   public final List items;
   public final Object lock;
   public final AtomicInteger pending;

   @Override
   public final void run() {
      cleaner.collectLargeFiles(dir, items);
      synchronized (lock) {
         if (pending.decrementAndGet() == 0) {
            lock.notifyAll();
         }
      }
   }

   public DirScanTask(JunkCleaner cleaner, File dir, List items, Object lock, AtomicInteger pending) {
      this.cleaner = cleaner;
      this.dir = dir;
      this.items = items;
      this.lock = lock;
      this.pending = pending;
   }
}
