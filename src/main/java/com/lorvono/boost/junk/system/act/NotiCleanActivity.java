/*
 * Shows the notifications kept for cleaning, or a prompt to turn on notification access, depending
 * on whether NotiListenerService reports the listener as enabled. onCreate only logs entry events,
 * marks CLICKED_NOTI in preferences and reads the click_tag extra. All view setup happens in
 * onStart, so the layout is chosen again each time the activity comes back to the foreground.
 * While access is on and no list is held, NotiCleanLoader runs on the app executor with this
 * activity. updateList fills the RecyclerView from a given list or shows the empty view, and the
 * nested adapter binds each record's icon, title, text and send time.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.serv.NotiListenerService;

import f.d.a.a.a.db.NotiCleanInfoEntity;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.NotiCleanCloseClick;
import app.clean.listeners.NotiCleanLoader;
import app.clean.listeners.NotiCleanScanClick;
import app.cleaner.main.core.common.ui.NotiEnableClick;
import app.clean.listeners.NotiFinishClickListener;
import app.cleaner.main.core.common.ui.NotiItemClickListener;
import app.cleaner.main.core.common.ui.NotiSettingsClick;
import app.boost.battery.PrefUtil;
import app.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class NotiCleanActivity extends BaseActivity {

    /**
     * Loading in onStart starts only while this is null, so once it has been assigned, later
     * onStart calls skip the reload.
     */
    public List<NotiCleanInfoEntity> notifications;
    /**
     * Assigned only in the enabled branch of onStart, and updateList reads it, so updateList
     * relies on that branch having run first.
     */
    public TextView headerText;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cancelled at the start of each onStart if it is still live.
     */
    public ScheduledFuture<?> pendingTask;
    public RelativeLayout disabledLayout;
    public LinearLayout enabledLayout;
    /**
     * Set from click_tag in onCreate and cleared on its first use in onStart, so the settings
     * screen opens at most once per launch rather than on every return to this activity.
     */
    public boolean openedFromClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_noti_clean);

        disabledLayout = findViewById(R.id.noti_clean_header);
        enabledLayout = findViewById(R.id.enable_layout);

        Analytics.logEvent("NOTIBOX_ENTER");

        // start_tag only adds an analytics event; it does not change what the screen shows.
        if (getIntent().getBooleanExtra("start_tag", false)) {
            Analytics.logEvent("NOTIBOX_GUID_POP");
        }

        PrefUtil.putWnBoolean(this, "CLICKED_NOTI", true);
        openedFromClick = getIntent().getBooleanExtra("click_tag", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null and isCancelled checks avoid touching an absent or finished task; passing true
        // lets a running task be interrupted.
        if (pendingTask != null && !pendingTask.isCancelled()) {
            pendingTask.cancel(true);
        }
        // The flag is reset before branching, so neither outcome repeats on the next onStart.
        if (openedFromClick) {
            openedFromClick = false;
            if (NotiListenerService.isListenerEnabled(this)) {
                Analytics.logEvent("NOTIBOX_PERM_ON");
                NotiCleanActivity.this.startActivity(new Intent(this, NotiCleanSettings.class));
            } else {
                Analytics.logEvent("NOTIBOX_PERM_OFF");
            }
        }

        // Exactly one of the two layouts is made visible, and the click listeners of the visible
        // one are set again on every onStart.
        if (NotiListenerService.isListenerEnabled(this)) {
            enabledLayout.setVisibility(View.VISIBLE);
            disabledLayout.setVisibility(View.GONE);

            ImageView backButton = findViewById(R.id.back_button);
            headerText = findViewById(R.id.notis_connted_text);
            ImageView settingsButton = findViewById(R.id.settings_button);

            backButton.setOnClickListener(new NotiCleanCloseClick(this));
            FrameLayout loadingLayout = findViewById(R.id.loading_frame);
            // The loading frame is shown here and handed to the loader together with this
            // activity.
            if (notifications == null) {
                loadingLayout.setVisibility(View.VISIBLE);
                WnApp.getInstance().executor.execute(new NotiCleanLoader(this, loadingLayout));
            }
            settingsButton.setOnClickListener(new NotiSettingsClick(this));
            headerText.setOnClickListener(new NotiCleanScanClick(this));
            WnApp.getInstance().refreshNotiState();
        } else {
            enabledLayout.setVisibility(View.GONE);
            disabledLayout.setVisibility(View.VISIBLE);
            ImageView finishButton = findViewById(R.id.finish_button);
            finishButton.setOnClickListener(new NotiFinishClickListener(this));
            TextView enableButton = findViewById(R.id.notis_header_text);
            enableButton.setOnClickListener(new NotiEnableClick(this));
        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call instead of updating an existing one.
     * A null or empty list hides the header and the list and shows the empty layout instead.
     */
    public final void updateList(List<NotiCleanInfoEntity> notis){
        LinearLayout emptyLayout = findViewById(R.id.empty_layout);
        RecyclerView listView = findViewById(R.id.notis_list);

        if (notis != null && notis.size() > 0) {
            headerText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(layoutManager);
            NotiListAdapter adapter = new NotiListAdapter(this, notis);
            listView.setAdapter(adapter);
        } else {
            headerText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static class NotiListAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final List<NotiCleanInfoEntity> items;

        public class NotiItemHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView icon;
            public TextView time;
            public TextView content;
            public View root;

            public NotiItemHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.app_icon);
                time = view.findViewById(R.id.time_text);
                content = view.findViewById(R.id.content_text);
                title = view.findViewById(R.id.title_text);

                root = view;
            }
        }

        public NotiListAdapter(Context context, List<NotiCleanInfoEntity> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            NotiItemHolder itemHolder = (NotiItemHolder) holder;
            NotiCleanInfoEntity info = items.get(i);
            // Stays null when the package lookup throws, which selects the platform's default
            // activity icon below.
            Drawable icon = null;
            try {
                // When the package is gone, icon stays null and the default icon is shown below.
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(info.pkg, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // app no longer installed; keep the default icon
            }
            if (icon != null) {
                itemHolder.icon.setImageDrawable(icon);
            } else {
                itemHolder.icon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
            }
            itemHolder.title.setText(info.title);
            // sendTime is treated as epoch milliseconds and passed straight to SimpleDateFormat.
            long l = info.sendTime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(System.currentTimeMillis());
            String creationDate = sdf.format(l);
            String time;
            // Compares calendar days in the default time zone: a notification sent earlier today
            // shows only the time, such as 09:30, while one from any other day shows the date
            // followed by the time.
            if (currentDate.equals(creationDate)) {
                time = new SimpleDateFormat("HH:mm").format(l);
            } else {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(l);
            }
            itemHolder.time.setText(time);
            itemHolder.content.setText(info.content);

            // Set on every bind because holders are reused, so the listener always carries the
            // record now shown in this row.
            itemHolder.root.setOnClickListener(new NotiItemClickListener(this, info));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                          int i) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.act_noti_clean_item, viewGroup, false);

            return new NotiItemHolder(view);
        }
    }
}
