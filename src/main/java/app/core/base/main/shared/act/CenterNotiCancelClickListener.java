/*
 * Closes the centre popup when its cancel button is clicked, by finishing the activity it was
 * built with; no broadcast is sent.
 */
package app.core.base.main.shared.act;

import android.view.View;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

/**
 * The centre popup's cancel button: closes it.
 */
public class CenterNotiCancelClickListener implements View.OnClickListener {
    public final CenterNotiActivity activity;

    public CenterNotiCancelClickListener(CenterNotiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
