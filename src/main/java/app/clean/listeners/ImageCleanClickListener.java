/*
 * Click handler for image cleaning. It reveals the cleaning layout and count bar and picks a KB,
 * MB or GB unit for the selected size. It then starts the cleaning SVGA and counts a label up to
 * that size over 3000 ms. Last, it passes act.pathList to JunkCleaner, with ImageDeleteAction to
 * receive completion.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import app.boost.battery.JunkCleaner;
import app.analytics.Analytics;

// Starts cleaning: shows the cleaning views, animates the selected size and deletes the selected images.
public final class ImageCleanClickListener implements View.OnClickListener {
    public final ImageCleanActivity activity;

    public ImageCleanClickListener(ImageCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        ImageCleanActivity act = this.activity;
        // Stored on the activity because ImageLoadTask later sets act.bottomBar back to GONE.
        act.contentLayout = (FrameLayout) act.findViewById(R.id.it);
        act.bottomBar = (LinearLayout) act.findViewById(R.id.image_cleaning_count);
        act.bottomBar.setVisibility(View.VISIBLE);
        act.contentLayout.setVisibility(View.VISIBLE);
        long selSize = act.selectedSize;
        TextView szLabel = (TextView) act.findViewById(R.id.qw);
        double szVal = 0.0;
        // Same limits as the big-file screen: below 1022976 bytes (999 KB) is KB, below 1047527424
        // (999 MB) is MB, and anything larger is GB. For example, 2097152 bytes counts to 2.0
        // under MB.
        if (selSize == 0) {
            szLabel.setText("KB");
        } else if (selSize < 1022976) {
            szVal = selSize / 1024.0;
            szLabel.setText("KB");
        } else if (selSize < 1047527424) {
            szVal = selSize / 1048576.0;
            szLabel.setText("MB");
        } else {
            szVal = selSize / 1.073741824E9;
            szLabel.setText("GB");
        }
        act.scanAnimView = (SVGAImageView) act.findViewById(R.id.qv);
        // Drops any callback left on the view, such as the ImageCleanCallback that ImageLoadTask
        // installs, before the cleaning loop starts.
        act.scanAnimView.setCallback(null);
        Analytics.playSvga(act, act.scanAnimView, "cleaning.svga", -1);
        TextView sizeText = (TextView) act.findViewById(R.id.ok);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, (float) szVal).setDuration(3000);
        anim.addUpdateListener(new AnimatedFloatTextUpdater(sizeText));
        anim.start();
        JunkCleaner.getInstance().deleteAndRescan(act.pathList, new ImageDeleteAction(act));
    }
}
