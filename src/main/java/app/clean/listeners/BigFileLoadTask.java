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

        // A non-empty result shows the list. A null or empty result goes straight to the clean
        // result.
        if (items != null && items.size() > 0) {
            activity.fileItems = items;
            Analytics.logEvent("LARGE_LIST");
            activity.contentFlipper.showNext();
            activity.scanAnimView.stopAnimation(true);
            activity.checkIcon.setVisibility(View.VISIBLE);
            // The delete click is attached only once there are items.
            activity.checkIcon.setOnClickListener(new BigFileDeleteClickListener(activity));
            TextView selectedLabel = (TextView) activity.findViewById(R.id.qq);
            RecyclerView rv = (RecyclerView) activity.findViewById(R.id.ki);
            activity.fileAdapter = new JunkAdapter(activity, activity.fileItems);
            // The listener is set before the adapter is attached, so the first check change
            // already updates the label.
            activity.fileAdapter.listener = new BigFileProgressCallback(activity, selectedLabel);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.p4);
            LayoutAnimationController controller = new LayoutAnimationController(anim);
            // Items animate in normal order, each starting 0.2 of the animation length after the
            // previous one.
            controller.setOrder(0);
            controller.setDelay(0.2f);
            rv.setLayoutAnimation(controller);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            // Turns off change animations so checkbox updates do not cross-fade. The cast fails if
            // the animator is null or of another type, and that failure is caught.
            try {
                ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rv.setAdapter(activity.fileAdapter);
            // The selected label doubles as the clean button.
            selectedLabel.setOnClickListener(new BigFileCleanClickListener(activity));
        } else {
            activity.showCleanResult(true);
        }
    }
}
