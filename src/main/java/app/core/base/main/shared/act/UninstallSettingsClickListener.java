package app.core.base.main.shared.act;

import android.view.View;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

/**
 * The centre popup's settings icon: opens the setting page of its type (2 uninstall, 3 install,
 * 1 charge).
 */
public class UninstallSettingsClickListener implements View.OnClickListener {
    public final CenterNotiActivity activity;
    public final int tag;

    public UninstallSettingsClickListener(CenterNotiActivity activity) {
        this(activity, 2);
    }

    public UninstallSettingsClickListener(CenterNotiActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        activity.openSettings(tag);
    }
}
