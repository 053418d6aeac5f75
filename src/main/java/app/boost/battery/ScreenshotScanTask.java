/*
 * Queries MediaStore for external images, newest modified first, and builds one of two lists: in
 * small-image mode, files of 1 to 10239 bytes; otherwise, images whose path contains "screenshot"
 * in any letter case, each titled with the cleaner's formatted date. With delay set the run is
 * padded to two seconds, and onResult gets the list, empty if the query returns no cursor.
 */
package app.boost.battery;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvono.boost.junk.system.WnApp;

import app.data.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class ScreenshotScanTask implements Runnable {
   public final JunkCleaner cleaner;
   public final boolean smallImages;
   public final boolean delay;
   public final JunkCleaner.ResultCallback callback;

   @Override
   public final void run() {
      long startTime = System.currentTimeMillis();
      ArrayList<FileItem> items = new ArrayList<>();
      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] projection = {"_id", "_data", "_display_name", "date_modified"};
      Cursor cursor = WnApp.getInstance().getContentResolver().query(uri, projection, null, null, "date_modified desc");
      if (cursor != null) {
         while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            // Rows without a file path are skipped before any File is built.
            if (path == null) {
               continue;
            }
            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
            long modified = cursor.getLong(cursor.getColumnIndex("date_modified"));
            // Size comes from the file on disk; File.length() gives 0 for a missing file, which
            // the small-image test then excludes.
            long length = new File(path).length();
            if (smallImages) {
               // non-empty images under 10 KB
               if (length < 10240L && length > 0L) {
                  items.add(new FileItem(path, modified, length, displayName));
               }
               // In small-image mode the screenshot test is never reached.
               continue;
            }

            if (path.toLowerCase().contains("screenshot")) {
               FileItem item = new FileItem(path, modified, length, displayName);
               item.title = cleaner.formatDate(modified);
               items.add(item);
            }
         }

         cursor.close();
      }

      if (delay) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed < 2000L) {
            try {
               Thread.sleep(2000L - elapsed);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }

      callback.onResult(items);
   }

   public ScreenshotScanTask(JunkCleaner cleaner, boolean smallImages, boolean delay, JunkCleaner.ResultCallback callback) {
      this.cleaner = cleaner;
      this.smallImages = smallImages;
      this.delay = delay;
      this.callback = callback;
   }
}
