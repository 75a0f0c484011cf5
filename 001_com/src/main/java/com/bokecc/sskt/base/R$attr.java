/*
 * Constant identifiers for four attributes; the same values reappear, in this order, in the
 * ShapedImageView array of R$styleable.
 */
package com.bokecc.sskt.base;

public final class R$attr {
  public static final int round_radius = 2130969781;
  
  public static final int shape_mode = 2130969998;
  
  public static final int stroke_color = 2130970158;
  
  public static final int stroke_width = 2130970159;
  
  private R$attr() {}
}
