package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.FileScanner;
import app.data.SimpleJunkItem;

import java.util.List;

/**
 * Only the end of the scan is handled. The other scan events are ignored.
 */
public class MainScanCallback implements FileScanner.ScanListener {
   public final MainActivity activity;
   public final long startTime;

   public MainScanCallback(MainActivity activity, long startTime) {
      this.activity = activity;
      this.startTime = startTime;
   }

   @Override
   public void onItemsFound(List<SimpleJunkItem> list) {
   }

   @Override
   public void onProgress(int progress, List<SimpleJunkItem> list) {
   }

   @Override
   public void onPathScanned(String path) {
   }

   @Override
   public void onItemsAdded(List<SimpleJunkItem> list) {
   }

   @Override
   public void onScanFinished() {
      // lastCheckTime takes the available storage as measured when the scan ends.
      this.activity.lastCheckTime = FileScanner.getInstance().getAvailableStorage();
      long elapsed = System.currentTimeMillis() - this.startTime;
      // Keep the scan screen visible for at least two seconds
      if(elapsed < 2000L) {
         try {
            // Sleeps for the rest, e.g. a 500 ms scan waits 1500 ms. This blocks the calling
            // thread, and an interrupt only cuts the wait short.
            Thread.sleep(2000L - elapsed);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      this.activity.runOnUiThread(new MainResultAnimator(this.activity));
   }

   @Override
   public void onItemsUpdated(List<SimpleJunkItem> list) {
   }
}
