/*
 * Swaps the operands, calling compareTo on item2's modified value with item1's, so later times
 * sort first and equal times tie.
 */
package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems newest first by modified.
 */
public final class TimeDescComparator implements Comparator<JunkItem> {
   public static final TimeDescComparator INSTANCE = new TimeDescComparator();

   @Override
   public final int compare(JunkItem item1, JunkItem item2) {
      return Long.valueOf(item2.modified).compareTo(item1.modified);
   }
}
