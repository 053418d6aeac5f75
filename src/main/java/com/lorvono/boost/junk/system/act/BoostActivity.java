/*
 * Scans apps on the shared background executor while a scan animation plays, then lists the found
 * apps with a clean button. When cleaning is done, it plays a one-shot completion animation that
 * records flags and opens ResultActivity. The ViewFlipper moves from the scan page to the list
 * page, or skips straight to the finish page when no apps were found. appList is shared by the
 * screen and its adapter. onStart prunes apps that are now stopped and adds each one to
 * removedCount, which is sent on as the clean size. The static boostDestroyed flag stops
 * navigation from an animation callback that fires after the activity is destroyed.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics.Analytics;
import app.junk.AppItem;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import app.ads.AdManager;
import app.ads.NativeAdManager;
import app.dialog.ChoiceDialog;
import app.clean.listeners.AppSettingsClick;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.BoostClickListener;
import app.clean.listeners.BoostDoneClick;
import app.clean.listeners.BoostProgressListener;
import app.clean.listeners.TipsCloseClick;
import app.boost.battery.AppScanTask;
import app.boost.battery.MemoryUtil;
import app.boost.battery.PrefUtil;
import com.opensource.svgaplayer.SVGAImageView;

import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

public class BoostActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. onCreate clears it, onDestroy sets it, and the
     * finish animation's callback reads it before starting ResultActivity.
     */
    public static boolean boostDestroyed;
    public SVGAImageView scanAnimView;
    public SVGAImageView okAnimView;
    public TextView messageView;
    public TextView countView;
    public LinearLayout contentLayout;
    public ViewFlipper viewFlipper;
    /**
     * AppAdapter keeps this same list reference, so removals made in onStart reach the
     * RecyclerView once notifyDataSetChanged runs.
     */
    public List<AppItem> appList;
    public String interTag;
    public String resultTag;
    /**
     * Counts apps, not bytes: onStart adds one for each pruned app, and the total goes to
     * ResultActivity as clean_size_tag.
     */
    public long removedCount;
    /**
     * True if any of the three launch extras checked in onCreate is set; forwarded to
     * ResultActivity as noti_tag.
     */
    public boolean fromNotification = false;
    public AppAdapter adapter;

    /**
     * The first showNext leaves the scan page. With a null or empty list, a second showNext skips
     * the list page and the finish animation plays at once. Otherwise the list page is wired up
     * with tips, memory text, counts, the adapter and the clean button.
     */
    public static void showScanResult(BoostActivity activity) {
        activity.viewFlipper.showNext();
        List<AppItem> apps = activity.appList;
        if (apps == null || apps.size() == 0) {
            Analytics.logEvent("PM_LIST_NONE");
            activity.viewFlipper.showNext();
            activity.playFinishAnimation();
            return;
        }
        Analytics.logEvent("PM_LIST_PAGE");
        activity.contentLayout.setBackgroundResource(R.drawable.bg_speed_solid);
        TextView cleanBtn = activity.findViewById(R.id.boostBtn);
        LinearLayout sizeLayout = activity.findViewById(R.id.resultLay);
        activity.messageView = activity.findViewById(R.id.tips);
        activity.countView = activity.findViewById(R.id.itemNum);
        RecyclerView recyclerView = activity.findViewById(R.id.listView);
        RelativeLayout cleanLayout = activity.findViewById(R.id.content);
        TextView sizeTxt = activity.findViewById(R.id.boostSize);
        // The tips header stays hidden once IS_CLOSE_TIPS is true in the wn_file preferences;
        // until then its close button gets a TipsCloseClick.
        SharedPreferences prefs = activity.getSharedPreferences("wn_file", MODE_PRIVATE);
        boolean flag = prefs.getBoolean("IS_CLOSE_TIPS", false);
        RelativeLayout tipsLayout = activity.findViewById(R.id.head);
        if (!flag) {
            activity.findViewById(R.id.tip_cls).setOnClickListener(new TipsCloseClick(activity, tipsLayout));
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
        String memText = MemoryUtil.getInstance().getUsedMemoryText();
        // Empty memory text hides the whole size row instead of showing a blank value.
        if (!TextUtils.isEmpty(memText)) {
            sizeTxt.setText(" " + memText);
        } else {
            sizeLayout.setVisibility(View.GONE);
        }
        // Must run after messageView and countView are looked up just above, because updateCounts
        // writes to both.
        activity.updateCounts();
        cleanBtn.setEnabled(true);
        // Rows fall in one after another in list order, each starting 0.2 of the animation's
        // duration after the previous one.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.layout_fall_down);
        LayoutAnimationController animCtrl = new LayoutAnimationController(anim);
        animCtrl.setOrder(LayoutAnimationController.ORDER_NORMAL);
        animCtrl.setDelay(0.2f);
        recyclerView.setLayoutAnimation(animCtrl);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.adapter = new AppAdapter(activity, activity.appList);
        // A non-SimpleItemAnimator throws ClassCastException and a null animator throws
        // NullPointerException; both are caught, so the adapter is still attached. Turning off
        // change animations stops rows from crossfading when they are updated.
        try {
            SimpleItemAnimator vha = (SimpleItemAnimator) recyclerView.getItemAnimator();
            vha.setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(activity.adapter);
        cleanBtn.setOnClickListener(new BoostDoneClick(activity, cleanLayout));
    }

    /**
     * Plays once (loop count 1). The four flags are written in onFinished even after destroy.
     * ResultActivity is started only while boostDestroyed is false, and removedCount goes along as
     * the clean size.
     */
    public final void playFinishAnimation() {
        okAnimView = findViewById(R.id.finish_ok_animate);
        Analytics.playSvga(this, okAnimView, "pm_ok.svga", 1);
        okAnimView.setCallback(new SVGACallback() {
            public void onStep(int frame, double percent) {
            }

            public void onFinished() {
                PrefUtil.putWnBoolean(BoostActivity.this, "PREF_EXIT_FLAG", true);
                PrefUtil.putWnBoolean(BoostActivity.this, "PREF_CLEANED_FLAG", true);
                PrefUtil.putWnBoolean(BoostActivity.this, "PREF_CLEANED_BOOST_FLAG", true);
                PrefUtil.putWnBoolean(BoostActivity.this, "PREF_CLEANED_TIMES_FLAG", true);
                BoostActivity activity = BoostActivity.this;
                if (!BoostActivity.boostDestroyed) {
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("result_tag", 1);
                    intent.putExtra("noti_tag", activity.fromNotification);
                    intent.putExtra("clean_size_tag", activity.removedCount);
                    // Unlike the four flags, the boost timestamp is only written when navigation
                    // actually happens. finish() then takes this screen off the back stack.
                    PrefUtil.putWnLong(activity, "LAST_BOOST_TIME", System.currentTimeMillis());
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            public void onRepeat() {
                Log.d("AnimalUtils", "onRepeat: ");
            }
        });
    }

    /**
     * Both views show appList.size(); the format string gets the same count, so three apps gives
     * "3" and the tip text formatted with 3.
     */
    public final void updateCounts() {
        this.countView.setText(String.valueOf(this.appList.size()));
        String fmt = getResources().getString(R.string.pm_tips_showing_0);
        String txt = String.format(fmt, this.appList.size());
        this.messageView.setText(txt);
    }

    /**
     * The guard keeps a dialog from being shown on a finishing or destroyed window. Confirming
     * finishes the activity; cancelling only closes the dialog.
     */
    public final void showExitDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.callback = new ChoiceDialog.ChoiceDialogCallback() {
            @Override
            public void onFinish() {
                BoostActivity.this.finish();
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
        setContentView(R.layout.activity_boost);
        // Resets the static flag, which a previous instance's onDestroy may have left true.
        boostDestroyed = false;
        interTag = "BOOST_INTER";
        resultTag = "BOOST_RESULT";
        Analytics.logEvent("BOOST_START");
        ((TextView) findViewById(R.id.main_tv_title)).setText(R.string.pm_title);
        findViewById(R.id.btn_left).setOnClickListener(new BoostClickListener(this));
        Analytics.logEvent("PM_SCAN_SUC");
        scanAnimView = findViewById(R.id.scan_animate);
        viewFlipper = findViewById(R.id.viewFlipper);
        contentLayout = findViewById(R.id.content_layout);
        TextView scanText = findViewById(R.id.scanningTxt);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ImageView appIcon = findViewById(R.id.appIcon);
        MemoryUtil memoryUtil = MemoryUtil.getInstance();
        BoostProgressListener listener = new BoostProgressListener(this, progressBar, appIcon);
        // The scan runs off the main thread; BoostProgressListener holds the progress bar and icon
        // views it updates.
        WnApp.getInstance().executor.execute(new AppScanTask(memoryUtil, listener));
        scanText.setText(R.string.pm_scan);
        Analytics.playSvga(this, scanAnimView, "pm_scan.svga", -1);
        Analytics.logEvent("CLEAN_PROLOAD");
        AdManager.getInstance().showInterstitial(this, interTag, false, null);
        NativeAdManager.getInstance().showNative(this, resultTag, null, null);
        // Each of the three extras sets fromNotification, but only the notification and widget
        // launches log an event.
        if (getIntent().getBooleanExtra("noti_tag", false)) {
            Analytics.logEvent("NOTBAR_CLICK", "_boost");
            fromNotification = true;
        }
        if (getIntent().getBooleanExtra("noti_tag_other", false)) {
            fromNotification = true;
        }
        if (getIntent().getBooleanExtra("WIDGET_TAG", false)) {
            Analytics.logEvent("WIDG_SUC", "boost_CLICK");
            fromNotification = true;
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so a finish callback that fires later skips starting ResultActivity. The
        // completion animation is stopped only if playFinishAnimation created it.
        boostDestroyed = true;
        super.onDestroy();
        if (okAnimView != null) {
            okAnimView.stopAnimation(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so apps stopped elsewhere drop out of
        // the list.
        if (appList != null && !appList.isEmpty()) {
            List<AppItem> delList = new ArrayList<>();
            for (AppItem item : appList) {
                // apps that are now force-stopped, or can no longer be found, leave the list
                boolean running = false;
                try {
                    // The masked value is either 0 or the positive flag bit, so "<= 0" means
                    // FLAG_STOPPED is clear. If the lookup throws, running stays false and the
                    // item is dropped. Example: three apps with one force-stopped leaves two, and
                    // removedCount grows by 1.
                    if ((WnApp.getInstance().getPackageManager().getApplicationInfo(item.packageName, 0).flags
                            & ApplicationInfo.FLAG_STOPPED) <= 0) {
                        running = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!running) {
                    delList.add(item);
                    removedCount = removedCount + 1;
                }
            }
            try {
                // Removal happens after the loop rather than inside it, which would throw
                // ConcurrentModificationException. The try also covers updateCounts.
                appList.removeAll(delList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateCounts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds one row per AppItem from the shared list, showing the title and icon.
     */
    public static class AppAdapter extends RecyclerView.Adapter {
        public boolean showIcons = true;
        public final List<AppItem> items;
        public final Context context;

        public AppAdapter(Context context, List<AppItem> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_app_settings, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder vh = (AppViewHolder) holder;
            AppItem item = items.get(position);
            vh.titleView.setText(item.title);
            vh.iconView.setImageDrawable(item.icon);
            // A new listener is made on each bind, so a recycled row always points at its current
            // item.
            vh.itemView.setOnClickListener(new AppSettingsClick(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the icon and title views once per inflated row, so binding does not search the
         * view tree.
         */
        public static class AppViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView titleView;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.app_icon);
                titleView = itemView.findViewById(R.id.app_title);
            }
        }
    }
}
