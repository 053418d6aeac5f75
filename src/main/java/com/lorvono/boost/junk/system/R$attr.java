/*
 * Holds six attribute resource IDs, 0x7F04020B through 0x7F040210, one apart in field order;
 * callers build these constant values into their own code.
 */
package com.lorvono.boost.junk.system;

public final class R$attr {
  public static final int mbridge_click = 2130969099;

  public static final int mbridge_data = 2130969100;

  public static final int mbridge_effect = 2130969101;

  public static final int mbridge_effect_strategy = 2130969102;

  public static final int mbridge_report = 2130969103;

  public static final int mbridge_strategy = 2130969104;
}
