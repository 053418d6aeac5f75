/*
 * Runnable that calls showCleanDone on the download activity whenever it is run.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

public final class DownLoadStartTask implements Runnable {
    public final DownLoadActivity activity;

    public DownLoadStartTask(DownLoadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showCleanDone();
    }
}
