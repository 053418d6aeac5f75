/*
 * Runnable wrapper so that showCleanCompleted(false) on the junk-clean activity can be posted and
 * run later.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkCleanRefreshTask implements Runnable {

   public final JunkCleanActivity activity;

   public JunkCleanRefreshTask(JunkCleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showCleanCompleted(false);
   }
}
