/*
 * Shows the outcome of a finished task and suggests other tasks to run next. onCreate reads
 * result_tag, clean_size_tag and noti_tag from the intent, sets the header, summary and ad scene
 * for that result type, and reads the last-run times of each task from preferences. It then builds
 * a list of TaskConfig rows for the suggestions that are due. Two image-loading callbacks receive
 * the same list and adapter for the screenshot and small-image checks. Finally a native ad is
 * requested when the scene is not empty, and back navigation returns to MainActivity when the
 * screen was opened from a notification.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.serv.NotiListenerService;
import com.lorvono.boost.junk.system.view.JustifyTextView;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderFour;

import app.ads.NativeAdManager;
import app.data.TaskConfig;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.ResultAnimationCallback;
import app.cleaner.main.core.common.ui.ResultBackClick;
import app.clean.listeners.ResultItemClickListener;
import app.clean.listeners.ResultLayoutManager;
import app.clean.listeners.ResultLoadCallback;
import app.clean.listeners.ResultSizeCallback;
import app.boost.battery.JunkCleaner;
import app.boost.battery.PrefUtil;
import app.boost.battery.MemoryUtil;
import app.util.AppStrings;
import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ResultActivity extends BaseActivity {

    /**
     * Read from result_tag, defaulting to 1. The values 2, 3, 4 and 8 have their own branches in
     * onCreate; any other value, 1 included, falls into the boost branch.
     */
    public int resultType;

    /**
     * Each of these show flags decides whether one suggestion row is added in onCreate.
     */
    public boolean showBoost;
    public boolean showBattery;
    public boolean showJunk;
    public boolean showBigFile;
    public boolean showScreen;
    public boolean showSmall;
    /**
     * Read from the wn_file preferences, defaulting to true, so the widget row appears unless that
     * key is stored as false.
     */
    public boolean needWidget;
    /**
     * Set from noti_tag at the end of onCreate; when true, back opens MainActivity before
     * finishing.
     */
    public boolean fromNotification;
    public boolean notiDisabled;
    /**
     * An empty scene skips both the native ad and its analytics event.
     */
    public String adScene = "";

    public class ResultAdapter extends RecyclerView.Adapter {
        /**
         * Inner, not static, so each adapter is tied to the ResultActivity that created it.
         */
        public final ResultActivity activity = ResultActivity.this;
        public Context context;
        public List<TaskConfig> items;

        public class ResultHolder extends RecyclerView.ViewHolder{
            public TextView action;
            public JustifyTextView description;
            public TextView title;
            public ImageView icon;

            public ResultHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.icon);
                description = view.findViewById(R.id.result_desc);
                title = view.findViewById(R.id.item_info);
                action = view.findViewById(R.id.item_action);
            }

        }

        public ResultAdapter(Context context, List<TaskConfig> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ResultActivity.ResultAdapter.ResultHolder viewHolder = (ResultActivity.ResultAdapter.ResultHolder) holder;
            TaskConfig config = items.get(position);
            // type holds a drawable resource id, used directly as the row icon.
            viewHolder.icon.setImageResource(config.type);
            // Rows with enabled set render the title as HTML in the plain title view, which lets
            // the battery row's font tag colour its text. Other rows show the raw title in the
            // JustifyTextView.
            if (config.enabled) {
                viewHolder.description.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(Html.fromHtml(config.title));
            } else {
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.description.setVisibility(View.VISIBLE);
                viewHolder.description.setText(config.title);
            }
            // description is the action button's label; the button click goes to
            // ResultItemClickListener with this row's config.
            viewHolder.action.setText(config.description);
            viewHolder.action.setOnClickListener(new ResultItemClickListener(this, config));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_result_item, parent, false);
            return  new ResultActivity.ResultAdapter.ResultHolder(view);
        }
    }

    /**
     * Called for battery, junk and default results, but not for large-file or download results.
     */
    public final void refreshBoost() {
        WnApp.getInstance().refreshBoostState();
    }

    @Override
    public void onBackPressed() {
        // Only when opened from a notification does back start MainActivity; finish runs in either
        // case.
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_result);
        resultType = getIntent().getIntExtra("result_tag", 1);
        ImageView backButton = findViewById(R.id.back_button);
        TextView dirText = findViewById(R.id.content_text);
        TextView resultInfo = findViewById(R.id.result_info);

        // The default of 1 means a missing extra still goes through formatSize instead of taking
        // the 0KB branch below.
        long cleanSize = getIntent().getLongExtra("clean_size_tag", 1);

        long lastBoostTime = PrefUtil.getWnLong(this, "LAST_BOOST_TIME");
        long lastBatteryTime = PrefUtil.getWnLong(this, "LAST_BATTERY_TIME");
        long lastJunkTime = PrefUtil.getWnLong(this, "LAST_JUNK_TIME");
        long lastBigFileTime = PrefUtil.getWnLong(this, "LAST_BIG_FILE_TIME");
        long lastScreenTime = PrefUtil.getWnLong(this, "LAST_SCREEN_TIME");
        long lastSmallTime = PrefUtil.getWnLong(this, "LAST_SMALL_TIME");
        // a suggestion is offered again once five minutes have passed since that task last ran
        showBoost = (System.currentTimeMillis() - lastBoostTime) > 1000 * 60 * 5;
        showBattery = (System.currentTimeMillis() - lastBatteryTime) > 1000 * 60 * 5;
        showJunk = (System.currentTimeMillis() - lastJunkTime) > 1000 * 60 * 5;
        showBigFile = (System.currentTimeMillis() - lastBigFileTime) > 1000 * 60 * 5;
        // Unlike the time-based flags, this one comes straight from a stored boolean.
        needWidget = getSharedPreferences("wn_file", MODE_PRIVATE).getBoolean("NEED_WIDGET", true);
        showScreen = (System.currentTimeMillis() - lastScreenTime) > 1000 * 60 * 5;
        showSmall = (System.currentTimeMillis() - lastSmallTime) > 1000 * 60 * 5;
        // The notification-access suggestion row is added only while access is off.
        notiDisabled = !NotiListenerService.isListenerEnabled(this);

        // Each case logs its own event and sets the header text, the summary line and adScene.
        switch (resultType) {
            case 2: {
                Analytics.logEvent("BAT_RES_PAGE");
                adScene = "BATTERY_RESULT";
                dirText.setText(R.string.menu_battery_saver);
                // Battery results hide the summary line completely, so cleanSize is unused here.
                resultInfo.setVisibility(View.GONE);

                refreshBoost();
                break;
            }
            case 3: {
                Analytics.logEvent("JUNK_RESULT");
                adScene = "CLEAN_RESULT";
                dirText.setText(R.string.junk_clean);
                String string2 = getResources().getString(R.string.final_clean);
                // A size of 0 prints the literal 0KB; any other size is formatted by formatSize
                // into the final_clean string.
                resultInfo.setText(cleanSize != 0 ? String.format(string2, JunkCleaner.getInstance().formatSize(cleanSize)) : String.format(string2, "0KB"));
                refreshBoost();
                break;
            }
            case 4: {
                Analytics.logEvent("LARGE_RESULT");
                adScene = "BIG_FILE_RESULT";
                dirText.setText(R.string.large_file_clean);
                String temp2 = getResources().getString(R.string.result_found_large);
                resultInfo.setText(cleanSize != 0 ? String.format(temp2, JunkCleaner.getInstance().formatSize(cleanSize)) : String.format(temp2, "0KB"));
                break;
            }
            case 8: {
                Analytics.logEvent("DOWN_LOAD_RESULT");
                // Download results use an empty scene, so they get no native ad.
                adScene = "";
                dirText.setText(R.string.downloaded_clean);
                String temp2 = getResources().getString(R.string.final_clean);
                resultInfo.setText(cleanSize != 0 ? String.format(temp2, JunkCleaner.getInstance().formatSize(cleanSize)) : String.format(temp2, "0KB"));
                break;
            }
            default:{
                Analytics.logEvent("PM_RES_PAGE");
                adScene = "BOOST_RESULT";
                // The boost summary passes the raw cleanSize into result_clean without going
                // through formatSize.
                resultInfo.setText(String.format(getResources().getString(R.string.result_clean), cleanSize));

                refreshBoost();
                // Only the boost branch refreshes the home-screen widgets.
                WnNewOneWidgetProviderFour.updateAllWidgets(this);
                break;
            }
        }
        RecyclerView resultList = findViewById(R.id.result_list);
        // Rows are appended in a fixed order: widget, boost, battery, junk, large file, then
        // notification access. The image-loading callbacks below receive this same list and
        // adapter.
        List<TaskConfig> configList = new ArrayList<>();

        RecyclerView.LayoutManager layoutManager = new ResultLayoutManager(this, this);
        resultList.setLayoutManager(layoutManager);
        // The adapter is attached while the list is still empty, so the rows added afterwards
        // depend on the notifyDataSetChanged call below.
        ResultActivity.ResultAdapter adapter = new ResultActivity.ResultAdapter(this, configList);
        resultList.setAdapter(adapter);
        resultList.setFocusableInTouchMode(false);
        if (needWidget) {
            TaskConfig c = new TaskConfig();
            c.enabled = false;
            c.title = getResources().getString(R.string.widget_title);
            c.description = getResources().getString(R.string.add_widget);
            c.type = R.mipmap.icon_function_widget;
            c.targetClass = WidgetsActivity.class;
            configList.add(c);
        }

        // Counted once, up front; used only in the boost row's title.
        int appCount = MemoryUtil.getInstance().countUserApps();
        if (showBoost) {
            TaskConfig config = new TaskConfig();
            config.enabled = false;
            config.title = String.format(getResources().getString(R.string.result_start_apps), String.valueOf(appCount));
            config.description = getResources().getString(R.string.btn_clean);
            config.type = R.mipmap.icon_sort;
            config.targetClass = BoostActivity.class;
            configList.add(config);
        }
        if (showBattery) {
            TaskConfig config = new TaskConfig();
            config.enabled = true;
            // The font tag only colours the text because enabled is true here, which sends the
            // title through Html.fromHtml in the adapter.
            String text = "<font color=\"#FF0000\">" + getResources().getString(R.string.no_optimize) + "</font>";
            config.title = String.format(getResources().getString(R.string.optimize_ad), text);
            config.description = getResources().getString(R.string.btn_optimize);
            config.type = R.mipmap.icon_list_batter;
            config.targetClass = BatteryActivity.class;
            configList.add(config);
        }
        if (showJunk) {
            TaskConfig config = new TaskConfig();
            config.enabled = false;
            String temp = getResources().getString(R.string.junk_detected_ad);
            // nextInt(3000) returns 0 to 2999, so size lands between 10000 and 12999 before
            // formatting.
            long size = new Random().nextInt(3000) + 10000;
            config.title = String.format(temp, JunkCleaner.getInstance().formatSize(size));
            config.description = getResources().getString(R.string.btn_clean);
            config.type = R.mipmap.icon_meteor;
            config.targetClass = JunkCleanActivity.class;
            configList.add(config);
        }
        if (showBigFile) {
            TaskConfig config = new TaskConfig();
            config.enabled = false;
            String temp = getResources().getString(R.string.large_files_ad);
            long size = (long) AppStrings.randomInt(10000000) + 20971520;
            config.title = String.format(temp, JunkCleaner.getInstance().formatSize(size));
            config.description = getResources().getString(R.string.btn_clean);
            config.type = R.mipmap.icon_user_large_file;
            config.targetClass = BigFileCleanActivity.class;
            configList.add(config);
        }
        if (showScreen) {
            // The two loadImages calls differ only in their callback and first boolean: false here
            // for the screenshot check, true below for the small-image check.
            JunkCleaner.getInstance().loadImages(new ResultSizeCallback(this, configList, adapter),
                    false,
                    false);
        }
        if (showSmall) {
            JunkCleaner.getInstance().loadImages(new ResultLoadCallback(this, configList, adapter),
                    true, false);
        }
        if (notiDisabled) {
            TaskConfig config = new TaskConfig();
            config.enabled = false;
            config.title = getResources().getString(R.string.noti_settings);
            config.description = getResources().getString(R.string.notibox_guid_text);
            config.type = R.mipmap.icon_noti_clean;
            config.targetClass = NotiCleanActivity.class;
            configList.add(config);
        }
        // Refreshes the list for the rows added synchronously above.
        adapter.notifyDataSetChanged();
        backButton.setOnClickListener(new ResultBackClick(this));
        // Only download results (case 8) leave adScene empty, so they log no ad event and request
        // no ad.
        if (!TextUtils.isEmpty(adScene)) {
            Analytics.logEvent(adScene, "RESULT_AD_SHOW");
            RelativeLayout nativeLayout = findViewById(R.id.native_ad_layout);
            FrameLayout frameLayout = findViewById(R.id.ad_frame);
            NativeAdManager.getInstance().showNative(this, adScene, nativeLayout, new ResultAnimationCallback(this, frameLayout, nativeLayout));
        }

        Analytics.logEvent("act_result_create", resultType + "");
        // fromNotification is read only by onBackPressed, so setting it last still takes effect
        // before the user can press back.
        if (getIntent().getBooleanExtra("noti_tag", false)) {
            fromNotification = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
