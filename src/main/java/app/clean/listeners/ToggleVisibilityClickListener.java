/*
 * Expands or collapses another list section on the junk clean screen on each click. It shows or
 * hides the list and swaps the arrow icon, keeping the section's state in its own activity flag.
 */
package app.clean.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

public final class ToggleVisibilityClickListener implements View.OnClickListener {

    private final JunkCleanActivity activity;
    private final RecyclerView listView;
    private final ImageView arrowView;

    public ToggleVisibilityClickListener(JunkCleanActivity activity, RecyclerView listView, ImageView arrowView) {
        this.activity = activity;
        this.listView = listView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View v) {
        // A true groupFourEnabled means the list is collapsed, so a click shows the list with the
        // expanded arrow and clears the flag. A second click hides the list again.
        if (activity.groupFourEnabled) {
            listView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.mipmap.ic_arrow_expanded);
            activity.groupFourEnabled = false;
        } else {
            listView.setVisibility(View.GONE);
            arrowView.setImageResource(R.mipmap.ic_arrow_collapsed);
            activity.groupFourEnabled = true;
        }
    }
}
