/*
 * Boxes both sizes as Long and returns compareTo, so equal sizes tie at 0; it keeps no state, so
 * the single INSTANCE can be shared.
 */
package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems smallest first by size.
 */
public final class SizeAscComparator implements Comparator<JunkItem> {
   public static final SizeAscComparator INSTANCE = new SizeAscComparator();

   @Override
   public final int compare(JunkItem item1, JunkItem item2) {
      return Long.valueOf(item1.size).compareTo(Long.valueOf(item2.size));
   }
}
