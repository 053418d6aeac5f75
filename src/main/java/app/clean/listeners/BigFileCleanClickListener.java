package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import app.boost.battery.JunkCleaner;
import app.analytics.Analytics;

// Starts cleaning the selected files: animates the cleared size and plays the cleaning animation
public final class BigFileCleanClickListener implements View.OnClickListener {
    public final BigFileCleanActivity activity;

    public BigFileCleanClickListener(BigFileCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Also refreshes selectedSize, which the unit choice below reads.
        ArrayList<String> paths = activity.collectSelected(activity.fileItems);
        activity.contentFlipper.showNext();
        activity.checkIcon.setVisibility(View.GONE);
        // Looked up after showNext and stored on the activity. BigFileSizeAnimatorListener writes
        // to titleText.
        activity.cleanAnimView = (SVGAImageView) activity.findViewById(R.id.qv);
        activity.titleText = (TextView) activity.findViewById(R.id.ok);
        activity.hintText = (TextView) activity.findViewById(R.id.qw);
        double numValue = 0.0;
        // The thresholds are 999 KB (1022976) and 999 MB (1047527424). For example, 5242880 bytes
        // gives 5.0 MB. Zero animates to 0 with "KB".
        if (activity.selectedSize == 0) {
            activity.hintText.setText("KB");
        } else if (activity.selectedSize < 1022976) {
            numValue = activity.selectedSize / 1024.0;
            activity.hintText.setText("KB");
        } else if (activity.selectedSize < 1047527424) {
            numValue = activity.selectedSize / 1048576.0;
            activity.hintText.setText("MB");
        } else {
            numValue = activity.selectedSize / 1.073741824E9;
            activity.hintText.setText("GB");
        }
        // Counts up over 2000 ms while the selected paths are handed to the scanner.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, (float) numValue).setDuration(2000);
        animator.addUpdateListener(new BigFileSizeAnimatorListener(activity));
        animator.start();
        JunkCleaner.getInstance().deleteAndRescan(paths, new BigFileFinishCallback(activity));
        Analytics.playSvga(activity, activity.cleanAnimView, "cleaning.svga", -1);
    }
}
