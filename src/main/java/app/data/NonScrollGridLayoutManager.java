/*
 * Grid layout that refuses vertical scrolling, so a nested grid does not take vertical scroll
 * gestures and the outer list scrolls instead.
 */
package app.data;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(GroupListAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
    
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
