/*
 * Runs the three storage scanners on a cached thread pool, blocks until their shared countdown
 * from three reaches zero, then sums their totals into appSize and calls onJunkScanFinished. Each
 * scanner locks the cleaner while it works, so their bodies run one at a time. If a stop is
 * requested before launch, nothing is scanned and no finish callback is made.
 */
package app.boost.battery;

import android.content.pm.ApplicationInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class JunkScanAllTask implements Runnable {
   public final JunkCleaner cleaner;
   public final boolean interactive;
   public final JunkCleaner.JunkCallback callback;
   public final List<ApplicationInfo> apps;

   @Override
   public final void run() {
      long startTime = System.currentTimeMillis();
      // Must equal the number of tasks submitted below; each decrements it once.
      AtomicInteger pending = new AtomicInteger(3);
      Object lock = new Object();
      cleaner.appSize = 0L;
      if (!cleaner.shouldStop(interactive)) {
         ExecutorService service = Executors.newCachedThreadPool();
         synchronized (callback) {
            service.execute(new ExternalCacheScanTask(cleaner, callback, apps, interactive, lock, pending));
            service.execute(new JunkScanTask(cleaner, callback, interactive, lock, pending));
            service.execute(new AppCacheScanTask(cleaner, callback, apps, interactive, lock, pending));
         }
         service.shutdown();

         // wait for all three scanners
         synchronized (lock) {
            // Checked under the same lock the scanners decrement under, so a finish before wait()
            // is seen, and the loop re-checks after every wake-up.
            while (pending.get() != 0) {
               try {
                  lock.wait();
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }

         // Interactive runs are padded to two seconds in total, so the bucket below records the
         // padded time.
         if (interactive && System.currentTimeMillis() - startTime < 2000L) {
            try {
               Thread.sleep(2000L - (System.currentTimeMillis() - startTime));
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }

         cleaner.recordDurationBucket("REPORT_JUNK", "JUNK_1ST_TIME", (System.currentTimeMillis() - startTime) / 1000L);
         // cacheSize and dataSize come from ExternalCacheScanTask, mediaSize from JunkScanTask,
         // otherSize from AppCacheScanTask.
         cleaner.appSize = cleaner.cacheSize + cleaner.dataSize + cleaner.mediaSize + cleaner.otherSize;
         callback.onJunkScanFinished();
      }
   }

   public JunkScanAllTask(JunkCleaner cleaner, boolean interactive, JunkCleaner.JunkCallback callback, List<ApplicationInfo> apps) {
      this.cleaner = cleaner;
      this.interactive = interactive;
      this.callback = callback;
      this.apps = apps;
   }
}
