/*
 * Handles the battery screen's finish click. It logs BAT_FINISH_CLK, swaps the scan layout for the
 * finish layout, and wires the finish button to a BatteryCloseListener. It then plays pm_ok.svga
 * on the OK view and attaches a BatteryResultCallback to that view.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.opensource.svgaplayer.SVGAImageView;

import app.analytics.Analytics;

public final class BatteryScanClickListener implements View.OnClickListener {
   public final BatteryActivity activity;

   public BatteryScanClickListener(BatteryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Analytics.logEvent("BAT_FINISH_CLK");
      activity.scanLayout.setVisibility(View.GONE);
      activity.findViewById(R.id.battery_finish_layout).setVisibility(View.VISIBLE);
      // A new listener is set on every click, replacing any earlier one on the same button.
      activity.findViewById(R.id.battery_finish_button).setOnClickListener(new BatteryCloseListener(activity));
      SVGAImageView okView = (SVGAImageView)activity.findViewById(R.id.battery_ok_anim);
      Analytics.playSvga(activity, okView, "pm_ok.svga", 1);
      okView.setCallback(new BatteryResultCallback(activity));
   }
}
