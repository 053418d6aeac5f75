/*
 * Bridges JunkCleaner's finish callback to the UI. onFinish posts a DownLoadStartTask to the
 * download activity's UI thread, whichever thread calls it.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

import app.boost.battery.JunkCleaner;

public final class DownloadCleanCompleteListener implements JunkCleaner.FinishListener {

   public final DownLoadActivity activity;

   @Override
   public final void onFinish() {
      activity.runOnUiThread(new DownLoadStartTask(activity));
   }

   public DownloadCleanCompleteListener(DownLoadActivity activity) {
      this.activity = activity;
   }
}
