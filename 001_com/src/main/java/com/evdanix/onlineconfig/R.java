package com.evdanix.onlineconfig;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int abc_action_bar_content_inset_material = 0x7f070015;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f070016;

    public static final int abc_action_bar_default_height_material = 0x7f070017;

    public static final int abc_action_bar_default_padding_end_material = 0x7f070018;

    public static final int abc_action_bar_default_padding_start_material = 0x7f070019;

    public static final int abc_action_bar_elevation_material = 0x7f07001a;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07001b;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001c;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001d;

    public static final int abc_action_bar_stacked_max_height = 0x7f07001e;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001f;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070020;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070021;

    public static final int abc_action_button_min_height_material = 0x7f070022;

    public static final int abc_action_button_min_width_material = 0x7f070023;

    public static final int abc_action_button_min_width_overflow_material = 0x7f070024;

    public static final int abc_alert_dialog_button_bar_height = 0x7f070025;

    public static final int abc_alert_dialog_button_dimen = 0x7f070026;

    public static final int abc_button_inset_horizontal_material = 0x7f070027;

    public static final int abc_button_inset_vertical_material = 0x7f070028;

    public static final int abc_button_padding_horizontal_material = 0x7f070029;

    public static final int abc_button_padding_vertical_material = 0x7f07002a;

    public static final int abc_cascading_menus_min_smallest_width = 0x7f07002b;

    public static final int abc_config_prefDialogWidth = 0x7f07002c;

    public static final int abc_control_corner_material = 0x7f07002d;

    public static final int abc_control_inset_material = 0x7f07002e;

    public static final int abc_control_padding_material = 0x7f07002f;

    public static final int abc_dialog_corner_radius_material = 0x7f070030;

    public static final int abc_dialog_fixed_height_major = 0x7f070031;

    public static final int abc_dialog_fixed_height_minor = 0x7f070032;

    public static final int abc_dialog_fixed_width_major = 0x7f070033;

    public static final int abc_dialog_fixed_width_minor = 0x7f070034;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070035;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f070036;

    public static final int abc_dialog_min_width_major = 0x7f070037;

    public static final int abc_dialog_min_width_minor = 0x7f070038;

    public static final int abc_dialog_padding_material = 0x7f070039;

    public static final int abc_dialog_padding_top_material = 0x7f07003a;

    public static final int abc_dialog_title_divider_material = 0x7f07003b;

    public static final int abc_disabled_alpha_material_dark = 0x7f07003c;

    public static final int abc_disabled_alpha_material_light = 0x7f07003d;

    public static final int abc_dropdownitem_icon_width = 0x7f07003e;

    public static final int abc_dropdownitem_text_padding_left = 0x7f07003f;

    public static final int abc_dropdownitem_text_padding_right = 0x7f070040;

    public static final int abc_edit_text_inset_bottom_material = 0x7f070041;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f070042;

    public static final int abc_edit_text_inset_top_material = 0x7f070043;

    public static final int abc_floating_window_z = 0x7f070044;

    public static final int abc_list_item_padding_horizontal_material = 0x7f070048;

    public static final int abc_panel_menu_list_width = 0x7f070049;

    public static final int abc_progress_bar_height_material = 0x7f07004a;

    public static final int abc_search_view_preferred_height = 0x7f07004b;

    public static final int abc_search_view_preferred_width = 0x7f07004c;

    public static final int abc_seekbar_track_background_height_material = 0x7f07004d;

    public static final int abc_seekbar_track_progress_height_material = 0x7f07004e;

    public static final int abc_select_dialog_padding_start_material = 0x7f07004f;

    public static final int abc_switch_padding = 0x7f070050;

    public static final int abc_text_size_body_1_material = 0x7f070051;

    public static final int abc_text_size_body_2_material = 0x7f070052;

    public static final int abc_text_size_button_material = 0x7f070053;

    public static final int abc_text_size_caption_material = 0x7f070054;

    public static final int abc_text_size_display_1_material = 0x7f070055;

    public static final int abc_text_size_display_2_material = 0x7f070056;

    public static final int abc_text_size_display_3_material = 0x7f070057;

    public static final int abc_text_size_display_4_material = 0x7f070058;

    public static final int abc_text_size_headline_material = 0x7f070059;

    public static final int abc_text_size_large_material = 0x7f07005a;

    public static final int abc_text_size_medium_material = 0x7f07005b;

    public static final int abc_text_size_menu_header_material = 0x7f07005c;

    public static final int abc_text_size_menu_material = 0x7f07005d;

    public static final int abc_text_size_small_material = 0x7f07005e;

    public static final int abc_text_size_subhead_material = 0x7f07005f;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070060;

    public static final int abc_text_size_title_material = 0x7f070061;

    public static final int abc_text_size_title_material_toolbar = 0x7f070062;

    public static final int cardview_compat_inset_shadow = 0x7f07007a;

    public static final int cardview_default_elevation = 0x7f07007b;

    public static final int cardview_default_radius = 0x7f07007c;

    public static final int compat_button_inset_horizontal_material = 0x7f070095;

    public static final int compat_button_inset_vertical_material = 0x7f070096;

    public static final int compat_button_padding_horizontal_material = 0x7f070097;

    public static final int compat_button_padding_vertical_material = 0x7f070098;

    public static final int compat_control_corner_material = 0x7f070099;

    public static final int compat_notification_large_icon_max_height = 0x7f07009a;

    public static final int compat_notification_large_icon_max_width = 0x7f07009b;

    public static final int design_appbar_elevation = 0x7f0700a8;

    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700a9;

    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700aa;

    public static final int design_bottom_navigation_active_text_size = 0x7f0700ab;

    public static final int design_bottom_navigation_elevation = 0x7f0700ac;

    public static final int design_bottom_navigation_height = 0x7f0700ad;

    public static final int design_bottom_navigation_icon_size = 0x7f0700ae;

    public static final int design_bottom_navigation_item_max_width = 0x7f0700af;

    public static final int design_bottom_navigation_item_min_width = 0x7f0700b0;

    public static final int design_bottom_navigation_margin = 0x7f0700b1;

    public static final int design_bottom_navigation_shadow_height = 0x7f0700b2;

    public static final int design_bottom_navigation_text_size = 0x7f0700b3;

    public static final int design_bottom_sheet_modal_elevation = 0x7f0700b4;

    public static final int design_bottom_sheet_peek_height_min = 0x7f0700b5;

    public static final int design_fab_border_width = 0x7f0700b6;

    public static final int design_fab_elevation = 0x7f0700b7;

    public static final int design_fab_image_size = 0x7f0700b8;

    public static final int design_fab_size_mini = 0x7f0700b9;

    public static final int design_fab_size_normal = 0x7f0700ba;

    public static final int design_fab_translation_z_hovered_focused = 0x7f0700bb;

    public static final int design_fab_translation_z_pressed = 0x7f0700bc;

    public static final int design_navigation_elevation = 0x7f0700bd;

    public static final int design_navigation_icon_padding = 0x7f0700be;

    public static final int design_navigation_icon_size = 0x7f0700bf;

    public static final int design_navigation_item_horizontal_padding = 0x7f0700c0;

    public static final int design_navigation_item_icon_padding = 0x7f0700c1;

    public static final int design_navigation_max_width = 0x7f0700c2;

    public static final int design_navigation_padding_bottom = 0x7f0700c3;

    public static final int design_navigation_separator_vertical_padding = 0x7f0700c4;

    public static final int design_snackbar_action_inline_max_width = 0x7f0700c5;

    public static final int design_snackbar_background_corner_radius = 0x7f0700c6;

    public static final int design_snackbar_elevation = 0x7f0700c7;

    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700c8;

    public static final int design_snackbar_max_width = 0x7f0700c9;

    public static final int design_snackbar_min_width = 0x7f0700ca;

    public static final int design_snackbar_padding_horizontal = 0x7f0700cb;

    public static final int design_snackbar_padding_vertical = 0x7f0700cc;

    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700cd;

    public static final int design_snackbar_text_size = 0x7f0700ce;

    public static final int design_tab_max_width = 0x7f0700cf;

    public static final int design_tab_scrollable_min_width = 0x7f0700d0;

    public static final int design_tab_text_size = 0x7f0700d1;

    public static final int design_tab_text_size_2line = 0x7f0700d2;

    public static final int design_textinput_caption_translate_y = 0x7f0700d3;

    public static final int disabled_alpha_material_dark = 0x7f0700db;

    public static final int disabled_alpha_material_light = 0x7f0700dc;

    public static final int fastscroll_default_thickness = 0x7f070105;

    public static final int fastscroll_margin = 0x7f070106;

    public static final int fastscroll_minimum_range = 0x7f070107;

    public static final int highlight_alpha_material_colored = 0x7f07016d;

    public static final int highlight_alpha_material_dark = 0x7f07016e;

    public static final int highlight_alpha_material_light = 0x7f07016f;

    public static final int hint_alpha_material_dark = 0x7f070170;

    public static final int hint_alpha_material_light = 0x7f070171;

    public static final int hint_pressed_alpha_material_dark = 0x7f070172;

    public static final int hint_pressed_alpha_material_light = 0x7f070173;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070176;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070177;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070178;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0701d0;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0701d1;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0701d2;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0701d3;

    public static final int mtrl_bottomappbar_height = 0x7f0701d4;

    public static final int mtrl_btn_corner_radius = 0x7f0701d5;

    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0701d6;

    public static final int mtrl_btn_disabled_elevation = 0x7f0701d7;

    public static final int mtrl_btn_disabled_z = 0x7f0701d8;

    public static final int mtrl_btn_elevation = 0x7f0701d9;

    public static final int mtrl_btn_focused_z = 0x7f0701da;

    public static final int mtrl_btn_hovered_z = 0x7f0701db;

    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0701dc;

    public static final int mtrl_btn_icon_padding = 0x7f0701dd;

    public static final int mtrl_btn_inset = 0x7f0701de;

    public static final int mtrl_btn_letter_spacing = 0x7f0701df;

    public static final int mtrl_btn_padding_bottom = 0x7f0701e0;

    public static final int mtrl_btn_padding_left = 0x7f0701e1;

    public static final int mtrl_btn_padding_right = 0x7f0701e2;

    public static final int mtrl_btn_padding_top = 0x7f0701e3;

    public static final int mtrl_btn_pressed_z = 0x7f0701e4;

    public static final int mtrl_btn_stroke_size = 0x7f0701e5;

    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0701e6;

    public static final int mtrl_btn_text_btn_padding_left = 0x7f0701e7;

    public static final int mtrl_btn_text_btn_padding_right = 0x7f0701e8;

    public static final int mtrl_btn_text_size = 0x7f0701e9;

    public static final int mtrl_btn_z = 0x7f0701ea;

    public static final int mtrl_card_elevation = 0x7f0701eb;

    public static final int mtrl_card_spacing = 0x7f0701ec;

    public static final int mtrl_chip_pressed_translation_z = 0x7f0701ed;

    public static final int mtrl_chip_text_size = 0x7f0701ee;

    public static final int mtrl_fab_elevation = 0x7f0701ef;

    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0701f0;

    public static final int mtrl_fab_translation_z_pressed = 0x7f0701f1;

    public static final int mtrl_navigation_elevation = 0x7f0701f2;

    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0701f3;

    public static final int mtrl_navigation_item_icon_padding = 0x7f0701f4;

    public static final int mtrl_snackbar_background_corner_radius = 0x7f0701f5;

    public static final int mtrl_snackbar_margin = 0x7f0701f6;

    public static final int mtrl_textinput_box_bottom_offset = 0x7f0701f7;

    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0701f8;

    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0701f9;

    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0701fa;

    public static final int mtrl_textinput_box_padding_end = 0x7f0701fb;

    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0701fc;

    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0701fd;

    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0701fe;

    public static final int mtrl_toolbar_default_height = 0x7f0701ff;

    public static final int notification_action_icon_size = 0x7f070201;

    public static final int notification_action_text_size = 0x7f070202;

    public static final int notification_big_circle_margin = 0x7f070203;

    public static final int notification_content_margin_start = 0x7f070204;

    public static final int notification_large_icon_height = 0x7f070205;

    public static final int notification_large_icon_width = 0x7f070206;

    public static final int notification_main_column_padding_top = 0x7f070207;

    public static final int notification_media_narrow_margin = 0x7f070208;

    public static final int notification_right_icon_size = 0x7f070209;

    public static final int notification_right_side_padding_top = 0x7f07020a;

    public static final int notification_small_icon_background_padding = 0x7f07020b;

    public static final int notification_small_icon_size_as_large = 0x7f07020c;

    public static final int notification_subtext_size = 0x7f07020d;

    public static final int notification_top_pad = 0x7f07020e;

    public static final int notification_top_pad_large_text = 0x7f07020f;

    public static final int tooltip_corner_radius = 0x7f070262;

    public static final int tooltip_horizontal_padding = 0x7f070263;

    public static final int tooltip_margin = 0x7f070264;

    public static final int tooltip_precise_anchor_extra_offset = 0x7f070265;

    public static final int tooltip_precise_anchor_threshold = 0x7f070266;

    public static final int tooltip_vertical_padding = 0x7f070267;

    public static final int tooltip_y_offset_non_touch = 0x7f070268;

    public static final int tooltip_y_offset_touch = 0x7f070269;

    private dimen() {}
  }

    public static final class string {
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
        public static final int app_name = 2131886335;
        public static final int appbar_scrolling_view_behavior = 2131886344;
        public static final int bottom_sheet_behavior = 2131886387;
        public static final int character_counter_content_description = 2131886472;
        public static final int character_counter_pattern = 2131886473;
        public static final int dont_suppor_face = 2131886505;
        public static final int dont_suppor_special_character = 2131886506;
        public static final int downloading = 2131886519;
        public static final int duia_share_file_permission_dialog_cancel = 2131886533;
        public static final int duia_share_file_permission_dialog_confirm = 2131886534;
        public static final int duia_share_file_permission_dialog_content = 2131886535;
        public static final int duia_share_file_permission_dialog_title = 2131886536;
        public static final int duia_share_share_failed = 2131886537;
        public static final int duia_share_share_need_read_write_external_permission = 2131886538;
        public static final int duia_share_share_success = 2131886539;
        public static final int fab_transformation_scrim_behavior = 2131886656;
        public static final int fab_transformation_sheet_behavior = 2131886657;
        public static final int fgh_mask_bottom = 2131886658;
        public static final int fgh_mask_top_pull = 2131886659;
        public static final int fgh_mask_top_release = 2131886660;
        public static final int fgh_text_game_over = 2131886661;
        public static final int fgh_text_loading = 2131886662;
        public static final int fgh_text_loading_failed = 2131886663;
        public static final int fgh_text_loading_finish = 2131886664;
        public static final int hide_bottom_view_on_scroll_behavior = 2131886775;
        public static final int mtrl_chip_close_icon_content_description = 2131887137;
        public static final int online_app_name = 2131887266;
        public static final int online_title = 2131887267;
        public static final int password_toggle_content_description = 2131887276;
        public static final int path_password_eye = 2131887277;
        public static final int path_password_eye_mask_strike_through = 2131887278;
        public static final int path_password_eye_mask_visible = 2131887279;
        public static final int path_password_strike_through = 2131887280;
        public static final int permission_meassage = 2131887289;
        public static final int permission_name_calendar = 2131887291;
        public static final int permission_name_camera = 2131887293;
        public static final int permission_name_contacts = 2131887294;
        public static final int permission_name_location = 2131887295;
        public static final int permission_name_microphone = 2131887296;
        public static final int permission_name_phone = 2131887297;
        public static final int permission_name_sensors = 2131887298;
        public static final int permission_name_sms = 2131887299;
        public static final int permission_name_storage = 2131887300;
        public static final int search_menu_title = 2131887571;
        public static final int setting = 2131887586;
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
        public static final int ssdk_laiwang = 2131887692;
        public static final int ssdk_laiwang_client_inavailable = 2131887693;
        public static final int ssdk_laiwangmoments = 2131887694;
        public static final int ssdk_line = 2131887695;
        public static final int ssdk_line_client_inavailable = 2131887696;
        public static final int ssdk_linkedin = 2131887697;
        public static final int ssdk_meipai = 2131887699;
        public static final int ssdk_mingdao = 2131887700;
        public static final int ssdk_mingdao_share_content = 2131887701;
        public static final int ssdk_neteasemicroblog = 2131887702;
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
        public static final int ssdk_sohumicroblog = 2131887785;
        public static final int ssdk_sohusuishenkan = 2131887786;
        public static final int ssdk_symbol_ellipsis = 2131887787;
        public static final int ssdk_telecom = 2131887788;
        public static final int ssdk_telegram = 2131887789;
        public static final int ssdk_telegram_client_inavailable = 2131887790;
        public static final int ssdk_tencentweibo = 2131887791;
        public static final int ssdk_tumblr = 2131887793;
        public static final int ssdk_twitter = 2131887794;
        public static final int ssdk_use_login_button = 2131887795;
        public static final int ssdk_vkontakte = 2131887796;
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
        public static final int ssdk_yixin = 2131887809;
        public static final int ssdk_yixin_client_inavailable = 2131887810;
        public static final int ssdk_yixinmoments = 2131887811;
        public static final int ssdk_youdao = 2131887812;
        public static final int ssdk_youtube = 2131887813;
        public static final int status_bar_notification_info_overflow = 2131887845;
        public static final int str_duia_d_dialog_cancel = 2131887876;
        public static final int str_duia_d_dialog_know = 2131887877;
        public static final int str_duia_d_dialog_sure = 2131887878;
        public static final int str_duia_d_erroinfo = 2131887879;
        public static final int tool_core_api_env = 2131888074;
        public static final int update = 2131888078;

        private string() {
        }
    }

    public static final class xml {
        public static final int online_file_paths = 2132082698;
        public static final int permission_file_paths = 2132082699;
        public static final int util_code_provider_paths = 2132082701;
        public static final int web_files_public = 2132082702;

        private xml() {
        }
    }
}
