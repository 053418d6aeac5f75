/*
 * Handles a tap on one sort option for the large-file screen. Picking the current sort does
 * nothing. Otherwise it saves the new sort, closes the dialog and, when a listener is set and the
 * activity already holds files, shows the loading overlay and re-sorts on the app executor.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.boost.battery.PrefUtil;
import app.clean.listeners.BigFileDelayTask;
import app.clean.listeners.BigFileDialogListener;
import app.data.JunkItem;

import java.util.List;

public final class SortOptionClickListener implements View.OnClickListener {
    public final SortDialog.SortAdapter holder;
    public final int currentSort;
    public final int newSort;

    public SortOptionClickListener(SortDialog.SortAdapter holder, int currentSort, int newSort) {
        this.holder = holder;
        this.currentSort = currentSort;
        this.newSort = newSort;
    }

    public final void onClick(View view) {
        if (currentSort != newSort) {
            PrefUtil.putWnInt(holder.context, "now_sort_fun", newSort);
            holder.dialog.dismiss();
            SortDialog.SortListener listener = holder.dialog.listener;
            if (listener != null) {
                // The listener must be a BigFileDialogListener; its activity supplies the file
                // list and the overlay.
                BigFileCleanActivity activity = ((BigFileDialogListener) listener).activity;
                List<JunkItem> fileItems = activity.fileItems;
                // With no files loaded, only the saved preference changes.
                if (fileItems != null && fileItems.size() > 0) {
                    FrameLayout fl_loading = (FrameLayout) activity.findViewById(R.id.fl_loading);
                    fl_loading.setVisibility(View.VISIBLE);
                    WnApp.getInstance().executor.execute(new BigFileDelayTask(activity, newSort, fl_loading));
                }
            }
        }
    }

}
