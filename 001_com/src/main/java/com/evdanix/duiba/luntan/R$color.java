/*
 * Gives each named color entry a fixed int id, held in public static final fields of a class that
 * can be neither instantiated nor subclassed. Most fields get their value in the declaration, so
 * they are compile-time constants that the compiler copies into every class that reads them.
 * Thirteen are blank finals that get their value only in the static initializer at the end of the
 * class, and they behave differently for callers. Every value has the upper half 0x7f06, and the
 * lower half rises down the list as the names rise in ASCII order, with jumps. No method reads or
 * combines these fields; the class holds data only.
 */
package com.evdanix.duiba.luntan;

/**
 * Final class with a private constructor, so it has no instances and no subclasses; callers use
 * its static fields directly. Each field is one int id, not a color value. Two fields never share
 * a value, so an id identifies exactly one name here.
 */
public final class R$color {

    /**
     * Blue holds the lowest value, 0x7f060000. The four capitalized names Blue, Green, Orange and
     * Yellow take 0x0000 to 0x0003, ahead of every lowercase name, because uppercase letters sort
     * before lowercase ones in ASCII. Java names are case-sensitive, so blue (0x7f060073) is a
     * separate field with its own id, and the same holds for green, orange and yellow. Swapping
     * Blue for blue still compiles but selects a different entry.
     */
    public static final int Blue = 0x7f060000;
    public static final int Green = 0x7f060001;
    public static final int Orange = 0x7f060002;
    public static final int Yellow = 0x7f060003;
    /**
     * The ascending run continues here. Within names that share a prefix, the order is plain
     * character order: dark before light because 'd' sorts before 'l', and shorter names before
     * longer names that extend them.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
    public static final int abc_btn_colored_text_material = 0x7f060007;
    public static final int abc_color_highlight_material = 0x7f060008;
    public static final int abc_decor_view_status_guard = 0x7f060009;
    public static final int abc_decor_view_status_guard_light = 0x7f06000a;
    public static final int abc_hint_foreground_material_dark = 0x7f06000b;
    public static final int abc_hint_foreground_material_light = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;
    public static final int abc_primary_text_material_dark = 0x7f06000f;
    public static final int abc_primary_text_material_light = 0x7f060010;
    public static final int abc_search_url_text = 0x7f060011;
    public static final int abc_search_url_text_normal = 0x7f060012;
    public static final int abc_search_url_text_pressed = 0x7f060013;
    public static final int abc_search_url_text_selected = 0x7f060014;
    public static final int abc_secondary_text_material_dark = 0x7f060015;
    public static final int abc_secondary_text_material_light = 0x7f060016;
    public static final int abc_tint_btn_checkable = 0x7f060017;
    public static final int abc_tint_default = 0x7f060018;
    public static final int abc_tint_edittext = 0x7f060019;
    public static final int abc_tint_seek_thumb = 0x7f06001a;
    public static final int abc_tint_spinner = 0x7f06001b;
    public static final int abc_tint_switch_track = 0x7f06001c;
    public static final int accent_material_dark = 0x7f06001d;
    public static final int accent_material_light = 0x7f06001e;
    /**
     * action_bar_bg holds 0x7f06001f and the next field holds 0x7f060024, so the numbering is not
     * contiguous. Code must not derive one field's id from a neighbour's id by adding or
     * subtracting an offset. Always name the field.
     */
    public static final int action_bar_bg = 0x7f06001f;
    public static final int ali_feedback_black = 0x7f060024;
    public static final int ali_feedback_color_white = 0x7f060025;
    public static final int ali_feedback_default_title_color = 0x7f060026;
    public static final int ali_feedback_grey_btn_default = 0x7f060027;
    public static final int ali_feedback_halftransparentwhite = 0x7f060028;
    public static final int ali_feedback_normal_title_bg = 0x7f060029;
    public static final int ali_feedback_red = 0x7f06002a;
    public static final int ali_feedback_white = 0x7f06002b;
    public static final int ali_feedback_wxtribe_title_color = 0x7f06002c;
    public static final int androidx_core_ripple_material_light = 0x7f06002d;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06002e;
    public static final int background_floating_material_dark = 0x7f060034;
    public static final int background_floating_material_light = 0x7f060035;
    public static final int background_material_dark = 0x7f060036;
    public static final int background_material_light = 0x7f060037;
    /**
     * bang_black (0x7f06003d) starts a run that, once the static initializer's values are counted,
     * fills 0x3d to 0x4b with no hole. Because names sort as strings, bang_color10 (0x3f) comes
     * right after bang_color1 (0x3e) and before bang_color2 (0x44). So the numeric suffix does not
     * predict the id order, and a loop over suffixes cannot compute these ids.
     */
    public static final int bang_black = 0x7f06003d;
    /**
     * Blank final: it has no initializer here and gets 0x7f06003e only in the static initializer.
     * It is therefore not a constant variable. It cannot be a switch case label or an annotation
     * element, and callers read it at run time instead of inlining it. Java requires exactly one
     * assignment on every path through the static initializer, so the compiler rejects deleting
     * that assignment or adding a second one.
     */
    public static final int bang_color1;
    /**
     * bang_color10 has its value in its declaration, so it is a compile-time constant. Classes
     * compiled against it hold 0x7f06003f in their own bytecode. If this value changes, callers
     * that are not recompiled keep the old number. A neighbouring blank final such as bang_color1
     * does not have this problem.
     */
    public static final int bang_color10 = 0x7f06003f;
    /**
     * Blank final. The static initializer assigns 0x7f060040, one above bang_color10.
     */
    public static final int bang_color11;
    /**
     * Blank final. The static initializer assigns 0x7f060041, which sits between bang_color11 and
     * bang_color13 (0x7f060042).
     */
    public static final int bang_color12;
    public static final int bang_color13 = 0x7f060042;
    public static final int bang_color14 = 0x7f060043;
    /**
     * bang_color2 through bang_color5 are blank finals. The static initializer assigns them
     * 0x7f060044 to 0x7f060047, after bang_color14 (0x7f060043) and before bang_color6
     * (0x7f060048).
     */
    public static final int bang_color2;
    public static final int bang_color3;
    public static final int bang_color4;
    public static final int bang_color5;
    public static final int bang_color6 = 0x7f060048;
    public static final int bang_color7 = 0x7f060049;
    /**
     * Blank final. The static initializer assigns 0x7f06004a, between bang_color7 (0x49) and
     * bang_color9 (0x4b). Of the bang_color fields, those without an initializer cannot be used
     * where a constant expression is required.
     */
    public static final int bang_color8;
    public static final int bang_color9 = 0x7f06004b;
    /**
     * The numbering jumps here from 0x4b to 0x4e, and again to 0x53 on the next line. Treat each
     * value as opaque.
     */
    public static final int bang_color_pic_loading_bg = 0x7f06004e;
    public static final int bang_learn_jf_defference = 0x7f060053;
    /**
     * Blank final. The static initializer assigns 0x7f06005e, one below bang_sendtopicbg
     * (0x7f06005f). Reading this field from another class runs this class's static initializer
     * first if it has not run yet.
     */
    public static final int bang_sendtopicaudio;
    public static final int bang_sendtopicbg = 0x7f06005f;
    public static final int bang_toolbar_title_color1 = 0x7f060060;
    public static final int bang_toolbar_title_color2 = 0x7f060061;
    public static final int bang_white = 0x7f060063;
    public static final int bang_window_bg = 0x7f060064;
    public static final int big_image_join = 0x7f060069;
    /**
     * black (0x6a) is a different id from bang_black (0x3d), ssx_black, poster_black, nps_black
     * and video_player_black. Each is its own entry. Replacing one with another compiles and
     * silently picks a different resource.
     */
    public static final int black = 0x7f06006a;
    public static final int black_de = 0x7f06006b;
    public static final int black_half_48 = 0x7f06006c;
    public static final int black_half_50 = 0x7f06006d;
    public static final int black_half_60 = 0x7f06006e;
    public static final int black_half_80 = 0x7f06006f;
    public static final int blank = 0x7f060072;
    /**
     * blue (0x7f060073) is a different field and id from Blue (0x7f060000), because Java names are
     * case-sensitive.
     */
    public static final int blue = 0x7f060073;
    public static final int bottom_container_bg = 0x7f060074;
    public static final int bright_foreground_disabled_material_dark = 0x7f060075;
    public static final int bright_foreground_disabled_material_light = 0x7f060076;
    public static final int bright_foreground_inverse_material_dark = 0x7f060077;
    public static final int bright_foreground_inverse_material_light = 0x7f060078;
    public static final int bright_foreground_material_dark = 0x7f060079;
    public static final int bright_foreground_material_light = 0x7f06007a;
    public static final int button_material_dark = 0x7f06007b;
    public static final int button_material_light = 0x7f06007c;
    public static final int cache_bottom_check_tv_color = 0x7f06007d;
    public static final int cache_check_tv_color = 0x7f06007e;
    public static final int cache_check_tv_press_color = 0x7f06007f;
    public static final int cache_del_tv_color = 0x7f060080;
    public static final int cache_storage_line = 0x7f060081;
    public static final int calc_grey_100 = 0x7f060082;
    public static final int calc_grey_500 = 0x7f060083;
    public static final int calc_group1 = 0x7f060084;
    public static final int cardBodyColor = 0x7f060085;
    public static final int cardBodyColor_gray = 0x7f060086;
    public static final int cardShadowColor_1 = 0x7f060087;
    public static final int cardShadowColor_2 = 0x7f060088;
    public static final int cardShadowColor_3 = 0x7f060089;
    public static final int cardShadowColor_4 = 0x7f06008a;
    public static final int cardShadowColor_5 = 0x7f06008b;
    public static final int cardShadowColor_6 = 0x7f06008c;
    public static final int cardShadowColor_7 = 0x7f06008d;
    public static final int cardShadowColor_8 = 0x7f06008e;
    public static final int card_background = 0x7f06008f;
    public static final int card_shadow = 0x7f060090;
    public static final int cardview_dark_background = 0x7f060091;
    public static final int cardview_light_background = 0x7f060092;
    public static final int cardview_shadow_end_color = 0x7f060093;
    public static final int cardview_shadow_start_color = 0x7f060094;
    /**
     * cl40_333333 (0x96) sorts before the cl_ names because '4' (0x34) is below '_' (0x5f) in
     * ASCII.
     */
    public static final int cl40_333333 = 0x7f060096;
    /**
     * The value is an id, not the color its name spells. cl_000000 holds 0x7f06009a. An int that
     * is passed straight to an API that expects a packed color would use these id bits as the
     * color. The id must go through the platform's resource lookup first. cl_00000000 on the next
     * line is a separate entry, 0x7f06009b.
     */
    public static final int cl_000000 = 0x7f06009a;
    public static final int cl_00000000 = 0x7f06009b;
    /**
     * cl_00C693 (0x9e) and cl_00c693 (0xa0) are distinct fields with distinct ids. cl_00b5ff
     * (0x9f) falls between them because ASCII orders 'C' (0x43) before 'b' (0x62) and 'b' before
     * 'c' (0x63). A change of letter case in a reference therefore switches the entry without any
     * compile error.
     */
    public static final int cl_00C693 = 0x7f06009e;
    public static final int cl_00b5ff = 0x7f06009f;
    public static final int cl_00c693 = 0x7f0600a0;
    public static final int cl_00cA90 = 0x7f0600a1;
    public static final int cl_00f0ab = 0x7f0600a2;
    public static final int cl_05E6AC = 0x7f0600a3;
    public static final int cl_06ce7b = 0x7f0600a4;
    public static final int cl_13110f = 0x7f0600a6;
    public static final int cl_165f71 = 0x7f0600a7;
    public static final int cl_19ae66 = 0x7f0600a8;
    public static final int cl_1aae66 = 0x7f0600aa;
    public static final int cl_1e1e1e = 0x7f0600ab;
    public static final int cl_2C3F98 = 0x7f0600b0;
    public static final int cl_2D3233 = 0x7f0600b1;
    public static final int cl_2F3044 = 0x7f0600b2;
    public static final int cl_2d2d2d = 0x7f0600b3;
    public static final int cl_303132 = 0x7f0600b5;
    public static final int cl_303133 = 0x7f0600b6;
    public static final int cl_323334 = 0x7f0600b8;
    public static final int cl_333333 = 0x7f0600b9;
    public static final int cl_33_25 = 0x7f0600bb;
    public static final int cl_33_50 = 0x7f0600bc;
    public static final int cl_33ffffff = 0x7f0600bd;
    public static final int cl_36e090 = 0x7f0600be;
    public static final int cl_38cdfe = 0x7f0600bf;
    public static final int cl_3ACFA3 = 0x7f0600c0;
    public static final int cl_414243 = 0x7f0600c1;
    public static final int cl_423fe6 = 0x7f0600c2;
    public static final int cl_424242 = 0x7f0600c3;
    public static final int cl_47c88a = 0x7f0600c7;
    public static final int cl_47ffffff = 0x7f0600c8;
    /**
     * cl_4c000000 (0xc9) and duia_share_4c000000 (0x1d6) have the same suffix but are separate
     * entries with separate ids.
     */
    public static final int cl_4c000000 = 0x7f0600c9;
    public static final int cl_555555 = 0x7f0600cc;
    public static final int cl_59000000 = 0x7f0600cd;
    public static final int cl_5cdfa2 = 0x7f0600d1;
    public static final int cl_656667 = 0x7f0600d5;
    public static final int cl_666666 = 0x7f0600d6;
    public static final int cl_66DDBE = 0x7f0600d7;
    public static final int cl_6cd3a1 = 0x7f0600dc;
    public static final int cl_80dcdcdc = 0x7f0600e4;
    public static final int cl_888A8B = 0x7f0600e7;
    public static final int cl_8e8e8e = 0x7f0600e9;
    public static final int cl_8e949c = 0x7f0600ea;
    public static final int cl_999999 = 0x7f0600f3;
    public static final int cl_9E9168 = 0x7f0600f4;
    public static final int cl_9a9a9a = 0x7f0600f5;
    public static final int cl_DFE0E1 = 0x7f0600fc;
    /**
     * cl_E6E6E6 (0xff) and cl_e6e6e6 (0x13d) differ only in case, and each holds its own id.
     */
    public static final int cl_E6E6E6 = 0x7f0600ff;
    public static final int cl_ECF9F3 = 0x7f060100;
    /**
     * cl_EEEEEE (0x101) and cl_eeeeee (0x14c) are separate entries, as are cl_FF8B1A (0x107) and
     * cl_ff8b1a (0x172), and cl_FFF2C8 (0x108) and cl_fff2c8 (0x175).
     */
    public static final int cl_EEEEEE = 0x7f060101;
    public static final int cl_F3F3F5 = 0x7f060103;
    public static final int cl_FF8B1A = 0x7f060107;
    public static final int cl_FFF2C8 = 0x7f060108;
    public static final int cl_FFF3E8 = 0x7f060109;
    /**
     * cl_RegisterDialogBg (0x10d) sits after the uppercase-hex names and before cl_a8a8a8 (0x110)
     * because 'R' sorts after 'F' and before 'a'.
     */
    public static final int cl_RegisterDialogBg = 0x7f06010d;
    public static final int cl_a8a8a8 = 0x7f060110;
    public static final int cl_b2b2b2 = 0x7f060118;
    public static final int cl_b3b3b3 = 0x7f06011a;
    public static final int cl_b5e9d0 = 0x7f06011c;
    public static final int cl_b8b8b8 = 0x7f06011d;
    public static final int cl_babbbc = 0x7f06011e;
    public static final int cl_bd000000 = 0x7f06011f;
    public static final int cl_bdbdbd = 0x7f060120;
    public static final int cl_c4c4c4 = 0x7f060121;
    public static final int cl_c6a12a = 0x7f060122;
    public static final int cl_c7c7c7 = 0x7f060123;
    public static final int cl_cb982a = 0x7f060124;
    public static final int cl_cc000000 = 0x7f060125;
    public static final int cl_ccE0E0E0 = 0x7f060126;
    public static final int cl_cccccc = 0x7f060127;
    public static final int cl_cdcdcd = 0x7f060128;
    public static final int cl_d0d0d0 = 0x7f06012a;
    public static final int cl_d7d7d7 = 0x7f06012f;
    public static final int cl_dcdcdc = 0x7f060133;
    public static final int cl_dialog_hao_ping_to_encurage = 0x7f060135;
    public static final int cl_e1e1e1 = 0x7f060138;
    public static final int cl_e2e2e2 = 0x7f060139;
    public static final int cl_e3e3e3 = 0x7f06013b;
    public static final int cl_e4e4e4 = 0x7f06013c;
    public static final int cl_e6e6e6 = 0x7f06013d;
    public static final int cl_e6f1f3 = 0x7f06013e;
    public static final int cl_e6ffffff = 0x7f06013f;
    public static final int cl_e8e8e8 = 0x7f060141;
    public static final int cl_eaeaea = 0x7f060143;
    public static final int cl_ededed = 0x7f060147;
    public static final int cl_edfaf3 = 0x7f06014a;
    public static final int cl_eeeeee = 0x7f06014c;
    public static final int cl_eefaf4 = 0x7f06014d;
    public static final int cl_f0f0f0 = 0x7f060150;
    public static final int cl_f1E2B7 = 0x7f060151;
    public static final int cl_f2EDD7 = 0x7f060155;
    public static final int cl_f2fff9 = 0x7f060157;
    public static final int cl_f3ecd4 = 0x7f060159;
    public static final int cl_f4f4f4 = 0x7f06015c;
    public static final int cl_f6f6f6 = 0x7f06015f;
    public static final int cl_f8f8f8 = 0x7f060162;
    public static final int cl_f9f9f9 = 0x7f060164;
    public static final int cl_faf3e0 = 0x7f060165;
    public static final int cl_ff0000 = 0x7f06016b;
    public static final int cl_ff6c6c = 0x7f060170;
    public static final int cl_ff8b1a = 0x7f060172;
    public static final int cl_fff2c8 = 0x7f060175;
    public static final int cl_fff3e9 = 0x7f060176;
    public static final int cl_ffffff = 0x7f060179;
    public static final int cl_notice_sure = 0x7f060180;
    public static final int cl_onekey_basePrivacy = 0x7f060181;
    public static final int cl_onekey_login_press = 0x7f060182;
    public static final int cl_onekey_logintextcolor = 0x7f060183;
    public static final int cl_onekey_sjj_basePrivacy = 0x7f060184;
    public static final int cl_onekey_sjj_logintextcolor = 0x7f060185;
    public static final int cl_onekey_sjj_logintextcolor_press = 0x7f060186;
    public static final int cl_onekey_sjj_otherlogin = 0x7f060187;
    public static final int cl_onekey_sjj_privatextcolor = 0x7f060188;
    public static final int cl_privacy_agree = 0x7f06018f;
    public static final int cl_privacy_unagree = 0x7f060190;
    /**
     * color18, color3nps and color6nps (0x197 to 0x199) come before colorAccent (0x19a) because
     * digits sort below uppercase letters.
     */
    public static final int color18 = 0x7f060197;
    public static final int color3nps = 0x7f060198;
    public static final int color6nps = 0x7f060199;
    public static final int colorAccent = 0x7f06019a;
    public static final int colorBackgroudDark = 0x7f06019b;
    /**
     * colorPrimary (0x19c) and color_primary (0x1a3) are separate fields with separate ids. So are
     * colorPrimaryDark (0x19d) and color_primary_dark (0x1a4). The underscore forms come later
     * because '_' sorts after every uppercase letter.
     */
    public static final int colorPrimary = 0x7f06019c;
    public static final int colorPrimaryDark = 0x7f06019d;
    public static final int color_primary = 0x7f0601a3;
    public static final int color_primary_dark = 0x7f0601a4;
    public static final int colossus_dark = 0x7f0601a5;
    public static final int cs_menu_split_line = 0x7f0601a7;
    public static final int cs_menu_split_space = 0x7f0601a8;
    public static final int dack_gray = 0x7f0601ab;
    public static final int danmu_bg = 0x7f0601ac;
    public static final int danmu_bg_send = 0x7f0601ad;
    public static final int danmu_bg_stroke = 0x7f0601ae;
    public static final int dark_gray1A = 0x7f0601af;
    public static final int dark_gray80 = 0x7f0601b0;
    public static final int darkgrey = 0x7f0601b1;
    public static final int design_bottom_navigation_shadow_color = 0x7f0601b2;
    public static final int design_default_color_primary = 0x7f0601b3;
    public static final int design_default_color_primary_dark = 0x7f0601b4;
    public static final int design_error = 0x7f0601b5;
    public static final int design_fab_shadow_end_color = 0x7f0601b6;
    public static final int design_fab_shadow_mid_color = 0x7f0601b7;
    public static final int design_fab_shadow_start_color = 0x7f0601b8;
    public static final int design_fab_stroke_end_inner_color = 0x7f0601b9;
    public static final int design_fab_stroke_end_outer_color = 0x7f0601ba;
    public static final int design_fab_stroke_top_inner_color = 0x7f0601bb;
    public static final int design_fab_stroke_top_outer_color = 0x7f0601bc;
    public static final int design_snackbar_background_color = 0x7f0601bd;
    public static final int design_tint_password_toggle = 0x7f0601be;
    public static final int dialogutil_bg_white = 0x7f0601bf;
    public static final int dialogutil_btn_alert = 0x7f0601c0;
    public static final int dialogutil_ios_btn_normal = 0x7f0601c1;
    public static final int dialogutil_ios_btn_pressed = 0x7f0601c2;
    public static final int dialogutil_ios_btntext_blue = 0x7f0601c3;
    public static final int dialogutil_line_dd = 0x7f0601c4;
    public static final int dialogutil_text_black = 0x7f0601c5;
    public static final int dialogutil_text_black_light = 0x7f0601c6;
    public static final int dialogutil_text_black_lighter = 0x7f0601c7;
    public static final int dialogutil_text_gray = 0x7f0601c8;
    public static final int dialogutil_text_gray_light = 0x7f0601c9;
    public static final int dialogutil_text_input_44 = 0x7f0601ca;
    public static final int dialogutil_text_item_33 = 0x7f0601cb;
    public static final int dialogutil_text_msg_33 = 0x7f0601cc;
    public static final int dialogutil_text_title_11 = 0x7f0601cd;
    public static final int dim_foreground_disabled_material_dark = 0x7f0601ce;
    public static final int dim_foreground_disabled_material_light = 0x7f0601cf;
    public static final int dim_foreground_material_dark = 0x7f0601d0;
    public static final int dim_foreground_material_light = 0x7f0601d1;
    public static final int dove_gray = 0x7f0601d2;
    public static final int download_video_ing_numtv_color = 0x7f0601d3;
    public static final int download_video_ing_smalltitle_tv_color = 0x7f0601d4;
    public static final int downpop_bg = 0x7f0601d5;
    public static final int duia_share_4c000000 = 0x7f0601d6;
    public static final int duia_share_cl_333333 = 0x7f0601d7;
    public static final int duia_share_cl_59000000 = 0x7f0601d8;
    public static final int duia_share_cl_b8b8b8 = 0x7f0601d9;
    public static final int duia_share_color10 = 0x7f0601da;
    public static final int duia_share_color2 = 0x7f0601db;
    public static final int duia_share_color38 = 0x7f0601dc;
    public static final int duia_share_color42 = 0x7f0601dd;
    public static final int duia_share_translucent_background = 0x7f0601de;
    public static final int duia_share_transparent = 0x7f0601df;
    public static final int error_color_material_dark = 0x7f0601e3;
    public static final int error_color_material_light = 0x7f0601e4;
    public static final int everydaylist_item_downnumb = 0x7f0601e5;
    public static final int everydaylist_item_title_bg = 0x7f0601e6;
    public static final int exo_black_opacity_60 = 0x7f0601e7;
    public static final int exo_black_opacity_70 = 0x7f0601e8;
    public static final int exo_bottom_bar_background = 0x7f0601e9;
    public static final int exo_edit_mode_background_color = 0x7f0601ea;
    public static final int exo_error_message_background_color = 0x7f0601eb;
    public static final int exo_styled_error_message_background = 0x7f0601ec;
    public static final int exo_white = 0x7f0601ed;
    public static final int exo_white_opacity_70 = 0x7f0601ee;
    public static final int explain_text = 0x7f0601ef;
    public static final int foreground_material_dark = 0x7f0601f1;
    public static final int foreground_material_light = 0x7f0601f2;
    public static final int gray = 0x7f0601f5;
    public static final int gray_line = 0x7f0601f6;
    public static final int gray_list_item = 0x7f0601f7;
    public static final int gray_ll = 0x7f0601f8;
    public static final int green = 0x7f0601f9;
    public static final int grey = 0x7f0601fa;
    /**
     * The numbering jumps from grey (0x1fa) to 0x257, a step of 0x5d, so adjacent declarations can
     * be far apart numerically.
     */
    public static final int highlighted_text_material_dark = 0x7f060257;
    public static final int highlighted_text_material_light = 0x7f060258;
    /**
     * home_bg (0x259) comes before homebg (0x25b) because '_' (0x5f) sorts below 'b' (0x62). They
     * are two entries, not spellings of one.
     */
    public static final int home_bg = 0x7f060259;
    public static final int homebg = 0x7f06025b;
    public static final int horses_neck = 0x7f06025c;
    public static final int intg_center_bg = 0x7f06025d;
    public static final int kjb_lib_blue2 = 0x7f06025e;
    public static final int kumera = 0x7f06025f;
    public static final int kumera_alpha_100 = 0x7f060260;
    public static final int lightgrey = 0x7f060261;
    public static final int lightransparent = 0x7f060262;
    public static final int lite_blue = 0x7f060264;
    public static final int livenessExitLeftPromptColor = 0x7f060265;
    public static final int livenessExitRightPromptColor = 0x7f060266;
    public static final int livenessHomeActionHatColor = 0x7f060267;
    public static final int livenessHomeActionRemindTextColor = 0x7f060268;
    public static final int livenessHomeActionTimeTextColor = 0x7f060269;
    public static final int livenessHomeAgreementpageBottomButtonAfterClickColor = 0x7f06026a;
    public static final int livenessHomeAgreementpageBottomButtonBeforeClickColor = 0x7f06026b;
    public static final int livenessHomeBackgroundColor1 = 0x7f06026c;
    public static final int livenessHomeBackgroundColor2 = 0x7f06026d;
    public static final int livenessHomeBeforeLookMirrorRemindTextColor = 0x7f06026e;
    public static final int livenessHomeContourLineColor = 0x7f06026f;
    public static final int livenessHomeDeviceVerticalRemindColor = 0x7f060270;
    public static final int livenessHomeFailContourLineColor = 0x7f060271;
    public static final int livenessHomeFailedRemindTextColor = 0x7f060272;
    public static final int livenessHomeFlashContourLineColor = 0x7f060273;
    public static final int livenessHomeFlashProcessBarColor = 0x7f060274;
    public static final int livenessHomeFlashRemindTextColor = 0x7f060275;
    public static final int livenessHomeLoadingLineColor = 0x7f060276;
    public static final int livenessHomeLoadingTextColor = 0x7f060277;
    public static final int livenessHomeNormalContourLineColor = 0x7f060278;
    public static final int livenessHomeNormalRemindTextColor = 0x7f060279;
    public static final int livenessHomeProcessBarColor = 0x7f06027a;
    public static final int lt_bang_color12 = 0x7f060280;
    public static final int lt_bang_mine_line_color = 0x7f060281;
    public static final int lt_bang_mine_rl_layout_color = 0x7f060282;
    public static final int lt_bang_mine_text_color2 = 0x7f060283;
    public static final int lt_bang_mine_text_color3 = 0x7f060284;
    public static final int lt_black_status_bar = 0x7f060285;
    public static final int lt_color1 = 0x7f060286;
    /**
     * Blank final. The static initializer assigns 0x7f060287, between lt_color1 (0x286) and
     * lt_delete_bt_color (0x288).
     */
    public static final int lt_color_huodong_already_join;
    public static final int lt_delete_bt_color = 0x7f060288;
    public static final int lt_dian_tai_activity_lesson_num = 0x7f060289;
    public static final int lt_kjb_voiceplay_backgroud = 0x7f06028a;
    public static final int lt_kjb_voiceplay_backgroud_big = 0x7f06028b;
    public static final int lt_kjb_voiceplay_played_text = 0x7f06028c;
    public static final int lt_kjb_voiceplay_seekbar_bg = 0x7f06028d;
    public static final int lt_kjb_voiceplay_seekbar_progress = 0x7f06028e;
    public static final int lt_kjb_voiceplay_share_bg = 0x7f06028f;
    public static final int lt_reply_activity_bg = 0x7f060290;
    public static final int martini_alpha_100 = 0x7f06029b;
    public static final int material_blue_grey_800 = 0x7f06029c;
    public static final int material_blue_grey_900 = 0x7f06029d;
    public static final int material_blue_grey_950 = 0x7f06029e;
    public static final int material_deep_teal_200 = 0x7f06029f;
    public static final int material_deep_teal_500 = 0x7f0602a0;
    public static final int material_grey_100 = 0x7f0602a1;
    public static final int material_grey_300 = 0x7f0602a2;
    public static final int material_grey_50 = 0x7f0602a3;
    public static final int material_grey_600 = 0x7f0602a4;
    public static final int material_grey_800 = 0x7f0602a5;
    public static final int material_grey_850 = 0x7f0602a6;
    public static final int material_grey_900 = 0x7f0602a7;
    public static final int md_btn_selected = 0x7f0602a8;
    public static final int md_btn_selected_dark = 0x7f0602a9;
    public static final int md_divider_black = 0x7f0602aa;
    public static final int md_divider_white = 0x7f0602ab;
    public static final int md_edittext_error = 0x7f0602ac;
    public static final int md_material_blue_600 = 0x7f0602ad;
    public static final int md_material_blue_800 = 0x7f0602ae;
    public static final int mine_shaft = 0x7f0602af;
    public static final int mm_actbtn_text = 0x7f0602b0;
    public static final int mm_btn_text = 0x7f0602b1;
    public static final int mm_choice_text_color = 0x7f0602b2;
    public static final int mm_hyper_text = 0x7f0602b3;
    public static final int mm_list_textcolor_one = 0x7f0602b4;
    public static final int mm_list_textcolor_time = 0x7f0602b5;
    public static final int mm_list_textcolor_two = 0x7f0602b6;
    public static final int mm_pref_summary = 0x7f0602b7;
    public static final int mm_pref_title = 0x7f0602b8;
    public static final int mm_style_one_btn_text = 0x7f0602b9;
    public static final int mm_style_two_btn_text = 0x7f0602ba;
    public static final int mm_title_btn_text = 0x7f0602bb;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0602bc;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0602bd;
    public static final int mtrl_btn_bg_color_disabled = 0x7f0602be;
    public static final int mtrl_btn_bg_color_selector = 0x7f0602bf;
    public static final int mtrl_btn_ripple_color = 0x7f0602c0;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0602c1;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0602c2;
    public static final int mtrl_btn_text_color_disabled = 0x7f0602c3;
    public static final int mtrl_btn_text_color_selector = 0x7f0602c4;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0602c5;
    public static final int mtrl_chip_background_color = 0x7f0602c6;
    public static final int mtrl_chip_close_icon_tint = 0x7f0602c7;
    public static final int mtrl_chip_ripple_color = 0x7f0602c8;
    public static final int mtrl_chip_text_color = 0x7f0602c9;
    public static final int mtrl_fab_ripple_color = 0x7f0602ca;
    public static final int mtrl_scrim_color = 0x7f0602cb;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0602cc;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0602cd;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0602ce;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0602cf;
    public static final int mtrl_tabs_ripple_color = 0x7f0602d0;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0602d1;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0602d2;
    public static final int mtrl_textinput_disabled_color = 0x7f0602d3;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0602d4;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0602d5;
    public static final int navpage = 0x7f0602d7;
    public static final int newbang_choice_time_bac = 0x7f0602de;
    public static final int newbang_choice_vote_bac = 0x7f0602df;
    /**
     * Blank final. The static initializer assigns 0x7f0602e0, one above newbang_choice_vote_bac
     * (0x2df).
     */
    public static final int newbang_choice_vote_percent_text;
    /**
     * newbang_color333 and newbang_color99999 are blank finals. The static initializer assigns
     * them 0x7f0602e2 and 0x7f0602e3. The value 0x2e1 between them and 0x2e0 is not held by any
     * field here.
     */
    public static final int newbang_color333;
    public static final int newbang_color99999;
    /**
     * The numbering jumps from 0x2e3 to 0x309 at this line.
     */
    public static final int notification_action_color_filter = 0x7f060309;
    public static final int notification_icon_bg_color = 0x7f06030a;
    public static final int notification_material_background_media_default_color = 0x7f06030b;
    public static final int nps_activity_give_a_mark_submit = 0x7f06030c;
    public static final int nps_activity_title = 0x7f06030d;
    public static final int nps_activity_title_bar_bg = 0x7f06030e;
    public static final int nps_black = 0x7f06030f;
    public static final int nps_mark_score_sub = 0x7f060310;
    public static final int nps_share_dialog_border_color = 0x7f060311;
    public static final int nps_share_dialog_tv = 0x7f060312;
    /**
     * The 41 nqbank_daynight_group names fill 0x313 to 0x33b with no hole (0x33b - 0x313 + 1 =
     * 41), but in string order. group1 is 0x313, group10 through group19 are 0x314 to 0x31d, and
     * then group2 is 0x31e. A suffix n therefore does not map to a fixed offset.
     */
    public static final int nqbank_daynight_group1 = 0x7f060313;
    public static final int nqbank_daynight_group10 = 0x7f060314;
    public static final int nqbank_daynight_group11 = 0x7f060315;
    public static final int nqbank_daynight_group12 = 0x7f060316;
    public static final int nqbank_daynight_group13 = 0x7f060317;
    public static final int nqbank_daynight_group14 = 0x7f060318;
    public static final int nqbank_daynight_group15 = 0x7f060319;
    public static final int nqbank_daynight_group16 = 0x7f06031a;
    public static final int nqbank_daynight_group17 = 0x7f06031b;
    public static final int nqbank_daynight_group18 = 0x7f06031c;
    public static final int nqbank_daynight_group19 = 0x7f06031d;
    /**
     * group2 holds 0x31e, right after group19 (0x31d). By the same rule, group3 is 0x329 after
     * group29, and group5 is 0x337 after group41.
     */
    public static final int nqbank_daynight_group2 = 0x7f06031e;
    public static final int nqbank_daynight_group20 = 0x7f06031f;
    public static final int nqbank_daynight_group21 = 0x7f060320;
    public static final int nqbank_daynight_group22 = 0x7f060321;
    public static final int nqbank_daynight_group23 = 0x7f060322;
    public static final int nqbank_daynight_group24 = 0x7f060323;
    public static final int nqbank_daynight_group25 = 0x7f060324;
    public static final int nqbank_daynight_group26 = 0x7f060325;
    public static final int nqbank_daynight_group27 = 0x7f060326;
    public static final int nqbank_daynight_group28 = 0x7f060327;
    public static final int nqbank_daynight_group29 = 0x7f060328;
    public static final int nqbank_daynight_group3 = 0x7f060329;
    public static final int nqbank_daynight_group30 = 0x7f06032a;
    public static final int nqbank_daynight_group31 = 0x7f06032b;
    public static final int nqbank_daynight_group32 = 0x7f06032c;
    public static final int nqbank_daynight_group33 = 0x7f06032d;
    public static final int nqbank_daynight_group34 = 0x7f06032e;
    public static final int nqbank_daynight_group35 = 0x7f06032f;
    public static final int nqbank_daynight_group36 = 0x7f060330;
    public static final int nqbank_daynight_group37 = 0x7f060331;
    public static final int nqbank_daynight_group38 = 0x7f060332;
    public static final int nqbank_daynight_group39 = 0x7f060333;
    public static final int nqbank_daynight_group4 = 0x7f060334;
    public static final int nqbank_daynight_group40 = 0x7f060335;
    public static final int nqbank_daynight_group41 = 0x7f060336;
    public static final int nqbank_daynight_group5 = 0x7f060337;
    public static final int nqbank_daynight_group6 = 0x7f060338;
    public static final int nqbank_daynight_group7 = 0x7f060339;
    public static final int nqbank_daynight_group8 = 0x7f06033a;
    public static final int nqbank_daynight_group9 = 0x7f06033b;
    public static final int nqbank_navigat_progress = 0x7f06033c;
    public static final int nqbank_video_progress = 0x7f06033d;
    public static final int offline_indicator_cl = 0x7f06033e;
    public static final int offline_pause_cl = 0x7f06033f;
    public static final int offline_topic_cl = 0x7f060340;
    public static final int ol_color_1 = 0x7f060341;
    public static final int ol_color_2 = 0x7f060342;
    public static final int ol_main_color = 0x7f060343;
    public static final int ol_text_1 = 0x7f060344;
    public static final int ol_text_2 = 0x7f060345;
    public static final int ol_text_3 = 0x7f060346;
    public static final int ol_text_4 = 0x7f060347;
    public static final int ol_text_5 = 0x7f060348;
    public static final int ol_window_background = 0x7f060349;
    public static final int old_lace = 0x7f06034a;
    public static final int online_config_303133 = 0x7f06034b;
    public static final int online_config_333333 = 0x7f06034c;
    public static final int online_config_666666 = 0x7f06034d;
    public static final int online_config_dcdcdc = 0x7f06034e;
    public static final int online_config_dialog_btn_update = 0x7f06034f;
    public static final int online_config_dialog_line = 0x7f060350;
    public static final int online_config_dialog_message = 0x7f060351;
    public static final int online_config_dialog_title = 0x7f060352;
    public static final int online_config_f85959 = 0x7f060353;
    public static final int online_config_ffffff = 0x7f060354;
    public static final int online_config_main = 0x7f060355;
    public static final int online_config_progress_background = 0x7f060356;
    public static final int online_config_progress_current = 0x7f060357;
    public static final int orange = 0x7f060358;
    public static final int pay_bar_right_color = 0x7f060359;
    public static final int pickerview_bgColor_default = 0x7f06035a;
    public static final int pickerview_bgColor_overlay = 0x7f06035b;
    public static final int pickerview_bg_topbar = 0x7f06035c;
    public static final int pickerview_timebtn_nor = 0x7f06035d;
    public static final int pickerview_timebtn_pre = 0x7f06035e;
    public static final int pickerview_topbar_title = 0x7f06035f;
    public static final int pickerview_wheelview_textcolor_center = 0x7f060360;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f060361;
    public static final int pickerview_wheelview_textcolor_out = 0x7f060362;
    public static final int pm_web_title_black = 0x7f060363;
    public static final int poster_black = 0x7f060364;
    public static final int poster_white = 0x7f060365;
    public static final int primary_dark_material_dark = 0x7f060367;
    public static final int primary_dark_material_light = 0x7f060368;
    public static final int primary_material_dark = 0x7f06036c;
    public static final int primary_material_light = 0x7f06036d;
    public static final int primary_text_default_material_dark = 0x7f06036e;
    public static final int primary_text_default_material_light = 0x7f06036f;
    public static final int primary_text_disabled_material_dark = 0x7f060370;
    public static final int primary_text_disabled_material_light = 0x7f060371;
    public static final int purple_200 = 0x7f060377;
    public static final int purple_500 = 0x7f060378;
    public static final int purple_700 = 0x7f060379;
    public static final int qbank_a_33000000 = 0x7f06037a;
    public static final int qbank_a_99000000 = 0x7f06037b;
    public static final int qbank_a_cc000000 = 0x7f06037c;
    public static final int qbank_c_000000 = 0x7f06037d;
    public static final int qbank_c_00c693 = 0x7f06037e;
    public static final int qbank_c_0affda94 = 0x7f06037f;
    public static final int qbank_c_1C0B43 = 0x7f060380;
    public static final int qbank_c_200D64 = 0x7f060381;
    public static final int qbank_c_20282f = 0x7f060382;
    public static final int qbank_c_260550 = 0x7f060383;
    public static final int qbank_c_282728 = 0x7f060384;
    public static final int qbank_c_2a2b2d = 0x7f060385;
    public static final int qbank_c_303133 = 0x7f060386;
    public static final int qbank_c_317eff = 0x7f060387;
    public static final int qbank_c_333333 = 0x7f060388;
    public static final int qbank_c_3B166C = 0x7f060389;
    public static final int qbank_c_3c464f = 0x7f06038a;
    public static final int qbank_c_47c88a = 0x7f06038b;
    public static final int qbank_c_624214 = 0x7f06038c;
    public static final int qbank_c_666666 = 0x7f06038e;
    public static final int qbank_c_687078 = 0x7f06038f;
    public static final int qbank_c_6c6f76 = 0x7f060390;
    public static final int qbank_c_6c6f79 = 0x7f060391;
    public static final int qbank_c_7e8085 = 0x7f060392;
    public static final int qbank_c_909296 = 0x7f060393;
    public static final int qbank_c_909399 = 0x7f060394;
    public static final int qbank_c_98681E = 0x7f060395;
    public static final int qbank_c_989ca6 = 0x7f060396;
    public static final int qbank_c_999999 = 0x7f060397;
    public static final int qbank_c_9ea4b2 = 0x7f060399;
    public static final int qbank_c_D6AF6E = 0x7f06039b;
    public static final int qbank_c_E1DEE7 = 0x7f06039c;
    public static final int qbank_c_F3DAB0 = 0x7f06039d;
    public static final int qbank_c_F9E3BE = 0x7f06039e;
    public static final int qbank_c_FDF6EC = 0x7f06039f;
    /**
     * qbank_c_FF666666 (0x3a0) and qbank_c_666666 (0x38e) are separate entries even though the
     * names differ only by a leading FF.
     */
    public static final int qbank_c_FF666666 = 0x7f0603a0;
    public static final int qbank_c_FFC05D = 0x7f0603a1;
    public static final int qbank_c_FFF0C988 = 0x7f0603a2;
    public static final int qbank_c_FFFDF6EC = 0x7f0603a3;
    public static final int qbank_c_a3a3a3 = 0x7f0603a4;
    public static final int qbank_c_abadb2 = 0x7f0603a5;
    public static final int qbank_c_abafb6 = 0x7f0603a6;
    public static final int qbank_c_b5b5b5 = 0x7f0603a7;
    public static final int qbank_c_c1c3c9 = 0x7f0603a8;
    public static final int qbank_c_cccccc = 0x7f0603a9;
    public static final int qbank_c_cfcfcf = 0x7f0603aa;
    public static final int qbank_c_d0d0d0 = 0x7f0603ab;
    public static final int qbank_c_d4d4d4 = 0x7f0603ac;
    public static final int qbank_c_d5d5d5 = 0x7f0603ad;
    public static final int qbank_c_d6e5ff = 0x7f0603ae;
    public static final int qbank_c_dcdcdc = 0x7f0603af;
    public static final int qbank_c_dfdfdf = 0x7f0603b0;
    public static final int qbank_c_dfe0e5 = 0x7f0603b1;
    public static final int qbank_c_e5f9f4 = 0x7f0603b2;
    public static final int qbank_c_eeeeee = 0x7f0603b3;
    public static final int qbank_c_efefef = 0x7f0603b4;
    public static final int qbank_c_f06770 = 0x7f0603b5;
    public static final int qbank_c_f2f3f5 = 0x7f0603b6;
    public static final int qbank_c_f2f4f7 = 0x7f0603b7;
    public static final int qbank_c_f3f3f3 = 0x7f0603b8;
    public static final int qbank_c_f5444b = 0x7f0603b9;
    public static final int qbank_c_f5f5f5 = 0x7f0603ba;
    public static final int qbank_c_f5f6f9 = 0x7f0603bb;
    public static final int qbank_c_f6f6f6 = 0x7f0603bc;
    public static final int qbank_c_fafbfc = 0x7f0603bd;
    public static final int qbank_c_fbfbfb = 0x7f0603be;
    public static final int qbank_c_fccf00 = 0x7f0603bf;
    public static final int qbank_c_fee3e4 = 0x7f0603c0;
    public static final int qbank_c_feeeef = 0x7f0603c1;
    public static final int qbank_c_ff333333 = 0x7f0603c2;
    public static final int qbank_c_ffeaeaea = 0x7f0603c3;
    public static final int qbank_c_ffffff = 0x7f0603c4;
    /**
     * qbank_color_main and qbank_color_main_night are two independent ids, 0x3c5 and 0x3c6.
     * Nothing here selects between them; a caller must name the one it wants.
     */
    public static final int qbank_color_main = 0x7f0603c5;
    public static final int qbank_color_main_night = 0x7f0603c6;
    /**
     * In string order, report_start (0x3c8) comes before report_start_night (0x3c9), which comes
     * before report_stop_night (0x3ca), because "start" is a prefix of "start_night" and 'a' sorts
     * before 'o'.
     */
    public static final int qbank_color_report_start = 0x7f0603c8;
    public static final int qbank_color_report_start_night = 0x7f0603c9;
    public static final int qbank_color_report_stop_night = 0x7f0603ca;
    public static final int qbank_color_text1 = 0x7f0603cb;
    public static final int qbank_color_text2 = 0x7f0603cc;
    public static final int qbank_color_text3 = 0x7f0603cd;
    public static final int qbank_color_text4 = 0x7f0603ce;
    public static final int qbank_color_text5 = 0x7f0603cf;
    public static final int qbank_color_tint = 0x7f0603d0;
    public static final int qbank_color_tint_night1 = 0x7f0603d1;
    public static final int qbank_color_tint_night2 = 0x7f0603d2;
    public static final int qbank_color_vice = 0x7f0603d3;
    public static final int qbank_color_voice_touch = 0x7f0603d4;
    public static final int qbank_color_voice_touch_night = 0x7f0603d5;
    /**
     * The suffixes are zero-padded, so unlike nqbank_daynight_group the ids follow numeric order.
     * report_n holds 0x7f0603d5 + n; for example, report_10 is 0x3d5 + 0xa = 0x3df and report_18
     * is 0x3e7. This holds only for this block as written.
     */
    public static final int qbank_daynight_report_01 = 0x7f0603d6;
    public static final int qbank_daynight_report_02 = 0x7f0603d7;
    public static final int qbank_daynight_report_03 = 0x7f0603d8;
    public static final int qbank_daynight_report_04 = 0x7f0603d9;
    public static final int qbank_daynight_report_05 = 0x7f0603da;
    public static final int qbank_daynight_report_06 = 0x7f0603db;
    public static final int qbank_daynight_report_07 = 0x7f0603dc;
    public static final int qbank_daynight_report_08 = 0x7f0603dd;
    public static final int qbank_daynight_report_09 = 0x7f0603de;
    public static final int qbank_daynight_report_10 = 0x7f0603df;
    public static final int qbank_daynight_report_11 = 0x7f0603e0;
    public static final int qbank_daynight_report_12 = 0x7f0603e1;
    public static final int qbank_daynight_report_13 = 0x7f0603e2;
    public static final int qbank_daynight_report_14 = 0x7f0603e3;
    public static final int qbank_daynight_report_15 = 0x7f0603e4;
    public static final int qbank_daynight_report_16 = 0x7f0603e5;
    public static final int qbank_daynight_report_17 = 0x7f0603e6;
    public static final int qbank_daynight_report_18 = 0x7f0603e7;
    /**
     * Each qbank_vanswer_c base name is followed directly by its _landscape twin, one id higher:
     * analyze_subhead1 is 0x3e8 and analyze_subhead1_landscape is 0x3e9. The pattern runs through
     * selected_text (0x3f8 and 0x3f9) and resumes at wrong (0x3fe and 0x3ff).
     */
    public static final int qbank_vanswer_c_analyze_subhead1 = 0x7f0603e8;
    public static final int qbank_vanswer_c_analyze_subhead1_landscape = 0x7f0603e9;
    public static final int qbank_vanswer_c_analyze_subhead2 = 0x7f0603ea;
    public static final int qbank_vanswer_c_analyze_subhead2_landscape = 0x7f0603eb;
    public static final int qbank_vanswer_c_analyze_text = 0x7f0603ec;
    public static final int qbank_vanswer_c_analyze_text_landscape = 0x7f0603ed;
    public static final int qbank_vanswer_c_line = 0x7f0603ee;
    public static final int qbank_vanswer_c_line_landscape = 0x7f0603ef;
    public static final int qbank_vanswer_c_right = 0x7f0603f0;
    public static final int qbank_vanswer_c_right_landscape = 0x7f0603f1;
    public static final int qbank_vanswer_c_select_text = 0x7f0603f2;
    public static final int qbank_vanswer_c_select_text_landscape = 0x7f0603f3;
    public static final int qbank_vanswer_c_selected_option_bg = 0x7f0603f4;
    public static final int qbank_vanswer_c_selected_option_bg_landscape = 0x7f0603f5;
    public static final int qbank_vanswer_c_selected_option_text = 0x7f0603f6;
    public static final int qbank_vanswer_c_selected_option_text_landscape = 0x7f0603f7;
    public static final int qbank_vanswer_c_selected_text = 0x7f0603f8;
    public static final int qbank_vanswer_c_selected_text_landscape = 0x7f0603f9;
    /**
     * The twin pattern breaks here. title (0x3fa) is followed by title_index (0x3fb) and
     * title_index_landscape (0x3fc), and only then by title_landscape (0x3fd), because "title_i"
     * sorts before "title_l". As a result, title_landscape is title + 3, not title + 1.
     */
    public static final int qbank_vanswer_c_title = 0x7f0603fa;
    public static final int qbank_vanswer_c_title_index = 0x7f0603fb;
    public static final int qbank_vanswer_c_title_index_landscape = 0x7f0603fc;
    public static final int qbank_vanswer_c_title_landscape = 0x7f0603fd;
    public static final int qbank_vanswer_c_wrong = 0x7f0603fe;
    public static final int qbank_vanswer_c_wrong_landscape = 0x7f0603ff;
    /**
     * qbank_video_progress (0x400) and nqbank_video_progress (0x33d) are unrelated ids despite the
     * near-identical names.
     */
    public static final int qbank_video_progress = 0x7f060400;
    public static final int qqq = 0x7f060401;
    public static final int rightbar = 0x7f06040a;
    public static final int ripple_material_dark = 0x7f06040b;
    public static final int ripple_material_light = 0x7f06040c;
    public static final int scooter_alpha_100 = 0x7f06040e;
    public static final int score_task_page_layout_color = 0x7f06040f;
    public static final int secondary_text_default_material_dark = 0x7f060414;
    public static final int secondary_text_default_material_light = 0x7f060415;
    public static final int secondary_text_disabled_material_dark = 0x7f060416;
    public static final int secondary_text_disabled_material_light = 0x7f060417;
    public static final int select_color = 0x7f060418;
    public static final int semitransparent = 0x7f060419;
    public static final int ssx_action_line = 0x7f06042b;
    public static final int ssx_black = 0x7f06042c;
    public static final int ssx_btn_gray = 0x7f06042e;
    public static final int ssx_ff5039 = 0x7f06043a;
    public static final int ssx_main_color = 0x7f060441;
    public static final int ssx_white = 0x7f060444;
    public static final int status_layout_manager_background_color = 0x7f060445;
    public static final int status_layout_manager_click_view_text_color = 0x7f060446;
    public static final int status_layout_manager_tip_text_color = 0x7f060447;
    public static final int style_color = 0x7f06044c;
    public static final int surface_gray_800 = 0x7f06044e;
    public static final int switch_thumb_disabled_material_dark = 0x7f060459;
    public static final int switch_thumb_disabled_material_light = 0x7f06045a;
    public static final int switch_thumb_material_dark = 0x7f06045b;
    public static final int switch_thumb_material_light = 0x7f06045c;
    public static final int switch_thumb_normal_material_dark = 0x7f06045d;
    public static final int switch_thumb_normal_material_light = 0x7f06045e;
    public static final int teal_200 = 0x7f060461;
    public static final int teal_700 = 0x7f060462;
    public static final int toasterro = 0x7f060465;
    public static final int tooltip_background_dark = 0x7f060466;
    public static final int tooltip_background_light = 0x7f060467;
    public static final int transenter = 0x7f060468;
    public static final int translucent_background = 0x7f060469;
    public static final int transparent = 0x7f06046a;
    public static final int tv_goon = 0x7f06046b;
    public static final int tv_nogoon = 0x7f06046c;
    /**
     * Among the video_ names with hex-like suffixes, those starting with digits (0x46d to 0x476)
     * come first, then uppercase (video_CCFFFFFF 0x477, video_F5F6F9 0x478, video_FFF5F6F9 0x479),
     * then lowercase (video_bottom 0x47a). This follows from ASCII ordering.
     */
    public static final int video_0CB079 = 0x7f06046d;
    public static final int video_0D000000 = 0x7f06046e;
    public static final int video_0F1112_80 = 0x7f06046f;
    public static final int video_273041 = 0x7f060470;
    public static final int video_2a2b2d = 0x7f060471;
    public static final int video_444449 = 0x7f060472;
    public static final int video_55000000 = 0x7f060473;
    public static final int video_5e687a = 0x7f060474;
    public static final int video_7E8085 = 0x7f060475;
    public static final int video_9ea4b2 = 0x7f060476;
    public static final int video_CCFFFFFF = 0x7f060477;
    public static final int video_F5F6F9 = 0x7f060478;
    /**
     * video_FFF5F6F9 (0x479) and video_F5F6F9 (0x478) are distinct entries.
     */
    public static final int video_FFF5F6F9 = 0x7f060479;
    public static final int video_bottom = 0x7f06047a;
    public static final int video_bottom_pro = 0x7f06047b;
    public static final int video_dce0e8 = 0x7f06047d;
    public static final int video_download_bottom_background1 = 0x7f06047e;
    public static final int video_downloading_stop_tv_color = 0x7f06047f;
    public static final int video_dp_prgress_default = 0x7f060480;
    public static final int video_dp_table_progressd = 0x7f060481;
    public static final int video_f5f5f5 = 0x7f060482;
    public static final int video_gv_text = 0x7f060483;
    public static final int video_hascache_zhang_bg_color = 0x7f060484;
    public static final int video_list_title_background = 0x7f060485;
    public static final int video_list_title_color = 0x7f060486;
    public static final int video_mc_edit_enable_txt = 0x7f060488;
    public static final int video_mc_edit_noenable_txt = 0x7f060489;
    public static final int video_mc_fail_txt = 0x7f06048a;
    public static final int video_mc_pause_txt = 0x7f06048b;
    public static final int video_mc_prgress_default = 0x7f06048c;
    public static final int video_mc_progress_downloading = 0x7f06048d;
    public static final int video_mc_progress_pause = 0x7f06048e;
    public static final int video_mc_size_txt = 0x7f06048f;
    public static final int video_mc_space_txt = 0x7f060490;
    public static final int video_md_del = 0x7f060491;
    public static final int video_mdd_allstart = 0x7f060492;
    public static final int video_mdd_d_downing = 0x7f060493;
    public static final int video_mdd_d_fail = 0x7f060494;
    public static final int video_mdd_d_pause = 0x7f060495;
    public static final int video_player_black = 0x7f060497;
    public static final int video_pp_chaptername_txt = 0x7f060498;
    public static final int video_pp_lecturename_txt = 0x7f060499;
    public static final int video_pp_noplay_txt = 0x7f06049a;
    public static final int video_pp_playstate_bg = 0x7f06049b;
    public static final int video_pp_playstate_txt = 0x7f06049c;
    public static final int video_pp_studystate_bg = 0x7f06049d;
    public static final int video_pp_studystate_txt = 0x7f06049e;
    public static final int video_pp_tablefinish_txt = 0x7f06049f;
    public static final int video_seekbar_default_track_color = 0x7f0604a0;
    public static final int video_seekbar_mark_color = 0x7f0604a1;
    public static final int video_seekbar_second_track_color = 0x7f0604a2;
    public static final int video_seekbar_thumb_color = 0x7f0604a3;
    public static final int video_state_dowing_bg = 0x7f0604a4;
    public static final int video_state_text_color = 0x7f0604a5;
    public static final int video_state_yilixian_bg = 0x7f0604a6;
    /**
     * videolist_ names follow all video_ names because '_' sorts before 'l'.
     */
    public static final int videolist_chapter_name_tv_color = 0x7f0604a7;
    public static final int videolist_section_info_tv_color = 0x7f0604a8;
    public static final int videolist_section_name_ing_tv_color = 0x7f0604a9;
    public static final int videolist_section_name_tv_color = 0x7f0604aa;
    public static final int videolist_section_shiting_tv_color = 0x7f0604ab;
    public static final int wheat = 0x7f0604b2;
    /**
     * white (0x4b3) is its own id. bang_white, exo_white, poster_white, ssx_white, zhibo_white and
     * the others are each separate entries.
     */
    public static final int white = 0x7f0604b3;
    public static final int white_f0 = 0x7f0604b4;
    public static final int window_background = 0x7f0604b6;
    public static final int xn_leave_bar_line_color = 0x7f0604b7;
    public static final int xn_leave_head_bg = 0x7f0604b8;
    public static final int xn_leave_submit_bgcolor = 0x7f0604b9;
    public static final int xn_leave_title_txt_color = 0x7f0604ba;
    public static final int xn_sdk_edittext_normal = 0x7f0604bb;
    public static final int xn_sdk_edittext_pressed = 0x7f0604bc;
    public static final int xn_sdk_head_bg = 0x7f0604bd;
    public static final int xn_submit_text = 0x7f0604be;
    public static final int yellow = 0x7f0604bf;
    public static final int zhibo_ad_bg = 0x7f0604c1;
    public static final int zhibo_list_line = 0x7f0604c2;
    public static final int zhibo_maincolor = 0x7f0604c3;
    public static final int zhibo_number = 0x7f0604c4;
    public static final int zhibo_title_unselected = 0x7f0604c5;
    /**
     * zhibo_white holds the highest value in the class, 0x7f0604c6.
     */
    public static final int zhibo_white = 0x7f0604c6;

