package app.core.base.main.shared.act;

import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

/**
 * The centre popup's go button: sends the centre heads-up's confirm broadcast for its type
 * (2 uninstall, 3 install, 1 charging), which opens the screen, then closes the popup.
 */
public class UninstallGoClickListener implements View.OnClickListener {
    public final CenterNotiActivity activity;
    public final int type;

    public UninstallGoClickListener(CenterNotiActivity activity) {
        this(activity, 2);
    }

    public UninstallGoClickListener(CenterNotiActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.sendBroadcast(new Intent("com.lorvono.boost.junk.system.CONFIRM_CENTER_NOTI")
                .setPackage(activity.getPackageName()).putExtra("center_noti", type));
        activity.finish();
    }
}
