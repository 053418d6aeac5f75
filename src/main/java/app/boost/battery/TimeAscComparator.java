package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems oldest first by modified. Both arguments must be JunkItems.
 */
public final class TimeAscComparator implements Comparator {
   public static final TimeAscComparator INSTANCE = new TimeAscComparator();

   @Override
   public final int compare(Object first, Object second) {
      JunkItem item1 = (JunkItem) first;
      JunkItem item2 = (JunkItem) second;
      return Long.valueOf(item1.modified).compareTo(Long.valueOf(item2.modified));
   }
}
