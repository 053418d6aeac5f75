package app.core.base.main.shared.act;

import com.lorvono.boost.junk.system.act.NotiActivity;

/**
 * The popup's cancel button: sends the heads-up's cancel broadcast (logged, exit time stamped),
 * then closes the popup.
 */
public class NotiCancelClickListener extends NotiGoClickListener {
    public NotiCancelClickListener(NotiActivity activity, int fun) {
        super(activity, fun, "com.lorvono.boost.junk.system.CANCEL_NOTI");
    }
}
