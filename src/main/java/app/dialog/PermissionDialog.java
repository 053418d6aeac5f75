/*
 * Shows a full-width dialog at the bottom of the screen with a message containing one highlighted
 * phrase and an open button. useAltText and withLink choose which string resources build the
 * message. The open button confirms through DialogCallbackClickListener, while a back press and a
 * tap outside the window both report onCancel and dismiss. The owner sets callback after
 * construction, and every path checks it for null; each show logs an analytics event.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvono.boost.junk.system.R;

import app.analytics.Analytics;

public class PermissionDialog extends Dialog {
    public final Context context;
    public final boolean useAltText;
    public final boolean withLink;
    public PermissionCallback callback;

    public PermissionDialog(@NonNull Context context, boolean useAltText, boolean withLink) {
        super(context);
        Window window = this.getWindow();
        // not touch modal and watching outside touches, so taps outside reach onTouchEvent
        window.setFlags(32, 32);
        window.setFlags(262144, 262144);

        this.setContentView(R.layout.layout_permission_dialog);
        this.context = context;
        this.useAltText = useAltText;
        this.withLink = withLink;
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT, and with the decor padding cleared the dialog spans the full screen
        // width.
        attributes.width = -1;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // -1 as an ARGB int is opaque white.
        window.getDecorView().setBackgroundColor(-1);
        TextView descView = (TextView) findViewById(R.id.desc1_tv);
        String format;
        String highlight;
        // Alt text with a link highlights the got-it string, alt text without a link highlights
        // its own button string, and the default text highlights the default button string.
        if (useAltText) {
            format = context.getResources().getString(R.string.permission_dialog_alt_content);
            if (withLink) {
                highlight = context.getResources().getString(R.string.got_it);
            } else {
                highlight = context.getResources().getString(R.string.permission_dialog_alt_button);
            }
        } else {
            format = context.getResources().getString(R.string.permission_dialog_content);
            highlight = context.getResources().getString(R.string.permission_dialog_button);
        }

        // The highlight, wrapped in a blue font tag, becomes the message's first format argument,
        // and Html.fromHtml renders it as colored text.
        String html = String.format(format, "<font color=\"#2895F9\">" + highlight + "</font>");
        descView.setText(Html.fromHtml(html));
        TextView openButton = (TextView) findViewById(R.id.open_btn);
        openButton.setOnClickListener(new DialogCallbackClickListener(this));
    }

    public void show() {
        super.show();
        Analytics.logEvent("FILE_PERMI_POP");
    }

    /**
     * A back press cancels the same way an outside tap does, so the callback hears onCancel for
     * both.
     */
    public void onBackPressed() {
        PermissionCallback permissionCallback = this.callback;
        if (permissionCallback != null) {
            permissionCallback.onCancel();
        }

        this.dismiss();
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // MotionEvent.ACTION_OUTSIDE
        if (4 == event.getAction()) {
            PermissionCallback permissionCallback = this.callback;
            if (permissionCallback != null) {
                permissionCallback.onCancel();
            }

            this.dismiss();
            return true;
        }

        // All other touches keep the default Dialog handling.
        return super.onTouchEvent(event);
    }

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }
}
