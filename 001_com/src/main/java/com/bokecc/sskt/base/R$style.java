/*
 * Constant identifiers for a popup animation style, a bottom-menu animation style and two dialog
 * styles; not instantiable.
 */
package com.bokecc.sskt.base;

public final class R$style {
  public static final int PopuAnimationDown = 2131952020;
  
  public static final int cs_bottomMenuAnimStyle = 2131952372;
  
  public static final int dialogProgressGrayStyle = 2131952376;
  
  public static final int dialog_default_style = 2131952382;
  
  private R$style() {}
}
