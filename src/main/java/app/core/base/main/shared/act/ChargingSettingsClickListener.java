/*
 * Settings icon for the charging popup: opens the parent's settings page with tag 1.
 */
package app.core.base.main.shared.act;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

public class ChargingSettingsClickListener extends UninstallSettingsClickListener {
    public ChargingSettingsClickListener(CenterNotiActivity activity) {
        super(activity, 1);
    }
}
