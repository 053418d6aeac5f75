/*
 * Waits for the end of a main screen animation and then sets the junk card frame background to the
 * result color; start and repeat are ignored.
 */
package app.clean.listeners;

import android.view.animation.Animation;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.MainActivity;

public class ResultBackgroundAnimListener implements Animation.AnimationListener {

    private final MainActivity activity;

    public ResultBackgroundAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.junkCardFrame.setBackgroundResource(R.color.result_junk_frame);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
