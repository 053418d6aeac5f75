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
        BigFileCleanActivity act = this.activity;
        TextView label = this.textView;

        // Must run before selectedSize is read, since it refreshes that value.
        act.collectSelected(act.fileItems);
        Resources res = act.getResources();
        String baseText = res.getString(R.string.xk);
        // With nothing selected the label keeps the plain string. Otherwise the formatted size is
        // appended in parentheses.
        if (act.selectedSize > 0) {
            JunkCleaner scanner = JunkCleaner.getInstance();
            long size = act.selectedSize;
            String formatted = scanner.formatSize(size);
            StringBuilder sb = new StringBuilder(baseText).append("(");
            sb.append(formatted);
            sb.append(")");
            baseText = sb.toString();
        }
        label.setText(baseText);
        // Disabled at zero, so a clean cannot start from this label with nothing selected.
        label.setEnabled(act.selectedSize > 0);
    }
}
