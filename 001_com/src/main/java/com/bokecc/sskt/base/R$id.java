/*
 * Constant identifiers for the widgets inside the dialog and menu layouts, used to look those
 * views up by id; the class only holds constants and cannot be instantiated.
 */
package com.bokecc.sskt.base;

public final class R$id {
  public static final int box_cancel = 2131362190;
  
  public static final int circle = 2131362360;
  
  public static final int dialog_progress_layout_ib_close = 2131362600;
  
  public static final int dialog_progress_layout_pb_message = 2131362601;
  
  public static final int dialog_progress_layout_tv_message = 2131362602;
  
  /**
   * All seven dialog_tv_ ids share one prefix: title, content, btn, btn_ll, btn_ll_double, and the
   * left and right buttons; keep them in step when renaming any of them.
   */
  public static final int dialog_tv_content = 2131362611;
  
  public static final int dialog_tv_layout_btn = 2131362612;
  
  public static final int dialog_tv_layout_btn_left = 2131362613;
  
  public static final int dialog_tv_layout_btn_ll = 2131362614;
  
  public static final int dialog_tv_layout_btn_ll_double = 2131362615;
  
  public static final int dialog_tv_layout_btn_right = 2131362616;
  
  public static final int dialog_tv_title = 2131362617;
  
  public static final int listview = 2131363753;
  
  public static final int round_rect = 2131365806;
  
  public static final int text = 2131366360;
  
  public static final int tv_cancel = 2131366574;
  
  private R$id() {}
}
