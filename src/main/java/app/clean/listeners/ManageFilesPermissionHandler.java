/*
 * Handles the all-files-access permission dialog. Confirming opens this app's all-files-access
 * settings page and logs the click. If building or launching that intent throws, it opens the
 * general all-files settings list instead. Cancelling only logs. Both launches use request code
 * 512, so the result can be matched in MainActivity's activity-result handling.
 */
package app.clean.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.lorvono.boost.junk.system.act.MainActivity;
import com.safedk.android.utils.Logger;

import app.dialog.PermissionDialog;

import app.analytics.Analytics;

public class ManageFilesPermissionHandler implements PermissionDialog.PermissionCallback {

   public final MainActivity activity;

   public ManageFilesPermissionHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      try {
         Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
         // The package: URI narrows the settings screen to this app's own entry.
         intent.setData(Uri.parse("package:" + activity.getPackageName()));
         safeStartActivityForResult(activity, intent, 512);
      } catch (Exception ex) {
         Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
         safeStartActivityForResult(activity, intent, 512);
      }
      Analytics.logEvent("FILE_PERMI_POP_CLICK");
   }

   @Override
   public void onCancel() {
      Analytics.logEvent("FILE_PERMI_POP_CANCEL");
   }

   public static void safeStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      // A null intent is skipped without error. Otherwise the activity is started for a result
      // with the given code, after a debug log line.
      if(intent == null) {
         return;
      } else {
         activity.startActivityForResult(intent, requestCode);
      }
   }
}
