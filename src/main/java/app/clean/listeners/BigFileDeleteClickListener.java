/*
 * Opens a sort dialog for the big file screen on click and wires it to a dialog listener that
 * holds the same activity.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.dialog.SortDialog;

import java.util.Objects;

public final class BigFileDeleteClickListener implements View.OnClickListener {
    private final BigFileCleanActivity activity;

    public BigFileDeleteClickListener(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BigFileCleanActivity local = this.activity;
        Objects.requireNonNull(local);
        SortDialog dialog = new SortDialog(local);
        // A new dialog is built on every click, and its listener is set before show so it is in
        // place once the dialog is visible.
        dialog.listener = new BigFileDialogListener(local);
        dialog.show();
    }
}
