/*
 * Holds eleven dimension resource IDs, all with the prefix mbridge_video_common_alertview_. They
 * run consecutively from 0x7F0700DC to 0x7F0700E6 under type byte 0x07, and each is a compile-time
 * constant that readers inline.
 */
package com.lorvono.boost.junk.system;

public final class R$dimen {
  /**
   * 2131165404 - 2131165184 (0x7F070000) = 220 = 0xDC; the last field, title_size, is 230 = 0xE6,
   * and 230 - 220 + 1 = 11 entries.
   */
  public static final int mbridge_video_common_alertview_bg_padding = 2131165404;

  public static final int mbridge_video_common_alertview_button_height = 2131165405;

  public static final int mbridge_video_common_alertview_button_margintop = 2131165406;

  public static final int mbridge_video_common_alertview_button_radius = 2131165407;

  public static final int mbridge_video_common_alertview_button_textsize = 2131165408;

  public static final int mbridge_video_common_alertview_button_width = 2131165409;

  public static final int mbridge_video_common_alertview_content_margintop = 2131165410;

  public static final int mbridge_video_common_alertview_content_size = 2131165411;

  public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165412;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165413;

  public static final int mbridge_video_common_alertview_title_size = 2131165414;
}
