/*
 * Builds a home-tab screen with several panels: a carousel of featured entries, today's live
 * lesson, a daily-practice pager, one featured discussion topic, and a news-message badge.
 * initData starts a chain of network requests, each given a callback object that holds this
 * fragment. initDuiaStartData fills the carousel and then requests the live list.
 * initZhiBoData(true) sets the panel visibility and requests the practice list, and
 * setExeLianVpData fills the pager and then requests one topic for setKaoShiJingHuaData. A Handler
 * drives the carousel's timed scrolling: onResume queues its message and onPause removes it, and
 * the pause flag makes the next resume reload the live panel.
 */
package com.evdanix.kj.kjb.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.everyday_exercise.api.EveryDayExerciseApi;
import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.api.ApiManager;
import com.evdanix.duiba.kjb_lib.api.UrlUtil;
import com.evdanix.duiba.kjb_lib.db.CategoryAppTypeDao;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.util.ImageUtil;
import com.evdanix.duiba.kjb_lib.util.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.util.WebJumpUtil;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.UserKeys;
import com.evdanix.kj.kjb.activity.HomeActivityNew;
import com.evdanix.kj.kjb.common.KjbApi;
import com.evdanix.kj.kjb.common.SkuConfigHolder;
import com.evdanix.kj.kjb.db.tiku.SkuSubjectDao;
import com.evdanix.kj.kjb.entity.DuiaStart;
import com.evdanix.kj.kjb.entity.tiku.SkuSubject;
import com.evdanix.kj.kjb.util.DateUtil;
import com.evdanix.kj.kjb.util.ExamModeChecker;
import com.evdanix.kj.kjb.util.SpUtil;
import com.evdanix.kj.kjb.view.fancycoverflow.FancyCoverFlow;
import com.evdanix.zhibo.api.ApiConfig;
import com.evdanix.zhibo.httpretrofit.VedioList;
import com.evdanix.zhibo.util.AppInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as the item-click listener for the carousel; all other taps go to the single
 * BangClickListener held in onClickListener.
 */