    static {
        // This block runs once, when the class is initialized. Reading any blank-final field from
        // another class triggers it, while reading a field with an inline constant does not,
        // because that value is already copied into the reader. Each value fits its place in the
        // ascending run; for example, 0x7f06003e lies between bang_black (0x3d) and bang_color10
        // (0x3f).
        bang_color1 = 0x7f06003e;
        bang_color11 = 0x7f060040;
        bang_color12 = 0x7f060041;
        bang_color2 = 0x7f060044;
        bang_color3 = 0x7f060045;
        bang_color4 = 0x7f060046;
        bang_color5 = 0x7f060047;
        bang_color8 = 0x7f06004a;
        // 0x7f06005e sits just below bang_sendtopicbg (0x5f), keeping the run contiguous at that
        // point.
        bang_sendtopicaudio = 0x7f06005e;
        // 0x7f060287 falls between lt_color1 (0x286) and lt_delete_bt_color (0x288).
        lt_color_huodong_already_join = 0x7f060287;
        // The three newbang assignments give 0x2e0, 0x2e2 and 0x2e3, all above
        // newbang_choice_vote_bac (0x2df) and below notification_action_color_filter (0x309).
        newbang_choice_vote_percent_text = 0x7f0602e0;
        newbang_color333 = 0x7f0602e2;
        newbang_color99999 = 0x7f0602e3;
    }

    /**
     * The private constructor can be reached only from inside this class, and nothing here calls
     * it, so no instance is ever made.
     */
    private R$color() {}
}
