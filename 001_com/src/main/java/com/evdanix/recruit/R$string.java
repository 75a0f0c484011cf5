/*
 * Holds a flat table of named int constants, one public static final field per name, with no
 * methods and no state that changes at run time. Each initializer is a literal, so every field is
 * a compile-time constant: a caller that reads app_ok gets 2131886337 copied into its own class
 * file, not a field read at run time, and a later change here reaches that caller only when it is
 * recompiled. The first block of fields runs in ascending value order; the block after it is
 * unsorted and fills holes in that sequence. Lookups must therefore go by field name, not by
 * position or order.
 */
package com.evdanix.recruit;

/**
 * Declared final with only a private constructor, so no outside code can extend or instantiate it.
 * All access goes through the static fields, for example R$string.app_ok, which evaluates to
 * 2131886337. Because the fields are constants, they can also serve as case labels in a switch.
 */
public final class R$string {
    /**
     * This is the smallest value in the class. The abc_ fields, starting here, take 27 consecutive
     * values from 2131886087 to 2131886113: 113 minus 087 is 26, plus one for the first entry
     * gives 27. Each field in this group is exactly one above the field declared before it.
     */
    public static final int abc_action_bar_home_description = 2131886087;
    public static final int abc_action_bar_up_description = 2131886088;
    public static final int abc_action_menu_overflow_description = 2131886089;
    public static final int abc_action_mode_done = 2131886090;
    public static final int abc_activity_chooser_view_see_all = 2131886091;
    public static final int abc_activitychooserview_choose_application = 2131886092;
    public static final int abc_capital_off = 2131886093;
    public static final int abc_capital_on = 2131886094;
    public static final int abc_menu_alt_shortcut_label = 2131886095;
    public static final int abc_menu_ctrl_shortcut_label = 2131886096;
    public static final int abc_menu_delete_shortcut_label = 2131886097;
    public static final int abc_menu_enter_shortcut_label = 2131886098;
    public static final int abc_menu_function_shortcut_label = 2131886099;
    public static final int abc_menu_meta_shortcut_label = 2131886100;
    public static final int abc_menu_shift_shortcut_label = 2131886101;
    public static final int abc_menu_space_shortcut_label = 2131886102;
    public static final int abc_menu_sym_shortcut_label = 2131886103;
    public static final int abc_prepend_shortcut_label = 2131886104;
    public static final int abc_search_hint = 2131886105;
    public static final int abc_searchview_description_clear = 2131886106;
    public static final int abc_searchview_description_query = 2131886107;
    public static final int abc_searchview_description_search = 2131886108;
    public static final int abc_searchview_description_submit = 2131886109;
    public static final int abc_searchview_description_voice = 2131886110;
    public static final int abc_shareactionprovider_share_with = 2131886111;
    public static final int abc_shareactionprovider_share_with_application = 2131886112;
    public static final int abc_toolbar_collapse_description = 2131886113;
    /**
     * The nineteen fields starting here run without gaps from 2131886165 to 2131886183. The jump
     * of 52 from 2131886113 to 2131886165 leaves 51 values held by no field in this class.
     */
    public static final int agentweb_camera = 2131886165;
    public static final int agentweb_cancel = 2131886166;
    public static final int agentweb_click_open = 2131886167;
    public static final int agentweb_coming_soon_download = 2131886168;
    public static final int agentweb_current_downloaded_length = 2131886169;
    public static final int agentweb_current_downloading_progress = 2131886170;
    public static final int agentweb_default_page_error = 2131886171;
    public static final int agentweb_download = 2131886172;
    public static final int agentweb_download_fail = 2131886173;
    public static final int agentweb_download_task_has_been_exist = 2131886174;
    public static final int agentweb_file_chooser = 2131886175;
    public static final int agentweb_file_download = 2131886176;
    public static final int agentweb_honeycomblow = 2131886177;
    public static final int agentweb_leave = 2131886178;
    public static final int agentweb_leave_app_and_go_other_page = 2131886179;
    public static final int agentweb_loading = 2131886180;
    public static final int agentweb_max_file_length_limit = 2131886181;
    public static final int agentweb_tips = 2131886182;
    public static final int agentweb_trickter = 2131886183;
    /**
     * The app_ fields and the five after them, appbar_ and applet_, form one unbroken run of 21
     * values, 2131886328 through 2131886348. A new field given a value in that range would repeat
     * one already in use.
     */
    public static final int app_back = 2131886328;
    public static final int app_cancel = 2131886329;
    public static final int app_continue = 2131886330;
    public static final int app_delete = 2131886331;
    public static final int app_edit = 2131886332;
    public static final int app_find = 2131886333;
    public static final int app_finish = 2131886334;
    public static final int app_name = 2131886335;
    public static final int app_nextstep = 2131886336;
    public static final int app_ok = 2131886337;
    public static final int app_prevstep = 2131886338;
    public static final int app_save = 2131886339;
    public static final int app_send = 2131886340;
    public static final int app_set = 2131886341;
    public static final int app_share = 2131886342;
    public static final int app_tip = 2131886343;
    public static final int appbar_scrolling_view_behavior = 2131886344;
    public static final int applet_seccode_fail_tip = 2131886345;
    public static final int applet_seccode_tip = 2131886346;
    public static final int applet_secimg_change = 2131886347;
    public static final int applet_secimg_title = 2131886348;
    /**
     * From here the sequence breaks into short runs. For example, 2131886383 to 2131886387 skips
     * three values, and 2131886387 to 2131886472 skips 84. A gap means only that no field in this
     * class holds that value.
     */
    public static final int bc_pay = 2131886381;
    public static final int bc_pay_goto_wx = 2131886382;
    public static final int bc_pay_wx_title = 2131886383;
    public static final int bottom_sheet_behavior = 2131886387;
    /**
     * The character_counter_ pair (2131886472 and 473) and the check_ pair (476 and 477) leave 474
     * and 475 with no field.
     */
    public static final int character_counter_content_description = 2131886472;
    public static final int character_counter_pattern = 2131886473;
    public static final int check_pay = 2131886476;
    public static final int check_timeline_supported = 2131886477;
    public static final int dont_suppor_face = 2131886505;
    public static final int dont_suppor_special_character = 2131886506;
    public static final int downloading = 2131886519;
    /**
     * This field and the two after it take 2131886526, 528 and 530, which leaves 527, 529 and 531
     * open in the ascending block. The field in the trailing block with value 2131886531 fills the
     * last of these, which shows how that block slots into holes here.
     */
    public static final int duia_private_seller = 2131886526;
    public static final int duia_public_zfb = 2131886528;
    public static final int duia_scheme = 2131886530;
    public static final int duia_share_do_not_support_share = 2131886532;
    public static final int duia_share_file_permission_dialog_cancel = 2131886533;
    public static final int duia_share_file_permission_dialog_confirm = 2131886534;
    public static final int duia_share_file_permission_dialog_content = 2131886535;
    public static final int duia_share_file_permission_dialog_title = 2131886536;
    public static final int duia_share_share_failed = 2131886537;
    public static final int duia_share_share_need_read_write_external_permission = 2131886538;
    public static final int duia_share_share_success = 2131886539;
    /**
     * enter holds 2131886577 and the four errcode_ fields hold 579 to 582, so 578 belongs to no
     * field.
     */
    public static final int enter = 2131886577;
    public static final int errcode_cancel = 2131886579;
    public static final int errcode_deny = 2131886580;
    public static final int errcode_success = 2131886581;
    public static final int errcode_unknown = 2131886582;
    /**
     * Nine consecutive values, 2131886656 through 2131886664, cover this field and the eight after
     * it across both the fab_ and fgh_ prefixes. Prefix boundaries therefore do not line up with
     * gaps in the values.
     */
    public static final int fab_transformation_scrim_behavior = 2131886656;
    public static final int fab_transformation_sheet_behavior = 2131886657;
    public static final int fgh_mask_bottom = 2131886658;
    public static final int fgh_mask_top_pull = 2131886659;
    public static final int fgh_mask_top_release = 2131886660;
    public static final int fgh_text_game_over = 2131886661;
    public static final int fgh_text_loading = 2131886662;
    public static final int fgh_text_loading_failed = 2131886663;
    public static final int fgh_text_loading_finish = 2131886664;
    /**
     * The fmt_ fields and those after them run from 2131886669 to 2131886698 with one hole at
     * 2131886689. That hole falls between the fields valued 2131886688 and 2131886690, and no
     * field in this class holds it.
     */
    public static final int fmt_afternoon = 2131886669;
    public static final int fmt_date = 2131886670;
    public static final int fmt_datetime = 2131886671;
    public static final int fmt_dawn = 2131886672;
    public static final int fmt_evening = 2131886673;
    public static final int fmt_iap_err = 2131886674;
    public static final int fmt_in60min = 2131886675;
    public static final int fmt_justnow = 2131886676;
    public static final int fmt_longdate = 2131886677;
    public static final int fmt_longtime = 2131886678;
    public static final int fmt_morning = 2131886679;
    public static final int fmt_noon = 2131886680;
    public static final int fmt_patime = 2131886681;
    public static final int fmt_pre_yesterday = 2131886682;
    public static final int get_access_token_fail = 2131886683;
    public static final int get_access_token_succ = 2131886684;
    public static final int get_from_wx_title = 2131886685;
    public static final int get_prepayid_fail = 2131886686;
    public static final int get_prepayid_succ = 2131886687;
    public static final int get_token_from_weixin = 2131886688;
    public static final int getting_access_token = 2131886690;
    public static final int getting_prepayid = 2131886691;
    public static final int goto_fav = 2131886692;
    public static final int goto_pay = 2131886693;
    public static final int goto_send = 2131886694;
    public static final int gravity_center = 2131886695;
    public static final int gravity_left = 2131886696;
    public static final int gravity_right = 2131886697;
    public static final int hello = 2131886698;
    /**
     * These four values, 2131886775 to 2131886778, are followed by a jump to 2131886798. The
     * trailing block supplies 2131886788 and 2131886789, and the rest of that gap stays without a
     * field.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886775;
    public static final int hint_join_company_name = 2131886776;
    public static final int hint_join_company_person = 2131886777;
    public static final int hint_join_company_phone = 2131886778;
    public static final int input_openid = 2131886798;
    public static final int input_package_value = 2131886799;
    public static final int input_reqkey = 2131886800;
    public static final int input_scope = 2131886801;
    public static final int input_sign = 2131886802;
    public static final int invoke_ip = 2131886803;
    public static final int is_timeline = 2131886804;
    /**
     * Value 2131886807 follows 2131886804 in this block. The two values between, 805 and 806,
     * belong to job_intention_title and job_recommend_title in the trailing block, so 2131886798
     * through 2131886807 is unbroken across both blocks.
     */
    public static final int join_company_title = 2131886807;
    public static final int launch_from_wx = 2131886842;
    public static final int launch_wx = 2131886843;
    /**
     * These four fields run 2131887132 to 2131887135. The next field skips 2131887136 and takes
     * 2131887137, and net_error_tip in the trailing block takes 2131887140.
     */
    public static final int mobcommon_authorize_dialog_accept = 2131887132;
    public static final int mobcommon_authorize_dialog_content = 2131887133;
    public static final int mobcommon_authorize_dialog_reject = 2131887134;
    public static final int mobcommon_authorize_dialog_title = 2131887135;
    public static final int mtrl_chip_close_icon_content_description = 2131887137;
    public static final int online_app_name = 2131887266;
    public static final int online_title = 2131887267;
    /**
     * A 26-value run without gaps starts here, 2131887276 through 2131887301, covering the
     * password_, path_, pay and permission_ names. It ends before the jump to 2131887330.
     */
    public static final int password_toggle_content_description = 2131887276;
    public static final int path_password_eye = 2131887277;
    public static final int path_password_eye_mask_strike_through = 2131887278;
    public static final int path_password_eye_mask_visible = 2131887279;
    public static final int path_password_strike_through = 2131887280;
    public static final int pay__pre_by_wxap = 2131887281;
    public static final int pay_bar_complete_edit_text = 2131887282;
    public static final int pay_bar_right_text = 2131887283;
    public static final int pay_by_wx_title = 2131887284;
    public static final int pay_by_wxap = 2131887285;
    public static final int pay_result_callback_msg = 2131887286;
    public static final int pay_result_tip = 2131887287;
    public static final int paying = 2131887288;
    /**
     * The eleven permission_name_ fields take 2131887290 to 2131887300, one apart, in the order
     * they are declared.
     */
    public static final int permission_meassage = 2131887289;
    public static final int permission_name_activity_recognition = 2131887290;
    public static final int permission_name_calendar = 2131887291;
    public static final int permission_name_call_log = 2131887292;
    public static final int permission_name_camera = 2131887293;
    public static final int permission_name_contacts = 2131887294;
    public static final int permission_name_location = 2131887295;
    public static final int permission_name_microphone = 2131887296;
    public static final int permission_name_phone = 2131887297;
    public static final int permission_name_sensors = 2131887298;
    public static final int permission_name_sms = 2131887299;
    public static final int permission_name_storage = 2131887300;
    public static final int permission_requesting = 2131887301;
    /**
     * The two prepay_ values, 2131887330 and 2131887331, stand apart from their neighbours, with
     * 28 unused values below them and 125 above before 2131887457.
     */
    public static final int prepay_id_value = 2131887330;
    public static final int prepay_id_wx_text = 2131887331;
    /**
     * From 2131887464 to 2131887546, fields here and in the trailing block interleave. With both
     * blocks counted, that range has no gaps except 475, 478 and 479. Values 458 to 463, just
     * above this field, have no field at all.
     */
    public static final int receive = 2131887457;
    public static final int recruit_dialog_cancel = 2131887465;
    public static final int recruit_dialog_sure = 2131887466;
    public static final int recruit_search = 2131887472;
    public static final int recruit_search_hide = 2131887473;
    public static final int recruit_title = 2131887474;
    public static final int reg = 2131887476;
    public static final int register_as_weixin_app_sender = 2131887477;
    /**
     * resume_certificate_name and its _tip variant hold 2131887482 and 2131887483, while the
     * shorter resume_certificate is 2131887481 in the trailing block. A name and its longer
     * variants are separate fields with their own values, not derived from one another.
     */
    public static final int resume_certificate_name = 2131887482;
    public static final int resume_certificate_name_tip = 2131887483;
    public static final int resume_down_name_hint = 2131887487;
    public static final int resume_down_tip = 2131887488;
    public static final int resume_edu_degree_left = 2131887490;
    public static final int resume_edu_degree_right = 2131887491;
    public static final int resume_edu_major = 2131887492;
    public static final int resume_edu_major_tip = 2131887493;
    public static final int resume_edu_school = 2131887494;
    public static final int resume_edu_school_tip = 2131887495;
    /**
     * resume_info_age_tip is 2131887499 here, while resume_info_age, one less at 2131887498, is
     * declared only in the trailing block. The same split recurs for place, purpose, purpose_job,
     * purpose_money, self and train. Reading this block alone therefore shows longer names without
     * their shorter base names.
     */
    public static final int resume_info_age_tip = 2131887499;
    public static final int resume_info_email = 2131887500;
    public static final int resume_info_email_tip = 2131887501;
    public static final int resume_info_name_left = 2131887502;
    public static final int resume_info_name_right = 2131887503;
    public static final int resume_info_name_tip = 2131887504;
    public static final int resume_info_phone = 2131887505;
    public static final int resume_info_phone_tip = 2131887506;
    public static final int resume_info_place_tip = 2131887508;
    public static final int resume_info_sex_left = 2131887509;
    public static final int resume_info_sex_right = 2131887510;
    public static final int resume_info_sex_tip = 2131887511;
    public static final int resume_purpose_city = 2131887516;
    public static final int resume_purpose_city_tip = 2131887517;
    public static final int resume_purpose_job_tip = 2131887519;
    public static final int resume_purpose_money_tip = 2131887521;
    public static final int resume_self_content_hide = 2131887523;
    /**
     * The sixteen values 2131887525 through 2131887540 run without gaps from resume_train_content
     * to resume_work_type. The next four values, 541 to 544, go to the roll_ fields in the
     * trailing block.
     */
    public static final int resume_train_content = 2131887525;
    public static final int resume_train_content_hide = 2131887526;
    public static final int resume_train_institution = 2131887527;
    public static final int resume_train_institution_tip = 2131887528;
    public static final int resume_train_name = 2131887529;
    public static final int resume_train_name_tip = 2131887530;
    public static final int resume_train_time = 2131887531;
    public static final int resume_work_content = 2131887532;
    public static final int resume_work_content_hide = 2131887533;
    public static final int resume_work_name = 2131887534;
    public static final int resume_work_name_tip = 2131887535;
    public static final int resume_work_position = 2131887536;
    public static final int resume_work_position_tip = 2131887537;
    public static final int resume_work_time = 2131887538;
    public static final int resume_work_time_tip = 2131887539;
    public static final int resume_work_type = 2131887540;
    public static final int ruhang_private_seller = 2131887545;
    public static final int ruhang_public_zfb = 2131887546;
    /**
     * Sixteen consecutive values, 2131887571 to 2131887586, run from search_menu_title through
     * setting. After that the run breaks, and 587 to 599 belong to no field.
     */
    public static final int search_menu_title = 2131887571;
    public static final int send = 2131887572;
    public static final int send_appdata = 2131887573;
    public static final int send_emoji = 2131887574;
    public static final int send_file = 2131887575;
    public static final int send_file_file_not_exist = 2131887576;
    public static final int send_img = 2131887577;
    public static final int send_img_file_not_exist = 2131887578;
    public static final int send_music = 2131887579;
    public static final int send_pic = 2131887580;
    public static final int send_text = 2131887581;
    public static final int send_text_default = 2131887582;
    public static final int send_to_wx_title = 2131887583;
    public static final int send_video = 2131887584;
    public static final int send_webpage = 2131887585;
    public static final int setting = 2131887586;
    /**
     * These seven fields are not consecutive: 2131887600, then 604 and 605, then 608 to 611. That
     * leaves 601 to 603 and 606 to 607 with no field.
     */
    public static final int share_appdata_to_weixin = 2131887600;
    public static final int share_music_to_weixin = 2131887604;
    public static final int share_pic_to_weixin = 2131887605;
    public static final int share_text_default = 2131887608;
    public static final int share_text_to_weixin = 2131887609;
    public static final int share_url_to_weixin = 2131887610;
    public static final int share_video_to_weixin = 2131887611;
    public static final int sharesdk_agreement_dialog_consent = 2131887612;
    public static final int sharesdk_agreement_dialog_content = 2131887613;
    public static final int sharesdk_agreement_dialog_refuse = 2131887614;
    public static final int show_from_wx_tip = 2131887617;
    public static final int show_from_wx_title = 2131887618;
    /**
     * From the first srl_ field to the last ssdk_ field, the values climb without a gap from
     * 2131887621 to 2131887813. That is 193 fields: 17 with the srl_ prefix and 176 with ssdk_.
     */
    public static final int srl_component_falsify = 2131887621;
    public static final int srl_content_empty = 2131887622;
    public static final int srl_footer_failed = 2131887623;
    public static final int srl_footer_finish = 2131887624;
    public static final int srl_footer_loading = 2131887625;
    public static final int srl_footer_nothing = 2131887626;
    public static final int srl_footer_pulling = 2131887627;
    public static final int srl_footer_refreshing = 2131887628;
    public static final int srl_footer_release = 2131887629;
    public static final int srl_header_failed = 2131887630;
    public static final int srl_header_finish = 2131887631;
    public static final int srl_header_loading = 2131887632;
    public static final int srl_header_pulling = 2131887633;
    public static final int srl_header_refreshing = 2131887634;
    public static final int srl_header_release = 2131887635;
    public static final int srl_header_secondary = 2131887636;
    public static final int srl_header_update = 2131887637;
    /**
     * Within the ssdk_ run, declaration order and value order agree. ssdk_accountkit is
     * 2131887638, and each field below it is one more than the field above, so any field's value
     * follows from its position in the run.
     */
    public static final int ssdk_accountkit = 2131887638;
    public static final int ssdk_alipay = 2131887639;
    public static final int ssdk_alipay_client_inavailable = 2131887640;
    public static final int ssdk_alipaymoments = 2131887641;
    public static final int ssdk_bluetooth = 2131887642;
    public static final int ssdk_cmcc = 2131887643;
    public static final int ssdk_cmcc_auth = 2131887644;
    public static final int ssdk_cmcc_exchange_account = 2131887645;
    public static final int ssdk_cmcc_get_vercode = 2131887646;
    public static final int ssdk_cmcc_loading_text = 2131887647;
    public static final int ssdk_cmcc_login_again = 2131887648;
    public static final int ssdk_cmcc_login_argree = 2131887649;
    public static final int ssdk_cmcc_login_grant = 2131887650;
    public static final int ssdk_cmcc_login_one_key = 2131887651;
    public static final int ssdk_cmcc_owner_number = 2131887652;
    public static final int ssdk_cmcc_phone_number = 2131887653;
    public static final int ssdk_cmcc_quick_login = 2131887654;
    public static final int ssdk_cmcc_send_again = 2131887655;
    public static final int ssdk_cmcc_send_sms_bar = 2131887656;
    public static final int ssdk_cmcc_terms_of_service = 2131887657;
    public static final int ssdk_cmcc_title_logon = 2131887658;
    public static final int ssdk_cmcc_ver_code = 2131887659;
    public static final int ssdk_dingding = 2131887660;
    public static final int ssdk_dont_keep_activitys_client = 2131887661;
    public static final int ssdk_douban = 2131887662;
    public static final int ssdk_douyin = 2131887663;
    public static final int ssdk_dropbox = 2131887664;
    public static final int ssdk_email = 2131887665;
    public static final int ssdk_evernote = 2131887666;
    public static final int ssdk_facebook = 2131887667;
    public static final int ssdk_facebookmessenger = 2131887668;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131887669;
    public static final int ssdk_flickr = 2131887670;
    public static final int ssdk_foursquare = 2131887671;
    public static final int ssdk_gender_female = 2131887672;
    public static final int ssdk_gender_male = 2131887673;
    public static final int ssdk_google_plus_client_inavailable = 2131887674;
    public static final int ssdk_googleplus = 2131887675;
    public static final int ssdk_hwaccount = 2131887676;
    public static final int ssdk_instagram = 2131887677;
    public static final int ssdk_instagram_client_inavailable = 2131887678;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131887679;
    public static final int ssdk_instapager_login_html = 2131887680;
    public static final int ssdk_instapaper = 2131887681;
    public static final int ssdk_instapaper_email = 2131887682;
    public static final int ssdk_instapaper_login = 2131887683;
    public static final int ssdk_instapaper_logining = 2131887684;
    public static final int ssdk_instapaper_pwd = 2131887685;
    public static final int ssdk_kaixin = 2131887686;
    public static final int ssdk_kakaostory = 2131887687;
    public static final int ssdk_kakaostory_client_inavailable = 2131887688;
    public static final int ssdk_kakaotalk = 2131887689;
    public static final int ssdk_kakaotalk_client_inavailable = 2131887690;
    public static final int ssdk_kuaishou = 2131887691;
    public static final int ssdk_laiwang = 2131887692;
    public static final int ssdk_laiwang_client_inavailable = 2131887693;
    public static final int ssdk_laiwangmoments = 2131887694;
    public static final int ssdk_line = 2131887695;
    public static final int ssdk_line_client_inavailable = 2131887696;
    public static final int ssdk_linkedin = 2131887697;
    public static final int ssdk_littleredbook = 2131887698;
    public static final int ssdk_meipai = 2131887699;
    public static final int ssdk_mingdao = 2131887700;
    public static final int ssdk_mingdao_share_content = 2131887701;
    public static final int ssdk_neteasemicroblog = 2131887702;
    public static final int ssdk_oasis = 2131887703;
    public static final int ssdk_oks_cancel = 2131887704;
    public static final int ssdk_oks_confirm = 2131887705;
    public static final int ssdk_oks_contacts = 2131887706;
    public static final int ssdk_oks_multi_share = 2131887707;
    public static final int ssdk_oks_pull_to_refresh = 2131887708;
    public static final int ssdk_oks_refreshing = 2131887709;
    public static final int ssdk_oks_release_to_refresh = 2131887710;
    public static final int ssdk_oks_share = 2131887711;
    public static final int ssdk_oks_share_canceled = 2131887712;
    public static final int ssdk_oks_share_completed = 2131887713;
    public static final int ssdk_oks_share_failed = 2131887714;
    public static final int ssdk_oks_sharing = 2131887715;
    public static final int ssdk_pinterest = 2131887716;
    public static final int ssdk_pinterest_client_inavailable = 2131887717;
    public static final int ssdk_plurk = 2131887718;
    public static final int ssdk_pocket = 2131887719;
    public static final int ssdk_qq = 2131887720;
    public static final int ssdk_qq_client_inavailable = 2131887721;
    public static final int ssdk_qzone = 2131887722;
    public static final int ssdk_reddit = 2131887723;
    public static final int ssdk_renren = 2131887724;
    public static final int ssdk_share_to_facebook = 2131887725;
    public static final int ssdk_share_to_googleplus = 2131887726;
    public static final int ssdk_share_to_mingdao = 2131887727;
    public static final int ssdk_share_to_qq = 2131887728;
    public static final int ssdk_share_to_qzone = 2131887729;
    public static final int ssdk_share_to_qzone_default = 2131887730;
    public static final int ssdk_share_to_youtube = 2131887731;
    public static final int ssdk_shortmessage = 2131887732;
    public static final int ssdk_sina_web_close = 2131887733;
    public static final int ssdk_sina_web_login_title = 2131887734;
    public static final int ssdk_sina_web_net_error = 2131887735;
    public static final int ssdk_sina_web_refresh = 2131887736;
    public static final int ssdk_sina_web_title = 2131887737;
    public static final int ssdk_sinaweibo = 2131887738;
    public static final int ssdk_sms_btn_next = 2131887739;
    public static final int ssdk_sms_btn_sende_voice = 2131887740;
    public static final int ssdk_sms_btn_submit = 2131887741;
    public static final int ssdk_sms_china = 2131887742;
    public static final int ssdk_sms_choose_country = 2131887743;
    public static final int ssdk_sms_code = 2131887744;
    public static final int ssdk_sms_country_search = 2131887745;
    public static final int ssdk_sms_dialog_btn_back = 2131887746;
    public static final int ssdk_sms_dialog_btn_cancel = 2131887747;
    public static final int ssdk_sms_dialog_btn_login = 2131887748;
    public static final int ssdk_sms_dialog_btn_ok = 2131887749;
    public static final int ssdk_sms_dialog_btn_sure = 2131887750;
    public static final int ssdk_sms_dialog_btn_wait = 2131887751;
    public static final int ssdk_sms_dialog_close_identify_page = 2131887752;
    public static final int ssdk_sms_dialog_confirm_des = 2131887753;
    public static final int ssdk_sms_dialog_confirm_title = 2131887754;
    public static final int ssdk_sms_dialog_error_code = 2131887755;
    public static final int ssdk_sms_dialog_error_des = 2131887756;
    /**
     * The ten error_desc_ fields numbered 100 to 109 take 2131887757 to 2131887766. The numeric
     * suffix and the value therefore differ by a fixed 2131887657 within this set; for example,
     * _105 is 105 plus 2131887657, giving 2131887762.
     */
    public static final int ssdk_sms_dialog_error_desc_100 = 2131887757;
    public static final int ssdk_sms_dialog_error_desc_101 = 2131887758;
    public static final int ssdk_sms_dialog_error_desc_102 = 2131887759;
    public static final int ssdk_sms_dialog_error_desc_103 = 2131887760;
    public static final int ssdk_sms_dialog_error_desc_104 = 2131887761;
    public static final int ssdk_sms_dialog_error_desc_105 = 2131887762;
    public static final int ssdk_sms_dialog_error_desc_106 = 2131887763;
    public static final int ssdk_sms_dialog_error_desc_107 = 2131887764;
    public static final int ssdk_sms_dialog_error_desc_108 = 2131887765;
    public static final int ssdk_sms_dialog_error_desc_109 = 2131887766;
    public static final int ssdk_sms_dialog_error_title = 2131887767;
    public static final int ssdk_sms_dialog_login_success = 2131887768;
    public static final int ssdk_sms_dialog_net_error = 2131887769;
    public static final int ssdk_sms_dialog_send_success = 2131887770;
    public static final int ssdk_sms_dialog_smart_dec = 2131887771;
    public static final int ssdk_sms_dialog_smart_title = 2131887772;
    public static final int ssdk_sms_dialog_system_error = 2131887773;
    public static final int ssdk_sms_dialog_voice_text = 2131887774;
    public static final int ssdk_sms_input_code_hint = 2131887775;
    public static final int ssdk_sms_input_phone_hint = 2131887776;
    public static final int ssdk_sms_input_voice_code = 2131887777;
    public static final int ssdk_sms_login = 2131887778;
    public static final int ssdk_sms_phone = 2131887779;
    public static final int ssdk_sms_send_again = 2131887780;
    public static final int ssdk_sms_top_identify_text = 2131887781;
    public static final int ssdk_sms_top_text = 2131887782;
    public static final int ssdk_sms_zone = 2131887783;
    public static final int ssdk_snapchat = 2131887784;
    public static final int ssdk_sohumicroblog = 2131887785;
    public static final int ssdk_sohusuishenkan = 2131887786;
    public static final int ssdk_symbol_ellipsis = 2131887787;
    public static final int ssdk_telecom = 2131887788;
    public static final int ssdk_telegram = 2131887789;
    public static final int ssdk_telegram_client_inavailable = 2131887790;
    public static final int ssdk_tencentweibo = 2131887791;
    public static final int ssdk_tiktok = 2131887792;
    public static final int ssdk_tumblr = 2131887793;
    public static final int ssdk_twitter = 2131887794;
    public static final int ssdk_use_login_button = 2131887795;
    public static final int ssdk_vkontakte = 2131887796;
    public static final int ssdk_watermelonvideo = 2131887797;
    public static final int ssdk_website = 2131887798;
    public static final int ssdk_wechat = 2131887799;
    public static final int ssdk_wechat_client_inavailable = 2131887800;
    public static final int ssdk_wechatfavorite = 2131887801;
    public static final int ssdk_wechatmoments = 2131887802;
    public static final int ssdk_weibo_oauth_regiseter = 2131887803;
    public static final int ssdk_weibo_upload_content = 2131887804;
    public static final int ssdk_wework = 2131887805;
    public static final int ssdk_whatsapp = 2131887806;
    public static final int ssdk_whatsapp_client_inavailable = 2131887807;
    public static final int ssdk_xmaccount = 2131887808;
    public static final int ssdk_yixin = 2131887809;
    public static final int ssdk_yixin_client_inavailable = 2131887810;
    public static final int ssdk_yixinmoments = 2131887811;
    public static final int ssdk_youdao = 2131887812;
    public static final int ssdk_youtube = 2131887813;
    /**
     * 2131887845 stands alone. Its neighbours, 2131887813 above and 2131887876 below, leave 31 and
     * 30 values on either side with no field.
     */
    public static final int status_bar_notification_info_overflow = 2131887845;
    /**
     * These four fields run 2131887876 to 2131887879. The trailing block adds 2131887883, and the
     * next two fields here resume at 2131887887, so 880 to 882 and 884 to 886 have no field.
     */
    public static final int str_duia_d_dialog_cancel = 2131887876;
    public static final int str_duia_d_dialog_know = 2131887877;
    public static final int str_duia_d_dialog_sure = 2131887878;
    public static final int str_duia_d_erroinfo = 2131887879;
    public static final int str_duia_tc_date_error_tip = 2131887887;
    public static final int str_duia_tc_net_error_tip = 2131887888;
    /**
     * The 57 fields from tc_des_course_list to tc_tip_market_not_found occupy 2131887965 through
     * 2131888021 with no gap.
     */
    public static final int tc_des_course_list = 2131887965;
    /**
     * Every tc_resume_ name has a resume_ counterpart, some of them only in the trailing block,
     * but each holds its own value. For example, tc_resume_info_age is 2131887979 while
     * resume_info_age is 2131887498, so code that swaps one prefix for the other gets a different
     * constant.
     */
    public static final int tc_resume_base_info = 2131887966;
    public static final int tc_resume_certificate = 2131887967;
    public static final int tc_resume_certificate_name = 2131887968;
    public static final int tc_resume_certificate_name_tip = 2131887969;
    public static final int tc_resume_edu = 2131887970;
    public static final int tc_resume_edu_degree_left = 2131887971;
    public static final int tc_resume_edu_degree_right = 2131887972;
    public static final int tc_resume_edu_major = 2131887973;
    public static final int tc_resume_edu_major_tip = 2131887974;
    public static final int tc_resume_edu_school = 2131887975;
    public static final int tc_resume_edu_school_tip = 2131887976;
    public static final int tc_resume_edu_time = 2131887977;
    public static final int tc_resume_experience = 2131887978;
    public static final int tc_resume_info_age = 2131887979;
    public static final int tc_resume_info_age_tip = 2131887980;
    public static final int tc_resume_info_email = 2131887981;
    public static final int tc_resume_info_email_tip = 2131887982;
    public static final int tc_resume_info_name_left = 2131887983;
    public static final int tc_resume_info_name_right = 2131887984;
    public static final int tc_resume_info_name_tip = 2131887985;
    public static final int tc_resume_info_phone = 2131887986;
    public static final int tc_resume_info_phone_tip = 2131887987;
    public static final int tc_resume_info_place = 2131887988;
    public static final int tc_resume_info_place_tip = 2131887989;
    public static final int tc_resume_info_sex_left = 2131887990;
    public static final int tc_resume_info_sex_right = 2131887991;
    public static final int tc_resume_info_sex_tip = 2131887992;
    public static final int tc_resume_purpose = 2131887993;
    public static final int tc_resume_purpose_city = 2131887994;
    public static final int tc_resume_purpose_city_tip = 2131887995;
    public static final int tc_resume_purpose_job = 2131887996;
    public static final int tc_resume_purpose_job_tip = 2131887997;
    public static final int tc_resume_purpose_money = 2131887998;
    public static final int tc_resume_purpose_money_tip = 2131887999;
    public static final int tc_resume_self = 2131888000;
    public static final int tc_resume_self_content_hide = 2131888001;
    public static final int tc_resume_train = 2131888002;
    public static final int tc_resume_train_content = 2131888003;
    public static final int tc_resume_train_content_hide = 2131888004;
    public static final int tc_resume_train_institution = 2131888005;
    public static final int tc_resume_train_institution_tip = 2131888006;
    public static final int tc_resume_train_name = 2131888007;
    public static final int tc_resume_train_name_tip = 2131888008;
    public static final int tc_resume_train_time = 2131888009;
    public static final int tc_resume_work_content = 2131888010;
    public static final int tc_resume_work_content_hide = 2131888011;
    public static final int tc_resume_work_name = 2131888012;
    public static final int tc_resume_work_name_tip = 2131888013;
    public static final int tc_resume_work_position = 2131888014;
    public static final int tc_resume_work_position_tip = 2131888015;
    public static final int tc_resume_work_time = 2131888016;
    public static final int tc_resume_work_time_tip = 2131888017;
    public static final int tc_resume_work_type = 2131888018;
    /**
     * tc_roll_recommend here (2131888019) and roll_recommend in the trailing block (2131887544)
     * are likewise separate values.
     */
    public static final int tc_roll_recommend = 2131888019;
    public static final int tc_roll_recommend_hint = 2131888020;
    public static final int tc_tip_market_not_found = 2131888021;
    /**
     * After the tc_ run ends at 2131888021, the six remaining fields of the ascending block are
     * sparse: 2131888030, 074, 076, 077, 078 and 081.
     */
    public static final int tip_join_company = 2131888030;
    public static final int tool_core_api_env = 2131888074;
    public static final int unifiedorder_v3_wx = 2131888076;
    public static final int unregister_from_weixin = 2131888077;
    public static final int update = 2131888078;
    /**
     * 2131888081 is the largest value in the class. No field in the trailing block exceeds it,
     * since that block's highest is 2131887883.
     */
    public static final int verify_password_null_tip = 2131888081;
    /**
     * The trailing block is unsorted and jumps between ranges, for example 2131886788 here,
     * 2131886531 two fields down, and 2131887140 after that. Each of its values falls in a hole of
     * the ascending block above. None repeats a value from that block or from this one, so no two
     * fields in the class share a value.
     */
    public static final int home_service_interview_url = 2131886788;
    public static final int home_service_teacher_url = 2131886789;
    public static final int duia_share_app_name = 2131886531;
    public static final int job_intention_title = 2131886805;
    public static final int job_recommend_title = 2131886806;
    public static final int net_error_tip = 2131887140;
    public static final int str_duia_d_net_error_tip = 2131887883;
    /**
     * The recruit_leave_, resume_del_ and resume_leave_ triples are each declared with _tip first,
     * but by value _tip is the largest of its three. For example, recruit_leave_left is
     * 2131887467, _right is 2131887468 and _tip is 2131887469.
     */
    public static final int recruit_leave_tip = 2131887469;
    public static final int recruit_leave_left = 2131887467;
    public static final int recruit_leave_right = 2131887468;
    public static final int resume_del_tip = 2131887486;
    public static final int resume_del_left = 2131887484;
    public static final int resume_del_right = 2131887485;
    /**
     * recruit_data_error_tip, at 2131887464, sits one below recruit_dialog_cancel (2131887465) in
     * the ascending block and is the first value of the interleaved range.
     */
    public static final int recruit_data_error_tip = 2131887464;
    public static final int resume_leave_tip = 2131887514;
    public static final int resume_leave_left = 2131887512;
    public static final int resume_leave_right = 2131887513;
    /**
     * The four roll_ fields are declared with roll_recommend first, but by value it comes last:
     * roll_basics is 2131887541, roll_job 542, roll_marry 543 and roll_recommend 544.
     */
    public static final int roll_recommend = 2131887544;
    public static final int roll_basics = 2131887541;
    public static final int roll_job = 2131887542;
    public static final int roll_marry = 2131887543;
    /**
     * recruit_net_error_tip and recruit_no_more_tip take 2131887470 and 2131887471. They fill the
     * space between recruit_leave_tip at 469 and recruit_search at 472.
     */
    public static final int recruit_net_error_tip = 2131887470;
    public static final int recruit_no_more_tip = 2131887471;
    /**
     * Several resume_ fields from here on take the value directly below a longer name in the
     * ascending block that starts the same way. For example, resume_edu is 2131887489, just before
     * resume_edu_degree_left at 2131887490, and resume_purpose is 2131887515, just before
     * resume_purpose_city at 2131887516.
     */
    public static final int resume_experience = 2131887497;
    public static final int resume_edu_time = 2131887496;
    public static final int resume_edu = 2131887489;
    public static final int resume_info_age = 2131887498;
    public static final int resume_info_place = 2131887507;
    public static final int resume_purpose = 2131887515;
    public static final int resume_purpose_job = 2131887518;
    public static final int resume_purpose_money = 2131887520;
    public static final int resume_train = 2131887524;
    public static final int resume_self = 2131887522;
    public static final int resume_base_info = 2131887480;
    public static final int resume_certificate = 2131887481;


    /**
     * The constructor has an empty body and nothing in the class calls it, so no instance is ever
     * created; reading the static fields needs none.
     */
    private R$string() {
    }
}
