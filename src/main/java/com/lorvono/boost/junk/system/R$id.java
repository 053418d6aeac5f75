/*
 * Maps 159 view ID resource names to int values of the 0xPPTTEEEE form, with package byte 0x7F and
 * type byte 0x0A. The values form one unbroken run from 0x7F0A0199 to 0x7F0A0237, each field one
 * above the previous. The names ascend in character-code order, so uppercase letters and digits
 * come before the underscore, and the underscore comes before lowercase letters. As static final
 * ints set from literals they are inlined at each reference, so a value here must agree with the
 * packaged resources that callers run against.
 */
package com.lorvono.boost.junk.system;

public final class R$id {
  /**
   * mbridgeAttached decodes as 2131362201 - 2131361792 (0x7F0A0000) = 409 = 0x199. It and the next
   * two camel-case names come before every mbridge_ name because 'A', 'C' and 'D' have lower
   * character codes than '_'.
   */
  public static final int mbridgeAttached = 2131362201;

  public static final int mbridgeClicked = 2131362202;

  public static final int mbridgeDetached = 2131362203;

  public static final int mbridge_animation_click_view = 2131362204;

  public static final int mbridge_bottom_finger_bg = 2131362205;

  public static final int mbridge_bottom_icon_iv = 2131362206;

  public static final int mbridge_bottom_item_rl = 2131362207;

  public static final int mbridge_bottom_iv = 2131362208;

  public static final int mbridge_bottom_play_bg = 2131362209;

  public static final int mbridge_bottom_ration = 2131362210;

  public static final int mbridge_bottom_title_tv = 2131362211;

  /**
   * mbridge_bt_container here is 0x7F0A01A5 (2131362213). That is a different number from
   * R$layout.mbridge_bt_container (0x7F0D0083): the two share a name but belong to separate types,
   * so one cannot stand in for the other.
   */
  public static final int mbridge_bt_container = 2131362212;

  public static final int mbridge_bt_container_root = 2131362213;

  public static final int mbridge_center_view = 2131362214;

  public static final int mbridge_choice_frl = 2131362215;

  public static final int mbridge_choice_one_countdown_tv = 2131362216;

  public static final int mbridge_cta_layout = 2131362217;

  public static final int mbridge_ec_layout_center = 2131362218;

  public static final int mbridge_ec_layout_top = 2131362219;

  /**
   * The 13 mbridge_full_ IDs run from 0x1AC to 0x1B8. Their order follows the words after full_,
   * for example pb_loading before player_parent because 'b' sorts before 'l'.
   */
  public static final int mbridge_full_animation_content = 2131362220;

  public static final int mbridge_full_animation_player = 2131362221;

  public static final int mbridge_full_iv_close = 2131362222;

  public static final int mbridge_full_pb_loading = 2131362223;

  public static final int mbridge_full_player_parent = 2131362224;

  public static final int mbridge_full_rl_close = 2131362225;

  public static final int mbridge_full_rl_playcontainer = 2131362226;

  public static final int mbridge_full_tv_display_content = 2131362227;

  public static final int mbridge_full_tv_display_description = 2131362228;

  public static final int mbridge_full_tv_display_icon = 2131362229;

  public static final int mbridge_full_tv_display_title = 2131362230;

  public static final int mbridge_full_tv_feeds_star = 2131362231;

  public static final int mbridge_full_tv_install = 2131362232;

  public static final int mbridge_interstitial_iv_close = 2131362233;

  public static final int mbridge_interstitial_pb = 2131362234;

  public static final int mbridge_interstitial_wv = 2131362235;

  /**
   * The mbridge_iv_ group spans 0x1BC (444) to 0x1CB (459), 16 IDs; iv_sound precedes
   * iv_sound_animation because a name sorts ahead of its own extensions.
   */
  public static final int mbridge_iv_adbanner = 2131362236;

  public static final int mbridge_iv_adbanner_bg = 2131362237;

  public static final int mbridge_iv_appicon = 2131362238;

  public static final int mbridge_iv_close = 2131362239;

  public static final int mbridge_iv_flag = 2131362240;

  public static final int mbridge_iv_icon = 2131362241;

  public static final int mbridge_iv_iconbg = 2131362242;

  public static final int mbridge_iv_link = 2131362243;

  public static final int mbridge_iv_logo = 2131362244;

  public static final int mbridge_iv_pause = 2131362245;

  public static final int mbridge_iv_play = 2131362246;

