/*
 * Holds the big file activity as the sort dialog's listener, in a public field set once by the
 * constructor.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.dialog.SortDialog;

public final class BigFileDialogListener implements SortDialog.SortListener {
    public final BigFileCleanActivity activity;

    public BigFileDialogListener(BigFileCleanActivity activity) {
        this.activity = activity;
    }
}
