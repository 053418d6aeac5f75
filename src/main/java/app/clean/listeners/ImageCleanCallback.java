/*
 * SVGA callback for the image-clean screen that hides the activity's content layout when the
 * animation finishes. Step and repeat events do nothing.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.ImageCleanActivity;

import com.opensource.svgaplayer.SVGACallback;

public class ImageCleanCallback implements SVGACallback {
   public final ImageCleanActivity activity;

   public ImageCleanCallback(ImageCleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinished() {
      this.activity.contentLayout.setVisibility(View.GONE);

   }

   @Override
   public void onStep(int frame, double percentage) {
   }

   @Override
   public void onRepeat() {
   }
}
