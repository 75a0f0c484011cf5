/*
 * Constant identifiers for image resources: two close icons, twelve gray progress images, a clock
 * icon and a success icon; the class only holds constants and cannot be instantiated.
 */
package com.bokecc.sskt.base;

public final class R$mipmap {
  public static final int cs_icon_guanbi_shen = 2131689472;
  
  public static final int cs_icon_guanbi_white = 2131689473;
  
  /**
   * The twelve cs_progress_dialog_gray_ entries are listed, and numbered, in name order, so _10 to
   * _12 sit between _1 and _2; don't read the value order as the order of their numeric suffixes.
   */
  public static final int cs_progress_dialog_gray_1 = 2131689474;
  
  public static final int cs_progress_dialog_gray_10 = 2131689475;
  
  public static final int cs_progress_dialog_gray_11 = 2131689476;
  
  public static final int cs_progress_dialog_gray_12 = 2131689477;
  
  public static final int cs_progress_dialog_gray_2 = 2131689478;
  
  public static final int cs_progress_dialog_gray_3 = 2131689479;
  
  public static final int cs_progress_dialog_gray_4 = 2131689480;
  
  public static final int cs_progress_dialog_gray_5 = 2131689481;
  
  public static final int cs_progress_dialog_gray_6 = 2131689482;
  
  public static final int cs_progress_dialog_gray_7 = 2131689483;
  
  public static final int cs_progress_dialog_gray_8 = 2131689484;
  
  public static final int cs_progress_dialog_gray_9 = 2131689485;
  
  public static final int icon_clock = 2131689493;
  
  public static final int icon_rush_success = 2131689497;
  
  private R$mipmap() {}
}
