package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanSettings;
import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiDbManager;

import java.util.Iterator;

/**
 * Flips showSecondList and copies the new value into the clean flag of every app in secondApps. It
 * then syncs secondSwitch, refreshes secondAdapter and saves the list through NotiDbManager.
 */
public final class NotiSelectAllClick implements View.OnClickListener {
    public final NotiCleanSettings activity;

    public NotiSelectAllClick(NotiCleanSettings activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSecondList ^= true;
        Iterator iterator = activity.secondApps.iterator();

        while (iterator.hasNext()) {
            ((AppNotiCleanEntity) iterator.next()).clean = activity.showSecondList;
        }
        activity.secondSwitch.setChecked(activity.showSecondList);
        // secondAdapter is assigned by NotiAdapterSetupTask only when secondApps is non-empty.
        activity.secondAdapter.notifyDataSetChanged();
        NotiDbManager.getInstance().insertAppNotiCleanList(activity.secondApps);
    }
}