public class BangXueYuanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final int BangLoginRequestCode = 1004;
    public static final int BangLoginResoultCode = 1005;
    private View view;
    HomeActivityNew homeActivityNew;
    private TextView kjbfragmentbangxueyuanslidingib;
    private LinearLayout kjbFragmentBangXueyuanSlidingLayout;
    private RelativeLayout kjbBangZhentiLayout;
    private SimpleDraweeView kjbFragmentBangXueyuanZixun;
    private TextView kjbFragmentBangXueyuanZixunTip;
    private TextView kjbFragmentBangXnAlertTv;
    private RelativeLayout kjbBangEvrydayExeLayout;
    FancyCoverFlow kjbFragmentBangTadayStarFcf;
    RelativeLayout kjbBangZhiboLayout;
    TextView kjbBangZhiboStateTv;
    TextView kjbBangZhiboYuyueNumTv;
    private SimpleDraweeView kjbBangZhiboingGifSdv;
    private SimpleDraweeView kjbBangZhiboIconSdv;
    private TextView kjbBangZhiboTitleTv;
    private SimpleDraweeView kjbBangZhiboTimeIconSdv;
    private TextView kjbBangZhiboTimeTv;
    private RelativeLayout kjbFragmentExeLianLayout;
    private SimpleDraweeView kjbBangFragmentExeLianLeftJiantouSlv;
    private SimpleDraweeView kjbBangFragmentExeLianRightJiantouSlv;
    private TextView kjbBangFragmentExeLianTimeTv;
    ViewPager kjbBangFragmentExeLianVp;
    private TextView kjbBangFragmentExeLianCorrectRateTv;
    private LinearLayout kjbBangFragmentExeLianPaihangLayout;
    private TextView kjbBangFragmentExeLianNumTv;
    private RelativeLayout kjbFragmentBangKaoshiJinghuaLayout;
    private SimpleDraweeView kjbBangFragmentKaoshiRefreshIconSdv;
    private SimpleDraweeView kjBbangFragmentKaoshiContentImgSdv;
    private TextView kjbBangFragmentKaoshiContentTv;
    private TextView kjbBangFragmentKaoshiCallectCount;
    private TextView kjbBangFragmentKaoshiZanCount;
    private SimpleDraweeView kjbBangFragmentKaoshiZanImg;
    private TextView kjbBangFragmentKaoshiResCount;
    private LinearLayout kjbFragmentBangReplyHeaderimgLayout;
    /**
     * Kept so that updata can run initData again with the same bundle it first received.
     */
    private Bundle selfSavedInstanceState;
    boolean isOnPause = false;//看当前界面是否到后台

    /**
     * The practice request always asks for the first page with up to 30 entries; both values are
     * sent as strings.
     */
    private final int exeLianPageIndex = 1;
    private final int exeLianPageSize = 30;
    int kaoShiJingHuaPageIndex = 1;//考试精华的数据

    /**
     * Holds the last topic passed to setKaoShiJingHuaData; a null response never clears it.
     */
    Topic kaoShiJingHuatopic = null;
    /**
     * initZhiBoData reads this field, and any non-null value selects the live-lesson look over the
     * "no live today" look.
     */
    VedioList restJinTodayNow = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivityNew, or this cast throws ClassCastException; the progress
        // dialog calls later depend on this reference.
        homeActivityNew = (HomeActivityNew) activity;
    }

    @Override
    protected void initResources() {

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The view is inflated without a parent, so the root's layout_* attributes from XML are
        // not applied; the same view is then searched in initView.
        view = inflater.inflate(ResourceIds.layout.kjb_fragment_bang_xueyuan, null);
        return view;
    }

    @Override
    protected void initView() {
        // Needs the view built by initLayout, so initLayout must run before this method.
        kjbFragmentBangXnAlertTv = (TextView) view.findViewById(ResourceIds.id.kjb_fragment_bang_xn_alert_tv);
        kjbfragmentbangxueyuanslidingib = (TextView) view.findViewById(ResourceIds.id.kjb_fragment_bang_xueyuan_sliding_ib);
        kjbFragmentBangXueyuanSlidingLayout = (LinearLayout) view.findViewById(ResourceIds.id.kjb_fragment_bang_xueyuan_sliding_layout);
        kjbBangZhentiLayout = (RelativeLayout) view.findViewById(ResourceIds.id.kjb_bang_zhenti_layout);
        kjbFragmentBangXueyuanZixun = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_fragment_bang_xueyuan_zixun);
        kjbFragmentBangXueyuanZixunTip = (TextView) view.findViewById(ResourceIds.id.kjb_fragment_bang_xueyuan_zixun_tip);
        kjbBangEvrydayExeLayout = (RelativeLayout) view.findViewById(ResourceIds.id.kjb_bang_evryday_exe_layout);

        kjbFragmentBangTadayStarFcf = (FancyCoverFlow) view.findViewById(ResourceIds.id.kjb_fragment_bang_taday_star_fcf);
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        // The carousel height follows the screen width: width × ZiXunFragment's width scale × its
        // width/height ratio, cut to an int. For a 1080 px screen this is 1080·scale·ratio px,
        // with any fraction dropped.
        int imgHeight = (int) (display.widthPixels * ZiXunFragment.VIDEO_ITEM_WIDTH_SCALE * ZiXunFragment.VIDEO_ITEM_W_H_RATIO);
        // The extra 10 dp above the image height leaves room under the items inside the carousel.
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight + KjbCommonUtil.dip2px(context, 10.0F));
        kjbFragmentBangTadayStarFcf.setLayoutParams(p2);
        // Items that are not selected are drawn at half opacity.
        kjbFragmentBangTadayStarFcf.setUnselectedAlpha(0.5f);
        //setAnimationDuration设置手动滑动时候的动画时间
        kjbFragmentBangTadayStarFcf.setAnimationDuration(2000);
        //setUnselectedScale设置挨着的item放大的比例
        kjbFragmentBangTadayStarFcf.setUnselectedScale(0.8f);
        //setMaxRotation设置旋转,设置成0
        kjbFragmentBangTadayStarFcf.setMaxRotation(0);
        //setScaleDownGravity使坐标对齐
        kjbFragmentBangTadayStarFcf.setScaleDownGravity(0.5f);


        kjbBangZhiboingGifSdv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_zhiboing_gif_sdv);
        kjbBangZhiboLayout = (RelativeLayout) view.findViewById(ResourceIds.id.kjb_bang_zhibo_layout);
        kjbBangZhiboIconSdv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_icon_sdv);
        kjbBangZhiboTitleTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_title_tv);
        kjbBangZhiboTimeTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_time_tv);
        kjbBangZhiboTimeIconSdv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_time_icon_sdv);
        kjbBangZhiboStateTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_state_tv);
        kjbBangZhiboYuyueNumTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_zhibo_yuyue_num_tv);

        kjbFragmentExeLianLayout = (RelativeLayout) view.findViewById(ResourceIds.id.kjb_fragment_exe_lian_layout);
        kjbBangFragmentExeLianLeftJiantouSlv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_left_jiantou_slv);
        kjbBangFragmentExeLianRightJiantouSlv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_right_jiantou_slv);
        kjbBangFragmentExeLianTimeTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_time_tv);
        kjbBangFragmentExeLianVp = (ViewPager) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_vp);
        kjbBangFragmentExeLianCorrectRateTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_correct_rate_tv);
        kjbBangFragmentExeLianPaihangLayout = (LinearLayout) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_paihang_layout);
        kjbBangFragmentExeLianNumTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_exe_lian_num_tv);

        kjbFragmentBangKaoshiJinghuaLayout = (RelativeLayout) view.findViewById(ResourceIds.id.kjb_fragment_bang_kaoshi_jinghua_layout);
        kjbBangFragmentKaoshiRefreshIconSdv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_refresh_icon_sdv);
        kjBbangFragmentKaoshiContentImgSdv = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_content_img_sdv);
        kjbBangFragmentKaoshiContentTv = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_content_tv);
        kjbBangFragmentKaoshiCallectCount = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_callect_count);
        kjbBangFragmentKaoshiZanCount = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_zan_count);
        kjbBangFragmentKaoshiZanImg = (SimpleDraweeView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_zan_img);
        kjbBangFragmentKaoshiResCount = (TextView) view.findViewById(ResourceIds.id.kjb_bang_fragment_kaoshi_res_count);
        kjbFragmentBangReplyHeaderimgLayout = (LinearLayout) view.findViewById(ResourceIds.id.kjb_fragment_bang_reply_headerimg_layout);
    }

    @Override
    protected void initOpration() {
        // Every tappable panel shares one listener, so that listener has to tell the views apart
        // by the view it receives.
        kjbFragmentBangXnAlertTv.setOnClickListener(onClickListener);
        kjbFragmentBangXueyuanSlidingLayout.setOnClickListener(onClickListener);
        kjbBangZhentiLayout.setOnClickListener(onClickListener);
        kjbFragmentBangXueyuanZixun.setOnClickListener(onClickListener);
        // The news badge is also rebuilt by updata and by xnNewMag, so it can change without a
        // full reload.
        initXnNewMsg();
        kjbBangEvrydayExeLayout.setOnClickListener(onClickListener);
        kjbBangFragmentExeLianPaihangLayout.setOnClickListener(onClickListener);
        kjbBangFragmentKaoshiRefreshIconSdv.setOnClickListener(onClickListener);
        kjbFragmentBangKaoshiJinghuaLayout.setOnClickListener(onClickListener);
        kjbBangFragmentExeLianLeftJiantouSlv.setOnClickListener(onClickListener);
        kjbBangFragmentExeLianRightJiantouSlv.setOnClickListener(onClickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        // Only the dialog is opened here; nothing in this method closes it.
        homeActivityNew.showProgressDialog();
        // A full reload restarts the featured-topic paging at the first topic.
        kaoShiJingHuaPageIndex = 1;
        selfSavedInstanceState = savedInstanceState;
        // This request starts the chain; the live, practice and topic requests follow from the
        // data methods below.
        initDuiaStart();
    }


    @Override
    public void updata() {
        if (getActivity() == null) {
            return;
        }
        // Runs the whole request chain again with the saved bundle, then updates the news badge.
        initData(selfSavedInstanceState);
        initXnNewMsg();
    }

    @Override
    public void xnNewMag() {
        // Only the news badge is updated; no request is sent.
        initXnNewMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queues the carousel scroll message 4 s out, and only when none is pending, so repeated
        // resumes never stack two timers.
        if (kjbFragmentBangTadayStarFcfHandler != null && !kjbFragmentBangTadayStarFcfHandler.hasMessages(ScollMessage)) {
            kjbFragmentBangTadayStarFcfHandler.sendEmptyMessageDelayed(ScollMessage, 4000);
        }
        Log.e("HomeActivityNew", "BangXueYuanFragment onResume");
        //当点击别的界面在回到该界面的时候需要刷新直播的资源
        if (isOnPause) {
            isOnPause = false;
            // isFirst is false here, so only the live panel is refreshed and the practice and
            // topic requests are not sent again.
            initZhiBo(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("HomeActivityNew", "BangXueYuanFragment onPause");
        // Marks the pause so that the next onResume reloads the live panel.
        isOnPause = true;
        if (kjbFragmentBangTadayStarFcfHandler != null && kjbFragmentBangTadayStarFcfHandler.hasMessages(ScollMessage)) {
            // Stops the timed carousel scroll while the screen is in the background; onResume
            // queues it again.
            kjbFragmentBangTadayStarFcfHandler.removeMessages(ScollMessage);
        }
    }

    /**
     * What code 200 means in messages for kjbFragmentBangTadayStarFcfHandler: it is queued in
     * onResume and removed in onPause and whenever the carousel is empty.
     */
    static final int ScollMessage = 200;

    /**
     * 初始化今日开启的模块
     */
    private void initDuiaStart() {
        // The current SKU id is sent as a string; the response type is a BaseModle wrapping the
        // list of featured entries.
        Call<BaseModle<List<DuiaStart>>> retrofitCall = KjbApi.getInstance().getDuiaStart(String.valueOf(SkuConfigHolder.getCurrentSku(context).getSkuId()));
        // The callback receives this fragment so that the response can be routed back into
        // initDuiaStartData.
        retrofitCall.enqueue(new DuiaStartCallback(this, context));
        addRetrofitCall(retrofitCall);
    }

    /**
     * 初始化今日开启的数据
     */
    final void initDuiaStartData(List<DuiaStart> time) {
        //这个请求后再请求直播列表
        initZhiBo(true);
        // With a null or empty list the carousel still shows one item: a blank DuiaStart whose
        // praise is set to -1.
        if (time == null || time.size() == 0) {
            ArrayList<DuiaStart> list = new ArrayList<DuiaStart>();
            DuiaStart duiaStart = new DuiaStart();
            duiaStart.setPraise(-1);
            list.add(duiaStart);
            DuiaStartAdapter adapter = new DuiaStartAdapter(context, list);
            kjbFragmentBangTadayStarFcf.setAdapter(adapter);
            // No click or selection listener is set on the placeholder, so onItemClick never runs
            // against it.
            kjbFragmentBangTadayStarFcf.setOnItemClickListener(null);
            kjbFragmentBangTadayStarFcf.setOnItemSelectedListener(null);

            // An empty carousel has nothing to scroll to, so any pending scroll message is
            // dropped.
            if (kjbFragmentBangTadayStarFcfHandler != null && kjbFragmentBangTadayStarFcfHandler.hasMessages(ScollMessage)) {
                kjbFragmentBangTadayStarFcfHandler.removeMessages(ScollMessage);
            }
        } else {
            // The list must really be an ArrayList, because the cast throws ClassCastException for
            // any other List type.
            DuiaStartAdapter adapter = new DuiaStartAdapter(context, (ArrayList<DuiaStart>) time);
            kjbFragmentBangTadayStarFcf.setAdapter(adapter);
            kjbFragmentBangTadayStarFcf.setOnItemClickListener(this);
            // A selection listener is only needed when there is more than one entry to move
            // between; with exactly one entry it is cleared.
            if (time.size() > 1) {
                kjbFragmentBangTadayStarFcf.setOnItemSelectedListener(new DuiaStartItemSelectedListener(this, time));
            } else {
                kjbFragmentBangTadayStarFcf.setOnItemSelectedListener(null);
            }
        }
    }


    /**
     * 播放直播的接口
     */
    private void initZhiBo(final boolean isFirst) {
        // isFirst is carried in the callback; true continues the request chain, and false only
        // redraws the live panel.
        AppInfo.fetchZhiboList(context, 1, new ZhiBoCallback(this, isFirst));
    }

    /**
     * 初始化直播的数据
     */
    final void initZhiBoData(boolean isFirst) {
        // Only the first load moves on to the practice and topic requests; reloads on resume stop
        // here.
        if (isFirst) {
            //这个刷新通知、题库模拟、精华题目接口
            initTheFollowingZhiBoDate();
        }
        // The panel stays tappable in both looks below; only the state button gets its own
        // listener or none.
        kjbBangZhiboLayout.setOnClickListener(onClickListener);
        if (restJinTodayNow != null) {
            kjbBangZhiboLayout.setVisibility(View.VISIBLE);
            // The animated gif is loaded from the app's assets and plays by itself;
            // ZhiBoControllerListener receives this fragment.
            Uri uri = ImageUtil.getAssetUri("kjb_bangxueyuan_zhiboing.gif");
            DraweeController c = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setControllerListener(new ZhiBoControllerListener(this)).build();
            kjbBangZhiboingGifSdv.setController(c);
            kjbBangZhiboIconSdv.setImageURI(ImageUtil.getResUri(ResourceIds.drawable.kjb_bangxueyuan_zhibo_bg));
            kjbBangZhiboTitleTv.setText(restJinTodayNow.getTitle());
            kjbBangZhiboTitleTv.setTextColor(context.getResources().getColor(ResourceIds.color.kjb_lib_text3));
            kjbBangZhiboTimeIconSdv.setVisibility(View.VISIBLE);
            // The time line joins start and end with a dash, for example "19:00-21:00", at 11 sp.
            kjbBangZhiboTimeTv.setText(restJinTodayNow.getStartTime() + "-" + restJinTodayNow.getEndTime());
            kjbBangZhiboTimeTv.setTextSize(11);
            kjbBangZhiboStateTv.setVisibility(View.VISIBLE);
            kjbBangZhiboYuyueNumTv.setVisibility(View.VISIBLE);
            // State 0 shows the "live now" text, state 2 switches to the "ended today" look, and
            // any other value is treated as booking mode.
            switch (restJinTodayNow.getStates()) {
                case 0:
                    kjbBangZhiboStateTv.setText(context.getString(ResourceIds.string.kjb_bang_zhiboing));
                    kjbBangZhiboStateTv.setOnClickListener(null);
                    break;
                case 2:
                    kjbBangZhiboStateTv.setOnClickListener(null);
                    kjbBangZhiboingGifSdv.setImageURI(ImageUtil.parseUri("http://"));
                    kjbBangZhiboIconSdv.setImageURI(ImageUtil.getResUri(ResourceIds.drawable.kjb_bangxueyuan_no_zhibo_bg));
                    kjbBangZhiboTitleTv.setText(context.getString(ResourceIds.string.today_zhibo_end));
                    kjbBangZhiboTitleTv.setTextColor(context.getResources().getColor(ResourceIds.color.font_gray));
                    kjbBangZhiboTimeIconSdv.setVisibility(View.GONE);
                    kjbBangZhiboTimeTv.setText(context.getString(ResourceIds.string.today_zhibo_end_mingtianlai));
                    kjbBangZhiboTimeTv.setTextSize(15);
                    kjbBangZhiboStateTv.setVisibility(View.GONE);
                    kjbBangZhiboYuyueNumTv.setVisibility(View.GONE);
                    break;
                default:
                    // The booking button text and its listener depend on whether the user has
                    // already booked: one listener for booked, another for not booked.
                    if (restJinTodayNow.Getisyuyue()) {
                        kjbBangZhiboStateTv.setText(context.getString(ResourceIds.string.kjb_bang_zhibo_already_yuyue));
                        kjbBangZhiboStateTv.setOnClickListener(new YuyueClickListener(this));
                    } else {
                        kjbBangZhiboStateTv.setText(context.getString(ResourceIds.string.kjb_bang_zhibo_not_yuyue));
                        kjbBangZhiboStateTv.setOnClickListener(new NotYuyueClickListener(this));
                    }
                    // The count is placed directly in front of the localized suffix, so 120 people
                    // shows as "120" plus the yuyue_num text.
                    kjbBangZhiboYuyueNumTv.setText((restJinTodayNow.getPeopleNum()) + context.getString(ResourceIds.string.yuyue_num));
                    break;
            }
        } else {
            // Only under this exact package name is the video list fetched instead; in that case
            // this branch leaves the panel's visibility unchanged.
            if (context.getPackageName().equals("com.evdanix.duiba.teacherCard")) {
                ApiConfig apiConfig = ApiConfig.getInstance(context);
                int skuId = SkuConfigHolder.getCurrentSku(context).getSkuId();
                String year = KjbCommonUtil.getYear(context);
                // The count argument works out to 0 + 1 + 6 = 7, sent with the current SKU id, 0
                // and the year from KjbCommonUtil.
                apiConfig.getVedioList(skuId, 0, 0 + 1 + 6, year).enqueue(new TeacherCardCallback(this));
            } else {
                kjbBangZhiboLayout.setVisibility(View.VISIBLE);
            }
            // The "no live today" look is applied here whether or not the package check above made
            // the extra request.
            kjbBangZhiboingGifSdv.setImageURI(ImageUtil.parseUri("http://"));
            kjbBangZhiboIconSdv.setImageURI(ImageUtil.getResUri(ResourceIds.drawable.kjb_bangxueyuan_no_zhibo_bg));
            kjbBangZhiboTitleTv.setText(context.getString(ResourceIds.string.today_no_zhibo));
            kjbBangZhiboTitleTv.setTextColor(context.getResources().getColor(ResourceIds.color.font_gray));
            kjbBangZhiboTimeIconSdv.setVisibility(View.GONE);
            kjbBangZhiboTimeTv.setText(context.getString(ResourceIds.string.today_no_zhibo_sub));
            kjbBangZhiboTimeTv.setTextSize(15);
            kjbBangZhiboStateTv.setVisibility(View.GONE);
            kjbBangZhiboYuyueNumTv.setVisibility(View.GONE);
        }
    }


    /**
     * 直播接口结束后调用此方法刷新通知、题库模拟、精华题目接口
     */
    private void initTheFollowingZhiBoDate() {
        // The round button shows the current SKU's tag.
        kjbfragmentbangxueyuanslidingib.setText(SkuConfigHolder.getCurrentSku(context).getSkuTag());
        kjbfragmentbangxueyuanslidingib.setBackgroundResource(ResourceIds.drawable.kjb_sliding_bt_oval_shape);
        List<SkuSubject> subjectBySku = new SkuSubjectDao().getSubjectBySku(context);
        // The past-exam panel is shown only when at least one subject exists locally for the
        // current SKU.
        if (subjectBySku != null && subjectBySku.size() > 0) {
            kjbBangZhentiLayout.setVisibility(View.VISIBLE);
        } else {
            kjbBangZhentiLayout.setVisibility(View.GONE);
        }

        // A category id of 0 from the local table means the daily-chapter feature is off for the
        // current group.
        int categoryId = CategoryAppTypeDao.getCategoryIdByGidAndCate(context, SkuConfigHolder.getCurrentSku(context).getGroupId(), getString(ResourceIds.string.kjb_lib_text_meiri_zuozhang));
        if (categoryId == 0) {//是否开启每日做章
            kjbBangEvrydayExeLayout.setVisibility(View.GONE);
        } else {
            kjbBangEvrydayExeLayout.setVisibility(View.VISIBLE);
        }
        // Sent without a progress dialog and without keeping the pager's page, because this is the
        // first fill.
        initExeLianDate(false, false);
    }

    /**
     * 初始化进入界面的新闻消息
     */
    private void initXnNewMsg() {
        // When news is switched off for the current SKU, the icon, the red dot and the alert text
        // are all hidden, and nothing else is checked.
        if (KjbCommonUtil.isZixunClosed(context.getApplicationContext(), SkuConfigHolder.getCurrentSku(context.getApplicationContext()).getSkuId())) {
            kjbFragmentBangXueyuanZixun.setVisibility(View.GONE);
            kjbFragmentBangXueyuanZixunTip.setVisibility(View.GONE);
            kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
        } else {
            kjbFragmentBangXueyuanZixun.setVisibility(View.VISIBLE);
            // A positive count shows the alert, built as "you_have" + count + "num_new_msg"; with
            // 5 it reads the prefix, 5, then the suffix.
            int newCount = ExamModeChecker.getNewMsgCount(context.getApplicationContext());
            if (newCount > 0) {
                kjbFragmentBangXnAlertTv.setText(context.getString(ResourceIds.string.you_have) + newCount + context.getString(ResourceIds.string.num_new_msg));
                kjbFragmentBangXnAlertTv.setVisibility(View.VISIBLE);
                kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
            } else {
                kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
                if (!KjbCommonUtil.isZixunClosed(context.getApplicationContext(), SkuConfigHolder.getCurrentSku(context.getApplicationContext()).getSkuId())) {
                    SpUtil util = new SpUtil(context);
                    // All values in the "shareName" preferences are read to see whether this user
                    // has ever opened the news page.
                    Map<String, ?> map = util.getAll("shareName");
                    //检查是否进入过资讯页，有的话判断今天是否第一次进入资讯页
                    if (map != null && map.containsKey(UserKeys.getUserKey(context))) {
                        // The stored value must be an Integer, or the cast throws
                        // ClassCastException.
                        int myDate = (Integer) util.getValue(util, UserKeys.getUserKey(context));
                        // Today's date is formatted with FORMAT_YMD and parsed as an int, so the
                        // format must yield digits only, or parseInt throws NumberFormatException.
                        int nowDate = Integer.parseInt(DateUtil.formatDate(DateUtil.FORMAT_YMD, new Date()));
                        // A stored day lower than today means the news page has not been opened
                        // today, so the red dot is shown; an equal or later day hides it.
                        if (nowDate > myDate) {
                            kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
                        } else {
                            kjbFragmentBangXueyuanZixunTip.setVisibility(View.GONE);
                        }
                    } else {
                        // A user with no stored entry has never opened the news page, so the red
                        // dot is shown.
                        kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Sends the practice request; isClickRefresh is passed along so the pager can stay on its
     * current page after a refresh.
     */
    public void initExeLianDate(boolean isProgressShow, boolean isClickRefresh) {
        if (isProgressShow) {
            homeActivityNew.showProgressDialog();
        }
        // The first value is the current SKU's group id.
        int secondType = SkuConfigHolder.getCurrentSku(context).getGroupId();
        // Despite the variable's name, this value comes from getUserId and is sent as the second
        // argument.
        int skuId = SkuConfigHolder.getUserId(context);
        String pageIndex = String.valueOf(exeLianPageIndex);
        String pageNum = String.valueOf(exeLianPageSize);
        Call<BaseModle<List<EveryPraticeCallWarFirst>>> retrofitCall = EveryDayExerciseApi.getInstance(context).getEveryPraticeList(String.valueOf(secondType), String.valueOf(skuId), pageIndex, pageNum);
        // Both flags are kept in the callback, together with this fragment and the context.
        retrofitCall.enqueue(new ExeLianCallback(this, context, isProgressShow, isClickRefresh));
        addRetrofitCall(retrofitCall);
    }

    /**
     * 刷新练习页面每个little button的状态
     */
    final void initExeLianCurrentState(EveryPraticeCallWarFirst everyPraticeCallWarFirst) {
        //设置箭头的显示隐藏
        if (kjbBangFragmentExeLianVp.getAdapter().getCount() == 1) {//如果ViewPager的Adapter返回的pages为1
            // The single-page case is checked first, because with one page index 0 is both the
            // first and the last page. After that, the last page shows only the left arrow, page 0
            // shows only the right arrow, and any middle page shows both. This needs an adapter
            // already set on the pager.
            kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.GONE);
            kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.GONE);
        } else if (kjbBangFragmentExeLianVp.getCurrentItem() == kjbBangFragmentExeLianVp.getAdapter().getCount() - 1) {//如果为最后一页
            kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.VISIBLE);
            kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.GONE);
        } else if (kjbBangFragmentExeLianVp.getCurrentItem() == 0) {//如果为第一页
            kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.GONE);
            kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.VISIBLE);
        } else {//如果为中间
            kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.VISIBLE);
            kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.VISIBLE);
        }
        //设置时间Tv
        String[] timeStr = everyPraticeCallWarFirst.getStaTimeYMD().split("-");
        StringBuilder stringBuilder = new StringBuilder();
        // The text uses the second and third dash-separated parts of getStaTimeYMD, so
        // "YYYY-MM-DD" shows MM + month word + DD + day word. The text needs at least two dashes,
        // or indexing throws ArrayIndexOutOfBoundsException.
        stringBuilder.append(timeStr[1]).append(context.getString(ResourceIds.string.kjb_exe_text_month)).append(timeStr[2]).append(context.getString(ResourceIds.string.kjb_exe_text_day));
        kjbBangFragmentExeLianTimeTv.setText(stringBuilder);
        //设置正确率
        if (everyPraticeCallWarFirst.getUpUseTime() > 0 && SkuConfigHolder.getUserId(context) > 0) {//每日一练此处此时有值
            // Accuracy is shown only when a time used is recorded and a user id is present. The
            // cast drops any fraction, so 87.9 would show as 87%.
            int abs = (int) everyPraticeCallWarFirst.getUpre();
            kjbBangFragmentExeLianCorrectRateTv.setText(abs + "%" + context.getString(ResourceIds.string.kjb_exe_accuracy));
            kjbBangFragmentExeLianCorrectRateTv.setTextSize(14);
        } else {
            // Without a time used or a user id, a larger 16 sp call-to-action text takes the place
            // of the accuracy.
            kjbBangFragmentExeLianCorrectRateTv.setText(context.getString(ResourceIds.string.goto_canzhan));
            kjbBangFragmentExeLianCorrectRateTv.setTextSize(16);
        }
        //设置完成人数
        if (everyPraticeCallWarFirst.getDoNum() == 0) {
            // A count of zero shows a "you are the first" message in place of the number.
            kjbBangFragmentExeLianNumTv.setText(context.getString(ResourceIds.string.you_is_num1));
        } else {
            kjbBangFragmentExeLianNumTv.setText(everyPraticeCallWarFirst.getDoNum() + context.getString(ResourceIds.string.num_canzhan));
        }
    }

    /**
     * 刷新精华考试
     */
    final void initKaoShiJingHuaData(int i, boolean progressShow) {
        // Requests one featured topic. The progress flag only opens the dialog, and the page index
        // i selects which topic comes back.
        if (progressShow) {
            homeActivityNew.showProgressDialog();
        }
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("userId", "0");
        mHashMap.put("type", String.valueOf(5));
        // The page size of 1 makes each page index stand for exactly one topic.
        mHashMap.put("pageSize", String.valueOf(1));
        mHashMap.put("pageIndex", String.valueOf(i));
        // The group id here comes from KjbCommonUtil, not from SkuConfigHolder as in the other
        // requests.
        mHashMap.put("groupId", String.valueOf(KjbCommonUtil.getGroupId(context)));
        mHashMap.put("category", String.valueOf(0));
        mHashMap.put("appType", "2");
        mHashMap.put("appCate", "0");
        Call<BaseModle<List<Topic>>> retrofitCall = ApiManager.getInstance(context.getApplicationContext()).getTopicList(mHashMap);
        // The response goes to KaoShiJingHuaCallback together with this fragment, and from there
        // to setKaoShiJingHuaData.
        retrofitCall.enqueue(new KaoShiJingHuaCallback(this, context));
        addRetrofitCall(retrofitCall);
    }

    /**
     * 初始化练习ViewPager的数据
     */
    final void setExeLianVpData(List<EveryPraticeCallWarFirst> response, boolean isClickRefresh) {
        //刷新精华考试的数据
        initKaoShiJingHuaData(kaoShiJingHuaPageIndex, false);
        // The topic request above is sent before the response is checked, so the topic panel
        // reloads even when the practice list is empty.
        int currentPosition = 0;
        if (response != null && response.size() != 0) {
            kjbFragmentExeLianLayout.setVisibility(View.VISIBLE);
            // The caller's list is reversed in place, so the element that came first from the
            // server ends up on the last page, which is the page shown by default.
            Collections.reverse(response);
            //保存当前page页，为了后面刷新时展示当前页数据
            if (isClickRefresh) {
                // The page is read before the new adapter is set, because the new adapter resets
                // the pager's position.
                currentPosition = kjbBangFragmentExeLianVp.getCurrentItem();
            }
            // Old listeners hold the previous list, so they are removed before the new data is
            // set.
            kjbBangFragmentExeLianVp.clearOnPageChangeListeners();
            BangExeLianVpAdapter bangExeLianVpAdapter = new BangExeLianVpAdapter(activity, response);
            kjbBangFragmentExeLianVp.setAdapter(bangExeLianVpAdapter);
            // After a refresh the old page is kept if it still exists. If it does not (for example
            // page 5 with only 3 items), the pager falls back to the last page, index 2.
            if (isClickRefresh && currentPosition < response.size()) {//点击刷新时定位到当前页
                kjbBangFragmentExeLianVp.setCurrentItem(currentPosition);
                initExeLianCurrentState(response.get(currentPosition));
            } else {
                kjbBangFragmentExeLianVp.setCurrentItem(response.size() - 1);
                initExeLianCurrentState(response.get(response.size() - 1));
            }
            // The listener is added after the first setCurrentItem, so the direct
            // initExeLianCurrentState call above sets the first state, and the listener handles
            // later swipes with the same reversed list.
            kjbBangFragmentExeLianVp.addOnPageChangeListener(new ExeLianPageChangeListener(this, response));
        } else {
            // An empty or null response hides the whole practice panel.
            kjbFragmentExeLianLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新考试精华的数据
     */
    final void setKaoShiJingHuaData(Topic topic) {
        // A null topic leaves every view and the stored topic as they were.
        if (topic != null) {
            kaoShiJingHuatopic = topic;
            //图片
            List<String> images = topic.getImages();
            String image;
            // A topic with no images passes an empty path to UrlUtil; otherwise only its first
            // image is used.
            if (images == null || images.size() == 0) {
                image = "";
            } else {
                image = images.get(0);
            }
            Uri photoUri = ImageUtil.parseUri(UrlUtil.getFullUrl(context, image, ""));
            // The image is loaded at the width and height from the view's layout params, with a
            // placeholder drawable given for failure.
            ImageUtil.loadImage(context, kjBbangFragmentKaoshiContentImgSdv, photoUri, kjBbangFragmentKaoshiContentImgSdv.getLayoutParams().width, kjBbangFragmentKaoshiContentImgSdv.getLayoutParams().height, null, context.getResources().getDrawable(ResourceIds.drawable.kjb_bang_kaoshi_jinghua_bg), false, 0, 0, 0);
            //内容
            kjbBangFragmentKaoshiContentTv.setText(topic.getTitle());
            //收藏
            kjbBangFragmentKaoshiCallectCount.setText(String.valueOf(topic.getCollectCount()));
            //赞
            if (topic.getUpYet() == 1) {//点赞
                // An upYet value of 1 shows the highlighted like icon; any other value shows the
                // plain one.
                kjbBangFragmentKaoshiZanImg.setImageURI(ImageUtil.getResUri(ResourceIds.drawable.kjb_lib_home_list_zan2));
            } else {
                kjbBangFragmentKaoshiZanImg.setImageURI(ImageUtil.getResUri(ResourceIds.drawable.kjb_lib_home_list_zan));
            }
            kjbBangFragmentKaoshiZanCount.setText(String.valueOf(topic.getUpNum()));
            //回复数
            kjbBangFragmentKaoshiResCount.setText(String.valueOf(topic.getReplyNum()));
            //回复人头像
            List<TopicReplyUser> users = topic.getReplyUsers();
            // The old avatars or the reply button are removed first, so repeated calls never add
            // to them.
            kjbFragmentBangReplyHeaderimgLayout.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = null;
            if (users != null && users.size() > 0) {
                // This reverses the topic's own reply-user list in place before the avatars are
                // added in that order.
                Collections.reverse(users);
                for (TopicReplyUser user : users) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                    // Each avatar is 28 dp square with 3 dp padding on every side.
                    layoutParams = new RelativeLayout.LayoutParams(KjbCommonUtil.dip2px(context, 28.0F), KjbCommonUtil.dip2px(context, 28.0F));
                    simpleDraweeView.setLayoutParams(layoutParams);
                    simpleDraweeView.setPadding(KjbCommonUtil.dip2px(context, 3.0F), KjbCommonUtil.dip2px(context, 3.0F), KjbCommonUtil.dip2px(context, 3.0F), KjbCommonUtil.dip2px(context, 3.0F));
                    Uri url = ImageUtil.parseUri(UrlUtil.getFullUrl(context, user.getUserImg(), ""));
                    ImageUtil.loadImage(context, simpleDraweeView, url, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, context.getResources().getDrawable(ResourceIds.drawable.kjb_lib_user), context.getResources().getDrawable(ResourceIds.drawable.kjb_lib_user), true, 180, 0, 0);
                    // Each avatar gets a listener bound to its own user.
                    simpleDraweeView.setOnClickListener(new ReplyUserClickListener(this, user));
                    kjbFragmentBangReplyHeaderimgLayout.addView(simpleDraweeView);
                }
            } else {
                // A topic with no repliers shows a small reply button in place of the avatars.
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(ResourceIds.color.kjb_below_conner_bt_01));
                textView.setText(context.getString(R.string.kjb_lib_me_reply));
                textView.setTextSize(12);
                textView.setPadding(KjbCommonUtil.dip2px(context, 10.0F), KjbCommonUtil.dip2px(context, 4.0F), KjbCommonUtil.dip2px(context, 10.0F), KjbCommonUtil.dip2px(context, 4.0F));
                textView.setBackgroundResource(ResourceIds.drawable.kjb_lib_corner_zhibo);
                // The reply button's listener gets this fragment and the whole topic.
                textView.setOnClickListener(new KaoShiReplyClickListener(this, topic));
                kjbFragmentBangReplyHeaderimgLayout.addView(textView);
            }
        }
    }

    /**
     * 点击今日之星的item跳转
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every return path below first calls onItemClickExit, so each enter call has a matching
        // exit.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Only clicks from the carousel are handled; for any other parent nothing happens except
        // the trace calls.
        if (parent.getId() == ResourceIds.id.kjb_fragment_bang_taday_star_fcf) {
            // The analytics event id is the SKU id with "duiazhixing" appended; for SKU 3 it is
            // "3duiazhixing".
            MobclickAgent.onEvent(context, SkuConfigHolder.getCurrentSku(context).getSkuId() + "duiazhixing");
            SpinnerAdapter mAdapter = kjbFragmentBangTadayStarFcf.getAdapter();
            // An adapter missing from the carousel ends the click early, with the trace exit still
            // called.
            if (mAdapter == null) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            DuiaStartAdapter adapter = (DuiaStartAdapter) mAdapter;
            ArrayList<DuiaStart> list = adapter.getList();
            // The position is wrapped by the list size, so with 3 entries position 7 maps to index
            // 1. The list is not empty here, because this listener is only set when the list has
            // entries.
            int i = position % list.size();
            DuiaStart duiaStart = list.get(i);
            // Opens the entry's jump URL with the "star" title and passes the user name, image and
            // URL as share content.
            WebJumpUtil.openWeb(activity, duiaStart.getJumpUrl(), context.getString(ResourceIds.string.kjb_lib_duia_star), false, context.getString(ResourceIds.string.kjb_lib_ic_share_03), duiaStart.getUserName(), duiaStart.getImgUrl(), duiaStart.getJumpUrl());
        }
        // Closes the trace started at the top of this method for the normal path.
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 点击控件的回调方法
     */
    View.OnClickListener onClickListener = new BangClickListener(this);
    /**
     * 处理handler信息的方法
     */
    Handler kjbFragmentBangTadayStarFcfHandler = new TadayStarHandler(this);
}
