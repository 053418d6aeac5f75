/*
 * Refreshes the service's foreground notification when a junk scan ends. If the last clean is more
 * than five minutes old and the scanned junk size is positive, the custom view shows the size in
 * the cleanup color with the plain bulb icon. Otherwise it hides the size and shows the filled
 * bulb in the happy color. In both cases the same builder takes the updated view and goes to
 * startForeground, so the posted notification is replaced.
 */
package f.d.a.a.a.notification;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.boost.battery.JunkCleaner;
import app.boost.battery.PrefUtil;
import app.data.SimpleJunkItem;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.serv.NotiService;

import java.util.List;

/**
 * Only onJunkScanFinished does anything. The other scan callbacks are deliberately empty.
 */
public class ForegroundNotiUpdater implements JunkCleaner.JunkCallback {
    public final NotiService service;
    public final Context context;
    public final RemoteViews views;
    public final NotificationCompat.Builder builder;

    public ForegroundNotiUpdater(NotiService notiService, Context context, RemoteViews remoteViews, NotificationCompat.Builder builder) {
        this.service = notiService;
        this.context = context;
        this.views = remoteViews;
        this.builder = builder;
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onAppCacheFound(List<SimpleJunkItem> list) {
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onScanningPath(String str) {
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onOrphanCacheFound(List<SimpleJunkItem> list) {
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onCategoryFound(int progress, List<SimpleJunkItem> list) {
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onPackageCacheFound(List<SimpleJunkItem> list) {
    }

    @Override // app.boost.battery.JunkCleaner.JunkCallback
    public void onJunkScanFinished() {
        boolean junkTimeExpired = true;
        // The difference is in milliseconds and 300000 ms is five minutes, so a clean 240000 ms
        // ago keeps the happy state even when junk is found.
        if (System.currentTimeMillis() - PrefUtil.getWnLong(this.context, "LAST_JUNK_TIME") <= 300000) {
            junkTimeExpired = false;
        }
        // Despite the variable name, this is the junk size the cleaner reported for the scan.
        long availableStorage = JunkCleaner.getInstance().getJunkSize();
        if (junkTimeExpired && availableStorage > 0) {
            this.views.setTextColor(R.id.tv_noti_action, this.context.getResources().getColor(R.color.txt_noti_action_cleanup));
            this.views.setTextViewText(R.id.dt_junk_size, JunkCleaner.getInstance().formatSize(availableStorage));
            this.views.setImageViewResource(R.id.iv_noti_action, R.drawable.ic_bulb_noti);
            // 0 is View.VISIBLE; the 4 below is View.INVISIBLE, which hides the size but keeps its
            // space in the layout.
            this.views.setViewVisibility(R.id.dt_junk_size, 0);
        } else {
            this.views.setTextColor(R.id.tv_noti_action, this.context.getResources().getColor(R.color.txt_noti_action_happy));
            this.views.setViewVisibility(R.id.dt_junk_size, 4);
            this.views.setImageViewResource(R.id.iv_noti_action, R.drawable.ic_bulb_noti_fill);
        }
        // Auto-cancel off and ongoing on keep the notification in place, and reusing id 2903548
        // updates the existing foreground notification instead of adding another.
        this.service.startForeground(2903548, this.builder.setAutoCancel(false).setContent(this.views).setOngoing(true).setSmallIcon(R.drawable.ic_noti_small).build());
    }
}
