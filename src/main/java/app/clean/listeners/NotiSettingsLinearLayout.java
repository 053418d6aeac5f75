/*
 * Lays out the notification settings list in a line but turns off vertical scrolling; only the
 * context argument is passed on to the superclass.
 */
package app.clean.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;

public class NotiSettingsLinearLayout extends LinearLayoutManager {
    public NotiSettingsLinearLayout(NotiCleanSettings activity, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
