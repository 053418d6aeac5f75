/*
 * Click handler for a file thumbnail that passes its path, stored as title, to the adapter's
 * SelectionListener.
 */
package app.data;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final String title;

    public TitleClickListener(FileListAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {


    // Read at click time, so a listener attached after binding still receives the click; a null
    // path is passed on unchanged.
    SelectionListener listener =adapter.listener;

        if (listener != null) {
    listener.onPathClicked(title);
        }
    }
}
