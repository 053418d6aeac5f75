/*
 * Shows each FileGroup as a header with a title and group check icon above a three-column,
 * non-scrolling grid of its files. Every bind builds a new FileListAdapter over the group's own
 * item list and hands it this adapter's listener. File clicks and group toggles therefore all
 * report to the same SelectionListener.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import com.lorvono.boost.junk.system.R;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupListViewHolder> {
    public Context context;
    public List<FileGroup> groups;
    public SelectionListener listener;

    public GroupListAdapter(Context context, List<FileGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public GroupListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_group, parent, false);
        return new GroupListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListViewHolder holder, int pos) {
        FileGroup group = groups.get(pos);
        holder.title.setText(group.title);
        // The group shows as checked only when no item is unchecked. For items checked, checked,
        // unchecked the loop stops at the third and gives false; an empty group stays true.
        boolean allChecked = true;
        for (FileItem item : group.items) {
            if (!item.checked) {
                allChecked = false;
                break;
            }
        }
        holder.checkIcon.setImageResource(allChecked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        holder.checkIcon.setOnClickListener(new GroupToggleListener(this, group, allChecked));

        holder.childList.setLayoutManager(new NonScrollGridLayoutManager(this, context, 3));
        FileListAdapter adapter = new FileListAdapter(context, group.items);
        adapter.listener = listener;
        // Turning off change animations stops notifyItemChanged from cross-fading a cell when its
        // check flips. The catch covers an animator that is null or not a SimpleItemAnimator.
        try {
            ((SimpleItemAnimator) holder.childList.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) { e.printStackTrace(); }
        holder.childList.setAdapter(adapter);
    }

    @Override public int getItemCount() { return groups.size(); }

    public static class GroupListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView checkIcon;
        public RecyclerView childList;
        public GroupListViewHolder(@NonNull View v) {
            super(v);
            title = v.findViewById(R.id.group_title);
            checkIcon = v.findViewById(R.id.group_check);
            childList = v.findViewById(R.id.group_image_grid);
        }
    }
}
