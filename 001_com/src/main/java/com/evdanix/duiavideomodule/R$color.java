/*
 * Maps each colour resource name to a fixed int identifier, the kind of value Android resource
 * lookups such as Context.getColor take in place of a name. Every field is a public static final
 * int, nothing changes at run time, and no instance can be made, so callers only read constants.
 * Because the values are compile-time constants, javac copies them into each class that reads
 * them, so compiled callers keep the old numbers until they are recompiled. In the shown fields
 * the numbers rise with the names sorted by character code, with gaps where no field is listed.
 */
package com.evdanix.duiavideomodule;

/**
 * Final, with only static fields and a private constructor, so the type acts purely as a namespace
 * for the constants. The dollar sign is part of the class name as written, so code reaches these
 * fields as R$color.name.
 */
public final class R$color {
    /**
     * The abc_ entries run without a gap from 2131099652 through 2131099676, one step per field,
     * so here their line order matches their numeric order. Where a name has _dark and _light
     * forms, the _dark one is one lower because 'd' sorts before 'l'. For example,
     * abc_hint_foreground_material_dark is 2131099659 and abc_hint_foreground_material_light is
     * 2131099660.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    public static final int abc_btn_colored_text_material = 2131099655;
    public static final int abc_color_highlight_material = 2131099656;
    public static final int abc_decor_view_status_guard = 2131099657;
    public static final int abc_decor_view_status_guard_light = 2131099658;
    public static final int abc_hint_foreground_material_dark = 2131099659;
    public static final int abc_hint_foreground_material_light = 2131099660;
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    public static final int abc_primary_text_material_dark = 2131099663;
    public static final int abc_primary_text_material_light = 2131099664;
    public static final int abc_search_url_text = 2131099665;
    public static final int abc_search_url_text_normal = 2131099666;
    public static final int abc_search_url_text_pressed = 2131099667;
    public static final int abc_search_url_text_selected = 2131099668;
    public static final int abc_secondary_text_material_dark = 2131099669;
    public static final int abc_secondary_text_material_light = 2131099670;
    public static final int abc_tint_btn_checkable = 2131099671;
    public static final int abc_tint_default = 2131099672;
    public static final int abc_tint_edittext = 2131099673;
    public static final int abc_tint_seek_thumb = 2131099674;
    public static final int abc_tint_spinner = 2131099675;
    public static final int abc_tint_switch_track = 2131099676;
    /**
     * Values are not contiguous across groups. action_bar_bg is 2131099679, but the next listed
     * field, androidx_core_ripple_material_light, is 2131099693, so code must never step from one
     * constant to the next by adding one.
     */
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int action_bar_bg = 2131099679;
    public static final int androidx_core_ripple_material_light = 2131099693;
    public static final int androidx_core_secondary_text_default_material_light = 2131099694;
    /**
     * The four background_ entries are contiguous, 2131099700 to 2131099703, ordered floating
     * before plain and dark before light by character code.
     */
    public static final int background_floating_material_dark = 2131099700;
    public static final int background_floating_material_light = 2131099701;
    public static final int background_material_dark = 2131099702;
    public static final int background_material_light = 2131099703;
    /**
     * bang_color1 is 2131099710 and bang_color11 is 2131099712, and no field here holds the number
     * between them. A pattern such as bang_colorN therefore cannot be turned into an id by
     * arithmetic, and each name must be read directly.
     */
    public static final int bang_color1 = 2131099710;
    public static final int bang_color11 = 2131099712;
    public static final int bang_sendtopicaudio = 2131099742;
    /**
     * The black_half_ fields step by exactly one (2131099756 to 2131099759) whatever their numeric
     * suffix, so the suffix cannot be used to compute a value. black itself is 2131099754, and
     * nothing here fills 2131099755.
     */
    public static final int black = 2131099754;
    public static final int black_half_48 = 2131099756;
    public static final int black_half_50 = 2131099757;
    public static final int black_half_60 = 2131099758;
    public static final int black_half_80 = 2131099759;
    public static final int blank = 2131099762;
    public static final int blue = 2131099763;
    public static final int bottom_container_bg = 2131099764;
    public static final int bright_foreground_disabled_material_dark = 2131099765;
    public static final int bright_foreground_disabled_material_light = 2131099766;
    public static final int bright_foreground_inverse_material_dark = 2131099767;
    public static final int bright_foreground_inverse_material_light = 2131099768;
    public static final int bright_foreground_material_dark = 2131099769;
    public static final int bright_foreground_material_light = 2131099770;
    public static final int button_material_dark = 2131099771;
    public static final int button_material_light = 2131099772;
    /**
     * cache_ and calc_ entries are contiguous from 2131099773 to 2131099780, while cardview_
     * begins at 2131099793 after a gap.
     */
    public static final int cache_bottom_check_tv_color = 2131099773;
    public static final int cache_check_tv_color = 2131099774;
    public static final int cache_check_tv_press_color = 2131099775;
    public static final int cache_del_tv_color = 2131099776;
    public static final int cache_storage_line = 2131099777;
    public static final int calc_grey_100 = 2131099778;
    public static final int calc_grey_500 = 2131099779;
    public static final int calc_group1 = 2131099780;
    public static final int cardview_dark_background = 2131099793;
    public static final int cardview_light_background = 2131099794;
    public static final int cardview_shadow_end_color = 2131099795;
    public static final int cardview_shadow_start_color = 2131099796;
    /**
     * cl_ fields span 2131099802 to 2131100025. Each is an independent constant, and a name that
     * looks like a neighbour's does not imply a related value.
     */
    public static final int cl_000000 = 2131099802;
    public static final int cl_00b5ff = 2131099807;
    public static final int cl_00c693 = 2131099808;
    /**
     * cl_00cA90 (2131099809) comes after cl_00c693 (2131099808) because the digit '6' has a lower
     * character code than the letter 'A'. That same ordering decides every mixed-case name in this
     * table.
     */
    public static final int cl_00cA90 = 2131099809;
    public static final int cl_00f0ab = 2131099810;
    public static final int cl_05E6AC = 2131099811;
    public static final int cl_06ce7b = 2131099812;
    public static final int cl_165f71 = 2131099815;
    public static final int cl_19ae66 = 2131099816;
    public static final int cl_1aae66 = 2131099818;
    public static final int cl_1e1e1e = 2131099819;
    public static final int cl_2C3F98 = 2131099824;
    public static final int cl_2F3044 = 2131099826;
    public static final int cl_303132 = 2131099829;
    public static final int cl_333333 = 2131099833;
    public static final int cl_33ffffff = 2131099837;
    public static final int cl_36e090 = 2131099838;
    public static final int cl_38cdfe = 2131099839;
    public static final int cl_424242 = 2131099843;
    public static final int cl_47c88a = 2131099847;
    public static final int cl_47ffffff = 2131099848;
    public static final int cl_4c000000 = 2131099849;
    public static final int cl_555555 = 2131099852;
    public static final int cl_59000000 = 2131099853;
    public static final int cl_5cdfa2 = 2131099857;
    public static final int cl_666666 = 2131099862;
    public static final int cl_6cd3a1 = 2131099868;
    public static final int cl_80dcdcdc = 2131099876;
    /**
     * Uppercase names fall between digits and lowercase ones. cl_999999 is 2131099891, cl_9E9168
     * is 2131099892 and cl_9a9a9a is 2131099893, because '9' < 'E' < 'a' in character code.
     */
    public static final int cl_999999 = 2131099891;
    public static final int cl_9E9168 = 2131099892;
    public static final int cl_9a9a9a = 2131099893;
    /**
     * Java names are case-sensitive, so cl_E6E6E6 and cl_e6e6e6, cl_EEEEEE and cl_eeeeee,
     * cl_FF8B1A and cl_ff8b1a, and cl_FFF2C8 and cl_fff2c8 are separate constants with different
     * values, for the first pair 2131099903 against 2131099965. Typing the wrong case still
     * compiles and refers to the other resource.
     */
    public static final int cl_E6E6E6 = 2131099903;
    public static final int cl_ECF9F3 = 2131099904;
    public static final int cl_EEEEEE = 2131099905;
    public static final int cl_F3F3F5 = 2131099907;
    public static final int cl_FF8B1A = 2131099911;
    public static final int cl_FFF2C8 = 2131099912;
    public static final int cl_FFF3E8 = 2131099913;
    public static final int cl_a8a8a8 = 2131099920;
    public static final int cl_b2b2b2 = 2131099928;
    public static final int cl_b3b3b3 = 2131099930;
    public static final int cl_b5e9d0 = 2131099932;
    public static final int cl_b8b8b8 = 2131099933;
    public static final int cl_bd000000 = 2131099935;
    public static final int cl_bdbdbd = 2131099936;
    public static final int cl_c4c4c4 = 2131099937;
    public static final int cl_c7c7c7 = 2131099939;
    public static final int cl_cc000000 = 2131099941;
    public static final int cl_ccE0E0E0 = 2131099942;
    public static final int cl_cccccc = 2131099943;
    public static final int cl_cdcdcd = 2131099944;
    public static final int cl_d0d0d0 = 2131099946;
    public static final int cl_dcdcdc = 2131099955;
    public static final int cl_e2e2e2 = 2131099961;
    public static final int cl_e3e3e3 = 2131099963;
    public static final int cl_e4e4e4 = 2131099964;
    public static final int cl_e6e6e6 = 2131099965;
    public static final int cl_e6f1f3 = 2131099966;
    public static final int cl_e8e8e8 = 2131099969;
    public static final int cl_eaeaea = 2131099971;
    public static final int cl_ededed = 2131099975;
    public static final int cl_edfaf3 = 2131099978;
    public static final int cl_eeeeee = 2131099980;
    public static final int cl_eefaf4 = 2131099981;
    public static final int cl_f0f0f0 = 2131099984;
    public static final int cl_f2fff9 = 2131099991;
    public static final int cl_f4f4f4 = 2131099996;
    public static final int cl_f6f6f6 = 2131099999;
    public static final int cl_f9f9f9 = 2131100004;
    public static final int cl_faf3e0 = 2131100005;
    public static final int cl_ff0000 = 2131100011;
    public static final int cl_ff6c6c = 2131100016;
    public static final int cl_ff8b1a = 2131100018;
    public static final int cl_fff2c8 = 2131100021;
    public static final int cl_fff3e9 = 2131100022;
    public static final int cl_ffffff = 2131100025;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark sort before color_primary because 'A' and 'P'
     * have lower codes than '_'. The camel-case and underscore spellings are therefore distinct
     * fields, for example 2131100060 for colorPrimary against 2131100067 for color_primary.
     */
    public static final int colorAccent = 2131100058;
    public static final int colorPrimary = 2131100060;
    public static final int colorPrimaryDark = 2131100061;
    public static final int color_primary = 2131100067;
    public static final int color_primary_dark = 2131100068;
    public static final int colossus_dark = 2131100069;
    public static final int cs_menu_split_line = 2131100071;
    public static final int cs_menu_split_space = 2131100072;
    public static final int dack_gray = 2131100075;
    public static final int danmu_bg = 2131100076;
    public static final int danmu_bg_send = 2131100077;
    public static final int danmu_bg_stroke = 2131100078;
    public static final int dark_gray1A = 2131100079;
    public static final int dark_gray80 = 2131100080;
    public static final int darkgrey = 2131100081;
    /**
     * The design_ entries occupy 2131100082 through 2131100094 with no holes, thirteen fields in
     * thirteen consecutive numbers.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100082;
    public static final int design_default_color_primary = 2131100083;
    public static final int design_default_color_primary_dark = 2131100084;
    public static final int design_error = 2131100085;
    public static final int design_fab_shadow_end_color = 2131100086;
    public static final int design_fab_shadow_mid_color = 2131100087;
    public static final int design_fab_shadow_start_color = 2131100088;
    public static final int design_fab_stroke_end_inner_color = 2131100089;
    public static final int design_fab_stroke_end_outer_color = 2131100090;
    public static final int design_fab_stroke_top_inner_color = 2131100091;
    public static final int design_fab_stroke_top_outer_color = 2131100092;
    public static final int design_snackbar_background_color = 2131100093;
    public static final int design_tint_password_toggle = 2131100094;
    public static final int dim_foreground_disabled_material_dark = 2131100110;
    public static final int dim_foreground_disabled_material_light = 2131100111;
    public static final int dim_foreground_material_dark = 2131100112;
    public static final int dim_foreground_material_light = 2131100113;
    public static final int dove_gray = 2131100114;
    public static final int download_video_ing_numtv_color = 2131100115;
    public static final int download_video_ing_smalltitle_tv_color = 2131100116;
    public static final int downpop_bg = 2131100117;
    /**
     * duia_share_ entries are contiguous from 2131100118 to 2131100127. duia_share_color10
     * (2131100122) precedes duia_share_color2 (2131100123) because the suffix sorts as text.
     * duia_share_cl_333333 (2131100119) is a different constant from cl_333333 (2131099833), even
     * though the names end alike.
     */
    public static final int duia_share_4c000000 = 2131100118;
    public static final int duia_share_cl_333333 = 2131100119;
    public static final int duia_share_cl_59000000 = 2131100120;
    public static final int duia_share_cl_b8b8b8 = 2131100121;
    public static final int duia_share_color10 = 2131100122;
    public static final int duia_share_color2 = 2131100123;
    public static final int duia_share_color38 = 2131100124;
    public static final int duia_share_color42 = 2131100125;
    public static final int duia_share_translucent_background = 2131100126;
    public static final int duia_share_transparent = 2131100127;
    public static final int error_color_material_dark = 2131100131;
    public static final int error_color_material_light = 2131100132;
    /**
     * The exo_ entries are contiguous, 2131100135 to 2131100142, with the opacity suffixes having
     * no bearing on the step between values.
     */
    public static final int exo_black_opacity_60 = 2131100135;
    public static final int exo_black_opacity_70 = 2131100136;
    public static final int exo_bottom_bar_background = 2131100137;
    public static final int exo_edit_mode_background_color = 2131100138;
    public static final int exo_error_message_background_color = 2131100139;
    public static final int exo_styled_error_message_background = 2131100140;
    public static final int exo_white = 2131100141;
    public static final int exo_white_opacity_70 = 2131100142;
    public static final int explain_text = 2131100143;
    public static final int foreground_material_dark = 2131100145;
    public static final int foreground_material_light = 2131100146;
    public static final int gray = 2131100149;
    public static final int gray_line = 2131100150;
    public static final int gray_list_item = 2131100151;
    public static final int gray_ll = 2131100152;
    public static final int green = 2131100153;
    public static final int grey = 2131100154;
    public static final int highlighted_text_material_dark = 2131100247;
    public static final int highlighted_text_material_light = 2131100248;
    public static final int home_bg = 2131100249;
    public static final int horses_neck = 2131100252;
    public static final int intg_center_bg = 2131100253;
    public static final int kumera = 2131100255;
    public static final int kumera_alpha_100 = 2131100256;
    public static final int lightgrey = 2131100257;
    public static final int lightransparent = 2131100258;
    /**
     * Within material_grey_, the suffix sorts as text, not as a number. material_grey_300 is
     * 2131100322 and material_grey_50 is 2131100323, so the values do not follow the numeric order
     * of the suffixes.
     */
    public static final int martini_alpha_100 = 2131100315;
    public static final int material_blue_grey_800 = 2131100316;
    public static final int material_blue_grey_900 = 2131100317;
    public static final int material_blue_grey_950 = 2131100318;
    public static final int material_deep_teal_200 = 2131100319;
    public static final int material_deep_teal_500 = 2131100320;
    public static final int material_grey_100 = 2131100321;
    public static final int material_grey_300 = 2131100322;
    public static final int material_grey_50 = 2131100323;
    public static final int material_grey_600 = 2131100324;
    public static final int material_grey_800 = 2131100325;
    public static final int material_grey_850 = 2131100326;
    public static final int material_grey_900 = 2131100327;
    public static final int mine_shaft = 2131100335;
    /**
     * The mm_ entries fill 2131100336 to 2131100347 without gaps, and mtrl_ continues directly
     * from 2131100348.
     */
    public static final int mm_actbtn_text = 2131100336;
    public static final int mm_btn_text = 2131100337;
    public static final int mm_choice_text_color = 2131100338;
    public static final int mm_hyper_text = 2131100339;
    public static final int mm_list_textcolor_one = 2131100340;
    public static final int mm_list_textcolor_time = 2131100341;
    public static final int mm_list_textcolor_two = 2131100342;
    public static final int mm_pref_summary = 2131100343;
    public static final int mm_pref_title = 2131100344;
    public static final int mm_style_one_btn_text = 2131100345;
    public static final int mm_style_two_btn_text = 2131100346;
    public static final int mm_title_btn_text = 2131100347;
    /**
     * The mtrl_ entries run unbroken from 2131100348 through 2131100373, twenty-six fields in
     * twenty-six consecutive numbers.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100348;
    public static final int mtrl_bottom_nav_item_tint = 2131100349;
    public static final int mtrl_btn_bg_color_disabled = 2131100350;
    public static final int mtrl_btn_bg_color_selector = 2131100351;
    public static final int mtrl_btn_ripple_color = 2131100352;
    public static final int mtrl_btn_stroke_color_selector = 2131100353;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100354;
    public static final int mtrl_btn_text_color_disabled = 2131100355;
    public static final int mtrl_btn_text_color_selector = 2131100356;
    public static final int mtrl_btn_transparent_bg_color = 2131100357;
    public static final int mtrl_chip_background_color = 2131100358;
    public static final int mtrl_chip_close_icon_tint = 2131100359;
    public static final int mtrl_chip_ripple_color = 2131100360;
    public static final int mtrl_chip_text_color = 2131100361;
    public static final int mtrl_fab_ripple_color = 2131100362;
    public static final int mtrl_scrim_color = 2131100363;
    public static final int mtrl_tabs_colored_ripple_color = 2131100364;
    public static final int mtrl_tabs_icon_color_selector = 2131100365;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100366;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100367;
    public static final int mtrl_tabs_ripple_color = 2131100368;
    public static final int mtrl_text_btn_text_color_selector = 2131100369;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100370;
    public static final int mtrl_textinput_disabled_color = 2131100371;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100372;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100373;
    public static final int navpage = 2131100375;
    public static final int notification_action_color_filter = 2131100425;
    public static final int notification_icon_bg_color = 2131100426;
    public static final int notification_material_background_media_default_color = 2131100427;
    public static final int nps_activity_give_a_mark_submit = 2131100428;
    /**
     * The 41 nqbank_daynight_group entries fill 2131100435 through 2131100475 without gaps, but in
     * text order of their suffixes. group1 is 2131100435, and adding one gives 2131100436, which
     * is group10, not group2 (2131100446). An index n therefore cannot be turned into an id as
     * group1 + n - 1; each field has to be named.
     */
    public static final int nqbank_daynight_group1 = 2131100435;
    public static final int nqbank_daynight_group10 = 2131100436;
    public static final int nqbank_daynight_group11 = 2131100437;
    public static final int nqbank_daynight_group12 = 2131100438;
    public static final int nqbank_daynight_group13 = 2131100439;
    public static final int nqbank_daynight_group14 = 2131100440;
    public static final int nqbank_daynight_group15 = 2131100441;
    public static final int nqbank_daynight_group16 = 2131100442;
    public static final int nqbank_daynight_group17 = 2131100443;
    public static final int nqbank_daynight_group18 = 2131100444;
    public static final int nqbank_daynight_group19 = 2131100445;
    public static final int nqbank_daynight_group2 = 2131100446;
    public static final int nqbank_daynight_group20 = 2131100447;
    public static final int nqbank_daynight_group21 = 2131100448;
    public static final int nqbank_daynight_group22 = 2131100449;
    public static final int nqbank_daynight_group23 = 2131100450;
    public static final int nqbank_daynight_group24 = 2131100451;
    public static final int nqbank_daynight_group25 = 2131100452;
    public static final int nqbank_daynight_group26 = 2131100453;
    public static final int nqbank_daynight_group27 = 2131100454;
    public static final int nqbank_daynight_group28 = 2131100455;
    public static final int nqbank_daynight_group29 = 2131100456;
    public static final int nqbank_daynight_group3 = 2131100457;
    public static final int nqbank_daynight_group30 = 2131100458;
    public static final int nqbank_daynight_group31 = 2131100459;
    public static final int nqbank_daynight_group32 = 2131100460;
    public static final int nqbank_daynight_group33 = 2131100461;
    public static final int nqbank_daynight_group34 = 2131100462;
    public static final int nqbank_daynight_group35 = 2131100463;
    public static final int nqbank_daynight_group36 = 2131100464;
    public static final int nqbank_daynight_group37 = 2131100465;
    public static final int nqbank_daynight_group38 = 2131100466;
    public static final int nqbank_daynight_group39 = 2131100467;
    public static final int nqbank_daynight_group4 = 2131100468;
    public static final int nqbank_daynight_group40 = 2131100469;
    public static final int nqbank_daynight_group41 = 2131100470;
    public static final int nqbank_daynight_group5 = 2131100471;
    public static final int nqbank_daynight_group6 = 2131100472;
    public static final int nqbank_daynight_group7 = 2131100473;
    public static final int nqbank_daynight_group8 = 2131100474;
    public static final int nqbank_daynight_group9 = 2131100475;
    /**
     * nqbank_video_progress (2131100477) and qbank_video_progress (2131100672) are unrelated
     * constants despite the shared ending, so the one-letter prefix difference picks a different
     * value.
     */
    public static final int nqbank_navigat_progress = 2131100476;
    public static final int nqbank_video_progress = 2131100477;
    public static final int offline_indicator_cl = 2131100478;
    public static final int offline_pause_cl = 2131100479;
    public static final int offline_topic_cl = 2131100480;
    public static final int old_lace = 2131100490;
    /**
     * The online_config_ entries are contiguous from 2131100491 to 2131100503. The hex-looking
     * names and the descriptive names share one sequence sorted by character code.
     */
    public static final int online_config_303133 = 2131100491;
    public static final int online_config_333333 = 2131100492;
    public static final int online_config_666666 = 2131100493;
    public static final int online_config_dcdcdc = 2131100494;
    public static final int online_config_dialog_btn_update = 2131100495;
    public static final int online_config_dialog_line = 2131100496;
    public static final int online_config_dialog_message = 2131100497;
    public static final int online_config_dialog_title = 2131100498;
    public static final int online_config_f85959 = 2131100499;
    public static final int online_config_ffffff = 2131100500;
    public static final int online_config_main = 2131100501;
    public static final int online_config_progress_background = 2131100502;
    public static final int online_config_progress_current = 2131100503;
    public static final int orange = 2131100504;
    public static final int pay_bar_right_color = 2131100505;
    public static final int pm_web_title_black = 2131100515;
    public static final int poster_black = 2131100516;
    public static final int poster_white = 2131100517;
    public static final int primary_dark_material_dark = 2131100519;
    public static final int primary_dark_material_light = 2131100520;
    public static final int primary_material_dark = 2131100524;
    public static final int primary_material_light = 2131100525;
    public static final int primary_text_default_material_dark = 2131100526;
    public static final int primary_text_default_material_light = 2131100527;
    public static final int primary_text_disabled_material_dark = 2131100528;
    public static final int primary_text_disabled_material_light = 2131100529;
    /**
     * The qbank_a_ entries are contiguous from 2131100538 to 2131100540, and qbank_c_ begins at
     * 2131100541 right after them.
     */
    public static final int qbank_a_33000000 = 2131100538;
    public static final int qbank_a_99000000 = 2131100539;
    public static final int qbank_a_cc000000 = 2131100540;
    public static final int qbank_c_000000 = 2131100541;
    public static final int qbank_c_00c693 = 2131100542;
    public static final int qbank_c_0affda94 = 2131100543;
    public static final int qbank_c_1C0B43 = 2131100544;
    public static final int qbank_c_200D64 = 2131100545;
    public static final int qbank_c_20282f = 2131100546;
    public static final int qbank_c_260550 = 2131100547;
    public static final int qbank_c_282728 = 2131100548;
    public static final int qbank_c_2a2b2d = 2131100549;
    public static final int qbank_c_303133 = 2131100550;
    public static final int qbank_c_317eff = 2131100551;
    public static final int qbank_c_333333 = 2131100552;
    public static final int qbank_c_3B166C = 2131100553;
    public static final int qbank_c_3c464f = 2131100554;
    public static final int qbank_c_47c88a = 2131100555;
    /**
     * qbank_c_ values run to 2131100612 with holes. 2131100557 lies between qbank_c_624214 and
     * qbank_c_666666, and 2131100568 and 2131100570 sit around qbank_c_9ea4b2, so neighbouring
     * fields here are not always one apart.
     */
    public static final int qbank_c_624214 = 2131100556;
    public static final int qbank_c_666666 = 2131100558;
    public static final int qbank_c_687078 = 2131100559;
    public static final int qbank_c_6c6f76 = 2131100560;
    public static final int qbank_c_6c6f79 = 2131100561;
    public static final int qbank_c_7e8085 = 2131100562;
    public static final int qbank_c_909296 = 2131100563;
    public static final int qbank_c_909399 = 2131100564;
    public static final int qbank_c_98681E = 2131100565;
    public static final int qbank_c_989ca6 = 2131100566;
    public static final int qbank_c_999999 = 2131100567;
    public static final int qbank_c_9ea4b2 = 2131100569;
    public static final int qbank_c_D6AF6E = 2131100571;
    public static final int qbank_c_E1DEE7 = 2131100572;
    public static final int qbank_c_F3DAB0 = 2131100573;
    public static final int qbank_c_F9E3BE = 2131100574;
    public static final int qbank_c_FDF6EC = 2131100575;
    /**
     * Longer names that end like a shorter one are separate constants. qbank_c_FF666666 is
     * 2131100576 while qbank_c_666666 is 2131100558, and qbank_c_FFFDF6EC (2131100579) differs
     * from qbank_c_FDF6EC (2131100575).
     */
    public static final int qbank_c_FF666666 = 2131100576;
    public static final int qbank_c_FFC05D = 2131100577;
    public static final int qbank_c_FFF0C988 = 2131100578;
    public static final int qbank_c_FFFDF6EC = 2131100579;
    public static final int qbank_c_a3a3a3 = 2131100580;
    public static final int qbank_c_abadb2 = 2131100581;
    public static final int qbank_c_abafb6 = 2131100582;
    public static final int qbank_c_b5b5b5 = 2131100583;
    public static final int qbank_c_c1c3c9 = 2131100584;
    public static final int qbank_c_cccccc = 2131100585;
    public static final int qbank_c_cfcfcf = 2131100586;
    public static final int qbank_c_d0d0d0 = 2131100587;
    public static final int qbank_c_d4d4d4 = 2131100588;
    public static final int qbank_c_d5d5d5 = 2131100589;
    public static final int qbank_c_d6e5ff = 2131100590;
    public static final int qbank_c_dcdcdc = 2131100591;
    public static final int qbank_c_dfdfdf = 2131100592;
    public static final int qbank_c_dfe0e5 = 2131100593;
    public static final int qbank_c_e5f9f4 = 2131100594;
    public static final int qbank_c_eeeeee = 2131100595;
    public static final int qbank_c_efefef = 2131100596;
    public static final int qbank_c_f06770 = 2131100597;
    public static final int qbank_c_f2f3f5 = 2131100598;
    public static final int qbank_c_f2f4f7 = 2131100599;
    public static final int qbank_c_f3f3f3 = 2131100600;
    public static final int qbank_c_f5444b = 2131100601;
    public static final int qbank_c_f5f5f5 = 2131100602;
    public static final int qbank_c_f5f6f9 = 2131100603;
    public static final int qbank_c_f6f6f6 = 2131100604;
    public static final int qbank_c_fafbfc = 2131100605;
    public static final int qbank_c_fbfbfb = 2131100606;
    public static final int qbank_c_fccf00 = 2131100607;
    public static final int qbank_c_fee3e4 = 2131100608;
    public static final int qbank_c_feeeef = 2131100609;
    /**
     * qbank_c_ff333333 (2131100610) is distinct from qbank_c_333333 (2131100552) and from
     * cl_333333, so each spelling selects its own resource.
     */
    public static final int qbank_c_ff333333 = 2131100610;
    public static final int qbank_c_ffeaeaea = 2131100611;
    public static final int qbank_c_ffffff = 2131100612;
    /**
     * Each _night name is its own constant, numbered just above its plain name when one exists;
     * qbank_color_main is 2131100613 and qbank_color_main_night is 2131100614.
     * qbank_color_report_stop_night (2131100618) has no plain counterpart in this table, and
     * qbank_color_tint has two variants at 2131100625 and 2131100626. The table never chooses a
     * variant; callers name the one they want.
     */
    public static final int qbank_color_main = 2131100613;
    public static final int qbank_color_main_night = 2131100614;
    public static final int qbank_color_report_start = 2131100616;
    public static final int qbank_color_report_start_night = 2131100617;
    public static final int qbank_color_report_stop_night = 2131100618;
    public static final int qbank_color_text1 = 2131100619;
    public static final int qbank_color_text2 = 2131100620;
    public static final int qbank_color_text3 = 2131100621;
    public static final int qbank_color_text4 = 2131100622;
    public static final int qbank_color_text5 = 2131100623;
    public static final int qbank_color_tint = 2131100624;
    public static final int qbank_color_tint_night1 = 2131100625;
    public static final int qbank_color_tint_night2 = 2131100626;
    public static final int qbank_color_vice = 2131100627;
    public static final int qbank_color_voice_touch = 2131100628;
    public static final int qbank_color_voice_touch_night = 2131100629;
    /**
     * These suffixes are zero-padded, so text order equals numeric order and the eighteen values
     * are contiguous. qbank_daynight_report_n equals 2131100630 + (n - 1) for n from 1 to 18; for
     * example, report_10 is 2131100639. The nqbank groups above lack this padding and do not
     * follow the same pattern.
     */
    public static final int qbank_daynight_report_01 = 2131100630;
    public static final int qbank_daynight_report_02 = 2131100631;
    public static final int qbank_daynight_report_03 = 2131100632;
    public static final int qbank_daynight_report_04 = 2131100633;
    public static final int qbank_daynight_report_05 = 2131100634;
    public static final int qbank_daynight_report_06 = 2131100635;
    public static final int qbank_daynight_report_07 = 2131100636;
    public static final int qbank_daynight_report_08 = 2131100637;
    public static final int qbank_daynight_report_09 = 2131100638;
    public static final int qbank_daynight_report_10 = 2131100639;
    public static final int qbank_daynight_report_11 = 2131100640;
    public static final int qbank_daynight_report_12 = 2131100641;
    public static final int qbank_daynight_report_13 = 2131100642;
    public static final int qbank_daynight_report_14 = 2131100643;
    public static final int qbank_daynight_report_15 = 2131100644;
    public static final int qbank_daynight_report_16 = 2131100645;
    public static final int qbank_daynight_report_17 = 2131100646;
    public static final int qbank_daynight_report_18 = 2131100647;
    /**
     * Each _landscape name sits one above its plain name, for example qbank_vanswer_c_right at
     * 2131100656 and qbank_vanswer_c_right_landscape at 2131100657. The exception is
     * qbank_vanswer_c_title at 2131100666, whose _landscape form is 2131100669 because the
     * title_index pair sorts between them.
     */
    public static final int qbank_vanswer_c_analyze_subhead1 = 2131100648;
    public static final int qbank_vanswer_c_analyze_subhead1_landscape = 2131100649;
    public static final int qbank_vanswer_c_analyze_subhead2 = 2131100650;
    public static final int qbank_vanswer_c_analyze_subhead2_landscape = 2131100651;
    public static final int qbank_vanswer_c_analyze_text = 2131100652;
    public static final int qbank_vanswer_c_analyze_text_landscape = 2131100653;
    public static final int qbank_vanswer_c_line = 2131100654;
    public static final int qbank_vanswer_c_line_landscape = 2131100655;
    public static final int qbank_vanswer_c_right = 2131100656;
    public static final int qbank_vanswer_c_right_landscape = 2131100657;
    public static final int qbank_vanswer_c_select_text = 2131100658;
    public static final int qbank_vanswer_c_select_text_landscape = 2131100659;
    public static final int qbank_vanswer_c_selected_option_bg = 2131100660;
    public static final int qbank_vanswer_c_selected_option_bg_landscape = 2131100661;
    public static final int qbank_vanswer_c_selected_option_text = 2131100662;
    public static final int qbank_vanswer_c_selected_option_text_landscape = 2131100663;
    public static final int qbank_vanswer_c_selected_text = 2131100664;
    public static final int qbank_vanswer_c_selected_text_landscape = 2131100665;
    public static final int qbank_vanswer_c_title = 2131100666;
    public static final int qbank_vanswer_c_title_index = 2131100667;
    public static final int qbank_vanswer_c_title_index_landscape = 2131100668;
    public static final int qbank_vanswer_c_title_landscape = 2131100669;
    public static final int qbank_vanswer_c_wrong = 2131100670;
    public static final int qbank_vanswer_c_wrong_landscape = 2131100671;
    public static final int qbank_video_progress = 2131100672;
    public static final int rightbar = 2131100682;
    public static final int ripple_material_dark = 2131100683;
    public static final int ripple_material_light = 2131100684;
    public static final int scooter_alpha_100 = 2131100686;
    public static final int secondary_text_default_material_dark = 2131100692;
    public static final int secondary_text_default_material_light = 2131100693;
    public static final int secondary_text_disabled_material_dark = 2131100694;
    public static final int secondary_text_disabled_material_light = 2131100695;
    public static final int select_color = 2131100696;
    public static final int semitransparent = 2131100697;
    public static final int ssx_action_line = 2131100715;
    public static final int style_color = 2131100748;
    public static final int surface_gray_800 = 2131100750;
    public static final int switch_thumb_disabled_material_dark = 2131100761;
    public static final int switch_thumb_disabled_material_light = 2131100762;
    public static final int switch_thumb_material_dark = 2131100763;
    public static final int switch_thumb_material_light = 2131100764;
    public static final int switch_thumb_normal_material_dark = 2131100765;
    public static final int switch_thumb_normal_material_light = 2131100766;
    public static final int toasterro = 2131100773;
    public static final int tooltip_background_dark = 2131100774;
    public static final int tooltip_background_light = 2131100775;
    /**
     * transparent is listed ahead of translucent_background although its value, 2131100778, is one
     * higher. Values follow name order ('translucent' sorts before 'transparent'), not line order,
     * and each field has an explicit initializer, so reordering lines here changes no value.
     */
    public static final int transparent = 2131100778;
    public static final int translucent_background = 2131100777;
    public static final int tv_goon = 2131100779;
    public static final int tv_nogoon = 2131100780;
    /**
     * The video_ hex-looking names run in character-code order: digits first, then uppercase, then
     * lowercase. video_F5F6F9 (2131100792) and video_FFF5F6F9 (2131100793) are separate constants.
     */
    public static final int video_0CB079 = 2131100781;
    public static final int video_0D000000 = 2131100782;
    public static final int video_0F1112_80 = 2131100783;
    public static final int video_273041 = 2131100784;
    public static final int video_2a2b2d = 2131100785;
    public static final int video_444449 = 2131100786;
    public static final int video_55000000 = 2131100787;
    public static final int video_5e687a = 2131100788;
    public static final int video_7E8085 = 2131100789;
    public static final int video_9ea4b2 = 2131100790;
    public static final int video_CCFFFFFF = 2131100791;
    public static final int video_F5F6F9 = 2131100792;
    public static final int video_FFF5F6F9 = 2131100793;
    /**
     * video_bottom (2131100794) and video_bottom_pro (2131100795) are followed by video_dce0e8 at
     * 2131100797, leaving 2131100796 unused here.
     */
    public static final int video_bottom = 2131100794;
    public static final int video_bottom_pro = 2131100795;
    public static final int video_dce0e8 = 2131100797;
    public static final int video_download_bottom_background1 = 2131100798;
    public static final int video_downloading_stop_tv_color = 2131100799;
    public static final int video_dp_prgress_default = 2131100800;
    public static final int video_dp_table_progressd = 2131100801;
    public static final int video_f5f5f5 = 2131100802;
    public static final int video_gv_text = 2131100803;
    public static final int video_hascache_zhang_bg_color = 2131100804;
    public static final int video_list_title_background = 2131100805;
    public static final int video_list_title_color = 2131100806;
    public static final int video_mc_edit_enable_txt = 2131100808;
    public static final int video_mc_edit_noenable_txt = 2131100809;
    public static final int video_mc_fail_txt = 2131100810;
    /**
     * video_mc_prgress_default is listed before video_mc_pause_txt but holds 2131100812 against
     * 2131100811, the same line-order mismatch seen with transparent. Only the explicit values
     * matter.
     */
    public static final int video_mc_prgress_default = 2131100812;
    public static final int video_mc_pause_txt = 2131100811;
    public static final int video_mc_progress_downloading = 2131100813;
    public static final int video_mc_progress_pause = 2131100814;
    public static final int video_mc_size_txt = 2131100815;
    public static final int video_mc_space_txt = 2131100816;
    public static final int video_md_del = 2131100817;
    public static final int video_mdd_allstart = 2131100818;
    public static final int video_mdd_d_downing = 2131100819;
    public static final int video_mdd_d_fail = 2131100820;
    public static final int video_mdd_d_pause = 2131100821;
    public static final int video_player_black = 2131100823;
    public static final int video_pp_chaptername_txt = 2131100824;
    public static final int video_pp_lecturename_txt = 2131100825;
    public static final int video_pp_noplay_txt = 2131100826;
    public static final int video_pp_playstate_bg = 2131100827;
    public static final int video_pp_playstate_txt = 2131100828;
    public static final int video_pp_studystate_bg = 2131100829;
    public static final int video_pp_studystate_txt = 2131100830;
    public static final int video_pp_tablefinish_txt = 2131100831;
    /**
     * The four video_seekbar_ entries are contiguous, 2131100832 through 2131100835.
     */
    public static final int video_seekbar_default_track_color = 2131100832;
    public static final int video_seekbar_mark_color = 2131100833;
    public static final int video_seekbar_second_track_color = 2131100834;
    public static final int video_seekbar_thumb_color = 2131100835;
    public static final int video_state_dowing_bg = 2131100836;
    public static final int video_state_text_color = 2131100837;
    public static final int video_state_yilixian_bg = 2131100838;
    /**
     * videolist_ fields (2131100839 to 2131100843) form a separate prefix from video_list_title_
     * fields (2131100805 and 2131100806). The underscore changes both the sort position and the
     * value.
     */
    public static final int videolist_chapter_name_tv_color = 2131100839;
    public static final int videolist_section_info_tv_color = 2131100840;
    public static final int videolist_section_name_ing_tv_color = 2131100841;
    public static final int videolist_section_name_tv_color = 2131100842;
    public static final int videolist_section_shiting_tv_color = 2131100843;
    public static final int wheat = 2131100850;
    public static final int white = 2131100851;
    /**
     * The xn_ entries leave holes (2131100856, then 2131100858, 2131100861 and 2131100862), so
     * they cannot be reached from one another by offset.
     */
    public static final int xn_leave_head_bg = 2131100856;
    public static final int xn_leave_title_txt_color = 2131100858;
    public static final int xn_sdk_head_bg = 2131100861;
    public static final int xn_submit_text = 2131100862;
    /**
     * yellow, at 2131100863, is the largest value in the table. All values are positive ints below
     * Integer.MAX_VALUE.
     */
    public static final int yellow = 2131100863;

    /**
     * Private and empty, so no code outside this class can create an instance. Nothing inside
     * calls it either, so the fields are only ever reached statically.
     */
    private R$color() {
    }
}
