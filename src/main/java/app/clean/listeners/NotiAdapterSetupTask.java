/*
 * Fills the two app lists of the notification settings screen once their data is loaded. Each
 * non-empty list gets its own SettingsAdapter, with change animations off and its own layout
 * manager. The adapter is stored on the activity so the toggle handlers can refresh it later. The
 * loading view is hidden at the end, whatever the list sizes.
 */
package app.clean.listeners;

import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.NotiCleanSettings;

public final class NotiAdapterSetupTask implements Runnable {
    public final NotiCleanSettings activity;

    public NotiAdapterSetupTask(NotiCleanSettings activity) {
        super();
        this.activity = activity;
    }

    // 1.两个列表使用同一个适配器类,数据不同
    // 2.第一个列表: 设置适配器,关闭变更动画,设置布局管理器
    // 3.第二个列表同上
    // 4.无数据时隐藏对应区域
    // 5.隐藏加载视图
    @Override
    public final void run() {
        if (activity.firstApps.size() > 0) {
            NotiCleanSettings.SettingsAdapter adapter = new NotiCleanSettings.SettingsAdapter(activity, activity.firstApps);
            // Stored so NotiToggleClick can call notifyDataSetChanged on it after changing
            // firstApps.
            activity.firstAdapter = adapter;
            activity.firstList.setAdapter(adapter);
            // If the item animator is null or not a SimpleItemAnimator, the exception is printed
            // and setup carries on with change animations left as they were.
            try {
                ((SimpleItemAnimator) activity.firstList.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.firstList.setLayoutManager(new NotiSettingsLinearLayout(activity, activity));
            // The empty view is made visible when the list has entries, and set to gone when it
            // has none.
            activity.firstEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.firstEmptyView.setVisibility(View.GONE);
        }
        if (activity.secondApps.size() > 0) {
            NotiCleanSettings.SettingsAdapter adapter = new NotiCleanSettings.SettingsAdapter(activity, activity.secondApps);
            // Stored so NotiSelectAllClick can refresh it after changing secondApps.
            activity.secondAdapter = adapter;
            activity.secondList.setAdapter(adapter);
            try {
                ((SimpleItemAnimator) activity.secondList.getItemAnimator()).setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.secondList.setLayoutManager(new NotiSettingsListLayout(activity, activity));
            activity.secondEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.secondEmptyView.setVisibility(View.GONE);
        }
        activity.findViewById(R.id.settings_loading).setVisibility(View.GONE);
    }
}
