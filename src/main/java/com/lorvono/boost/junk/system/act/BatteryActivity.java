/*
 * Shows a battery screen that runs a scanning animation and a four-second progress animation, then
 * fills in device, screen, storage and memory details. onCreate binds every view field, starts the
 * animations and ad requests, and records whether the page was opened from a notification or
 * widget. The static populateResult reads those bound fields, so it relies on onCreate having run
 * first. It also registers a BatteryStatusUpdater with the shared BatteryMonitor, and onDestroy
 * removes it again.
 */
package com.lorvono.boost.junk.system.act;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.analytics.Analytics;

import app.ads.AdManager;
import app.ads.NativeAdManager;
import app.boost.battery.BatteryMonitor;
import app.boost.battery.JunkCleaner;
import app.boost.battery.MemoryUtil;
import app.boost.battery.PrefUtil;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.BatteryCloseClickListener;
import app.clean.listeners.BatteryExitClickListener;
import app.clean.listeners.BatteryProgressListener;
import app.clean.listeners.BatteryScanClickListener;
import app.clean.listeners.BatteryStatusUpdater;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class BatteryActivity extends BaseActivity {
    public TextView levelText;         // 电量百分比
    public TextView temperatureText;   // 温度
    public TextView chargeTimeText;    // 充电时间
    public TextView voltageText;     // 电压
    public TextView lastScanTimeText;
    public TextView deviceModelText;   // 设备型号
    public TextView storageText;       // 存储空间
    public TextView healthText;
    public TextView statusText;
    public TextView technologyText;
    public TextView osVersionText;  // 操作系统版本
    public TextView screenResolutionText; // 屏幕分辨率
    public TextView screenSizeText; // 屏幕尺寸
    public TextView memoryText; // 内存信息
    public FrameLayout adLayout;
    public LinearLayout scanLayout;
    public ImageView batteryIcon;
    /**
     * Set to true when any one of the three intent extras checked at the end of onCreate is true;
     * it is never reset here.
     */
    public boolean fromShortcut = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_activity);

        Analytics.logEvent("BAT_SCAN_PAGE");
        scanLayout = findViewById(R.id.battery_scan);
        adLayout = findViewById(R.id.bat_ad_layout);

        ImageView closeButton = findViewById(R.id.battery_close);
        ImageView exitButton = findViewById(R.id.battery_exit);
        closeButton.setOnClickListener(new BatteryCloseClickListener(this));
        exitButton.setOnClickListener(new BatteryExitClickListener(this));

        SVGAImageView scanAnimView = findViewById(R.id.scan);
        Analytics.playSvga(this, scanAnimView, "battery_scan.svga", -1);

        ProgressBar progressBar = findViewById(R.id.pb);
        // Animates an integer from 0 to 100 over 4000 ms, and each step is passed to
        // BatteryProgressListener together with the progress bar.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new BatteryProgressListener(this, progressBar));
        animator.setDuration(4000);
        animator.start();

        batteryIcon = findViewById(R.id.icon);
        levelText = findViewById(R.id.result_level);
        temperatureText = findViewById(R.id.result_temperature);
        healthText = findViewById(R.id.result_health);
        statusText = findViewById(R.id.result_status);
        chargeTimeText = findViewById(R.id.result_charge_time);
        voltageText = findViewById(R.id.result_voltage);
        technologyText = findViewById(R.id.result_technology);
        lastScanTimeText = findViewById(R.id.result_last_scan_time);
        osVersionText = findViewById(R.id.os_version);
        deviceModelText = findViewById(R.id.device_model);
        screenResolutionText = findViewById(R.id.screen_resolution);
        screenSizeText = findViewById(R.id.screen_size);
        memoryText = findViewById(R.id.memory);
        storageText = findViewById(R.id.storage);

        Analytics.logEvent("CLEAN_PROLOAD");
        // Both ad calls are made while the scan animation is still running, before the result view
        // is shown.
        AdManager.getInstance().showInterstitial(this, "BATTERY_INTER", false, null);
        NativeAdManager.getInstance().showNative(this, "BATTERY_RESULT", null, null);

        if (getIntent().getBooleanExtra("noti_tag", false)) {
            Analytics.logEvent("NOTBAR_CLICK", "_battery");
            fromShortcut = true;
        }

        if (getIntent().getBooleanExtra("noti_tag_other", false)) {
            fromShortcut = true;
        }

        if (getIntent().getBooleanExtra("WIDGET_TAG", false)) {
            Analytics.logEvent("WIDG_SUC", "battery_CLICK");
            fromShortcut = true;
        }
    }

    /**
     * Switches from the scan layout to the result layout and fills in the static device details.
     * Every view field it touches must already be bound by onCreate, or it throws a
     * NullPointerException.
     */
    public static void populateResult(BatteryActivity activity) {
        Objects.requireNonNull(activity);
        Analytics.logEvent("BAT_INFO_PAGE");
        activity.scanLayout.setVisibility(View.GONE);
        activity.adLayout.setVisibility(View.VISIBLE);
        String osLabel = activity.getResources().getString(R.string.bs11);
        activity.osVersionText.setText(osLabel + " " + Build.VERSION.RELEASE);
        activity.deviceModelText.setText(Build.MODEL);
        long lastFullTime = PrefUtil.getWnLong(activity, "LAST_FULL_TIME");
        // A stored value of 0 means no full-charge time has been recorded, so the placeholder
        // string is shown instead of a formatted month/day hour:minute.
        if (lastFullTime != 0) {
            activity.lastScanTimeText.setText(new SimpleDateFormat("MM/dd HH:mm").format(new Date(lastFullTime)));
        } else {
            activity.lastScanTimeText.setText(R.string.bs18);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Pixels divided by dots per inch give the physical width and height, and the diagonal
        // comes from Pythagoras. For example, 1080*2340 at 400 dpi gives 2.7 and 5.85 inches,
        // which shows as "6.44 inch".
        double widthInches = (double) screenWidth / metrics.xdpi;
        double heightInches = (double) screenHeight / metrics.ydpi;
        double physicalSize = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        String formattedStorage = JunkCleaner.getInstance().formatFileSize(
                JunkCleaner.getInstance().getTotalStorage());
        String formattedMemory = JunkCleaner.getInstance().formatFileSize(
                MemoryUtil.getInstance().getTotalMemory());

        activity.screenResolutionText.setText(screenWidth + "*" + screenHeight);
        activity.screenSizeText.setText(String.format("%.2f", physicalSize) + " inch");
        activity.storageText.setText(formattedStorage);
        activity.memoryText.setText(formattedMemory);
        // The updater keeps a reference to this activity inside the monitor singleton, which is
        // why onDestroy clears the listener.
        BatteryMonitor.getInstance().setListener(new BatteryStatusUpdater(activity));
        activity.findViewById(R.id.rescan_txt).setOnClickListener(new BatteryScanClickListener(activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener releases the destroyed activity from the singleton and stops
        // further updates being sent to its views.
        BatteryMonitor.getInstance().setListener(null);
    }
}
