/*
 * Reloads the saved notifications from the database into the listener service's shared list,
 * newest first, and rebuilds the foreground notification from them. The combined icon and icon
 * count are reset before addIconFor runs for each entry, so entries from earlier runs are not
 * counted again.
 */
package f.d.a.a.a.notification;

import com.lorvono.boost.junk.system.serv.NotiListenerService;

import f.d.a.a.a.db.NotiCleanInfoEntity;
import f.d.a.a.a.db.NotiDbManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotiRefreshTask implements Runnable {
    public final NotiListenerService service;

    public NotiRefreshTask(NotiListenerService notiListenerService) {
        this.service = notiListenerService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotiListenerService notiListenerService = this.service;
        NotiDbManager instance = NotiDbManager.getInstance();
        List<NotiCleanInfoEntity> list = NotiListenerService.collectedNotis;
        list.clear();
        list.addAll(instance.queryNotiCleanInfos());
        notiListenerService.combinedIcon = null;
        notiListenerService.iconCount = 0;
        // Iterating a copy keeps the loop independent of any change addIconFor makes to the shared
        // list.
        Iterator it = new ArrayList(list).iterator();
        while (it.hasNext()) {
            notiListenerService.addIconFor((NotiCleanInfoEntity) it.next());
        }
        notiListenerService.updateForegroundNotification();
    }
}
