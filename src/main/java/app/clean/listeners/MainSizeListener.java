/*
 * Sums the sizes of a scan result's file items and posts the total to a MainSizeUpdater on the UI
 * thread.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.JunkCleaner;
import app.data.FileItem;

import java.util.List;

public final class MainSizeListener implements JunkCleaner.ResultCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(List list) {


        long total = 0;
        // This is an unchecked cast, so every element must be a FileItem; an empty list posts a
        // total of 0.
        for (FileItem item : (List<FileItem>) list) {
            total += item.size;
        }

        activity.runOnUiThread(new MainSizeUpdater(activity, total));
    }

    public MainSizeListener(MainActivity activity) {
        this.activity = activity;
    }
}
