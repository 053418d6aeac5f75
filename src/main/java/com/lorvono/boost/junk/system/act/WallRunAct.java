/*
 * Window that places itself near a vertical position passed in the "mRectTop" float extra and
 * plays "run_boost.svga" with a WallRunSvgaCallback attached. The window is sized to wrap its
 * content. Its y offset is the extra plus R.dimen.q3 minus the status bar height, and its
 * horizontal anchoring depends on whether the default language is Arabic.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import app.analytics.Analytics;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.WallRunSvgaCallback;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class WallRunAct extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yx);
        float f = getIntent().getFloatExtra("mRectTop", 0);
        // 获取状态栏高度
        int resource = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = -1;
        // If the platform resource is not found, statusBarHeight stays -1, so the subtraction
        // below moves the window down by one pixel instead.
        if (resource != 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resource);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        String language = Locale.getDefault().getLanguage();
        // For Arabic the gravity is TOP only, so x counts from the left: the full real screen
        // width from getRealMetrics minus R.dimen.t. Other languages anchor to the top end and
        // keep the default x.
        if (language.trim().equals("ar")) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) WnApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
            int widthPixels = dm.widthPixels;
            attributes.gravity = Gravity.TOP;
            attributes.x = (int) (widthPixels - getResources().getDimension(R.dimen.t));


        } else {
            attributes.gravity = Gravity.TOP | Gravity.END;
        }
        // The sum is truncated to int before the status bar height is taken off. For example,
        // 300.0 plus 40.0 minus 72 gives 268.
        attributes.y = (int) (f + getResources().getDimension(R.dimen.q3)) - statusBarHeight;
        getWindow().setAttributes(attributes);

        SVGAImageView imageView = findViewById(R.id.a8h);
        imageView.setCallback(new WallRunSvgaCallback(this));

        Analytics.playSvga(this, imageView, "run_boost.svga", 1);
    }

}
