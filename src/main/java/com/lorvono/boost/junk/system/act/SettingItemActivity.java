/*
 * Shows one of four notification settings groups, chosen by the "settings_tag" int extra: 1 is
 * battery charging, 2 is uninstall, 3 is apk install, and any other value is clean. onCreate
 * stores the tag in settingsTag and makes the matching container visible. It loads that group's
 * switch state and statistics from the "settings_file" preferences, then makes this activity the
 * click listener for the back view and all four switches. onClick uses the same settingsTag to
 * decide which switch press flips its preference key, so presses on switches of other groups
 * change nothing. onDestroy reports the final battery or uninstall switch value to Analytics.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.battery.AppInfoListToken;
import app.boost.battery.JunkCleaner;
import app.boost.battery.PrefUtil;
import app.clean.listeners.BaseActivity;
import app.analytics.Analytics;
import app.data.FileDetail;
import com.lorvono.boost.junk.system.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class SettingItemActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * All four switches are looked up and get listeners whatever the tag, so each needs an id in
     * the R.layout.yu layout even when its group stays hidden.
     */
    public Switch cleanSwitch, apkSwitch, uninstallSwitch, chargeSwitch;
    // 1: battery, 2: uninstall, 3: apk, otherwise clean
    public int settingsTag;
    public ImageView backView;
    public TextView uninstallCountText, uninstallSizeText, chargeInfoText;

    @Override
    public void onClick(View view) {
        // The back view is checked before the tag branches, so it finishes the screen in every
        // mode.
        if (view.getId() == R.id.a6a) {
            finish();
        } else {

            int id = view.getId();
            if (settingsTag == 1) {
                if (id == R.id.elq) {
                    // The new state comes from the stored value, not from the Switch, which has
                    // already toggled itself by the time onClick runs. It uses the same default of
                    // true as onCreate. Setting both the switch and the preference to the inverse
                    // keeps the UI and the stored key in step.
                    boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_CHARGE", true);
                    chargeSwitch.setChecked(!enabled);
                    PrefUtil.putBoolean(this, "settings_file", "PREF_NOTI_CHARGE", !enabled);
                }
            } else if (settingsTag == 2) {
                if (id == R.id.els) {
                    boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_UNINSTALL", true);
                    uninstallSwitch.setChecked(!enabled);
                    PrefUtil.putBoolean(this, "settings_file", "PREF_NOTI_UNINSTALL", !enabled);
                }
            } else if (settingsTag == 3) {
                if (id == R.id.eln) {
                    boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_APK", true);
                    apkSwitch.setChecked(!enabled);
                    PrefUtil.putBoolean(this, "settings_file", "PREF_NOTI_APK", !enabled);
                }
            } else {
                if (id == R.id.elr) {
                    boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_CLEAN", true);
                    cleanSwitch.setChecked(!enabled);
                    PrefUtil.putBoolean(this, "settings_file", "PREF_NOTI_CLEAN", !enabled);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yu);
        // A missing extra yields 0, which falls through to the clean branch.
        settingsTag = getIntent().getIntExtra("settings_tag", 0);
        TextView textView = findViewById(R.id.alz);
        backView = findViewById(R.id.a6a);

        cleanSwitch = findViewById(R.id.elr);
        apkSwitch = findViewById(R.id.eln);
        chargeSwitch = findViewById(R.id.elq);
        uninstallSwitch = findViewById(R.id.els);

        uninstallCountText = findViewById(R.id.akl);
        uninstallSizeText = findViewById(R.id.akm);
        chargeInfoText = findViewById(R.id.ajy);
        recyclerView = findViewById(R.id.a2z);
        if (settingsTag == 1) {
            findViewById(R.id.ad_).setVisibility(View.VISIBLE);
            textView.setText(R.string.battery_settings);
            boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_CHARGE", true);
            chargeSwitch.setChecked(enabled);

            String charge_use = getResources().getString(R.string.yf);
            String data = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getString("PREF_NOTI_CHARGING_DATA", "");
            // The Type from AppInfoListToken is what lets Gson decode the JSON into a list rather
            // than a raw object.
            Type type = new AppInfoListToken().getType();
            Gson gson = new Gson();
            List<FileDetail> developerBeans = (List<FileDetail>) gson.fromJson(data, type);
            long total = 0L;
            int average = 0;
            // When developerBeans is null, the average stays 0 and no adapter is set, so the list
            // stays empty. An empty list also keeps the average at 0.
            if (developerBeans != null && !developerBeans.isEmpty()) {
                for (FileDetail developerBean1 : developerBeans) {
                    // Entry times are summed in a long before the integer division. For example,
                    // times 90000 and 150000 give a total of 240000 and an average of 120000.
                    total += developerBean1.time;
                }
                average = (int) (total / developerBeans.size());
            }
            int sumTimes = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getInt("PREF_NOTI_CHARGE_SUM_TIMES", 0);
            int sumDate = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getInt("PREF_NOTI_CHARGE_SUM_DATE", 0);
            int timesPerDay;
            // A stored day count of 0 would divide by zero, so it maps to 0. Otherwise integer
            // division rounds down: 7 charges over 3 days gives 2.
            if (sumDate == 0) {
                timesPerDay = 0;
            } else {
                timesPerDay = sumTimes / sumDate;
            }
            // Dividing by 60 and then 1000 turns the millisecond average into whole minutes, so
            // 120000 becomes 2 and 119999 becomes 1. This int and timesPerDay fill the R.string.yf
            // template.
            charge_use = String.format(charge_use, timesPerDay, average / 60 / 1000);
            chargeInfoText.setText(charge_use);
            // The adapter is set whenever parsing produced a list, so an empty list still gets an
            // adapter with no rows.
            if (developerBeans != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new SettingItemAdapter(this, developerBeans));
            }

        } else if (settingsTag == 2) {

            findViewById(R.id.act).setVisibility(View.VISIBLE);
            textView.setText(R.string.uninstall_settings);
            boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_UNINSTALL", true);
            uninstallSwitch.setChecked(enabled);

            int uninstall_num = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getInt("PREF_NOTI_UNINSTALL_NUM", 0);
            long uninstall_size = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getLong("PREF_NOTI_UNINSTALL_SIZE", 0);

            // The count and the R.string.du suffix are wrapped in a red font tag and placed into
            // the R.string.yh template. Html.fromHtml then turns the markup into styled text, so 3
            // uninstalls render with the number part in red.
            String uninstall_app = String.format(getResources().getString(R.string.yh),
                    "<font color=\"#FF0000\">" + uninstall_num + getResources().getString(R.string.du) + "</font>");

            uninstallCountText.setText(Html.fromHtml(uninstall_app));

            // The byte total is made readable by JunkCleaner's formatFileSize before it is wrapped
            // in the same red markup.
            String uninstall_app_size = String.format(getResources().getString(R.string.yi),
                    "<font color=\"#FF0000\">" + JunkCleaner.getInstance().formatFileSize(uninstall_size) + "</font>");
            uninstallSizeText.setText(Html.fromHtml(uninstall_app_size));

        } else if (settingsTag == 3) {
            findViewById(R.id.apk_settings).setVisibility(View.VISIBLE);
            textView.setText(R.string.install_settings);
            apkSwitch.setChecked(getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_APK", true));
        } else {

            findViewById(R.id.aki).setVisibility(View.VISIBLE);
            textView.setText(R.string.yv);
            boolean enabled = getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_CLEAN", true);
            cleanSwitch.setChecked(enabled);
        }


        // Listeners are attached after the branch so they exist for every tag; onClick ignores
        // switches that do not belong to the current settingsTag.
        backView.setOnClickListener(this);
        cleanSwitch.setOnClickListener(this);
        apkSwitch.setOnClickListener(this);
        uninstallSwitch.setOnClickListener(this);
        chargeSwitch.setOnClickListener(this);

    }


    /**
     * Renders the decoded charging records, one row per FileDetail, and holds the list it was
     * constructed with. getItemCount reads that list's size directly, so the list must not be
     * null.
     */
    public static class SettingItemAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final List<FileDetail> developerBeans;

        public SettingItemAdapter(Context context, List<FileDetail> developerBeans) {
            this.context = context;
            this.developerBeans = developerBeans;
        }

        @Override
        public int getItemCount() {
            return developerBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates SettingItemViewHolder.
            SettingItemViewHolder ridgeViewHolder = (SettingItemViewHolder) holder;
            FileDetail developerBean = developerBeans.get(position);
            // The FileDetail fields are reused for charging data: name is the title, path is the
            // days text, size plus the R.string.tx suffix is the time, and label and type get a
            // percent sign as the start and end values.
            ridgeViewHolder.title.setText(developerBean.name);
            ridgeViewHolder.days.setText(developerBean.path);
            String times = context.getResources().getString(R.string.tx);
            ridgeViewHolder.time.setText(developerBean.size + times);
            ridgeViewHolder.startPercent.setText(developerBean.label + "%");
            ridgeViewHolder.endPercent.setText(developerBean.type + "%");


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attach set to false applies the row's layout attributes
            // against the RecyclerView while leaving the attaching to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.yo, parent, false);
            return new SettingItemViewHolder(view);
        }


        public static class SettingItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView title, days, time, startPercent, endPercent;

            public SettingItemViewHolder(@NonNull View view) {
                super(view);

                title = view.findViewById(R.id.all);
                days = view.findViewById(R.id.aml);
                time = view.findViewById(R.id.amm);
                startPercent = view.findViewById(R.id.akg);
                endPercent = view.findViewById(R.id.ajx);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the battery and uninstall modes log on close. The preference read at this point is
        // the state after any toggles, sent as the string "true" or "false".
        if (settingsTag == 1) {
            Analytics.logEvent("BATTERY_CLOSE", getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_CHARGE", true) + "");
        } else if (settingsTag == 2) {
            Analytics.logEvent("UNINST_CLOSE", getSharedPreferences("settings_file", Context.MODE_PRIVATE).getBoolean("PREF_NOTI_UNINSTALL", true) + "");
        }
    }
}