  public static final int mbridge_iv_playend_pic = 2131362247;

  public static final int mbridge_iv_sound = 2131362248;

  public static final int mbridge_iv_sound_animation = 2131362249;

  public static final int mbridge_iv_vastclose = 2131362250;

  public static final int mbridge_iv_vastok = 2131362251;

  public static final int mbridge_layout_bottomLayout = 2131362252;

  public static final int mbridge_ll_loading = 2131362253;

  public static final int mbridge_ll_playerview_container = 2131362254;

  /**
   * The ten mbridge_lv_ IDs occupy 0x1CF through 0x1D8; lv_iv sorts before lv_iv_bg, lv_iv_burl
   * and lv_iv_cover, which then follow by their next letter.
   */
  public static final int mbridge_lv_desc_tv = 2131362255;

  public static final int mbridge_lv_icon_iv = 2131362256;

  public static final int mbridge_lv_item_rl = 2131362257;

  public static final int mbridge_lv_iv = 2131362258;

  public static final int mbridge_lv_iv_bg = 2131362259;

  public static final int mbridge_lv_iv_burl = 2131362260;

  public static final int mbridge_lv_iv_cover = 2131362261;

  public static final int mbridge_lv_sv_starlevel = 2131362262;

  public static final int mbridge_lv_title_tv = 2131362263;

  public static final int mbridge_lv_tv_install = 2131362264;

  public static final int mbridge_more_offer_ll_item = 2131362265;

  public static final int mbridge_moreoffer_hls = 2131362266;

  public static final int mbridge_my_big_img = 2131362267;

  public static final int mbridge_native_ec_controller = 2131362268;

  public static final int mbridge_native_ec_layer_layout = 2131362269;

  public static final int mbridge_native_ec_layout = 2131362270;

  public static final int mbridge_native_endcard_feed_btn = 2131362271;

  public static final int mbridge_native_order_camp_controller = 2131362272;

  public static final int mbridge_native_order_camp_feed_btn = 2131362273;

  public static final int mbridge_native_pb = 2131362274;

  public static final int mbridge_native_rl_root = 2131362275;

  public static final int mbridge_nativex_webview_layout = 2131362276;

  public static final int mbridge_nativex_webview_layout_webview = 2131362277;

  public static final int mbridge_order_view_h_lv = 2131362278;

  public static final int mbridge_order_view_iv_close = 2131362279;

  public static final int mbridge_order_view_lv = 2131362280;

  public static final int mbridge_order_viewed_tv = 2131362281;

  public static final int mbridge_playercommon_ll_loading = 2131362282;

  public static final int mbridge_playercommon_ll_sur_container = 2131362283;

  public static final int mbridge_playercommon_rl_root = 2131362284;

  /**
   * mbridge_progress (0x1ED), progressBar (0x1EE) and progressBar1 (0x1EF) show the prefix rule
   * twice: each name is a prefix of the next, so it sorts and is numbered first.
   */
  public static final int mbridge_progress = 2131362285;

  public static final int mbridge_progressBar = 2131362286;

  public static final int mbridge_progressBar1 = 2131362287;

  /**
   * The 17 mbridge_reward_ IDs fill 0x1F0 (496) to 0x200 (512), where the entry index gains a
   * third hex digit; nothing else about the encoding changes.
   */
  public static final int mbridge_reward_bottom_widget = 2131362288;

  public static final int mbridge_reward_choice_one_like_iv = 2131362289;

  public static final int mbridge_reward_click_tv = 2131362290;

  public static final int mbridge_reward_cta_layout = 2131362291;

  public static final int mbridge_reward_desc_tv = 2131362292;

  public static final int mbridge_reward_end_card_item_iv = 2131362293;

  public static final int mbridge_reward_end_card_item_title_tv = 2131362294;

  public static final int mbridge_reward_end_card_like_tv = 2131362295;

  public static final int mbridge_reward_end_card_more_offer_rl = 2131362296;

  public static final int mbridge_reward_end_card_offer_title_rl = 2131362297;

  public static final int mbridge_reward_icon_riv = 2131362298;

  public static final int mbridge_reward_logo_iv = 2131362299;

  public static final int mbridge_reward_popview = 2131362300;

  public static final int mbridge_reward_root_container = 2131362301;

  public static final int mbridge_reward_segment_progressbar = 2131362302;

  public static final int mbridge_reward_stars_mllv = 2131362303;

