/*
 * Collects resource ids under nested holder classes, each grouping one resource kind: animations,
 * drawables in two groups, view ids, layouts and strings, plus lower-case groups that repeat a few
 * of them. Every field copies the R field of the same name when its holder class is first loaded,
 * so callers can name these instead of R. The class has no methods; the holders are only read.
 */
package com.evdanix.living_sdk;

/**
 * Resource ids of the living SDK under the names its views and fragments use; each field is the
 * R id of the same name.
 */
public class LivingResIds {
    /**
     * Each holder is a separate nested class, so Java initializes it only on first use; reading
     * IdRes does not load StringRes.
     */
    public static final class AnimRes {
        /**
         * Values are read from R at load time and follow the built app's R. Resource ids can
         * change between builds, so a value read here should not be stored and read back by a
         * later build.
         */
        public static final int ziliao_scale = R.anim.ziliao_scale;
    }

    /**
     * The drawables are split into two groups; which group an entry sits in has no effect on its
     * value.
     */
    public static final class DrawableRes {
        public static final int duia_zb_fasong_more = R.drawable.duia_zb_fasong_more;
        public static final int duia_zb_fasong_shuru = R.drawable.duia_zb_fasong_shuru;
    }

    /**
     * Two entries here are repeated in the lower-case drawable group below; both copies read the
     * same R field and so always hold equal values.
     */
    public static final class DrawableRes2 {
        public static final int duia_zb_liaotian_danren = R.drawable.duia_zb_liaotian_danren;
        public static final int duia_zb_liaotian_duoren5 = R.drawable.duia_zb_liaotian_duoren5;
        public static final int headmoren = R.drawable.headmoren;
        public static final int js_status0 = R.drawable.js_status0;
        public static final int js_status2 = R.drawable.js_status2;
        /**
         * Also declared in the lower-case drawable group; renaming the resource in R means
         * changing both places.
         */
        public static final int living_btn_ppt_seletor = R.drawable.living_btn_ppt_seletor;
        public static final int living_btn_teacher_seletor = R.drawable.living_btn_teacher_seletor;
        public static final int living_item_recommend_cover = R.drawable.living_item_recommend_cover;
        public static final int living_pic_cast_end_tip = R.drawable.living_pic_cast_end_tip;
        public static final int youhuiquan_list = R.drawable.youhuiquan_list;
    }

    /**
     * View ids, the largest group. A field here is a constant expression only if its R field is
     * one; otherwise it cannot label a switch case, and comparisons must use if chains.
     */
    public static final class IdRes {
        public static final int chat_edittext_rl = R.id.chat_edittext_rl;
        public static final int chat_edittext_rl1 = R.id.chat_edittext_rl1;
        public static final int chat_ll = R.id.chat_ll;
        public static final int chat_loading = R.id.chat_loading;
        public static final int chatnametext = R.id.chatnametext;
        public static final int close_yhq = R.id.close_yhq;
        public static final int close_ziliao = R.id.close_ziliao;
        public static final int cooding = R.id.cooding;
        public static final int edittalking = R.id.edittalking;
        public static final int expressionbuttton = R.id.expressionbuttton;
        public static final int frame_youhuiquan = R.id.frame_youhuiquan;
        public static final int frame_ziliao = R.id.frame_ziliao;
        public static final int gsviewgroup_small = R.id.gsviewgroup_small;
        public static final int image = R.id.image;
        public static final int imgGift = R.id.imgGift;
        public static final int imgxnred_frag = R.id.imgxnred_frag;
        public static final int impchatview = R.id.impchatview;
        public static final int iv_cooling = R.id.iv_cooling;
        public static final int iv_share = R.id.iv_share;
        public static final int living_loading_bg = R.id.living_loading_bg;
        /**
         * The entries are mostly in alphabetical order, with this one out of place; order has no
         * effect on any value.
         */
        public static final int myloading_image_id = R.id.myloading_image_id;
        public static final int ll_btn_right = R.id.ll_btn_right;
        public static final int mian_img3 = R.id.mian_img3;
        public static final int mian_img7 = R.id.mian_img7;
        public static final int mian_txtnum_yh = R.id.mian_txtnum_yh;
        public static final int mian_txtnum_zl = R.id.mian_txtnum_zl;
        public static final int mian_xing1 = R.id.mian_xing1;
        public static final int mian_xing2 = R.id.mian_xing2;
        public static final int mian_xing3 = R.id.mian_xing3;
        public static final int progressBar_Duia = R.id.progressBar_Duia;
        public static final int qianbi1 = R.id.qianbi1;
        public static final int re_shurukuang = R.id.re_shurukuang;
        public static final int rl_zx = R.id.rl_zx;
        public static final int sendbutton = R.id.sendbutton;
        public static final int shuru_re = R.id.shuru_re;
        public static final int talkingcontext = R.id.talkingcontext;
        public static final int tv_change = R.id.tv_change;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_positive = R.id.tv_positive;
        public static final int tv_refuse = R.id.tv_refuse;
        public static final int view_close_small_window = R.id.view_close_small_window;
        public static final int view_hongbao = R.id.view_hongbao;
        public static final int view_item_recommend_group = R.id.view_item_recommend_group;
        public static final int view_num = R.id.view_num;
        public static final int view_pic = R.id.view_pic;
        public static final int view_recomment_lv = R.id.view_recomment_lv;
        public static final int view_title = R.id.view_title;
        public static final int viewpageexpressionlinear = R.id.viewpageexpressionlinear;
        public static final int zixun_huang = R.id.zixun_huang;
    }

