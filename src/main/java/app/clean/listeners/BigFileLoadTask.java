/*
 * Runnable that shows the big-file scan result. A non-empty list becomes act.fileItems, the page
 * flips to the list and the scan animation stops. A RecyclerView is then wired to a JunkAdapter
 * whose check changes update the selected label, and that label starts cleaning. An empty or null
 * list goes straight to showCleanResult(true).
 */
package app.clean.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import app.data.JunkAdapter;
import app.analytics.Analytics;

import java.util.List;

// Populates RecyclerView with fileItems and transition
public final class BigFileLoadTask implements Runnable {
    public final BigFileCleanActivity activity;
    public final List items;

    public BigFileLoadTask(BigFileCleanActivity act, List fileItems) {
        this.activity = act;
        this.items = fileItems;
    }

    @Override
    public void run() {
        BigFileCleanActivity act = this.activity;

        if (items != null && items.size() > 0) {
            // Stored first, because the adapter is built from it and the clean and check listeners
            // pass it to collectSelected.
            act.fileItems = items;
            Analytics.logEvent("LARGE_LIST");
            act.contentFlipper.showNext();
            act.scanAnimView.stopAnimation(true);
            act.checkIcon.setVisibility(View.VISIBLE);
            act.checkIcon.setOnClickListener(new BigFileDeleteClickListener(act));
            TextView selectedLabel = (TextView) act.findViewById(R.id.qq);
            RecyclerView rv = (RecyclerView) act.findViewById(R.id.ki);
            act.fileAdapter = new JunkAdapter(act, act.fileItems);
            act.fileAdapter.listener = new BigFileProgressCallback(act, selectedLabel);
            Animation anim = AnimationUtils.loadAnimation(act, R.anim.p4);
            LayoutAnimationController controller = new LayoutAnimationController(anim);
            // Order 0 animates rows first to last, and each row starts 0.2 of the animation's
            // duration after the previous one.
            controller.setOrder(0);
            controller.setDelay(0.2f);
            rv.setLayoutAnimation(controller);
            rv.setLayoutManager(new LinearLayoutManager(act));
            // The cast fails if the item animator is not a SimpleItemAnimator or is null. The
            // error is logged and setup continues with change animations left on.
            try {
                ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rv.setAdapter(act.fileAdapter);
            // BigFileProgressCallback enables this label only while something is selected.
            selectedLabel.setOnClickListener(new BigFileCleanClickListener(act));
        } else {
            act.showCleanResult(true);
        }
    }
}
