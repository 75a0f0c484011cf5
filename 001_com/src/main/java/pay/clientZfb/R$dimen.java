/*
 * Holds a fixed table of named int constants whose values all begin with 0x7f07 and differ only in
 * the low sixteen bits, running from 0x7f070000 to 0x7f070269. The class has no state and no
 * behaviour beyond these fields and a private constructor, so the only way to use it is to read a
 * field by name, statically. Each field is a compile-time constant, so code that reads one carries
 * its own copy of the number rather than looking it up in this class at run time. Values rise
 * strictly in the order the fields are declared, so no two names share a value, but the sequence
 * has gaps and must not be treated as a contiguous range.
 */
package pay.clientZfb;

/**
 * Declared final, with only static members and a private constructor, so it can neither be
 * subclassed nor instantiated. The dollar sign is part of the class name as written and must be
 * kept when the class is named from source or loaded by its binary name through reflection, for
 * example as pay.clientZfb.R$dimen. There are 230 fields in all, one per line from here to the
 * constructor.
 */
public final class R$dimen {
    /**
     * Capitalised names sit first and hold the lowest values, starting at offset zero, in line
     * with uppercase letters sorting before lowercase ones in ASCII. From here to the end,
     * ascending name order and ascending value order match, so a name's position in the list also
     * tells whether its value is above or below another's. Because every value is a constant
     * expression and all values are distinct, any of these fields can be used as a case label in a
     * Java switch without a duplicate-label error. Changing a number here does not reach classes
     * that were compiled earlier, since they hold the old value.
     */
    public static final int BasicTextSize = 0x7f070000;
    public static final int ChattingContentMinHeight = 0x7f070001;
    public static final int ChattingTextSize = 0x7f070002;
    public static final int ConversationItemHeight = 0x7f070003;
    public static final int LargeAvatarSize = 0x7f070004;
    public static final int LargeTextSize = 0x7f070005;
    public static final int LargestTextSize = 0x7f070006;
    public static final int PreferenceItemHeight = 0x7f070007;
    /**
     * The step from 0x7f070007 on the line above to 0x7f07000d here leaves the five values 0x08
     * through 0x0c without a name. This is the first of several gaps. Code that derives an
     * identifier by adding to a neighbour's value, say 0x7f070007 + 1, gets 0x7f070008, a number
     * that no field in this class carries.
     */
    public static final int SmallTextSize = 0x7f07000d;
    public static final int SmallerTextSize = 0x7f07000e;
    public static final int TitleTextSize = 0x7f07000f;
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
    public static final int abc_list_item_height_large_material = 0x7f070045;
    public static final int abc_list_item_height_material = 0x7f070046;
    public static final int abc_list_item_height_small_material = 0x7f070047;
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
    /**
     * After 0x62 the values jump to 0x7a, a difference of 0x18, leaving twenty-three numbers
     * unnamed. The three cardview_ entries that follow are consecutive, 0x7a through 0x7c.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07007a;
    public static final int cardview_default_elevation = 0x7f07007b;
    public static final int cardview_default_radius = 0x7f07007c;
    /**
     * From 0x7c to 0x95 another twenty-four values go unnamed. The compat_ entries then run
     * consecutively from 0x95 to 0x9b across seven lines.
     */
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
    /**
     * Between 0xd3 and 0xdb seven values have no name. The two disabled_ entries take 0xdb and
     * 0xdc. Their names differ from abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light only by the prefix, and they hold different values, so the
     * two pairs cannot be swapped for each other.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700db;
    public static final int disabled_alpha_material_light = 0x7f0700dc;
    /**
     * From 0xdc to 0x105 forty values are skipped. The three fastscroll_ entries then hold 0x105,
     * 0x106 and 0x107.
     */
    public static final int fastscroll_default_thickness = 0x7f070105;
    public static final int fastscroll_margin = 0x7f070106;
    public static final int fastscroll_minimum_range = 0x7f070107;
    /**
     * The gap before this line is the widest in the table: 101 values lie between 0x107 and 0x16d.
     * The highlight_ and hint_ entries that follow hold the seven consecutive values 0x16d through
     * 0x173.
     */
    public static final int highlight_alpha_material_colored = 0x7f07016d;
    public static final int highlight_alpha_material_dark = 0x7f07016e;
    public static final int highlight_alpha_material_light = 0x7f07016f;
    public static final int hint_alpha_material_dark = 0x7f070170;
    public static final int hint_alpha_material_light = 0x7f070171;
    public static final int hint_pressed_alpha_material_dark = 0x7f070172;
    public static final int hint_pressed_alpha_material_light = 0x7f070173;
    /**
     * Only two values, 0x174 and 0x175, lie between the previous field and this one. The three
     * item_touch_helper_ entries hold 0x176 to 0x178.
     */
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
    /**
     * Exactly one value, 0x200, is skipped between 0x1ff above and 0x201 here. The notification_
     * entries then hold 0x201 through 0x20f without a break, fifteen fields in all.
     */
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
    /**
     * Twenty-two values are skipped between 0x20f and 0x226. This single pm_ entry stands alone,
     * with gaps on both sides.
     */
    public static final int pm_web_title_size = 0x7f070226;
    /**
     * Fifty-nine values go unnamed between 0x226 and 0x262. The tooltip_ entries close the table
     * at 0x7f070269, which is 2131165801 in decimal. That is still below Integer.MAX_VALUE of
     * 2147483647, and the top hex digit is 7, so the sign bit is clear and every constant in the
     * class is a positive int.
     */
    public static final int tooltip_corner_radius = 0x7f070262;
    public static final int tooltip_horizontal_padding = 0x7f070263;
    public static final int tooltip_margin = 0x7f070264;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070265;
    public static final int tooltip_precise_anchor_threshold = 0x7f070266;
    public static final int tooltip_vertical_padding = 0x7f070267;
    public static final int tooltip_y_offset_non_touch = 0x7f070268;
    public static final int tooltip_y_offset_touch = 0x7f070269;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * Together with the final modifier on the class, this leaves static field access as the only
     * use. Nothing inside the class calls the constructor either.
     */
    private R$dimen() {
    }
}
