/*
 * Lists JunkItems with an icon, a label, a detail line joining path and modification date, and a
 * check icon. The order inside the detail line follows the "now_sort_fun" preference, which is
 * read on every bind, so a change takes effect as rows rebind. Check clicks go through
 * ItemCheckListener to the OnCheckChangedListener in listener, which JunkGroupAdapter sets on each
 * inner list.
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

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;

import app.boost.battery.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class JunkAdapter extends RecyclerView.Adapter<JunkAdapter.JunkViewHolder> {
    public final Context context;
    public List<JunkItem> items;
    public OnCheckChangedListener listener;

    public JunkAdapter(Context ctx, List<JunkItem> list) {
        this.context = ctx; this.items = list;
    }

    @NonNull
    @Override
    public JunkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JunkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_junk_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JunkViewHolder holder, int position) {
        JunkItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.nameView.setText(item.label);
        // For sort 1 the detail reads like "/sdcard/a.log  |  <date>"; for any value other than 0
        // or 1, such as 2, it reads "<date>  |  /sdcard/a.log".
        int sort = PrefUtil.getWnInt(WnApp.getInstance(), "now_sort_fun");
        // sort modes 0 and 1 show the path before the date
        if (sort == 0 || sort == 1) {
            // SimpleDateFormat formats the long modified as milliseconds since the epoch, using
            // the default locale for the month name.
            holder.detailView.setText(item.path + "  |  " + new SimpleDateFormat("MMM dd, yyyy").format(item.modified));
        } else {
            holder.detailView.setText(new SimpleDateFormat("MMM dd, yyyy").format(item.modified) + "  |  " + item.path);
        }
        boolean checked = item.checked;
        holder.checkIcon.setImageResource(checked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        holder.checkIcon.setOnClickListener(new ItemCheckListener(this, item, checked, position));
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * Called after a row's checked flag has been flipped and that row redrawn.
     */
    public interface OnCheckChangedListener { void onCheckChanged(); }

    public static class JunkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon, checkIcon; public final TextView nameView, detailView;
        public JunkViewHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.file_icon);
            checkIcon = v.findViewById(R.id.item_check);
            nameView = v.findViewById(R.id.item_name);
            detailView = v.findViewById(R.id.item_detail);
        }
    }
}
