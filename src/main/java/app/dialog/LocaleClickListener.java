/*
 * Handles a tap on one language row by switching only when the tapped entry differs from the
 * language in use, so tapping the active entry does nothing.
 */
package app.dialog;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.Analytics;

import java.util.Locale;

public final class LocaleClickListener implements View.OnClickListener {
    public final LanguageDialog.LanguageAdapter holder;
    public final int position;

    public LocaleClickListener(LanguageDialog.LanguageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View view) {
        LanguageDialog.LanguageAdapter adapter = holder;
        int pos = position;

        String currentLang = Analytics.getLanguage(adapter.context);

        Context context = adapter.context;
        String defaultLang = Locale.getDefault().getLanguage();
        // Reads the country saved under this key, falling back to the device language code when
        // none is stored.
        String selectedCountry = PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Country", defaultLang);

        if ("zh".equalsIgnoreCase(currentLang) && "tw".equalsIgnoreCase(selectedCountry)) {
            // zh-TW is active; it is compared against the last entry of the list
            if (pos != adapter.codes.length - 1) {
                adapter.changeLanguage(pos, currentLang);
            }
        } else if (!adapter.codes[pos].equals(currentLang)) {
            adapter.changeLanguage(pos, currentLang);
        }
    }
}
