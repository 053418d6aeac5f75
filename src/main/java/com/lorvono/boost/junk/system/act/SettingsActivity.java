/*
 * Settings menu that lists five fixed entries in a RecyclerView; its back image finishes the
 * screen through FinishClickListener. Each bound row shows its title and gets a
 * SettingsItemClickListener built from the adapter and the row position. The insertion order in
 * the adapter constructor therefore decides which position each entry's click carries.
 */
package com.lorvono.boost.junk.system.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.FinishClickListener;
import app.clean.listeners.SettingsItemClickListener;
import com.lorvono.boost.junk.system.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yv);
        ImageView imageView = findViewById(R.id.a6a);
        imageView.setOnClickListener(new FinishClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.a31);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SettingsAdapter settingsAdapter = new SettingsAdapter(this);
        recyclerView.setAdapter(settingsAdapter);
    }

    /**
     * This is an inner, non-static class so that the activity field can capture the enclosing
     * SettingsActivity.this.
     */
    public class SettingsAdapter extends RecyclerView.Adapter {
        public final SettingsActivity activity = SettingsActivity.this;
        public final List<String> strings = new ArrayList<>();
        public final Context context;

        public SettingsAdapter(Context context) {
            this.context = context;

            // Order matters because the click listener receives only the position. The first three
            // titles are the same string resources SettingItemActivity uses as its titles for the
            // clean, battery and uninstall modes.
            strings.add(context.getResources().getString(R.string.yv));
            strings.add(context.getResources().getString(R.string.battery_settings));
            strings.add(context.getResources().getString(R.string.uninstall_settings));
            strings.add(context.getResources().getString(R.string.uninstall_alarm));
            strings.add(context.getResources().getString(R.string.yw));

        }

        @Override
        public int getItemCount() {
            return strings.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SettingsViewHolder ridgeViewHolder = (SettingsViewHolder) holder;
            String string = strings.get(position);
            ridgeViewHolder.title.setText(string);
            // A new listener is made on every bind, so a recycled row always reports its current
            // position rather than the one it was first bound to.
            ridgeViewHolder.linearLayout.setOnClickListener(new SettingsItemClickListener(this, position));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null root, the row's root layout attributes are not turned into layout
            // params, and RecyclerView falls back to its defaults.
            View view = LayoutInflater.from(context).inflate(R.layout.yf, null);
            return new SettingsViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Using the position as the id stays consistent because the list is filled once in the
            // constructor and never changes.
            return position;
        }

        public class SettingsViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final LinearLayout linearLayout;

            public SettingsViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.blz);
                linearLayout = view.findViewById(R.id.a1v);
            }
        }

    }
}
