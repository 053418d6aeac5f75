/*
 * Animator listener that shows the current animated byte count on the download screen. It splits
 * the value into a number in titleText and a unit in subtitleText. It picks KB, MB or GB by fixed
 * thresholds and gives one decimal place.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

import java.text.DecimalFormat;

public final class SizeFormatUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DownLoadActivity activity;

    // titleText 数值
    // subtitleText  单位
    public SizeFormatUpdater(DownLoadActivity activity) {
        super();
        this.activity = activity;
    }

    // 动画 当前值
    // 格式化
    // 1.KB格式化 (<1024)
    // 2.KB格式化 (<1024*999)
    // 3.MB格式化 (<1024*1024*999)
    // 4.GB格式化 (else)
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a Float, so the animator must be built with ofFloat. Values are bytes.
        long currentValue = ((Float) animator.getAnimatedValue()).longValue();
        // A new one-decimal DecimalFormat is built on every animation frame.
        DecimalFormat format = new DecimalFormat("0.0");
        final String KB = "KB";
        if (currentValue == 0) {
            activity.titleText.setText(String.valueOf(0));
            activity.subtitleText.setText(KB);
        } else if ((long) currentValue < 1024) {
            activity.titleText.setText(String.valueOf(1));
            activity.subtitleText.setText(KB);
        } else if ((long) currentValue < 1022976) {
            TextView textView = activity.titleText;
            textView.setText(format.format(currentValue / 1024.0));
            activity.subtitleText.setText(KB);
        } else if ((long) currentValue < 1047527424) {
            TextView textView = activity.titleText;
            textView.setText(format.format(currentValue / 1048576.0));
            activity.subtitleText.setText("MB");
        } else {
            // Values of 999 MB and above are divided by 1073741824 (1024³), so 1047527424 bytes
            // shows as 1.0 GB.
            TextView textView = activity.titleText;
            textView.setText(format.format(currentValue / 1073741824.0));
            activity.subtitleText.setText("GB");
        }
    }
}
