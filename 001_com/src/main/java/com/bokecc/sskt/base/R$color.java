/*
 * Constant identifiers for the color resources used by this package; code refers to them by name,
 * and the private constructor prevents instances.
 */
package com.bokecc.sskt.base;

public final class R$color {
  public static final int black = 2131099754;
  
  public static final int blank = 2131099762;
  
  public static final int colossus_dark = 2131100069;
  
  public static final int cs_menu_split_line = 2131100071;
  
  public static final int cs_menu_split_space = 2131100072;
  
  public static final int white = 2131100851;
  
  private R$color() {}
}
