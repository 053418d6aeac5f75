/*
 * Click handler for the fourth junk group's checkbox. Each click inverts groupNineEnabled,
 * switches the icon to the matching checked or unchecked image, and passes the new state,
 * fourthJunkList and the given adapter to applySelection. The icon and the flag stay in step, so
 * two clicks return to the start.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkSelectClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkSelectClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        JunkCleanActivity host = activity;
        ImageView icon = toggleIcon;
        SimpleJunkAdapter listAdapter = adapter;
        if (host.groupNineEnabled) {
            icon.setImageResource(R.mipmap.ic_unchecked);
            host.groupNineEnabled = false;
            // Both branches set the flag before calling applySelection, so the host holds the new
            // state during that call.
            host.applySelection(host.fourthJunkList, false, listAdapter);
        } else {
            host.groupNineEnabled = true;
            icon.setImageResource(R.mipmap.ic_checked);
            host.applySelection(host.fourthJunkList, true, listAdapter);
        }
    }
}
