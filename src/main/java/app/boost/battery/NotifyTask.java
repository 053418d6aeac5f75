package app.boost.battery;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Runs a FullScreenNotifier through the JunkCleaner singleton's scanJunk. The helper, context and
 * manager are passed as given.
 */
public final class NotifyTask implements Runnable {
   public final NotificationHelper helper;
   public final Context context;
   public final NotificationManager notificationManager;

   @Override
   public final void run() {
      // scanJunk gets false as its second argument.
      JunkCleaner.getInstance().scanJunk(new FullScreenNotifier(helper, context, notificationManager), false);
   }

   public NotifyTask(NotificationHelper helper, Context context, NotificationManager notificationManager) {
      this.helper = helper;
      this.context = context;
      this.notificationManager = notificationManager;
   }
}
