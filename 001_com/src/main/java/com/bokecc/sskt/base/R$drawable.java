/*
 * Constant identifiers for drawable resources: dialog and toast backgrounds, button shapes and
 * selectors, close buttons and a gray progress animation; the class only holds constants and
 * cannot be instantiated.
 */
package com.bokecc.sskt.base;

public final class R$drawable {
  public static final int cs_anim_dialog_progress_gray = 2131231394;
  
  public static final int cs_bg_bottom_menu = 2131231395;
  
  public static final int cs_selector_btn_bg = 2131231396;
  
  public static final int cs_selector_btn_close = 2131231397;
  
  public static final int cs_selector_btn_left_bg = 2131231398;
  
  public static final int cs_selector_btn_right_bg = 2131231399;
  
  /**
   * Each button shape, plain, left or right, has a matching _h entry, and each of the three has
   * its own cs_selector_btn_ entry.
   */
  public static final int cs_shape_btn = 2131231400;
  
  public static final int cs_shape_btn_h = 2131231401;
  
  public static final int cs_shape_btn_left = 2131231402;
  
  public static final int cs_shape_btn_left_h = 2131231403;
  
  public static final int cs_shape_btn_right = 2131231404;
  
  public static final int cs_shape_btn_right_h = 2131231405;
  
  public static final int cs_shape_dialog_progress_bg = 2131231406;
  
  public static final int cs_shape_dialog_textview_bg = 2131231407;
  
  public static final int cs_shape_toast_bg = 2131231408;
  
  private R$drawable() {}
}
