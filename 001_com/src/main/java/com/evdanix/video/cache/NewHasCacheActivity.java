/*
 * Shows the videos already downloaded for one course or course package, and lets the user play
 * them, swipe-delete one, or select several and delete them. When the saved profile asks for
 * chapter names, the videos are grouped under chapter header rows. Setup runs through
 * BaseActivity's hooks in order: setContentLayout, initResources (config values, intent ids,
 * DAOs), initView and initOpration, which calls getLocalData to fill the shared row list and
 * attach the adapter. addDownloadData rebuilds that row list from the download table after every
 * deletion, and the adapter, click handlers and delete dialog all read and flag the same
 * NewHasCacheBean objects. A bottom popup starts new downloads, onResume refreshes the storage
 * footer and may resume a pending download, and getCourseForNet refreshes course data from the
 * network before rebuilding the rows.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.http.HttpServer;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.view.Pop_Force_Share;
import com.evdanix.video.view.Pop_download;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已缓存界面 缓存视频播放界面
 */

public class NewHasCacheActivity extends BaseActivity{
	// 分享间隔(毫秒)
	public static long Share_Interval;
	// 是否全选
	private boolean is_select_all = false;
	/**
	 * Saved user video profile. Its isShowChapterName flag chooses grouped or flat rows, and it is
	 * written back before playback starts.
	 */
	private UserVideoInfo uvi;
	/**
	 * Application context used for DAO calls, inflating rows and toasts, so none of these hold the
	 * activity.
	 */
	private Context mAppContext;

	// 下载视频的数据库操作
	public DownLoadVideoDao downLoadVideoDao;

	/**
	 * Course package id from the intent, -1 when absent. A value above zero selects package-scoped
	 * queries; otherwise courseId alone scopes them.
	 */
	public int diccodeId;// 课程id
	public int courseId;
	public int sku;

	/**
	 * Obtained in initDB; needed by initResources, addDownloadData and restoreVideoData.
	 */
	public VideoListDao videoListDao;
	public int chapterId = 0;
	public String chapterRank = null;

	// 界面控件声明
	private TextView bar_title;
	private TextView back_title;
	private TextView tv_bar_right;
	private ImageView iv_bar_right;
	private TextView cache_size_text;
	private LinearLayout action_bar_back;
	private LinearLayout edit_ll;
	private TextView select_all;
	private TextView delete;
	private ProgressBar foot_progress;
	private RelativeLayout linetop;
	private View v_line;
	private RelativeLayout rl_all;
	private RelativeLayout rl_addnewvideo;
	/**
	 * Read from the "isShowline" extra in setContentLayout; when false, initView hides the divider
	 * under the title bar.
	 */
	private boolean isShowtitlebarLine=true;

	private SwipeMenuListView lv_newcache;
	private HasCacheAdapter hasCacheAdapter;
	private Pop_download download_PopWindow;//底部弹窗

	// 是否有外置SD卡
	public boolean hasExtSDCard = false;
	public String diccodeName = "";// 在线课程名字
	public String coursepicurl = "";// 在线课程图片地址

	/**
	 * Rows drawn by the adapter: type 1 chapter header rows and type 0 video rows. Each header
	 * holds the first video of its chapter. addDownloadData clears and refills it in place.
	 */
	private List<NewHasCacheBean> list;
	/**
	 * Downloaded videos in query order, one entry per video. The select-all count check and
	 * locateVideo indexes refer to this list, not to the rows in list.
	 */
	private List<DownLoadVideo> downLoadVideoListlist;
	private DownLoadCourseDao downLoadCourseDao;

	/**
	 * Read from the online config key "datares": 0 when the value is empty or "0", 1 for any other
	 * value. Passed to the popup when a download is resumed.
	 */
	private int datares = 0;// 标准非标准

	@Override
	public void setContentLayout() {
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true,0.2f)
				.statusBarColor(R.color.white)
				.navigationBarEnable(false)
				.init();
		setContentView(R.layout.video_activity_newhascache);
		// Checked once here. It gates the storage-choice dialog and decides whether the footer
		// reports external card space.
		hasExtSDCard = SDcardUtil.isSDCardExsit(ApplicationsHelper.context());

