/*
 * Constant identifiers for the dialog and bottom enter/exit animations; the private constructor
 * keeps the class from being instantiated.
 */
package com.bokecc.sskt.base;

public final class R$anim {
  public static final int cs_anim_dialog_enter = 2130772029;
  
  public static final int cs_anim_dialog_exit = 2130772030;
  
  public static final int cs_bottom_enter = 2130772031;
  
  public static final int cs_bottom_exit = 2130772032;
  
  private R$anim() {}
}
