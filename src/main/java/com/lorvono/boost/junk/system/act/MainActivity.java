/*
 * Runs the home screen. onCreate binds the views, sets the click handlers, resets some stored
 * flags, checks storage access and then starts the ad SDKs. onStart runs every time the screen
 * becomes visible. It refreshes the badges and the card highlights, and it may show at most one of
 * three prompts: the live wallpaper picker, the vivo notification dialog or a widget pin request.
 * Stored preference counters and dates limit how often these prompts appear. Each path that
 * confirms storage access calls either startScan or startWallpaperService, chosen by storageReady.
 * Results from child screens come back through onActivityResult and set the image counters. The
 * fields are public, and the activity itself is passed to every listener object it creates.
 */
package com.lorvono.boost.junk.system.act;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics.Analytics;

import com.applovin.sdk.AppLovinSdk;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.serv.NotiListenerService;
import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderFour;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderOne;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderThree;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderTwo;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.opensource.svgaplayer.SVGAImageView;

import app.util.AppStrings;

import app.clean.listeners.MainSizeListener;
import app.clean.listeners.MainScanListener;
import app.clean.listeners.AppLovinInitListener;
import app.clean.listeners.AdsInitCompleteListener;
import app.clean.listeners.ManageFilesPermissionHandler;
import app.clean.listeners.StorageSizeTask;
import app.clean.listeners.NotificationPermissionHandler;
import app.clean.listeners.ScanStartRunnable;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.JunkSizeListener;
import app.clean.listeners.MainStartClick;
import app.clean.listeners.HeaderClickListener;
import app.boost.battery.BatteryMonitor;
import app.boost.battery.JunkCleaner;
import app.boost.battery.DownloadScanTask;
import app.boost.battery.MemoryUtil;
import app.boost.battery.NotificationHelper;
import app.boost.battery.PrefUtil;
import app.dialog.RandomTipDialog;
import app.dialog.PermissionDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int NONE = 0x00;
    /**
     * Every path that grants storage access reads this flag: false runs startScan, true runs
     * startWallpaperService. onCreate sets it to false before checkStoragePermission runs.
     */
    public boolean storageReady;
    public SVGAImageView wallpaperAnimView;
    public TextView imageCountText, sizeCountText;

    public TextView summaryText;
    public Context context;
    public SVGAImageView mainAnimView;
    public LinearLayout junkLayout;
    public RelativeLayout boostLayout;
    public RelativeLayout batteryLayout;
    public RelativeLayout junkCleanLayout;
    public ImageView junkIcon, batteryIcon;
    public TextView junkLabel, batteryLabel, boostLabel;
    public TextView junkCountText, batteryValueText, boostValueText;
    public boolean junkScanning;
    public TextView junkSummaryText, cleanedHintText;
    public ImageView cleanedCheckIcon;
    public FrameLayout junkCardFrame;

    /**
     * onStart runs its fallback scan only while this is still 0L.
     */
    public long lastCheckTime;
    /**
     * startScan sets this first. onStart checks it so the scan already started by onCreate's
     * permission check is not started a second time.
     */
    public boolean scanStarted = false;

    /**
     * Starts the background work on WnApp's executor: storage usage and the download scan. It also
     * makes two JunkCleaner.loadImages calls, which differ only in their first boolean and report
     * to MainScanListener and MainSizeListener. Last, it picks the junk card's state from how old
     * LAST_JUNK_TIME is.
     */
    public final void startScan() {
        // This is set before any task is queued, so an onStart that follows sees a scan is already
        // running and skips its own startScan call.
        scanStarted = true;
        // 存储/内存使用
        TextView storageText = findViewById(R.id.tv_main_memory_in);
        WnApp.getInstance().executor.execute(new StorageSizeTask(this, storageText));
        JunkCleaner.getInstance().loadImages(new MainScanListener(this), true,false);
        JunkCleaner.getInstance().loadImages(new MainSizeListener(this), false,false);
        TextView junkSizeTv = findViewById(R.id.tv_size_junk_file);
        JunkCleaner fileScanner = JunkCleaner.getInstance();
        JunkSizeListener junkSizeListener = new JunkSizeListener(this, junkSizeTv);
        WnApp.getInstance().executor.execute(new DownloadScanTask(fileScanner, junkSizeListener));
        // 如果上次清理在五分钟以内，则直接展示已清理状态
        long lastJunkTime = PrefUtil.getWnLong(context, "LAST_JUNK_TIME");
        // Five minutes is 300000 ms. A clean stored 4 minutes ago gives 240000, which is not above
        // the limit, so showCleanedState runs. At 6 minutes (360000) ScanStartRunnable is queued
        // instead.
        boolean isJunkExpired = (System.currentTimeMillis() - lastJunkTime) > 5 * 60 * 1000L;
        if (isJunkExpired) {
            WnApp.getInstance().executor.execute(new ScanStartRunnable(this));
        } else {
            showCleanedState();
        }
    }

    /**
     * Checked before each dialog is shown, so no dialog is built for an activity that is finishing
     * or already destroyed.
     */
    public final boolean isActivityAlive() {
        return !(isFinishing() || isDestroyed());
    }

    /**
     * On Android 11 and above, this needs all-files access. With access it scans or offers the
     * wallpaper. Without it, it logs FILE_PERMI_OFF and shows a PermissionDialog that reports to
     * ManageFilesPermissionHandler. Below Android 11, it asks for WRITE_EXTERNAL_STORAGE at
     * runtime, and the answer arrives in onRequestPermissionsResult.
     */
    public final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                if (!storageReady) {
                    Analytics.logEvent("FILE_PERMI_ON");
                    startScan();
                } else {
                    startWallpaperService();
                }
            } else {
                Analytics.logEvent("FILE_PERMI_OFF");
                if (isActivityAlive()) {

                    PermissionDialog dialog = new PermissionDialog(context,true, true);
                    dialog.callback = new ManageFilesPermissionHandler(this);
                    dialog.show();
                }

            }
        } else {
            int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (res != PackageManager.PERMISSION_GRANTED) {
                // Request code 0x21 must match the check in onRequestPermissionsResult, or a grant
                // would never start the scan.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x21);
            } else {
                if (!storageReady) {
                    startScan();
                } else {
                    startWallpaperService();
                }
            }
        }
    }

    /**
     * Switches the junk card to its cleaned look: summary text, grey colours, hint shown, check
     * icon and count hidden, white background and clean icon. startScan calls it when the last
     * clean is under five minutes old, and onStart calls it again under the same time limit.
     */
    public final void showCleanedState() {
        junkSummaryText.setText(R.string.all_ready_cleaned_desp);
        AppStrings.setTextColor(context, R.color.lt_black_2, junkSummaryText);
        AppStrings.setTextColor(context, R.color.lt_black_2, cleanedHintText);
        cleanedHintText.setVisibility(View.VISIBLE);
        // onStart re-applies this state only while this icon is VISIBLE. Once it is hidden here,
        // later onStart calls skip the time check.
        cleanedCheckIcon.setVisibility(View.GONE);
        // 垃圾模块卡片背景
        junkCardFrame.setBackgroundResource(R.color.wn_bg_white);
        // 垃圾模块标题字体
        AppStrings.setTextColor(context, R.color.lt_black_2, junkLabel);
        // 清理完成后隐藏数字
        junkCountText.setVisibility(View.GONE);
        junkIcon.setImageResource(R.drawable.wn_home_ic_junk_clean);
    }

    public final void startWallpaperService() {
        // The picker opens only when no live wallpaper from this app is active, so calling this
        // again is harmless.
        if (WnLiveWallpaperService.isLiveWallpaperActive()) {
            return;
        }
        WnLiveWallpaperService.launchLiveWallpaperPicker(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The branches are tested in order. The first three match on request code alone, whatever
        // the resultCode. The image counters need RESULT_OK and non-null data.
        super.onActivityResult(requestCode, resultCode, data);

        // The 0x200 case applies only on Android 11 and above. On older systems a 0x200 result
        // matches no later branch and is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 0x200) {
            if (!Environment.isExternalStorageManager()) {
                Toast.makeText(this, R.string.permi_failed, Toast.LENGTH_SHORT).show();
            } else {
                if (!storageReady) {
                    startScan();
                } else {
                    startWallpaperService();
                }
            }
        } else if (requestCode == 0x203) {
            // vivo点击立即设置之后触发
            NotificationHelper helper = NotificationHelper.getInstance();
            // Checks the notification setting again after the settings screen returns. When it is
            // on, WnApp.onNotiPermissionGranted runs. Either outcome is logged.
            boolean permissionOn = helper.areNotificationsEnabled(MainActivity.this);
            if (permissionOn) {
                WnApp.getInstance().onNotiPermissionGranted();
                Analytics.logEvent("NOTI_PERMI_VIVO_ON");
            } else {
                Analytics.logEvent("NOTI_PERMI_VIVO_OFF");
            }
        } else if (requestCode == 0x204) {
            // If write access is now granted, the usual scan or wallpaper choice runs. If it is
            // still denied, nothing is shown.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (!storageReady) {
                    startScan();
                } else {
                    startWallpaperService();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0x201) {
                // Result of the useless-image entry started in onClick with 0x201. For example, 12
                // shows "12", and 0 hides the counter.
                int cleanImgCount = data.getIntExtra("clean_img_tag", 0);
                if (cleanImgCount == 0) {
                    imageCountText.setVisibility(View.GONE);
                } else {
                    imageCountText.setVisibility(View.VISIBLE);
                    imageCountText.setText(String.valueOf(cleanImgCount));
                }
            } else if (requestCode == 0x202) {
                // The 0x202 result reads the same key, but as a long byte size, formatted by
                // JunkCleaner.formatSizeWithBytes. Zero hides the counter.
                long cleanSize = data.getLongExtra("clean_img_tag", 0);
                if (cleanSize == 0) {
                    sizeCountText.setVisibility(View.GONE);
                } else {
                    sizeCountText.setVisibility(View.VISIBLE);
                    sizeCountText.setText(JunkCleaner.getInstance().formatSizeWithBytes(cleanSize));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is read straight from the wn_file preferences but written through
        // PrefUtil.putWnBoolean. Both must reach the same store, or every back press would show
        // the tip.
        SharedPreferences prefs = getSharedPreferences("wn_file", MODE_PRIVATE);
        // 首次返回时弹出提示弹窗，之后直接返回
        boolean exitFlag = prefs.getBoolean("PREF_EXIT_FLAG", false);
        // The first back press after onCreate shows the tip and sets the flag. The second press
        // leaves the screen. onCreate clears the flag, so each new instance shows the tip once.
        if (!exitFlag) {
            if(isActivityAlive()) {
                RandomTipDialog dialog = new RandomTipDialog(this);
                dialog.callback = new RandomTipHandler(this);
                dialog.show();
            }
            // The flag is set even when the activity is no longer alive and no dialog was shown,
            // so the next press always exits.
            PrefUtil.putWnBoolean(this, "PREF_EXIT_FLAG", true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Most branches only choose the intent, and the single startActivity at the end launches
        // it. An id that matches no branch leaves intent null, so nothing happens.
        Intent intent = null;

        int id = v.getId();

        // The junk card and the junk button both open JunkCleanActivity with the same event.
        if(id == R.id.btn_main_junk || id == R.id.ll_junk_geter_home) {
            intent = new Intent(context, JunkCleanActivity.class);
            Analytics.logEvent("MAIN_CLICK_JUNK");
        }
        else if(id == R.id.btn_main_boost) {
            intent = new Intent(context, BoostActivity.class);
            Analytics.logEvent("MAIN_PM_CLK");
        }
        else if(id == R.id.ll_battery_home) {
            intent = new Intent(context, BatteryActivity.class);
            Analytics.logEvent("MAIN_BAT_CLK");
        }
        else if(id == R.id.btn_main_wallpaper) {
            intent = new Intent(context, WidgetsActivity.class);
            Analytics.logEvent("MAIN_CLICK_WIDGET");
        }else if (id == R.id.ll_big_file_home) {
            //大文件
            intent = new Intent(context, BigFileCleanActivity.class);
            Analytics.logEvent("MAIN_CLICK_BIG");
        }else if (id == R.id.ll_noti_cleaner_home) {
            //通知栏清理
            intent = new Intent(context, NotiCleanActivity.class);
            Analytics.logEvent("MAIN_CLICK_NOTI");
        } else if (id == R.id.btn_main_image_cleaner) {
            //无用图片清理
            Intent intent1 = new Intent(context, ImageCleanActivity.class);
            intent1.putExtra("image_useless_tag",true);
            Analytics.logEvent("MAIN_CLICK_BIG");
            // Started for a result with 0x201, so onActivityResult can update imageCountText. It
            // returns early to skip the shared startActivity call.
            startActivityForResult(intent1,0x201);
            return;
        }else if (id == R.id.btn_main_image_full_cleaner) {
            //图片清理
            Intent intent1 = new Intent(context, ImageCleanActivity.class );
            Analytics.logEvent("MAIN_CLICK_WIDGET");
            // Code 0x202 sends the result to the sizeCountText branch of onActivityResult.
            startActivityForResult(intent1,0x202);
            return;
        }else if (id == R.id.ll_download_cleaner_home) {
            //下载
            Analytics.logEvent("MAIN_DOWN_LOAD");
            intent = new Intent(context, DownLoadActivity.class);
        }
        if(intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wn_activity_main);

        // context must be set before checkStoragePermission, because startScan and
        // showCleanedState pass it to PrefUtil and AppStrings.
        context = this;
        // Clears the back-press flag so this new instance shows the tip again on its first back
        // press.
        PrefUtil.putWnBoolean(this, "PREF_EXIT_FLAG", false);
        ImageView settingBtn = findViewById(R.id.iv_main_setting);
        settingBtn.setOnClickListener(new HeaderClickListener(this));
        // 动态壁纸
        wallpaperAnimView = findViewById(R.id.ll_main_wallpaper);
        wallpaperAnimView.setOnClickListener(new MainStartClick(this));
        LinearLayout mainBigClean = findViewById(R.id.ll_big_file_home);
        LinearLayout mainWallpaperBtn = findViewById(R.id.btn_main_wallpaper);
        LinearLayout mainUselessImg = findViewById(R.id.btn_main_image_cleaner);
        LinearLayout mainImgCleaner = findViewById(R.id.btn_main_image_full_cleaner);
        LinearLayout notiCleanerHome = findViewById(R.id.ll_noti_cleaner_home);
        LinearLayout downLoadCleaner = findViewById(R.id.ll_download_cleaner_home);
        imageCountText = findViewById(R.id.tv_img_clean_h);
        sizeCountText = findViewById(R.id.tv_size_clean_h);
        junkScanning = false;
        summaryText = findViewById(R.id.tv_main_detail);

        mainAnimView = findViewById(R.id.ll_home_anim);
        junkLayout = findViewById(R.id.ll_junk_geter_home);
        boostLayout = findViewById(R.id.btn_main_boost);
        batteryLayout = findViewById(R.id.ll_battery_home);
        junkCleanLayout = findViewById(R.id.btn_main_junk);
        batteryIcon = findViewById(R.id.iv_home_battery);
        junkIcon = findViewById(R.id.iv_home_junk);
        boostLabel = findViewById(R.id.tv_home_boost_label);
        batteryLabel = findViewById(R.id.tv_home_battery_label);
        junkLabel = findViewById(R.id.tv_home_junk_label);
        boostValueText = findViewById(R.id.tv_home_boost_value);
        batteryValueText = findViewById(R.id.tv_home_battery_value);
        junkCountText = findViewById(R.id.tv_home_junk_value);
        junkSummaryText = findViewById(R.id.tv_home_junk_summary);
        cleanedHintText = findViewById(R.id.tv_home_junk_cleaned);
        cleanedCheckIcon = findViewById(R.id.iv_home_junk_check);
        junkCardFrame = findViewById(R.id.ll_junk_icon_frame_home);
        junkLayout.setOnClickListener(this);
        boostLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        junkCleanLayout.setOnClickListener(this);
        mainBigClean.setOnClickListener(this);
        notiCleanerHome.setOnClickListener(this);
        mainUselessImg.setOnClickListener(this);
        mainImgCleaner.setOnClickListener(this);
        mainWallpaperBtn.setOnClickListener(this);
        downLoadCleaner.setOnClickListener(this);

        Analytics.playSvga(context, mainAnimView, "main.svga", -1);

        // Fills the main_internal_storage format with JunkCleaner's current storage usage.
        String format = String.format(getResources().getString(R.string.main_internal_storage), JunkCleaner.getInstance().getStorageUsage());
        summaryText.setText(format);

        Analytics.logEvent("act_main_create");

        // 相关初始化
        // 存储权限是否完成
        storageReady = false;

        PrefUtil.resetCleanedFlags();
        // 检查权限
        checkStoragePermission();

        // 初始化AppLovinSdk, admob, audience
        MobileAds.initialize(this, AdsInitCompleteListener.INSTANCE);
        AudienceNetworkAds.initialize(this);

        // The mediation provider is set on the SDK instance before initializeSdk starts it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // 启动 AppLovin
        AppLovinSdk.initializeSdk(this, AppLovinInitListener.INSTANCE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (0x21 == requestCode) {
            // An empty grantResults, as when the request is interrupted, counts as denied and
            // shows the failure toast.
            if ((grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, R.string.permi_failed, Toast.LENGTH_SHORT).show();
            } else {
                if (!storageReady) {
                    startScan();
                } else {
                    startWallpaperService();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.logEvent("act_main_start");
        // 小部件入口的小红点
        TextView boostContDot = findViewById(R.id.tv_main_widget_indicator);
        // 首次没点击展示小红点，否则不展示
        boolean clickedWidgetFlag = PrefUtil.getWnBoolean(this.context, "CLICKED_WIDGETS");
        // The widget red dot shows until CLICKED_WIDGETS is stored as true.
        if (!clickedWidgetFlag) {
            boostContDot.setVisibility(View.VISIBLE);
        } else {
            boostContDot.setVisibility(View.GONE);
        }

        // The time check runs again only while the check icon is still visible. The cleaned state
        // then applies if the last clean is under five minutes old.
        if (cleanedCheckIcon.getVisibility() == View.VISIBLE) {
            long lastJunkTime = PrefUtil.getWnLong(this.context, "LAST_JUNK_TIME");
            if (!((System.currentTimeMillis() - lastJunkTime) > 5 * 60 * 1000L)) {
                showCleanedState();
            }
        }

        // 动态壁纸设置，如果未开启动态壁纸，则展示，否则则不展示
        if (!WnLiveWallpaperService.isLiveWallpaperActive()) {
            wallpaperAnimView.setVisibility(View.VISIBLE);
        } else {
            wallpaperAnimView.setVisibility(View.GONE);
        }

        // 通知栏监听
        TextView notiRedDot = findViewById(R.id.tv_noti_cleaner_count);
        // 未点击过时展示小红点，否则展示消息数量
        boolean clickedNoti = PrefUtil.getWnBoolean(this.context, "CLICKED_NOTI");
        if (!clickedNoti) {
            notiRedDot.setVisibility(View.VISIBLE);
        } else {
            // 获取当前收集的消息数量
            long collectCount = NotiListenerService.collectedNotis.size();
            if (collectCount > 0) {
                notiRedDot.setVisibility(View.VISIBLE);
                notiRedDot.setText(String.valueOf(collectCount));
            } else {
                notiRedDot.setVisibility(View.GONE);
            }
        }

        // 声明 sdkVersion
        int sdkVersion = Build.VERSION.SDK_INT;
        // 声明保存状态下的清理次数状态
        int pref_cleaned_times = PrefUtil.getWnInt(this.context, "PREF_CLEANED_TIMES");
        // 清理次数+1
        pref_cleaned_times = pref_cleaned_times + 1;

        // 弹出动态壁纸
        boolean wpServiceFailed = WnLiveWallpaperService.isLiveWallpaperActive();
        boolean content = PrefUtil.getWnBoolean(this.context, "PREF_CLEANED_TIMES_FLAG");
        // Example: stored count 1 becomes 2, the flag is set and no live wallpaper is active, so
        // the picker opens. A stored 2 becomes 3, so this branch is skipped. wpServiceFailed holds
        // isLiveWallpaperActive.
        if (!wpServiceFailed && content && (pref_cleaned_times == 2 || pref_cleaned_times == 4 || pref_cleaned_times ==6)) {
            WnLiveWallpaperService.launchLiveWallpaperPicker(false);
        } else if ("vivo".equals(Build.MANUFACTURER.toLowerCase())
                && !NotificationHelper.getInstance().areNotificationsEnabled(this)) {
            // vivo 手机且通知栏权限未开启时，弹出权限请求
            // 通知栏是否弹出过
            boolean notiPopupFlag = PrefUtil.getWnBoolean(this.context, "PREF_NOTI_PERM_FLAG");
            boolean cleanedFlag = PrefUtil.getWnBoolean(this.context,"PREF_CLEANED_FLAG");
            // The dialog needs PREF_CLEANED_FLAG and no earlier prompt. The flag is stored before
            // the alive check, so if the activity is dying the dialog is never shown at all.
            if (!notiPopupFlag && cleanedFlag) {
                PrefUtil.putWnBoolean(this.context, "PREF_NOTI_PERM_FLAG", true);
                if(isActivityAlive()) {
                    PermissionDialog dialog = new PermissionDialog(this.context, false,false);
                    dialog.callback = new NotificationPermissionHandler(this);
                    dialog.show();
                    Analytics.logEvent("NOTI_PERMI_VIVO_POP");
                }
            }
        } else {
            boolean cleanedTimesPopFlag = PrefUtil.getWnBoolean(this.context, "PREF_CLEANED_TIMES_FLAG");
            // 获取是否弹出小部件
            boolean pref_can_show_widget = PrefUtil.getBooleanWithDefault(this.context, "can_show_widget",true);
            // 不允许弹出时，检查桌面上是否已有小部件
            if(!pref_can_show_widget) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
                // 检测当前桌面是否存在小部件
                int[] ids5 = appWidgetManager.getAppWidgetIds(new ComponentName(this.context, WnNewOneWidgetProviderFour.class));
                int[] ids3 = appWidgetManager.getAppWidgetIds(new ComponentName(this.context, WnNewOneWidgetProviderThree.class));

                int[] ids2 = appWidgetManager.getAppWidgetIds(new ComponentName(this.context, WnNewOneWidgetProviderTwo.class));
                int[] ids1 = appWidgetManager.getAppWidgetIds(new ComponentName(this.context, WnNewOneWidgetProviderOne.class));

                if (((ids1 != null && ids1.length != 0 ))
                        || ((ids2 != null && ids2.length != 0 ))
                        || ((ids3 != null && ids3.length != 0 ))
                        || ((ids5 != null && ids5.length != 0))) {
                    PrefUtil.putWnBoolean(this.context,"can_show_widget",false);
                } else {
                    // 重置成允许弹窗
                    PrefUtil.putWnBoolean(context,"can_show_widget",true);
                    pref_can_show_widget = true;
                    PrefUtil.putWnInt(this.context,"show_widget_times",0);
                    PrefUtil.putWnLong(this.context,"last_show_widget_time",0L);
                }
            }
            // Despite its name, this holds the total number of pin requests made, not a count for
            // today.
            int isPopedToday = PrefUtil.getWnInt(this.context,"show_widget_times");
            boolean popupToday = false;

            long aLong = PrefUtil.getWnLong(this.context,"last_show_widget_time");
            // Once a timestamp is stored or the count is above 3, a prompt is allowed only on a
            // different calendar day. With no timestamp and at most 3 requests, it is allowed at
            // once.
            if ((aLong != 0) || isPopedToday > 3) {
                long l = System.currentTimeMillis();
                try {
                    // 获取当前时间和上次的时间
                    Calendar now = Calendar.getInstance();
                    Calendar last = Calendar.getInstance();
                    SimpleDateFormat nowFMT = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat lastFMT = new SimpleDateFormat("yyyy-MM-dd");
                    // Formatting and then parsing as yyyy-MM-dd drops the time of day. The era,
                    // year and day-of-year comparison then works on whole local dates.
                    String nowDate = nowFMT.format(l);
                    String lastDate = lastFMT.format(aLong);
                    Date nowInfo = nowFMT.parse(nowDate);
                    Date lastInfo = lastFMT.parse(lastDate);
                    now.setTime(nowInfo);
                    last.setTime(lastInfo);
                    //如果日期为同一天，则认为是今日弹窗过
                    boolean onTheDay = ((now.get(Calendar.ERA) == last.get(Calendar.ERA))
                            && (now.get(Calendar.YEAR) == last.get(Calendar.YEAR))
                            && (now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)));
                    if(!onTheDay) {
                        //不是今日弹窗过！继续弹窗
                        popupToday = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A date that fails to parse counts as a new day, so the prompt is still
                    // allowed.
                    popupToday = true;
                }
            } else {
                //第一次 最后一次弹窗为0，直接弹
                popupToday = true;
            }
            // All four conditions must hold. A total of 8 requests stops prompts for good, unless
            // the no-widget check above resets the count.
            if (cleanedTimesPopFlag && pref_can_show_widget && isPopedToday < 8 && popupToday) {
                // 满足条件时请求添加小部件
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    //4个小部件轮流弹
                    int isPopedTimes = PrefUtil.getWnInt(this.context,"show_widget_times");
                    // The count picks the provider in turn: 0 gives One, 1 gives Two, 2 gives
                    // Three, 3 gives Four, and 4 gives One again. A count that is not negative
                    // never reaches default.
                    int iq = isPopedTimes % 4;
                    ComponentName cn = null;
                    AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(MainActivity.this);

                    switch (iq) {
                        case 0:
                            cn = new ComponentName(MainActivity.this, WnNewOneWidgetProviderOne.class);
                            break;
                        case 1:
                            cn = new ComponentName(MainActivity.this, WnNewOneWidgetProviderTwo.class);
                            break;
                        case 2:
                            cn = new ComponentName(MainActivity.this, WnNewOneWidgetProviderThree.class);
                            break;
                        case 3:
                            cn = new ComponentName(MainActivity.this, WnNewOneWidgetProviderFour.class);
                            break;
                        default:
                            break;
                    }

                    int flag;
                    // From Android 12 a PendingIntent must state whether it can be changed, so it
                    // is marked immutable there. Older versions use FLAG_UPDATE_CURRENT.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        flag = PendingIntent.FLAG_IMMUTABLE;
                    } else {
                        flag = PendingIntent.FLAG_UPDATE_CURRENT;
                    }

                    if (cn != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent pinnedWidgetCallbackIntent = new Intent(MainActivity.this, WidgetsActivity.AddWidgetBoadCast.class);
                        PendingIntent successCallback = PendingIntent.getBroadcast(MainActivity.this, 111,
                                pinnedWidgetCallbackIntent, flag);
                        try {
                            // A failed pin request is only printed, and the attempt still counts
                            // below.
                            mAppWidgetManager.requestPinAppWidget(cn, null, successCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The count grows only when a request was actually made. Example: requests
                        // at counts 0 to 3 can all happen on the first day. The one that brings
                        // the count to 4 stores a timestamp, so counts 4 to 7 then allow one
                        // request per calendar day.
                        PrefUtil.putWnInt(this.context,"show_widget_times", ++isPopedTimes);
                        if(isPopedTimes > 3) {
                            PrefUtil.putWnLong(this.context,"last_show_widget_time",System.currentTimeMillis());
                        }
                    }
                }
            }
        }

        // Fallback for access granted outside this screen, for example in system settings. It
        // starts the scan once access is present and no scan has begun.
        if (lastCheckTime == 0L) {
            // 防止执行重复
            if(!scanStarted) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 表明Android 11获取了存储权限
                    if (Environment.isExternalStorageManager()) {
                        startScan();
                    }
                } else {
                    int readCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (PackageManager.PERMISSION_GRANTED == readCheck) {
                        startScan();
                    }
                }
            }
        }

        // Both prompt checks above read the flag before it is cleared here. So the saved counter
        // counts only starts that follow a set flag, and the next prompt needs the flag set again.
        if(PrefUtil.getWnBoolean(this.context, "PREF_CLEANED_TIMES_FLAG")) {
            // 更新 PREF_CLEANED_TIMES，并重置标志
            PrefUtil.putWnInt(this.context, "PREF_CLEANED_TIMES", pref_cleaned_times);
            PrefUtil.putWnBoolean(this.context, "PREF_CLEANED_TIMES_FLAG", false);
        }

        // 加速卡片：距上次加速超过30分钟时随机高亮
        NotificationHelper boostHelper = NotificationHelper.getInstance();
        // The boost time is read through the WnApp instance, and the battery time below through
        // this activity.
        long lastBoostTime = PrefUtil.getWnLong(WnApp.getInstance(), "LAST_BOOST_TIME");
        boolean boostExpired = System.currentTimeMillis() - lastBoostTime > 30 * 60 * 1000L;
        // The boost card is highlighted only when AppStrings.randomInt(2) returns 0 and the last
        // boost is over 30 minutes old (1800000 ms).
        boolean showBoost = AppStrings.randomInt(2) == 0 && boostExpired;
        // The choice is stored on the NotificationHelper singleton and read again below. Because
        // of this, the boost and battery cards are never highlighted together here.
        boostHelper.showBoostCard = showBoost;
        if (showBoost) {
            AppStrings.setTextColor(this.context, R.color.home_highlight, boostLabel);
            boostValueText.setText(String.valueOf(MemoryUtil.getInstance().getUsedPercent()));
            boostValueText.setVisibility(View.VISIBLE);
        } else {
            AppStrings.setTextColor(this.context, R.color.lt_black_2, boostLabel);
            boostValueText.setVisibility(View.GONE);
        }

        // 电池卡片：加速卡片未高亮且距上次优化超过30分钟时高亮
        NotificationHelper batteryHelper = NotificationHelper.getInstance();
        long lastBatteryTime = PrefUtil.getWnLong(this, "LAST_BATTERY_TIME");
        boolean batteryExpired = System.currentTimeMillis() - lastBatteryTime > 30 * 60 * 1000L;
        // Example: boost not highlighted and the last battery action 40 minutes ago (2400000 ms,
        // over 1800000). Then the battery card shows its capacity, such as "85%", with the warning
        // icon.
        if (!batteryHelper.showBoostCard && batteryExpired) {
            AppStrings.setTextColor(this.context, R.color.home_highlight, batteryLabel);
            batteryValueText.setText(BatteryMonitor.getInstance().getBatteryCapacity() + "%");
            batteryIcon.setImageResource(R.drawable.wn_home_ic_battery_warn);
            batteryValueText.setVisibility(View.VISIBLE);
        } else {
            AppStrings.setTextColor(this.context, R.color.lt_black_2, batteryLabel);
            batteryValueText.setVisibility(View.GONE);
            batteryIcon.setImageResource(R.drawable.wn_home_ic_battery);
        }
    }

    /**
     * The tip dialog's callback; its two buttons reach this screen through activity.
     */
    public static final class RandomTipHandler implements RandomTipDialog.RandomTipCallback {
        /**
         * Set once from onBackPressed, pointing to the instance that shows the tip dialog.
         */
        public final MainActivity activity;

        public RandomTipHandler(MainActivity activity) {
            this.activity = activity;
        }
    }
}
