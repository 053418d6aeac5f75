/*
 * Walks the installed apps on a worker thread, driving a progress bar and icon on the UI thread
 * while collecting the non-system, non-stopped apps that pass the filter's isLauncherApp check.
 * The view callback must be a BoostProgressListener, since its activity, bar and icon are read
 * through a cast. After the loop the run is padded to five seconds, the time is logged, and the
 * list is handed to the BoostActivity as appList before BoostAdRunnable is posted to the UI
 * thread. If boostDestroyed is seen set, the results are dropped.
 */
package app.boost.battery;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BoostActivity;

import app.analytics.Analytics;
import app.clean.listeners.BoostAdRunnable;
import app.clean.listeners.BoostProgressListener;
import app.clean.listeners.ProgressUpdater;
import app.junk.AppItem;

import java.util.ArrayList;
import java.util.List;

public final class AppScanTask implements Runnable {
   public final MemoryUtil filter;
   public final MemoryUtil.ScanCallback view;

   @Override
   public final void run() {
      long startTime = System.currentTimeMillis();
      ArrayList<AppItem> items = new ArrayList<>();
      PackageManager packageManager = WnApp.getInstance().getPackageManager();
      List<ApplicationInfo> apps = WnApp.getInstance().getInstalledApps();
      int scanned = 0;

      for (int i = 0; i < apps.size(); ++i) {
         // scanned counts every app, skipped ones included, so progress tracks position in the
         // whole list: the 3rd of 12 apps gives (3 / 12) * 100 = 25.
         ++scanned;
         if (BoostActivity.boostDestroyed) {
            return;
         }

         ApplicationInfo info = apps.get(i);
         // skip system apps
         if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            String title = info.loadLabel(packageManager).toString();
            String packageName = info.packageName;
            // One hard-coded package name is left out.
            if (!"com.lorvono.boost.junk.system".equals(packageName) && filter.isLauncherApp(packageName)) {
               int progress = (int) ((double) scanned / apps.size() * 100.0D);
               Drawable icon = info.loadIcon(packageManager);
               BoostProgressListener listener = (BoostProgressListener) view;
               Activity activity = listener.activity;
               ProgressBar bar = listener.bar;
               ImageView iconView = listener.icon;
               activity.runOnUiThread(new ProgressUpdater(bar, progress, iconView, icon));

               try {
                  // Pauses 80 ms per listed app so each progress step stays visible; an interrupt
                  // only prints its trace and the loop goes on.
                  Thread.sleep(80L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }

               // stopped apps are not listed
               if ((info.flags & ApplicationInfo.FLAG_STOPPED) <= 0) {
                  AppItem item = new AppItem();
                  item.title = title;
                  item.packageName = packageName;
                  item.icon = icon;
                  items.add(item);
               }
            }
         }
      }

      long elapsed = System.currentTimeMillis() - startTime;
      // keep the animation running for at least five seconds
      if (elapsed < 5000L) {
         try {
            Thread.sleep(5000L - elapsed);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      // elapsed was measured before the padding sleep and is cut to whole seconds, so a 3700 ms
      // scan logs "3s".
      Analytics.logEvent("ACT_BOOST_TIME", elapsed / 1000L + "s");
      BoostProgressListener listener = (BoostProgressListener) view;
      if (!BoostActivity.boostDestroyed) {
         BoostActivity activity = listener.activity;
         // appList is assigned on this worker thread before the runnable is posted to the UI
         // thread.
         activity.appList = items;
         activity.runOnUiThread(new BoostAdRunnable(listener));
      }
   }

   public AppScanTask(MemoryUtil filter, MemoryUtil.ScanCallback view) {
      this.filter = filter;
      this.view = view;
   }
}
