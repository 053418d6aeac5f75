/*
 * Builds the two app lists of the notification clean settings screen from the installed apps and
 * the stored per-app clean flags, then hands off to NotiAdapterSetupTask on the UI thread. An app
 * is kept only if it is not this app and has a launcher activity. A kept app with no stored row
 * gets a new row whose clean flag is chosen once and inserted. Apps whose flag is true go to
 * firstApps, and the rest go to secondApps.
 */
package app.clean.listeners;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.NotiCleanSettings;

import app.boost.battery.MemoryUtil;
import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiDbManager;

import java.util.List;
import java.util.Objects;

public final class NotiAppLoader implements Runnable {
    public final NotiCleanSettings activity;

    @Override
    public final void run() {
        PackageManager pm = WnApp.getInstance().getPackageManager();
        List<ApplicationInfo> apps = WnApp.getInstance().getInstalledApps();

        for (int index = 0; index < apps.size(); index++) {
            ApplicationInfo app = apps.get(index);
            String packageName = app.packageName;
            boolean excluded = false;

            Objects.requireNonNull(MemoryUtil.getInstance());
            // This app itself and apps without a launcher activity are skipped
            if ("com.lorvono.boost.junk.system".equals(packageName)) {
                excluded = true;
            } else {
                // A MAIN/LAUNCHER query limited to the package shows whether the app can be opened
                // from a launcher; a null or empty result excludes it.
                Intent launch = new Intent();
                launch.addCategory("android.intent.category.LAUNCHER");
                launch.setAction("android.intent.action.MAIN");
                String launchPackage = packageName;
                if (launchPackage != null) {
                    launch.setPackage(launchPackage);
                }
                List<ResolveInfo> resolvers = WnApp.getInstance().getPackageManager().queryIntentActivities(launch, 0);
                excluded = resolvers == null || resolvers.isEmpty();
            }

            if (!excluded) {
                AppNotiCleanEntity appInfo = NotiDbManager.getInstance().queryAppNotiCleanByPkg(packageName);
                if (appInfo == null) {
                    appInfo = new AppNotiCleanEntity();
                    appInfo.pkg = packageName;
                    Objects.requireNonNull(MemoryUtil.getInstance());
                    // System apps are not cleaned
                    if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || !NotiDbManager.getInstance().isNotInList(packageName)) {
                        appInfo.clean = false;
                    } else {
                        appInfo.clean = true;
                    }
                    NotiDbManager.getInstance().getAppNotiCleanDao().insert(appInfo);
                }
                // Icon and label are filled in from the package manager after any insert, for both
                // stored and new rows.
                appInfo.icon = app.loadIcon(pm);
                appInfo.title = app.loadLabel(pm).toString();
                if (appInfo.clean) {
                    activity.firstApps.add(appInfo);
                } else {
                    activity.secondApps.add(appInfo);
                }
            }
        }

        // Posted once after the whole loop, so the adapter is set up only after both lists are
        // complete.
        activity.runOnUiThread(new NotiAdapterSetupTask(activity));
    }

    public NotiAppLoader(NotiCleanSettings activity) {
        this.activity = activity;
    }
}
