/*
 * Starts cleaning on the download screen. Unless the activity is flagged destroyed, it sums the
 * sizes of checked items across all groups and gathers their names into each group's paths and the
 * activity's filePaths. It then flips to the cleaning page, animates a counter from 0 to the total
 * over two seconds, asks JunkCleaner to delete those paths and plays the cleaning animation.
 * Completion comes back through DownloadCleanCompleteListener.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.DownLoadActivity;
import com.opensource.svgaplayer.SVGAImageView;

import app.boost.battery.JunkCleaner;
import app.data.JunkGroup;
import app.data.JunkItem;

import java.util.List;

import app.analytics.Analytics;

public final class DownloadCleanClickListener implements View.OnClickListener {

   public final DownLoadActivity activity;

   @Override
   public final void onClick(View view) {
      // destroyed is a static flag on DownLoadActivity, so this checks the class-wide state, not
      // this particular activity instance.
      if(!DownLoadActivity.destroyed) {
         List<JunkGroup> groups = this.activity.downloadItems;
         long totalSize = 0L;
         // A null or empty list leaves the total at 0, and the rest of the click still runs with
         // whatever filePaths already holds.
         if(groups != null && groups.size() > 0) {
            totalSize = 0L;
            for(JunkGroup group : this.activity.downloadItems) {
               long groupSize;
               if(!group.items.isEmpty()) {
                  groupSize = 0L;
                  for(JunkItem item : group.items) {
                     if(item.checked) {
                        groupSize += item.size;
                        // Names are appended; neither group.paths nor filePaths is cleared here,
                        // so repeated clicks add the same names again.
                        group.paths.add(item.name);
                     }
                  }
               } else {
                  groupSize = 0L;
               }

               // Example: checked items of 300 and 200 bytes in one group and 100 bytes in another
               // give a total of 600.
               totalSize += groupSize;
               this.activity.filePaths.addAll(group.paths);
            }
         }

         this.activity.cleanedBytes = totalSize;
         this.activity.viewFlipper.showNext();
         SVGAImageView cleaningView = (SVGAImageView)this.activity.findViewById(R.id.download_cleaning_anim);
         this.activity.titleText = (TextView)this.activity.findViewById(R.id.download_cleaning_count);
         this.activity.subtitleText = (TextView)this.activity.findViewById(R.id.download_cleaning_unit);
         // titleText and subtitleText are set on the activity above before the animator starts, so
         // both exist when SizeFormatUpdater gets its first frame.
         ValueAnimator animator = ValueAnimator.ofFloat(0, (float)this.activity.cleanedBytes).setDuration(2000L);
         animator.addUpdateListener(new SizeFormatUpdater(this.activity));
         animator.start();
         // Deletion is handed off with a listener that posts the follow-up work back to the UI
         // thread.
         JunkCleaner.getInstance().deleteAndRescan(this.activity.filePaths, new DownloadCleanCompleteListener(this.activity));
         Analytics.playSvga(this.activity, cleaningView, "cleaning.svga", -1);
      }

   }

   public DownloadCleanClickListener(DownLoadActivity activity) {
      this.activity = activity;
   }
}
