/*
 * Closes the random tip dialog and finishes the activity behind it; the callback must be a
 * MainActivity.RandomTipHandler, since it is cast to reach that activity.
 */
package app.dialog;

import android.view.View;

import com.lorvono.boost.junk.system.act.MainActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final RandomTipDialog dialog;

    public FinishActivityClickListener(RandomTipDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        RandomTipDialog.RandomTipCallback callback = this.dialog.callback;

        ((MainActivity.RandomTipHandler) callback).activity.finish();
    }
}
