/*
 * Click handler for a SimpleJunkAdapter row's check icon. It flips the item's checked flag from
 * the value captured at bind and redraws the whole list. It then asks the JunkCleanActivity behind
 * the adapter's callback to gather the selected paths.
 */
package app.data;

import android.view.View;

import app.clean.listeners.JunkCleanListener;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.util.Objects;

public final class GroupCheckListener implements View.OnClickListener {
    public final SimpleJunkAdapter adapter;
    public final SimpleJunkItem item;
    public final boolean checked;

    public GroupCheckListener(SimpleJunkAdapter adapter, SimpleJunkItem item, boolean checked) {
        this.adapter = adapter;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public final void onClick(View v) {

        Objects.requireNonNull(adapter);

        item.checked = !checked;

        adapter.notifyDataSetChanged();

    SimpleJunkAdapter.SimpleJunkCallback listener =adapter.listener;

        if (listener != null) {

            // The callback must be a JunkCleanListener, or this cast throws ClassCastException.
            JunkCleanActivity activity =((JunkCleanListener) listener).activity;

            activity.collectSelectedPaths();
        }
    }
}
