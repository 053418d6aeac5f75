package app.clean.listeners;

import android.view.View;
import android.widget.TextView;

import app.boost.battery.JunkCleaner;

public final class SizeLabelUpdate implements Runnable {
    public final long value;
    public final TextView label;

    @Override
    public final void run() {
        // A zero value hides the label rather than showing a formatted zero. Any other value makes
        // it visible and formats it.
        if (value == 0) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(JunkCleaner.getInstance().formatSize(value));
        }
    }

    public SizeLabelUpdate(long value, TextView label) {
        super();
        this.value = value;
        this.label = label;
    }
}
