/*
 * Runs the junk-cleaning screen: it secures storage access, scans for junk, lets the user pick
 * what to clean, then plays the clean animations before opening ResultActivity. Access comes from
 * the all-files-access setting on Android 11 and later, or from the WRITE_EXTERNAL_STORAGE runtime
 * permission before that. Both lead to startScan, either straight away or through onActivityResult
 * or onRequestPermissionsResult. The scan reports back through JunkCleanScanner, which fills the
 * six junk lists and posts UI tasks. collectSelectedPaths turns the checked items into
 * selectedSize and the clean button label, and the completion flow reads selectedSize when it
 * builds the result Intent.
 */
package com.lorvono.boost.junk.system.act;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.opensource.svgaplayer.SVGAImageView;
import com.safedk.android.utils.Logger;

import app.clean.listeners.JunkSectionUpdater;
import app.clean.listeners.JunkCleanBackListener;
import app.clean.listeners.JunkCleanListener;
import app.clean.listeners.JunkCleanCallback;
import app.clean.listeners.ProgressAnimationListener;
import app.clean.listeners.FadeSwapRunnable;
import app.clean.listeners.JunkCleanClickListener;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.JunkListUpdater;
import app.clean.listeners.ProgressFinisher;
import app.clean.listeners.JunkCleanRevealTask;
import app.clean.listeners.JunkListSetupTask;
import app.clean.listeners.JunkSecondListSetupTask;
import app.clean.listeners.FormattedTextUpdate;
import app.ads.AdManager;
import app.ads.NativeAdManager;
import app.data.SimpleJunkAdapter;
import app.data.SimpleJunkItem;
import app.boost.battery.PrefUtil;
import app.boost.battery.JunkCleaner;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;
import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in public fields so the listener and task classes built with this activity
 * can read and change the junk lists, layouts and size totals.
 */
public class JunkCleanActivity extends BaseActivity {

    /**
     * A static flag, so one value is shared by every instance of this class. onCreate clears it
     * and onDestroy sets it, and the scan callbacks and the result navigation return early once it
     * is set.
     */
    public static boolean destroyed = false;

    public ViewFlipper viewFlipper;
    public SVGAImageView scanAnimView;
    public SVGAImageView cleanOkAnimView;

    public boolean adsShown = false;
    public boolean fromNotification = false;


    public List<SimpleJunkItem> firstJunkList;
    public List<SimpleJunkItem> secondJunkList;
    public List<SimpleJunkItem> thirdJunkList;
    public List<SimpleJunkItem> fourthJunkList;
    public List<SimpleJunkItem> fifthJunkList;
    public List<SimpleJunkItem> sixthJunkList;

    public RelativeLayout firstJunkLayout;
    public RelativeLayout secondJunkLayout;
    public RelativeLayout thirdJunkLayout;
    public RelativeLayout fourthJunkLayout;
    public RelativeLayout fifthJunkLayout;
    public RelativeLayout sixthJunkLayout;

    public TextView headerText;
    public TextView footerText;
    public TextView cleanButton;
    public TextView sizeValueText;
    public TextView sizeUnitText;

    /**
     * Running sum of every list passed to showJunkSize, so each call adds to the total shown in
     * the header.
     */
    public long totalJunkSize;
    /**
     * Byte total of the checked items, rebuilt from scratch on each collectSelectedPaths call and
     * passed to ResultActivity.
     */
    public long selectedSize;