		if (getIntent() != null){
			// Defaults to true, so the divider stays visible unless the caller asks otherwise.
			isShowtitlebarLine = getIntent().getBooleanExtra("isShowline",true);
		}

	}

	@Override
	public void initResources() {
		// Share interval in milliseconds. For example, a config value of "2" gives 2 × 3,600,000 =
		// 7,200,000 ms when versionCode is 1, and 2 × 60,000 = 120,000 ms otherwise. A null or
		// empty value gives 0.
		String tempString = OnlineConfigAgent.getInstance().getConfigParams(
				NewHasCacheActivity.this, "Share_Interval");
		if (tempString == null || "".equals(tempString)) {
			Share_Interval = 0;
		} else {
			if (VideoConstans.versionCode == 1) {
				Share_Interval = 60l * 60 * 1000 * Long.parseLong(tempString);
			} else {
				Share_Interval = 60l * 1000 * Long.parseLong(tempString);
			}
		}
		// 标准非标准
		String temp = OnlineConfigAgent.getInstance().getConfigParams(
				ApplicationsHelper.context(), "datares");
		if (temp.isEmpty()) {
			datares = 0;
		} else {
			if (temp.equals("0")) {
				datares = 0;
			} else {
				datares = 1;
			}
		}
		downLoadCourseDao = new DownLoadCourseDao(ApplicationsHelper.context());
		diccodeId = getIntent().getIntExtra("diccodeId", -1);
		courseId = getIntent().getIntExtra("courseId", -1);
		// 上下文
		mAppContext = getApplicationContext();
		// Falls back to an empty profile so later calls on uvi do not hit null. courseId is stored
		// on it either way.
		uvi = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if (uvi == null){
			uvi = new UserVideoInfo();
		}
		uvi.setCourseId(courseId);

		// Must run before the course lookup below, because that lookup goes through videoListDao.
		initDB();
		Course courseById = videoListDao.getCourseById(ApplicationsHelper.context(),
				diccodeId, courseId);
		// diccodeName stays "" when no course matches both ids.
		if (courseById != null) {
			diccodeName = courseById.getTitle();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back presses are swallowed while the force-share popup is visible, so that popup can
		// only be closed from inside.
		if (mPopForceShare != null && mPopForceShare.isShowing()){
			return;
		}

		super.onBackPressed();
	}

	@Override
	public void initView() {
		bar_title = (TextView) findViewById(R.id.bar_title);
		back_title = (TextView) findViewById(R.id.back_title);
		tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
		iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
		action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
		edit_ll = (LinearLayout) findViewById(R.id.edit_ll);
		select_all = (TextView) findViewById(R.id.select_all);
		delete = (TextView) findViewById(R.id.delete);
		linetop = (RelativeLayout) findViewById(R.id.linetop);
		lv_newcache = (SwipeMenuListView) findViewById(R.id.lv_newcache);
		cache_size_text = (TextView) findViewById(R.id.cache_size_text);
		foot_progress = (ProgressBar) findViewById(R.id.foot_progress);
		rl_addnewvideo = (RelativeLayout) findViewById(R.id.rl_addnewvideo);
		rl_all = (RelativeLayout) findViewById(R.id.rl_all);
		v_line = findViewById(R.id.v_line);
		if (!isShowtitlebarLine){
			v_line.setVisibility(View.GONE);
		}

		// Every swipe menu gets a single red delete item, 70dp wide, so menu index 0 is always the
		// delete action.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
						0x3A, 0x3A)));
				deleteItem
						.setWidth(SSXUtils.dip2px(mAppContext, 70));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(15);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};

		// 设置删除listView item 的监听
			lv_newcache.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(int position, SwipeMenu menu,int index) {
					// Header rows (type 1) ignore the swipe action. For a video row, the file and
					// DB records are deleted, then the rows are rebuilt from the database and
					// redrawn.
					if (list.get(position).getType() == 0){//判断item类型是否是视频
						if (index == 0) {
							Log.e("NewHasCacheActivity",
									"onMenuitemClick position : " + position
											+ " index:" + index
											+ " duiaId:"
											+ list.get(position).getDownLoadVideo()
											.getDuiaId() + "path："
											+ downLoadVideoDao.findFilePath(list
											.get(position).getDownLoadVideo()
											.getDuiaId()));
							deleteFileAndDBbyId(list.get(position)
									.getDownLoadVideo().getDuiaId(), courseId);
							// 刷新数据
							addDownloadData();
							hasCacheAdapter.notifyDataSetChanged();
						}
					}
					return false;
				}
			});

		lv_newcache.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
		lv_newcache.setMenuCreator(creator);

		// 设置点击listView item 的监听
		lv_newcache.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

					// In edit mode a tap toggles selection of a video row; outside edit mode it
					// starts playback. Header rows do nothing in either mode.
					if (edit_ll.getVisibility() == View.VISIBLE && list.get(position).getType() == 0) {
						if (list.get(position).isSelected()) {
							list.get(position).setIsSelected(false);
						} else {
							list.get(position).setIsSelected(true);
						}
						// Net count: +1 for each selected video row, -1 for each unselected one.
						// With 3 videos, all selected gives 3, none selected gives -3, and two of
						// three gives 1. Select-all state flips only when the magnitude equals the
						// video count, meaning every video shares one state.
						int result = 0;
						for (NewHasCacheBean newhascachebean : list) {
							if (newhascachebean.getType() == 0){
								if (newhascachebean.isSelected()) {
									result = result + 1;
								} else {
									result = result - 1;
								}
							}
						}
						if ((result > 0 && result == downLoadVideoListlist
								.size())
								|| (result < 0 && Math.abs(result) == downLoadVideoListlist
										.size())) {// 全选改变
							if (result > 0) {
								select_all.setText("取消");
								is_select_all = true;
								// Header rows are flagged too, so every row matches the video
								// rows' state.
								for (NewHasCacheBean newhascachebean : list) {
									newhascachebean.setIsSelected(true);
								}
							} else {
								select_all.setText("全选");
								is_select_all = false;
								for (NewHasCacheBean newhascachebean : list) {
									newhascachebean.setIsSelected(false);
								}
							}
						} else {// 全选不改变
							// A mixed selection always resets the label and flag to the select-all
							// state.
							select_all.setText("全选");
							is_select_all = false;
						}
						hasCacheAdapter.notifyDataSetChanged();
					} else if (edit_ll.getVisibility() == View.GONE && list.get(position).getType() == 0) {
						Log.e("NewVideoPager",
								"跳转播放  Lsuu："
										+ list.get(position).getDownLoadVideo()
												.getUu()
										+ " lsvu:"
										+ list.get(position).getDownLoadVideo()
												.getVu() + " uvi.sku:" + uvi.getSkuId());
						// The profile is saved before launch so the player reads the current
						// course, package and sku. The sku comes from the intent "skuId" extra, 0
						// if absent.
						uvi.setCourseId(courseId);
						uvi.setDicCodeId(diccodeId);
						uvi.setSkuId(getIntent().getIntExtra("skuId",0));
						UserVideoInfoDao.getInstence().setUser(getBaseContext(),uvi);

						Intent it = new Intent(mAppContext, VideoPlayActivity.class);
						it.putExtra("cacheVideoPlayPath", list.get(position)
								.getDownLoadVideo().getFilePath());
						it.putExtra("id", list.get(position).getDownLoadVideo()
								.getDuiaId());
						it.putExtra("chapterId", list.get(position)
								.getDownLoadVideo().getChapterId());
						// A chapter label such as "第3章:name" is passed only when chapter names are
						// shown.
						if (uvi.isShowChapterName()){
							it.putExtra("chapterRank",
									"第"
											+ list.get(position).getDownLoadVideo()
													.getMyChapterId() + "章"
											+ ":"
											+ list.get(position)
													.getDownLoadVideo()
													.getChapterName());
						}

						// 课程名称
						it.putExtra("videoName", list.get(position)
								.getDownLoadVideo().getTitle());
						// 科目名称
						it.putExtra("diccodeName",
								list.get(position).getDownLoadVideo()
										.getDiccodeName());
						// 当前播放位置
						it.putExtra("play_progress",
								locateVideo(list.get(position).getDownLoadVideo()
										.getDuiaId()));
						it.putExtra("fromapp",true);
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(it);
					}
			}
		});
	}

	/**
	 * 获取视频的位置
	 * 
	 * @param lv_id
	 *            当前ListView显示的视频id
	 * @return 在总视频id 中的索引
	 */
	private int locateVideo(long lv_id) {
		// Linear scan by duiaId. It returns the index in downLoadVideoListlist, or 0 when the id
		// is not found, so an unknown id maps to the first video.
		for (int i = 0; i < downLoadVideoListlist.size(); i++) {
			if (downLoadVideoListlist.get(i).getDuiaId() == lv_id) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * Handed to the force-share popup. Message code 2184 shows a toast asking the user to install
	 * or update WeChat; all other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2184:// 修改微信版本提示
					MyToast.showToast(getApplicationContext(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", 0);
					break;
				default:
					break;
			}
		}
	};
	@Override
	public void initOpration() {
		bar_title.setText(getString(R.string.newhascachetitile));
		tv_bar_right.setText(getString(R.string.newhascacherightbar));
		iv_bar_right.setVisibility(View.INVISIBLE);
		back_title.setText("   ");
		tv_bar_right.setVisibility(View.VISIBLE);
		// Must exist before getLocalData runs, because addDownloadData clears and fills it.
		list = new ArrayList<>();
		// 数据的操作
		if (diccodeId > 0) {
			getLocalData();
		} else {
			getLocalData();
		}
	}

	/**
	 * 获取缓存的视频的信息
	 */
	private void getLocalData() {
		// 获取缓存信息。
			// 首次刷新本地数据
			addDownloadData();
			// The popup and adapter are created after the first fill of list, since the adapter
			// reads list on every getCount and getView.
			download_PopWindow = new Pop_download(this,
					itemsOnClick, "NewHasCache",
					rl_all, sku,courseId, diccodeId);
			hasCacheAdapter = new HasCacheAdapter(mAppContext);
			lv_newcache.setAdapter(hasCacheAdapter);



	}

	/**
	 * 下载弹窗的点击监听
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// The close control toggles the popup, which is showing, so it closes. The path
			// control opens the storage dialog only when an external card was found.
			if (view.getId() == R.id.pop_close_fl){
				showDownloadPopWindow();
			}else if (view.getId() == R.id.pop_down_choosepath_tv){
				if (hasExtSDCard){
					showChooseDialog();
				}else{
					MyToast.showToast(ApplicationsHelper.context(),"您的手机缺少外置SD卡,无法选择!",0);
				}
			}
		}
	};

	@Override
	public void initListener() {
		action_bar_back.setOnClickListener(this);
		tv_bar_right.setOnClickListener(this);
		rl_addnewvideo.setOnClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (v.getId() == R.id.action_bar_back) {
			finish();
		} else if (v.getId() == R.id.tv_bar_right) {// 编辑模式
			// Leaving edit mode hides the edit bar but keeps each row's selection flag; the label
			// is resynced from is_select_all. Row checkboxes follow edit_ll's visibility the next
			// time rows are drawn.
			if (edit_ll.getVisibility() == View.VISIBLE) {
				edit_ll.setVisibility(View.GONE);
				linetop.setVisibility(View.GONE);
				if (!is_select_all) {
					select_all.setText("全选");
				} else {
					select_all.setText("取消");
				}
				tv_bar_right.setText("编辑");
			} else {
				edit_ll.setVisibility(View.VISIBLE);
				linetop.setVisibility(View.VISIBLE);
				tv_bar_right.setText("完成");
			}
		} else if (v.getId() == R.id.select_all) {// 全选。
			// Select-all flips the flag and every row's selection, headers included, then redraws
			// if an adapter is attached.
			if (!is_select_all) {
				select_all.setText("取消");
				is_select_all = true;
				for (NewHasCacheBean newhascachebean : list) {
					newhascachebean.setIsSelected(true);
				}
			} else {
				select_all.setText("全选");
				is_select_all = false;
				for (NewHasCacheBean newhascachebean : list) {
					newhascachebean.setIsSelected(false);
				}
			}
			if (lv_newcache.getAdapter() != null) {
				hasCacheAdapter.notifyDataSetChanged();
			}
		} else if (v.getId() == R.id.delete) {// 删除
			if (lv_newcache.getAdapter() != null) {
				// The confirm dialog opens only if at least one video row is selected; selected
				// header rows do not count.
				boolean f = false;
				for (NewHasCacheBean newhascachebean : list) {
					if (newhascachebean.isSelected() && newhascachebean.getType() == 0) {
						f = true;
						break;
					}
				}
				if (f)
					openDialog();
				else
					MyToast.showToast(
							ApplicationsHelper.context(),
							"没有数据可以删除", 0);
			}
		} else if (v.getId() == R.id.rl_addnewvideo) {
			// The download popup needs both a network connection and VideoUtils' permission check.
			// When either fails, no popup is shown; only the no-network case shows a toast here.
			if (SSXUtils.hasNetWorkConection(ApplicationsHelper
					.context())) {
				if (VideoUtils.getInstence().isAllowDown(this, diccodeId, courseId)){//判断是否允许下载
					showDownloadPopWindow();

				}
			} else {
				MyToast.showToast(ApplicationsHelper.context(),
						getResources().getString(R.string.ssx_no_net), 0);
			}
		}
	}

	private Pop_Force_Share mPopForceShare;
	/**
	 * The popup is built once and reused. changePortView runs before every show.
	 */
	private void showForceShareWindow(){
		if (mPopForceShare == null){
			mPopForceShare = new Pop_Force_Share(this,handler);
		}
		mPopForceShare.changePortView();
		mPopForceShare.showAtLocation((View) findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void initDB() {
		downLoadVideoDao = new DownLoadVideoDao(ApplicationsHelper.context());
		videoListDao = VideoListDao.getInstence(getBaseContext());
	}

	/**
	 * 根据视频id删除文件
	 * 
	 * @param duiaId
	 *            视频Id
	 * @param courseId
	 *            课程id
	 */
	private void deleteFileAndDBbyId(long duiaId, int courseId) {
		// The file path is looked up before the row is deleted, since findFilePath reads that row.
		// Lecture notes with the same id are removed, file and record, only when a save path is
		// recorded.
		FileUtils.deleteOneFile(downLoadVideoDao.findFilePath(duiaId));// 删除文件
		downLoadVideoDao.deleteOneByIdByCousrId(duiaId, courseId);// 删除数据库

		LectureNotes lectureNotesById = ChapterLectureDao.getInstence()
				.getLectureNotesById(mAppContext, duiaId);
		if (lectureNotesById != null) {
			String filePath = lectureNotesById.getSavePath();
			if (!TextUtils.isEmpty(filePath)) {
				Log.e("NewHasCacheActivity", "deleteFileAndDBbyId  filePath："
						+ filePath);
				FileUtils.deleteOneFile(filePath);// 删除讲义
				ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, lectureNotesById);
			}
		}
	}

	/**
	 * 开启下载栏目的popWindow
	 */
	private void showDownloadPopWindow() {
		// Toggles the popup: it is shown when hidden and dismissed when showing. With
		// targetSdkVersion 21 it is offset by rl_all's screen position, otherwise placed at 0,0.
		// listviewUpdata refreshes its content after showing, and positionList is cleared on every
		// call.
		if (download_PopWindow == null) return;
		if (!download_PopWindow.isShowing()) {
			if (mAppContext.getApplicationInfo().targetSdkVersion == 21) {
				final int[] location = new int[2];
				rl_all.getLocationOnScreen(location);
				download_PopWindow.showAtLocation((View) findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ,location[0] , location[1]);
			}else {
				download_PopWindow.showAtLocation((View) findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ,0 , 0);
			}
			download_PopWindow.listviewUpdata();
		} else {
			if (download_PopWindow != null) download_PopWindow.dismiss();
		}
		if (download_PopWindow.positionList != null) {
			download_PopWindow.positionList.clear();
		}
	}


	private PopupWindow popDialog = null;
	private void openDialog() {

		// Built once and reused. Listeners are bound by view id: the pop_confirm_tv view only
		// dismisses, and the pop_concel_tv view runs the deletion.
		if (popDialog == null) {
			View popView = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete, null);
			TextView tv_cancel = (TextView) popView.findViewById(R.id.pop_confirm_tv);
			TextView tv_confirm = (TextView) popView.findViewById(R.id.pop_concel_tv);
			popDialog =  new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// 点击取消的点击事件。
			tv_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popDialog.dismiss();
				}
			});
			// 点击确定的点击事件。
			tv_confirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 执行删除的方法。
					popDialog.dismiss();
					// 删除本地的缓存数据。
					for (NewHasCacheBean hascastbean : list) {
						// Deletes the file and records of each selected video row, then rebuilds
						// the rows from the database, so no deleted video stays in list. The rows
						// are redrawn before the footer is refreshed.
						if (hascastbean.isSelected() && hascastbean.getType() == 0) {
							deleteFileAndDBbyId(hascastbean.getDownLoadVideo()
									.getDuiaId(), courseId);
						}
					}
					addDownloadData();
					hasCacheAdapter.notifyDataSetChanged();

					// 删除完成刷新足部。
					reloadFootPro();
					// When nothing remains, the edit button and edit bar are hidden, since there
					// is nothing left to select.
					if (list.size() == 0) {// 数据库的数据已经清空。
						tv_bar_right.setVisibility(View.GONE);
						// 隐藏编辑布局。
						edit_ll.setVisibility(View.GONE);
					}
					MyToast.showToast(mAppContext, "删除完毕", 0);
				}
			});
		}

		// Calling this while the dialog is showing dismisses it instead.
		if (popDialog.isShowing()) {
			popDialog.dismiss();
		} else {
			popDialog.showAtLocation((View) findViewById(R.id.rl_all),Gravity.NO_GRAVITY,0,0);
		}
	}

	/**
	 * 刷新底部进度条
	 */
	private void reloadFootPro() {
		// Phone storage sizes come back as strings. When an external card exists and is the chosen
		// target, freeString in the form "available-total" is split on "-" to replace them.
		String sdTotalSize = SDcardUtil.getSDTotalSize(mAppContext);
		String sdAvailableSize = SDcardUtil.getSDAvailableSize(mAppContext);

		boolean downloadChoose = GetSharesUtils.getDownloadChoose(mAppContext);
		// 选择了外置SD卡时使用外置SD卡的空间
		if (hasExtSDCard && downloadChoose){
			String freeString = SDcardUtil.getFreeString(SDcardUtil.isSDCardExsit1(mAppContext));
			if ( !TextUtils.isEmpty(freeString)){
				sdAvailableSize = freeString.split("-")[0];
				sdTotalSize = freeString.split("-")[1];
			}
		}

		double fileSize = SSXPathUtils.getFileSize(mAppContext);
		Log.e("NewHasCacheActivity", "reloadFootPro 已缓存size："+fileSize);

		String sfileSize = formatSizeNum(fileSize);
		if (sfileSize.equals("0.0Byte(s)")) {
			cache_size_text.setText("已缓存0MB,剩下" + sdAvailableSize + "可用");
		} else {
			cache_size_text.setText("已缓存" + sfileSize + ",剩下"
					+ sdAvailableSize + "可用");
		}
		// Progress values are hundredths of the total's unit, with the cached size scaled to the
		// same unit by factors of 1024. For a total of "32G" and a cached size of "512.00MB": max
		// = 3200 × 1024 = 3,276,800 and progress = 51,200. With the same unit, "2.00GB" of "32G"
		// gives 200 of 3200. If no branch matches, max and progress keep their previous values.
		if (sdTotalSize.contains("G")) {// 多少Gb
			if (sfileSize.contains("G")) {// 多少Gb
										// 总大小。
				foot_progress
						.setMax((int) (Double.parseDouble(sdTotalSize.split("G")[0]) * 100));
				foot_progress
						.setProgress((int) (Double.parseDouble(sfileSize.split("G")[0]) * 100));
			} else if (sfileSize.contains("M")) {// 多少M
				foot_progress.setMax((int) (Double.parseDouble(sdTotalSize
						.split("G")[0]) * 100) * 1024);
				foot_progress
						.setProgress((int) (Double.parseDouble(sfileSize.split("M")[0]) * 100));
			} else if (sfileSize.contains("K")) {// 多少K
				foot_progress.setMax((int) (Double.parseDouble(sdTotalSize
						.split("G")[0]) * 100)
						* 1024 * 1024);
				foot_progress
						.setProgress((int) (Double.parseDouble(sfileSize.split("K")[0]) * 100));
			}
		} else if (sdTotalSize.contains("M")) {// 多少M
			if (sfileSize.contains("M")) {// 多少M
												// 总大小。
				foot_progress
						.setMax((int) (Double.parseDouble(sdTotalSize.split("M")[0]) * 100));
				foot_progress
						.setProgress((int) (Double.parseDouble(sfileSize.split("M")[0]) * 100));
			} else if (sfileSize.contains("K")) {// 多少K
				foot_progress.setMax((int) (Double.parseDouble(sdTotalSize
						.split("M")[0]) * 100) * 1024);
				foot_progress
						.setProgress((int) (Double.parseDouble(sfileSize.split("K")[0]) * 100));
			}
		}

	}

	/**
	 * 缓存进度条格式化
	 * 
	 * @param size
	 *            文件大小
	 * @return
	 */
	private String formatSizeNum(double size) {
		// The input is treated as megabytes: 0 gives "0MB", 512.5 gives "512.50MB" and 2048 gives
		// "2.00GB". Exactly 1024 stays "1024.00MB".
		if (size == 0) {
			return "0MB";
		} else if (size > 1024) {
			return new DecimalFormat("0.00").format(size / 1024) + "GB";

		} else {
			return new DecimalFormat("0.00").format(size) + "MB";
		}
	}

	/**
	 * 添加文件本地数据。（文件里面的）
	 */
	private void addDownloadData() {
		// Tracks the chapter of the last header row emitted.
		int tempchapterid = 0;
		list.clear();
		// Package queries use both ids; course queries use courseId alone.
		if (diccodeId > 0) {// 课程包

			downLoadVideoListlist = downLoadVideoDao
					.findAllDownLoadSortByChapter(diccodeId, courseId);
		} else {
			downLoadVideoListlist = downLoadVideoDao
					.findAllDownLoadSortByCourseId(courseId);
		}

		// 数据的加载。
		for(int k = 0;k<downLoadVideoListlist.size();k++){
			// Refreshes each video's study count and length from the lecture table, both in the
			// database and in memory, so rows show current values. Videos with no matching lecture
			// keep their stored values.
			Lecture lectureByLectureId = VideoListDao.getInstence(getBaseContext()).getLectureByLectureId(mAppContext,
					downLoadVideoListlist.get(k).getDuiaId());
			if (lectureByLectureId != null){
				downLoadVideoDao.updateStudyNumAndLength(downLoadVideoListlist.get(k).getDuiaId(),lectureByLectureId);
				downLoadVideoListlist.get(k).setStudyNum(lectureByLectureId.studyNum);
				downLoadVideoListlist.get(k).setVideoLength(lectureByLectureId.videoLength);
			}
		}

		// Grouping example: chapters [1,1,2] produce header 1, video, video, header 2, video,
		// which is 5 rows. A header is emitted at the first video and whenever the chapter differs
		// from the previous one, so a chapter that reappears later gets a second header.
		if (uvi.isShowChapterName()){
			for (int j = 0; j < downLoadVideoListlist.size(); j++) {
				if (j == 0) {
					NewHasCacheBean newhascachebean = new NewHasCacheBean();
					newhascachebean.setDownLoadVideo(downLoadVideoListlist.get(0));
					newhascachebean.setType(1);
					list.add(newhascachebean);
					tempchapterid = downLoadVideoListlist.get(0).getMyChapterId();
				}
				if (tempchapterid == downLoadVideoListlist.get(j)
						.getMyChapterId()) {
					NewHasCacheBean newhascachebean = new NewHasCacheBean();
					newhascachebean.setDownLoadVideo(downLoadVideoListlist.get(j));
					newhascachebean.setType(0);
					list.add(newhascachebean);
				} else {
					NewHasCacheBean newhascachebean = new NewHasCacheBean();
					newhascachebean.setDownLoadVideo(downLoadVideoListlist.get(j));
					newhascachebean.setType(1);
					list.add(newhascachebean);
					tempchapterid = downLoadVideoListlist.get(j).getMyChapterId();

					NewHasCacheBean newhascachebean1 = new NewHasCacheBean();
					newhascachebean1.setDownLoadVideo(downLoadVideoListlist
							.get(j));
					newhascachebean1.setType(0);
					list.add(newhascachebean1);
				}
			}
		}else{
			// Flat mode: one type 0 row per video, with no headers.
			list.clear();
			for(int i = 0;i < downLoadVideoListlist.size();i++){
				NewHasCacheBean newhascachebean = new NewHasCacheBean();
				newhascachebean.setDownLoadVideo(downLoadVideoListlist.get(i));
				newhascachebean.setType(0);
				list.add(newhascachebean);
			}
		}
	}

	/**
	 * 还原视频数据(标准——非标准  需要处理缓存)
	 */
	private void restoreVideoData() {
		// Runs once per package or course, guarded by the restore flag. It re-links each
		// downloaded video to its chapter from the freshly saved data; a video whose chapter
		// cannot be found has its file and row deleted. When chapter names are hidden, only the
		// flag is set.
		if (uvi.isShowChapterName()) {// 按章节显示

			if (diccodeId > 0) {
				if (!downLoadCourseDao.findIsRestore(diccodeId)) {
					List<DownLoadVideo> downLoadVideos = downLoadVideoDao
							.findAllDownLoad(diccodeId);
					for (DownLoadVideo downLoadVideo : downLoadVideos) {

						int myChapterId = VideoListDao.getInstence(getBaseContext())
								.getMyChapterIdByVideoId(
										downLoadVideo.getDuiaId(), mAppContext);
						Chapters chapterByLectureId = VideoListDao.getInstence(getBaseContext())
								.getChapterByLectureId(mAppContext,
										downLoadVideo.getDuiaId());
						if (chapterByLectureId != null) {
							downLoadVideoDao.restoreById(
									downLoadVideo.getDuiaId(),
									chapterByLectureId, myChapterId);
						} else {
							FileUtils.deleteOneFile(downLoadVideoDao
									.findFilePath(downLoadVideo.getDuiaId()));
							downLoadVideoDao.deleteOneById(
									downLoadVideo.getDuiaId(), diccodeId);
						}
					}
					// The flag is set after the loop, so later calls for this package skip the
					// pass.
					downLoadCourseDao.setRestore(diccodeId, true);
				}

			} else {
				if (!downLoadCourseDao.findIsRestoreByCourseId(courseId)) {
					List<DownLoadVideo> downLoadVideos = downLoadVideoDao
							.findAllDownLoadByCourseId(courseId);
					for (DownLoadVideo downLoadVideo : downLoadVideos) {

						int myChapterId = VideoListDao.getInstence(getBaseContext())
								.getMyChapterIdByVideoId(
										downLoadVideo.getDuiaId(), mAppContext);
						Chapters chapterByLectureId = VideoListDao.getInstence(getBaseContext())
								.getChapterByLectureId(mAppContext,
										downLoadVideo.getDuiaId());
						if (chapterByLectureId != null) {
							downLoadVideoDao.restoreById(
									downLoadVideo.getDuiaId(),
									chapterByLectureId, myChapterId);
						} else {
							FileUtils.deleteOneFile(downLoadVideoDao
									.findFilePath(downLoadVideo.getDuiaId()));
							downLoadVideoDao.deleteOneByIdByCousrId(
									downLoadVideo.getDuiaId(), courseId);
						}
					}
					downLoadCourseDao.setRestoreByCourseId(courseId, true);
				}
			}

		} else {
			// 不需要还原课程数据

			if (diccodeId > 0) {
				downLoadCourseDao.setRestore(diccodeId, true);
			} else {
				downLoadCourseDao.setRestoreByCourseId(courseId, true);
			}
		}

		// 更新课程图片
		DownLoadCourse findByDiccodeId = null;

		// The stored cover is replaced only when a download-course record exists and the course's
		// cover URL is non-null and differs from the stored picpath.
		if (diccodeId > 0) {
			findByDiccodeId = downLoadCourseDao.findByDiccode(diccodeId);
		} else {
			findByDiccodeId = downLoadCourseDao.findByCourseId(courseId);
		}

		if (findByDiccodeId != null) {
			if (diccodeId > 0) {
				Course courseByDicCodeId = CourseDao.getInstance()
						.getCourseByDicCodeId(mAppContext, diccodeId);

				if (courseByDicCodeId != null
						&& courseByDicCodeId.getCoverUrl() != null
						&& !courseByDicCodeId.getCoverUrl().equals(
								findByDiccodeId.getPicpath())) {
					downLoadCourseDao.setPic(diccodeId,
							courseByDicCodeId.getCoverUrl());
				}

			} else {
				Course courseByCourseId = CourseDao.getInstance()
						.getCourseByCourseId(mAppContext, courseId);
				if (courseByCourseId != null
						&& courseByCourseId.getCoverUrl() != null
						&& !courseByCourseId.getCoverUrl().equals(
								findByDiccodeId.getPicpath())) {
					downLoadCourseDao.setPic(courseId,
							courseByCourseId.getCoverUrl());
				}
			}
		}

	}



	/**
	 * 缓存数据
	 */
	private class HasCacheAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public HasCacheAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			// getCount also makes select-all and delete clickable only when rows exist, so on an
			// empty list they do nothing.
			if (list.size() == 0){
				select_all.setClickable(false);
				delete.setClickable(false);
			}else {
				select_all.setClickable(true);
				delete.setClickable(true);
			}

			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// The two view types match bean types 0 and 1. getItemViewType returns the bean type
			// directly, so the type must stay 0 or 1.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return list.get(position).getType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VideoHolder holder = null;
			TitleHolder holder1 = null;
			// Holders are built on inflate and fetched from the tag on reuse. The list recycles
			// views only within the same type, so the tag cast matches the row.
			if (convertView == null) {
				int type = getItemViewType(position);
				switch (type) {
				case 0:// 视频
					holder = new VideoHolder();
					convertView = mInflater.inflate(
							R.layout.video_item_newhascachevideo, null);
					holder.imageView = (ImageView) convertView
							.findViewById(R.id.iv_newhascacheitem_video);
					holder.video = (TextView) convertView
							.findViewById(R.id.tv_newhascacheitem_video);
					holder.tv_videolist_timelength = (TextView) convertView
							.findViewById(R.id.tv_videolist_timelength);
					holder.tv_videolist_pernum = (TextView) convertView
							.findViewById(R.id.tv_videolist_pernum);
					holder.iv_videolist_point = (ImageView) convertView
							.findViewById(R.id.iv_videolist_point);
					convertView.setTag(holder);
					break;
				case 1:// 标题
					holder1 = new TitleHolder();
					convertView = mInflater.inflate(
							R.layout.video_item_newhascache_title, null);
					holder1.title = (TextView) convertView
							.findViewById(R.id.tv_newhascacheitem_title);
					convertView.setTag(holder1);
					break;
				default:
					break;
				}
			} else {
				int type = getItemViewType(position);
				switch (type) {
				case 0:// 视频
					holder = (VideoHolder) convertView.getTag();
					break;
				case 1:// 标题
					holder1 = (TitleHolder) convertView.getTag();
					break;
				default:
					break;
				}
			}
			int type = getItemViewType(position);
			switch (type) {
			case 0:// 视频
				holder.video.setText(list.get(position).getDownLoadVideo().getTitle());

				// Empty or "null" lengths leave the text unchanged. Values containing ":" or "."
				// are shown as-is. Any other value is parsed as seconds; for example, "125"
				// becomes 125,000 ms, formatted by converLongTimeToStr.
				if (!TextUtils.isEmpty(list.get(position).getDownLoadVideo().getVideoLength())
						&& !list.get(position).getDownLoadVideo().getVideoLength().equals("null")) {// 时长
					if (list.get(position).getDownLoadVideo().getVideoLength().contains(":")
							|| list.get(position).getDownLoadVideo().getVideoLength().contains(".")){
						holder.tv_videolist_timelength.setText(list.get(position).getDownLoadVideo().getVideoLength()+"时长");
					}else{
						holder.tv_videolist_timelength
								.setText(com.evdanix.video.videoplay.VideoUtils.converLongTimeToStr(Long
										.parseLong(list.get(position)
												.getDownLoadVideo()
												.getVideoLength()) * 1000)
										+ "时长");
					}
				}

				// A study count of 0 hides both the count text and the dot beside it.
				if (list.get(position).getDownLoadVideo().studyNum == 0) {
					holder.tv_videolist_pernum.setVisibility(View.GONE);
					holder.iv_videolist_point.setVisibility(View.GONE);
				} else {
					holder.tv_videolist_pernum.setVisibility(View.VISIBLE);
					holder.iv_videolist_point.setVisibility(View.VISIBLE);
					holder.tv_videolist_pernum
							.setText(list.get(position).getDownLoadVideo().studyNum
									+ "人学习");
				}

				// The checkbox icon appears only in edit mode, with one drawable for selected rows
				// and another for unselected ones.
				if (edit_ll.getVisibility() == View.VISIBLE) {
					if (list.get(position).isSelected()) {
						holder.imageView
								.setImageResource(R.drawable.kchc_1_3x);
					} else {
						holder.imageView
								.setImageResource(R.drawable.kchc_2_3x);
					}
					holder.imageView.setVisibility(View.VISIBLE);
				} else {
					holder.imageView.setVisibility(View.GONE);
				}
				break;
			case 1:// 标题
				 // Header text "第N章:name" comes from the video held by the header row.
				 holder1.title.setText("第"
				 + list.get(position).getDownLoadVideo().getMyChapterId()
				 + "章" + ":"
				 + list.get(position).getDownLoadVideo().getChapterName());
				break;
			default:
				break;
			}
			return convertView;
		}

	}

	/**
	 * Cached child views of a video row, so getView avoids repeated lookups.
	 */
	private class VideoHolder {
		private TextView video;// 视频名字
		private ImageView imageView;// 多选按钮
		private TextView tv_videolist_timelength;// 时长
		private TextView tv_videolist_pernum;// 人数
		private ImageView iv_videolist_point;// 黑点
	}

	private class TitleHolder {
		private TextView title;
	}

	/**
	 * 标题和视频数据bean
	 */
	public class NewHasCacheBean {
		// 视频数据
		private DownLoadVideo downLoadVideo;
		// 是否选中
		private boolean isSelected = false;
		// 类别：0-小节 1-标题
		private int type = 0;

		public DownLoadVideo getDownLoadVideo() {
			return downLoadVideo;
		}

		public void setDownLoadVideo(DownLoadVideo downLoadVideo) {
			this.downLoadVideo = downLoadVideo;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setIsSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * 下载全部数据的请求加载。
	 */
	public void getCourseForNet() {
		if (SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {// 是否有网络
			// appUrlType 1 uses getCourseLectures; any other value uses the KJS variant. Both
			// fetch by courseId.
			Observable<BaseModel<Video>> Http = (VideoConstans.appUrlType == 1)? HttpServer
					.getHttp(ApplicationsHelper.context()).getCourseLectures(
					courseId) : HttpServer.getKJSHttp(ApplicationsHelper.context()).getKJSCourseLectures(
					courseId);

			Observer<BaseModel<Video>> observer = new Observer<BaseModel<Video>>() {

				@Override
				public void onError(Throwable arg0) {
					// On error the screen falls back to local data, which builds a fresh popup and
					// adapter.
					dismissProgressDialog();
					getLocalData();
				}

				@Override
				public void onNext(BaseModel<Video> arg0) {
					// On success the course image is copied into coverUrl and the data is saved.
					// restoreVideoData runs before addDownloadData so the rows reflect restored
					// chapter info. The popup and adapter are rebuilt in both branches.
					if (arg0.getResInfo() != null) {
						coursepicurl = arg0.getResInfo().getCourse().getImage();
						arg0.getResInfo().getCourse()
								.setCoverUrl(arg0.getResInfo().getCourse().getImage());
						// 保存题库信息
						VideoListDao.getInstence(getBaseContext()).saveData(
								mAppContext, arg0.getResInfo());
						// 还原缓存视频信息
						restoreVideoData();
						// 显示视频数据
						addDownloadData();

					}else{
						addDownloadData();
					}
					download_PopWindow = new Pop_download(NewHasCacheActivity.this,
							itemsOnClick, "NewHasCache",
							rl_all, sku,courseId, diccodeId);
					hasCacheAdapter = new HasCacheAdapter(mAppContext);
					lv_newcache.setAdapter(hasCacheAdapter);


				}

				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onComplete() {

				}

			};

			// The request runs on the io scheduler and results arrive on the main thread.
			// bindToLifecycle ends the subscription with the activity's lifecycle.
			Http.subscribeOn(Schedulers.io()).compose(this.<BaseModel<Video>>bindToLifecycle())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} else {
			dismissProgressDialog();
			getLocalData();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		// The footer is recalculated on every resume, so sizes reflect downloads that finished
		// while the screen was hidden.
		reloadFootPro();
		if (download_PopWindow != null){
			download_PopWindow.updateVideoInfo();
		}

		if (download_PopWindow != null && download_PopWindow.isShowing()) {
			// Resumes the popup's videoIndex download only while the popup is visible,
			// "isgoonvideo" is true and "is_start_234cache" is false; datares is passed along.
			if (download_PopWindow != null && download_PopWindow.isShowing()) {
				// 开始下载数据。
				if (ShareUtil.getBooleanData(ApplicationsHelper.context(),
						"isgoonvideo", false) && !ShareUtil.getBooleanData(
						ApplicationsHelper.context(), "is_start_234cache",false)) {
					download_PopWindow.dowloadVideo(download_PopWindow.videoIndex, datares);
				}
			}
		}

	}


	public PopupWindow popChooseDialog = null;
	/**
	 * A new popup is built on each call. The current choice from GetSharesUtils gets the
	 * video_bottom color and the other option the download color. Showing it records that the
	 * choice was shown, and each option saves its choice and then dismisses.
	 */
	public void showChooseDialog(){
		View popView = LayoutInflater.from(ApplicationsHelper.context()).inflate(R.layout.video_dialog_choose_path, null);
		TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_space_phone1);
		TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_space_sd1);

		boolean downloadChoose = GetSharesUtils.getDownloadChoose(ApplicationsHelper.context());
		if (downloadChoose){
			tv_cancel.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
			tv_confirm.setTextColor(getResources().getColor(R.color.video_bottom));
		}else{
			tv_cancel.setTextColor(getResources().getColor(R.color.video_bottom));
			tv_confirm.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
		}

		popChooseDialog = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popChooseDialog.setFocusable(true);
		popChooseDialog.setOutsideTouchable(true);

			popChooseDialog.showAtLocation((View) findViewById(R.id.rl_all), Gravity.NO_GRAVITY ,0 , 0);
		GetSharesUtils.setHasShowChoose(ApplicationsHelper.context(),true);
		// 选择手机存储
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(),false);
				popChooseDialog.dismiss();
			}
		});
		// 选择外置SD卡
		tv_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(),true);
				popChooseDialog.dismiss();
			}
		});

	}
}
