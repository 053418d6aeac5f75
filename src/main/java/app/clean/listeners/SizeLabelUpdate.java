package app.clean.listeners;

import android.widget.TextView;

import app.boost.battery.JunkCleaner;

public final class SizeLabelUpdate implements Runnable {
    public final long value;
    public final TextView label;

    @Override
    public final void run() {
        int visibility = 0;
        final long size = this.value;
        // A zero size hides the label (8 is View.GONE) rather than showing a formatted zero. Any
        // other value makes it visible (0) and formats it.
        if (size == 0) {
            visibility = 8;
            label.setVisibility(visibility);
        } else {
            label.setVisibility(0);
            label.setText(JunkCleaner.getInstance().formatSize(size));
        }
    }

    public SizeLabelUpdate(long value, TextView label) {
        super();
        this.value = value;
        this.label = label;
    }
}
