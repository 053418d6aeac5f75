/*
 * Calls compareTo on item2's size with item1's, the reverse of the ascending order, so larger
 * sizes come first and equal sizes tie.
 */
package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems largest first by size.
 */
public final class SizeDescComparator implements Comparator<JunkItem> {
   public static final SizeDescComparator INSTANCE = new SizeDescComparator();

   @Override
   public final int compare(JunkItem item1, JunkItem item2) {
      return Long.valueOf(item2.size).compareTo(item1.size);
   }
}
