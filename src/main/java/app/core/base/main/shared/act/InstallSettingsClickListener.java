/*
 * Settings icon for the install popup: opens the parent's settings page with tag 3.
 */
package app.core.base.main.shared.act;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

public class InstallSettingsClickListener extends UninstallSettingsClickListener {
    public InstallSettingsClickListener(CenterNotiActivity activity) {
        super(activity, 3);
    }
}
