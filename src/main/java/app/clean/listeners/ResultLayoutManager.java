/*
 * A linear layout manager for the result screen's list that refuses vertical scrolling; only the
 * context is passed to the superclass.
 */
package app.clean.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvono.boost.junk.system.act.ResultActivity;

public class ResultLayoutManager extends LinearLayoutManager {
    public ResultLayoutManager(ResultActivity activity, Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
