/*
 * Holds two anim resource IDs, 0x7F010027 and 0x7F010028, one apart.
 */
package com.lorvono.boost.junk.system;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 2130772007;

  public static final int mbridge_reward_activity_stay = 2130772008;
}
