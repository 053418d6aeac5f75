/*
 * Lets the user scan for and clean images in one of two modes, chosen by the image_useless_tag
 * extra: useless images or screenshots. onCreate first secures storage access, using all-files
 * access on API 30 and later and the write-external-storage runtime permission below that.
 * startScan runs only after a grant check succeeds, and each refusal path ends in finish or in a
 * dialog leading to a settings screen. The scan callback receives this activity, and the item list
 * and byte totals held in public fields feed updateSummary and updateCleanButton. Back returns a
 * result through finishWithResult once resultReady is true, and otherwise asks for confirmation
 * first.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.opensource.svgaplayer.SVGAImageView;
import com.safedk.android.utils.Logger;

import app.analytics.Analytics;
import app.boost.battery.JunkCleaner;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.ImageCleanToggleClick;
import app.clean.listeners.ImageHideClickListener;
import app.clean.listeners.ImageScanCallback;
import app.data.FileGroup;
import app.data.FileItem;
import app.data.FileListAdapter;
import app.data.GroupListAdapter;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

import com.lorvono.boost.junk.system.R;

public class ImageCleanActivity extends BaseActivity {
    public static final int RESULT_NONE = 0;
    /**
     * Request code for the app-details settings screen; when it returns, onActivityResult checks
     * the write permission again.
     */
    private static final int REQUEST_PERMISSION_SETTING = 0x204;
    /**
     * Request code for the all-files access screens; on API 30 and later its result is judged by
     * Environment.isExternalStorageManager.
     */
    private static final int REQUEST_ALL_FILES_PERMISSION = 512;
    /**
     * True for the useless-images mode, false for screenshots; set once from the launching intent
     * in onCreate and used for the title, analytics, the count string, the scan and the result.
     */
    public boolean uselessMode;
    public ViewFlipper viewFlipper;
    public TextView titleText;
    public ImageView backButton;
    public FrameLayout cleanButtonLayout;
    public ImageView helpIcon;
    public LinearLayout bottomBar;
    public RelativeLayout headerLayout;
    public TextView hintText;
    public ImageView selectIcon;
    public TextView sizeText;
    public TextView cleanText;
    public ImageView selectAllIcon;

    public final List<String> pathList = new ArrayList<>();
    public FileListAdapter imageAdapter;
    public GroupListAdapter groupAdapter;
    public List<FileItem> imageItems = new ArrayList<>();
    public List<FileGroup> imageGroups = new ArrayList<>();
    public SVGAImageView scanAnimView;
    public FrameLayout emptyLayout;
    public FrameLayout contentLayout;
    /**
     * Sum of every item's size in bytes, recomputed from imageItems by updateSummary.
     */
    public long totalSize;
    /**
     * Bytes currently selected for cleaning; updateSummary resets it to zero and updateCleanButton
     * shows it beside totalSize.
     */
    public long selectedSize;
    public boolean allSelected;

    /**
     * Starts false; while it is false, back opens the exit dialog instead of returning a result.
     */
    public boolean resultReady = false;

    public final void finishWithResult() {
        Intent result = new Intent();
        // The same key carries an int item count in useless mode but a long byte total otherwise,
        // so the caller must read it with the type that matches the mode it launched.
        if (this.uselessMode) result.putExtra("clean_img_tag", this.imageItems.size());
        else result.putExtra("clean_img_tag", this.totalSize);
        setResult(RESULT_OK, result);
        finish();
    }

    public final void updateSummary() {
        String format = this.uselessMode ? getResources().getString(R.string.useless_images_count)
                : getResources().getString(R.string.screenshots_count);
        TextView countText = findViewById(R.id.image_count_text);
        countText.setText(String.format(format, this.imageItems.size()));
        // Both totals restart at zero so repeated calls don't accumulate, and the selection is
        // cleared too, which is why the size line begins with 0B. For example, two items of 100
        // and 200 bytes give totalSize 300.
        this.totalSize = 0;
        this.selectedSize = 0;
        for (FileItem item : this.imageItems) {
            this.totalSize += item.size;
        }
        sizeText.setText("0B/" + JunkCleaner.getInstance().formatSizeWithBytes(totalSize));
    }

    // Groups consecutive items that share the same title.
    public final List<FileGroup> groupImages() {
        // Old groups are cleared first, and only adjacent equal titles merge, so titles A, A, B, A
        // yield three groups: A with two items, then B, then A with one. An empty imageItems
        // yields an empty list, and the returned list is the imageGroups field itself.
        this.imageGroups.clear();
        for (FileItem item : this.imageItems) {
            String path = item.title;
            if (imageGroups.isEmpty()) {
                FileGroup group = new FileGroup();
                group.title = path;
                group.items.add(item);
                this.imageGroups.add(group);
            } else {
                FileGroup lastGroup = (FileGroup) this.imageGroups.get(this.imageGroups.size() - 1);
                boolean isSameGroup = path.equals(lastGroup.title);
                if (isSameGroup) {
                    lastGroup.items.add(item);
                } else {
                    FileGroup group = new FileGroup();
                    group.title = path;
                    group.items.add(item);
                    this.imageGroups.add(group);
                }
            }
        }
        return imageGroups;
    }

    public final void updateSelectIcon() {
        if (allSelected) selectAllIcon.setImageResource(R.mipmap.ic_checked);
        else selectAllIcon.setImageResource(R.mipmap.ic_unchecked);
    }

    public final void updateCleanButton() {
        String baseText = getResources().getString(R.string.clean_images_action);
        // With 0 bytes selected the label gets no size suffix and is disabled, so cleaning can't
        // start on nothing; any positive size is appended in parentheses.
        if (this.selectedSize > 0) {
            String sizeString = JunkCleaner.getInstance().formatSizeWithBytes(selectedSize);
            baseText = baseText + "(" + sizeString + ")";
        }
        cleanText.setText(baseText);
        cleanText.setEnabled(selectedSize > 0);
        sizeText.setText(JunkCleaner.getInstance().formatSizeWithBytes(selectedSize) + "/"
                + JunkCleaner.getInstance().formatSizeWithBytes(totalSize));
    }

    public final void showExitDialog() {
        // Skips showing a dialog once the activity is going away.
        if (!isDestroyed() && !isFinishing()) {
            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.callback = new ChoiceDialog.ChoiceDialogCallback() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onFinish() {
                    // Confirming leaves without setting a result, unlike finishWithResult.
                    ImageCleanActivity.this.finish();
                    dialog.dismiss();
                }
            };
            dialog.show();
        }
    }

    public final void showPermissionDialog(boolean allFilesAccess) {
        if (!isDestroyed() && !isFinishing()) {
            PermissionDialog dialog = new PermissionDialog(this, true, allFilesAccess);
            dialog.callback = new PermissionDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // Uses the flag captured from the caller, so the same dialog serves both
                    // access paths.
                    if (allFilesAccess) {
                        // Opens the per-app all-files access screen for this package; if starting
                        // it throws, the general all-files access screen, without package data, is
                        // tried with the same request code.
                        try {
                            Intent allFilesIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                            allFilesIntent.setData(Uri.parse("package:" + getPackageName()));
                            safeStartActivityForResult(ImageCleanActivity.this, allFilesIntent, REQUEST_ALL_FILES_PERMISSION);
                        } catch (Exception e) {
                            Intent manageAllFilesIntent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            safeStartActivityForResult(ImageCleanActivity.this, manageAllFilesIntent, REQUEST_ALL_FILES_PERMISSION);
                        }
                    } else {
                        // Used when the runtime request can't be shown again; the app details
                        // screen is opened and its return is handled under
                        // REQUEST_PERMISSION_SETTING.
                        Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                        detailsIntent.setData(packageUri);
                        safeStartActivityForResult(ImageCleanActivity.this, detailsIntent, REQUEST_PERMISSION_SETTING);
                    }
                }

                @Override
                public void onCancel() {
                    // Declining closes the screen, since the scan never starts without storage
                    // access.
                    ImageCleanActivity.this.finish();
                }
            };
            dialog.show();
        }
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safeStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored silently, so no onActivityResult follows for that request.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final void startScan() {
        // The same animation view goes both to the player and to the scan callback.
        SVGAImageView animView = findViewById(R.id.image_scan_anim);
        Analytics.playSvga(this, animView, "image_scan.svga", -1);
        JunkCleaner.getInstance().loadImages(new ImageScanCallback(this, animView), uselessMode, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, including the all-files code below API 30, finishes the
        // activity.
        if (Build.VERSION.SDK_INT >= 30 && requestCode == REQUEST_ALL_FILES_PERMISSION) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // The permission is read again because the user may or may not have granted it on the
            // settings screen; 0 is PackageManager.PERMISSION_GRANTED.
            int permissionResult = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionResult == 0) {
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
        if (resultReady) finishWithResult();
        else showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_clean);
        // Defaults to the screenshots mode when the extra is absent.
        uselessMode = getIntent().getBooleanExtra("image_useless_tag", false);
        viewFlipper = findViewById(R.id.image_flipper);
        titleText = findViewById(R.id.image_title);
        backButton = findViewById(R.id.page_back);
        cleanButtonLayout = findViewById(R.id.image_preview_layout);
        helpIcon = findViewById(R.id.image_preview);
        backButton.setOnClickListener(new ImageCleanToggleClick(this));
        if (uselessMode) {
            titleText.setText(R.string.useless_images_title);
            Analytics.logEvent("IMG_USE_CRE");
        } else {
            titleText.setText(R.string.screenshots_title);
            Analytics.logEvent("SCREEN_CRE");
        }
        cleanButtonLayout.setOnClickListener(new ImageHideClickListener(this));
        // API 30 and later need all-files access rather than the write permission; without it the
        // dialog leads to the settings screen, and onActivityResult then scans or finishes.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                showPermissionDialog(true);
            }
        } else {
            int permissionResult = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionResult != 0) {
                // 0x21 is the request code matched in onRequestPermissionsResult, which starts the
                // scan on a grant.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0x21);
            } else {
                startScan();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (0x21 == requestCode) {
            // An empty grantResults counts as a denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else if (permissions.length != 0 && !TextUtils.isEmpty(permissions[0])) {
                // After a denial with no rationale due, the dialog sends the user to the app's
                // settings page; when a rationale is due, the activity shows a toast and closes
                // instead.
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!shouldShowRationale) showPermissionDialog(false);
                else {
                    Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                // Reached when the denial carries no permission name to check.
                Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
