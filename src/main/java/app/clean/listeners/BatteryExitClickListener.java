/*
 * Click handler that closes the BatteryActivity passed in at construction by calling finish on it.
 * It holds no other state.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BatteryActivity;

public final class BatteryExitClickListener implements View.OnClickListener {
   public final BatteryActivity activity;

   public BatteryExitClickListener(BatteryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
