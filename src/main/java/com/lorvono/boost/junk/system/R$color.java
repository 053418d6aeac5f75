/*
 * Maps 58 color resource names to int IDs of the Android form 0xPPTTEEEE: package byte 0x7F, type
 * byte 0x06 and a 16-bit entry index. The values are consecutive, from 0x7F0600C6 for
 * mbridge_black up to 0x7F0600FF for mbridge_white, and they rise with the names in character-code
 * order. Each is a static final int set from a literal, so it is inlined wherever it is read and
 * must agree with the packaged resources the caller runs against.
 */
package com.lorvono.boost.junk.system;

public final class R$color {
  /**
   * Worked decode: 2131099846 - 2131099648 (0x7F060000) = 198 = 0xC6. Callers compile this number
   * in, so editing it here does not reach code built before the edit.
   */
  public static final int mbridge_black = 2131099846;

  public static final int mbridge_black_66 = 2131099847;

  public static final int mbridge_black_alpha_50 = 2131099848;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099849;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099850;

  public static final int mbridge_color_999999 = 2131099851;

  public static final int mbridge_color_cc000000 = 2131099852;

  public static final int mbridge_common_white = 2131099853;

  /**
   * The eight mbridge_cpb_ entries run from 0xCE to 0xD5; blue_dark follows blue because a name
   * that is a prefix of another sorts first.
   */
  public static final int mbridge_cpb_blue = 2131099854;

  public static final int mbridge_cpb_blue_dark = 2131099855;

  public static final int mbridge_cpb_green = 2131099856;

  public static final int mbridge_cpb_green_dark = 2131099857;

  public static final int mbridge_cpb_grey = 2131099858;

  public static final int mbridge_cpb_red = 2131099859;

  public static final int mbridge_cpb_red_dark = 2131099860;

  public static final int mbridge_cpb_white = 2131099861;

  public static final int mbridge_dd_grey = 2131099862;

  public static final int mbridge_ee_grey = 2131099863;

  public static final int mbridge_interstitial_black = 2131099864;

  public static final int mbridge_interstitial_white = 2131099865;

  public static final int mbridge_more_offer_list_bg = 2131099866;

  public static final int mbridge_nativex_cta_txt_nor = 2131099867;

  public static final int mbridge_nativex_cta_txt_pre = 2131099868;

  public static final int mbridge_nativex_land_cta_bg_nor = 2131099869;

  public static final int mbridge_nativex_por_cta_bg_nor = 2131099870;

  public static final int mbridge_nativex_por_cta_bg_pre = 2131099871;

  public static final int mbridge_nativex_sound_bg = 2131099872;

  public static final int mbridge_purple_200 = 2131099873;

  public static final int mbridge_purple_500 = 2131099874;

  public static final int mbridge_purple_700 = 2131099875;

  /**
   * The fifteen mbridge_reward_ colors span 0xE4 to 0xF2. six_black_transparent, transparent1 and
   * transparent2 keep that order because the bare name is a prefix of the other two and '1' sorts
   * before '2'.
   */
  public static final int mbridge_reward_black = 2131099876;

  public static final int mbridge_reward_cta_bg = 2131099877;

  public static final int mbridge_reward_desc_textcolor = 2131099878;

  public static final int mbridge_reward_endcard_hor_bg = 2131099879;

  public static final int mbridge_reward_endcard_land_bg = 2131099880;

  public static final int mbridge_reward_endcard_line_bg = 2131099881;

  public static final int mbridge_reward_endcard_vast_bg = 2131099882;

  public static final int mbridge_reward_kiloo_background = 2131099883;

  public static final int mbridge_reward_layer_text_bg = 2131099884;

  public static final int mbridge_reward_minicard_bg = 2131099885;

  public static final int mbridge_reward_six_black_transparent = 2131099886;

  public static final int mbridge_reward_six_black_transparent1 = 2131099887;

  public static final int mbridge_reward_six_black_transparent2 = 2131099888;

  public static final int mbridge_reward_title_textcolor = 2131099889;

  public static final int mbridge_reward_white = 2131099890;

  public static final int mbridge_teal_200 = 2131099891;

  public static final int mbridge_teal_700 = 2131099892;

  /**
   * The ten mbridge_video_common_alertview_ colors occupy 0xF5 through 0xFE, each one past the
   * field above.
   */
  public static final int mbridge_video_common_alertview_bg = 2131099893;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099894;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099895;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099896;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099897;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099898;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099899;

  public static final int mbridge_video_common_alertview_content_textcolor = 2131099900;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099901;

  public static final int mbridge_video_common_alertview_title_textcolor = 2131099902;

  /**
   * Last entry, 0xFF (255) = 2131099903 - 2131099648. With 198 as the first index, 255 - 198 + 1 =
   * 58 colors, which matches the field count, so the run has no gaps.
   */
  public static final int mbridge_white = 2131099903;
}
