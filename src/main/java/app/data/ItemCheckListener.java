/*
 * Click handler for a JunkAdapter row's check icon. It inverts the checked value captured at bind,
 * redraws that row at the bound position, then calls the adapter's OnCheckChangedListener if one
 * is set.
 */
package app.data;

import android.view.View;

import java.util.Objects;

public final class ItemCheckListener implements View.OnClickListener {
    public final JunkAdapter adapter;
    public final JunkItem item;
    public final boolean checked;
    /**
     * The adapter position at bind time, used as-is for the redraw.
     */
    public final int position;

    public ItemCheckListener(JunkAdapter adapter, JunkItem item, boolean checked, int position) {
        this.adapter = adapter;
        this.item = item;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Objects.requireNonNull(adapter);

        boolean newState;
        if (checked) {
            newState = false;
        } else {
            newState = true;
        }

        item.checked = newState;
        adapter.notifyItemChanged(position);

    JunkAdapter.OnCheckChangedListener listener =adapter.listener;

        if (listener != null) {

    listener.onCheckChanged();
        }
    }
}
