/*
 * Gathers items from the Download folder at the root of external storage: top-level files go
 * through addFileItem and subdirectories through collectFiles, all into one synchronized list.
 * onResult is called in every case, with an empty list when the folder is missing, is not a
 * directory, or listFiles returns null or nothing.
 */
package app.boost.battery;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final JunkCleaner.ResultCallback callback;

   @Override
   public final void run() {
      File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download");
      List items = Collections.synchronizedList(new ArrayList<>());
      if (downloadDir.isDirectory()) {
         File[] files = downloadDir.listFiles();
         if (files != null && files.length > 0) {
            for (File file : files) {
               if (file.isDirectory()) {
                  cleaner.collectFiles(file, items);
               } else {
                  cleaner.addFileItem(items, file);
               }
            }
         }
      }

      callback.onResult(items);
   }

   public DownloadScanTask(JunkCleaner cleaner, JunkCleaner.ResultCallback callback) {
      this.cleaner = cleaner;
      this.callback = callback;
   }
}
