/*
 * Check-change listener for the big-file list. It recomputes the selection through
 * collectSelected, then writes the base string into the label, followed by the formatted size in
 * parentheses. The label is enabled only when activity.selectedSize is above zero.
 */
package app.clean.listeners;

import android.content.res.Resources;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.boost.battery.JunkCleaner;
import app.data.JunkAdapter;

// Updates selected label when item checked
public final class BigFileProgressCallback implements JunkAdapter.OnCheckChangedListener {
    public final BigFileCleanActivity activity;
    public final TextView textView;

    public BigFileProgressCallback(BigFileCleanActivity act, TextView label) {
        this.activity = act;
        this.textView = label;
    }

    @Override
    public void onCheckChanged() {

        // The return value is unused; the lines below read activity.selectedSize after this call.
        activity.collectSelected(activity.fileItems);
        Resources res = activity.getResources();
        String baseText = res.getString(R.string.xk);
        // With 0 bytes selected the label shows the plain string and is disabled, so the clean
        // action that BigFileLoadTask attaches to it cannot be clicked.
        if (activity.selectedSize > 0) {
            JunkCleaner scanner = JunkCleaner.getInstance();
            long size = activity.selectedSize;
            String formatted = scanner.formatSize(size);
            StringBuilder sb = new StringBuilder(baseText).append("(");
            sb.append(formatted);
            sb.append(")");
            baseText = sb.toString();
        }
        textView.setText(baseText);
        textView.setEnabled(activity.selectedSize > 0);
    }
}
