/*
 * Maps each string resource name used by this library to its int resource ID as a static constant.
 * Android code passes one of these IDs to a resource lookup to get the text. The class keeps no
 * state, has no methods and cannot be instantiated. Every value shares the upper half 0x7f12 and
 * differs only in the low 16 bits. The constants are listed in name order, and their values rise
 * in that same order throughout the class.
 */
package com.example.ccdoclibrary;

public final class R$string {
  /**
   * The abc_ entries form one consecutive run from 0x7f120007 to 0x7f120021, one step per name in
   * sorted order; for example, abc_action_bar_up_description is one more than
   * abc_action_bar_home_description.
   */
  public static final int abc_action_bar_home_description = 0x7f120007;

  public static final int abc_action_bar_up_description = 0x7f120008;

  public static final int abc_action_menu_overflow_description = 0x7f120009;

  public static final int abc_action_mode_done = 0x7f12000a;

  public static final int abc_activity_chooser_view_see_all = 0x7f12000b;

  public static final int abc_activitychooserview_choose_application = 0x7f12000c;

  public static final int abc_capital_off = 0x7f12000d;

  public static final int abc_capital_on = 0x7f12000e;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000f;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f120010;

  public static final int abc_menu_delete_shortcut_label = 0x7f120011;

  public static final int abc_menu_enter_shortcut_label = 0x7f120012;

  public static final int abc_menu_function_shortcut_label = 0x7f120013;

  public static final int abc_menu_meta_shortcut_label = 0x7f120014;

  public static final int abc_menu_shift_shortcut_label = 0x7f120015;

  public static final int abc_menu_space_shortcut_label = 0x7f120016;

  public static final int abc_menu_sym_shortcut_label = 0x7f120017;

  public static final int abc_prepend_shortcut_label = 0x7f120018;

  public static final int abc_search_hint = 0x7f120019;

  public static final int abc_searchview_description_clear = 0x7f12001a;

  public static final int abc_searchview_description_query = 0x7f12001b;

  public static final int abc_searchview_description_search = 0x7f12001c;

  public static final int abc_searchview_description_submit = 0x7f12001d;

  public static final int abc_searchview_description_voice = 0x7f12001e;

  public static final int abc_shareactionprovider_share_with = 0x7f12001f;

  public static final int abc_shareactionprovider_share_with_application = 0x7f120020;

  public static final int abc_toolbar_collapse_description = 0x7f120021;

  /**
   * IDs are not consecutive across name groups: abc_toolbar_collapse_description is 0x7f120021 but
   * app_name is 0x7f1200ff. The position in this list therefore does not give a value, and each ID
   * must be read from its own constant.
   */
  public static final int app_name = 0x7f1200ff;

  public static final int cancel = 0x7f120155;

  /**
   * The cc_ block runs without gaps from 0x7f120156 to 0x7f120186, 49 names in sorted order. It is
   * bracketed by cancel at 0x7f120155 just before and certain at 0x7f120187 just after.
   */
  public static final int cc_award_suc = 0x7f120156;

  public static final int cc_barley_interface_error = 0x7f120157;

  public static final int cc_barley_no_permission = 0x7f120158;

  public static final int cc_barley_no_start = 0x7f120159;

  public static final int cc_barley_not_support = 0x7f12015a;

  public static final int cc_barley_teacher_close_mai = 0x7f12015b;

  public static final int cc_barley_up_mai_suc = 0x7f12015c;

  public static final int cc_barley_upmaing = 0x7f12015d;

  public static final int cc_change_role_fail = 0x7f12015e;

  public static final int cc_change_role_no_rtmp = 0x7f12015f;

  public static final int cc_change_role_no_same = 0x7f120160;

  public static final int cc_change_role_no_talker = 0x7f120161;

  public static final int cc_chat_error_tip = 0x7f120162;

  public static final int cc_doc_build_exception = 0x7f120163;

