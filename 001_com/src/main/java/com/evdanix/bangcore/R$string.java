/*
 * Holds the integer ids of string resources as compile-time constants, one field per resource
 * name, so calling code can name a string by field rather than by a raw number. The class has no
 * state or behaviour beyond these values, and no method needs to be called first. Names are sorted
 * and the values rise in the same order. Each value starts with 0x7f12, so only the low 16 bits
 * tell entries apart. The Java compiler copies such constants into every class that reads them, so
 * a changed value reaches only callers that are recompiled.
 */
package com.evdanix.bangcore;

/**
 * Final with a single private constructor, so it can be neither subclassed nor instantiated. Every
 * use is a direct read of a static field, which needs no class instance and no prior setup.
 */
public final class R$string {
    /**
     * In the Android id layout, each value packs a top byte, a type byte and a 16-bit entry index.
     * Here 0x7f120007 splits into 0x7f, 0x12 and index 0x0007, so (id >>> 16) gives 0x7f12 for
     * every field below and (id & 0xFFFF) gives the index.
     */
    public static final int abc_action_bar_home_description = 0x7f120007;
    public static final int abc_action_bar_up_description = 0x7f120008;
    /**
     * Because each field is a static final int set from a literal, it is a constant expression. It
     * can appear as a case label in a switch over ids, and javac copies the number into callers
     * instead of reading this field when they run.
     */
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
    /**
     * The abc_ group fills indices 0x0007 through 0x0021 with no gap: 27 fields over 0x21 - 0x07 +
     * 1 = 27 slots. Within this group alone, each entry is one more than the entry before it.
     */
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
    /**
     * This is the highest index of the abc_ run. The next field jumps to 0x0055, so an id in
     * another group can never be reached by adding an offset to this one.
     */
    public static final int abc_toolbar_collapse_description = 0x7f120021;
    /**
     * The agentweb_ group runs contiguously from 0x0055 to 0x0067, giving 19 fields for 0x67 -
     * 0x55 + 1 = 19 slots. Across this whole class, ordering by value and ordering by name agree.
     */
    public static final int agentweb_camera = 0x7f120055;
    public static final int agentweb_cancel = 0x7f120056;
    public static final int agentweb_click_open = 0x7f120057;
    public static final int agentweb_coming_soon_download = 0x7f120058;
    public static final int agentweb_current_downloaded_length = 0x7f120059;
    public static final int agentweb_current_downloading_progress = 0x7f12005a;
    public static final int agentweb_default_page_error = 0x7f12005b;
    public static final int agentweb_download = 0x7f12005c;
    public static final int agentweb_download_fail = 0x7f12005d;
    public static final int agentweb_download_task_has_been_exist = 0x7f12005e;
    public static final int agentweb_file_chooser = 0x7f12005f;
    public static final int agentweb_file_download = 0x7f120060;
    public static final int agentweb_honeycomblow = 0x7f120061;
    public static final int agentweb_leave = 0x7f120062;
    public static final int agentweb_leave_app_and_go_other_page = 0x7f120063;
    public static final int agentweb_loading = 0x7f120064;
    public static final int agentweb_max_file_length_limit = 0x7f120065;
    public static final int agentweb_tips = 0x7f120066;
    public static final int agentweb_trickter = 0x7f120067;
    /**
     * The name sorts before appbar_scrolling_view_behavior because '_' (0x5F) comes before 'b'
     * (0x62). The values agree, since 0x7f1200ff is less than 0x7f120108, which keeps name order
     * and value order in step at a point where they could have split.
     */
    public static final int app_name = 0x7f1200ff;
    public static final int appbar_scrolling_view_behavior = 0x7f120108;
    public static final int bottom_sheet_behavior = 0x7f120133;
    /**
     * The two character_counter_ entries are adjacent, 0x0188 and 0x0189, but they are isolated
     * from their neighbours on both sides: 0x0133 above and 0x0194 below.
     */
    public static final int character_counter_content_description = 0x7f120188;
    public static final int character_counter_pattern = 0x7f120189;
    /**
     * The customactivityoncrash_ entries occupy nine consecutive indices, 0x0194 to 0x019c. Within
     * this run, the entry that is n places from the first has index 0x0194 + n; for example, the
     * copy label 0x0199 sits five places in.
     */
    public static final int customactivityoncrash_error_activity_close_app = 0x7f120194;
    public static final int customactivityoncrash_error_activity_error_details = 0x7f120195;
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f120196;
    public static final int customactivityoncrash_error_activity_error_details_close = 0x7f120197;
    public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f120198;
    public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f120199;
    public static final int customactivityoncrash_error_activity_error_details_title = 0x7f12019a;
    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f12019b;
    public static final int customactivityoncrash_error_activity_restart_app = 0x7f12019c;
    /**
     * From here to downloading the values climb by irregular steps: 0x01a9, 0x01aa, then 0x01b7.
     * Adjacent names therefore give no reliable spacing, and each id has to be taken from its own
     * field.
     */
    public static final int dont_suppor_face = 0x7f1201a9;
    public static final int dont_suppor_special_character = 0x7f1201aa;
    public static final int downloading = 0x7f1201b7;
    public static final int duia_share_do_not_support_share = 0x7f1201c4;
    public static final int duia_share_file_permission_dialog_cancel = 0x7f1201c5;
    public static final int duia_share_file_permission_dialog_confirm = 0x7f1201c6;
    public static final int duia_share_file_permission_dialog_content = 0x7f1201c7;
    public static final int duia_share_file_permission_dialog_title = 0x7f1201c8;
    public static final int duia_share_share_failed = 0x7f1201c9;
    public static final int duia_share_share_need_read_write_external_permission = 0x7f1201ca;
    public static final int duia_share_share_success = 0x7f1201cb;
    public static final int fab_transformation_scrim_behavior = 0x7f120240;
    public static final int fab_transformation_sheet_behavior = 0x7f120241;
    /**
     * The fgh_ entries are seven consecutive values, 0x0242 to 0x0248. They start two indices
     * after the last fab_ entry at 0x0241.
     */
    public static final int fgh_mask_bottom = 0x7f120242;
    public static final int fgh_mask_top_pull = 0x7f120243;
    public static final int fgh_mask_top_release = 0x7f120244;
    public static final int fgh_text_game_over = 0x7f120245;
    public static final int fgh_text_loading = 0x7f120246;
    public static final int fgh_text_loading_failed = 0x7f120247;
    public static final int fgh_text_loading_finish = 0x7f120248;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1202b7;
    /**
     * The md_ group is a solid run of eight indices, 0x03d7 to 0x03de, in the same alphabetical
     * order as the names.
     */
    public static final int md_back_label = 0x7f1203d7;
    public static final int md_cancel_label = 0x7f1203d8;
    public static final int md_choose_label = 0x7f1203d9;
    public static final int md_custom_label = 0x7f1203da;
    public static final int md_done_label = 0x7f1203db;
    public static final int md_error_label = 0x7f1203dc;
    public static final int md_presets_label = 0x7f1203dd;
    public static final int md_storage_perm_error = 0x7f1203de;
    public static final int mobcommon_authorize_dialog_accept = 0x7f12041c;
    public static final int mobcommon_authorize_dialog_content = 0x7f12041d;
    public static final int mobcommon_authorize_dialog_reject = 0x7f12041e;
    public static final int mobcommon_authorize_dialog_title = 0x7f12041f;
    public static final int mtrl_chip_close_icon_content_description = 0x7f120421;
    /**
     * The gap from 0x0421 to 0x0425 shows that even two neighbouring single entries need not
     * differ by one.
     */
    public static final int new_folder = 0x7f120425;
    public static final int online_app_name = 0x7f1204a2;
    public static final int online_title = 0x7f1204a3;
    public static final int password_toggle_content_description = 0x7f1204ac;
    public static final int path_password_eye = 0x7f1204ad;
    public static final int path_password_eye_mask_strike_through = 0x7f1204ae;
    public static final int path_password_eye_mask_visible = 0x7f1204af;
    public static final int path_password_strike_through = 0x7f1204b0;
    public static final int permission_meassage = 0x7f1204b9;
    /**
     * The eleven permission_name_ fields form an unbroken run from 0x04ba to 0x04c4, and 0x04c4 -
     * 0x04ba + 1 = 11. Within it, position n maps to 0x7f1204ba + n; camera, the fourth entry at n
     * = 3, is 0x7f1204bd.
     */
    public static final int permission_name_activity_recognition = 0x7f1204ba;
    public static final int permission_name_calendar = 0x7f1204bb;
    public static final int permission_name_call_log = 0x7f1204bc;
    public static final int permission_name_camera = 0x7f1204bd;
    public static final int permission_name_contacts = 0x7f1204be;
    public static final int permission_name_location = 0x7f1204bf;
    public static final int permission_name_microphone = 0x7f1204c0;
    public static final int permission_name_phone = 0x7f1204c1;
    public static final int permission_name_sensors = 0x7f1204c2;
    public static final int permission_name_sms = 0x7f1204c3;
    public static final int permission_name_storage = 0x7f1204c4;
    public static final int permission_requesting = 0x7f1204c5;
    public static final int search_menu_title = 0x7f1205d3;
    public static final int setting = 0x7f1205e2;
    public static final int sharesdk_agreement_dialog_consent = 0x7f1205fc;
    public static final int sharesdk_agreement_dialog_content = 0x7f1205fd;
    public static final int sharesdk_agreement_dialog_refuse = 0x7f1205fe;
    /**
     * The srl_ group spans 0x0605 to 0x0615, 17 contiguous entries. The footer part has seven
     * names and the header part has eight, so the two halves do not line up index for index.
     */
    public static final int srl_component_falsify = 0x7f120605;
    public static final int srl_content_empty = 0x7f120606;
    public static final int srl_footer_failed = 0x7f120607;
    public static final int srl_footer_finish = 0x7f120608;
    public static final int srl_footer_loading = 0x7f120609;
    public static final int srl_footer_nothing = 0x7f12060a;
    public static final int srl_footer_pulling = 0x7f12060b;
    public static final int srl_footer_refreshing = 0x7f12060c;
    public static final int srl_footer_release = 0x7f12060d;
    public static final int srl_header_failed = 0x7f12060e;
    public static final int srl_header_finish = 0x7f12060f;
    public static final int srl_header_loading = 0x7f120610;
    public static final int srl_header_pulling = 0x7f120611;
    public static final int srl_header_refreshing = 0x7f120612;
    public static final int srl_header_release = 0x7f120613;
    public static final int srl_header_secondary = 0x7f120614;
    public static final int srl_header_update = 0x7f120615;
    /**
     * The ssdk_ block is the largest run: 176 fields from 0x0616 to 0x06c5 with no gap, since
     * 0x06c5 - 0x0616 + 1 = 176. It sits directly before ssr_ at 0x06c6, so the two prefixes are
     * adjacent in value as well as in name.
     */
    public static final int ssdk_accountkit = 0x7f120616;
    public static final int ssdk_alipay = 0x7f120617;
    public static final int ssdk_alipay_client_inavailable = 0x7f120618;
    public static final int ssdk_alipaymoments = 0x7f120619;
    public static final int ssdk_bluetooth = 0x7f12061a;
    public static final int ssdk_cmcc = 0x7f12061b;
    public static final int ssdk_cmcc_auth = 0x7f12061c;
    public static final int ssdk_cmcc_exchange_account = 0x7f12061d;
    public static final int ssdk_cmcc_get_vercode = 0x7f12061e;
    public static final int ssdk_cmcc_loading_text = 0x7f12061f;
    public static final int ssdk_cmcc_login_again = 0x7f120620;
    public static final int ssdk_cmcc_login_argree = 0x7f120621;
    public static final int ssdk_cmcc_login_grant = 0x7f120622;
    public static final int ssdk_cmcc_login_one_key = 0x7f120623;
    public static final int ssdk_cmcc_owner_number = 0x7f120624;
    public static final int ssdk_cmcc_phone_number = 0x7f120625;
    public static final int ssdk_cmcc_quick_login = 0x7f120626;
    public static final int ssdk_cmcc_send_again = 0x7f120627;
    public static final int ssdk_cmcc_send_sms_bar = 0x7f120628;
    public static final int ssdk_cmcc_terms_of_service = 0x7f120629;
    public static final int ssdk_cmcc_title_logon = 0x7f12062a;
    public static final int ssdk_cmcc_ver_code = 0x7f12062b;
    public static final int ssdk_dingding = 0x7f12062c;
    public static final int ssdk_dont_keep_activitys_client = 0x7f12062d;
    public static final int ssdk_douban = 0x7f12062e;
    public static final int ssdk_douyin = 0x7f12062f;
    public static final int ssdk_dropbox = 0x7f120630;
    public static final int ssdk_email = 0x7f120631;
    public static final int ssdk_evernote = 0x7f120632;
    public static final int ssdk_facebook = 0x7f120633;
    public static final int ssdk_facebookmessenger = 0x7f120634;
    public static final int ssdk_facebookmessenger_client_inavailable = 0x7f120635;
    public static final int ssdk_flickr = 0x7f120636;
    public static final int ssdk_foursquare = 0x7f120637;
    public static final int ssdk_gender_female = 0x7f120638;
    public static final int ssdk_gender_male = 0x7f120639;
    public static final int ssdk_google_plus_client_inavailable = 0x7f12063a;
    public static final int ssdk_googleplus = 0x7f12063b;
    public static final int ssdk_hwaccount = 0x7f12063c;
    public static final int ssdk_instagram = 0x7f12063d;
    public static final int ssdk_instagram_client_inavailable = 0x7f12063e;
    public static final int ssdk_instapager_email_or_password_incorrect = 0x7f12063f;
    public static final int ssdk_instapager_login_html = 0x7f120640;
    public static final int ssdk_instapaper = 0x7f120641;
    public static final int ssdk_instapaper_email = 0x7f120642;
    public static final int ssdk_instapaper_login = 0x7f120643;
    public static final int ssdk_instapaper_logining = 0x7f120644;
    public static final int ssdk_instapaper_pwd = 0x7f120645;
    public static final int ssdk_kaixin = 0x7f120646;
    public static final int ssdk_kakaostory = 0x7f120647;
    public static final int ssdk_kakaostory_client_inavailable = 0x7f120648;
    public static final int ssdk_kakaotalk = 0x7f120649;
    public static final int ssdk_kakaotalk_client_inavailable = 0x7f12064a;
    public static final int ssdk_kuaishou = 0x7f12064b;
    public static final int ssdk_laiwang = 0x7f12064c;
    public static final int ssdk_laiwang_client_inavailable = 0x7f12064d;
    public static final int ssdk_laiwangmoments = 0x7f12064e;
    public static final int ssdk_line = 0x7f12064f;
    public static final int ssdk_line_client_inavailable = 0x7f120650;
    public static final int ssdk_linkedin = 0x7f120651;
    public static final int ssdk_littleredbook = 0x7f120652;
    public static final int ssdk_meipai = 0x7f120653;
    public static final int ssdk_mingdao = 0x7f120654;
    public static final int ssdk_mingdao_share_content = 0x7f120655;
    public static final int ssdk_neteasemicroblog = 0x7f120656;
    public static final int ssdk_oasis = 0x7f120657;
    public static final int ssdk_oks_cancel = 0x7f120658;
    public static final int ssdk_oks_confirm = 0x7f120659;
    public static final int ssdk_oks_contacts = 0x7f12065a;
    public static final int ssdk_oks_multi_share = 0x7f12065b;
    public static final int ssdk_oks_pull_to_refresh = 0x7f12065c;
    public static final int ssdk_oks_refreshing = 0x7f12065d;
    public static final int ssdk_oks_release_to_refresh = 0x7f12065e;
    public static final int ssdk_oks_share = 0x7f12065f;
    public static final int ssdk_oks_share_canceled = 0x7f120660;
    public static final int ssdk_oks_share_completed = 0x7f120661;
    public static final int ssdk_oks_share_failed = 0x7f120662;
    public static final int ssdk_oks_sharing = 0x7f120663;
    public static final int ssdk_pinterest = 0x7f120664;
    public static final int ssdk_pinterest_client_inavailable = 0x7f120665;
    public static final int ssdk_plurk = 0x7f120666;
    public static final int ssdk_pocket = 0x7f120667;
    public static final int ssdk_qq = 0x7f120668;
    public static final int ssdk_qq_client_inavailable = 0x7f120669;
    public static final int ssdk_qzone = 0x7f12066a;
    public static final int ssdk_reddit = 0x7f12066b;
    public static final int ssdk_renren = 0x7f12066c;
    public static final int ssdk_share_to_facebook = 0x7f12066d;
    public static final int ssdk_share_to_googleplus = 0x7f12066e;
    public static final int ssdk_share_to_mingdao = 0x7f12066f;
    public static final int ssdk_share_to_qq = 0x7f120670;
    public static final int ssdk_share_to_qzone = 0x7f120671;
    public static final int ssdk_share_to_qzone_default = 0x7f120672;
    public static final int ssdk_share_to_youtube = 0x7f120673;
    public static final int ssdk_shortmessage = 0x7f120674;
    public static final int ssdk_sina_web_close = 0x7f120675;
    public static final int ssdk_sina_web_login_title = 0x7f120676;
    public static final int ssdk_sina_web_net_error = 0x7f120677;
    public static final int ssdk_sina_web_refresh = 0x7f120678;
    public static final int ssdk_sina_web_title = 0x7f120679;
    public static final int ssdk_sinaweibo = 0x7f12067a;
    public static final int ssdk_sms_btn_next = 0x7f12067b;
    public static final int ssdk_sms_btn_sende_voice = 0x7f12067c;
    public static final int ssdk_sms_btn_submit = 0x7f12067d;
    public static final int ssdk_sms_china = 0x7f12067e;
    public static final int ssdk_sms_choose_country = 0x7f12067f;
    public static final int ssdk_sms_code = 0x7f120680;
    public static final int ssdk_sms_country_search = 0x7f120681;
    public static final int ssdk_sms_dialog_btn_back = 0x7f120682;
    public static final int ssdk_sms_dialog_btn_cancel = 0x7f120683;
    public static final int ssdk_sms_dialog_btn_login = 0x7f120684;
    public static final int ssdk_sms_dialog_btn_ok = 0x7f120685;
    public static final int ssdk_sms_dialog_btn_sure = 0x7f120686;
    public static final int ssdk_sms_dialog_btn_wait = 0x7f120687;
    public static final int ssdk_sms_dialog_close_identify_page = 0x7f120688;
    public static final int ssdk_sms_dialog_confirm_des = 0x7f120689;
    public static final int ssdk_sms_dialog_confirm_title = 0x7f12068a;
    public static final int ssdk_sms_dialog_error_code = 0x7f12068b;
    public static final int ssdk_sms_dialog_error_des = 0x7f12068c;
    /**
     * The ten numbered entries from 100 to 109 sit on consecutive indices, so the entry numbered N
     * is 0x7f12068d + (N - 100). For example, 105 gives 0x7f120692, which matches the field two
     * lines below 104. The formula holds only for 100 to 109; ssdk_sms_dialog_error_title follows
     * directly at 0x0697.
     */
    public static final int ssdk_sms_dialog_error_desc_100 = 0x7f12068d;
    public static final int ssdk_sms_dialog_error_desc_101 = 0x7f12068e;
    public static final int ssdk_sms_dialog_error_desc_102 = 0x7f12068f;
    public static final int ssdk_sms_dialog_error_desc_103 = 0x7f120690;
    public static final int ssdk_sms_dialog_error_desc_104 = 0x7f120691;
    public static final int ssdk_sms_dialog_error_desc_105 = 0x7f120692;
    public static final int ssdk_sms_dialog_error_desc_106 = 0x7f120693;
    public static final int ssdk_sms_dialog_error_desc_107 = 0x7f120694;
    public static final int ssdk_sms_dialog_error_desc_108 = 0x7f120695;
    public static final int ssdk_sms_dialog_error_desc_109 = 0x7f120696;
    public static final int ssdk_sms_dialog_error_title = 0x7f120697;
    public static final int ssdk_sms_dialog_login_success = 0x7f120698;
    public static final int ssdk_sms_dialog_net_error = 0x7f120699;
    public static final int ssdk_sms_dialog_send_success = 0x7f12069a;
    public static final int ssdk_sms_dialog_smart_dec = 0x7f12069b;
    public static final int ssdk_sms_dialog_smart_title = 0x7f12069c;
    public static final int ssdk_sms_dialog_system_error = 0x7f12069d;
    public static final int ssdk_sms_dialog_voice_text = 0x7f12069e;
    public static final int ssdk_sms_input_code_hint = 0x7f12069f;
    public static final int ssdk_sms_input_phone_hint = 0x7f1206a0;
    public static final int ssdk_sms_input_voice_code = 0x7f1206a1;
    public static final int ssdk_sms_login = 0x7f1206a2;
    public static final int ssdk_sms_phone = 0x7f1206a3;
    public static final int ssdk_sms_send_again = 0x7f1206a4;
    public static final int ssdk_sms_top_identify_text = 0x7f1206a5;
    public static final int ssdk_sms_top_text = 0x7f1206a6;
    public static final int ssdk_sms_zone = 0x7f1206a7;
    public static final int ssdk_snapchat = 0x7f1206a8;
    public static final int ssdk_sohumicroblog = 0x7f1206a9;
    public static final int ssdk_sohusuishenkan = 0x7f1206aa;
    /**
     * In alphabetical order this name falls between the sohu entries and ssdk_telecom. Its value,
     * 0x06ab, fits that slot exactly, which again shows that ids follow name order inside the
     * ssdk_ run.
     */
    public static final int ssdk_symbol_ellipsis = 0x7f1206ab;
    public static final int ssdk_telecom = 0x7f1206ac;
    public static final int ssdk_telegram = 0x7f1206ad;
    public static final int ssdk_telegram_client_inavailable = 0x7f1206ae;
    public static final int ssdk_tencentweibo = 0x7f1206af;
    public static final int ssdk_tiktok = 0x7f1206b0;
    public static final int ssdk_tumblr = 0x7f1206b1;
    public static final int ssdk_twitter = 0x7f1206b2;
    public static final int ssdk_use_login_button = 0x7f1206b3;
    public static final int ssdk_vkontakte = 0x7f1206b4;
    public static final int ssdk_watermelonvideo = 0x7f1206b5;
    public static final int ssdk_website = 0x7f1206b6;
    public static final int ssdk_wechat = 0x7f1206b7;
    public static final int ssdk_wechat_client_inavailable = 0x7f1206b8;
    public static final int ssdk_wechatfavorite = 0x7f1206b9;
    public static final int ssdk_wechatmoments = 0x7f1206ba;
    public static final int ssdk_weibo_oauth_regiseter = 0x7f1206bb;
    public static final int ssdk_weibo_upload_content = 0x7f1206bc;
    public static final int ssdk_wework = 0x7f1206bd;
    public static final int ssdk_whatsapp = 0x7f1206be;
    public static final int ssdk_whatsapp_client_inavailable = 0x7f1206bf;
    public static final int ssdk_xmaccount = 0x7f1206c0;
    public static final int ssdk_yixin = 0x7f1206c1;
    public static final int ssdk_yixin_client_inavailable = 0x7f1206c2;
    public static final int ssdk_yixinmoments = 0x7f1206c3;
    public static final int ssdk_youdao = 0x7f1206c4;
    public static final int ssdk_youtube = 0x7f1206c5;
    /**
     * The ssr_ group covers eleven consecutive indices, 0x06c6 to 0x06d0. It has no entry named
     * like srl_footer_nothing; its footer set uses no_more_data in that position.
     */
    public static final int ssr_footer_failed = 0x7f1206c6;
    public static final int ssr_footer_finish = 0x7f1206c7;
    public static final int ssr_footer_no_more_data = 0x7f1206c8;
    public static final int ssr_footer_pulling = 0x7f1206c9;
    public static final int ssr_footer_refreshing = 0x7f1206ca;
    public static final int ssr_footer_release = 0x7f1206cb;
    public static final int ssr_header_failed = 0x7f1206cc;
    public static final int ssr_header_finish = 0x7f1206cd;
    public static final int ssr_header_pulling = 0x7f1206ce;
    public static final int ssr_header_refreshing = 0x7f1206cf;
    public static final int ssr_header_release = 0x7f1206d0;
    /**
     * The status_ entries run from 0x06e5 to 0x06ea. The first is status_bar_, and the remaining
     * five share the status_layout_manager_ and status_net_ names, all in one contiguous span.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1206e5;
    public static final int status_layout_manager_empty = 0x7f1206e6;
    public static final int status_layout_manager_error = 0x7f1206e7;
    public static final int status_layout_manager_loading = 0x7f1206e8;
    public static final int status_layout_manager_retry = 0x7f1206e9;
    public static final int status_net_error = 0x7f1206ea;
    /**
     * The str_ fields form two runs, 0x0704 to 0x0707 and then 0x070f to 0x0710. Even inside one
     * prefix, the values can therefore skip.
     */
    public static final int str_duia_d_dialog_cancel = 0x7f120704;
    public static final int str_duia_d_dialog_know = 0x7f120705;
    public static final int str_duia_d_dialog_sure = 0x7f120706;
    public static final int str_duia_d_erroinfo = 0x7f120707;
    public static final int str_duia_tc_date_error_tip = 0x7f12070f;
    public static final int str_duia_tc_net_error_tip = 0x7f120710;
    /**
     * The tc_ group is 57 contiguous entries from 0x075d to 0x0795, since 0x0795 - 0x075d + 1 =
     * 57. Fields that end in _tip, _left or _right are separate constants with their own ids.
     */
    public static final int tc_des_course_list = 0x7f12075d;
    public static final int tc_resume_base_info = 0x7f12075e;
    public static final int tc_resume_certificate = 0x7f12075f;
    public static final int tc_resume_certificate_name = 0x7f120760;
    public static final int tc_resume_certificate_name_tip = 0x7f120761;
    public static final int tc_resume_edu = 0x7f120762;
    public static final int tc_resume_edu_degree_left = 0x7f120763;
    public static final int tc_resume_edu_degree_right = 0x7f120764;
    public static final int tc_resume_edu_major = 0x7f120765;
    public static final int tc_resume_edu_major_tip = 0x7f120766;
    public static final int tc_resume_edu_school = 0x7f120767;
    public static final int tc_resume_edu_school_tip = 0x7f120768;
    public static final int tc_resume_edu_time = 0x7f120769;
    public static final int tc_resume_experience = 0x7f12076a;
    public static final int tc_resume_info_age = 0x7f12076b;
    public static final int tc_resume_info_age_tip = 0x7f12076c;
    public static final int tc_resume_info_email = 0x7f12076d;
    public static final int tc_resume_info_email_tip = 0x7f12076e;
    /**
     * The _left and _right pairs here hold consecutive ids, 0x076f and 0x0770. Each one is looked
     * up independently; nothing in this class links the two.
     */
    public static final int tc_resume_info_name_left = 0x7f12076f;
    public static final int tc_resume_info_name_right = 0x7f120770;
    public static final int tc_resume_info_name_tip = 0x7f120771;
    public static final int tc_resume_info_phone = 0x7f120772;
    public static final int tc_resume_info_phone_tip = 0x7f120773;
    public static final int tc_resume_info_place = 0x7f120774;
    public static final int tc_resume_info_place_tip = 0x7f120775;
    public static final int tc_resume_info_sex_left = 0x7f120776;
    public static final int tc_resume_info_sex_right = 0x7f120777;
    public static final int tc_resume_info_sex_tip = 0x7f120778;
    public static final int tc_resume_purpose = 0x7f120779;
    public static final int tc_resume_purpose_city = 0x7f12077a;
    public static final int tc_resume_purpose_city_tip = 0x7f12077b;
    public static final int tc_resume_purpose_job = 0x7f12077c;
    public static final int tc_resume_purpose_job_tip = 0x7f12077d;
    public static final int tc_resume_purpose_money = 0x7f12077e;
    public static final int tc_resume_purpose_money_tip = 0x7f12077f;
    public static final int tc_resume_self = 0x7f120780;
    public static final int tc_resume_self_content_hide = 0x7f120781;
    public static final int tc_resume_train = 0x7f120782;
    public static final int tc_resume_train_content = 0x7f120783;
    public static final int tc_resume_train_content_hide = 0x7f120784;
    public static final int tc_resume_train_institution = 0x7f120785;
    public static final int tc_resume_train_institution_tip = 0x7f120786;
    public static final int tc_resume_train_name = 0x7f120787;
    public static final int tc_resume_train_name_tip = 0x7f120788;
    public static final int tc_resume_train_time = 0x7f120789;
    public static final int tc_resume_work_content = 0x7f12078a;
    public static final int tc_resume_work_content_hide = 0x7f12078b;
    public static final int tc_resume_work_name = 0x7f12078c;
    public static final int tc_resume_work_name_tip = 0x7f12078d;
    public static final int tc_resume_work_position = 0x7f12078e;
    public static final int tc_resume_work_position_tip = 0x7f12078f;
    public static final int tc_resume_work_time = 0x7f120790;
    public static final int tc_resume_work_time_tip = 0x7f120791;
    public static final int tc_resume_work_type = 0x7f120792;
    public static final int tc_roll_recommend = 0x7f120793;
    public static final int tc_roll_recommend_hint = 0x7f120794;
    public static final int tc_tip_market_not_found = 0x7f120795;
    /**
     * This entry and update, at 0x07ca and 0x07ce, are the two largest values in the class.
     * Because the list rises strictly from top to bottom, no two fields share a value, so every id
     * is unique as a switch label.
     */
    public static final int tool_core_api_env = 0x7f1207ca;
    public static final int update = 0x7f1207ce;

    /**
     * The empty private constructor replaces the implicit public one, so no code outside this
     * class can create an instance. Since every member is static, there is nothing an instance
     * could hold or do.
     */
    private R$string() {
    }
}
