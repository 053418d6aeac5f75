package app.core.base.main.shared.helper;

import com.lorvono.boost.junk.system.WnApp;

import app.boost.battery.PrefHelper;

/**
 * Counts the popups shown, under the same keys as the full-screen heads-up, so that BoadCast's
 * rate limit covers both.
 */
public class PopupManager {
    public static PopupManager instance;

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public void onPopupShown() {
        int showtimes = PrefHelper.getWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES");
        PrefHelper.putWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES", showtimes + 1);
        PrefHelper.putWnLong(WnApp.getInstance(), "PREF_LAST_SHOW_FULL", System.currentTimeMillis());
    }
}