  public static final int cc_doc_data_error = 0x7f120164;

  public static final int cc_doc_network_error = 0x7f120165;

  public static final int cc_doc_network_error_fail = 0x7f120166;

  public static final int cc_doc_network_error_retry = 0x7f120167;

  public static final int cc_doc_permission_denied = 0x7f120168;

  public static final int cc_dom_sync_suc = 0x7f120169;

  public static final int cc_error_back_data = 0x7f12016a;

  public static final int cc_error_check_params = 0x7f12016b;

  public static final int cc_error_get_token = 0x7f12016c;

  public static final int cc_error_init = 0x7f12016d;

  public static final int cc_error_msg_full = 0x7f12016e;

  public static final int cc_error_no_init = 0x7f12016f;

  public static final int cc_error_no_multi_answer = 0x7f120170;

  public static final int cc_error_no_response = 0x7f120171;

  public static final int cc_error_send_null_msg = 0x7f120172;

  public static final int cc_error_url_no_init = 0x7f120173;

  public static final int cc_group_name = 0x7f120174;

  public static final int cc_group_name_icon = 0x7f120175;

  public static final int cc_im_send_fail = 0x7f120176;

  public static final int cc_inter_video_title = 0x7f120177;

  public static final int cc_join_error_platform = 0x7f120178;

  public static final int cc_join_error_role = 0x7f120179;

  public static final int cc_join_error_socket = 0x7f12017a;

  public static final int cc_join_error_stream = 0x7f12017b;

  public static final int cc_join_fail_repeat = 0x7f12017c;

  /**
   * The six netStatus IDs rise alphabetically: bad, general, good, supper_good, very_bad,
   * very_good. Comparing these IDs numerically therefore does not rank the names as any scale.
   */
  public static final int cc_netStatus_bad = 0x7f12017d;

  public static final int cc_netStatus_general = 0x7f12017e;

  public static final int cc_netStatus_good = 0x7f12017f;

  public static final int cc_netStatus_supper_good = 0x7f120180;

  public static final int cc_netStatus_very_bad = 0x7f120181;

  public static final int cc_netStatus_very_good = 0x7f120182;

  public static final int cc_share_stream_title = 0x7f120183;

  public static final int cc_update_mai_fail = 0x7f120184;

  public static final int cc_upload_file_tip = 0x7f120185;

  public static final int cc_user_list_people = 0x7f120186;

  public static final int certain = 0x7f120187;

  public static final int connect_message = 0x7f120192;

  public static final int enter_main_room = 0x7f1201f2;

  public static final int error_network = 0x7f1201f7;

  public static final int error_no_network = 0x7f1201f8;

  public static final int error_parser = 0x7f1201f9;

  public static final int error_sdcard_full = 0x7f1201fa;

  public static final int error_sdcard_other = 0x7f1201fb;

  public static final int error_timeout = 0x7f1201fc;

  /**
   * error_unknowhost comes before error_unknown and error_unknownetwork because names sort
   * character by character, with 'h' before 'n' and a shorter prefix first. This gives 0x7f1201fd,
   * 0x7f1201fe and 0x7f1201ff.
   */
  public static final int error_unknowhost = 0x7f1201fd;

  public static final int error_unknown = 0x7f1201fe;

  public static final int error_unknownetwork = 0x7f1201ff;

  public static final int error_write_sdcard = 0x7f120201;

  /**
   * The entries from here on stand singly, each far from its neighbor: 0x7f1202c8, 0x7f12033e,
   * 0x7f120577 and so on.
   */
  public static final int ijkplayer_dummy = 0x7f1202c8;

  public static final int load_tip = 0x7f12033e;

  public static final int request_tip = 0x7f120577;

  public static final int search_menu_title = 0x7f1205d3;

  public static final int status_bar_notification_info_overflow = 0x7f1206e5;

  /**
   * The private constructor blocks instantiation, so every constant is reached statically.
   */
  private R$string() {
  }
}
