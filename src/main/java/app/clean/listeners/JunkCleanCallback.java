/*
 * SVGA callback for the junk-clean screen that picks the next step when its animation finishes. If
 * enabled is true, it opens the result activity directly. Otherwise it shows the clean
 * interstitial. Frame and repeat events are ignored.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import com.opensource.svgaplayer.SVGACallback;

public class JunkCleanCallback implements SVGACallback {
   public final JunkCleanActivity activity;
   public final boolean enabled;

   public JunkCleanCallback(JunkCleanActivity activity, boolean enabled) {
      this.activity = activity;
      this.enabled = enabled;
   }

   @Override
   public void onFinished() {
      if(this.enabled) {
         this.activity.openResultActivity();
      } else {
         this.activity.showCleanInterstitial();
      }

   }

   @Override
   public void onStep(int frame, double percentage) {
   }

   @Override
   public void onRepeat() {
   }
}
