package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class JunkToggleClickListener implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final RecyclerView list;
    public final ImageView toggleIcon;

    public JunkToggleClickListener(JunkCleanActivity act, RecyclerView rv, ImageView iconView) {
        this.activity = act;
        this.list = rv;
        this.toggleIcon = iconView;
    }

    @Override
    public void onClick(View v) {

        // A true groupFiveEnabled means the list is hidden. Each click flips visibility, icon and
        // flag together, so all three stay in step.
        if (activity.groupFiveEnabled) {
            list.setVisibility(View.VISIBLE);
            toggleIcon.setImageResource(R.mipmap.bt);
            activity.groupFiveEnabled = false;
        } else {
            list.setVisibility(View.GONE);
            toggleIcon.setImageResource(R.mipmap.cb);
            activity.groupFiveEnabled = true;
        }
    }
}
