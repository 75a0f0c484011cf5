/*
 * Holds 278 integer identifiers for dimension resources, one public static final int for each
 * named size, margin, padding, elevation, alpha or text size. Code refers to a dimension through
 * one of these names, which the compiler checks, rather than through a raw number. A caller passes
 * the constant to an Android Resources lookup such as getDimension or getDimensionPixelSize, and
 * that lookup returns the value for the current device configuration. The class keeps no state
 * apart from these constants and requires no order of calls.
 */
package com.evdanix.bangcore;

/**
 * Declared final with a private constructor, so it serves only as a namespace: no subclass and no
 * instance can exist. Every field is a constant variable, so Java copies its value into each class
 * that reads it. A caller built against one value keeps that value until the caller itself is
 * rebuilt, even if the number here changes.
 */
public final class R$dimen {
    /**
     * Values rise strictly from top to bottom, in the same order as the names sorted as text.
     * Inside an unbroken run they step by one, as 2131165205 here and 2131165206 on the next line.
     * No two fields share a value, so any value maps back to exactly one name.
     */
    public static final int abc_action_bar_content_inset_material = 2131165205;
    public static final int abc_action_bar_content_inset_with_nav = 2131165206;
    public static final int abc_action_bar_default_height_material = 2131165207;
    public static final int abc_action_bar_default_padding_end_material = 2131165208;
    public static final int abc_action_bar_default_padding_start_material = 2131165209;
    public static final int abc_action_bar_elevation_material = 2131165210;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165211;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165212;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165213;
    /**
     * Because each field is a compile-time constant, it can serve as a case label in a switch over
     * an int resource id. Two fields used as labels in the same switch never collide, since all
     * the values are distinct.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165214;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165215;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165216;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165217;
    public static final int abc_action_button_min_height_material = 2131165218;
    public static final int abc_action_button_min_width_material = 2131165219;
    public static final int abc_action_button_min_width_overflow_material = 2131165220;
    public static final int abc_alert_dialog_button_bar_height = 2131165221;
    public static final int abc_alert_dialog_button_dimen = 2131165222;
    public static final int abc_button_inset_horizontal_material = 2131165223;
    public static final int abc_button_inset_vertical_material = 2131165224;
    public static final int abc_button_padding_horizontal_material = 2131165225;
    public static final int abc_button_padding_vertical_material = 2131165226;
    public static final int abc_cascading_menus_min_smallest_width = 2131165227;
    /**
     * Names are used exactly as written, with mixed case, so abc_config_prefDialogWidth and an
     * all-lower-case spelling would be different identifiers; Java names are case-sensitive.
     */
    public static final int abc_config_prefDialogWidth = 2131165228;
    public static final int abc_control_corner_material = 2131165229;
    public static final int abc_control_inset_material = 2131165230;
    public static final int abc_control_padding_material = 2131165231;
    public static final int abc_dialog_corner_radius_material = 2131165232;
    public static final int abc_dialog_fixed_height_major = 2131165233;
    public static final int abc_dialog_fixed_height_minor = 2131165234;
    public static final int abc_dialog_fixed_width_major = 2131165235;
    public static final int abc_dialog_fixed_width_minor = 2131165236;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165237;
    public static final int abc_dialog_list_padding_top_no_title = 2131165238;
    public static final int abc_dialog_min_width_major = 2131165239;
    public static final int abc_dialog_min_width_minor = 2131165240;
    public static final int abc_dialog_padding_material = 2131165241;
    public static final int abc_dialog_padding_top_material = 2131165242;
    public static final int abc_dialog_title_divider_material = 2131165243;
    /**
     * The dark and light variants are separate ids, 2131165244 and 2131165245, and a caller
     * chooses between them by naming one field. Neither constant holds the dimension itself, only
     * the key that the lookup resolves.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165244;
    public static final int abc_disabled_alpha_material_light = 2131165245;
    public static final int abc_dropdownitem_icon_width = 2131165246;
    public static final int abc_dropdownitem_text_padding_left = 2131165247;
    public static final int abc_dropdownitem_text_padding_right = 2131165248;
    public static final int abc_edit_text_inset_bottom_material = 2131165249;
    public static final int abc_edit_text_inset_horizontal_material = 2131165250;
    public static final int abc_edit_text_inset_top_material = 2131165251;
    public static final int abc_floating_window_z = 2131165252;
    public static final int abc_list_item_height_large_material = 2131165253;
    public static final int abc_list_item_height_material = 2131165254;
    public static final int abc_list_item_height_small_material = 2131165255;
    public static final int abc_list_item_padding_horizontal_material = 2131165256;
    public static final int abc_panel_menu_list_width = 2131165257;
    public static final int abc_progress_bar_height_material = 2131165258;
    public static final int abc_search_view_preferred_height = 2131165259;
    public static final int abc_search_view_preferred_width = 2131165260;
    public static final int abc_seekbar_track_background_height_material = 2131165261;
    public static final int abc_seekbar_track_progress_height_material = 2131165262;
    public static final int abc_select_dialog_padding_start_material = 2131165263;
    public static final int abc_switch_padding = 2131165264;
    public static final int abc_text_size_body_1_material = 2131165265;
    public static final int abc_text_size_body_2_material = 2131165266;
    public static final int abc_text_size_button_material = 2131165267;
    public static final int abc_text_size_caption_material = 2131165268;
    public static final int abc_text_size_display_1_material = 2131165269;
    public static final int abc_text_size_display_2_material = 2131165270;
    public static final int abc_text_size_display_3_material = 2131165271;
    public static final int abc_text_size_display_4_material = 2131165272;
    public static final int abc_text_size_headline_material = 2131165273;
    public static final int abc_text_size_large_material = 2131165274;
    public static final int abc_text_size_medium_material = 2131165275;
    public static final int abc_text_size_menu_header_material = 2131165276;
    public static final int abc_text_size_menu_material = 2131165277;
    public static final int abc_text_size_small_material = 2131165278;
    public static final int abc_text_size_subhead_material = 2131165279;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165280;
    public static final int abc_text_size_title_material = 2131165281;
    public static final int abc_text_size_title_material_toolbar = 2131165282;
    /**
     * The sequence jumps here from 2131165282 to 2131165306, so ids are not contiguous across the
     * file. Never derive one id by adding an offset to another. For example, 2131165282 plus one
     * is 2131165283, which no field here declares. Always refer to the named field.
     */
    public static final int cardview_compat_inset_shadow = 2131165306;
    public static final int cardview_default_elevation = 2131165307;
    public static final int cardview_default_radius = 2131165308;
    /**
     * A single name can stand alone between two groups. It still takes its place in the ascending
     * order: 2131165332 comes after 2131165308 and before 2131165333.
     */
    public static final int circular_progress_border = 2131165332;
    public static final int compat_button_inset_horizontal_material = 2131165333;
    public static final int compat_button_inset_vertical_material = 2131165334;
    public static final int compat_button_padding_horizontal_material = 2131165335;
    public static final int compat_button_padding_vertical_material = 2131165336;
    public static final int compat_control_corner_material = 2131165337;
    /**
     * compat_notification_large_icon_max_height (2131165338) and notification_large_icon_height
     * (2131165701) are unrelated fields whose names only look alike. Swapping one for the other
     * resolves a different dimension.
     */
    public static final int compat_notification_large_icon_max_height = 2131165338;
    public static final int compat_notification_large_icon_max_width = 2131165339;
    /**
     * These three fields form a run of consecutive values, 2131165340 to 2131165342, and the next
     * group starts at 2131165352.
     */
    public static final int customactivityoncrash_activity_horizontal_margin = 2131165340;
    public static final int customactivityoncrash_activity_vertical_margin = 2131165341;
    public static final int customactivityoncrash_error_activity_error_details_text_size = 2131165342;
    /**
     * The design_ group occupies 2131165352 to 2131165395, one step apart throughout, and holds 44
     * fields.
     */
    public static final int design_appbar_elevation = 2131165352;
    public static final int design_bottom_navigation_active_item_max_width = 2131165353;
    public static final int design_bottom_navigation_active_item_min_width = 2131165354;
    public static final int design_bottom_navigation_active_text_size = 2131165355;
    public static final int design_bottom_navigation_elevation = 2131165356;
    public static final int design_bottom_navigation_height = 2131165357;
    public static final int design_bottom_navigation_icon_size = 2131165358;
    public static final int design_bottom_navigation_item_max_width = 2131165359;
    public static final int design_bottom_navigation_item_min_width = 2131165360;
    public static final int design_bottom_navigation_margin = 2131165361;
    public static final int design_bottom_navigation_shadow_height = 2131165362;
    public static final int design_bottom_navigation_text_size = 2131165363;
    public static final int design_bottom_sheet_modal_elevation = 2131165364;
    /**
     * design_bottom_sheet_peek_height_min is an id like every other field here. Whether the
     * resolved value acts as a minimum depends on the code that reads it, not on this constant.
     */
    public static final int design_bottom_sheet_peek_height_min = 2131165365;
    public static final int design_fab_border_width = 2131165366;
    public static final int design_fab_elevation = 2131165367;
    public static final int design_fab_image_size = 2131165368;
    public static final int design_fab_size_mini = 2131165369;
    public static final int design_fab_size_normal = 2131165370;
    public static final int design_fab_translation_z_hovered_focused = 2131165371;
    public static final int design_fab_translation_z_pressed = 2131165372;
    public static final int design_navigation_elevation = 2131165373;
    public static final int design_navigation_icon_padding = 2131165374;
    public static final int design_navigation_icon_size = 2131165375;
    public static final int design_navigation_item_horizontal_padding = 2131165376;
    public static final int design_navigation_item_icon_padding = 2131165377;
    public static final int design_navigation_max_width = 2131165378;
    public static final int design_navigation_padding_bottom = 2131165379;
    public static final int design_navigation_separator_vertical_padding = 2131165380;
    public static final int design_snackbar_action_inline_max_width = 2131165381;
    public static final int design_snackbar_background_corner_radius = 2131165382;
    public static final int design_snackbar_elevation = 2131165383;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165384;
    public static final int design_snackbar_max_width = 2131165385;
    public static final int design_snackbar_min_width = 2131165386;
    public static final int design_snackbar_padding_horizontal = 2131165387;
    public static final int design_snackbar_padding_vertical = 2131165388;
    public static final int design_snackbar_padding_vertical_2lines = 2131165389;
    public static final int design_snackbar_text_size = 2131165390;
    public static final int design_tab_max_width = 2131165391;
    public static final int design_tab_scrollable_min_width = 2131165392;
    public static final int design_tab_text_size = 2131165393;
    public static final int design_tab_text_size_2line = 2131165394;
    public static final int design_textinput_caption_translate_y = 2131165395;
    /**
     * disabled_alpha_material_dark (2131165403) is a separate field from
     * abc_disabled_alpha_material_dark (2131165244) above. Names that differ only by a prefix
     * still carry different values, so each resolves independently.
     */
    public static final int disabled_alpha_material_dark = 2131165403;
    public static final int disabled_alpha_material_light = 2131165404;
    /**
     * The value jumps here from 2131165404 to 2131165445, another break in the sequence, so the
     * same no-arithmetic rule applies.
     */
    public static final int fastscroll_default_thickness = 2131165445;
    public static final int fastscroll_margin = 2131165446;
    public static final int fastscroll_minimum_range = 2131165447;
    /**
     * The highlight and hint groups run as one sequence from 2131165549 to 2131165555. In name
     * order the three highlight fields come first and the four hint fields follow.
     */
    public static final int highlight_alpha_material_colored = 2131165549;
    public static final int highlight_alpha_material_dark = 2131165550;
    public static final int highlight_alpha_material_light = 2131165551;
    public static final int hint_alpha_material_dark = 2131165552;
    public static final int hint_alpha_material_light = 2131165553;
    public static final int hint_pressed_alpha_material_dark = 2131165554;
    public static final int hint_pressed_alpha_material_light = 2131165555;
    /**
     * The three item_touch_helper fields hold 2131165558 to 2131165560. The two swipe_escape names
     * differ only by max_, and their values differ by one.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165558;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165559;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165560;
    /**
     * The md_ group spans 2131165592 to 2131165633 without a break, so it holds 42 fields. Their
     * order follows the text of the names, which is why md_button_textsize comes after
     * md_button_textpadding_horizontal.
     */
    public static final int md_action_corner_radius = 2131165592;
    public static final int md_bg_corner_radius = 2131165593;
    public static final int md_button_frame_vertical_padding = 2131165594;
    public static final int md_button_height = 2131165595;
    public static final int md_button_inset_horizontal = 2131165596;
    public static final int md_button_inset_vertical = 2131165597;
    public static final int md_button_min_width = 2131165598;
    public static final int md_button_padding_frame_side = 2131165599;
    public static final int md_button_padding_horizontal = 2131165600;
    public static final int md_button_padding_horizontal_internalexternal = 2131165601;
    public static final int md_button_padding_vertical = 2131165602;
    public static final int md_button_textpadding_horizontal = 2131165603;
    public static final int md_button_textsize = 2131165604;
    /**
     * md_colorchooser_circlesize sits between the md_button and md_content fields because c sorts
     * after b and colorchooser sorts before content.
     */
    public static final int md_colorchooser_circlesize = 2131165605;
    public static final int md_content_padding_bottom = 2131165606;
    public static final int md_content_padding_top = 2131165607;
    public static final int md_content_textsize = 2131165608;
    public static final int md_dialog_frame_margin = 2131165609;
    public static final int md_dialog_horizontal_margin = 2131165610;
    public static final int md_dialog_max_width = 2131165611;
    public static final int md_dialog_vertical_margin = 2131165612;
    public static final int md_divider_height = 2131165613;
    public static final int md_icon_margin = 2131165614;
    public static final int md_icon_max_size = 2131165615;
    public static final int md_listitem_control_margin = 2131165616;
    public static final int md_listitem_height = 2131165617;
    public static final int md_listitem_margin_left = 2131165618;
    public static final int md_listitem_textsize = 2131165619;
    public static final int md_listitem_vertical_margin = 2131165620;
    public static final int md_listitem_vertical_margin_choice = 2131165621;
    public static final int md_neutral_button_margin = 2131165622;
    public static final int md_notitle_vertical_padding = 2131165623;
    public static final int md_notitle_vertical_padding_more = 2131165624;
    public static final int md_preference_content_inset = 2131165625;
    public static final int md_simpleitem_height = 2131165626;
    public static final int md_simplelist_icon = 2131165627;
    public static final int md_simplelist_icon_margin = 2131165628;
    public static final int md_simplelist_textsize = 2131165629;
    public static final int md_simplelistitem_padding_top = 2131165630;
    public static final int md_title_frame_margin_bottom = 2131165631;
    public static final int md_title_frame_margin_bottom_less = 2131165632;
    public static final int md_title_textsize = 2131165633;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode comes before mtrl_bottomappbar_fab_cradle_margin because
     * upper-case O sorts before the underscore in character order. The value sequence (2131165648,
     * then 2131165649) follows that same order.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165648;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165649;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165650;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165651;
    public static final int mtrl_bottomappbar_height = 2131165652;
    /**
     * The mtrl_btn fields run from 2131165653 to 2131165674. Names that end in _z and names that
     * end in _elevation are distinct ids even for the same button state, for example
     * mtrl_btn_disabled_elevation (2131165655) and mtrl_btn_disabled_z (2131165656).
     */
    public static final int mtrl_btn_corner_radius = 2131165653;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165654;
    public static final int mtrl_btn_disabled_elevation = 2131165655;
    public static final int mtrl_btn_disabled_z = 2131165656;
    public static final int mtrl_btn_elevation = 2131165657;
    public static final int mtrl_btn_focused_z = 2131165658;
    public static final int mtrl_btn_hovered_z = 2131165659;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165660;
    public static final int mtrl_btn_icon_padding = 2131165661;
    public static final int mtrl_btn_inset = 2131165662;
    public static final int mtrl_btn_letter_spacing = 2131165663;
    public static final int mtrl_btn_padding_bottom = 2131165664;
    public static final int mtrl_btn_padding_left = 2131165665;
    public static final int mtrl_btn_padding_right = 2131165666;
    public static final int mtrl_btn_padding_top = 2131165667;
    public static final int mtrl_btn_pressed_z = 2131165668;
    public static final int mtrl_btn_stroke_size = 2131165669;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165670;
    public static final int mtrl_btn_text_btn_padding_left = 2131165671;
    public static final int mtrl_btn_text_btn_padding_right = 2131165672;
    public static final int mtrl_btn_text_size = 2131165673;
    public static final int mtrl_btn_z = 2131165674;
    /**
     * From here to the end of the mtrl_ group, card, chip, fab, navigation, snackbar, textinput
     * and toolbar fields continue the same unbroken run, ending at 2131165695.
     */
    public static final int mtrl_card_elevation = 2131165675;
    public static final int mtrl_card_spacing = 2131165676;
    public static final int mtrl_chip_pressed_translation_z = 2131165677;
    public static final int mtrl_chip_text_size = 2131165678;
    public static final int mtrl_fab_elevation = 2131165679;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165680;
    public static final int mtrl_fab_translation_z_pressed = 2131165681;
    public static final int mtrl_navigation_elevation = 2131165682;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165683;
    public static final int mtrl_navigation_item_icon_padding = 2131165684;
    public static final int mtrl_snackbar_background_corner_radius = 2131165685;
    public static final int mtrl_snackbar_margin = 2131165686;
    /**
     * The textinput fields are ordered by name text, so box_bottom_offset precedes
     * box_corner_radius_medium, and _medium precedes _small.
     */
    public static final int mtrl_textinput_box_bottom_offset = 2131165687;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165688;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165689;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165690;
    public static final int mtrl_textinput_box_padding_end = 2131165691;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165692;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165693;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165694;
    public static final int mtrl_toolbar_default_height = 2131165695;
    /**
     * The notification group starts at 2131165697, one gap after the last mtrl_ value of
     * 2131165695, and runs to 2131165711.
     */
    public static final int notification_action_icon_size = 2131165697;
    public static final int notification_action_text_size = 2131165698;
    public static final int notification_big_circle_margin = 2131165699;
    public static final int notification_content_margin_start = 2131165700;
    public static final int notification_large_icon_height = 2131165701;
    public static final int notification_large_icon_width = 2131165702;
    public static final int notification_main_column_padding_top = 2131165703;
    public static final int notification_media_narrow_margin = 2131165704;
    public static final int notification_right_icon_size = 2131165705;
    public static final int notification_right_side_padding_top = 2131165706;
    public static final int notification_small_icon_background_padding = 2131165707;
    /**
     * notification_small_icon_size_as_large and notification_large_icon_width, two steps apart in
     * value, are separate fields. Reading one never yields the other's value.
     */
    public static final int notification_small_icon_size_as_large = 2131165708;
    public static final int notification_subtext_size = 2131165709;
    public static final int notification_top_pad = 2131165710;
    public static final int notification_top_pad_large_text = 2131165711;
    /**
     * Ordering is by text, not by the number inside the name. permission_dp_3 therefore sits
     * between permission_dp_25 and permission_dp_30, and permission_dp_5 comes after
     * permission_dp_40. Its value, 2131165717, lies between theirs in the same way.
     */
    public static final int permission_dp_10 = 2131165713;
    public static final int permission_dp_15 = 2131165714;
    public static final int permission_dp_20 = 2131165715;
    public static final int permission_dp_25 = 2131165716;
    /**
     * The number in a name such as permission_dp_3 is part of the identifier only. The field's own
     * value is the id 2131165717, not 3, so never use it as a size without a Resources lookup.
     */
    public static final int permission_dp_3 = 2131165717;
    public static final int permission_dp_30 = 2131165718;
    public static final int permission_dp_35 = 2131165719;
    public static final int permission_dp_40 = 2131165720;
    public static final int permission_dp_5 = 2131165721;
    /**
     * The permission_sp fields hold 2131165722 to 2131165726. Here the text order and the numeric
     * order of the suffixes agree, because 12, 14, 16, 18 and 20 all have two digits.
     */
    public static final int permission_sp_12 = 2131165722;
    public static final int permission_sp_14 = 2131165723;
    public static final int permission_sp_16 = 2131165724;
    public static final int permission_sp_18 = 2131165725;
    public static final int permission_sp_20 = 2131165726;
    /**
     * The tooltip group starts at 2131165794 after a break from 2131165726 and holds eight
     * consecutive values.
     */
    public static final int tooltip_corner_radius = 2131165794;
    public static final int tooltip_horizontal_padding = 2131165795;
    public static final int tooltip_margin = 2131165796;
    /**
     * tooltip_precise_anchor_extra_offset and tooltip_precise_anchor_threshold are neighbours in
     * both name order and value, 2131165797 and 2131165798. Their names share a prefix, but their
     * ids are distinct.
     */
    public static final int tooltip_precise_anchor_extra_offset = 2131165797;
    public static final int tooltip_precise_anchor_threshold = 2131165798;
    public static final int tooltip_vertical_padding = 2131165799;
    public static final int tooltip_y_offset_non_touch = 2131165800;
    /**
     * 2131165801 is the largest value here. It is 16317846 below Integer.MAX_VALUE (2147483647),
     * so every field fits in a signed int without overflow. The whole set spans 596 from
     * 2131165205.
     */
    public static final int tooltip_y_offset_touch = 2131165801;

    /**
     * Private and empty, so no code can create an instance; every use goes through the static
     * fields, such as R$dimen.tooltip_y_offset_touch.
     */
    private R$dimen() {}
}
