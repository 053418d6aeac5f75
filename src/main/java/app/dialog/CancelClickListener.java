/*
 * Relays a tap on the choice dialog's cancel button to its callback as onCancel, without
 * dismissing the dialog.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public CancelClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ChoiceDialog.ChoiceDialogCallback callback = this.dialog.callback;
        callback.onCancel();
    }
}
