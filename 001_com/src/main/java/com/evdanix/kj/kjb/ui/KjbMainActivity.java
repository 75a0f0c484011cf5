/*
 * Main screen of the forum client: it sets up the version and user in the shared Cache, builds one
 * news page per category in a swipeable tab strip, and shows board statistics and a short
 * new-reply banner. Three handlers receive server replies: serverHandler handles join, new-reply
 * and banner messages, serverHandler1 handles the statistics line, and serverHandler2 handles the
 * category list. The category list is read from Cache, and the field cates drives the pager
 * adapter. A popup of four filter labels writes the chosen filter to Cache and calls initView
 * again. The three handlers share the toastNum flag, so the timeout toast is shown at most once
 * per activity.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.Cache;
import com.evdanix.kj.kjb.api.ServerApi;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.User;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.fragment.NewsFragment;
import com.evdanix.kj.kjb.http.ServerHandler;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.KJBUtils;
import com.evdanix.kj.kjb.util.SharePreferenceTools;
import com.evdanix.kj.kjb.view.PagerSlidingTabStrip;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Cache must have a version before injectView runs, because both the layout setup and every server
 * call read the app type from it.
 */
public class KjbMainActivity extends FragmentActivity {

	public static final String TAG = KjbMainActivity.class.getSimpleName();

	private List<Category> cates;

	private ViewPager pager;

	private PagerSlidingTabStrip tabs;

	private MyPagerAdapter adapter;

	/** 全部分类 */
	private LinearLayout all_cate_ll;
	private PopupWindow dialog;
	private View diaView;
	RelativeLayout head_ll_1;
	private ProgressBar progressBar;
	private TextView title1;
	private String title1Str;
	private String title2Str;
	Context ctx;
	TextView kjbStateTv;
	/** 当前选择分类 */
	private TextView title_cate;

	/** 新帖 */
	TextView newCartTv;

	/** 新回复 */
	TextView newReturnTv;

	/** 热门 */
	TextView hotTv;

	/** 我的 */
	TextView myTv;

	/**
	 * Read from Cache in initFm. Nothing else in this class reads it.
	 */
	private int cateId = 0;
	/** 是否已显示提示 */
	private int showWarnNum = 0;

	/**
	 * Set to 1 after the first getItem call, so the "晒证" reordering runs only on the first page
	 * built by this instance. onDestroy sets it back to 0.
	 */
	private int isOnceOpen = 0;
	/** 为1时晒证分类排在首位 */
	private int isCategory;

	/**
	 * Shared by the onFail of all three handlers. Once any request times out, later failures hide
	 * the progress bar but show no further toast.
	 */
	private int toastNum = 0;

	private Map<String, Object> stateMap = null;

	private SharePreferenceTools sharePreferenceTools;

	/**
	 * Handles several request codes from ServerApi and NewsFragment, plus message 4, which the
	 * banner timer in showWarn sends to itself.
	 */
	private Handler serverHandler = new ServerHandler() {

		@Override
		public void onSuccess(int what, Bundle data) {
			super.onSuccess(what, data);
			// Each branch except case 3 ignores state.
			int state = data.getInt("state");

			switch (what) {
			// Code 2 shows the progress bar, and code 1 hides it again.
			case 2:
				progressBar.setVisibility(View.VISIBLE);
				break;

			// Saves the banner text only when state is 0. showWarn displays it later, and an empty
			// or null value keeps the banner hidden.
			case 3:
				if (state == 0) {
					title1Str = data.getString("resInfo");
				}
				break;
			// Code 4 comes from the Timer in showWarn, so the banner is hidden through the handler
			// rather than on the timer thread.
			case 4:
				head_ll_1.setVisibility(View.GONE);
				break;
			case 16:
				LogUtils.e("-------------join success--------------------");
				break;
			// showWarnNum makes the banner appear once per activity, even though onResume asks for
			// new replies again each time.
			case 1:
				progressBar.setVisibility(View.GONE);
				if (showWarnNum == 0) {
					showWarn();
				}
				showWarnNum = 1;
				break;
			default:

				break;
			}

		};

		@Override
		public void onFail(String text) {
			super.onFail(text);
			progressBar.setVisibility(View.GONE);
			if (toastNum == 0) {
				Toast.makeText(ctx, ctx.getString(R.string.connect_time_out), 0).show();
			}
			toastNum = 1;
		}

	};

	private int userId;

	private int appType;

