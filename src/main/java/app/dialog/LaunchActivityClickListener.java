/*
 * Handles the random tip dialog's confirm button by dismissing the dialog and opening the screen
 * that matches the tip shown. choice is the same random number from 0 to 3 that RandomTipDialog
 * used to pick its text. The host activity comes from casting the dialog's callback to
 * MainActivity.RandomTipHandler.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;
import com.safedk.android.utils.Logger;

public final class LaunchActivityClickListener implements View.OnClickListener {
    public final RandomTipDialog dialog;
    public final int choice;

    public LaunchActivityClickListener(RandomTipDialog dialog, int choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    public final void onClick(View view) {
        RandomTipDialog tipDialog = this.dialog;
        final int selected = this.choice;
        tipDialog.dismiss();

        final MainActivity.RandomTipHandler handler = (MainActivity.RandomTipHandler) tipDialog.callback;

        Intent intent;
        // 2 opens memory boost, 3 battery, 0 junk clean, and any other value, which can only be 1
        // here, opens large file cleanup.
        if (selected == 2) {
            intent = new Intent(handler.activity, BoostActivity.class);
        } else if (selected == 3) {
            intent = new Intent(handler.activity, BatteryActivity.class);
        } else if (selected == 0) {
            intent = new Intent(handler.activity, JunkCleanActivity.class);
        } else {
            intent = new Intent(handler.activity, BigFileCleanActivity.class);
        }

        safeStartActivity(handler.activity, intent);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
