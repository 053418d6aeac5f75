/*
 * Handles the permission dialog's open button by calling onConfirm when a callback is set, then
 * dismissing the dialog either way.
 */
package app.dialog;

import android.view.View;

public final class DialogCallbackClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public DialogCallbackClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        PermissionDialog.PermissionCallback callback = this.dialog.callback;
        if (callback != null) {
            callback.onConfirm();
        }

        this.dialog.dismiss();
    }
}
