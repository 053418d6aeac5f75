/*
 * Base activity that wraps its context through Analytics.wrapContext before attaching it. While
 * alive, it listens for a custom language-change broadcast that restarts the screen by relaunching
 * its own intent. The receiver is registered in onCreate and unregistered in onDestroy, so
 * subclasses that override either method must call super to keep the pair balanced.
 */
package app.clean.listeners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import app.analytics.Analytics;

public class BaseActivity extends AppCompatActivity {
    /**
     * Relaunches the current screen by reusing the intent that started it: this instance finishes
     * and a new one starts, with every transition animation set to zero so the swap is not
     * visible.
     */
    public final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BaseActivity", "onReceive: ");
            Intent restartIntent = getIntent();
            overridePendingTransition(0, 0);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The old instance is finished before the new one starts, so the restart leaves a
            // single copy of the screen.
            finish();

            overridePendingTransition(0, 0);
            safeStartActivity(BaseActivity.this, restartIntent);
            overridePendingTransition(0, 0);
        }

        // Logs a fixed trace line, then starts the activity; a null intent is skipped.
        public static void safeStartActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Analytics.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.lorvono.boost.junk.system.LANGUAGE_CHANGE");
        registerReceiver(languageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(languageReceiver);
    }
}
