/*
 * Computes a storage size for a main-screen label off the UI thread. With storage access, it sums
 * the sizes of the files that JunkCleaner's large-file scan collects under external storage.
 * Without access, it uses a random value. It then shows or hides the label and posts the text
 * update.
 */
package app.clean.listeners;

import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;
import app.data.JunkItem;
import app.util.AppStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StorageSizeTask implements Runnable {
   public final MainActivity activity;
   public final TextView sizeView;

   public StorageSizeTask(MainActivity activity, TextView sizeView) {
      this.activity = activity;
      this.sizeView = sizeView;
   }

   @Override
   public final void run() {
      JunkCleaner scanner = JunkCleaner.getInstance();
      boolean hasAccess;
      // On API 30 and later, access means all-files access. Earlier versions check that
      // WRITE_EXTERNAL_STORAGE is granted, where 0 is PackageManager.PERMISSION_GRANTED.
      if(Build.VERSION.SDK_INT >= 30) {
         hasAccess = Environment.isExternalStorageManager();
      } else {
         hasAccess = ContextCompat.checkSelfPermission(WnApp.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
      }

      long totalSize;
      if(!hasAccess) {
         // Without storage access an estimated size is shown instead of a scanned one
         totalSize = AppStrings.randomInt(1073741824) + 52428800L;
      } else {
         File externalStorageDirectory = Environment.getExternalStorageDirectory();
         List<JunkItem> items = Collections.synchronizedList(new ArrayList<>());
         scanner.collectLargeFilesSimple(true, externalStorageDirectory, items);
         totalSize = 0L;
         // Sums every collected item. An empty scan gives 0, which hides the label below.
         for(JunkItem item : items) {
            totalSize += item.size;
         }
      }

      // This runs on a worker thread, so the view is only touched on the UI thread.
      final boolean empty = totalSize == 0L;
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // 8 is View.GONE and 0 is View.VISIBLE, so a zero total hides the label.
            sizeView.setVisibility(empty ? 8 : 0);
         }
      });
      if(!empty) {
         // The text update is posted only for a nonzero total. It is queued after the visibility
         // change, so both run on the UI thread in that order.
         activity.runOnUiThread(new TextUpdateRunnable(sizeView, totalSize));
      }
   }
}
