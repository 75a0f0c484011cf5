/*
 * Holds int resource IDs for this library's mipmap images as static constants for Android resource
 * lookups; it keeps no state and has no methods.
 */
package com.example.ccdoclibrary;

public final class R$mipmap {
  public static final int cs_icon_guanbi_shen = 0x7f0f0000;

  public static final int cs_icon_guanbi_white = 0x7f0f0001;

  /**
   * The twelve gray entries are in name order, so gray_10 to gray_12 take 0x7f0f0003 to
   * 0x7f0f0005, ahead of gray_2 at 0x7f0f0006.
   */
  public static final int cs_progress_dialog_gray_1 = 0x7f0f0002;

  public static final int cs_progress_dialog_gray_10 = 0x7f0f0003;

  public static final int cs_progress_dialog_gray_11 = 0x7f0f0004;

  public static final int cs_progress_dialog_gray_12 = 0x7f0f0005;

  public static final int cs_progress_dialog_gray_2 = 0x7f0f0006;

  public static final int cs_progress_dialog_gray_3 = 0x7f0f0007;

  public static final int cs_progress_dialog_gray_4 = 0x7f0f0008;

  public static final int cs_progress_dialog_gray_5 = 0x7f0f0009;

  public static final int cs_progress_dialog_gray_6 = 0x7f0f000a;

  public static final int cs_progress_dialog_gray_7 = 0x7f0f000b;

  public static final int cs_progress_dialog_gray_8 = 0x7f0f000c;

  public static final int cs_progress_dialog_gray_9 = 0x7f0f000d;

  public static final int icon_clock = 0x7f0f0015;

  public static final int icon_rush_success = 0x7f0f0019;

  /**
   * The private constructor blocks instantiation, so the constants are reached statically.
   */
  private R$mipmap() {
  }
}
