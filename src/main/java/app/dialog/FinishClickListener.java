/*
 * Relays a tap on the choice dialog's finish button to callback.onFinish; the dialog stays open
 * unless the callback closes it.
 */
package app.dialog;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final ChoiceDialog dialog;

    public FinishClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ChoiceDialog.ChoiceDialogCallback callback = this.dialog.callback;
        callback.onFinish();
    }
}
