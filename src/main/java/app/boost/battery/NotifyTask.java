package app.boost.battery;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Runs a FullScreenNotifier through the JunkCleaner singleton's loadInstalledApps. The helper, context and
 * manager are passed as given.
 */
public final class NotifyTask implements Runnable {
   public final NotificationConfig helper;
   public final Context context;
   public final NotificationManager notificationManager;

   @Override
   public final void run() {
      NotificationConfig helper = this.helper;
      Context context = this.context;
      NotificationManager notificationManager = this.notificationManager;
      // loadInstalledApps gets false as its second argument.
      JunkCleaner.getInstance().loadInstalledApps(new FullScreenNotifier(helper, context, notificationManager), false);
   }

   public NotifyTask(NotificationConfig helper, Context context, NotificationManager notificationManager) {
      this.helper = helper;
      this.context = context;
      this.notificationManager = notificationManager;
   }
}
