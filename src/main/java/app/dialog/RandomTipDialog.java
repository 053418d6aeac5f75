/*
 * Shows a centered dialog with one of four random tips, each with its own icon, title, message and
 * button text. A single number from Random.nextInt(4) picks the tip and is handed to
 * LaunchActivityClickListener, so the confirm button opens the screen matching the text. The close
 * icon finishes the host activity through FinishActivityClickListener, and tapping outside does
 * not dismiss the dialog. Both listeners cast callback to MainActivity.RandomTipHandler, so it
 * must hold one before either is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvono.boost.junk.system.R;

import app.boost.battery.MemoryUtil;

import java.util.Random;

public class RandomTipDialog extends Dialog {
    public final Context context;
    public RandomTipCallback callback;

    public RandomTipDialog(@NonNull Context context) {
        super(context, R.style.RandomTipDialog);
        this.setContentView(R.layout.layout_random_dialog);

        this.context = context;

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of the content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.setCanceledOnTouchOutside(false);
        // Uniform in 0..3: 2 memory, 3 battery, 0 junk files, any other value large files.
        int randomness = (new Random()).nextInt(4);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new FinishActivityClickListener(this));
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new LaunchActivityClickListener(this, randomness));
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);


        String descText;
        String titleText;
        String buttonText;
        int icon;
        if (randomness == 2) {
            icon = R.drawable.ic_memory_dialog;
            // The memory tip inserts the current used percentage, e.g. 72 becomes "72%".
            descText = String.format(context.getResources().getString(R.string.memory_used_dialog_content), MemoryUtil.getInstance().getUsedPercent() + "%");
            titleText = context.getResources().getString(R.string.memory_used_dialog_title);
            buttonText = context.getResources().getString(R.string.memory_used_dialog_button);
        } else if (randomness == 3) {
            icon = R.drawable.ic_battery_dialog;
            // The battery tip inserts a red-highlighted word and hides the title view, so
            // titleText is set but not shown.
            descText = String.format(context.getResources().getString(R.string.battery_used_dialog_content), "<font color=\"#FF0000\">" + context.getResources().getString(
                    R.string.battery_used_hight) + "</font>");
            titleText = context.getResources().getString(R.string.battery_used_dialog_title);
            tv_title.setVisibility(View.GONE);
            buttonText = context.getResources().getString(R.string.battery_used_dialog_button);
        } else if (randomness == 0) {
            icon = R.drawable.ic_junk_dialog;
            descText = context.getResources().getString(R.string.junk_files_dialog_content);
            titleText = context.getResources().getString(R.string.junk_files_dialog_title);
            buttonText = context.getResources().getString(R.string.junk_files_dialog_button);
        } else {
            icon = R.drawable.ic_large_dialog;
            descText = context.getResources().getString(R.string.large_files_dialog_content);
            titleText = context.getResources().getString(R.string.large_files_dialog_title);
            // Large files reuse the junk files button text.
            buttonText = context.getResources().getString(R.string.junk_files_dialog_button);
        }

        // Only the message goes through Html.fromHtml, which turns the font tag into color.
        tv_desc.setText(Html.fromHtml(descText));
        tv_title.setText(titleText);
        tv_confirm.setText(buttonText);
        iv_icon.setImageResource(icon);
    }

    public interface RandomTipCallback {
    }
}
