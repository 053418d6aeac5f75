package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.dialog.SortDialog;

import java.util.Objects;

/**
 * Opens the sort dialog with a listener bound to this screen.
 */
public final class BigFileDeleteClickListener implements View.OnClickListener {
    private final BigFileCleanActivity activity;

    public BigFileDeleteClickListener(BigFileCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        SortDialog dialog = new SortDialog(activity);
        // Listener is set before show, so it is in place when the dialog appears.
        dialog.listener = new BigFileDialogListener(activity);
        dialog.show();
    }
}
