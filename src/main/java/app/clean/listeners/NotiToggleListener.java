/*
 * Flips one app's notification clean flag when its row is clicked, saves the entity through the
 * DAO and redraws that row.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;

import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiDbManager;

public final class NotiToggleListener implements View.OnClickListener {

    public final NotiCleanSettings.SettingsAdapter adapter;

    public final AppNotiCleanEntity appInfo;

    public final boolean enabled;

    public final int position;

    @Override
    public final void onClick(View v) {


        // enabled is the value captured when the row was bound, so a row bound with true stores
        // false and a row bound with false stores true.
        appInfo.clean = !enabled;

        // Write the changed entity back by its primary key
        NotiDbManager.getInstance().getAppNotiCleanDao().update(appInfo);


        adapter.notifyItemChanged(position);


    }

    public NotiToggleListener(NotiCleanSettings.SettingsAdapter adapter, AppNotiCleanEntity appInfo,
                              boolean enabled, int position) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.enabled = enabled;
        this.position = position;
    }
}
