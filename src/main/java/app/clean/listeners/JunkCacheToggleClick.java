/*
 * Click handler for the second junk group's checkbox. Each click inverts groupEightEnabled, shows
 * the matching checked or unchecked icon, and hands the new state, secondJunkList and the given
 * adapter to applySelection. The flag and the icon always move together, so a second click undoes
 * the first.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkCacheToggleClick implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final ImageView toggleIcon;
    public final SimpleJunkAdapter adapter;

    public JunkCacheToggleClick(JunkCleanActivity activity, ImageView toggleIcon, SimpleJunkAdapter adapter) {
        this.activity = activity;
        this.toggleIcon = toggleIcon;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        JunkCleanActivity host = activity;
        ImageView icon = toggleIcon;
        SimpleJunkAdapter listAdapter = adapter;
        if (host.groupEightEnabled) {
            icon.setImageResource(R.mipmap.ic_unchecked);
            host.groupEightEnabled = false;
            // The flag is updated before applySelection is called in either branch, so the host
            // sees the new state while it runs.
            host.applySelection(host.secondJunkList, false, listAdapter);
        } else {
            host.groupEightEnabled = true;
            icon.setImageResource(R.mipmap.ic_checked);
            host.applySelection(host.secondJunkList, true, listAdapter);
        }
    }
}
