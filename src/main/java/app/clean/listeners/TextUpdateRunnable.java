/*
 * Sets a text view to a byte size formatted by the junk cleaner singleton, so that a size worked
 * out elsewhere can be shown once this is posted to the UI thread.
 */
package app.clean.listeners;

import android.widget.TextView;

import app.boost.battery.JunkCleaner;

public final class TextUpdateRunnable implements Runnable {

    private final TextView view;
    private final long size;

    public TextUpdateRunnable(TextView view, long size) {
        this.view = view;
        this.size = size;
    }

    @Override
    public final void run() {
        TextView textView = this.view;
        textView.setText(JunkCleaner.getInstance().formatSizeWithBytes(size));
    }
}
