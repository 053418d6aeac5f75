/*
 * Go button for the charging popup: the parent's confirm broadcast with type 1.
 */
package app.core.base.main.shared.act;

import com.lorvono.boost.junk.system.act.CenterNotiActivity;

public class ChargingGoClickListener extends UninstallGoClickListener {
    public ChargingGoClickListener(CenterNotiActivity activity) {
        super(activity, 1);
    }
}
