/*
 * ShapedImageView lists the four R$attr identifiers; each ShapedImageView_ constant is that
 * attribute's position in the array, 0 to 3.
 */
package com.bokecc.sskt.base;

public final class R$styleable {
  public static final int[] ShapedImageView = new int[] { 2130969781, 2130969998, 2130970158, 2130970159 };
  
  public static final int ShapedImageView_round_radius = 0;
  
  public static final int ShapedImageView_shape_mode = 1;
  
  public static final int ShapedImageView_stroke_color = 2;
  
  public static final int ShapedImageView_stroke_width = 3;
  
  private R$styleable() {}
}
