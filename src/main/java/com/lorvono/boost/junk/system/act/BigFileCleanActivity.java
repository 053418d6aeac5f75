/*
 * Scans storage for large files and, once cleaning finishes, shows a success animation before
 * moving to ResultActivity. onCreate first gets storage access: all-files access from Android 11
 * (API 30) onward, and the runtime write permission below that. Each route that succeeds ends in
 * startScan, and each refusal finishes the activity. The scan runs on the app executor and reports
 * back through BigFileScanCallback. collectSelected records selectedSize, which then travels to
 * showCleanResult and the result intent. The static destroyedFlag is shared by every instance and
 * stops delayed ad and animation callbacks from navigating after onDestroy.
 */
package com.lorvono.boost.junk.system.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.opensource.svgaplayer.SVGAImageView;

import app.analytics.Analytics;

import com.opensource.svgaplayer.SVGACallback;

import app.ads.AdManager;
import app.ads.NativeAdManager;
import app.boost.battery.JunkCleaner;
import app.boost.battery.LargeFileScanTask;
import app.boost.battery.PrefUtil;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.BigFileAnimTask;
import app.clean.listeners.BigFileClickListener;
import app.clean.listeners.BigFileResultCallback;
import app.clean.listeners.BigFileScanCallback;
import app.data.JunkAdapter;
import app.data.JunkItem;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class BigFileCleanActivity extends BaseActivity {

    /**
     * Static, so its value is shared by all instances. It is reset in onCreate and set in
     * onDestroy, and it is checked before showing an interstitial or opening the result page.
     */
    public static boolean destroyedFlag;

    public SVGAImageView scanAnimView;
    public SVGAImageView cleanAnimView;
    public SVGAImageView resultAnimView;
    public ViewFlipper contentFlipper;
    public List<JunkItem> fileItems;
    public JunkAdapter fileAdapter;
    public TextView titleText;
    public TextView hintText;
    public ImageView checkIcon;

    public boolean fromNotification = false;
    /**
     * Byte total of the checked items, written by collectSelected and read by showCleanResult and
     * openResultPage.
     */
    public long selectedSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigfile_activity);

        destroyedFlag = false;
        scanAnimView =  findViewById(R.id.scan);
        contentFlipper = findViewById(R.id.content);
        ImageView backButton = findViewById(R.id.navi_back_btn);
        backButton.setOnClickListener(new BigFileClickListener(this));
        checkIcon = findViewById(R.id.check_all_btn);

        Analytics.logEvent("act_large_create");
        // Android 11 and later need all-files access through a settings screen, which reports back
        // in onActivityResult with code 512. Older versions request the runtime permission with
        // code 33, which is handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                showPermissionDialog(true);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33);
            } else {
                startScan();
            }
        }
        // Either extra marks the launch as coming from a notification, and this flag is forwarded
        // to ResultActivity under noti_tag.
        if (getIntent().getBooleanExtra("noti_tag", false)) {
            Analytics.logEvent("NOTBAR_CLICK", "big_file");
            fromNotification = true;
        }

        if (getIntent().getBooleanExtra("noti_tag_other", false)) {
            fromNotification = true;
        }
    }

    /**
     * Reached once storage access is available, whether from onCreate, the permission result or
     * the settings return.
     */
    public final void startScan() {
        // 预加载结果页和页量结果页广告
        AdManager.getInstance().showInterstitial(this, "BIG_FILE_INTER", false, null);
        NativeAdManager.getInstance().showNative(this, "BIG_FILE_RESULT", null, null);
        Analytics.logEvent("LARGE_START");
        JunkCleaner junkCleaner = JunkCleaner.getInstance();
        BigFileScanCallback scanCallback = new BigFileScanCallback(this);
        // the scan runs on the app's background executor
        WnApp.getInstance().executor.execute(new LargeFileScanTask(junkCleaner, scanCallback));
        Analytics.playSvga(this, scanAnimView, "large_file_scan.svga", -1);
    }

    /**
     * Resets selectedSize, then adds up the sizes of the checked items while collecting their
     * names. For example, items of 10, 20 and 30 bytes with the first and third checked return two
     * names and leave selectedSize at 40. An empty or all-unchecked list returns an empty list and
     * leaves 0.
     */
    public final ArrayList<String> collectSelected(List<JunkItem> fileItems) {
        selectedSize = 0;
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (JunkItem item : fileItems) {
            if (item.checked) {
                selectedPaths.add(item.name);
                selectedSize += item.size;
            }
        }
        return selectedPaths;
    }

    /**
     * Whichever ad outcome occurs, the flow only moves on through the callback below, so the
     * result page opens once the ad is closed, missing, or fails to show.
     */
    public final void showInterstitial() {
        if(destroyedFlag){
            return;
        }
        Analytics.logEvent("CLEAN_LOAD_INTER");
        // Both close and onNoCache go on to openResultPage, so the flow continues whether or not
        // the ad appears.
        AdManager.getInstance().showInterstitial(BigFileCleanActivity.this, "BIG_FILE_INTER", true, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onShown() {
                Analytics.logEvent("LARGE_INTERSHOW");
            }

            @Override
            public void close() {
                // 大文件：close跳转结果页
                openResultPage();
            }

            @Override
            public void onNoCache() {
                Analytics.logEvent("CLEAN_LOAD_INTER_NO");
                // 大文件：error跳转结果页
                openResultPage();
            }

            @Override
            public void onCached() {
                Analytics.logEvent("CLEAN_LOAD_CHA");
            }

            @Override
            public void onLoadFailed() {
            }

            // A failed show is handled like a close, so the user is not left on this page.
            @Override
            public void onShowFailed() {
                openResultPage();
            }
        });
    }

    /**
     * Saves the time of this clean, then passes result type 4, the notification flag and the
     * cleaned byte count to ResultActivity. It finishes this activity so that pressing back does
     * not return here.
     */
    public final void openResultPage() {
        if(destroyedFlag) {
            return;
        }
        PrefUtil.putWnLong(this, "LAST_BIG_FILE_TIME", System.currentTimeMillis());
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("result_tag", 4);
        intent.putExtra("noti_tag", fromNotification);
        intent.putExtra("clean_size_tag", selectedSize);
        startActivity(intent);
        finish();
    }

    /**
     * When no clean animation view is set, the flipper is taken to still be on the scan page, so
     * it skips two pages here and, with the shared showNext below, advances three pages in all.
     * Otherwise it advances one page.
     */
    public final void showCleanResult(boolean directResult) {
        if (cleanAnimView != null) {
            cleanAnimView.setClearsAfterStop(true);
            cleanAnimView.stopAnimation();
        } else {
            scanAnimView.setClearsAfterStop(true);
            scanAnimView.stopAnimation();
            contentFlipper.showNext();
            contentFlipper.showNext();
        }
        contentFlipper.showNext();

        resultAnimView = findViewById(R.id.result);
        TextView title = findViewById(R.id.title);
        TextView hintText = findViewById(R.id.hint_text);
        String outSize = getResources().getString(R.string.result_hint);

        // A zero size is shown as the literal "0KB" and is not passed through formatSize.
        hintText.setText(selectedSize != 0 ? String.format(outSize, JunkCleaner.getInstance().formatSize(selectedSize)) : String.format(outSize, "0KB"));
        hintText.setVisibility(View.VISIBLE);
        // Defaults to true, so the larger title size and the extra ad animation are used on the
        // first run. The key is then set to false so that later runs take the other branch.
        boolean firstShow = getSharedPreferences("wn_file", Context.MODE_PRIVATE).getBoolean("NOW_FIRST_SHOW_ADMOB", true);
        if (firstShow) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            PrefUtil.putWnBoolean(WnApp.getInstance(), "NOW_FIRST_SHOW_ADMOB", false);
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_50));
        }
        Analytics.playSvga(this, resultAnimView, "clean_ok.svga", 1);
        new Handler(Looper.getMainLooper()).postDelayed(new BigFileAnimTask(this, hintText, title), 400);

        resultAnimView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Result页展示完清理成功动画后
                PrefUtil.putWnBoolean(BigFileCleanActivity.this, "PREF_EXIT_FLAG", true);
                PrefUtil.putWnBoolean(BigFileCleanActivity.this, "PREF_CLEANED_FLAG", true);
                PrefUtil.putWnBoolean(BigFileCleanActivity.this, "PREF_CLEANED_BIGFILE_FLAG", true);
                PrefUtil.putWnBoolean(BigFileCleanActivity.this, "PREF_CLEANED_TIMES_FLAG", true);

                // The first run plays a second animation, and BigFileResultCallback continues from
                // there with the same directResult. Later runs go straight to the result page, or
                // to the interstitial when directResult is false.
                if (firstShow) {
                    resultAnimView.clearAnimation();
                    resultAnimView.setCallback(new BigFileResultCallback(BigFileCleanActivity.this, directResult));
                    Analytics.playSvga(BigFileCleanActivity.this, resultAnimView, "clean_ok_ads.svga", 1);
                } else {
                    if (directResult) {
                        openResultPage();
                    } else {
                        showInterstitial();
                    }
                }
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that any ad or animation callback arriving afterwards sees
        // the flag and returns without starting ResultActivity.
        destroyedFlag = true;
        if(resultAnimView !=null){
            resultAnimView.stopAnimation(true);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the code 33 request from onCreate. If the permission is granted the scan
        // starts. An empty result toasts and finishes. If rationale is not to be shown, the dialog
        // sends the user to the app settings screen. Any other refusal toasts and finishes.
        if (33 == requestCode) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else if (permissions.length == 0 || TextUtils.isEmpty(permissions[0])) {
                Toast.makeText(BigFileCleanActivity.this, R.string.sw,
                        Toast.LENGTH_SHORT).show();
                finish();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                showPermissionDialog(false);
            } else {
                Toast.makeText(BigFileCleanActivity.this, R.string.sw,
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 512 returns from the all-files settings page and 516 from the app details page. Each one
        // checks the permission again and scans only if it is now granted, and any other request
        // code finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 512) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                finish();
            }
        } else if (requestCode == 516) {
            if (ContextCompat.checkSelfPermission(BigFileCleanActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * fromAll chooses between the all-files access settings page, which returns code 512, and the
     * app details page, which returns code 516. The check at the top avoids showing a dialog on an
     * activity that is finishing or destroyed.
     */
    public final void showPermissionDialog(boolean fromAll) {
        if (!isDestroyed() && !isFinishing()) {
            PermissionDialog dialog = new PermissionDialog(this, true, fromAll);
            dialog.callback = new PermissionDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    if (fromAll) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + BigFileCleanActivity.this.getPackageName()));
                            startActivityForResult(intent, 512);
                        } catch (Exception e) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivityForResult(intent, 512);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 516);
                    }
                }

                @Override
                public void onCancel() {
                    // Declining leaves the app without storage access, so the page closes rather
                    // than scanning.
                    finish();
                }
            };
            dialog.show();
        }
    }

    public final void showExitDialog() {
        if (!isDestroyed() && !isFinishing()) {
            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.callback = new ChoiceDialog.ChoiceDialogCallback() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onFinish() {
                    // Only this choice finishes the activity; cancelling just dismisses the dialog
                    // and stays on the page.
                    BigFileCleanActivity.this.finish();
                    dialog.dismiss();
                }
            };
            dialog.show();
        }
    }
}
