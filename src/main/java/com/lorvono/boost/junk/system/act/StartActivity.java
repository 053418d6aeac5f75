/*
 * Splash screen that advances a progress bar and, at 100, opens MainActivity and closes itself.
 * onCreate starts the bar at 0. Each value below 100 posts a DelayedPageRunnable, built with this
 * activity and the current value, to the main looper. When the notification listener is off,
 * counters in the "wn_file" preferences decide whether NotiCleanActivity is opened on top of
 * MainActivity.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.boost.battery.PrefUtil;
import app.clean.listeners.BaseActivity;
import app.clean.listeners.DelayedPageRunnable;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.serv.NotiListenerService;

public class StartActivity extends BaseActivity {
    public ProgressBar progressBar;

    public final void updateProgress(int i) {
        progressBar.setProgress(i);
        if (i == 100) {
            if (!NotiListenerService.isListenerEnabled(this)) {
                // The entry counter only grows on launches where the listener is disabled, so
                // launches with it enabled are not counted.
                int i1 = getSharedPreferences("wn_file", Context.MODE_PRIVATE).getInt("ENTER_APP_TIMES", 0) + 1;
                long l = PrefUtil.getWnLong(StartActivity.this, "SHOW_POP_NOTI");
                PrefUtil.putWnInt(this, "ENTER_APP_TIMES", i1);
                int g = getSharedPreferences("wn_file", Context.MODE_PRIVATE).getInt("SHOW_POP_NOTI_TIMES", 0);
                // The extra screen appears on exactly the second counted entry. After that it
                // needs a previous showing (a stored time that is not 0), fewer than 5 showings,
                // and more than 8 hours (28,800,000 ms) since the last one. For example, a showing
                // 9 hours ago with a count of 2 qualifies, and the count becomes 3.
                if (i1 == 2 || (l != 0 && g < 5 && System.currentTimeMillis() - l > 8 * 60 * 60 * 1000)) {
                    PrefUtil.putWnLong(this, "SHOW_POP_NOTI", System.currentTimeMillis());
                    PrefUtil.putWnInt(this, "SHOW_POP_NOTI_TIMES", g + 1);


                    Intent intent = new Intent(StartActivity.this, NotiCleanActivity.class);
                    intent.putExtra("start_tag", true);
                    // MainActivity is started before NotiCleanActivity so that it sits underneath
                    // in the back stack.
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new DelayedPageRunnable(this, i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yw);
        progressBar = findViewById(R.id.a9c);
        updateProgress(0);
        Analytics.logEvent("act_start_create");

    }


}
