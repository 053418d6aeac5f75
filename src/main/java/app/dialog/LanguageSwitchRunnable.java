/*
 * Applies a language change in one of two ways, chosen by restart. Without restart, it broadcasts
 * a language-change action, logs an event, has the application object refresh its locale and
 * strings, and closes the dialog. With restart, it starts the package's launch activity and kills
 * the current process, so the app continues in a new process.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.lorvono.boost.junk.system.WnApp;
import com.safedk.android.utils.Logger;

import app.analytics.Analytics;

public final class LanguageSwitchRunnable implements Runnable {
    public final LanguageDialog.LanguageAdapter holder;
    public final boolean restart;

    public LanguageSwitchRunnable(LanguageDialog.LanguageAdapter holder, boolean restart) {
        this.holder = holder;
        this.restart = restart;
    }

    public final void run() {
        if (!this.restart) {
            Intent intent = new Intent();
            intent.setAction("com.lorvono.boost.junk.system.LANGUAGE_CHANGE");
            holder.context.sendBroadcast(intent);

            Analytics.logEvent("LANG_SWITCH");
            WnApp app = WnApp.getInstance();
            app.updateLocale();
            app.reloadStrings();
            this.holder.dialog.dismiss();
        } else {
            Intent intent = this.holder.context.getPackageManager().getLaunchIntentForPackage(this.holder.context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safeStartActivity(this.holder.context, intent);
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Logs a fixed message, then returns without starting anything for a null intent.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
