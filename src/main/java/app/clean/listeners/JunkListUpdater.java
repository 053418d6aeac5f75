/*
 * Once the scanner has a result, builds the sixth junk group. It stores the items on the activity,
 * builds a SimpleJunkAdapter for the sixth list, sets the checkbox to match groupElevenEnabled,
 * wires the checkbox and the expand arrow, and shows the group's size. A null or empty result
 * leaves the group untouched.
 */
package app.clean.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity.JunkCleanScanner;

import java.util.List;
import java.util.Objects;

public final class JunkListUpdater implements Runnable {
    public final JunkCleanScanner scanTask;
    public final List junkItems;

    public JunkListUpdater(JunkCleanScanner scanTask, List junkItems) {
        this.scanTask = scanTask;
        this.junkItems = junkItems;
    }

    @Override
    public final void run() {
        // Throws NullPointerException at once if no scanner was given, before the empty check.
        Objects.requireNonNull(scanTask);
        if (junkItems == null || junkItems.isEmpty()) {
            return;
        }
        JunkCleanActivity activity = scanTask.activity;
        activity.sixthJunkList = junkItems;
        ImageView arrowView = activity.findViewById(R.id.sixth_arrow);
        ImageView toggleIcon = activity.findViewById(R.id.sixth_select);
        TextView sizeText = activity.findViewById(R.id.sixth_size);
        RecyclerView listView = activity.findViewById(R.id.sixth_list);
        // The adapter is built from sixthJunkList as just stored, the same list passed to
        // applySelection and showJunkSize below.
        SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity, activity.sixthJunkList);
        activity.bindAdapterListener(adapter);
        listView.setAdapter(adapter);
        // The starting selection follows groupElevenEnabled rather than a fixed default, so the
        // group's current checked state carries over to the new list.
        if (activity.groupElevenEnabled) {
            toggleIcon.setImageResource(R.mipmap.ic_checked);
            activity.applySelection(activity.sixthJunkList, true, adapter);
        } else {
            toggleIcon.setImageResource(R.mipmap.ic_unchecked);
            activity.applySelection(activity.sixthJunkList, false, adapter);
        }
        toggleIcon.setOnClickListener(new JunkCleanToggleListener(activity, toggleIcon, adapter));
        arrowView.setOnClickListener(new ExpandToggleListener(activity, listView, arrowView));
        activity.showJunkSize(sizeText, listView, activity.sixthJunkList);
        // sixthJunkLayout is looked up only after a non-empty result; an empty result never sets
        // it here.
        scanTask.activity.sixthJunkLayout = activity.findViewById(R.id.sixth_junk_layout);
    }
}
