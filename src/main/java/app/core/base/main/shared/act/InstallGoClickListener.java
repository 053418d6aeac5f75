/*
 * Go button for the install popup: the parent's confirm broadcast with type 3.
 */
package app.core.base.main.shared.act;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

public class InstallGoClickListener extends UninstallGoClickListener {
    public InstallGoClickListener(CenterNotiActivity activity) {
        super(activity, 3);
    }
}
