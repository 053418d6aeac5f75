package app.clean.listeners;

import android.view.animation.Animation;

import com.lorvono.boost.junk.system.act.MainActivity;

/**
 * Only the end of the animation matters here.
 */
public class ResultBackgroundAnimListener implements Animation.AnimationListener {

    private final MainActivity activity;

    public ResultBackgroundAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Background is swapped only once the animation has ended.
        activity.junkCardFrame.setBackgroundResource(2131099822);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
