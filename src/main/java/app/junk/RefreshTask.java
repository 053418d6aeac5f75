package app.junk;

import com.lorvono.boost.junk.system.WnApp;

public final class RefreshTask implements Runnable {
    public final WnApp app;

    @Override
    public final void run() {

        RefreshTask refreshTask = this;
        WnApp junkCleanTask = refreshTask.app;
        // The cache is refreshed before the config, on whatever thread runs this task.
        junkCleanTask.refreshCache();
        junkCleanTask.refreshConfig();

    }

    public RefreshTask(WnApp app) {
        this.app = app;
    }
}
