/*
 * Click handler for one row of the adapter's list: it looks up the launch intent for the entity's
 * pkg and starts it through the adapter's context.
 */
package app.cleaner.main.core.common.ui;

import android.content.Intent;
import android.view.View;

import com.lorvono.boost.junk.system.act.NotiCleanActivity;

import f.d.a.a.a.db.NotiCleanInfoEntity;

/**
 * A cleaned notification's row: opens the app that posted it, when it can be launched.
 */
public final class NotiItemClickListener implements View.OnClickListener {
    public final NotiCleanActivity.NotiListAdapter adapter;
    public final NotiCleanInfoEntity info;

    public NotiItemClickListener(NotiCleanActivity.NotiListAdapter adapter, NotiCleanInfoEntity info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = adapter.context.getPackageManager().getLaunchIntentForPackage(info.pkg);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so the tap then does nothing.
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
