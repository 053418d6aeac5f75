/*
 * Click handler for a group's check icon. It sets every file in the group to the inverse of the
 * all-checked state seen at bind time, then tells the adapter's SelectionListener. It makes no
 * adapter notify call, so views update only if the listener refreshes them.
 */
package app.data;

import android.view.View;

import java.util.Objects;

public final class GroupToggleListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final FileGroup group;
    public final boolean checked;

    public GroupToggleListener(GroupListAdapter adapter, FileGroup group, boolean checked) {
        this.adapter = adapter;
        this.group = group;
        this.checked = checked;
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

        group.selectAll(newState);

    SelectionListener listener =adapter.listener;

        if (listener != null) {
    listener.onSelectionChanged();
        }
    }
}
