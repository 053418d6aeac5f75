/*
 * Handles the done click on the boost screen. It logs the click, advances the activity's flipper,
 * colors both areas with the done background, and finally starts the activity's finish animation.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BoostActivity;

public final class BoostDoneClick implements View.OnClickListener {
    public final BoostActivity activity;
    public final RelativeLayout layout;

    public BoostDoneClick(BoostActivity activity, RelativeLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    // 1.显示下一层布局
    // 2.设置切换之前布局的背景颜色
    // 3.设置切换之后布局的背景颜色
    // 4.播放完成动画
    @Override
    public final void onClick(View view) {
        Analytics.logEvent("PM_DONE_CLK");
        BoostActivity scan = activity;
        scan.viewFlipper.showNext();
        scan.contentLayout.setBackgroundResource(R.color.boost_done_background);
        // The passed layout gets the same done color as contentLayout, so both areas match before
        // the finish animation plays.
        layout.setBackgroundResource(R.color.boost_done_background);
        scan.playFinishAnimation();
    }
}
