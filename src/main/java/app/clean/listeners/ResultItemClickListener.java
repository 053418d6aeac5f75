/*
 * Opens the activity named by a result entry's targetClass. It passes the entry's active flag and
 * the result screen's fromNotification value as extras, then finishes the result screen so it does
 * not stay behind the new one.
 */
package app.clean.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.ResultActivity;
import com.safedk.android.utils.Logger;

import app.data.TaskConfig;

public final class ResultItemClickListener implements View.OnClickListener {

   public final ResultActivity.ResultAdapter adapter;
   public final TaskConfig item;

   public ResultItemClickListener(ResultActivity.ResultAdapter adapter, TaskConfig item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(adapter.activity, (Class)item.targetClass);
      // The receiving screens read these values under the keys image_useless_tag and
      // noti_tag_other.
      intent.putExtra("image_useless_tag", item.active);
      intent.putExtra("noti_tag_other", adapter.activity.fromNotification);
      safeStartActivity(adapter.activity, intent);
      adapter.activity.finish();
   }

   public static void safeStartActivity(Activity activity, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      // A null intent is skipped. Otherwise startActivity is called after a debug log line.
      if(intent == null) {
         return;
      } else {
         activity.startActivity(intent);
      }

   }
}
