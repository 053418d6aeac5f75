/*
 * Holds four style IDs, 0x7F1302F0 to 0x7F1302F3, consecutive in ascending name order.
 */
package com.lorvono.boost.junk.system;

public final class R$style {
  public static final int mbridge_common_activity_style = 2131952368;

  public static final int mbridge_reward_theme = 2131952369;

  public static final int mbridge_transparent_common_activity_style = 2131952370;

  public static final int mbridge_transparent_theme = 2131952371;
}
