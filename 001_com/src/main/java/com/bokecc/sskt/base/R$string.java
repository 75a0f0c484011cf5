/*
 * Constant identifiers for the user-facing text of this package: app name, button labels, and the
 * tips and error messages for chat, joining, role changes, network state and storage; code looks
 * text up through these names, and the class cannot be instantiated.
 */
package com.bokecc.sskt.base;

public final class R$string {
  public static final int app_name = 2131886335;
  
  public static final int cancel = 2131886421;
  
  /**
   * The values rise in name order but have gaps, for example from cc_chat_error_tip to
   * cc_dom_sync_suc; never compute one identifier from another.
   */
  public static final int cc_award_suc = 2131886422;
  
  /**
   * The cc_barley_ messages form one group, covering the interface errors, missing permission, not
   * started, not supported, teacher close and up-mai success or in-progress states.
   */
  public static final int cc_barley_interface_error = 2131886423;
  
  public static final int cc_barley_no_permission = 2131886424;
  
  public static final int cc_barley_no_start = 2131886425;
  
  public static final int cc_barley_not_support = 2131886426;
  
  public static final int cc_barley_teacher_close_mai = 2131886427;
  
  public static final int cc_barley_up_mai_suc = 2131886428;
  
  public static final int cc_barley_upmaing = 2131886429;
  
  /**
   * The cc_change_role_ entries are the four messages for a role change: a general failure and the
   * no_rtmp, no_same and no_talker cases.
   */
  public static final int cc_change_role_fail = 2131886430;
  
  public static final int cc_change_role_no_rtmp = 2131886431;
  
  public static final int cc_change_role_no_same = 2131886432;
  
  public static final int cc_change_role_no_talker = 2131886433;
  
  public static final int cc_chat_error_tip = 2131886434;
  
  public static final int cc_dom_sync_suc = 2131886441;
  
  /**
   * The cc_error_ group covers the SDK-level failures: bad returned data, parameter checks, token,
   * init, a full message queue, no response and empty messages.
   */
  public static final int cc_error_back_data = 2131886442;
  
  public static final int cc_error_check_params = 2131886443;
  
  public static final int cc_error_get_token = 2131886444;
  
  public static final int cc_error_init = 2131886445;
  
  public static final int cc_error_msg_full = 2131886446;
  
  public static final int cc_error_no_init = 2131886447;
  
  public static final int cc_error_no_multi_answer = 2131886448;
  
  public static final int cc_error_no_response = 2131886449;
  
  public static final int cc_error_send_null_msg = 2131886450;
  
  public static final int cc_error_url_no_init = 2131886451;
  
  public static final int cc_group_name = 2131886452;
  
  public static final int cc_group_name_icon = 2131886453;
  
  public static final int cc_im_send_fail = 2131886454;
  
  public static final int cc_inter_video_title = 2131886455;
  
  /**
   * The cc_join_ entries cover the failures of joining: platform, role, socket, stream and a
   * repeated join.
   */
  public static final int cc_join_error_platform = 2131886456;
  
  public static final int cc_join_error_role = 2131886457;
  
  public static final int cc_join_error_socket = 2131886458;
  
  public static final int cc_join_error_stream = 2131886459;
  
  public static final int cc_join_fail_repeat = 2131886460;
  
  /**
   * There are six network-quality labels, from very_bad through supper_good, with the names
   * exactly as they stand here.
   */
  public static final int cc_netStatus_bad = 2131886461;
  
  public static final int cc_netStatus_general = 2131886462;
  
  public static final int cc_netStatus_good = 2131886463;
  
  public static final int cc_netStatus_supper_good = 2131886464;
  
  public static final int cc_netStatus_very_bad = 2131886465;
  
  public static final int cc_netStatus_very_good = 2131886466;
  
  public static final int cc_share_stream_title = 2131886467;
  
  public static final int cc_update_mai_fail = 2131886468;
  
  public static final int cc_upload_file_tip = 2131886469;
  
  public static final int cc_user_list_people = 2131886470;
  
  public static final int certain = 2131886471;
  
  public static final int connect_message = 2131886482;
  
  public static final int enter_main_room = 2131886578;
  
  public static final int error_network = 2131886583;
  
  public static final int error_no_network = 2131886584;
  
  public static final int error_parser = 2131886585;
  
  public static final int error_sdcard_full = 2131886586;
  
  public static final int error_sdcard_other = 2131886587;
  
  /**
   * The error_ group without the cc_ prefix covers network, parsing, timeout, host and storage
   * errors, plus the unknown cases.
   */
  public static final int error_timeout = 2131886588;
  
  public static final int error_unknowhost = 2131886589;
  
  public static final int error_unknown = 2131886590;
  
  public static final int error_unknownetwork = 2131886591;
  
  public static final int error_write_sdcard = 2131886593;
  
  public static final int ijkplayer_dummy = 2131886792;
  
  public static final int load_tip = 2131886910;
  
  public static final int request_tip = 2131887479;
  
  private R$string() {}
}
