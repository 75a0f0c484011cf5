/*
 * Builds a home-page tab of several stacked sections, each filled from its own network or database
 * source: a rotating cover flow of featured users, a live-class card, a strip of daily exercise
 * rounds in a ViewPager, and a single highlighted forum topic. Loading runs as a chain. initData
 * requests the featured list, initDuiaStartData starts the live load, initZhiBoData (on first
 * load) fills the buttons and starts the exercise request, and setExeLianVpData starts the topic
 * request. The final package-private methods take the loaded data and fill the views; the callback
 * and listener objects each receive this fragment. A Handler message drives the cover flow's
 * automatic advance, and EventBus and lifecycle hooks keep the message bar and live card current.
 */
package com.evdanix.duiba.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.evdanix.duiba.AppConstants;
import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.HomeActivityNew;
import com.evdanix.duiba.base.ApiServiceProvider;
import com.evdanix.duiba.base.SkuHelper;
import com.evdanix.duiba.db.dao.PaperDao;
import com.evdanix.duiba.db.dao.SkuSubjectDao;
import com.evdanix.duiba.entity.DuiaStart;
import com.evdanix.duiba.entity.eventbus.ClickedHomePageXiaoHuangTiao;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.everyday_exercise.api.ExerciseApi;
import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.api.ImageUrlBuilder;
import com.evdanix.duiba.kjb_lib.api.TopicApi;
import com.evdanix.duiba.kjb_lib.db.CategoryAppTypeDao;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.utils.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.utils.ShareUtils;
import com.evdanix.duiba.utils.AppForegroundChecker;
import com.evdanix.duiba.utils.DateFormatter;
import com.evdanix.duiba.utils.DebugFlags;
import com.evdanix.duiba.utils.SharedPrefsHelper;
import com.evdanix.duiba.view.fancycoverflow.FancyCoverFlow;
import com.evdanix.onlineconfig.api.OnlineConfig;
import com.evdanix.r_zhibo.api.ZhiboApi;
import com.evdanix.r_zhibo.bean.VedioList;
import com.evdanix.r_zhibo.loader.ZhiboLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

/**
 * Besides the base fragment hooks, this class listens for item clicks, used only for the
 * featured-user cover flow in onItemClick.
 */
