/*
 * Asks the ActivityManager to kill the background processes of each installed non-system app that
 * the filter's isLauncherApp accepts, leaving out one hard-coded package name. It returns nothing
 * to any caller and fetches the ActivityManager anew for every matching app.
 */
package app.boost.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lorvono.boost.junk.system.WnApp;

import java.util.List;

public final class KillBackgroundTask implements Runnable {
   public final MemoryUtil filter;

   @Override
   public final void run() {
      List<ApplicationInfo> apps = WnApp.getInstance().getInstalledApps();

      for (int i = 0; i < apps.size(); ++i) {
         ApplicationInfo info = apps.get(i);
         // skip system apps
         if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            String packageName = info.packageName;
            if (!"com.lorvono.boost.junk.system".equals(packageName) && filter.isLauncherApp(packageName)) {
               ((ActivityManager) WnApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
            }
         }
      }
   }

   public KillBackgroundTask(MemoryUtil filter) {
      this.filter = filter;
   }
}
