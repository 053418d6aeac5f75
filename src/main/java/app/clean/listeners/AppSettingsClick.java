/*
 * Opens the system app-details settings screen for one list item's package when the item is
 * clicked, starting it from the adapter's context. Afterwards it may show a single toast,
 * controlled by a flag kept on the adapter.
 */
package app.clean.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.junk.AppItem;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BoostActivity.AppAdapter;
import com.safedk.android.utils.Logger;

import java.util.Objects;

public final class AppSettingsClick implements View.OnClickListener {
    public final AppAdapter adapter;
    public final AppItem appInfo;

    public AppSettingsClick(AppAdapter adapter, AppItem appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View v) {
        AppItem item = appInfo;
        Objects.requireNonNull(adapter);
        String target = item.packageName;
        // The data URI has the form package:<packageName>, which the APPLICATION_DETAILS_SETTINGS
        // action uses to choose whose details to show.
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", target, null));
        // NEW_TASK lets the start succeed even when the adapter's context is not an Activity.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(adapter.context, settingsIntent);
        // The toast appears only while showIcons is true; clearing the flag right after means
        // later clicks on this adapter skip it.
        if (adapter.showIcons) {
            Toast.makeText(adapter.context, R.string.app_info_failed, Toast.LENGTH_SHORT).show();
            adapter.showIcons = false;
        }
    }

    /**
     * Logs a fixed trace line, then starts the intent; a null intent is ignored rather than passed
     * on.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
