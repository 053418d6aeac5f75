/*
 * Shows a full-width dialog at the bottom of the screen that lists four file sort orders: by count
 * and by size, each descending and ascending. The chosen order is kept in preferences under
 * "now_sort_fun" as a list position and is read through PrefUtil.getWnInt on every bind. The order
 * of sortItems therefore fixes what each stored number means. Each row gets a
 * SortOptionClickListener built from the stored position and the row's own position.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.battery.PrefUtil;
import app.util.AppStrings;
import com.lorvono.boost.junk.system.R;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends Dialog {

    public SortListener listener;

    public SortDialog(@NonNull Context context) {
        super(context);

        // Must come before findViewById and the window changes below.
        setContentView(R.layout.dialog_sort_select);

        Window window = getWindow();

        // Clearing the decor padding lets the dialog width span the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        window.getDecorView().setBackgroundColor(Color.WHITE);

        RecyclerView sortView = findViewById(R.id.sortRecycler);

        sortView.setLayoutManager(new LinearLayoutManager(context));

        sortView.setAdapter(new SortAdapter(context));
    }

    public interface SortListener {

    }

    public class SortAdapter extends RecyclerView.Adapter {
        public final SortDialog dialog = SortDialog.this;

        public final Context context;
        /**
         * String resource ids, where the index is the stored sort id: 0 is count descending, 1 is
         * count ascending, 2 is size descending and 3 is size ascending.
         */
        public final List<Integer> sortItems = new ArrayList<>();

        public SortAdapter(Context context) {
            sortItems.add(R.string.sort_desc_file_count);
            sortItems.add(R.string.sort_ascending_file_count);
            sortItems.add(R.string.sort_descending_file_size);
            sortItems.add(R.string.sort_ascending_file_size);

            this.context = context;

        }

        @Override
        public int getItemCount() {
            return this.sortItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            SortViewHolder viewHolder = (SortViewHolder) holder;

            int sortTextId = sortItems.get(position);

            viewHolder.titleView.setText(sortTextId);

            // Read again on every bind, so rebinding picks up a newly stored choice. A value
            // outside 0 to 3 leaves every row unselected.
            int sort_id = PrefUtil.getWnInt(this.context, "now_sort_fun");

            // The selected row gets the filled circle and the choose color; every other row gets
            // the empty circle and the no-choose color.
            if (sort_id == position) {
                viewHolder.iconView.setImageResource(R.mipmap.select_circle);
                AppStrings.setTextColor(this.context, R.color.color_choose, viewHolder.titleView);
            } else {
                viewHolder.iconView.setImageResource(R.mipmap.no_select_circle);
                AppStrings.setTextColor(this.context, R.color.color_no_choose, viewHolder.titleView);
            }

            // The listener gets the stored id as it was at bind time, together with this row's
            // position.
            viewHolder.rootView.setOnClickListener(new SortOptionClickListener(this, sort_id, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Inflated without a parent; RecyclerView attaches the row itself.
            View root = LayoutInflater.from(this.context).inflate(R.layout.adapter_sort_item, null);

            return new SortViewHolder(root);
        }

        /**
         * Caches the label, radio icon and root of one row.
         */
        public class SortViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final ImageView iconView;
            public final View rootView;

            public SortViewHolder(View itemView) {
                super(itemView);

                this.titleView = itemView.findViewById(R.id.tv_sort);

                this.iconView = itemView.findViewById(R.id.itemCheck);

                this.rootView = itemView;
            }

        }
    }
}
