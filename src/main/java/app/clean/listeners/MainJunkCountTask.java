package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import java.util.List;

public final class MainJunkCountTask implements Runnable {
   public final MainActivity activity;
   public final List items;

   public MainJunkCountTask(MainActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   /**
    * An empty list hides the count view. Otherwise the view shows the list size, e.g. 3 items
    * shows "3".
    */
   @Override
   public final void run() {
      MainActivity activity = this.activity;
      List items = this.items;
      if(items.size() == 0) {
         activity.imageCountText.setVisibility(8);
      } else {
         activity.imageCountText.setVisibility(0);
         activity.imageCountText.setText(String.valueOf(items.size()));
      }

   }
}
