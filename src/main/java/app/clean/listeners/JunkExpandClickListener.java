/*
 * Click handler that toggles one junk group's RecyclerView between VISIBLE and GONE. It swaps the
 * icon to match and tracks the state in act.groupOneEnabled.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkExpandClickListener implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final RecyclerView list;
    public final ImageView toggleIcon;

    public JunkExpandClickListener(JunkCleanActivity act, RecyclerView rv, ImageView iconView) {
        this.activity = act;
        this.list = rv;
        this.toggleIcon = iconView;
    }

    @Override
    public void onClick(View v) {
        JunkCleanActivity act = this.activity;
        RecyclerView rv = this.list;
        ImageView iconView = this.toggleIcon;

        // A true flag shows the list and clears the flag; false hides it and sets the flag. So
        // after any click here, true means the list is hidden.
        if (act.groupOneEnabled) {
            rv.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.bt);
            act.groupOneEnabled = false;
        } else {
            rv.setVisibility(View.GONE);
            iconView.setImageResource(R.mipmap.cb);
            act.groupOneEnabled = true;
        }
    }
}