    /**
     * Layout ids; every entry reads a separate R.layout field, including names that differ only by
     * a suffix, so each inflates its own layout.
     */
    public static final class LayoutRes {
        public static final int duia_sdk_other_view = R.layout.duia_sdk_other_view;
        public static final int duiaapp_logo_progress_item = R.layout.duiaapp_logo_progress_item;
        public static final int duia_view_ppt = R.layout.duia_view_ppt;
        public static final int get_youhuiquan = R.layout.get_youhuiquan;
        public static final int get_ziliao = R.layout.get_ziliao;
        public static final int living_fragment_chat_chatview = R.layout.living_fragment_chat_chatview;
        public static final int living_fragment_recoment = R.layout.living_fragment_recoment;
        public static final int living_gift_item = R.layout.living_gift_item;
        public static final int living_gift_item_test = R.layout.living_gift_item_test;
        public static final int living_item_recommend = R.layout.living_item_recommend;
        public static final int living_name_dialog = R.layout.living_name_dialog;
        public static final int single_expression_layout = R.layout.single_expression_layout;
    }

    /**
     * String ids. net_error_tip also appears in the lower-case string group below, and both read
     * R.string.net_error_tip.
     */
    public static final class StringRes {
        public static final int liaotian_info = R.string.liaotian_info;
        public static final int liaotiankou = R.string.liaotiankou;
        public static final int liaotiankou1 = R.string.liaotiankou1;
        /**
         * The names that differ only by a suffix read separate R.string fields and so hold
         * separate texts.
         */
        public static final int liaotiankou1_img = R.string.liaotiankou1_img;
        public static final int liaotiankou1_sys = R.string.liaotiankou1_sys;
        public static final int liaotiankou2 = R.string.liaotiankou2;
        public static final int liaotiankou2_img = R.string.liaotiankou2_img;
        public static final int living_res_all = R.string.living_res_all;
        public static final int living_res_none = R.string.living_res_none;
        public static final int living_res_success = R.string.living_res_success;
        public static final int living_res_yet = R.string.living_res_yet;
        public static final int living_share_content = R.string.living_share_content;
        public static final int net_error_tip = R.string.net_error_tip;
        public static final int nosharecurrent = R.string.nosharecurrent;
        public static final int share_picurl = R.string.share_picurl;
    }

    /**
     * The lower-case groups use the same nested class names as R, so LivingResIds.drawable.x reads
     * like R.drawable.x; the entries here repeat two from DrawableRes2.
     */
    public static final class drawable {
        public static final int living_btn_ppt_seletor = R.drawable.living_btn_ppt_seletor;
        public static final int living_btn_teacher_seletor = R.drawable.living_btn_teacher_seletor;
    }

    /**
     * A single view id kept apart from IdRes; it appears in no other group.
     */
    public static final class id {
        public static final int living_ppt_bg = R.id.living_ppt_bg;
    }

    /**
     * A single layout id that LayoutRes does not list.
     */
    public static final class layout {
        public static final int duia_sdk_buffer_view = R.layout.duia_sdk_buffer_view;
    }

    /**
     * The share and install texts are found only here; net_error_tip repeats the StringRes entry
     * with an equal value.
     */
    public static final class string {
        public static final int net_error_tip = R.string.net_error_tip;
        public static final int qq_un_install = R.string.qq_un_install;
        public static final int qq_version_old = R.string.qq_version_old;
        public static final int share_canceled = R.string.share_canceled;
        public static final int share_completed = R.string.share_completed;
        public static final int share_failed = R.string.share_failed;
    }
}
