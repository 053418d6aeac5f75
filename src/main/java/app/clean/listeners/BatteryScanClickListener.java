package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.opensource.svgaplayer.SVGAImageView;

import app.analytics.Analytics;

public final class BatteryScanClickListener implements View.OnClickListener {
   public final BatteryActivity activity;

   public BatteryScanClickListener(BatteryActivity activity) {
      this.activity = activity;
   }

   /**
    * Swaps the scan layout for the finish view, wires its button to the result listener and plays
    * the OK animation. The click is logged before any view changes.
    */
   @Override
   public final void onClick(View view) {
      BatteryActivity activity = this.activity;
      Analytics.logEvent("BAT_FINISH_CLK");
      activity.scanLayout.setVisibility(8);
      activity.findViewById(2131362182).setVisibility(0);
      activity.findViewById(2131362087).setOnClickListener(new BatteryCloseListener(activity));
      SVGAImageView okView = (SVGAImageView)activity.findViewById(2131362514);
      Analytics.playSvga(activity, okView, "pm_ok.svga", 1);
      okView.setCallback(new BatteryResultCallback(activity));
   }
}
