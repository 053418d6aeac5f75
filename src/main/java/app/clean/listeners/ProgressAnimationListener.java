/*
 * Copies each frame of an integer ValueAnimator onto a progress bar. The animator must be created
 * with ofInt, because the animated value is cast to Integer and a float animator would throw
 * ClassCastException.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final ProgressBar progressBar;

   public ProgressAnimationListener(ProgressBar progressBar) {
      this.progressBar = progressBar;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      this.progressBar.setProgress((Integer)animator.getAnimatedValue());
   }
}
