/*
 * Shows a floating, full-width tip banner near the top of the screen for one of seven kinds
 * selected by fun. Both fun and size are read from a bundle under the noti_act_tag intent extra.
 * onCreate maps fun to an analytics event, an icon, a formatted tips text and a button label, then
 * passes fun to both the cancel and go listeners. A missing bundle or an unknown fun closes the
 * activity without wiring any view. The window passes outside touches through while consuming the
 * outside event itself.
 */
package com.lorvono.boost.junk.system.act;

import app.analytics.Analytics;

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
import app.core.base.main.shared.act.NotiCancelClickListener;
import app.core.base.main.shared.act.NotiGoClickListener;
import app.core.base.main.shared.helper.PopupManager;

import com.lorvono.boost.junk.system.R;

public class NotiActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        // Reports to the shared popup manager that a popup is on screen.
        PopupManager.getInstance().onPopupShown();

        // watch outside touches and let them pass through to windows behind
        getWindow().setFlags(262144,
                             262144);
        getWindow().setFlags(32,
                             32);

        Intent intent = getIntent();
        // Both values come from one nested bundle. If fun is absent, getInt yields 0, which lands
        // in the default case.
        Bundle bundle = intent.getBundleExtra(
                "noti_act_tag");
        if (bundle != null)
        {
            int fun = bundle.getInt(
                    "fun");
            String size = bundle.getString(
                    "size");
            // These defaults are overwritten by every case that reaches the views. tips stays null
            // only on the default path, which returns first.
            int res = R.mipmap.junk_clean_tips;
            String tips = null;
            int go_res = R.string.clean_now;

            // Analytics names do not follow fun numerically: fun 2 logs FULLSCN_3_POP and fun 3
            // logs FULLSCN_2_POP. For example, fun 4 with size "1.2 GB" shows the big-file icon,
            // the big_file_title text formatted with 1.2 GB, and the clean_now label.
            switch (fun)
            {
                case 1:
                    Analytics.logEvent("FULLSCN_1_POP",
                                 "act");
                    res = R.mipmap.boost_tips;
                    tips = String.format(getResources().getString(R.string.boost_title),
                                         size);
                    // Only fun 1 and fun 2 get their own button labels, go_now and saver_now.
                    // Every other case uses clean_now.
                    go_res = R.string.go_now;
                    break;
                case 2:
                    Analytics.logEvent("FULLSCN_3_POP",
                                 "act");
                    res = R.mipmap.clean_tips;
                    tips = String.format(getResources().getString(R.string.battery_title),
                                         size);
                    go_res = R.string.saver_now;
                    break;
                case 3:
                    Analytics.logEvent("FULLSCN_2_POP",
                                 "act");
                    res = R.mipmap.junk_clean_tips;
                    tips = String.format(getResources().getString(R.string.junk_clean_title),
                                         size);
                    go_res = R.string.clean_now;
                    break;
                case 4:
                    Analytics.logEvent("FULLSCN_4_POP",
                                 "act");
                    res = R.mipmap.big_file_tips;
                    tips = String.format(getResources().getString(R.string.big_file_title),
                                         size);
                    go_res = R.string.clean_now;
                    break;
                case 5:
                    Analytics.logEvent("FULLSCN_5_POP",
                                 "act");
                    // Funs 3, 5, 6 and 7 share the junk-clean icon. Funs 5 to 7 differ only in the
                    // tips string and the event name.
                    res = R.mipmap.junk_clean_tips;
                    tips = String.format(getResources().getString(R.string.fb_noti_title),
                                         size);
                    go_res = R.string.clean_now;
                    break;
                case 6:
                    Analytics.logEvent("FULLSCN_6_POP",
                                 "act");
                    res = R.mipmap.junk_clean_tips;
                    tips = String.format(getResources().getString(R.string.line_noti_title),
                                         size);
                    go_res = R.string.clean_now;
                    break;
                case 7:
                    Analytics.logEvent("FULLSCN_7_POP",
                                 "act");
                    res = R.mipmap.junk_clean_tips;
                    tips = String.format(getResources().getString(R.string.twi_noti_title),
                                         size);
                    go_res = R.string.clean_now;
                    break;
                default:
                    // Unknown values are logged with the value itself, for example FUN=9. The
                    // activity then finishes and returns before any view is looked up.
                    Analytics.logEvent("FULLSCN_ERROR_POP",
                                 "FUN=" + fun);
                    this.finish();
                    return;
            }

            TextView tv_noti_fun_tips = findViewById(R.id.tv_noti_fun_tips);
            ImageView iv_noti_fun = findViewById(R.id.iv_noti_fun);
            TextView tv_noti_go = findViewById(R.id.tv_noti_go);
            TextView tv_noti_cancel = findViewById(R.id.tv_noti_cancel);

            // size is inserted as given, with no color tag added here. Html.fromHtml still renders
            // whatever markup the formatted result holds.
            tv_noti_fun_tips.setText(Html.fromHtml(tips));
            iv_noti_fun.setImageResource(res);
            tv_noti_go.setText(go_res);

            // Both listeners receive fun, so a single class each serves all seven kinds.
            tv_noti_cancel.setOnClickListener(new NotiCancelClickListener(
                    this,
                    fun));

            tv_noti_go.setOnClickListener(new NotiGoClickListener(
                    this,
                    fun));
        }
        else
        {
            // Without the bundle nothing is shown, and the activity closes at once.
            this.finish();
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)decorView.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        float dimension = getResources().getDimension(R.dimen.noti_y);
        params.y = (int)dimension;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        getWindowManager().updateViewLayout(
                decorView,
                params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Consumes outside touches so they never reach the base handling. All other events are
        // passed to it unchanged.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
