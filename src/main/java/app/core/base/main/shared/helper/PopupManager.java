package app.core.base.main.shared.helper;

import com.lorvono.boost.junk.system.WnApp;

import app.boost.battery.PrefUtil;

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
        int showtimes = PrefUtil.getWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES");
        PrefUtil.putWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES", showtimes + 1);
        PrefUtil.putWnLong(WnApp.getInstance(), "PREF_LAST_SHOW_FULL", System.currentTimeMillis());
    }
}
