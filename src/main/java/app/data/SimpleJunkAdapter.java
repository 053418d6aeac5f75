/*
 * Lists SimpleJunkItems as rows showing the path, a size from JunkCleaner's formatter and a check
 * icon. Check clicks run GroupCheckListener, which flips the item and redraws the whole list. When
 * listener is set, it also reaches the JunkCleanActivity through it.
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

import app.boost.battery.JunkCleaner;

import java.util.List;

import com.lorvono.boost.junk.system.R;

public class SimpleJunkAdapter extends RecyclerView.Adapter<SimpleJunkAdapter.SimpleJunkViewHolder> {
    public final Context context;
    public List<SimpleJunkItem> items;
    /**
     * Must hold a JunkCleanListener when non-null, since GroupCheckListener casts it to that type.
     */
    public SimpleJunkCallback listener;

    public SimpleJunkAdapter(Context ctx, List<SimpleJunkItem> list) {
        this.context = ctx; this.items = list;
    }

    @NonNull
    @Override
    public SimpleJunkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleJunkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_junk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleJunkViewHolder holder, int position) {
        SimpleJunkItem item = items.get(position);
        holder.title.setText(item.path);
        holder.size.setText(JunkCleaner.getInstance().formatSize(item.size));
        boolean checked = item.checked;
        holder.checkIcon.setImageResource(checked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        // A new listener is made per bind so it carries the checked state shown in this row.
        holder.checkIcon.setOnClickListener(new GroupCheckListener(this, item, checked));
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * Declares no methods; GroupCheckListener uses it only as a type to cast.
     */
    public interface SimpleJunkCallback { }

    public static class SimpleJunkViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, size;
        public final ImageView checkIcon;
        public SimpleJunkViewHolder(@NonNull View v) {
            super(v);
            checkIcon = v.findViewById(R.id.item_check);
            title = v.findViewById(R.id.item_name);
            size = v.findViewById(R.id.item_detail);
        }
    }
}
