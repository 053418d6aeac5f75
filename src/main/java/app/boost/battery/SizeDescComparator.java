package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems largest first by size. Both arguments must be JunkItems.
 */
public final class SizeDescComparator implements Comparator {
   public static final SizeDescComparator INSTANCE = new SizeDescComparator();

   @Override
   public final int compare(Object first, Object second) {
      JunkItem item1 = (JunkItem) first;
      JunkItem item2 = (JunkItem) second;
      Long size = item1.size;
      return Long.valueOf(item2.size).compareTo(size);
   }
}
