/*
 * Shows a permission guide screen whose title includes the app's name, and closes through
 * PermissionCloseListener when its root layout is tapped. Once the window is attached, its layout
 * parameters are replaced so it fills the screen.
 */
package com.lorvono.boost.junk.system.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.PermissionCloseListener;

public class PermissionGuideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorvono.boost.junk.system.R.layout.act_permission_guide);

        LinearLayout layout = findViewById(com.lorvono.boost.junk.system.R.id.root);
        // The whole root layout is the tap target, so a tap anywhere on the guide reaches the
        // close listener.
        layout.setOnClickListener(new PermissionCloseListener(this));
        TextView permissionTitle = findViewById(com.lorvono.boost.junk.system.R.id.entry_text);

        // tip_permission_title needs one placeholder, the app's name.
        String titlePermission = String.format(getResources().getString(com.lorvono.boost.junk.system.R.string.tip_permission_title), getResources().getString(R.string.app_name));
        permissionTitle.setText(titlePermission);
    }

    // full-screen window anchored to the bottom center
    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        View view = window.getDecorView();
        // An activity's decor view carries WindowManager.LayoutParams, so the cast holds. The
        // changes below take effect only once updateViewLayout applies them.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindowManager().updateViewLayout(view, lp);
    }

}
