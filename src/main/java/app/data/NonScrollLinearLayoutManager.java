/*
 * Vertical linear layout that refuses vertical scrolling, so a list nested in a JunkGroupAdapter
 * row leaves scrolling to the outer list.
 */
package app.data;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {

    public NonScrollLinearLayoutManager(JunkGroupAdapter adapter, Context context) {
        super(context);
    
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
