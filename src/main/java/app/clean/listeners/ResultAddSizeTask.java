/*
 * Adds a screenshot-cleanup entry to the result list when a positive junk size was found. The
 * entry is a TaskConfig whose title embeds the formatted size, whose action text and icon come
 * from resources and whose target is ImageCleanActivity. It is appended to the items list, and the
 * adapter is refreshed. A size of zero or less adds nothing.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;

import app.boost.battery.JunkCleaner;
import app.data.TaskConfig;

import java.util.List;

public final class ResultAddSizeTask implements Runnable {

   public final ResultActivity activity;
   public final long junkSize;
   public final List items;
   public final ResultActivity.ResultAdapter adapter;

   public ResultAddSizeTask(ResultActivity activity, long junkSize, List items, ResultActivity.ResultAdapter adapter) {
      this.activity = activity;
      this.junkSize = junkSize;
      this.items = items;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      if(junkSize > 0L) {
         TaskConfig config = new TaskConfig();
         config.enabled = false;
         // The result_screenshots_title string is a format pattern that receives the size as
         // formatted by JunkCleaner.
         config.title = String.format(activity.getResources().getString(R.string.result_screenshots_title), new Object[]{JunkCleaner.getInstance().formatSize(junkSize)});
         config.description = activity.getResources().getString(R.string.result_screenshots_action);
         config.type = R.mipmap.ic_result_screenshots;
         config.targetClass = ImageCleanActivity.class;
         // active is passed on as the image_useless_tag extra when this entry is clicked.
         config.active = false;
         items.add(config);
         // This changes both the list and the adapter, so ResultSizeCallback posts this task to
         // the UI thread.
         adapter.notifyDataSetChanged();
      }

   }
}
