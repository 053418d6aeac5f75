/*
 * Turns a download scan result into groups for the downloads screen. Items are sorted with a
 * time-descending comparator and then split into runs that share the same extra value. The
 * callback then waits until at least 2500 ms have passed since startTime and posts the setup task.
 * A null or empty result posts the result task instead.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

import app.boost.battery.JunkCleaner;
import app.boost.battery.TimeDescComparator;
import app.data.JunkGroup;
import app.data.JunkItem;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ScanResultCallback implements JunkCleaner.ResultCallback {

    private final DownLoadActivity activity;
    private final long startTime;

    public ScanResultCallback(DownLoadActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void onResult(List scanResults) {
        Objects.requireNonNull(activity);
        if (scanResults != null && !scanResults.isEmpty()) {
            Collections.sort(scanResults, TimeDescComparator.INSTANCE);
            // Old groups are cleared before rebuilding so that a rescan does not append
            // duplicates.
            activity.downloadItems.clear();
            for (JunkItem item : (List<JunkItem>) scanResults) {
                String category = item.extra;
                // Groups form only from neighbouring items: extras A, A, B, A give three groups
                // A(2), B(1) and A(1), so the sort order decides the grouping.
                if (activity.downloadItems.isEmpty()) {
                    JunkGroup newGroup = new JunkGroup();
                    newGroup.name = category;
                    newGroup.items.add(item);
                    activity.downloadItems.add(newGroup);
                } else {
                    List<JunkGroup> groups = activity.downloadItems;
                    JunkGroup lastGroup = groups.get(groups.size() - 1);
                    if (category.equals(lastGroup.name)) {
                        lastGroup.items.add(item);
                    } else {
                        JunkGroup newGroup = new JunkGroup();
                        newGroup.name = category;
                        newGroup.items.add(item);
                        activity.downloadItems.add(newGroup);
                    }
                }
            }
            // Nothing is posted once the activity is marked destroyed. A scan that took 900 ms
            // sleeps for 1600 ms, and one that took 3000 ms does not wait.
            if (!DownLoadActivity.destroyed) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed < 2500L) {
                    try {
                        Thread.sleep(2500L - elapsed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                activity.runOnUiThread(new DownloadSetupTask(activity));
            }
        } else {
            activity.runOnUiThread(new DownloadResultTask(activity));
        }
    }
}
