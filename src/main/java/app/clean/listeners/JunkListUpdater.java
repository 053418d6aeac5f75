package app.clean.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity.JunkCleanScanner;

import java.util.List;
import java.util.Objects;

/**
 * Fills the sixth junk group when scanning yields items. A null or empty list leaves that group
 * untouched, including sixthJunkLayout.
 */
public final class JunkListUpdater implements Runnable {
    public final JunkCleanScanner scanTask;
    public final List junkItems;

    public JunkListUpdater(JunkCleanScanner scanTask, List junkItems) {
        this.scanTask = scanTask;
        this.junkItems = junkItems;
    }

    @Override
    public final void run() {
        JunkCleanScanner task = scanTask;
        List items = junkItems;
        Objects.requireNonNull(task);
        if (items == null || items.isEmpty()) {
            return;
        }
        JunkCleanActivity activity2 = task.activity;
        activity2.sixthJunkList = items;
        ImageView arrowView = activity2.findViewById(2131362077);
        ImageView toggleIcon = activity2.findViewById(2131362078);
        TextView sizeText = activity2.findViewById(2131362660);
        RecyclerView listView = activity2.findViewById(2131362471);
        // The listener is bound before setAdapter. The saved groupElevenEnabled state is applied
        // to the new list so the icon and the selection match.
        SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity2, activity2.sixthJunkList);
        activity2.bindAdapterListener(adapter);
        listView.setAdapter(adapter);
        if (activity2.groupElevenEnabled) {
            toggleIcon.setImageResource(2131689480);
            activity2.applySelection(activity2.sixthJunkList, true, adapter);
        } else {
            toggleIcon.setImageResource(2131689554);
            activity2.applySelection(activity2.sixthJunkList, false, adapter);
        }
        // Click handlers are attached after the selection is applied, and they capture this new
        // adapter.
        toggleIcon.setOnClickListener(new JunkCleanToggleListener(activity2, toggleIcon, adapter));
        arrowView.setOnClickListener(new ExpandToggleListener(activity2, listView, arrowView));
        activity2.showJunkSize(sizeText, listView, activity2.sixthJunkList);
        // sixthJunkLayout is assigned only on this non-empty path.
        task.activity.sixthJunkLayout = activity2.findViewById(2131362451);
    }
}
