/*
 * Flips showFirstList and copies the new value into the clean flag of every app in firstApps. It
 * then syncs mainSwitch, refreshes firstAdapter and saves the list through NotiDbManager.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;
import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiDbManager;

import java.util.Iterator;

public final class NotiToggleClick implements View.OnClickListener {
    public final NotiCleanSettings activity;

    public NotiToggleClick(NotiCleanSettings activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showFirstList ^= true;
        Iterator iterator = activity.firstApps.iterator();

        while (iterator.hasNext()) {
            ((AppNotiCleanEntity) iterator.next()).clean = activity.showFirstList;
        }
        activity.mainSwitch.setChecked(activity.showFirstList);
        // firstAdapter is assigned by NotiAdapterSetupTask only when firstApps is non-empty.
        activity.firstAdapter.notifyDataSetChanged();
        NotiDbManager.getInstance().insertAppNotiCleanList(activity.firstApps);
    }
}
