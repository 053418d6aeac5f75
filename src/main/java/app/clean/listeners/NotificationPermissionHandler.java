/*
 * Handles the notification permission dialog. On API 26 and later, confirming builds an intent for
 * this app's notification settings; on older versions, an intent for its app-details page. Either
 * is launched for a result with code 515, and a click event is logged. A launch failure goes to
 * Crashlytics instead of propagating. Cancelling only logs.
 */
package app.clean.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.lorvono.boost.junk.system.act.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import app.dialog.PermissionDialog;

import app.analytics.Analytics;

public class NotificationPermissionHandler implements PermissionDialog.PermissionCallback {
   public final MainActivity activity;

   public NotificationPermissionHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      Intent intent;
      if(Build.VERSION.SDK_INT >= 26) {
         // This try covers only building the intent. A missing settings screen surfaces later, at
         // launch, where it is recorded rather than retried with the details-page intent.
         try {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            // The notification settings screen takes the package name through the APP_PACKAGE
            // extra rather than a data URI.
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
         } catch (Exception e) {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(268468224);
            // Uri.fromParts builds package:<name>, which points the details screen at this app.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
         }
      } else {
         intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.addFlags(268468224);
         intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
      }

      try {
         safeStartActivityForResult(activity, intent, 515);
      } catch (Exception e) {
         // The click is still logged below even when the launch fails.
         FirebaseCrashlytics.getInstance().recordException(e);
      }

      Analytics.logEvent("NOTI_PERMI_VIVO_CLICK");
   }

   @Override
   public void onCancel() {
      Analytics.logEvent("NOTI_PERMI_VIVO_CANCEL");
   }

   public static void safeStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if(intent == null) {
         return;
      } else {
         activity.startActivityForResult(intent, requestCode);
      }
   }

}
