/*
 * Builds the download list page once data is ready, provided the activity is not flagged
 * destroyed. It flips to the next page and binds a JunkGroupAdapter over downloadItems to the
 * RecyclerView, using a staggered card-reveal layout animation. The adapter's listener is a
 * DownloadCountUpdater holding the clean button, and the button is made to start cleaning through
 * DownloadCleanClickListener.
 */
package app.clean.listeners;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.DownLoadActivity;

import app.data.JunkGroupAdapter;

public final class DownloadSetupTask implements Runnable {

   public final DownLoadActivity activity;

   @Override
   public final void run() {
      if(!DownLoadActivity.destroyed) {
         this.activity.viewFlipper.showNext();
         TextView cleanButton = (TextView)this.activity.findViewById(R.id.clean_button);
         RecyclerView recyclerView = (RecyclerView)this.activity.findViewById(R.id.download_list);
         JunkGroupAdapter adapter = new JunkGroupAdapter(this.activity, this.activity.downloadItems);
         adapter.listener = new DownloadCountUpdater(this.activity, cleanButton);
         Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.card_reveal);
         LayoutAnimationController controller = new LayoutAnimationController(animation);
         // Order 0 is LayoutAnimationController.ORDER_NORMAL, so children animate first to last. A
         // delay of 0.2 starts each child one fifth of the animation's duration after the previous
         // one.
         controller.setOrder(0);
         controller.setDelay(0.2F);
         recyclerView.setLayoutAnimation(controller);
         recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
         RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

         // If the item animator is null or not a SimpleItemAnimator, the cast or call throws. The
         // exception is only printed and setup continues with change animations left as they were.
         try {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The list is populated before the clean button gets its listener, so cleaning reads
         // downloadItems as shown in this adapter.
         recyclerView.setAdapter(adapter);
         cleanButton.setOnClickListener(new DownloadCleanClickListener(this.activity));
      }

   }

   public DownloadSetupTask(DownLoadActivity activity) {
      this.activity = activity;
   }
}
