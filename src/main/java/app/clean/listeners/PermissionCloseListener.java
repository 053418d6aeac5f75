/*
 * Closes the permission guide screen when its attached view is clicked, by finishing the held
 * activity.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.PermissionGuideActivity;

public final class PermissionCloseListener implements View.OnClickListener {
    public final PermissionGuideActivity activity;

    @Override
    public final void onClick(View v) {

        activity.finish();

    }

    public PermissionCloseListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }
}
