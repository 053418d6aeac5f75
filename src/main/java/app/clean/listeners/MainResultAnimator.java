/*
 * Shows the junk check result on the home screen at most once per activity, guarded by
 * junkScanning. A positive lastCheckTime switches the summary and labels to the found state and
 * shows the formatted amount. It also pops in the check icon with an animation whose listener is
 * ResultBackgroundAnimListener. Otherwise only the none text is set.
 */
package app.clean.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.boost.battery.JunkCleaner;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.MainActivity;
import app.util.AppStrings;

public final class MainResultAnimator implements Runnable {
    public final MainActivity activity;

    public MainResultAnimator(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean junkScanning;
        junkScanning = activity.junkScanning;
        // The flag is set before the size check, so later runs do nothing even when the first run
        // found nothing.
        if (!junkScanning) {
            activity.junkScanning = true;
            final long lastCheckTime = activity.lastCheckTime;
            // Zero or a negative value shows the none text and leaves the other views untouched.
            if (lastCheckTime > (long) 0) {
                activity.junkSummaryText.setText(R.string.home_junk_found);
                AppStrings.setTextColor(activity.context, R.color.junk_summary_text, activity.junkSummaryText);
                AppStrings.setTextColor(activity.context, R.color.junk_summary_text, activity.cleanedHintText);
                activity.cleanedHintText.setVisibility(View.VISIBLE);
                AppStrings.setTextColor(activity.context, R.color.junk_label_text, activity.junkLabel);
                // lastCheckTime is passed to JunkCleaner.formatSize and shown as the count text.
                activity.junkCountText.setText(JunkCleaner.getInstance().formatSize(lastCheckTime));
                activity.junkIcon.setImageResource(R.mipmap.ic_home_junk_found);
                activity.junkCountText.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.check_pop_in);
                anim.setAnimationListener(new ResultBackgroundAnimListener(activity));
                // The check icon is made visible and given the pop-in animation, which carries
                // ResultBackgroundAnimListener.
                activity.cleanedCheckIcon.setVisibility(View.VISIBLE);
                activity.cleanedCheckIcon.setAnimation(anim);
            } else {
                activity.junkSummaryText.setText(R.string.home_junk_none);
            }
        }
    }
}
