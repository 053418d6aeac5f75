/*
 * Settings screen that lists apps as AppNotiCleanEntity rows across two RecyclerViews, each paired
 * with its own empty view and switch. onCreate only finds the views, wires the back button and
 * both switches to click listeners, and starts NotiAppLoader on the app executor with this
 * activity. The lists, adapters and views are public fields, and the loader and listeners receive
 * the activity itself. SettingsAdapter draws each row's name, icon and on/off image from the
 * entity's clean flag.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;

import f.d.a.a.a.db.AppNotiCleanEntity;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.NotiAppLoader;
import app.clean.listeners.NotiCloseClick;
import app.clean.listeners.NotiSelectAllClick;
import app.clean.listeners.NotiToggleClick;
import app.clean.listeners.NotiToggleListener;

import java.util.ArrayList;
import java.util.List;

public class NotiCleanSettings extends BaseActivity {

    public Switch mainSwitch;
    public Switch secondSwitch;

    public RecyclerView secondList;
    public RecyclerView firstList;
    public LinearLayout firstEmptyView;
    public LinearLayout secondEmptyView;

    /**
     * Final, so these list objects are never replaced; SettingsAdapter keeps a reference to the
     * list it is given, not a copy.
     */
    public final List<AppNotiCleanEntity> firstApps = new ArrayList<>();
    public final List<AppNotiCleanEntity> secondApps = new ArrayList<>();

    public SettingsAdapter firstAdapter;
    public SettingsAdapter secondAdapter;

    public boolean showFirstList = true;
    public boolean showSecondList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_noti_clean_settings);

        mainSwitch = findViewById(R.id.main_switch);
        secondSwitch = findViewById(R.id.second_switch);
        firstList = findViewById(R.id.first_list);
        secondList = findViewById(R.id.secondary_apps_list);
        firstEmptyView = findViewById(R.id.noti_disabled_layout);
        secondEmptyView = findViewById(R.id.notis_disabled_layout);
        ImageView backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(new NotiCloseClick(this));
        // The main switch and the second switch use different listeners: one toggles, the other
        // handles select-all.
        mainSwitch.setOnClickListener(new NotiToggleClick(this));
        secondSwitch.setOnClickListener(new NotiSelectAllClick(this));
        WnApp.getInstance().executor.execute(new NotiAppLoader(this));
    }

    public static class SettingsAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final List<AppNotiCleanEntity> items;

        public static class SettingsHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final ImageView toggle;
            public final ImageView icon;

            public SettingsHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.app_icon);
                toggle = itemView.findViewById(R.id.toggle);
                title = itemView.findViewById(R.id.title);
            }
        }

        public SettingsAdapter(Context context, List<AppNotiCleanEntity> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns SettingsHolder.
            SettingsHolder settingsHolder = (SettingsHolder) holder;
            AppNotiCleanEntity entity = items.get(position);
            settingsHolder.title.setText(entity.title);
            settingsHolder.icon.setImageDrawable(entity.icon);

            // A clean value of true shows ic_switch_on, and false shows ic_checkbox_default.
            boolean isChecked = entity.clean;
            if (isChecked) {
                settingsHolder.toggle.setImageResource(R.mipmap.ic_switch_on);
            } else {
                settingsHolder.toggle.setImageResource(R.mipmap.ic_checkbox_default);
            }
            // The listener receives the adapter, the entity, and the state and position as of this
            // bind. It is set again on each bind because holders are reused.
            settingsHolder.toggle.setOnClickListener(new NotiToggleListener(this, entity, isChecked, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_noti_settings_perm, parent, false);
            return new SettingsHolder(view);
        }
    }
}
