/*
 * Toggles selection of the third junk list on the junk clean screen. It flips a checkbox icon and
 * applies the new state through the activity with the given adapter.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import app.data.SimpleJunkAdapter;

public final class ToggleSelectClickListener implements View.OnClickListener {

    private final JunkCleanActivity activity;
    private final ImageView imageView;
    private final SimpleJunkAdapter state;

    public ToggleSelectClickListener(JunkCleanActivity activity, ImageView imageView, SimpleJunkAdapter state) {
        this.activity = activity;
        this.imageView = imageView;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        final ImageView icon = this.imageView;

        // The activity's adsShown flag holds the checkbox state. When it is true, the click
        // unchecks the icon and clears the flag; otherwise it sets the flag and checks the icon.
        // In both cases the icon and flag change before the selection is applied.
        if (activity.adsShown) {
            icon.setImageResource(R.mipmap.ic_unchecked);
            activity.adsShown = false;
            activity.applySelection(activity.thirdJunkList, false, state);
        } else {
            activity.adsShown = true;
            icon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.thirdJunkList, true, state);
        }
    }
}
