/*
 * A linear layout manager for a notification settings list that refuses vertical scrolling; only
 * the second argument reaches the superclass.
 */
package app.clean.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;

public class NotiSettingsListLayout extends LinearLayoutManager {
    public NotiSettingsListLayout(NotiCleanSettings context, Context base) {
        super(base);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
