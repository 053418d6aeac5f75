package app.core.base.main.shared.act;

import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.NotiActivity;

/**
 * The popup's go button: sends the heads-up's confirm broadcast for the same feature, which opens
 * its screen, then closes the popup.
 */
public class NotiGoClickListener implements View.OnClickListener {
    public final NotiActivity activity;
    public final int fun;
    public final String action;

    public NotiGoClickListener(NotiActivity activity, int fun) {
        this(activity, fun, "com.lorvono.boost.junk.system.CONFIRM_NOTI");
    }

    public NotiGoClickListener(NotiActivity activity, int fun, String action) {
        this.activity = activity;
        this.fun = fun;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()).putExtra("full_noti_tag", fun));
        activity.finish();
    }
}
