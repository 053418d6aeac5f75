/*
 * Maps 135 drawable resource names to int IDs of the 0xPPTTEEEE form, with package byte 0x7F and
 * type byte 0x08. The entries form one unbroken run from 0x7F080145 to 0x7F0801CB, each field one
 * greater than the one before, and the names rise in the same character-code order. As static
 * final ints set from literals, they are inlined into any code that reads them. A value here must
 * therefore agree with the packaged drawables that code runs against, or a lookup resolves to
 * another entry or to none.
 */
package com.lorvono.boost.junk.system;

public final class R$drawable {
  /**
   * Decode of the first entry: 2131231045 - 2131230720 (0x7F080000) = 325 = 0x145. Each later
   * field adds one, so an entry's index is 325 plus its zero-based position.
   */
  public static final int mbridge_banner_close = 2131231045;

  public static final int mbridge_bottom_media_control = 2131231046;

  /**
   * The mbridge_cm_ drawables, from alertview_bg at 0x147 to cm_tail at 0x16A, form 36 consecutive
   * entries. Within each base name the bare name comes first and the suffixed variants follow,
   * because a prefix sorts ahead of its extensions.
   */
  public static final int mbridge_cm_alertview_bg = 2131231047;

  public static final int mbridge_cm_alertview_cancel_bg = 2131231048;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231049;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231050;

  public static final int mbridge_cm_alertview_confirm_bg = 2131231051;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231052;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231053;

  public static final int mbridge_cm_backward = 2131231054;

  public static final int mbridge_cm_backward_disabled = 2131231055;

  public static final int mbridge_cm_backward_nor = 2131231056;

  public static final int mbridge_cm_backward_selected = 2131231057;

  public static final int mbridge_cm_btn_shake = 2131231058;

  public static final int mbridge_cm_circle_50black = 2131231059;

  public static final int mbridge_cm_end_animation = 2131231060;

  public static final int mbridge_cm_exits = 2131231061;

  public static final int mbridge_cm_exits_nor = 2131231062;

  public static final int mbridge_cm_exits_selected = 2131231063;

  public static final int mbridge_cm_feedback_btn_bg = 2131231064;

  public static final int mbridge_cm_feedback_choice_btn_bg = 2131231065;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231066;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231067;

  public static final int mbridge_cm_feedback_dialog_view_bg = 2131231068;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231069;

  public static final int mbridge_cm_forward = 2131231070;

  public static final int mbridge_cm_forward_disabled = 2131231071;

  public static final int mbridge_cm_forward_nor = 2131231072;

  public static final int mbridge_cm_forward_selected = 2131231073;

  public static final int mbridge_cm_head = 2131231074;

  public static final int mbridge_cm_highlight = 2131231075;

  public static final int mbridge_cm_progress = 2131231076;

  public static final int mbridge_cm_progress_drawable = 2131231077;

  public static final int mbridge_cm_progress_icon = 2131231078;

  public static final int mbridge_cm_refresh = 2131231079;

  public static final int mbridge_cm_refresh_nor = 2131231080;

  public static final int mbridge_cm_refresh_selected = 2131231081;

  public static final int mbridge_cm_tail = 2131231082;

  /**
   * mbridge_demo_star_nor at 0x16B is the first entry after the cm_ block and directly follows
   * cm_tail at 0x16A.
   */
  public static final int mbridge_demo_star_nor = 2131231083;

  public static final int mbridge_demo_star_sel = 2131231084;

  public static final int mbridge_download_message_dialog_star_sel = 2131231085;

  public static final int mbridge_download_message_dilaog_star_nor = 2131231086;

  public static final int mbridge_finger_media_control = 2131231087;

  public static final int mbridge_icon_click_circle = 2131231088;

  public static final int mbridge_icon_click_hand = 2131231089;

  public static final int mbridge_icon_play_bg = 2131231090;

  public static final int mbridge_interstitial_close = 2131231091;

  public static final int mbridge_interstitial_over = 2131231092;

  /**
   * native_bg_loading_camera (0x175) sorts ahead of every nativex_ name because the underscore
   * after "native" has a lower code than 'x'.
   */
  public static final int mbridge_native_bg_loading_camera = 2131231093;

  /**
   * The 24 mbridge_nativex_ drawables span 0x176 through 0x18D; cta_land_nor and cta_land_pre sit
   * before cta_por_* because 'l' sorts before 'p'.
   */
  public static final int mbridge_nativex_close = 2131231094;

  public static final int mbridge_nativex_cta_land_nor = 2131231095;

  public static final int mbridge_nativex_cta_land_pre = 2131231096;

  public static final int mbridge_nativex_cta_por_nor = 2131231097;

  public static final int mbridge_nativex_cta_por_pre = 2131231098;

  public static final int mbridge_nativex_full_land_close = 2131231099;

  public static final int mbridge_nativex_full_protial_close = 2131231100;

  public static final int mbridge_nativex_fullview_background = 2131231101;

  public static final int mbridge_nativex_pause = 2131231102;

  public static final int mbridge_nativex_play = 2131231103;

  public static final int mbridge_nativex_play_bg = 2131231104;

  public static final int mbridge_nativex_play_progress = 2131231105;

  /**
   * sound1 to sound8 take 0x182 to 0x189, and sound_animation follows at 0x18A because digits have
   * lower character codes than the underscore.
   */
  public static final int mbridge_nativex_sound1 = 2131231106;

  public static final int mbridge_nativex_sound2 = 2131231107;

  public static final int mbridge_nativex_sound3 = 2131231108;

  public static final int mbridge_nativex_sound4 = 2131231109;

  public static final int mbridge_nativex_sound5 = 2131231110;

