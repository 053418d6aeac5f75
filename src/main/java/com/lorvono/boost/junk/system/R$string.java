/*
 * Maps 18 string resource names to IDs with type byte 0x12, consecutive from 0x7F12013B to
 * 0x7F12014C in ascending name order; the values are inlined into callers.
 */
package com.lorvono.boost.junk.system;

public final class R$string {
  /**
   * 2131886395 - 2131886080 (0x7F120000) = 315 = 0x13B. The eight mbridge_cm_feedback_ strings
   * hold 0x13B through 0x142, and the mbridge_reward_ strings follow from 0x143.
   */
  public static final int mbridge_cm_feedback_btn_text = 2131886395;

  public static final int mbridge_cm_feedback_dialog_close_close = 2131886396;

  public static final int mbridge_cm_feedback_dialog_close_submit = 2131886397;

  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886398;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886399;

  public static final int mbridge_cm_feedback_dialog_content_other = 2131886400;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886401;

  public static final int mbridge_cm_feedback_dialog_title = 2131886402;

  public static final int mbridge_reward_appdesc = 2131886403;

  public static final int mbridge_reward_apptitle = 2131886404;

  public static final int mbridge_reward_clickable_cta_btntext = 2131886405;

  public static final int mbridge_reward_endcard_ad = 2131886406;

  public static final int mbridge_reward_endcard_vast_notice = 2131886407;

  public static final int mbridge_reward_heat_count_unit = 2131886408;

  public static final int mbridge_reward_install = 2131886409;

  public static final int mbridge_reward_video_view_reward_time_complete = 2131886410;

  public static final int mbridge_reward_video_view_reward_time_left = 2131886411;

  /**
   * Last entry 332 (0x14C): 332 - 315 + 1 = 18 strings.
   */
  public static final int mbridge_reward_viewed_text_str = 2131886412;
}
