/*
 * Advances the download screen's flipper by two pages, then shows the clean-done view unless the
 * static destroyed flag is set. The two flips happen even when the flag is set.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

public final class DownloadResultTask implements Runnable {

   public final DownLoadActivity activity;

   public DownloadResultTask(DownLoadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.viewFlipper.showNext();
      activity.viewFlipper.showNext();
      if(!DownLoadActivity.destroyed) {
         activity.showCleanDone();
      }

   }
}
