/*
 * Holds three attribute IDs, 0x7F040213, 0x7F04022E and 0x7F040258, in ascending order.
 */
package com.lorvono.boost.junk.system;

public final class R$styleable {
  public static final int[] attrIds;

  static {
    attrIds = new int[] { 2130969107, 2130969134, 2130969176 };
  }
}
