package app.clean.listeners;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.boost.battery.JunkCleaner;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.MainActivity;
import app.util.AppStrings;

/**
 * Fills the junk summary only once. junkScanning stops a second run from redoing the views and
 * animation.
 */
public final class MainResultAnimator implements Runnable {
    public final MainActivity activity;

    public MainResultAnimator(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MainActivity MainActivity;
        boolean junkScanning;
        MainActivity = this.activity;
        junkScanning = MainActivity.junkScanning;
        if (!junkScanning) {
            // The flag is set before any view work, so a repeated post is ignored even if this run
            // throws midway.
            MainActivity.junkScanning = true;
            final long lastCheckTime = MainActivity.lastCheckTime;
            // lastCheckTime goes through formatSize, so it is treated as a byte count. Zero or
            // less shows only the alternate summary text and no icon animation.
            if (lastCheckTime > (long) 0) {
                MainActivity.junkSummaryText.setText(2131886375);
                AppStrings.setTextColor(MainActivity.context, 2131100111, MainActivity.junkSummaryText);
                AppStrings.setTextColor(MainActivity.context, 2131100111, MainActivity.cleanedHintText);
                MainActivity.cleanedHintText.setVisibility(0);
                AppStrings.setTextColor(MainActivity.context, 2131100110, MainActivity.junkLabel);
                MainActivity.junkCountText.setText(JunkCleaner.getInstance().formatSize(lastCheckTime));
                MainActivity.junkIcon.setImageResource(2131689512);
                MainActivity.junkCountText.setVisibility(0);
                Animation anim = AnimationUtils.loadAnimation(MainActivity, R.anim.check_pop_in);
                // The listener is attached before setAnimation, so it is in place when the
                // animation starts.
                anim.setAnimationListener(new ResultBackgroundAnimListener(MainActivity));
                MainActivity.cleanedCheckIcon.setVisibility(0);
                MainActivity.cleanedCheckIcon.setAnimation(anim);
            } else {
                MainActivity.junkSummaryText.setText(2131886273);
            }
        }
    }
}
