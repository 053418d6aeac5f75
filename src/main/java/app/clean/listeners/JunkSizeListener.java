/*
 * Receives a junk scan result, adds up each item's size, and posts a SizeLabelUpdate with the
 * total and the target text view to the UI thread. A null list posts nothing, while an empty list
 * posts a total of 0.
 */
package app.clean.listeners;

import android.widget.TextView;

import app.boost.battery.JunkCleaner;
import app.data.JunkItem;
import com.lorvono.boost.junk.system.act.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JunkSizeListener implements JunkCleaner.ResultCallback {
    public final MainActivity activity;
    public final TextView textView;

    public JunkSizeListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onResult(List items) {
        MainActivity host = activity;
        Objects.requireNonNull(host);
        if (items != null) {
            long totalSize = 0;
            Iterator<JunkItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                totalSize += iterator.next().size;
            }
            // Going through runOnUiThread lets the label change reach the UI thread even when the
            // result arrives on another thread.
            host.runOnUiThread(new SizeLabelUpdate(totalSize, textView));
        }
    }
}
