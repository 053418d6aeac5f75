/*
 * Toggles the sixth junk list between shown and hidden on each click, swapping the arrow icon and
 * flipping the activity's groupSixEnabled flag.
 */
package app.clean.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class ExpandToggleListener implements View.OnClickListener {
    public final JunkCleanActivity activity;
    public final RecyclerView listView;
    public final ImageView arrowView;

    @Override
    public final void onClick(View v) {

        // When the flag is true, the click shows the list, points the arrow up and clears the
        // flag. Otherwise it hides the list, points the arrow down and sets the flag, so two
        // clicks return to the starting state.
        if (activity.groupSixEnabled) {
            listView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.ic_lc_junk_up);
            activity.groupSixEnabled = false;
        } else {
            listView.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.ic_lc_junk_down);
            activity.groupSixEnabled = true;
        }
    }

    public ExpandToggleListener(JunkCleanActivity activity, RecyclerView listView, ImageView arrowView) {
        this.activity = activity;
        this.listView = listView;
        this.arrowView = arrowView;
    }

}
