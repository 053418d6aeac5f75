package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems smallest first by size. Both arguments must be JunkItems.
 */
public final class SizeAscComparator implements Comparator {
   public static final SizeAscComparator INSTANCE = new SizeAscComparator();

   @Override
   public final int compare(Object first, Object second) {
      JunkItem item1 = (JunkItem) first;
      JunkItem item2 = (JunkItem) second;
      return Long.valueOf(item1.size).compareTo(Long.valueOf(item2.size));
   }
}
