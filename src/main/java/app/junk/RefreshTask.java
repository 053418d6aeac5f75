/*
 * Refreshes the application's cache and then its config, in that order, when run.
 */
package app.junk;

import com.lorvono.boost.junk.system.WnApp;

public final class RefreshTask implements Runnable {
    public final WnApp app;

    @Override
    public final void run() {
        app.refreshCache();
        app.refreshConfig();
    }

    public RefreshTask(WnApp app) {
        this.app = app;
    }
}
