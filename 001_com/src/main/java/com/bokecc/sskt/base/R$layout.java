/*
 * Constant identifiers for four dialog layouts: the bottom menu and its item, a progress dialog
 * and a text dialog; not instantiable.
 */
package com.bokecc.sskt.base;

public final class R$layout {
  public static final int cs_dialog_bottom_menu_item = 2131558715;
  
  public static final int cs_dialog_bottom_menu_layout = 2131558716;
  
  public static final int cs_dialog_progress_layout = 2131558717;
  
  public static final int cs_dialog_textview_layout = 2131558718;
  
  private R$layout() {}
}
