/*
 * Starts a junk scan whose end updates the service's foreground notification through a
 * ForegroundNotiUpdater. Each run builds a new updater around the same remote view and builder, so
 * repeated runs keep editing and reposting one notification.
 */
package f.d.a.a.a.notification;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.boost.battery.JunkCleaner;

import com.lorvono.boost.junk.system.serv.NotiService;

public final class NotiViewUpdateTask implements Runnable {

  public final NotiService service;
  public final Context context;
  public final RemoteViews remoteViews;
  public final NotificationCompat.Builder builder;

  public NotiViewUpdateTask(NotiService service, Context context,
      RemoteViews remoteViews, NotificationCompat.Builder builder) {
    this.service = service;
    this.context = context;
    this.remoteViews = remoteViews;
    this.builder = builder;
  }

  @Override
  public final void run() {
    boolean isRun = false;
    // Only onJunkScanFinished in ForegroundNotiUpdater acts on the result, by rebuilding the
    // foreground notification.
    JunkCleaner.getInstance().scanJunk(
            new ForegroundNotiUpdater(service, context, remoteViews, builder), isRun);
  }
}