    public boolean groupOneEnabled = true, groupTwoEnabled = true, groupThreeEnabled = true, groupFourEnabled = true, groupFiveEnabled = true, groupSixEnabled = true, groupSevenEnabled = true, groupEightEnabled = true, groupNineEnabled = true, groupTenEnabled = true, groupElevenEnabled = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_junk_clean);
        destroyed = false;
        Analytics.logEvent("act_junk_create");


        viewFlipper = findViewById(R.id.viewFlipper);
        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new JunkCleanBackListener(this));

        // From Android 11 on, broad file access depends on the all-files-access grant rather than
        // the runtime permission. Without it, showPermissionDialog(true) sends the user to that
        // setting under request code 512.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                showPermissionDialog(true);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 33 is the only code that onRequestPermissionsResult acts on.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33);
            } else {
                startScan();
            }
        }


        // Any of the three extras sets fromNotification, which openResultActivity forwards as
        // "noti_tag"; only two of them log an event.
        if (getIntent().getBooleanExtra("noti_tag", false)) {
            Analytics.logEvent("NOTBAR_CLICK", "junk_clean");
            fromNotification = true;
        }
        if (getIntent().getBooleanExtra("noti_tag_other", false)) {
            fromNotification = true;
        }
        if (getIntent().getBooleanExtra("WIDGET_TAG", false)) {
            Analytics.logEvent("WIDG_SUC", "junk_CLICK");
            fromNotification = true;
        }
    }


    public final void startScan() {
        // Requests the "CLEAN_INTER" interstitial and the "CLEAN_RESULT" native ad as the scan
        // begins; showCleanInterstitial later shows the same interstitial placement with a true
        // flag.
        AdManager.getInstance().showInterstitial(this, "CLEAN_INTER", false, null);
        NativeAdManager.getInstance().showNative(this, "CLEAN_RESULT", null, null);

        Analytics.logEvent("JUNK_START");

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView labelText      = findViewById(R.id.junkLabel);
        sizeValueText = findViewById(R.id.junksize);
        sizeUnitText  = findViewById(R.id.junksizeunit);
        cleanButton   = findViewById(R.id.clean_btn);

        Analytics.playSvga(this, findViewById(R.id.anim_view), "junk_scan.svga", -1);

        // The bar animates from 0 to 95 over 2000 ms, independent of real scan progress; the
        // scan's finish callback posts ProgressFinisher on the same bar.
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 95).setDuration(2000);
        progressAnim.addUpdateListener(new ProgressAnimationListener(progressBar));
        progressAnim.start();

        // The scanner holds the progress bar and label so its callbacks can update them.
        JunkCleaner.getInstance().scanJunk(
        new JunkCleanScanner(progressBar, labelText),
                true);


        // The click listener is bound only once a scan starts, so a user who refuses access never
        // gets a working clean button.
        cleanButton.setOnClickListener(new JunkCleanClickListener(this));
    }

    public final void bindAdapterListener(SimpleJunkAdapter adapter) {
        adapter.listener = new JunkCleanListener(this);
    }

    public final void showJunkSize(TextView header, RecyclerView recyclerView, List<SimpleJunkItem> items) {
        // Scrolling is turned off so each card's list sits inside the page's own scrolling instead
        // of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        long sizeSum = 0;
        for (SimpleJunkItem item : items) {
            sizeSum += item.size;
        }

        // Each call adds one list's sum to the running total. For example, lists of 3 MB and then
        // 2 MB leave totalJunkSize at 5 MB, while each card header shows only its own sum.
        totalJunkSize += sizeSum;

        String formatted = JunkCleaner.getInstance().formatSize(totalJunkSize);
        // The last two characters become the unit, so a string like "12.5MB" splits into "12.5"
        // and "MB". The formatted string must be at least two characters long, or substring
        // throws.
        sizeValueText.setText(formatted.substring(0, formatted.length() - 2));
        sizeUnitText.setText(formatted.substring(formatted.length() - 2));
        header.setText(JunkCleaner.getInstance().formatSize(sizeSum));
    }

    public final void showCleanCompleted(final boolean completed) {
        final LinearLayout headerBg = (LinearLayout) findViewById(R.id.juClean_anim_view);
        headerBg.setBackgroundResource(R.color.main_head_color);
        ((LinearLayout) findViewById(R.id.juClean_anim_view_1)).setBackgroundResource(R.drawable.shuffle_gradient);

        // When there is no scan animation to stop, the flipper moves one extra page, so it
        // advances two pages in all.
        if (scanAnimView != null) {
            scanAnimView.setClearsAfterStop(true);
            scanAnimView.stopAnimation();
        } else {
            viewFlipper.showNext();
        }

        viewFlipper.showNext();

        cleanOkAnimView = findViewById(R.id.clean_ok_anim_view);
        final TextView title = findViewById(R.id.junk_clean_completed);
        final TextView body  = findViewById(R.id.clean_result_text);
        String cleanedGb = getResources().getString(R.string.cleaned_garbage_successfully);
        // With nothing selected the message shows "0KB" rather than formatting a zero size.
        body.setText(selectedSize != 0
            ? String.format(cleanedGb, JunkCleaner.getInstance().formatSize(selectedSize))
            : String.format(cleanedGb, "0KB"));
        body.setVisibility(View.VISIBLE);

        // On the first run the ad animation plays after the clean animation
        final boolean firstShow = getSharedPreferences("wn_file", Context.MODE_PRIVATE)
            .getBoolean("NOW_FIRST_SHOW_ADMOB", true);
        // The first run clears the flag, so later runs take the else branch. The first run also
        // gets the smaller title size and, in onFinished, a second animation.
        if (firstShow) {
            PrefUtil.putWnBoolean(WnApp.getInstance(), "NOW_FIRST_SHOW_ADMOB", false);
            title.setTextSize(0, getResources().getDimension(R.dimen.dp64));
        } else {
            title.setTextSize(0, getResources().getDimension(R.dimen.dp128));
        }

        Analytics.playSvga(this, cleanOkAnimView, "clean_ok.svga", 1);

        // FadeSwapRunnable runs 400 ms after the clean animation starts, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(
            new FadeSwapRunnable(this, body, title), 400L);

        cleanOkAnimView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // All four flags are written on every finish, whichever branch follows.
                PrefUtil.putWnBoolean(JunkCleanActivity.this, "PREF_EXIT_FLAG", true);
                PrefUtil.putWnBoolean(JunkCleanActivity.this, "PREF_CLEANED_FLAG", true);
                PrefUtil.putWnBoolean(JunkCleanActivity.this, "PREF_CLEANED_JUNK_FLAG", true);
                PrefUtil.putWnBoolean(JunkCleanActivity.this, "PREF_CLEANED_TIMES_FLAG", true);
                // On the first run, a JunkCleanCallback that carries completed replaces this
                // callback, so the second animation's end decides what comes next. On later runs,
                // completed goes straight to the result screen and anything else shows the
                // interstitial first.
                if (firstShow) {
                    cleanOkAnimView.clearAnimation();
                    cleanOkAnimView.setCallback(new JunkCleanCallback(JunkCleanActivity.this, completed));
                    Analytics.playSvga(JunkCleanActivity.this, cleanOkAnimView, "clean_ok_ads.svga", 1);
                } else if (completed) {
                    openResultActivity();
                } else {
                    showCleanInterstitial();
                }
            }
            @Override public void onPause() {}
            @Override public void onStep(int frame, double percentage) {}
        });
    }

    /** Collects selected junk paths from all junk lists and updates the clean button. */
    public final List<String> collectSelectedPaths() {
        final List<String> selectedPaths = new ArrayList<>();
        final List<SimpleJunkItem> allJunk = new ArrayList<>();
        if (firstJunkList  != null) allJunk.addAll(firstJunkList);
        if (secondJunkList != null) allJunk.addAll(secondJunkList);
        if (thirdJunkList  != null) allJunk.addAll(thirdJunkList);
        if (fourthJunkList != null) allJunk.addAll(fourthJunkList);
        if (fifthJunkList  != null) allJunk.addAll(fifthJunkList);
        if (sixthJunkList  != null) allJunk.addAll(sixthJunkList);

        selectedSize = 0;
        for (SimpleJunkItem item : allJunk) {
            if (item != null && item.checked) {
                selectedPaths.add(item.name);
                // A checked item of size 0 counts as 1 byte, so selecting only empty items still
                // makes selectedSize positive and enables the button.
                selectedSize += item.size == 0 ? 1 : item.size;
            }
        }

        String btnText = getResources().getString(R.string.clean_now);
        if (selectedSize > 0) {
            btnText = btnText + "(" + JunkCleaner.getInstance().formatSize(selectedSize) + ")";
        }
        cleanButton.setText(btnText);
        // The button is disabled whenever nothing checked remains. The returned list holds the
        // item names, which serve as the paths to clean.
        cleanButton.setEnabled(selectedSize > 0);
        return selectedPaths;
    }

    public final void applySelection(List<SimpleJunkItem> items, boolean selected, SimpleJunkAdapter adapter) {
        // Null entries are recorded by position, so they are dropped from items while the others
        // get the new checked state.
        Integer index = 0;
        List<Integer> toRemove = new ArrayList<>();
        for (SimpleJunkItem item : items) {
            if (item != null) {
                item.checked = selected;
            } else {
                toRemove.add(index);
            }
            index = index + 1;
        }
        // Remove from the end so earlier removals do not shift later indices
        for (int i = toRemove.size() - 1; i >= 0; i--) {
            // intValue() makes this call remove(int), by position. Passing the Integer would call
            // remove(Object), which looks for an element equal to the number.
            items.remove(toRemove.get(i).intValue());
        }
        adapter.notifyDataSetChanged();
        // Recomputes selectedSize and the button text after the bulk change.
        collectSelectedPaths();
    }

    /**
     * Only close, onNoCache and onShowFailed move on to the result screen; the other callbacks do
     * nothing.
     */
    public final void showCleanInterstitial() {
        // Once the activity is destroyed, no interstitial is requested, so no callback can reopen
        // the flow.
        if (destroyed) return;
        AdManager.getInstance().showInterstitial(this, "CLEAN_INTER", true, new AdManager.InterstitialCallback() {
            @Override public void onShown() { Analytics.logEvent("JUNK_INTERSHOW"); }
            @Override public void close() {
                openResultActivity();
            }
            @Override public void onNoCache() {
                openResultActivity();
            }
            @Override public void onCached() {}
            @Override public void onLoaded() {}
            @Override public void onLoadFailed() {}
            @Override public void onShowFailed() {
                openResultActivity();
            }
        });
    }

    public final void openResultActivity() {
        if (destroyed) return;
        // The clean time is stored before leaving. clean_size_tag passes the current selectedSize,
        // so it must be computed before this call.
        PrefUtil.putWnLong(this, "LAST_JUNK_TIME", System.currentTimeMillis());
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("result_tag", 3);
        intent.putExtra("noti_tag", fromNotification);
        intent.putExtra("clean_size_tag", selectedSize);
        startActivityWithLog(this, intent);
        // Finishing here keeps Back on the result screen from returning to this one.
        finish();
    }

    public final void showExitDialog() {
        // A dialog on a finishing or destroyed activity could not be shown, so the call just
        // returns.
        if (isDestroyed() || isFinishing()) return;
        final ChoiceDialog exitDialog = new ChoiceDialog(this);
        exitDialog.callback = new ChoiceDialog.ChoiceDialogCallback() {
            @Override
            public void onCancel() { exitDialog.dismiss(); }
            @Override
            public void onFinish() { finish(); exitDialog.dismiss(); }
        };
        exitDialog.show();
    }

    public final void showPermissionDialog(final boolean isSdk30) {
        if (isDestroyed() || isFinishing()) return;
        PermissionDialog permissionDialog = new PermissionDialog(this, true, isSdk30);
        permissionDialog.callback = new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                // Before Android 11 the user is sent to the app's details page under request code
                // 516, where the storage permission can be granted by hand.
                if (!isSdk30) {
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResultWithLog(JunkCleanActivity.this, settingsIntent, 516);
                    return;
                }
                // Tries the settings action aimed at this package first. If starting it throws,
                // the general all-files-access screen opens instead, without package data, under
                // the same code 512.
                try {
                    Intent i = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    i.setData(Uri.parse("package:" + JunkCleanActivity.this.getPackageName()));
                    startActivityForResultWithLog(JunkCleanActivity.this, i, 512);
                } catch (Exception e) {
                    Intent i = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    startActivityForResultWithLog(JunkCleanActivity.this, i, 512);
                }
            }
            @Override
            public void onCancel() { finish(); }
        };
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 512 counts only on Android 11 and later. On older versions it falls through to the
        // final else and finishes, as does any code other than 516.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 512) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                finish();
            }
        } else if (requestCode == 516) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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
            // Zero is PackageManager.PERMISSION_GRANTED. An empty result array, which can happen
            // when the request is interrupted, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                if (permissions.length == 0 || TextUtils.isEmpty(permissions[0])) {
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionDialog(false);
                } else {
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                startScan();
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Passing true also clears the animation when it stops, before the activity is torn down.
        if (cleanOkAnimView != null) cleanOkAnimView.stopAnimation(true);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the confirmation dialog instead of finishing at once; only its onFinish
        // closes the screen.
        showExitDialog();
    }

    /**
     * Logs the call and then skips a null Intent instead of passing it to startActivity.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The same logging and null check, for calls that expect onActivityResult with requestCode.
     */
    public static void startActivityForResultWithLog(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Receives the junk scan's results and fills the cards; the tasks it posts reach the screen
     * through activity.
     */
    public final class JunkCleanScanner implements JunkCleaner.JunkCallback {
        /**
         * Exposes the outer activity to the posted tasks, which receive this scanner and not the
         * activity.
         */
        public final JunkCleanActivity activity = JunkCleanActivity.this;
        public final ProgressBar progressBar;
        public final TextView labelText;

        public JunkCleanScanner(ProgressBar progressBar, TextView labelText) {
            this.progressBar = progressBar;
            this.labelText = labelText;
        }

        @Override
        public void onAppCacheFound(List<SimpleJunkItem> items) {
            if (destroyed) return;
            // Empty results leave the list and layout null, and collectSelectedPaths skips null
            // lists.
            if (!items.isEmpty()) {
                firstJunkList  = items;
                runOnUiThread(new JunkSecondListSetupTask(this));
                firstJunkLayout = findViewById(R.id.layout_app_cache_junk);
            }
        }

        @Override
        public void onOrphanCacheFound(List<SimpleJunkItem> items) {
            if (destroyed) return;
            if (!items.isEmpty()) {
                secondJunkList   = items;
                runOnUiThread(new JunkListSetupTask(this));
                secondJunkLayout = findViewById(R.id.layout_residual_junk);
            }
        }

        @Override
        public void onCategoryFound(int progress, List<SimpleJunkItem> cleanable) {
            if (destroyed) return;
            // Forwards each category batch with its progress value; the list is not kept in a
            // field here.
            runOnUiThread(new JunkSectionUpdater(this, cleanable, progress));
        }

        @Override
        public void onScanningPath(String summary) {
            if (destroyed) return;
            if (!TextUtils.isEmpty(summary)) {
                // The 5 ms pause slows the scan thread on each reported path, which limits how
                // often label updates are posted.
                try { Thread.sleep(5L); } catch (InterruptedException e) { e.printStackTrace(); }
                synchronized (labelText) {
                    runOnUiThread(new FormattedTextUpdate(this, labelText, summary));
                }
            }
        }

        @Override
        public void onPackageCacheFound(List<SimpleJunkItem> items) {
            if (destroyed) return;
            // Logs each package-cache batch before the list update is posted.
            Log.d("JunkCleanActivity", "scanAdJunk: " + items);
            runOnUiThread(new JunkListUpdater(this, items));
        }

        @Override
        public void onJunkScanFinished() {
            runOnUiThread(new ProgressFinisher(progressBar));
            // Waits 100 ms after posting the progress finish. The destroyed check comes after the
            // wait, so an activity closed meanwhile gets no selection pass or reveal.
            try { Thread.sleep(100L); } catch (InterruptedException e) { e.printStackTrace(); }
            if (destroyed) return;
            // selectedSize and the button label are computed before the reveal task is posted.
            collectSelectedPaths();
            runOnUiThread(new JunkCleanRevealTask(this));
        }
    }
}
