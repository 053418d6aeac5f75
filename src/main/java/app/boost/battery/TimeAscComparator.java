/*
 * Boxes both modified values as Long and returns compareTo, so equal times tie at 0; the stateless
 * INSTANCE can be shared.
 */
package app.boost.battery;

import app.data.JunkItem;

import java.util.Comparator;

/**
 * Orders JunkItems oldest first by modified.
 */
public final class TimeAscComparator implements Comparator<JunkItem> {
   public static final TimeAscComparator INSTANCE = new TimeAscComparator();

   @Override
   public final int compare(JunkItem item1, JunkItem item2) {
      return Long.valueOf(item1.modified).compareTo(Long.valueOf(item2.modified));
   }
}
