/*
 * Receives battery readings from BatteryMonitor as FileStats and writes each one into a single
 * BatteryActivity text view. stats.count picks the view. Codes 1 and 7 show stats.label, codes 2
 * to 6 show or map stats.index, and any other code is ignored.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BatteryActivity;

import app.boost.battery.BatteryMonitor;
import app.data.FileStats;

public final class BatteryStatusUpdater implements BatteryMonitor.BatteryListener {

   public final BatteryActivity activity;

   public BatteryStatusUpdater(BatteryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void updateStatus(FileStats stats) {
      switch (stats.count) {
         case 1:
            String text = stats.label;
            activity.technologyText.setText(String.valueOf(text));
            break;
         case 2:
            int index = stats.index;
            // Code 2 also adds a RingLayoutListener carrying the same value to the battery icon's
            // global layout observer, so each code-2 update registers one more observer.
            activity.batteryIcon.getViewTreeObserver().addOnGlobalLayoutListener(new RingLayoutListener(activity, index));
            activity.levelText.setText(String.valueOf(index));
            break;
         case 3:
            index = stats.index;
            activity.temperatureText.setText(String.valueOf(index));
            break;
         case 4:
            index = stats.index;
            BatteryMonitor.getInstance();
            // Maps the value to a health string: 2 gives good, 3 overheat, 4 dead, 5 over voltage,
            // and anything else unknown. For example, 3 selects R.string.health_overheat.
            activity.chargeTimeText.setText(index != 2 ? (index != 3 ? (index != 4 ? (index != 5 ? R.string.health_unknown : R.string.health_over_voltage) : R.string.health_dead) : R.string.health_overheat) : R.string.health_good);
            break;
         case 5:
            index = stats.index;
            // Divides by 1000 and keeps one decimal, using the default locale's separator. For
            // example, 3800 becomes 3.8.
            activity.healthText.setText(String.format("%.1f", (double) index / 1000.0D));
            break;
         case 6:
            index = stats.index;
            activity.statusText.setText(String.valueOf(index));
            break;
         case 7:
            text = stats.label;
            activity.voltageText.setText(String.valueOf(text));
            break;
         default:
            break;
      }
   }
}