	/**
	 * Receives the board statistics requested in onCreate. It reads app_type again from Cache, so
	 * Cache must still hold the version set by initVersion.
	 */
	private Handler serverHandler1 = new ServerHandler() {

		@Override
		public void onSuccess(int what, Bundle data) {
			super.onSuccess(what, data);
			int state = data.getInt("state");

			switch (what) {
			case 2:
				Log.i(TAG, "aaa");

				if (state == 0) {
					Log.i(TAG, "aaa");
					// resInfo is read as [total posts, today's posts, today's replies]. For
					// example, [120, 5, 7] produces "120 帖子 | 5 今日帖子  | 7 今日回复" and a daily total
					// of 12.
					int[] states = data.getIntArray("resInfo");
					int totalCount = states[0];
					int todayTie = states[1];
					int todayHui = states[2];
					StringBuilder sb = new StringBuilder();
					sb.append(totalCount + " 帖子 | ");
					sb.append(todayTie + " 今日帖子  | ");
					sb.append(todayHui + " 今日回复");
					title2Str = sb.toString();
					kjbStateTv.setText(title2Str);

					// 添加数据到sharepreference中
					int tadayState = todayTie + todayHui;
					// The stored preference is only logged here. Its value does not change what is
					// written.
					int app_type = Cache.getVersion().getApp_type();
					sharePreferenceTools = new SharePreferenceTools(ctx);
					Map<String, ?> readSharedPreference = sharePreferenceTools
							.readSharedPreference("todayState");
					if (readSharedPreference != null) {
						Log.i(TAG, readSharedPreference.toString());
					}
					// The map is new on each reply, so each write carries a single key for the
					// current app type.
					stateMap = new HashMap<>();

					// Only app types 7, 8 and 9 store the count, under their own keys. Any other
					// type stores nothing.
					if (app_type == 7) {
						stateMap.put("kjb", tadayState);
						sharePreferenceTools.writeSharedPreference("todayState", stateMap);
					} else if (app_type == 8) {
						stateMap.put("zcb", tadayState);
						sharePreferenceTools.writeSharedPreference("todayState", stateMap);
					} else if (app_type == 9) {
						stateMap.put("zzb", tadayState);
						sharePreferenceTools.writeSharedPreference("todayState", stateMap);
					}

				} else {
					Toast.makeText(ctx, ctx.getString(R.string.connect_time_out), 0).show();
				}
				break;

			default:

				break;
			}

		};

		@Override
		public void onFail(String text) {
			super.onFail(text);
			progressBar.setVisibility(View.GONE);
			if (toastNum == 0) {
				Toast.makeText(ctx, ctx.getString(R.string.connect_time_out), 0).show();
			}
			toastNum = 1;
		}

	};

	/**
	 * 获得分类信息
	 */
	private Handler serverHandler2 = new ServerHandler() {

		// On success, the category list is taken from Cache and the pager and tabs are set up
		// again.
		@Override
		public void onSuccess(int what, Bundle data) {
			super.onSuccess(what, data);

			switch (what) {
			case 1:
				cates = Cache.getCategory();
				// Puts a synthetic category with id 0 at the front when the list is not empty and
				// does not already start with one. An empty list gets no entry and produces zero
				// pages.
				if (cates.size() > 0 && cates.get(0).getId() != 0) {
					Category all = new Category();
					all.setId(0);
					all.setCategory("全部");
					cates.add(0, all);
				}

				adapter = new MyPagerAdapter(getSupportFragmentManager());
				pager.setAdapter(adapter);
				// The 2-dip page margin is converted to pixels for the current screen density.
				final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());
				pager.setPageMargin(pageMargin);
				tabs.setViewPager(pager);
				tabs.setTabPaddingLeftRight(20);

				/** 设置下划线颜色 */
				tabs.setIndicatorColor(getResources().getColor(R.color.bg_yello));

				/** 设置下划线高度 */
				tabs.setIndicatorHeight(KJBUtils.dip2px(ctx, 3));

				/** 字体大小 */
				tabs.setTextSize(KJBUtils.dip2px(ctx, 15));

				break;

			default:

				break;
			}

		};