  public static final int mbridge_nativex_sound6 = 2131231111;

  public static final int mbridge_nativex_sound7 = 2131231112;

  public static final int mbridge_nativex_sound8 = 2131231113;

  public static final int mbridge_nativex_sound_animation = 2131231114;

  public static final int mbridge_nativex_sound_bg = 2131231115;

  public static final int mbridge_nativex_sound_close = 2131231116;

  public static final int mbridge_nativex_sound_open = 2131231117;

  public static final int mbridge_order_layout_list_bg = 2131231118;

  /**
   * The mbridge_reward_ drawables begin here at 0x18F (2131231119 - 2131230720 = 399) and run to
   * reward_video_time_count_num_bg at 0x1BD, 47 entries in a row.
   */
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231119;

  public static final int mbridge_reward_close = 2131231120;

  public static final int mbridge_reward_close_ec = 2131231121;

  public static final int mbridge_reward_end_close_shape_oval = 2131231122;

  public static final int mbridge_reward_end_land_shape = 2131231123;

  public static final int mbridge_reward_end_pager_logo = 2131231124;

  public static final int mbridge_reward_end_shape_oval = 2131231125;

  public static final int mbridge_reward_flag_cn = 2131231126;

  public static final int mbridge_reward_flag_en = 2131231127;

  public static final int mbridge_reward_more_offer_default_bg = 2131231128;

  public static final int mbridge_reward_notice = 2131231129;

  public static final int mbridge_reward_popview_close = 2131231130;

  public static final int mbridge_reward_shape_choice = 2131231131;

  public static final int mbridge_reward_shape_choice_rl = 2131231132;

  public static final int mbridge_reward_shape_end_pager = 2131231133;

  public static final int mbridge_reward_shape_mf_selector = 2131231134;

  public static final int mbridge_reward_shape_mof_like_normal = 2131231135;

  public static final int mbridge_reward_shape_mof_like_pressed = 2131231136;

  public static final int mbridge_reward_shape_order = 2131231137;

  public static final int mbridge_reward_shape_order_history = 2131231138;

  public static final int mbridge_reward_shape_progress = 2131231139;

  public static final int mbridge_reward_shape_videoend_buttonbg = 2131231140;

  public static final int mbridge_reward_sound_close = 2131231141;

  public static final int mbridge_reward_sound_open = 2131231142;

  /**
   * Sixteen reward_two_title_ variants fill 0x1A7 to 0x1B6. Each _land name precedes its _por twin
   * since 'l' sorts before 'p', and zh comes before zh_trad as its prefix.
   */
  public static final int mbridge_reward_two_title_arabia_land = 2131231143;

  public static final int mbridge_reward_two_title_arabia_por = 2131231144;

  public static final int mbridge_reward_two_title_en_land = 2131231145;

  public static final int mbridge_reward_two_title_en_por = 2131231146;

  public static final int mbridge_reward_two_title_france_land = 2131231147;

  public static final int mbridge_reward_two_title_france_por = 2131231148;

  public static final int mbridge_reward_two_title_germany_land = 2131231149;

  public static final int mbridge_reward_two_title_germany_por = 2131231150;

  public static final int mbridge_reward_two_title_japan_land = 2131231151;

  public static final int mbridge_reward_two_title_japan_por = 2131231152;

  public static final int mbridge_reward_two_title_korea_land = 2131231153;

  public static final int mbridge_reward_two_title_korea_por = 2131231154;

  public static final int mbridge_reward_two_title_russian_land = 2131231155;

  public static final int mbridge_reward_two_title_russian_por = 2131231156;

  public static final int mbridge_reward_two_title_zh = 2131231157;

  public static final int mbridge_reward_two_title_zh_trad = 2131231158;

  public static final int mbridge_reward_user = 2131231159;

  public static final int mbridge_reward_vast_end_close = 2131231160;

  public static final int mbridge_reward_vast_end_ok = 2131231161;

  public static final int mbridge_reward_video_icon = 2131231162;

  public static final int mbridge_reward_video_progress_bg = 2131231163;

  public static final int mbridge_reward_video_progressbar_bg = 2131231164;

  public static final int mbridge_reward_video_time_count_num_bg = 2131231165;

  /**
   * After the reward_ run, mbridge_shape_btn continues at 0x1BE with no gap, since 's' sorts after
   * 'r'.
   */
  public static final int mbridge_shape_btn = 2131231166;

  public static final int mbridge_shape_line = 2131231167;

  public static final int mbridge_shape_splash_corners_14 = 2131231168;

  public static final int mbridge_slide_hand = 2131231169;

  public static final int mbridge_slide_rightarrow = 2131231170;

  /**
   * The mbridge_splash_ drawables hold 0x1C3 through 0x1C8, six in a row.
   */
  public static final int mbridge_splash_adchoice = 2131231171;

  public static final int mbridge_splash_button_bg_gray = 2131231172;

  public static final int mbridge_splash_button_bg_gray_55 = 2131231173;

  public static final int mbridge_splash_button_bg_green = 2131231174;

  public static final int mbridge_splash_close_bg = 2131231175;

  public static final int mbridge_splash_notice = 2131231176;

  /**
   * full_star precedes full_while_star because 's' sorts before 'w', and both precede half_star.
   */
  public static final int mbridge_video_common_full_star = 2131231177;

  public static final int mbridge_video_common_full_while_star = 2131231178;

  /**
   * Final entry 0x1CB (459). From the first index 325, 459 - 325 + 1 = 135 drawables, which
   * matches the field count, so the run has no holes.
   */
  public static final int mbridge_video_common_half_star = 2131231179;
}
