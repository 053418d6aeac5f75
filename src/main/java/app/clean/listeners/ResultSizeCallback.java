/*
 * Receives the file list found by JunkCleaner, sums the file sizes and posts a ResultAddSizeTask
 * with that total to the UI thread. For example, files of 2 MB and 3 MB give 5 MB. An empty list
 * gives 0, and no entry is added.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.ResultActivity;

import app.boost.battery.JunkCleaner;
import app.data.FileItem;

import java.util.List;

public final class ResultSizeCallback implements JunkCleaner.ResultCallback {
   public final ResultActivity activity;
   public final List items;
   public final ResultActivity.ResultAdapter adapter;

   public ResultSizeCallback(ResultActivity activity, List items, ResultActivity.ResultAdapter adapter) {
      this.activity = activity;
      this.items = items;
      this.adapter = adapter;
   }

   @Override
   public final void onResult(List list) {
      long totalSize = 0L;

      for(FileItem file : (List<FileItem>)list) {
         totalSize += file.size;
      }

      activity.runOnUiThread(new ResultAddSizeTask(activity, totalSize, items, adapter));
   }
}
