/*
 * Recounts the checked items across every download group each time a check changes, then rewrites
 * the delete button's label and enabled state from that total.
 */
package app.clean.listeners;

import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.DownLoadActivity;

import app.data.JunkAdapter;
import app.data.JunkGroup;
import app.data.JunkItem;

import java.util.List;

public final class DownloadCountUpdater implements JunkAdapter.OnCheckChangedListener {
    public final DownLoadActivity activity;
    public final TextView countView;

    @Override
    public final void onCheckChanged() {

        // A null or empty group list leaves count at 0, which gives the bare label and a disabled
        // button.
        int count = 0;
        List<JunkGroup> groups = activity.downloadItems;
        if (groups != null && groups.size() > 0) {
            for (JunkGroup group : groups) {
                int checked = 0;
                if (!group.items.isEmpty()) {
                    for (JunkItem item : group.items) {
                        if (item.checked) {
                            checked++;
                        }
                    }
                }
                count += checked;
            }
        }

        String label = activity.getResources().getString(R.string.txt_delete);
        // For example, groups with 2 and 1 checked items give count 3, so the label reads the
        // delete text, then 3, then the files text.
        if (count > 0) {
            label = label + " " + count + " " + activity.getResources().getString(R.string.files);
        }

        countView.setText(label);
        countView.setEnabled(count > 0);
    }

    public DownloadCountUpdater(DownLoadActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }
}
