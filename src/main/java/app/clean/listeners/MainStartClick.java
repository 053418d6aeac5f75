/*
 * On click, marks storage as ready on the main activity, then runs its storage permission check;
 * the flag is set first, so the check already sees it as true.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.MainActivity;

public final class MainStartClick implements View.OnClickListener {
    public final MainActivity activity;

    public MainStartClick(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.storageReady = true;
        activity.checkStoragePermission();
    }
}
