/*
 * Click handler for a grid cell's check icon. It flips one FileItem's selection, tells the
 * adapter's SelectionListener if one is set, and then redraws that cell.
 */
package app.data;

import android.view.View;

import java.util.Objects;

public final class ChildCheckListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final FileItem item;
    public final boolean checked;
    public final int position;

    public ChildCheckListener(FileListAdapter adapter, FileItem item, boolean checked, int position) {
        this.adapter = adapter;
        this.item = item;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.position;

        Objects.requireNonNull(adapter);

        boolean newState;
        // The new state inverts the value captured at bind time, not the item's current field.
        // Each rebind creates a fresh listener holding the up-to-date value.
        if (checked) {
            newState = false;
        } else {
            newState = true;
        }

        item.checked = newState;


    SelectionListener listener =adapter.listener;

        if (listener != null) {
    listener.onSelectionChanged();
        }

        adapter.notifyItemChanged(pos);
    }
}