		@Override
		public void onFail(String text) {
			super.onFail(text);
			progressBar.setVisibility(View.GONE);
			if (toastNum == 0) {
				Toast.makeText(ctx, ctx.getString(R.string.connect_time_out), 0).show();
			}
			toastNum = 1;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The extras give the category ordering flag, the user id and the app type. The app type
		// defaults to 1, and initVersion ignores that value.
		isCategory = intent.getIntExtra("category", 0);
		userId = intent.getIntExtra("uid", 0);
		appType = intent.getIntExtra("apptype", 1);
		Log.i(TAG, "userId == " + Cache.getUserId());
		// Only a non-zero uid replaces the cached user id. initBusiness may still change it from a
		// second extra or from the database.
		if (userId != 0) {
			Cache.setUserId(userId);
		}
		Log.i(TAG, "userId == " + Cache.getUserId());

		// initVersion has to run before injectView, which reads the logo and name from the cached
		// version.
		initVersion();
		injectView();
		progressBar.setVisibility(View.VISIBLE);
		// The statistics request is sent before ctx is assigned. Its reply is handled by
		// serverHandler1, which reads ctx.
		new ServerApi().kjbState(Cache.getVersion().getApp_type(), serverHandler1);

		// ctx is set here and is used by every later init method and by all the handlers.
		ctx = this;
		Cache.setContext(ctx);
		Cache.setSelectedCateId(0);

		MobclickAgent.updateOnlineConfig(ctx);

		Cache.getCategory();
		initBusiness();
		initFm();
		initView();

		// The update check runs only for the standalone version. With setUpdateOnlyWifi(false) it
		// is not limited to Wi-Fi.
		if (Cache.getVersion().isAlone()) {
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);
		}

	}

	/**
	 * Maps app types 7, 8 and 9 to an app name, with isAlone set to true. For any other type the
	 * cache is left unchanged.
	 */
	private void initVersion() {
		if (appType == 7) {
			initVersion("幼师考证帮", appType, true);
		} else if (appType == 8) {
			initVersion("小学教师考证帮", appType, true);
		} else if (appType == 9) {
			initVersion("中学教师考证帮", appType, true);
		}
	}

	/**
	 * 初始化版本信息
	 * 
	 * @param appName
	 *            应用名称
	 * @param appType
	 *            应用类型
	 * @param isAlone
	 *            是否独立版本,如果是则自已实现登录与注册
	 */
	private void initVersion(String appName, int appType, boolean isAlone) {
		VersionInfo version = new VersionInfo();
		version.setApp_name(appName);
		version.setApp_type(appType);
		version.setAlone(isAlone);
		Cache.setVersion(version);
	}

	/** 初始化提示 */
	public void showWarn() {
		// When title1Str is empty or null, the banner stays hidden. When it has text, the banner
		// is shown with the animation only if it was hidden.
		if (!FileUtils.isNull(title1Str)) {
			title1.setText(title1Str);
			if (head_ll_1.getVisibility() == View.GONE) {
				head_ll_1.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.aini));
				head_ll_1.setVisibility(View.VISIBLE);
				// After 3000 ms the timer sends code 4, and serverHandler then hides the banner
				// again.
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {
						serverHandler.sendEmptyMessage(4);
					}
				}, 3000);
			}
		} else {
			head_ll_1.setVisibility(View.GONE);
		}
		LogUtils.e("get replay count -----------------------------" + title1Str);
	}

	private void initFm() {
		// Builds the filter popup from a separate layout. "New posts" starts highlighted, matching
		// the initial filter.
		diaView = LayoutInflater.from(ctx).inflate(R.layout.kjb_title_category, null);
		newCartTv = (TextView) diaView.findViewById(R.id.new_cart_tv);
		newCartTv.setTextColor(getResources().getColor(R.color.bg_yello));
		newReturnTv = (TextView) diaView.findViewById(R.id.new_return_tv);
		hotTv = (TextView) diaView.findViewById(R.id.hot_tv);
		myTv = (TextView) diaView.findViewById(R.id.my_tv);
		newCartTv.setOnClickListener(clickListner);
		newReturnTv.setOnClickListener(clickListner);
		hotTv.setOnClickListener(clickListner);
		myTv.setOnClickListener(clickListner);

		cateId = Cache.getSelectedCateId();

		// -1 is MATCH_PARENT, so the popup fills the screen below its anchor. The background
		// drawable lets touches outside it take effect.
		dialog = new PopupWindow(diaView, -1, -1);
		dialog.setFocusable(true);
		dialog.setOutsideTouchable(true);
		dialog.setBackgroundDrawable(new BitmapDrawable());

		all_cate_ll = (LinearLayout) findViewById(R.id.all_cate_ll);
		all_cate_ll.setVisibility(View.VISIBLE);
		// The category header toggles the popup. Before opening it, getCates fetches the
		// categories if none are loaded.
		all_cate_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					LogUtils.e("1");
					dialog.dismiss();
				} else {
					LogUtils.e("2");
					getCates();
					dialog.showAsDropDown(all_cate_ll);
				}
			}
		});

		LinearLayout title_gv_other = (LinearLayout) diaView.findViewById(R.id.title_gv_other);
		// A tap on the popup's own title_gv_other area closes it.
		title_gv_other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					LogUtils.e("1");
					dialog.dismiss();
				}
			}
		});
	}

	private void injectView() {
		setContentView(R.layout.kjb_activity_kjb_main);
		progressBar = (ProgressBar) findViewById(R.id.progressBarRef2);
		kjbStateTv = (TextView) findViewById(R.id.kjb_state_tv);
		ImageView logoBangiv = (ImageView) findViewById(R.id.logo_bang_iv);

		// 设置logo
		int app_type = Cache.getVersion().getApp_type();
		// Picks the logo for app types 7, 8 and 9. Other types keep the layout's default image.
		if (app_type == 7) {
			logoBangiv.setImageResource(R.drawable.logo_kjcyb);
		} else if (app_type == 8) {
			logoBangiv.setImageResource(R.drawable.logo_kjzcb);
		} else if (app_type == 9) {
			logoBangiv.setImageResource(R.drawable.logo_zzkjb);
		}

		appNameTv = (TextView) findViewById(R.id.app_name_tv);
		appNameTv.setText(Cache.getVersion().getApp_name());

		LinearLayout news_foot = (LinearLayout) findViewById(R.id.news_foot);
		news_foot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In the standalone version, a user with no id is sent to login instead of the
				// post editor.
				if (Cache.getUserId() == 0 && Cache.getVersion().isAlone()) {
					startActivity(new Intent(KjbMainActivity.this, LoginActivity.class));
				} else {
					startActivity(new Intent(KjbMainActivity.this, SendNewsActivity.class));
				}
			}
		});

		ImageView bar_back = (ImageView) findViewById(R.id.bar_back);
		bar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		title_cate = (TextView) findViewById(R.id.title_cate);
	}

	/** 业务 */
	private void initBusiness() {

		// Turns off every LogUtils level, so the LogUtils.e calls in this class print nothing.
		LogUtils.allowD = false; // 屏蔽debug输出
		LogUtils.allowE = false; // 屏蔽e输出
		LogUtils.allowI = false; // 屏蔽信息输出
		LogUtils.allowV = false;
		LogUtils.allowW = false; // 屏蔽警告输出
		LogUtils.allowWtf = false; // 屏蔽Wtf输出

		// This reads a different extra key ("userId") from onCreate ("uid"). The value it finds,
		// if present, overwrites the cached user id.
		int id = getIntent().getIntExtra("userId", Cache.getUserId());
		Cache.setUserId(id);

		// 独立应用,数据库中有用户就设置为该用户
		if (Cache.getVersion().isAlone() && userId == 0 && Cache.getUserId() == 0) {
			// Only in the standalone version, and only when neither uid nor the userId extra gave
			// an id, the first user stored in the database becomes the current user.
			User u;
			// On a database error the id stays 0, and the requests below are sent with user id 0.
			try {
				u = DB.getDB().findFirst(User.class);
				LogUtils.e("-------------------user------------------" + u);
				if (u != null) {
					Cache.setUserId(u.getId());
				}
			} catch (DbException e) {
			}
		}

		// Both replies go to serverHandler: code 16 logs the join, and code 1 ends loading and
		// shows the banner.
		new ServerApi().join(Cache.getUserId(), Cache.getVersion().getApp_type(), serverHandler);
		new ServerApi().myNewCall(Cache.getVersion().getApp_type(), Cache.getUserId(), serverHandler);
	}

	private void initView() {
		// getCates may start an asynchronous fetch. If cates is already set, the pager is built
		// right away from the current list.
		getCates();
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		// The expand setting for tabs is applied only on this path, not when serverHandler2
		// rebuilds the pager.
		if (cates != null) {
			adapter = new MyPagerAdapter(getSupportFragmentManager());
			pager.setAdapter(adapter);
			final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
					.getDisplayMetrics());
			pager.setPageMargin(pageMargin);
			tabs.setViewPager(pager);

			// 设置标签是否平分
			tabs.setShouldExpand(true);

			/** 设置下划线颜色 */
			tabs.setIndicatorColor(getResources().getColor(R.color.bg_yello));

			/** 设置下划线高度 */
			tabs.setIndicatorHeight(KJBUtils.dip2px(ctx, 3));

			/** 字体大小 */
			tabs.setTextSize(KJBUtils.dip2px(ctx, 15));
		}

		// Tapping the banner hides it and opens the new-message screen.
		head_ll_1 = (RelativeLayout) findViewById(R.id.head_ll_1);
		title1 = (TextView) findViewById(R.id.title1);
		head_ll_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏
				head_ll_1.setVisibility(View.GONE);
				startActivity(new Intent(ctx, NewMessageActivity.class));
			}
		});

	}

	private void getCates() {
		// Fetches only when the list is null or empty, so repeated calls from the popup and
		// initView do not reload categories that are already loaded.
		if (cates == null || cates.size() == 0) {
			new ServerApi().getCategoryList(Cache.getVersion().getApp_type(), serverHandler2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("首页KjbMainActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// The new-reply request is sent again whenever the screen returns to the foreground, but
		// the banner is not shown again because of showWarnNum.
		new ServerApi().myNewCall(Cache.getVersion().getApp_type(), Cache.getUserId(), serverHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("首页KjbMainActivity"); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}

	/**
	 * The titles and page count come from cates, so cates must be set before an adapter is
	 * attached. The TITLES array is not read.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] TITLES = { "求助", "吐槽", "晒证", "分享", "考题", "家庭作业", "资料下载", "考题指南", "送福利" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return cates.get(position).getCategory();
		}

		@Override
		public int getCount() {
			return cates.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Each new page resets NewsFragment's shared progress-bar flag before the fragment is
			// created.
			NewsFragment.isProBarShow = 0;
			int categoryId = 0;
			// On the first page built with category flag 1, the "晒证" category is moved to the
			// front and its id is used for that fragment whatever the position. If several match,
			// the last one wins.
			if (isOnceOpen == 0 && isCategory == 1) {
				Category categoryBuff = null;
				for (Category category : cates) {
					if ("晒证".equals(category.getCategory())) {
						categoryBuff = category;
						categoryId = category.getId();
					}
				}
				if (categoryBuff != null) {
					cates.remove(categoryBuff);
					cates.add(0, categoryBuff);
				} else {
					// Without a "晒证" category, the id comes from the normal position.
					categoryId = cates.get(position).getId();
				}

			} else {
				categoryId = cates.get(position).getId();
			}

			// Set after the first item, so later pages use the reordered list by position.
			isOnceOpen = 1;
			return NewsFragment.newInstance(categoryId, serverHandler);
		}

	}

	/**
	 * Each filter label saves a position from 1 to 4 in Cache, sets the title, and colors itself
	 * yellow and the other three gray.
	 */
	View.OnClickListener clickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.new_cart_tv) {
				NewsFragment.isProBarShow = 0;
				Cache.setSelectedPosition(1);
				title_cate.setText(R.string.new_cart);
				newCartTv.setTextColor(getResources().getColor(R.color.bg_yello));
				newReturnTv.setTextColor(getResources().getColor(R.color.gray_lll));
				hotTv.setTextColor(getResources().getColor(R.color.gray_lll));
				myTv.setTextColor(getResources().getColor(R.color.gray_lll));
			} else if (id == R.id.new_return_tv) {
				NewsFragment.isProBarShow = 0;
				Cache.setSelectedPosition(2);
				title_cate.setText(R.string.new_return);
				newReturnTv.setTextColor(getResources().getColor(R.color.bg_yello));
				newCartTv.setTextColor(getResources().getColor(R.color.gray_lll));
				hotTv.setTextColor(getResources().getColor(R.color.gray_lll));
				myTv.setTextColor(getResources().getColor(R.color.gray_lll));
			} else if (id == R.id.hot_tv) {
				NewsFragment.isProBarShow = 0;
				Cache.setSelectedPosition(3);
				title_cate.setText(R.string.hot);
				hotTv.setTextColor(getResources().getColor(R.color.bg_yello));
				newReturnTv.setTextColor(getResources().getColor(R.color.gray_lll));
				newCartTv.setTextColor(getResources().getColor(R.color.gray_lll));
				myTv.setTextColor(getResources().getColor(R.color.gray_lll));
			} else if (id == R.id.my_tv) {
				NewsFragment.isProBarShow = 0;
				Cache.setSelectedPosition(4);
				title_cate.setText(R.string.my);
				myTv.setTextColor(getResources().getColor(R.color.bg_yello));
				newReturnTv.setTextColor(getResources().getColor(R.color.gray_lll));
				hotTv.setTextColor(getResources().getColor(R.color.gray_lll));
				newCartTv.setTextColor(getResources().getColor(R.color.gray_lll));
			}
			// initView attaches a new adapter over the same categories, then the popup closes.
			initView();
			dialog.dismiss();
		}
	};
	TextView appNameTv;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the flag lets the "晒证" reordering run again on the first page if this instance
		// builds pages again.
		isOnceOpen = 0;
	}
}
