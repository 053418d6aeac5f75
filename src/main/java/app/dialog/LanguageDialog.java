/*
 * Shows a full-width dialog at the bottom of the screen that lists languages and lets the user
 * pick one. The list comes from two parallel string arrays, one of display names and one of codes,
 * and a position indexes both. The adapter shows a check icon on the current language by comparing
 * codes with Analytics.getLanguage, and treats the last entry as traditional Chinese. Each row
 * gets a LocaleClickListener. changeLanguage passes the chosen language and country to
 * Analytics.setLocale, then posts a LanguageSwitchRunnable to the main thread after 500 ms.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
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

import app.analytics.Analytics;
import com.lorvono.boost.junk.system.R;

import java.util.Locale;

public class LanguageDialog extends Dialog {

    public Context context;

    public LanguageDialog(@NonNull Context context) {
        super(context);

        // The content view must be set before findViewById below can find the list.
        setContentView(R.layout.dialog_lang_select);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();

        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width plus bottom gravity makes the dialog sit as a sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        window.getDecorView().setBackgroundColor(Color.WHITE);

        this.context = context;

        // Logged every time a dialog is built, whether or not a language is then chosen.
        Analytics.logEvent("LANG_CLICK");

        RecyclerView languageView = findViewById(R.id.languages);

        languageView.setLayoutManager(new LinearLayoutManager(this.context));

        languageView.setAdapter(new LanguageAdapter(this.context));

    }

    /**
     * A raw adapter, so each holder passed to onBindViewHolder is cast to LanguageViewHolder.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {
        public final LanguageDialog dialog = LanguageDialog.this;

        /**
         * The two arrays are parallel. getItemCount uses names.length, so codes must be at least
         * as long, or indexing codes throws ArrayIndexOutOfBoundsException.
         */
        public final String[] names;
        public final String[] codes;
        public Context context;

        public LanguageAdapter(Context context) {
            names = context.getResources().getStringArray(R.array.table_of_languages);
            codes = context.getResources().getStringArray(R.array.table_of_language_codes);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return names.length;
        }


        /**
         * rtl is true if either the tapped code or the lang argument is "ar", and it is checked
         * before the override below. For the last row, the code from the array is replaced: with
         * ten entries, position 9 always sends "zh" and "tw".
         */
        public final void changeLanguage(int position, String lang) {

            boolean rtl = "ar".equals(this.codes[position]) || "ar".equals(lang);

            String language = this.codes[position];

            // Every entry except the last sends an empty country.
            String country = "";

            //是繁体中文
            if (position == names.length - 1) {
                language = "zh";
                country = "tw";
            }

            Analytics.setLocale(context, language, country);

            // The switch runs on the main looper 500 ms later and gets this adapter and the rtl
            // flag.
            new Handler(Looper.getMainLooper()).postDelayed(new LanguageSwitchRunnable(this, rtl), 500);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            viewHolder.titleView.setText(names[position]);

            boolean traditionalChinese = false;

            // The saved country is read only when the current language is "zh". If none is stored,
            // the default locale's language code is used in its place.
            if ("zh".equalsIgnoreCase(Analytics.getLanguage(this.context))) {
                String country = PreferenceManager.getDefaultSharedPreferences(this.context).getString("Locale.Helper.Selected.Country", Locale.getDefault().getLanguage());
                traditionalChinese = "tw".equalsIgnoreCase(country);
            }

            // When the saved country is "tw", only the last row is checked; otherwise the check
            // follows code equality.
            if (traditionalChinese) {
                // the last entry stands for traditional Chinese
                if (position == codes.length - 1) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }
            } else {
                if (codes[position].equals(Analytics.getLanguage(this.context))) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }
            }

            // A new listener is made on each bind with this row's position. The arrays are final,
            // so positions do not shift.
            viewHolder.rootView.setOnClickListener(new LocaleClickListener(this, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated without attaching to a parent; RecyclerView attaches the row itself.
            View root = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_language, null);
            return new LanguageViewHolder(root);
        }

        /**
         * Caches the row's text, check icon and root so binding skips repeated view lookups.
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final ImageView checkView;
            public final View rootView;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_language);
                checkView = itemView.findViewById(R.id.itemCheck);
                this.rootView = itemView;
            }
        }
    }

}
