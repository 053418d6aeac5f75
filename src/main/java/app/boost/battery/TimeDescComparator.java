package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems newest first by modified. Both arguments must be JunkItems.
 */
public final class TimeDescComparator implements Comparator {
   public static final TimeDescComparator INSTANCE = new TimeDescComparator();

   @Override
   public final int compare(Object first, Object second) {
      JunkItem item1 = (JunkItem) first;
      JunkItem item2 = (JunkItem) second;
      Long modified = item1.modified;
      return Long.valueOf(item2.modified).compareTo(modified);
   }
}