@NBSInstrumented
public class BangXueYuanFragment extends HomePageBaseFragment implements
		AdapterView.OnItemClickListener {

	public static final int BangLoginRequestCode = 1004;
	public static final int BangLoginResoultCode = 1005;

	private TextView kjbfragmentbangxueyuanslidingib;
	private LinearLayout kjbFragmentBangXueyuanSlidingLayout;
	private RelativeLayout kjbBangZhentiLayout, kjbBangEvrydayExeLayout,
			kjbFragmentBangKaoshiJinghuaLayout, kjbFragmentExeLianLayout;
	private SimpleDraweeView kjbFragmentBangXueyuanZixun,
			kjbBangZhiboingGifSdv, kjbBangZhiboIconSdv,
			kjbBangZhiboTimeIconSdv, kjbBangFragmentExeLianLeftJiantouSlv,
			kjbBangFragmentExeLianRightJiantouSlv;
	private TextView kjbFragmentBangXueyuanZixunTip, kjbBangZhiboTimeTv,
			kjbBangZhiboTitleTv, kjbBangFragmentExeLianTimeTv,
			kjbBangFragmentExeLianCorrectRateTv, kjbBangFragmentExeLianNumTv;
	/**
	 * Live-class card views, shown or hidden together by initZhiBoData according to
	 * restJinTodayNow.
	 */
	TextView kjbBangZhiboStateTv;
	TextView kjbBangZhiboYuyueNumTv;
	RelativeLayout kjbBangZhiboLayout;
	/**
	 * Page index sent with the topic request; because the request asks for one topic per page,
	 * this index selects which single topic is shown. It is reset to 1 by the constructor and by
	 * every initData.
	 */
	int kaoShiJingHuaPageIndex;
	private LinearLayout kjbBangFragmentExeLianPaihangLayout;
	/**
	 * Set by onPause and cleared by the next onResume, so the live card is reloaded only when the
	 * fragment comes back from a pause.
	 */
	private boolean isOnPause = false;
	/**
	 * The exercise list is always requested as page 1 with 30 rounds, so the ViewPager holds at
	 * most one page of results.
	 */
	private final int exeLianPageIndex = 1;
	private final int exeLianPageSize = 30;
	private SimpleDraweeView kjbBangFragmentKaoshiRefreshIconSdv;
	private TextView kjbBangFragmentKaoshiviewCount,
			kjbBangFragmentKaoshiZanCount;
	private SimpleDraweeView kjbBangFragmentKaoshiZanImg;
	private TextView kjbBangFragmentKaoshiResCount;
	private SimpleDraweeView kjBbangFragmentKaoshiContentImgSdv;
	private TextView kjBbangFragmentKaoshiContentTv;
	/**
	 * Last topic passed to setKaoShiJingHuaData; a null topic never overwrites it.
	 */
	Topic kaoShiJingHuatopic;

	/**
	 * Kept so updata can rerun initData with the same bundle the first load received.
	 */
	private Bundle savedInstanceState;

	/**
	 * The field initialisers repeat what the declarations would give; the topic page starts at 1.
	 */
	public BangXueYuanFragment() {
		kaoShiJingHuaPageIndex = 1;
		kaoShiJingHuatopic = null;
	}

	FancyCoverFlow kjbFragmentBangTadayStarFcf;
	ViewPager kjbBangFragmentExeLianVp;
	/**
	 * Held so setExeLianVpData can remove the previous listener before binding a new list;
	 * otherwise every reload would add another listener tied to an older list.
	 */
	private ViewPager.OnPageChangeListener exeLianPageChangeListener;
	private TextView kjbFragmentBangXnAlertTv;
	private LinearLayout kjbFragmentBangReplyHeaderimgLayout;

	/**
	 * Registers for EventBus delivery to onEvent; the matching unregister is in onDestroy.
	 */
	@Override
	protected void initResources() {
		EventBus.getDefault().register(this);
	}

	private View view;

	/**
	 * The host must be a HomeActivityNew or this cast throws ClassCastException; the reference is
	 * used to show the progress dialog before requests.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		homeActivityNew = (HomeActivityNew) activity;

	}

	HomeActivityNew homeActivityNew;

	/**
	 * Inflates with no parent and keeps the root in view, which initView reads, so initLayout has
	 * to run before initView.
	 */
	@Override
	public View initLayout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.kjb_fragment_bang_xueyuan, null);
		return view;
	}

	/**
	 * Looks up every section's views from the inflated root and sizes the cover flow to the
	 * screen.
	 */
	@Override
	protected void initView() {
		kjbFragmentBangXnAlertTv = (TextView) view
				.findViewById(R.id.kjb_fragment_bang_xn_alert_tv);
		kjbfragmentbangxueyuanslidingib = (TextView) view
				.findViewById(R.id.kjb_fragment_bang_xueyuan_sliding_ib);
		kjbFragmentBangXueyuanSlidingLayout = (LinearLayout) view
				.findViewById(R.id.kjb_fragment_bang_xueyuan_sliding_layout);
		kjbBangZhentiLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_bang_zhenti_layout);
		kjbFragmentBangXueyuanZixun = (SimpleDraweeView) view
				.findViewById(R.id.kjb_fragment_bang_xueyuan_zixun);
		kjbFragmentBangXueyuanZixunTip = (TextView) view
				.findViewById(R.id.kjb_fragment_bang_xueyuan_zixun_tip);
		kjbBangEvrydayExeLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_bang_evryday_exe_layout);
		kjbFragmentBangTadayStarFcf = (FancyCoverFlow) view
				.findViewById(R.id.kjb_fragment_bang_taday_star_fcf);

		// 宽
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cover flow height follows the screen width scaled by two ZiXunFragment factors, plus
		// 10 dp. For instance, factors of 0.8 and 0.5 on a 1080 px wide screen give 432 px plus 10
		// dp.
		int imgW = dm.widthPixels;
		// 高
		int imgH = (int) (imgW * ZiXunFragment.VIDEO_ITEM_WIDTH_SCALE * ZiXunFragment.VIDEO_ITEM_W_H_RATIO);

		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				imgH + AppInfoUtils.dip2px(context, 10));
		kjbFragmentBangTadayStarFcf.setLayoutParams(params);

		// Items other than the selected one are drawn at half opacity and 80% size with no
		// rotation, scaled toward their vertical centre (0.5), and moves animate over 2000 ms.
		kjbFragmentBangTadayStarFcf.setUnselectedAlpha(0.5f);
		kjbFragmentBangTadayStarFcf.setAnimationDuration(2000);
		kjbFragmentBangTadayStarFcf.setUnselectedScale(0.8f);
		kjbFragmentBangTadayStarFcf.setMaxRotation(0);
		kjbFragmentBangTadayStarFcf.setScaleDownGravity(0.5f);

		kjbBangZhiboingGifSdv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_zhiboing_gif_sdv);
		kjbBangZhiboLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_bang_zhibo_layout);
		kjbBangZhiboIconSdv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_zhibo_icon_sdv);
		kjbBangZhiboTitleTv = (TextView) view
				.findViewById(R.id.kjb_bang_zhibo_title_tv);
		kjbBangZhiboTimeTv = (TextView) view
				.findViewById(R.id.kjb_bang_zhibo_time_tv);
		kjbBangZhiboTimeIconSdv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_zhibo_time_icon_sdv);
		kjbBangZhiboStateTv = (TextView) view
				.findViewById(R.id.kjb_bang_zhibo_state_tv);
		kjbBangZhiboYuyueNumTv = (TextView) view
				.findViewById(R.id.kjb_bang_zhibo_yuyue_num_tv);

		kjbFragmentExeLianLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_fragment_exe_lian_layout);
		kjbBangFragmentExeLianLeftJiantouSlv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_left_jiantou_slv);
		kjbBangFragmentExeLianRightJiantouSlv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_right_jiantou_slv);
		kjbBangFragmentExeLianTimeTv = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_time_tv);
		kjbBangFragmentExeLianVp = (ViewPager) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_vp);
		kjbBangFragmentExeLianCorrectRateTv = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_correct_rate_tv);
		kjbBangFragmentExeLianPaihangLayout = (LinearLayout) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_paihang_layout);
		kjbBangFragmentExeLianNumTv = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_exe_lian_num_tv);

		kjbFragmentBangKaoshiJinghuaLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_fragment_bang_kaoshi_jinghua_layout);
		kjbBangFragmentKaoshiRefreshIconSdv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_refresh_icon_sdv);
		kjBbangFragmentKaoshiContentImgSdv = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_content_img_sdv);
		kjBbangFragmentKaoshiContentTv = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_content_tv);
		kjbBangFragmentKaoshiviewCount = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_view_count);
		kjbBangFragmentKaoshiZanCount = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_zan_count);
		kjbBangFragmentKaoshiZanImg = (SimpleDraweeView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_zan_img);
		kjbBangFragmentKaoshiResCount = (TextView) view
				.findViewById(R.id.kjb_bang_fragment_kaoshi_res_count);
		kjbFragmentBangReplyHeaderimgLayout = (LinearLayout) view
				.findViewById(R.id.kjb_fragment_bang_reply_headerimg_layout);
	}

	/**
	 * All clickable areas share the one onClickListener, which tells them apart by view. The
	 * inherited isQiangZhiDontShowXiaoHuangTiao flag forces the message bar hidden; otherwise its
	 * state is computed now.
	 */
	@Override
	protected void initOpration() {
		kjbFragmentBangXnAlertTv.setOnClickListener(onClickListener);
		kjbFragmentBangXueyuanSlidingLayout.setOnClickListener(onClickListener);
		kjbBangZhentiLayout.setOnClickListener(onClickListener);
		kjbFragmentBangXueyuanZixun.setOnClickListener(onClickListener);
		kjbBangEvrydayExeLayout.setOnClickListener(onClickListener);
		kjbBangFragmentExeLianPaihangLayout.setOnClickListener(onClickListener);
		kjbBangFragmentKaoshiRefreshIconSdv.setOnClickListener(onClickListener);
		kjbFragmentBangKaoshiJinghuaLayout.setOnClickListener(onClickListener);
		kjbBangFragmentExeLianLeftJiantouSlv.setOnClickListener(onClickListener);
		kjbBangFragmentExeLianRightJiantouSlv
				.setOnClickListener(onClickListener);
		if (isQiangZhiDontShowXiaoHuangTiao) {
			kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
		} else {
			initXnNewMsg();
		}
	}

	/**
	 * Does nothing while detached from an activity. Otherwise it shows the progress dialog, resets
	 * the topic page to 1, and starts the load chain with the featured-user request.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		if (getActivity() == null) {
		} else {
			homeActivityNew.showProgressDialog();

			kaoShiJingHuaPageIndex = 1;
			this.savedInstanceState = savedInstanceState;
			initDuiaStart();
		}
	}

	/**
	 * Full refresh: reruns the whole load chain, then recomputes the message bar, which initData
	 * alone does not touch.
	 */
	@Override
	public void updata() {
		if (getActivity() == null) {
		} else {
			initData(savedInstanceState);
			initXnNewMsg();
		}
	}

	@Override
	public void xnNewMag() {
		initXnNewMsg();
	}

	/**
	 * Returns false until initView has found the bar, as well as whenever the bar is hidden or
	 * gone.
	 */
	@Override
	public boolean xnIsShow() {
		if (kjbFragmentBangXnAlertTv != null) {
			return kjbFragmentBangXnAlertTv.getVisibility() == View.VISIBLE;
		}
		return false;
	}

	/**
	 * Queues the next automatic cover flow advance 4000 ms ahead, but only if none is pending, so
	 * repeated resumes never stack messages. The live card is reloaded only after a real pause,
	 * because the first load already loads it through initDuiaStartData. Passing false keeps the
	 * lower sections from being reloaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (kjbFragmentBangTadayStarFcfHandler != null
				&& !kjbFragmentBangTadayStarFcfHandler
						.hasMessages(DELAY_TIME_MSG)) {
			kjbFragmentBangTadayStarFcfHandler.sendEmptyMessageDelayed(
					DELAY_TIME_MSG, 4000);
		}
		Log.e("HomeActivityNew", "BangXueYuanFragment onResume");
		if (isOnPause) {
			isOnPause = false;
			initZhiBo(false);
		}
	}

	/**
	 * Drops any pending advance message, so the cover flow does not move while the fragment is not
	 * visible.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.e("HomeActivityNew", "BangXueYuanFragment onPause");

		isOnPause = true;

		if (kjbFragmentBangTadayStarFcfHandler != null
				&& kjbFragmentBangTadayStarFcfHandler
						.hasMessages(DELAY_TIME_MSG)) {
			kjbFragmentBangTadayStarFcfHandler.removeMessages(DELAY_TIME_MSG);
		}
	}

	/**
	 * Unregisters from EventBus before the base teardown so no event reaches a destroyed fragment.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Requests the featured users for the current SKU id, sent as a string. The call is also
	 * handed to the base fragment's addRetrofitCall.
	 */
	private void initDuiaStart() {
		Call<BaseModle<List<DuiaStart>>> call = ApiServiceProvider.get()
				.getDuiaStart(
						String.valueOf(SkuHelper.getCurrentSku(context)
								.getSkuId()));
		call.enqueue(new DuiaStartCallback(this, context));
		addRetrofitCall(call);
	}

	/**
	 * Always starts the live-card load first, whatever the list holds. An empty or null list shows
	 * one placeholder entry with praise -1, clears both listeners and removes the pending advance
	 * message so the placeholder is not rotated. A non-empty list must really be an ArrayList
	 * because of the cast. The selection listener is attached only when there are at least two
	 * entries, since a single entry never changes selection.
	 */
	final void initDuiaStartData(List<DuiaStart> list) {
		initZhiBo(true);
		if (list == null || list.size() == 0) {
			ArrayList<DuiaStart> arrayList = new ArrayList<DuiaStart>();
			DuiaStart duiaStart = new DuiaStart();
			duiaStart.setPraise(-1);
			arrayList.add(duiaStart);
			DuiaStartAdapter duiaStartAdapter = new DuiaStartAdapter(context,
					arrayList);
			kjbFragmentBangTadayStarFcf.setAdapter(duiaStartAdapter);
			kjbFragmentBangTadayStarFcf.setOnItemClickListener(null);
			kjbFragmentBangTadayStarFcf.setOnItemSelectedListener(null);
			if (kjbFragmentBangTadayStarFcfHandler != null
					&& kjbFragmentBangTadayStarFcfHandler
							.hasMessages(DELAY_TIME_MSG)) {
				kjbFragmentBangTadayStarFcfHandler
						.removeMessages(DELAY_TIME_MSG);
			}
		} else {
			DuiaStartAdapter duiaStartAdapter = new DuiaStartAdapter(context,
					(ArrayList<DuiaStart>) list);
			kjbFragmentBangTadayStarFcf.setAdapter(duiaStartAdapter);
			kjbFragmentBangTadayStarFcf.setOnItemClickListener(this);
			if (list.size() > 1) {
				kjbFragmentBangTadayStarFcf
						.setOnItemSelectedListener(new StarSelectedListener(this, list));
			} else {
				kjbFragmentBangTadayStarFcf.setOnItemSelectedListener(null);
			}
		}
	}

	/**
	 * One shared instance, so every view set in initOpration and the live layout reports to the
	 * same BangClickListener.
	 */
	View.OnClickListener onClickListener = new BangClickListener(this);

	/**
	 * isInit travels through ZhiboCallback to decide whether initZhiBoData also rebuilds the
	 * sections below the live card.
	 */
	private void initZhiBo(boolean isInit) {
		ZhiboLoader.load(context, 1, new ZhiboCallback(this, isInit));
	}

	/**
	 * Live item shown on the card; while null, initZhiBoData renders the no-live state.
	 */
	VedioList restJinTodayNow = null;

	/**
	 * On first load it also fills the buttons and starts the exercise request. With a live item,
	 * the card shows its title and time range. The states value picks the display: 0 shows the
	 * live label, 2 swaps to the ended images and texts and hides the time icon, state label and
	 * count, and any other value shows a reservation label. That label's click listener depends on
	 * whether the item is already reserved.
	 */
	final void initZhiBoData(boolean isInit) {
		if (isInit) {
			initTheFollowingZhiBoDate();
		}
		kjbBangZhiboLayout.setOnClickListener(onClickListener);
		if (restJinTodayNow != null) {
			kjbBangZhiboLayout.setVisibility(View.VISIBLE);

			Uri uri = DrawableUriUtil.getAssetUri("kjb_bangxueyuan_zhiboing.gif");
			DraweeController gifController = Fresco
					.newDraweeControllerBuilder()
					.setUri(uri)
					.setAutoPlayAnimations(true)
					.setControllerListener(new ZhiboGifControllerListener(this))
					.build();
			kjbBangZhiboingGifSdv.setController(gifController);
			kjbBangZhiboIconSdv.setImageURI(DrawableUriUtil
					.getResUri(R.drawable.kjb_bangxueyuan_zhibo_bg));
			kjbBangZhiboTitleTv.setText(restJinTodayNow.getTitle());
			kjbBangZhiboTitleTv.setTextColor(context.getResources().getColor(
					R.color.kjb_lib_text3));
			kjbBangZhiboTimeIconSdv.setVisibility(View.VISIBLE);
			kjbBangZhiboTimeTv.setText(restJinTodayNow.getStartTime() + "-"
					+ restJinTodayNow.getEndTime());
			kjbBangZhiboTimeTv.setTextSize(11);
			kjbBangZhiboStateTv.setVisibility(View.VISIBLE);
			kjbBangZhiboYuyueNumTv.setVisibility(View.VISIBLE);

			int states = restJinTodayNow.getStates();
			if (states == 0) {
				kjbBangZhiboStateTv.setText(context
						.getString(R.string.kjb_bang_zhiboing));
				kjbBangZhiboStateTv.setOnClickListener(null);
			} else if (states == 2) {
				kjbBangZhiboStateTv.setOnClickListener(null);
				kjbBangZhiboingGifSdv.setImageURI(DrawableUriUtil.getUri("http://"));
				kjbBangZhiboIconSdv.setImageURI(DrawableUriUtil
						.getResUri(R.drawable.kjb_bangxueyuan_no_zhibo_bg));
				kjbBangZhiboTitleTv.setText(context
						.getString(R.string.today_zhibo_end));
				kjbBangZhiboTitleTv.setTextColor(context.getResources()
						.getColor(R.color.font_gray));
				kjbBangZhiboTimeIconSdv.setVisibility(View.GONE);
				kjbBangZhiboTimeTv.setText(context
						.getString(R.string.today_zhibo_end_mingtianlai));
				kjbBangZhiboTimeTv.setTextSize(15);
				kjbBangZhiboStateTv.setVisibility(View.GONE);
				kjbBangZhiboYuyueNumTv.setVisibility(View.GONE);
			} else {
				if (restJinTodayNow.Getisyuyue()) {
					kjbBangZhiboStateTv.setText(context
							.getString(R.string.kjb_bang_zhibo_already_yuyue));
					kjbBangZhiboStateTv
							.setOnClickListener(new YuyueClickListener(this));
				} else {
					kjbBangZhiboStateTv.setText(context
							.getString(R.string.kjb_bang_zhibo_not_yuyue));
					kjbBangZhiboStateTv
							.setOnClickListener(new YuyueAddClickListener(this));
				}
				// The reserved count is the item's people number followed by the yuyue_num string.
				kjbBangZhiboYuyueNumTv.setText(restJinTodayNow.getPeopleNum()
						+ context.getString(R.string.yuyue_num));
			}
		} else {
			// Without a live item, only the package named here sends a further video-list request
			// and leaves the card's visibility to TeacherCardCallback; other packages show the
			// card at once. In both cases the no-live images and texts are set below.
			if (context.getPackageName().equals("com.evdanix.duiba.teacherCard")) {
				ZhiboApi.get(context)
						.getVideoList(
								SkuHelper.getCurrentSku(context).getSkuId(), 0,
								AppInfoUtils.getUid(context), 7)
						.enqueue(new TeacherCardCallback(this));
			} else {
				kjbBangZhiboLayout.setVisibility(View.VISIBLE);
			}
			kjbBangZhiboingGifSdv.setImageURI(DrawableUriUtil.getUri("http://"));
			kjbBangZhiboIconSdv.setImageURI(DrawableUriUtil
					.getResUri(R.drawable.kjb_bangxueyuan_no_zhibo_bg));
			kjbBangZhiboTitleTv.setText(context
					.getString(R.string.today_no_zhibo));
			kjbBangZhiboTitleTv.setTextColor(context.getResources().getColor(
					R.color.font_gray));
			kjbBangZhiboTimeIconSdv.setVisibility(View.GONE);
			kjbBangZhiboTimeTv.setText(context
					.getString(R.string.today_no_zhibo_sub));
			kjbBangZhiboTimeTv.setTextSize(15);
			kjbBangZhiboStateTv.setVisibility(View.GONE);
			kjbBangZhiboYuyueNumTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the SKU tag on the switch button, then checks the local database subject by subject
	 * and stops at the first subject that has any paper. The past-paper button is shown only if
	 * such a subject exists. A category id of 0 for the daily-practice category hides that entry.
	 * Finally it loads the exercise strip without a progress dialog and without keeping the pager
	 * position.
	 */
	private void initTheFollowingZhiBoDate() {
		kjbfragmentbangxueyuanslidingib.setText(SkuHelper.getCurrentSku(
				context).getSkuTag());
		kjbfragmentbangxueyuanslidingib
				.setBackgroundResource(R.drawable.kjb_sliding_bt_oval_shape);

		boolean isHasZhenti = false;
		List<SkuSubject> subjects = new SkuSubjectDao().getSubjects(context);
		if (subjects != null && subjects.size() > 0) {
			for (SkuSubject skuSubject : subjects) {
				List<Paper> papers = new PaperDao().getPapers(
						skuSubject.getSubject_code(), context);
				if (papers != null && papers.size() > 0) {
					isHasZhenti = true;
					break;
				}
			}
		}
		// 是否显示真题按钮
		kjbBangZhentiLayout.setVisibility(isHasZhenti ? View.VISIBLE
				: View.GONE);

		int categoryIdByGidAndCate = CategoryAppTypeDao
				.getCategoryIdByGidAndCate(
						context,
						SkuHelper.getCurrentSku(context).getGroupId(),
						context.getString(R.string.kjb_lib_text_meiri_zuozhang));
		if (categoryIdByGidAndCate == 0) {
			kjbBangEvrydayExeLayout.setVisibility(View.GONE);
		} else {
			kjbBangEvrydayExeLayout.setVisibility(View.VISIBLE);
		}

		initExeLianDate(false, false);
	}

	/**
	 * what-code of the cover flow's advance message; only its identity matters for hasMessages and
	 * removeMessages.
	 */
	private final static int DELAY_TIME_MSG = 200;

	/**
	 * Handler that performs the cover flow advance; onResume, onPause and initDuiaStartData add
	 * and remove its DELAY_TIME_MSG.
	 */
	Handler kjbFragmentBangTadayStarFcfHandler = new BangStarHandler(this);

	/**
	 * If the current SKU's messages are marked read, the entry, its tip and the alert bar are all
	 * hidden. Otherwise the entry is shown. A positive unread count is written into the bar and
	 * shows the tip. With no count, the bar shows a count of 1 only when online config
	 * isAlwaysShowXn is "true" and debug is off; a missing value counts as "false".
	 */
	private void initXnNewMsg() {// 是否有新消息
		if ((AppInfoUtils.isXnRead(context.getApplicationContext(), SkuHelper
				.getCurrentSku(context.getApplicationContext()).getSkuId()))) {
			// 已查看，不显示
			kjbFragmentBangXueyuanZixun.setVisibility(View.GONE);
			kjbFragmentBangXueyuanZixunTip.setVisibility(View.GONE);
			kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
		} else {
			kjbFragmentBangXueyuanZixun.setVisibility(View.VISIBLE);
			// 判断新消息及媒体新闻是否显示
			int count = AppForegroundChecker.getNewMsgCount(context
					.getApplicationContext());
			if (count > 0) {
				// 有新消息微调右上角数字
				kjbFragmentBangXnAlertTv.setText(context
						.getString(R.string.you_have)
						+ count
						+ context.getString(R.string.num_new_msg));
				kjbFragmentBangXnAlertTv
						.setVisibility(kjbFragmentBangXnAlertTv.VISIBLE);
				kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
			} else {
				String isAlwaysShowXn = OnlineConfig.getInstance()
						.getConfig(context, "isAlwaysShowXn");
				if (TextUtils.isEmpty(isAlwaysShowXn)) {
					isAlwaysShowXn = "false";
				}
				if (!DebugFlags.enabled
						&& isAlwaysShowXn.equals("true")) {
					kjbFragmentBangXnAlertTv.setVisibility(View.VISIBLE);
					// 有新消息微调右上角数字
					kjbFragmentBangXnAlertTv.setText(context
							.getString(R.string.you_have) + "1"
							+ context.getString(R.string.num_new_msg));
				} else {
					kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
				}
				if (!(AppInfoUtils.isXnRead(context.getApplicationContext(),
						SkuHelper.getCurrentSku(context.getApplicationContext())
								.getSkuId()))) {
					// The tip follows a stored day number under the current key, which must be an
					// Integer for the cast. It shows when no day is stored or when today's
					// formatted day, parsed as an int, is larger. For example, today 12 against
					// stored 11 shows it, and 12 against 12 hides it.
					SharedPrefsHelper helper = new SharedPrefsHelper(context);
					Map map = helper.getMap("shareName");
					if (map != null
							&& map.containsKey(AppConstants
									.getCurrentKey(context))) {
						int day = (int) helper.get(helper,
								AppConstants.getCurrentKey(context));
						if (Integer.parseInt(DateFormatter.format(
								DateFormatter.DAY_FORMAT, new Date())) > day) {
							kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
						} else {
							kjbFragmentBangXueyuanZixunTip.setVisibility(View.GONE);
						}
					} else {
						kjbFragmentBangXueyuanZixunTip.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Called by EventBus for each posted ClickedHomePageXiaoHuangTiao, by the onEvent naming this
	 * EventBus version uses; it only hides the alert bar.
	 */
	public void onEvent(ClickedHomePageXiaoHuangTiao event) {
		// 小黄条点击事件
		kjbFragmentBangXnAlertTv.setVisibility(View.GONE);
	}

	/**
	 * Requests exercise rounds for the SKU group and current user with the fixed page 1 and size
	 * 30. needProgress decides whether the dialog is shown here, and both flags go to
	 * ExeLianCallback.
	 */
	public void initExeLianDate(boolean needProgress, boolean moveToFirst) {
		if (needProgress) {
			homeActivityNew.showProgressDialog();
		}
		Call<BaseModle<List<EveryPraticeCallWarFirst>>> call = ExerciseApi
				.get(context).getExeLianList(
						String.valueOf(SkuHelper.getCurrentSku(context)
								.getGroupId()),
						String.valueOf(SkuHelper.getUserId(context)),
						String.valueOf(exeLianPageIndex),
						String.valueOf(exeLianPageSize));
		call.enqueue(new ExeLianCallback(this, context, needProgress,
				moveToFirst));
		addRetrofitCall(call);
	}

	/**
	 * Arrows follow the pager position. A single page hides both, and this is checked first
	 * because one page is at the same time the first and the last. The last page shows only the
	 * left arrow, the first page only the right arrow, and any middle page both.
	 */
	final void initExeLianCurrentState(EveryPraticeCallWarFirst item) {

		// 根据滑动事件设置箭头的显示和隐藏
		if (kjbBangFragmentExeLianVp.getAdapter().getCount() == 1) {
			kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.GONE);
			kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.GONE);
		} else if (kjbBangFragmentExeLianVp.getCurrentItem() == (kjbBangFragmentExeLianVp
				.getAdapter().getCount() - 1)) {
			kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.VISIBLE);
			kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.GONE);

		} else if (kjbBangFragmentExeLianVp.getCurrentItem() == 0) {
			kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.GONE);
			kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.VISIBLE);
		} else {
			kjbBangFragmentExeLianLeftJiantouSlv.setVisibility(View.VISIBLE);
			kjbBangFragmentExeLianRightJiantouSlv.setVisibility(View.VISIBLE);
		}

		/* 每日操作的title */
		String staTimeYMD = item.getStaTimeYMD();
		String[] staTimeYMDArray = staTimeYMD.split("-");
		StringBuilder exeTime = new StringBuilder();
		exeTime.append(staTimeYMDArray[1])
				.append(context.getString(R.string.kjb_exe_text_month))
				.append(staTimeYMDArray[2])
				.append(context.getString(R.string.kjb_exe_text_day));
		kjbBangFragmentExeLianTimeTv.setText(exeTime);
		// Accuracy is shown only when the round has a positive use time and the user id is
		// positive. getUpre is truncated, so 87.9 shows as 87%. Otherwise an invitation text is
		// shown at a larger size.
		if (item.getUpUseTime() > 0 && SkuHelper.getUserId(context) > 0) {
			int correctRate = (int) item.getUpre();
			kjbBangFragmentExeLianCorrectRateTv.setText(correctRate + "%"
					+ context.getString(R.string.kjb_exe_accuracy));
			kjbBangFragmentExeLianCorrectRateTv.setTextSize(14);
		} else {
			kjbBangFragmentExeLianCorrectRateTv.setText(context
					.getString(R.string.goto_canzhan));
			kjbBangFragmentExeLianCorrectRateTv.setTextSize(16);
		}
		if (item.getDoNum() == 0) {
			kjbBangFragmentExeLianNumTv.setText(context
					.getString(R.string.you_is_num1));
		} else {
			kjbBangFragmentExeLianNumTv.setText(item.getDoNum()
					+ context.getString(R.string.num_canzhan));
		}
	}

	/**
	 * Asks for exactly one topic (pageSize 1) at the given page, for the group from AppInfoUtils;
	 * the other parameters are fixed. The reply goes to KaoShiJingHuaCallback.
	 */
	final void initKaoShiJingHuaData(int qustionPageIndex, boolean needProgress) {
		if (needProgress) {
			homeActivityNew.showProgressDialog();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(0));
		map.put("type", String.valueOf(5));
		map.put("pageSize", String.valueOf(1));
		map.put("pageIndex", String.valueOf(qustionPageIndex));
		map.put("groupId", String.valueOf(AppInfoUtils.getGroupId(context)));
		map.put("category", String.valueOf(0));
		map.put("appType", "2");
		map.put("appCate", "0");
		Call<BaseModle<List<Topic>>> call = TopicApi.get(
				context.getApplicationContext()).getTopicList(map);
		call.enqueue(new KaoShiJingHuaCallback(this, context));
		addRetrofitCall(call);
	}

	/**
	 * Starts the topic request first, so that section loads even when the exercise list is empty,
	 * which hides the strip. The list is reversed in place, which also changes the caller's list.
	 * Server order [A, B, C] becomes [C, B, A], and by default the pager opens on index 2, which
	 * is A.
	 */
	final void setExeLianVpData(List<EveryPraticeCallWarFirst> list,
			boolean moveToCurrentItem) {
		initKaoShiJingHuaData(kaoShiJingHuaPageIndex, false);
		// -设置答题vp相关数据
		if (list == null || list.size() == 0) {
			kjbFragmentExeLianLayout.setVisibility(View.GONE);
		} else {
			kjbFragmentExeLianLayout.setVisibility(View.VISIBLE);
			Collections.reverse(list);

			int currentIndex = 0;
			// With moveToCurrentItem the previous pager index is reused if it still fits the new
			// list; otherwise the pager jumps to the last item.
			if (moveToCurrentItem) {
				currentIndex = kjbBangFragmentExeLianVp.getCurrentItem();
			}

			// The old listener is removed before the new adapter is set and positioned, and the
			// new one is added only afterwards. This keeps a listener bound to an old list from
			// reacting to the repositioning; the initial state is set by the explicit
			// initExeLianCurrentState call instead.
			kjbBangFragmentExeLianVp.removeOnPageChangeListener(exeLianPageChangeListener);
			BangExeLianVpAdapter exeLianVpAdapter = new BangExeLianVpAdapter(
					activity, list);
			kjbBangFragmentExeLianVp.setAdapter(exeLianVpAdapter);

			if (moveToCurrentItem && (currentIndex < list.size())) {
				kjbBangFragmentExeLianVp.setCurrentItem(currentIndex);
				initExeLianCurrentState(list.get(currentIndex));
			} else {
				kjbBangFragmentExeLianVp.setCurrentItem(list.size() - 1);
				initExeLianCurrentState(list.get(list.size() - 1));
			}

			exeLianPageChangeListener = new ExeLianPageChangeListener(this, list);
			kjbBangFragmentExeLianVp.addOnPageChangeListener(exeLianPageChangeListener);
		}
	}

	/**
	 * Fills the topic card: the first image, or an empty path when there are none, its title, view
	 * count, like icon (the filled icon when upYet is 1), like count and reply count.
	 */
	final void setKaoShiJingHuaData(Topic topic) {
		// 为空时不做任何操作
		if (topic == null)
			return;
		kaoShiJingHuatopic = topic;
		List<String> images = topic.getImages();
		DrawableUriUtil
				.loadImage(context, kjBbangFragmentKaoshiContentImgSdv, DrawableUriUtil
						.getUri(ImageUrlBuilder.build(
								context,
								images == null || images.size() == 0 ? ""
										: images.get(0), "")),
						kjBbangFragmentKaoshiContentImgSdv.getLayoutParams().width,
						kjBbangFragmentKaoshiContentImgSdv.getLayoutParams().height, null,
						context.getResources().getDrawable(
								R.drawable.kjb_bang_kaoshi_jinghua_bg),
						false, 0, 0, 0);

		kjBbangFragmentKaoshiContentTv.setText(topic.getTitle());
		kjbBangFragmentKaoshiviewCount
				.setText(String.valueOf(topic.getViewNum()));

		// 点赞数目
		if (topic.getUpYet() == 1) {
			kjbBangFragmentKaoshiZanImg.setImageURI(DrawableUriUtil
					.getResUri(R.drawable.kjb_lib_home_list_zan2));
		} else {
			kjbBangFragmentKaoshiZanImg.setImageURI(DrawableUriUtil
					.getResUri(R.drawable.kjb_lib_home_list_zan));
		}

		kjbBangFragmentKaoshiZanCount.setText(String.valueOf(topic.getUpNum()));
		kjbBangFragmentKaoshiResCount.setText(String.valueOf(topic
				.getReplyNum()));
		// The layout is cleared first so a refresh replaces the avatars instead of appending.
		// replyUsers is reversed in place, then each user gets a 28 dp square avatar with 3 dp
		// padding and its own click listener. With no repliers, a single prompt label is added
		// instead, and clicking it goes to the topic.
		List<TopicReplyUser> replyUsers = topic.getReplyUsers();
		kjbFragmentBangReplyHeaderimgLayout.removeAllViews();
		if (replyUsers != null && replyUsers.size() > 0) {
			Collections.reverse(replyUsers);
			for (TopicReplyUser user : replyUsers) {
				SimpleDraweeView replyUserImg = new SimpleDraweeView(context);
				RelativeLayout.LayoutParams simDviewLp = new RelativeLayout.LayoutParams(
						AppInfoUtils.dip2px(context, 28),
						AppInfoUtils.dip2px(context, 28));
				replyUserImg.setLayoutParams(simDviewLp);
				replyUserImg.setPadding(AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3));
				DrawableUriUtil
						.loadImage(context,
								replyUserImg,
								DrawableUriUtil.getUri(ImageUrlBuilder.build(
										context, user.getUserImg(), "")),
								replyUserImg.getLayoutParams().width,
								replyUserImg.getLayoutParams().height,
								context.getResources().getDrawable(
										R.drawable.kjb_lib_user),
								context.getResources().getDrawable(
										R.drawable.kjb_lib_user),
								true, 180, 0, 0);
				// 点击回复用户
				replyUserImg
						.setOnClickListener(new ReplyUserClickListener(this, user));
				kjbFragmentBangReplyHeaderimgLayout.addView(replyUserImg);
			}
		} else {
			TextView emptyReplyTv = new TextView(context);
			emptyReplyTv.setTextColor(context.getResources().getColor(
					R.color.kjb_below_conner_bt_01));
			emptyReplyTv.setText(context.getString(R.string.kjb_lib_me_reply));
			emptyReplyTv.setTextSize(12);
			emptyReplyTv.setPadding(AppInfoUtils.dip2px(context, 10), AppInfoUtils.dip2px(context, 4), AppInfoUtils.dip2px(context, 10), AppInfoUtils.dip2px(context, 4));
			emptyReplyTv
					.setBackgroundResource(R.drawable.kjb_lib_corner_zhibo);
			emptyReplyTv
					.setOnClickListener(new ReplyEmptyClickListener(this, topic));
			kjbFragmentBangReplyHeaderimgLayout.addView(emptyReplyTv);
		}

	}

	/**
	 * The trace engine's enter and exit calls must pair, so the early return for a missing adapter
	 * also calls exit. The position is taken modulo the list size because the cover flow can
	 * report positions past the list; position 7 with 3 entries selects index 1. It records an
	 * analytics event named after the SKU id, then shares the chosen entry's link, name and image.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		switch (parent.getId()) {
		case R.id.kjb_fragment_bang_taday_star_fcf:
			// 对勾星球点击统计
			MobclickAgent.onEvent(context,
					SkuHelper.getCurrentSku(context).getSkuId() + "duiazhixing");

			SpinnerAdapter adapter = kjbFragmentBangTadayStarFcf.getAdapter();
			if (adapter == null) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			ArrayList<DuiaStart> duiaStarts = ((DuiaStartAdapter) adapter)
					.getList();
			DuiaStart star = duiaStarts.get(position % duiaStarts.size());
			ShareUtils.share(activity, star.getJumpUrl(),
					context.getString(R.string.kjb_lib_duia_star), false,
					context.getString(R.string.kjb_lib_ic_share_03),
					star.getUserName(), star.getImgUrl(), star.getJumpUrl());

			break;
		default:
			break;

		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
