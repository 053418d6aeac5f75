/*
 * Click handler for the fifth junk group's checkbox. Each click inverts groupTenEnabled, switches
 * the icon to the matching checked or unchecked image, and passes the new state, fifthJunkList and
 * the given adapter to applySelection. Flag and icon change together, so a second click reverses
 * the first.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkTrashToggleClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkTrashToggleClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        JunkCleanActivity host = activity;
        ImageView icon = toggleIcon;
        SimpleJunkAdapter listAdapter = adapter;
        if (host.groupTenEnabled) {
            icon.setImageResource(R.mipmap.ic_unchecked);
            host.groupTenEnabled = false;
            // The flag is updated before applySelection in both branches, so the host already
            // holds the new state during that call.
            host.applySelection(host.fifthJunkList, false, listAdapter);
        } else {
            host.groupTenEnabled = true;
            icon.setImageResource(R.mipmap.ic_checked);
            host.applySelection(host.fifthJunkList, true, listAdapter);
        }
    }
}
