/*
 * Shows a two-button confirmation dialog centered on screen that cannot be closed by tapping
 * outside. Its finish and cancel buttons get listeners holding this dialog, and those listeners
 * read callback only at tap time. callback can therefore be assigned after construction, but it
 * must be set before either button is tapped. Neither listener dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvono.boost.junk.system.R;

public class ChoiceDialog extends Dialog {
    public Context context;
    public ChoiceDialog.ChoiceDialogCallback callback;

    public ChoiceDialog(@NonNull Context context) {
        super(context);
        this.setContentView(R.layout.layout_global_dialog);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(false);
        TextView tv_finish = (TextView) findViewById(R.id.tv_finish);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_finish.setOnClickListener(new FinishClickListener(this));
        tv_cancel.setOnClickListener(new CancelClickListener(this));
    }

    public interface ChoiceDialogCallback {
        void onFinish();

        void onCancel();
    }
}
