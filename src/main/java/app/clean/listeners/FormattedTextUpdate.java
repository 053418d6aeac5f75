/*
 * Runnable that sets a label to the scanning_path string with the given text filled in.
 */
package app.clean.listeners;

import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class FormattedTextUpdate implements Runnable {
    public final JunkCleanActivity.JunkCleanScanner owner;
    public final TextView label;
    public final String text;

    @Override
    public final void run() {
        // The format string is looked up on each run through the owner scanner's activity, and
        // text fills its single argument.
        String str = String.format(owner.activity.getResources().getString(R.string.scanning_path), new Object[]{text});
        label.setText(str);
    }

    public FormattedTextUpdate(JunkCleanActivity.JunkCleanScanner owner, TextView label, String text) {
        super();
        this.owner = owner;
        this.label = label;
        this.text = text;
    }
}
