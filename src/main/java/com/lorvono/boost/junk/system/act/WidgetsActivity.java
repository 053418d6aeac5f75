/*
 * Shows a gallery of home-screen widget previews filled with the current time, date, memory and
 * storage figures, and asks the launcher to pin the widget whose preview is tapped. onCreate
 * registers the nested receiver on the application object for the widget-add action, and onDestroy
 * unregisters it from that same object. A pin request carries a PendingIntent with that action,
 * and its arrival makes the receiver log success. onResume rebinds every click listener and
 * recomputes every preview value each time the screen comes to the front. onClick dispatches by
 * view id to going back, opening the info screen, or pinning the provider class mapped to the
 * tapped preview.
 */
package com.lorvono.boost.junk.system.act;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.widget.WnAllLocalWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnAllTranWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnAllWhiteWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderFour;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderOne;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderThree;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderTwo;
import com.lorvono.boost.junk.system.widget.WnRamLocalWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnRamTranWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnRamWhiteWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallPictureWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallYellowWidgetProvider;
import com.safedk.android.utils.Logger;

import app.clean.listeners.BaseActivity;
import app.boost.battery.JunkCleaner;
import app.boost.battery.MemoryUtil;
import app.boost.battery.PrefUtil;
import app.dialog.CircularProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created with the activity and replaced by a fresh instance in onCreate, so the instance
     * registered there is the same one onDestroy unregisters.
     */
    public AddWidgetBoadCast addWidgetReceiver = new AddWidgetBoadCast();

    @Override
    public void onClick(View v) {
        // The back and info ids are checked first; any other clicked view counts as an add attempt
        // and logs WIDG_ADD_CLICK before its id is matched.
        if (v.getId() == R.id.page_back) {
            finish();
        } else if (v.getId() == R.id.widgets_info) {
            safeStartActivity(this, new Intent(WidgetsActivity.this, WidgetsInfoActivity.class));
        } else {
            Analytics.logEvent("WIDG_ADD_CLICK");

            // Pin requests through AppWidgetManager need API 26, so older releases only log a
            // failure tagged with the SDK number, for example "OS=25".
            if (Build.VERSION.SDK_INT >= 26) {
                ComponentName componentName = null;
                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);

                // Each preview id maps to one provider class; an id with no case leaves
                // componentName null, which the check below sends to the failure branch.
                switch (v.getId()) {
                    case R.id.iv_wn_wid_all_local:
                        componentName = new ComponentName(this, WnAllLocalWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_all_tran:
                        componentName = new ComponentName(this, WnAllTranWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_all_white:
                        componentName = new ComponentName(this, WnAllWhiteWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_ram_local:
                        componentName = new ComponentName(this, WnRamLocalWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_ram_tran:
                        componentName = new ComponentName(this, WnRamTranWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_ram_white:
                        componentName = new ComponentName(this, WnRamWhiteWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_small_picture:
                        componentName = new ComponentName(this, WnSmallPictureWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_small:
                        componentName = new ComponentName(this, WnSmallWidgetProvider.class);
                        break;
                    case R.id.iv_wn_wid_small_yellow:
                        componentName = new ComponentName(this, WnSmallYellowWidgetProvider.class);
                        break;
                    case R.id.add_new_one:
                        componentName = new ComponentName(this, WnNewOneWidgetProviderOne.class);
                        break;
                    case R.id.add_new_two:
                        componentName = new ComponentName(this, WnNewOneWidgetProviderTwo.class);
                        break;
                    case R.id.add_new_three:
                        componentName = new ComponentName(this, WnNewOneWidgetProviderThree.class);
                        break;
                    case R.id.add_new_four:
                        componentName = new ComponentName(this, WnNewOneWidgetProviderFour.class);
                        break;

                }

                // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is used there in place of FLAG_UPDATE_CURRENT rather than combined with it.
                int immutable = PendingIntent.FLAG_UPDATE_CURRENT;
                if (android.os.Build.VERSION.SDK_INT >= 31) {
                    immutable = PendingIntent.FLAG_IMMUTABLE;
                }

                // Pinning needs both a matched provider and a launcher that supports pin requests;
                // when either is missing, the same OSNotSupport event is logged.
                if (componentName != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                    // The callback intent names the nested receiver class and carries the same
                    // action string the receiver compares against; 111 is the request code passed
                    // to getBroadcast.
                    Intent pinnedWidgetCallbackIntent = new Intent(WidgetsActivity.this, AddWidgetBoadCast.class);
                    pinnedWidgetCallbackIntent.setAction("com.lorvono.boost.junk.system.widget.add");
                    PendingIntent successCallback = PendingIntent.getBroadcast(this, 111, pinnedWidgetCallbackIntent, immutable);
                    Analytics.logEvent("WIDG_ADD_START");
                    // No extras bundle is passed; the launcher shows its own confirmation and
                    // sends successCallback only if the widget is actually pinned.
                    mAppWidgetManager.requestPinAppWidget(componentName, null, successCallback);
                } else {
                    Analytics.logEvent("WIDG_ADD_FAIL", "OSNotSupport");
                }
            } else {
                Analytics.logEvent("WIDG_ADD_FAIL", "OS=" + Build.VERSION.SDK_INT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widgets);
        Analytics.logEvent("WIDG_ENTER");

        // Both preference flags are written on every creation of this screen, regardless of
        // whether a widget is later added.
        PrefUtil.putWnBoolean(this, "NEED_WIDGET", false);
        PrefUtil.putWnBoolean(this, "CLICKED_WIDGETS", true);
        addWidgetReceiver = new AddWidgetBoadCast();
        IntentFilter intentFilter = new IntentFilter("com.lorvono.boost.junk.system.widget.add");
        // The receiver is registered on the application object rather than the activity, so
        // onDestroy has to unregister it from that same object, since Android rejects
        // unregistering through a different Context with IllegalArgumentException.
        WnApp.getInstance().registerReceiver(addWidgetReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is assigned in onCreate, so it is normally non-null here and the unregister
        // call pairs with the earlier register.
        if (addWidgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(addWidgetReceiver);
        }
    }

    @Override
    public void onResume() {
        // Binding and refreshing here instead of in onCreate means that returning from the info
        // screen or from a launcher pin dialog shows current figures.
        super.onResume();
        ((ImageView) findViewById(R.id.page_back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.widgets_info)).setOnClickListener(this);

        TextView iv_wn_wid_all_tran = findViewById(R.id.iv_wn_wid_all_tran);
        TextView iv_wn_wid_all_white = findViewById(R.id.iv_wn_wid_all_white);
        TextView iv_wn_wid_all_local = findViewById(R.id.iv_wn_wid_all_local);
        TextView iv_wn_wid_ram_white = findViewById(R.id.iv_wn_wid_ram_white);
        TextView iv_wn_wid_ram_tran = findViewById(R.id.iv_wn_wid_ram_tran);
        TextView iv_wn_wid_ram_local = findViewById(R.id.iv_wn_wid_ram_local);
        TextView iv_wn_wid_small = findViewById(R.id.iv_wn_wid_small);
        TextView iv_wn_wid_small_picture = findViewById(R.id.iv_wn_wid_small_picture);
        TextView iv_wn_wid_small_yellow = findViewById(R.id.iv_wn_wid_small_yellow);
        iv_wn_wid_all_tran.setOnClickListener(this);
        iv_wn_wid_all_white.setOnClickListener(this);
        iv_wn_wid_all_local.setOnClickListener(this);
        iv_wn_wid_ram_white.setOnClickListener(this);
        iv_wn_wid_ram_tran.setOnClickListener(this);
        iv_wn_wid_ram_local.setOnClickListener(this);
        iv_wn_wid_small.setOnClickListener(this);
        iv_wn_wid_small_picture.setOnClickListener(this);
        iv_wn_wid_small_yellow.setOnClickListener(this);

        findViewById(R.id.add_new_one).setOnClickListener(this);
        findViewById(R.id.add_new_two).setOnClickListener(this);
        findViewById(R.id.add_new_three).setOnClickListener(this);
        findViewById(R.id.add_new_four).setOnClickListener(this);

        TextView timeOne = findViewById(R.id.time_one);
        TextView dateOne = findViewById(R.id.date_one);
        TextView memoryPercentOne = findViewById(R.id.memory_percent_one);
        TextView storageOne = findViewById(R.id.storage_one);
        TextView runPercentOne = findViewById(R.id.run_percent_one);
        TextView timeTwo = findViewById(R.id.time_two);
        TextView dateTwo = findViewById(R.id.date_two);
        TextView memoryPercentTwo = findViewById(R.id.memory_percent_two);
        TextView storageTwo = findViewById(R.id.storage_two);
        TextView runPercentTwo = findViewById(R.id.run_percent_two);
        TextView timeThree = findViewById(R.id.time_three);
        TextView dateThree = findViewById(R.id.date_three);
        TextView memoryPercentThree = findViewById(R.id.memory_percent_three);
        TextView storageThree = findViewById(R.id.storage_three);
        TextView runPercentThree = findViewById(R.id.run_percent_three);
        ProgressBar ramBarOne = findViewById(R.id.ram_bar_one);
        TextView ramTextOne = findViewById(R.id.ram_text_one);
        ProgressBar ramBarTwo = findViewById(R.id.ram_bar_two);
        TextView ramTextTwo = findViewById(R.id.ram_text_two);
        ProgressBar ramBarThree = findViewById(R.id.ram_bar_three);
        TextView ramTextThree = findViewById(R.id.ram_text_three);
        TextView usedPercentText = findViewById(R.id.used_percent_text);

        // "EE" gives the short weekday name followed by year-month-day, and "HH:mm" is a 24-hour
        // clock, so 3:05 pm becomes "15:05"; both use the default locale.
        SimpleDateFormat mFormat = new SimpleDateFormat("EE, yyyy-MM-dd");
        long mTime = System.currentTimeMillis();
        Date mDate = new Date(mTime);
        String date = mFormat.format(mDate);
        String time = new SimpleDateFormat("HH:mm").format(mDate);

        // memoryPercent and runPercent hold the same text, e.g. 63 becomes "63%". They fill
        // different preview labels.
        String memoryPercent = "" + MemoryUtil.getInstance().getUsedPercent() + "%";
        String storageUsage = JunkCleaner.getInstance().getStorageUsage();
        String runPercent = "" + MemoryUtil.getInstance().getUsedPercent() + "%";
        String freeMemory = MemoryUtil.getInstance().getUsedMemoryText();
        // The raw number drives the progress bars and both rings, while the string forms above
        // feed the labels.
        int usedPercent = MemoryUtil.getInstance().getUsedPercent();

        timeOne.setText(time);
        timeTwo.setText(time);
        timeThree.setText(time);
        dateOne.setText(date);
        dateTwo.setText(date);
        dateThree.setText(date);
        memoryPercentOne.setText(memoryPercent);
        memoryPercentTwo.setText(memoryPercent);
        memoryPercentThree.setText(memoryPercent);
        storageOne.setText(storageUsage);
        storageTwo.setText(storageUsage);
        storageThree.setText(storageUsage);
        runPercentOne.setText(runPercent);
        runPercentTwo.setText(runPercent);
        runPercentThree.setText(runPercent);
        ramBarOne.setProgress(usedPercent);
        ramBarTwo.setProgress(usedPercent);
        ramBarThree.setProgress(usedPercent);
        ramTextOne.setText(freeMemory);
        ramTextTwo.setText(freeMemory);
        ramTextThree.setText(freeMemory);
        // Uses the same percent-sign format as the preview labels but calls getUsedPercent again,
        // so it reflects that moment's reading.
        usedPercentText.setText(MemoryUtil.getInstance().getUsedPercent() + "%");


        ImageView ringViewOne = findViewById(R.id.widget_ring_one_view);
        ImageView ringViewTwo = findViewById(R.id.widget_ring_two_view);
        // Each ring is drawn by a CircularProgressDrawable set to the used percent, then rendered
        // to a square bitmap whose side comes from a dimension resource; the (int) casts truncate
        // pixel sizes, for example 12.75 becomes 12.
        CircularProgressDrawable loading = new CircularProgressDrawable(100, (int) getResources().getDimension(R.dimen.widget_ring_one_stroke), getResources().getColor(R.color.widget_ring_one), -90);
        loading.setProgress(usedPercent);
        Bitmap circularProgressBitmap = CircularProgressDrawable.drawableToBitmap((int) getResources().getDimension(R.dimen.widget_ring_one_size), loading);
        ringViewOne.setImageBitmap(circularProgressBitmap);

        // The second ring repeats the first with its own stroke, color and size resources.
        CircularProgressDrawable loading2 = new CircularProgressDrawable(100, (int) getResources().getDimension(R.dimen.widget_ring_two_stroke), getResources().getColor(R.color.widget_ring_two), -90);
        loading2.setProgress(usedPercent);
        Bitmap circularProgressBitmap2 = CircularProgressDrawable.drawableToBitmap((int) getResources().getDimension(R.dimen.widget_ring_two_size), loading2);
        ringViewTwo.setImageBitmap(circularProgressBitmap2);
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Being a static nested class, it can be created without an activity, as in onCreate, and
     * holds no reference to the screen.
     */
    public static class AddWidgetBoadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Putting the literal first makes a broadcast with no action compare as false instead
            // of throwing; any other action is ignored.
            if ("com.lorvono.boost.junk.system.widget.add".equals(intent.getAction())) {
                Analytics.logEvent("WIDG_ADD_SUC");
            }
        }

    }
}
