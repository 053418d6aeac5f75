/*
 * Click handler for the first junk group's checkbox. Each click inverts the host's
 * groupSevenEnabled flag, swaps the icon between the checked and unchecked images, and passes the
 * new state with firstJunkList and the given adapter to applySelection. Two clicks restore the
 * starting state.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkAppToggleClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkAppToggleClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        JunkCleanActivity host = activity;
        ImageView icon = toggleIcon;
        SimpleJunkAdapter listAdapter = adapter;
        if (host.groupSevenEnabled) {
            icon.setImageResource(R.mipmap.ic_unchecked);
            host.groupSevenEnabled = false;
            // In both branches the flag changes before applySelection runs, so the host already
            // holds the new state during that call.
            host.applySelection(host.firstJunkList, false, listAdapter);
        } else {
            host.groupSevenEnabled = true;
            icon.setImageResource(R.mipmap.ic_checked);
            host.applySelection(host.firstJunkList, true, listAdapter);
        }
    }
}
