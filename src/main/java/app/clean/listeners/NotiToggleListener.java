package app.clean.listeners;

import android.database.sqlite.SQLiteStatement;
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

        NotiToggleListener recyclerItemListener = this;
        NotiCleanSettings.SettingsAdapter settingsAdapter = recyclerItemListener.adapter;
        AppNotiCleanEntity appInfo = recyclerItemListener.appInfo;
        boolean enabled2 = recyclerItemListener.enabled;
        int position = recyclerItemListener.position;

        // Stores the inverse of the state the row had when bound, so a second tap before the row
        // is rebound writes the same value again.
        appInfo.clean = !enabled2;

        // Write the changed entity back by its primary key
        j.a.a.a dao = NotiDbManager.getInstance().getDao();
        // An update by key needs exactly one key column; otherwise this throws before anything is
        // written.
        if (dao.a_4.f.length != 1) {
            throw new j.a.a.c_2(new StringBuilder().append(dao).append(" (").append(dao.a_4.c)
                    .append(") does not have a single-column primary key").toString());
        }
        j.a.a.f.c_2 statement = dao.f_4.a();
        // If the current thread already holds the lock, no transaction is opened here; otherwise
        // the write gets its own, which finally always ends.
        if (dao.b.isDbLockedByCurrentThread()) {
            // Threads sharing this statement object take turns binding into it.
            synchronized (statement) {
                if (dao.c) {
                    dao.l(appInfo, (SQLiteStatement) statement.a(), true);
                } else {
                    dao.m(appInfo, statement, true);
                }
            }
        } else {
            dao.b.beginTransaction();
            try {
                synchronized (statement) {
                    dao.m(appInfo, statement, true);
                }
                dao.b.setTransactionSuccessful();
            } finally {
                dao.b.endTransaction();
            }
        }


        // Rebinding the row picks up the new value.
        settingsAdapter.notifyItemChanged(position);


    }

    public NotiToggleListener(NotiCleanSettings.SettingsAdapter adapter, AppNotiCleanEntity appInfo,
                              boolean enabled, int position) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.enabled = enabled;
        this.position = position;
    }
}
