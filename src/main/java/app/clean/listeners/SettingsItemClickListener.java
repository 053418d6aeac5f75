/*
 * Routes a tap on a settings row by its position counted from the end of the list. The last row
 * opens a web page screen and the second-to-last opens the language dialog. Every other row opens
 * a settings item screen tagged with its position.
 */
package app.clean.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvono.boost.junk.system.act.SettingItemActivity;
import com.lorvono.boost.junk.system.act.SettingsActivity;
import com.lorvono.boost.junk.system.act.WebActivity;
import com.safedk.android.utils.Logger;

import app.dialog.LanguageDialog;

public final class SettingsItemClickListener implements View.OnClickListener {
    private final SettingsActivity.SettingsAdapter adapter;
    private final int position;

    public SettingsItemClickListener(SettingsActivity.SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Positions are compared with the adapter's current item count, so with 5 rows, row 4
        // opens the web screen, row 3 the language dialog, and rows 0 to 2 a settings item.
        if (position == (adapter.getItemCount() - 1)) {
            Intent intent = new Intent(adapter.context, WebActivity.class);
            try {
                safeStartActivity(adapter.context, intent);
            } catch (Exception exception) {
                // Fall back to opening the page in a browser
                Uri uri = Uri.parse("https://privacy.example/");
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setData(uri);
                safeStartActivity(adapter.context, viewIntent);
            }

        } else if (position == (adapter.getItemCount() - 2)) {
            Activity activity = adapter.activity;
            // The dialog is shown only while the activity is neither destroyed nor finishing,
            // because showing a dialog on a dead window throws.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                new LanguageDialog(activity).show();
            }

        } else {
            Intent settingsIntent = new Intent(adapter.context, SettingItemActivity.class);
            // The row position travels as the settings_tag extra, so the target screen can tell
            // which row was tapped.
            settingsIntent.putExtra("settings_tag", position);
            safeStartActivity(adapter.context, settingsIntent);
        }
    }

    /**
     * Logs a fixed marker, returns on a null intent and otherwise starts the activity; any failure
     * to start is passed on to the caller.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
