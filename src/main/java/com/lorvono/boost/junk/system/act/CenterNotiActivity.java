/*
 * Shows a floating, full-width popup centered on screen that reports an uninstall, an install or
 * charging. The kind comes from an int intent extra, and a size string comes from a second extra.
 * onCreate picks the icon, title, tips text, button label and a matching pair of go and settings
 * listeners for that kind, then wires a cancel listener shared by all kinds. The window lets
 * outside touches through while consuming them itself. openSettings opens the settings screen for
 * a given tag and closes the popup.
 */
package com.lorvono.boost.junk.system.act;

import app.analytics.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.clean.listeners.BaseActivity;
import app.core.base.main.shared.act.CenterNotiCancelClickListener;
import app.core.base.main.shared.act.ChargingGoClickListener;
import app.core.base.main.shared.act.ChargingSettingsClickListener;
import app.core.base.main.shared.act.InstallGoClickListener;
import app.core.base.main.shared.act.InstallSettingsClickListener;
import app.core.base.main.shared.act.UninstallGoClickListener;
import app.core.base.main.shared.act.UninstallSettingsClickListener;
import app.boost.battery.BatteryMonitor;
import app.core.base.main.shared.helper.PopupManager;

import com.lorvono.boost.junk.system.R;
import com.safedk.android.utils.Logger;

public class CenterNotiActivity extends BaseActivity
{
    /**
     * Selects the popup kind: 2 is uninstall and 3 is install. Anything else is treated as
     * charging, including the default 1 and the 0 left when there is no intent.
     */
    public int notiType;
    /**
     * Size text shown highlighted in the tips line, read as-is from the intent.
     */
    public String notiSize;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tells the shared popup manager that a popup is being shown, before the layout is
        // inflated.
        PopupManager.getInstance().onPopupShown();
        setContentView(R.layout.activity_center_noti);

        if (getIntent() != null)
        {
            // A missing extra yields 1, which falls into the charging branch below.
            notiType = getIntent().getIntExtra(
                    "center_noti",
                    1);
            notiSize = getIntent().getStringExtra(
                    "center_noti_size");
        }

        // watch outside touches and let them pass through to windows behind
        getWindow().setFlags(262144,
                             262144);
        getWindow().setFlags(32,
                             32);

        // Opening tag wrapped around notiSize in every branch. For notiSize "120 MB" the inserted
        // argument becomes <font color="#FF0000">120 MB</font>, which Html.fromHtml later renders
        // in red.
        String font = "<font color=\"#FF0000\">";

        ImageView iv_settings = findViewById(R.id.iv_settings);
        ImageView iv_noti_fun = findViewById(R.id.iv_noti_fun);
        TextView tv_noti_fun_title = findViewById(R.id.tv_noti_fun_title);
        TextView tv_noti_fun_tips = findViewById(R.id.tv_noti_fun_tips);
        TextView tv_noti_cancel = findViewById(R.id.tv_noti_cancel);
        TextView tv_noti_go = findViewById(R.id.tv_noti_go);
        // Placeholders only: every branch below assigns res, go_res, title and tips, so none of
        // these initial values reaches the views.
        int res = 0;
        int go_res = R.string.clean;
        String title = null;
        String tips = null;
        if (notiType == 2)
        {
            // Each kind logs its own analytics event with the act label as soon as it is chosen.
            Analytics.logEvent("UNINST_POP",
                         "act");
            res = R.mipmap.uninstall_noti;
            tips = String.format(getResources().getString(R.string.apk_uninstall_noti_tips),
                                 font + notiSize + "</font>");
            go_res = R.string.clean;
            title = getResources().getString(R.string.app_uninstalled);

            tv_noti_go.setOnClickListener(new UninstallGoClickListener(this));
            iv_settings.setOnClickListener(new UninstallSettingsClickListener(this));
        }
        else if (notiType == 3)
        {
            Analytics.logEvent("FULLSCN_INSTALL_POP",
                         "act");
            res = R.mipmap.install_noti;
            tips = String.format(getResources().getString(R.string.apk_install_noti_tips),
                                 font + notiSize + "</font>");
            go_res = R.string.clean;
            title = getResources().getString(R.string.new_app_installed);

            tv_noti_go.setOnClickListener(new InstallGoClickListener(this));
            iv_settings.setOnClickListener(new InstallSettingsClickListener(this));
        }
        else
        {
            Analytics.logEvent("BATTERY_POP",
                         "act");
            res = R.mipmap.charging_noti;
            tips = String.format(getResources().getString(R.string.charging_noti_tips),
                                 font + notiSize + "</font>");
            go_res = R.string.optimize;
            // The title embeds the current battery level with a percent sign, so a capacity of 85
            // gives 85%.
            title = String.format(getResources().getString(R.string.charging_noti_title),
                                  BatteryMonitor.getInstance().getBatteryCapacity() + "%");

            tv_noti_go.setOnClickListener(new ChargingGoClickListener(this));
            iv_settings.setOnClickListener(new ChargingSettingsClickListener(this));
        }

        iv_noti_fun.setImageResource(res);
        tv_noti_go.setText(go_res);

        tv_noti_fun_title.setText(title);
        // Tips go through Html.fromHtml so the font tag around the size takes effect, while the
        // title is set as plain text.
        tv_noti_fun_tips.setText(Html.fromHtml(tips));

        tv_noti_cancel.setOnClickListener(new CenterNotiCancelClickListener(this));
    }

    /**
     * Logs a fixed message first, so the message is written even when intent is null. In that case
     * nothing is started.
     */
    public static void startActivityLogged(Activity activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Opens SettingItemActivity with the given tag under the settings_tag extra, in a new task
     * that is cleared first, then finishes this popup.
     */
    public final void openSettings(int tag)
    {
        Intent intent = new Intent(
                this,
                SettingItemActivity.class);
        intent.putExtra(
                "settings_tag",
                tag);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityLogged(
                this,
                intent);
        CenterNotiActivity.this.finish();
    }

    @Override
    public void onAttachedToWindow()
    {
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)decorView.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindowManager().updateViewLayout(
                decorView,
                params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
