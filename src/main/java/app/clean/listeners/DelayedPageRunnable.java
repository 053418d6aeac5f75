/*
 * Runs later for the start screen and moves its progress two steps past the stored index, so an
 * index of 3 sets progress 5.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.StartActivity;

public final class DelayedPageRunnable implements Runnable {
    private final StartActivity activity;
    private final int index;

    public DelayedPageRunnable(StartActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        this.activity.updateProgress(this.index + 2);
    }
}
