/*
 * Gets storage access, scans downloads on the app's background executor, and shows a cleaned-size
 * summary with a one-shot animation before opening ResultActivity with result tag 8. On Android 11
 * and later it needs all-files access, granted through a settings screen. Earlier versions request
 * WRITE_EXTERNAL_STORAGE at runtime; a denial that cannot be asked again leads to the app-details
 * settings. Every refusal path finishes the activity. The static destroyed flag, cleared in
 * onCreate and set in onDestroy, guards showCleanDone and its animation callback. cleanedBytes is
 * both displayed and forwarded as the clean size.
 */
package com.lorvono.boost.junk.system.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics.Analytics;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;
import app.data.JunkGroup;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.DownloadButtonListener;
import app.clean.listeners.ScanResultCallback;
import app.boost.battery.DownloadScanTask;
import app.boost.battery.JunkCleaner;
import app.boost.battery.PrefUtil;
import com.opensource.svgaplayer.SVGAImageView;

import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; it keeps a late callback from driving a screen
     * that is gone.
     */
    public static boolean destroyed;
    public final List<JunkGroup> downloadItems = new ArrayList<>();
    public final List<String> filePaths = new ArrayList<>();
    public ViewFlipper viewFlipper;
    public TextView titleText;
    public TextView subtitleText;
    public SVGAImageView okAnimView;
    /**
     * Byte total formatted by JunkCleaner.formatSize for display, and forwarded as clean_size_tag.
     */
    public long cleanedBytes;

    /**
     * Returns with no effect once destroyed. Otherwise it advances the flipper to the done page
     * and fills the size text.
     */
    public final void showCleanDone() {
        if (destroyed) {
            return;
        }
        this.viewFlipper.showNext();
        okAnimView = findViewById(R.id.finish_ok_animate);
        TextView cleanedTxt = findViewById(R.id.scan_info);
        String template = getResources().getString(R.string.size_cleaned);
        String message;
        // Zero bypasses the formatter and uses the literal "0KB"; any other value, for example
        // 2048, goes through formatSize.
        if (cleanedBytes != 0L) {
            String formattedSize = JunkCleaner.getInstance().formatSize(cleanedBytes);
            message = String.format(template, formattedSize);
        } else {
            message = String.format(template, "0KB");
        }
        cleanedTxt.setText(message);
        cleanedTxt.setVisibility(View.VISIBLE);
        Analytics.playSvga(this, okAnimView, "clean_ok.svga", 1);
        okAnimView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percent) {}

            @Override
            public void onFinished() {
                PrefUtil.putWnBoolean(DownLoadActivity.this, "PREF_EXIT_FLAG", true);
                PrefUtil.putWnBoolean(DownLoadActivity.this, "PREF_CLEANED_FLAG", true);
                PrefUtil.putWnBoolean(DownLoadActivity.this, "PREF_CLEANED_DOWNLOAD_FLAG", true);
                PrefUtil.putWnBoolean(DownLoadActivity.this, "PREF_CLEANED_TIMES_FLAG", true);
                // The four flags are saved even after destroy; the timestamp and navigation only
                // happen while the activity is alive.
                if (destroyed) {
                    return;
                }
                PrefUtil.putWnLong(DownLoadActivity.this, "LAST_DOWN_LOAD_TIME", System.currentTimeMillis());
                Intent intent = new Intent(DownLoadActivity.this, ResultActivity.class);
                intent.putExtra("result_tag", 8);
                intent.putExtra("clean_size_tag", cleanedBytes);
                DownLoadActivity.this.startActivity(intent);
                DownLoadActivity.this.finish();
            }

            @Override
            public void onRepeat() {}
        });
    }

    /**
     * The start time is taken before the task is queued and handed to ScanResultCallback together
     * with this activity.
     */
    public final void startScan() {
        SVGAImageView scanAnim = findViewById(R.id.scan_animate);
        Analytics.playSvga(this, scanAnim, "down_load_scan.svga", -1);
        long start = System.currentTimeMillis();
        JunkCleaner fileScanner = JunkCleaner.getInstance();
        ScanResultCallback callback = new ScanResultCallback(this, start);
        WnApp.getInstance().executor.execute(new DownloadScanTask(fileScanner, callback));
    }

    public final void showExitDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.callback = new ChoiceDialog.ChoiceDialogCallback() {
            @Override
            public void onFinish() {
                DownLoadActivity.this.finish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        destroyed = false;
        ImageView backButton = findViewById(R.id.btn_left);
        backButton.setOnClickListener(new DownloadButtonListener(this));
        viewFlipper = findViewById(R.id.downloadFlipper);
        // Android 11 and later check all-files access; older versions check the runtime write
        // permission. The scan starts at once only when access is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                requestFileAccess(true);
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 33 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, permissions, 33);
        } else {
            startScan();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * onStart true opens the all-files access settings under request code 512. False opens this
     * app's details page under 516. Cancelling the dialog finishes the activity.
     */
    public final void requestFileAccess(boolean onStart) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        PermissionDialog dialog = new PermissionDialog(DownLoadActivity.this, true, onStart);
        dialog.callback = new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                if (onStart) {
                    // Tries the per-app screen with a package URI first; if that launch throws, it
                    // falls back to the general all-files access list with the same request code.
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + DownLoadActivity.this.getPackageName()));
                        DownLoadActivity.this.startActivityForResult(intent, 512);
                    } catch (Exception e) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        DownLoadActivity.this.startActivityForResult(intent, 512);
                    }
                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", DownLoadActivity.this.getPackageName(), null));
                    DownLoadActivity.this.startActivityForResult(intent, 516);
                }
            }

            @Override
            public void onCancel() {
                DownLoadActivity.this.finish();
            }
        };
        dialog.show();
    }

    /**
     * resultCode is ignored; access is checked again directly, since the user returns from
     * settings the same way whether or not access was granted. Any other request code, or 512
     * below Android 11, finishes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 512) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                finish();
            }
        } else if (requestCode == 516) {
            int granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (granted == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (33 == requestCode) {
            // A denial without a rationale to show leads to the settings dialog. A denial with
            // one, or with no permission named, shows a short toast and finishes.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (permissions.length != 0 && !TextUtils.isEmpty(permissions[0])) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                    if (!shouldShow) {
                        requestFileAccess(false);
                    } else {
                        Toast.makeText(this, R.string.permission_request_failed, 0).show();
                        finish();
                    }
                } else {
                    Toast.makeText(this, R.string.permission_request_failed, 0).show();
                    finish();
                }
            } else {
                startScan();
            }
        }
    }
}
