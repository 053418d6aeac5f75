/*
 * Scan callback for the main screen that ignores the per-category results and acts only when
 * scanning ends. It stores the junk total and pads the wait, measured from startTime, so the scan
 * view stays up. It then posts MainResultAnimator to the UI thread.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;
import app.data.SimpleJunkItem;

import java.util.List;

public class MainScanCallback implements JunkCleaner.JunkCallback {
   public final MainActivity activity;
   public final long startTime;

   public MainScanCallback(MainActivity activity, long startTime) {
      this.activity = activity;
      this.startTime = startTime;
   }

   @Override
   public void onAppCacheFound(List<SimpleJunkItem> list) {
   }

   @Override
   public void onCategoryFound(int progress, List<SimpleJunkItem> list) {
   }

   @Override
   public void onScanningPath(String path) {
   }

   @Override
   public void onOrphanCacheFound(List<SimpleJunkItem> list) {
   }

   @Override
   public void onJunkScanFinished() {
      // The total junk size is stored in the field named lastCheckTime.
      this.activity.lastCheckTime = JunkCleaner.getInstance().getJunkSize();
      long elapsed = System.currentTimeMillis() - this.startTime;
      // Keep the scan screen visible for at least two seconds
      if(elapsed < 2000L) {
         try {
            // Sleeping blocks the calling thread, so this callback must not arrive on the UI
            // thread. For example, a scan finishing 500 ms after startTime sleeps for 1500 ms.
            Thread.sleep(2000L - elapsed);
         } catch (InterruptedException e) {
            // An interruption ends the wait early, and the result is still posted.
            e.printStackTrace();
         }
      }

      this.activity.runOnUiThread(new MainResultAnimator(this.activity));
   }

   @Override
   public void onPackageCacheFound(List<SimpleJunkItem> list) {
   }
}
