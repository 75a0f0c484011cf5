/*
 * Builds a home-page fragment with a video carousel, a subject grid, two levels of category lists
 * and an unread-message banner, and routes taps to other screens while logging analytics events.
 * initData starts the video request, and the network callbacks are given this fragment. Loaded
 * data comes back through the package-private final methods initVedioListLvData,
 * initBangTiKuGvData and setCategoryNewData, which bind adapters and start further requests.
 * onPause and onResume cancel and reschedule message 200 on the carousel handler, and a resume
 * after a pause also reloads the categories. The EventBus registration made in initResources lasts
 * until onDestroy, and the banner's visibility is recomputed by initXnNewMsg.
 */
package com.evdanix.duiba.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.AppConstants;
import com.evdanix.duiba.CourseNavigator;
import com.evdanix.duiba.core.SkuHelper;
import com.evdanix.duiba.core.ApiServiceProvider;
import com.evdanix.duiba.activity.HomeActivityNew;
import com.evdanix.duiba.adapter.tiku.SkuSubjectGridAdapter;
import com.evdanix.duiba.data.local.SkuSubjectDao;
import com.evdanix.duiba.config.LaxiangUrlProvider;
import com.evdanix.duiba.util.AppForegroundChecker;
import com.evdanix.duiba.util.DateFormatter;
import com.evdanix.duiba.util.DebugFlags;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.duiba.entity.CategorysSecond;
import com.evdanix.duiba.entity.CategorysStair;
import com.evdanix.duiba.entity.HaiTunDZListItem;
import com.evdanix.duiba.entity.StudyCategoryList;
import com.evdanix.duiba.entity.VideoList;
import com.evdanix.duiba.entity.eventbus.ClickedHomePageXiaoHuangTiao;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.everyday_exercise.view.ListViewForScrollView;
import com.evdanix.duiba.kjb_lib.adapter.BaseListAdapter;
import com.evdanix.duiba.kjb_lib.adapter.TopicAdapter;
import com.evdanix.duiba.kjb_lib.util.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.util.ShareUtils;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.duiba.kjb_lib.view.KjbPagerSlidingTabStrip;
import com.evdanix.duiba.view.GridViewNoScroll;
import com.evdanix.duiba.view.fancycoverflow.FancyCoverFlow;
import com.evdanix.onlineconfig.core.OnlineConfig;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@NBSInstrumented
public class ZiXunFragment extends HomePageBaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Fraction of the screen width used when sizing the carousel in initView. It is combined with
	 * VIDEO_ITEM_W_H_RATIO: on a 1080 px wide screen, 1080 * 0.8 * 0.5625 = 486 px.
	 */
	public static float VIDEO_ITEM_WIDTH_SCALE = 0.8f;
	/**
	 * Applied as height over width; 0.5625 equals 9/16.
	 */
	public static float VIDEO_ITEM_W_H_RATIO = 0.5625f;

	/**
	 * Set by the cast in onAttach. Used to show and dismiss progress indicators and to open the
	 * sliding menu.
	 */
	HomeActivityNew homeActivityNew;
	private View view;

	/** 小黄条 */
	private TextView kjbFragmentZixunXnAlertTv;
	/**
	 * A TextView despite the "Ib" in its name; initData puts the current sku tag in it.
	 */
	private TextView kjbFragmentZixunSlidingIb;
	private LinearLayout kjbFragmentZixunSlidingLayout;
	private TextView kjbFragmentZixunZixunTip;
	private SimpleDraweeView kjbFragmentZixunZixun;
	/**
	 * Its height is set from the screen width in initView, and its adapter is swapped in
	 * initVedioListLvData.
	 */
	FancyCoverFlow kjbFragmentZixunVideo3dGallery;
	RelativeLayout kjbFragmentZixunHaitunDaizhang_layout;
	private RelativeLayout kjbFragmentZixunStudyGuihuaLayout;

	private LinearLayout kjbFragmentZixunLaxiangIv;
	private GridViewNoScroll kjbFragmentZixunTikuGv; // 新版gridView——科目

	private ListViewForScrollView kjbFragmentZixunCategory01Lv; // 资讯一级标签
	private KjbPagerSlidingTabStrip kjbFragmentZixunCategory02Pst; // 二级标签迭代
	/**
	 * Holds a StudyCategory02VPAdapter after setCategoryNewData; updateTopicListZan casts its
	 * adapter to that type.
	 */
	ViewPager kjbFragmentZixuncategory02Vp; // 二级标签对应的展示页面
	private RelativeLayout kjbFragmentZixunXingqiuLayout;

	/**
	 * Kept so that updata can rerun initData with the same bundle.
	 */
	private Bundle allSavedInstanceState;

	/**
	 * Assigned only when real videos arrive. The no-network placeholder adapter is not stored
	 * here, and that branch clears the click listener, so onItemClick reads real video data.
	 */
	private VideoPageAdapter videoPageAdapter;
	private SkuSubjectGridAdapter bangTiKuGvAdapter;

	/**
	 * Set in onPause and cleared in onResume, so onResume reloads only after a pause and not on
	 * the first resume.
	 */
	private boolean isPase = false;

	// 视频轮播的定时消息处理
	Handler kjbFragmentZixunVideo3dGalleryHandler = new VideoGalleryHandler(this);
	/**
	 * One shared listener instance. setCategoryNewData removes it before adding it again, so
	 * repeated binds do not leave duplicate listeners on the pager.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new CategoryPageChangeListener(this);

	@Override
	protected void initResources() {
		// Paired with the unregister in onDestroy. While registered, onEvent receives
		// ClickedHomePageXiaoHuangTiao posts, including the one this fragment posts from onClick.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a HomeActivityNew.
		homeActivityNew = (HomeActivityNew) activity;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Inflated with no parent and kept in a field so that initView can look up the child
		// views.
		view = View.inflate(context, R.layout.kjb_fragment_zixun, null);
		return view;
	}

	@Override
	protected void initView() {

		// 找出控件
		kjbFragmentZixunXnAlertTv = (TextView) view.findViewById(R.id.kjb_fragment_zixun_xn_alert_tv);// 小黄条提示未读消息
		kjbFragmentZixunSlidingIb = (TextView) view
				.findViewById(R.id.kjb_fragment_zixun_sliding_ib);
		kjbFragmentZixunSlidingLayout = (LinearLayout) view
				.findViewById(R.id.kjb_fragment_zixun_sliding_layout);
		kjbFragmentZixunZixunTip = (TextView) view
				.findViewById(R.id.kjb_fragment_zixun_zixun_tip);
		kjbFragmentZixunZixun = (SimpleDraweeView) view
				.findViewById(R.id.kjb_fragment_zixun_zixun);
		kjbFragmentZixunVideo3dGallery = (FancyCoverFlow) view
				.findViewById(R.id.kjb_fragment_zixun_video_3d_gallery);
		kjbFragmentZixunXingqiuLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_fragment_zixun_xingqiu_layout);
		kjbFragmentZixunHaitunDaizhang_layout = (RelativeLayout) view
				.findViewById(R.id.kjb_fragment_zixun_haitun_daizhang_layout);
		kjbFragmentZixunLaxiangIv = (LinearLayout) view
				.findViewById(R.id.kjb_fragment_zixun_laxiang_iv);
		kjbFragmentZixunTikuGv = (GridViewNoScroll) view
				.findViewById(R.id.kjb_fragment_zixun_tiku_gv);
		kjbFragmentZixunStudyGuihuaLayout = (RelativeLayout) view
				.findViewById(R.id.kjb_fragment_zixun_study_guihua_layout);
		kjbFragmentZixunCategory01Lv = (ListViewForScrollView) view
				.findViewById(R.id.kjb_fragment_zixun_category01_lv);
		kjbFragmentZixunCategory02Pst = (KjbPagerSlidingTabStrip) view
				.findViewById(R.id.kjb_fragment_zixun_category02_pst);

		// 设置'资讯、备考'导航的属性
		kjbFragmentZixunCategory02Pst.setUnderlineHeight(0);
		kjbFragmentZixunCategory02Pst.setShouldExpand(true);
		kjbFragmentZixunCategory02Pst.setTabPaddingLeftRight(50);
		kjbFragmentZixunCategory02Pst
				.setTabBackground(com.evdanix.duiba.R.color.transparent);
		kjbFragmentZixunCategory02Pst.setTextColor(context.getResources()
				.getColor(com.evdanix.duiba.R.color.font_gray));
		kjbFragmentZixunCategory02Pst.setDividerColor(context.getResources()
				.getColor(android.R.color.white));
		kjbFragmentZixunCategory02Pst.setIndicatorColor(context.getResources()
				.getColor(com.evdanix.duiba.R.color.kjb_lib_text10));
		// dp2px converts 2dp to pixels for the indicator. The 15dp text size below is also passed
		// in pixels.
		kjbFragmentZixunCategory02Pst.setIndicatorHeight(AppInfoUtils.dp2px(
				context.getApplicationContext(), 2.0f));
		kjbFragmentZixunCategory02Pst
				.setTextSize(AppInfoUtils.dp2px(
						context.getApplicationContext(), 15.0f));
		kjbFragmentZixuncategory02Vp = (ViewPager) view
				.findViewById(R.id.kjb_fragment_zixun_category02_vp);

		// 设置3DFancyCoverFlow与图片之间的比例
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Despite its name, this value becomes the gallery height. For example, 486 px on a 1080
		// px screen.
		int imageWidth = (int) (displayMetrics.widthPixels
				* VIDEO_ITEM_WIDTH_SCALE * VIDEO_ITEM_W_H_RATIO);
		// The gallery height is the computed image size plus 45dp.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, imageWidth
						+ AppInfoUtils.dp2px(context, 45.0f));
		kjbFragmentZixunVideo3dGallery.setLayoutParams(layoutParams);
		kjbFragmentZixunVideo3dGallery.setUnselectedAlpha(0.5f);// 未选中项的透明度
		kjbFragmentZixunVideo3dGallery.setAnimationDuration(2000);// 设置CoverFlow执行动画项之间的动画纪录(INT，毫秒)
		kjbFragmentZixunVideo3dGallery.setUnselectedScale(0.8f);// 未选中项的缩放比例
		// A maximum rotation of zero means unselected items are only faded and scaled, not
		// rotated.
		kjbFragmentZixunVideo3dGallery.setMaxRotation(0);// 设置项的最大旋转角度
		kjbFragmentZixunVideo3dGallery.setScaleDownGravity(0.5f);
	}

	@Override
	protected void initOpration() {

		kjbFragmentZixunSlidingLayout.setOnClickListener(this);
		kjbFragmentZixunLaxiangIv.setOnClickListener(this);
		kjbFragmentZixunZixun.setOnClickListener(this);

		// 海豚待长
		kjbFragmentZixunHaitunDaizhang_layout.setOnClickListener(this);

		// 学习规划
		kjbFragmentZixunStudyGuihuaLayout.setOnClickListener(this);
		kjbFragmentZixunXnAlertTv.setOnClickListener(this);

		// A flag inherited from the base class. Only this call checks it; updata and xnNewMag call
		// initXnNewMsg directly.
		if (isQiangZhiDontShowXiaoHuangTiao) {
			kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
		} else {
			initXnNewMsg();
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		
		// Returns before touching homeActivityNew or context when the fragment is detached.
		// setCategoryNewData dismisses the progress indicator when the second-level list is empty.
		if (getActivity()==null) {
			return;
		}
		//先显示准备加载动画
		homeActivityNew.showProgressDialog();
		// 主界面UI创建完毕，将数据展示在UI上
		this.allSavedInstanceState = savedInstanceState;
		// 标题显示sku的名称
		kjbFragmentZixunSlidingIb
				.setText(SkuHelper.getCurrentSku(context).getSkuTag());
		kjbFragmentZixunSlidingIb.setBackgroundResource(com.evdanix.duiba.R.drawable.kjb_sliding_bt_oval_shape);
		

		// 按sku决定是否隐藏学习规划入口
		if (AppInfoUtils.isSkuHidden(context,
				SkuHelper.getCurrentSku(context).getSkuId())) {
			// The same hidden-sku check is repeated in onResume and initXnNewMsg, so the entry
			// stays consistent after a sku change.
			kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.GONE);
		} else {
			kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.VISIBLE);
		}
		// 视频数据
		getVedioListData();

	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, so no further events reach a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 为具体某个页面中的具体某一条话题增加赞
	 */
	public void updateTopicListZan(final int id, int currentItem) {

		// Relies on the pager already holding a StudyCategory02VPAdapter, which setCategoryNewData
		// installs.
		StudyCategory02VPAdapter adapter = (StudyCategory02VPAdapter) kjbFragmentZixuncategory02Vp
				.getAdapter();
		// Out-of-range page indexes are ignored, and nothing changes.
		if (currentItem >= 0 && currentItem < adapter.getCount()) {
			StudyNewsFragment fragment = (StudyNewsFragment) adapter
					.getItem(currentItem);
			TopicAdapter adapters = fragment.getAdapter();
			int i = 0;
			for (Topic topic : adapters.getData()) {
				// Only the first 35 topics are searched. A matching topic at index 40 is left
				// unchanged.
				if (i == 35) {
					// 只查找前35条
					return;
				}
				if (topic.getId() == id) {
					// An upYet of 1 marks the topic as already liked. Repeated calls with the same
					// id add one like at most.
					if (topic.getUpYet() != 1) {
						topic.setUpNum(topic.getUpNum() + 1);
						topic.setUpYet(1);
						adapters.notifyDataSetChanged();
					}
					// Stops at the first matching id, whether or not the count changed.
					return;
				}
				i++;
			}

		}

	}

	/** 获取视频操作 */
	private void getVedioListData() {
		// Requests videos for the current sku id and the user id. The response goes to
		// VideoListCallback.
		Call<BaseModle<List<VideoList>>> call = ApiServiceProvider
				.getApiService().getVideoList(SkuHelper.getCurrentSku(context).getSkuId(),
						AppInfoUtils.getUserId(context));
		call.enqueue(new VideoListCallback(this, context.getApplicationContext()));
		// The call is handed to the base class's addRetrofitCall.
		addRetrofitCall(call);
	}

	/**
	 * 初始化视频GalleryView
	 */
	final void initVedioListLvData(List<VideoList> list) {
		// The HaiTunDaiZhang request starts on every call, so that section loads even when the
		// video list is empty.
		initHaiTunDaiZhang();
		// A null or empty list gets a one-item placeholder titled with the no-network text. Click
		// and selection listeners are cleared, and any pending message 200 is removed so the
		// carousel timer stops.
		if (list == null || list.size() == 0) {
			ArrayList<VideoList> listtemp = new ArrayList<VideoList>();
			VideoList videoListtemp = new VideoList();
			videoListtemp.setTitle(context.getString(
					R.string.text_current_no_net));
			listtemp.add(videoListtemp);

			VideoPageAdapter noNetAdapter = new VideoPageAdapter(context, listtemp);
			kjbFragmentZixunVideo3dGallery.setAdapter(noNetAdapter);
			kjbFragmentZixunVideo3dGallery.setOnItemClickListener(null);
			kjbFragmentZixunVideo3dGallery
					.setOnItemSelectedListener(null);
			if (kjbFragmentZixunVideo3dGalleryHandler != null) {
				if (kjbFragmentZixunVideo3dGalleryHandler
						.hasMessages(200)) {
					kjbFragmentZixunVideo3dGalleryHandler
							.removeMessages(200);
				}
			}
		} else {
			// 初始化视频列表的显示
			videoPageAdapter = new VideoPageAdapter(context,
					(ArrayList<VideoList>) list);
			kjbFragmentZixunVideo3dGallery.setAdapter(videoPageAdapter);
			kjbFragmentZixunVideo3dGallery.setOnItemClickListener(this);
			// A selection listener is attached only when there are two or more videos.
			if (list.size() > 1) {
				kjbFragmentZixunVideo3dGallery
						.setOnItemSelectedListener(new VideoItemSelectedListener(
								this, list));
			} else {
				// 只有一个，就不用设置监听
				kjbFragmentZixunVideo3dGallery.setOnItemSelectedListener(null);
			}
		}

	}


	/** 获取海豚待长的数据 */
	private void initHaiTunDaiZhang() {
		// Unlike the video request, this one uses the sku's group id rather than its sku id. The
		// other arguments are fixed values.
		Call<BaseModle<List<HaiTunDZListItem>>> call = ApiServiceProvider.getHaiTunApi().getHaiTunDaiZhangList(String.valueOf(0),
                String.valueOf(SkuHelper.getCurrentSku(context).getGroupId()),
                String.valueOf(1), String.valueOf(1), "0,1,2,3");
		call.enqueue(new HaiTunDaiZhangCallback(this, context));
		addRetrofitCall(call);
	}

	/** 初始化真题库的数据 */
	final void initBangTiKuGvData() {
		// Starts the category request first, then reads subjects synchronously from the local
		// SkuSubjectDao.
		initCategoryNew();
		ArrayList<SkuSubject> list = (ArrayList<SkuSubject>) new SkuSubjectDao()
				.getAllSubjects(context.getApplicationContext());
		// With no stored subjects, the whole xingqiu section is hidden and the grid keeps its
		// previous adapter.
		if (list == null || list.size() == 0) {
			kjbFragmentZixunXingqiuLayout.setVisibility(View.GONE);
		} else {
			kjbFragmentZixunXingqiuLayout.setVisibility(View.VISIBLE);
			bangTiKuGvAdapter = new SkuSubjectGridAdapter(
					context.getApplicationContext(),
					list);
			kjbFragmentZixunTikuGv.setAdapter(bangTiKuGvAdapter);
			kjbFragmentZixunTikuGv.setOnItemClickListener(this);
		}
	}

	/** 初始化备考的数据 */
	private void initCategoryNew() {
		// Sends the user id and sku id as strings. The response goes to CategoryNewCallback.
		Call<BaseModle<StudyCategoryList>> call = ApiServiceProvider.getHaiTunApi().getStudyCategories(
                String.valueOf(AppInfoUtils.getUserId(context)),
                String.valueOf(SkuHelper.getCurrentSku(context).getSkuId()));
		call.enqueue(new CategoryNewCallback(this, context));
		addRetrofitCall(call);
	}

	/** 给两个列表绑定适配器以及数据 */
	final void setCategoryNewData(List<CategorysStair> stairClist,
			List<CategorysSecond> secondClist) {
		// An empty or null first-level list clears the list adapter instead of leaving stale rows.
		if (stairClist != null && stairClist.size() > 0) {
			CategoryStairAdapter adapter = new CategoryStairAdapter(context,
					(ArrayList<CategorysStair>) stairClist);
			kjbFragmentZixunCategory01Lv.setAdapter(adapter);
			kjbFragmentZixunCategory01Lv.setOnItemClickListener(this);
		} else {
			kjbFragmentZixunCategory01Lv.setAdapter(null);
		}
		if (secondClist != null && secondClist.size() > 0) {
			// Keeps the page index from the previous adapter so that a reload stays on the same
			// tab.
			int currentItem = 0;
			if (kjbFragmentZixuncategory02Vp.getAdapter() != null) {
				currentItem = kjbFragmentZixuncategory02Vp
						.getCurrentItem();
			}
			StudyCategory02VPAdapter category02VPAdapters = new StudyCategory02VPAdapter(
					getChildFragmentManager(), secondClist,
					new CategoryTopicCallback(this, secondClist),
					new CategoryRefreshCallback(this));
			kjbFragmentZixuncategory02Vp
					.setAdapter(category02VPAdapters);
			// The event id is the sku id followed by the first second-level id. For example, sku
			// 12 and id 7 give "127".
			final String eventID = String.valueOf(SkuHelper
					.getCurrentSku(context).getSkuId())
					+ String.valueOf(secondClist.get(0).getId());
			MobclickAgent.onEvent(context, eventID);
			// If the saved index is past the end of the new list, it falls back to page 0. For
			// example, page 4 with 3 categories becomes page 0.
			kjbFragmentZixuncategory02Vp
					.setCurrentItem(currentItem >= secondClist.size() ? 0
							: currentItem);
			kjbFragmentZixuncategory02Vp
					.removeOnPageChangeListener(onPageChangeListener);
			kjbFragmentZixuncategory02Vp
					.addOnPageChangeListener(onPageChangeListener);
			kjbFragmentZixunCategory02Pst
					.setOnPageChangeListener(onPageChangeListener);
		} else {
			// An empty second-level list clears the pager and dismisses the progress bar.
			kjbFragmentZixuncategory02Vp.setAdapter(null);
			homeActivityNew.dismisProgressBar();
			kjbFragmentZixuncategory02Vp
					.removeOnPageChangeListener(onPageChangeListener);
			kjbFragmentZixunCategory02Pst
					.setOnPageChangeListener(null);

		}

		// Called in both branches, so the tab strip follows the pager after every bind.
		kjbFragmentZixunCategory02Pst
				.setViewPager(kjbFragmentZixuncategory02Vp);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped on the first resume, because isPase is still false.
		if (isPase) {
			isPase = false;
			initCategoryNew();
			if (AppInfoUtils.isSkuHidden(context,
					SkuHelper.getCurrentSku(context).getSkuId())) {
				kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.GONE);
			} else {
				kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.VISIBLE);
			}
			if (kjbFragmentZixunVideo3dGalleryHandler != null
					&& (!kjbFragmentZixunVideo3dGalleryHandler
							.hasMessages(200))) {
				// Reschedules message 200 after 4000 ms, and only when none is pending, so the
				// carousel timer is never queued twice.
				kjbFragmentZixunVideo3dGalleryHandler.sendEmptyMessageDelayed(
						200, 4000);
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pending message 200 is removed so the carousel does not advance while paused.
		isPase = true;
		if (kjbFragmentZixunVideo3dGalleryHandler != null) {
			if (kjbFragmentZixunVideo3dGalleryHandler
					.hasMessages(200)) {
				kjbFragmentZixunVideo3dGalleryHandler
						.removeMessages(200);
			}
		}
	}

	@Override
	public void updata() {

		// Reruns the whole load with the stored bundle, then refreshes the banner.
		if (getActivity()!=null) {
			initData(this.allSavedInstanceState);
			initXnNewMsg();
		}
	}

	@Override
	public void xnNewMag() {
		initXnNewMsg();
	}

	@Override
	public boolean xnIsShow() {
		// The null check covers calls made before initView has found the view.
		return kjbFragmentZixunXnAlertTv!=null&&kjbFragmentZixunXnAlertTv.getVisibility()==View.VISIBLE;
	}

	/** 小幻display show */
	private void initXnNewMsg() {
		// 小幻和找客服显示隐藏
		if (AppInfoUtils.isSkuHidden(context,
				SkuHelper.getCurrentSku(context).getSkuId())) {
			kjbFragmentZixunZixunTip.setVisibility(View.GONE);
			kjbFragmentZixunZixun.setVisibility(View.GONE);
			kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
		} else {
			kjbFragmentZixunZixun.setVisibility(View.VISIBLE);
			// 显示未读消息数量
			int num = AppForegroundChecker.getUnreadMsgCount(context);
			// With unread messages, both the dot and the banner show, and the banner reads
			// you_have + count + num_new_msg.
			if (num > 0) {
				kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);
				kjbFragmentZixunXnAlertTv.setText(context
						.getString(R.string.you_have) + num
						+ context.getString(R.string.num_new_msg));
				kjbFragmentZixunXnAlertTv.setVisibility(View.VISIBLE);
			} else {

				// The online parameter isAlwaysShowXn is treated as "false" when empty. Only the
				// exact value "true", outside debug mode, shows the banner with a count of 1.
				String showTag = OnlineConfig.getInstance().getConfigParams(
						context, "isAlwaysShowXn");
				showTag = TextUtils.isEmpty(showTag) ? "false" : showTag;
				// debug模式下不显示
				if (!DebugFlags.isDebugMode && showTag.equals("true")) {
					kjbFragmentZixunXnAlertTv.setVisibility(View.VISIBLE);
					kjbFragmentZixunXnAlertTv.setText(context
							.getString(R.string.you_have) + "1"
							+ context.getString(R.string.num_new_msg));
				} else {
					kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
				}
				// 显示小圆点
				SharedPrefsHelper shareHelp = new SharedPrefsHelper(context);
				@SuppressWarnings("rawtypes")
				Map map = shareHelp.getAll("shareName");
				// The dot shows when the share key has never been stored.
				if (map == null || !map.containsKey(AppConstants.getShareKey(context))) {
					kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);

				} else {
					// The stored value is read as an Integer and compared with today's date
					// formatted by FORMAT_DATE and parsed as an int. The dot shows only when
					// today's number is greater than the stored one.
					int value = (Integer) shareHelp.get(shareHelp, AppConstants.getShareKey(context));
					String dateStamp = DateFormatter.format(DateFormatter.FORMAT_DATE, new Date());
					int dayStamp = Integer.parseInt(dateStamp);
					if (dayStamp > value) {
						kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);
					} else {
						kjbFragmentZixunZixunTip.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/** 接收事件，将小黄条隐藏 */
	public void onEvent(ClickedHomePageXiaoHuangTiao event) {
		// Hides the banner in every registered receiver. onClick posts this event, so clicking the
		// banner hides it here too.
		kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The NBS enter and exit calls bracket the handler. The source view is told apart by the
		// parent's id.
		NBSEventTraceEngine.onItemClickEnter(view, position,this);
		if (parent.getId() == R.id.kjb_fragment_zixun_video_3d_gallery) {
			// 视频
			ArrayList<VideoList> list = videoPageAdapter.getData();
			// The position is reduced modulo the list size. Position 7 with 3 videos opens index
			// 1.
			VideoList videoList = list.get(position % list.size());
				CourseNavigator.openVideo(activity,
						videoList.getDicCode(), videoList.getCourseId());

		} else if (parent.getId() == R.id.kjb_fragment_zixun_tiku_gv) {
			// 统计事件
			SkuSubject skuSubject = (SkuSubject) bangTiKuGvAdapter.getData()
					.get(position);
			// The event id is the sku id, then "xingqiu", then the subject code.
			final String eventStr = SkuHelper.getCurrentSku(context).getSkuId()
					+ "xingqiu" + skuSubject.getSubject_code();
			MobclickAgent.onEvent(context, eventStr);
			CourseNavigator.openSubject(activity,
					skuSubject.getSubject_code(),skuSubject.getSubject_name());
		} else if (parent.getId() == R.id.kjb_fragment_zixun_category01_lv) {
			// 跳转到对应分类的页面
			CategorysStair category = (CategorysStair) ((BaseListAdapter) kjbFragmentZixunCategory01Lv
					.getAdapter()).getData().get(position);
			// 统计事件
			final String eventID = String.valueOf(SkuHelper
					.getCurrentSku(context).getSkuId())
					+ String.valueOf(category.getId());
			// The event id is the sku id followed by the category id, the same scheme used in
			// setCategoryNewData.
			MobclickAgent.onEvent(context, eventID);
			String categoryName = category.getCategoryName();
			// Only a category whose name equals the kjb_lib_kaoshi_baodian string opens through
			// CourseNavigator; every other category opens through ShareUtils.
			if(!TextUtils.isEmpty(categoryName)&&categoryName.equals(context.getString(R.string.kjb_lib_kaoshi_baodian))){
				CourseNavigator.openCategory(activity,category.getId(),categoryName);
			}else{
				ShareUtils.openCategoryNews(activity, category.getId(),categoryName);
			}
		}
		// Runs for every parent id, including ones that match no branch.
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		int id = view.getId();
		// 左边的sliding按钮
		if (id == R.id.kjb_fragment_zixun_sliding_layout) {
			// Opens the left sliding menu through the host activity.
			homeActivityNew.showSlidingLeftMenu();

		} else if (id == R.id.kjb_fragment_zixun_zixun) {// 在线咨询
			// The event id is the sku id followed by "daohangzixun".
			final String eventID = SkuHelper.getCurrentSku(context).getSkuId()
					+ "daohangzixun";
			MobclickAgent.onEvent(context, eventID);
			DebugFlags.openNewsPage(activity, true, 0, "");
		} else if (id == R.id.kjb_fragment_zixun_haitun_daizhang_layout) {// 海豚带长
			final String eventID = SkuHelper.getCurrentSku(context).getSkuId()
					+ "schaitun";
			MobclickAgent.onEvent(context, eventID);
			CourseNavigator.openHaiTunDaiZhang(activity);
		} else if (id == R.id.kjb_fragment_zixun_study_guihua_layout) {// 学习规划
			final String eventID = SkuHelper.getCurrentSku(context).getSkuId()
					+ "xuexizixun";
			MobclickAgent.onEvent(context, eventID);
			// Opens the same news page as the consult icon but logs a different event.
			DebugFlags.openNewsPage(activity, true, 0, "");
		} else if (id == R.id.kjb_fragment_zixun_laxiang_iv) {// 拉项官
			// The URL comes from the sku's group id. This branch logs no analytics event.
			ShareUtils.openWebPage(activity, LaxiangUrlProvider.getLaxiangUrl(SkuHelper.getCurrentSku(
					context.getApplicationContext()).getGroupId()),
									context.getString(R.string.text_laxiang_guan), false,
									context.getString(R.string.kjb_lib_text_gonglue), "", "", "");
		} else if (id == R.id.kjb_fragment_zixun_xn_alert_tv) {// 小幻提示
        	// Opens the news page, logs the event, then posts the event that makes onEvent hide
        	// the banner.
        	DebugFlags.openNewsPage(activity, true, 0, "");
			// 统计事件
			final String eventID = SkuHelper.getCurrentSku(context).getSkuId()
					+ "xiaohuang";
			MobclickAgent.onEvent(context, eventID);
			EventBus.getDefault().post(new ClickedHomePageXiaoHuangTiao());

		} 
		// Always reached, so every enter call is paired with an exit.
		NBSEventTraceEngine.onClickEventExit();
	}

}
