/*
 * Shows each JunkGroup as a titled section with a non-scrolling vertical JunkAdapter list of its
 * items. Each bind builds a new inner adapter over the group's own item list and passes down this
 * adapter's check listener, so checks in every section reach one callback.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import com.lorvono.boost.junk.system.R;

public class JunkGroupAdapter extends RecyclerView.Adapter<JunkGroupAdapter.JunkGroupViewHolder> {
    public final Context context;
    public final List<JunkGroup> groups;
    public JunkAdapter.OnCheckChangedListener listener;

    public JunkGroupAdapter(Context ctx, List<JunkGroup> list) {
        this.context = ctx; this.groups = list;
    }

    @NonNull
    @Override
    public JunkGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JunkGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JunkGroupViewHolder holder, int position) {
        JunkGroup group = groups.get(position);
        holder.title.setText(group.name);
        // The divider separates a section from the one above, so it is hidden for the first group,
        // at position 0.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.childList.setLayoutManager(new NonScrollLinearLayoutManager(this, context));
        JunkAdapter adapter = new JunkAdapter(context, group.items);
        adapter.listener = listener;
        // Change animations are off so a row does not flash when ItemCheckListener calls
        // notifyItemChanged; a null or non-SimpleItemAnimator animator is caught and logged.
        try {
            ((SimpleItemAnimator) holder.childList.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) { e.printStackTrace(); }
        holder.childList.setAdapter(adapter);
    }

    @Override public int getItemCount() { return groups.size(); }

    /**
     * Not static, so each holder keeps a reference to its JunkGroupAdapter.
     */
    public class JunkGroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView childList;
        public final View divider;
        public JunkGroupViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.group_title);
            childList = v.findViewById(R.id.group_file_list);
            divider = v.findViewById(R.id.group_divider);
        }
    }
}