  public static final int mbridge_reward_title_tv = 2131362304;

  public static final int mbridge_rl_content = 2131362305;

  public static final int mbridge_rl_mediaview_root = 2131362306;

  public static final int mbridge_rl_playing_close = 2131362307;

  public static final int mbridge_sound_switch = 2131362308;

  public static final int mbridge_sv_starlevel = 2131362309;

  public static final int mbridge_tag_icon = 2131362310;

  public static final int mbridge_tag_title = 2131362311;

  public static final int mbridge_temp_container = 2131362312;

  /**
   * mbridge_textView (0x209) precedes mbridge_text_layout (0x20A) because 'V' is below '_'.
   * text_layout in turn precedes mbridge_textureview (0x20B) because '_' is below 'u'.
   */
  public static final int mbridge_textView = 2131362313;

  public static final int mbridge_text_layout = 2131362314;

  public static final int mbridge_textureview = 2131362315;

  public static final int mbridge_title_layout = 2131362316;

  public static final int mbridge_top_control = 2131362317;

  public static final int mbridge_top_finger_bg = 2131362318;

  public static final int mbridge_top_icon_iv = 2131362319;

  public static final int mbridge_top_item_rl = 2131362320;

  public static final int mbridge_top_iv = 2131362321;

  public static final int mbridge_top_play_bg = 2131362322;

  public static final int mbridge_top_ration = 2131362323;

  public static final int mbridge_top_title_tv = 2131362324;

  /**
   * The twelve mbridge_tv_ IDs run from 0x215 (533) to 0x220 (544).
   */
  public static final int mbridge_tv_appdesc = 2131362325;

  public static final int mbridge_tv_apptitle = 2131362326;

  public static final int mbridge_tv_count = 2131362327;

  public static final int mbridge_tv_cta = 2131362328;

  public static final int mbridge_tv_desc = 2131362329;

  public static final int mbridge_tv_install = 2131362330;

  public static final int mbridge_tv_number = 2131362331;

  public static final int mbridge_tv_number_layout = 2131362332;

  public static final int mbridge_tv_reward_status = 2131362333;

  public static final int mbridge_tv_title = 2131362334;

  public static final int mbridge_tv_vasttag = 2131362335;

  public static final int mbridge_tv_vasttitle = 2131362336;

  public static final int mbridge_vec_btn = 2131362337;

  public static final int mbridge_vec_iv_close = 2131362338;

  public static final int mbridge_vec_iv_icon = 2131362339;

  public static final int mbridge_vec_tv_desc = 2131362340;

  public static final int mbridge_vec_tv_title = 2131362341;

  /**
   * mbridge_vfpv (0x226) precedes mbridge_vfpv_fl (0x227) as its prefix, and both precede the
   * video_ names since 'f' sorts before 'i'.
   */
  public static final int mbridge_vfpv = 2131362342;

  public static final int mbridge_vfpv_fl = 2131362343;

  /**
   * The six mbridge_video_common_alertview_ IDs take 0x228 (552) to 0x22D (557), with
   * cancel_button before confirm_button before contentview.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 2131362344;

  public static final int mbridge_video_common_alertview_confirm_button = 2131362345;

  public static final int mbridge_video_common_alertview_contentview = 2131362346;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362347;

  public static final int mbridge_video_common_alertview_line = 2131362348;

  public static final int mbridge_video_common_alertview_titleview = 2131362349;

  public static final int mbridge_video_progress_bar = 2131362350;

  public static final int mbridge_video_templete_container = 2131362351;

  public static final int mbridge_video_templete_progressbar = 2131362352;

  public static final int mbridge_video_templete_videoview = 2131362353;

  public static final int mbridge_video_templete_webview_parent = 2131362354;

  /**
   * mbridge_videoview_bg follows every video_ name because '_' sorts before 'v', and view_cover
   * then follows it because 'd' sorts before 'e'.
   */
  public static final int mbridge_videoview_bg = 2131362355;

  public static final int mbridge_view_cover = 2131362356;

  public static final int mbridge_viewgroup_ctaroot = 2131362357;

  public static final int mbridge_windwv_close = 2131362358;

  /**
   * Final ID: 2131362359 - 2131361792 = 567 = 0x237. From the first index 409, 567 - 409 + 1 =
   * 159, the number of fields, so the run has no gaps.
   */
  public static final int mbridge_windwv_content_rl = 2131362359;
}
