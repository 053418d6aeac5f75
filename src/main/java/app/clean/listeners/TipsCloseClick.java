/*
 * Click handler that hides the tips layout on the boost screen and stores IS_CLOSE_TIPS as true
 * through PrefUtil.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.boost.battery.PrefUtil;
import com.lorvono.boost.junk.system.act.BoostActivity;

public class TipsCloseClick implements View.OnClickListener {
    public final BoostActivity activity;
    public final RelativeLayout layout;

    public TipsCloseClick(BoostActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        PrefUtil.putWnBoolean(activity, "IS_CLOSE_TIPS", true);
    }
}
