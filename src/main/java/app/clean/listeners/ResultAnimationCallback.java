/*
 * Reacts to a native ad being shown on the result screen. The ad container slides in from the
 * left, and two seconds later the top summary is hidden, the result layout is shown and an
 * analytics event is logged for the current ad scene. The load and failure callbacks do nothing.
 */
package app.clean.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ResultActivity;

import app.ads.NativeAdManager;
import app.analytics.Analytics;

public class ResultAnimationCallback implements NativeAdManager.AdCallback {

    private final ResultActivity activity;
    private final FrameLayout layout;
    private final RelativeLayout resultLayout;

    public ResultAnimationCallback(ResultActivity activity, FrameLayout layout, RelativeLayout resultLayout) {
        this.activity = activity;
        this.layout = layout;
        this.resultLayout = resultLayout;
    }

    @Override
    public void onShown() {
        this.layout.setVisibility(View.VISIBLE);
        // A start X of -1.0 relative to the parent places the container one full parent width to
        // the left, and it slides to 0 over 300 ms with no vertical motion.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(300L);
        anim.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.accelerate_decelerate_interpolator));
        this.layout.startAnimation(anim);
        // The delayed work is posted to the main looper because it changes view visibility; the
        // 2000 ms count starts with the slide, so the work runs well after the 300 ms animation
        // ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((RelativeLayout) ResultAnimationCallback.this.activity.findViewById(R.id.result_top_layout)).setVisibility(View.GONE);
                ResultAnimationCallback.this.resultLayout.setVisibility(View.VISIBLE);
                ResultActivity resultActivity = ResultAnimationCallback.this.activity;
                String adScene = resultActivity.adScene;
                // A null scene logs nothing, and each known scene maps to its own show event. Any
                // other value is logged under a fallback event together with the scene string.
                if (adScene != null) {
                    switch (adScene) {
                        case "CLEAN_RESULT":
                            Analytics.logEvent("JUNK_NATIVESHOW");
                            break;
                        case "BOOST_RESULT":
                            Analytics.logEvent("BOOST_NATIVESHOW");
                            break;
                        case "BATTERY_RESULT":
                            Analytics.logEvent("BATTERY_NATIVESHOW");
                            break;
                        case "BIG_FILE_RESULT":
                            Analytics.logEvent("LARGE_NATIVESHOW");
                            break;
                        default:
                            Analytics.logEvent("NULL_RESULT_AD", resultActivity.adScene);
                            break;
                    }
                }
            }
        }, 2000L);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }
}
