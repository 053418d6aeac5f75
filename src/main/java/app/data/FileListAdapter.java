/*
 * Binds FileItems into grid cells that show a thumbnail loaded by Glide from the item's path, the
 * formatted size and a check icon. Clicking the icon runs ChildCheckListener, which flips the item
 * and refreshes the cell. Clicking the thumbnail runs TitleClickListener, which reports the path.
 * Both report through the listener field, which callers set after construction. While it is null,
 * clicks still flip selection but nothing is told.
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

import com.bumptech.glide.Glide;

import app.boost.battery.JunkCleaner;

import java.util.List;

import com.lorvono.boost.junk.system.R;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileListViewHolder> {
    public Context context;
    /**
     * GroupListAdapter passes in the owning FileGroup's own list, so flips made here are seen by
     * the group header's all-checked test on its next bind.
     */
    public List<FileItem> items;
    public SelectionListener listener;

    public FileListAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new FileListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FileListViewHolder holder, int pos) {
        FileItem item = items.get(pos);
        String path = item.path;

        // Image loading is skipped when path is null, and the recycled icon is cleared.
        if (path != null) {
            Glide.with(context).load(path).into(holder.icon);
        } else {
            Glide.with(context).clear(holder.icon);
        }

        holder.title.setText(JunkCleaner.getInstance().formatSizeWithBytes(item.size));

        boolean checked = item.checked;
        holder.checkIcon.setImageResource(checked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        // Listeners are rebuilt on every bind so they capture this cell's current checked state
        // and adapter position.
        holder.checkIcon.setOnClickListener(new ChildCheckListener(this, item, checked, pos));
        holder.icon.setOnClickListener(new TitleClickListener(this, path));
    }

    @Override public int getItemCount() { return items.size(); }

    public static class FileListViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView checkIcon;

        public FileListViewHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.image_thumb);
            title = v.findViewById(R.id.image_size);
            checkIcon = v.findViewById(R.id.item_check);
        }
    }
}
