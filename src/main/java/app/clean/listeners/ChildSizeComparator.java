package app.clean.listeners;

import com.lorvono.boost.junk.system.act.DownLoadActivity;

import app.data.JunkItem;

import java.util.Comparator;

public final class ChildSizeComparator implements Comparator {
    public static final ChildSizeComparator INSTANCE = new ChildSizeComparator();

    @Override
    public final int compare(Object v1, Object v2) {
        JunkItem item1 = (JunkItem) v1;
        JunkItem item2 = (JunkItem) v2;

        boolean destroyed = DownLoadActivity.destroyed;

        Long modified1 = item1.modified;
        // Arguments are swapped, so later modified times sort first.
        return Long.valueOf(item2.modified).compareTo(modified1);
    }
}
