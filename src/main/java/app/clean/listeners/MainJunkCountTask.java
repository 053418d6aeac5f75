/*
 * Shows the number of found items on the main screen's image count badge and hides the badge when
 * the list is empty. It touches views, so it is meant to run on the UI thread.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.MainActivity;

import java.util.List;

public final class MainJunkCountTask implements Runnable {
   public final MainActivity activity;
   public final List items;

   public MainJunkCountTask(MainActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void run() {
      if(items.size() == 0) {
         activity.imageCountText.setVisibility(View.GONE);
      } else {
         activity.imageCountText.setVisibility(View.VISIBLE);
         // Example: a list of 12 items shows the text 12.
         activity.imageCountText.setText(String.valueOf(items.size()));
      }

   }
}
