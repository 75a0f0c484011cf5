/*
 * Shows a course chapter's lecture notes as a web page inside a WebView, with a title-bar action
 * that opens the chapter's video instead. The chapter bean arrives in the intent and is read in
 * initResources. initOpration picks a server host from AppConfig.environment, appends the course
 * and chapter ids, and hands the URL to initWebView. initWebView configures the WebView and loads
 * the page. onClick handles back, the jump to video playback, and reloading after a network
 * failure. The lifecycle overrides forward pause and resume to the WebView and report page timing
 * and activity state to the analytics and tracing agents.
 */
package com.evdanix.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.Video;
import com.evdanix.video.common.AppConfig;
import com.evdanix.video.common.LectureCache;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.VideoRes.IdRes;
import com.evdanix.video.VideoRes.LayoutRes;
import com.evdanix.video.VideoRes.StringRes;
import com.evdanix.video.utils.StartActivityUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.ToastUtils;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲义界面
 */
@NBSInstrumented
public class WebLectureActivity extends BaseActivity implements TraceFieldInterface {
	private LinearLayout action_bar_back;
	private TextView bar_title, tv_bar_right;
	private ImageView iv_bar_right;
	WebView webView;
	/**
	 * Chapter bean from the intent; the URL build and the video jump read its course id, chapter
	 * id and dictionary code id from it.
	 */
	ChaptersLecture lecture;
	private String videoId,chapterName,lectureName;
	private int click_position;
	/**
	 * Starts empty and is set only after initOpration has a bean; the retry branch of onClick
	 * reloads whatever value it then holds.
	 */
	private String lecturePath = "";
	private LectureCache cache;
	private List<Video.Chapters> videoList = new ArrayList<>();
	/**
	 * Assigned in setContentLayout; the network checks in initWebView and onClick cast it to
	 * Context, so it must be set before either of them runs.
	 */
	WebLectureActivity mContext;

	private  int id;

	@Override
	public void setContentLayout() {
		setContentView(LayoutRes.activity_web_lecture);
		this.mContext = this;
	}

	@Override
	public void initResources() {
		 Intent intent = getIntent();
		 // Defaults to 1 when the caller sets no click_position extra.
		 click_position = intent.getIntExtra("click_position", 1);
		 chapterName = intent.getStringExtra("chapterName");
		 // Null when the caller passed no bean; initOpration then finishes the activity instead of
		 // building a URL.
		 lecture = (ChaptersLecture) intent.getSerializableExtra("bean");
		 cache = LectureCache.getInstance(this);
	}
	RelativeLayout nonetworkLayout;
	private Button againbutton;
	@Override
	public void initView() {
		iv_bar_right = (ImageView)findViewById(IdRes.iv_bar_right);
		bar_title = (TextView) findViewById(IdRes.bar_title);
		// Caps the title at 8 ems on a single line and ends it with an ellipsis, so a long chapter
		// name cannot push the right-hand text out of the bar.
		bar_title.setMaxEms(8);
		bar_title.setSingleLine(true);
		bar_title.setEllipsize(TextUtils.TruncateAt.END);
		tv_bar_right = (TextView) findViewById(IdRes.tv_bar_right);
		action_bar_back = (LinearLayout) findViewById(IdRes.action_bar_back);
		againbutton = (Button) findViewById(IdRes.againbutton);
		webView = (WebView) findViewById(IdRes.webView);
		nonetworkLayout = (RelativeLayout) findViewById(IdRes.nonetwork_layout);
	}

	@Override
	public void initOpration() {
		tv_bar_right.setVisibility(View.VISIBLE);
		tv_bar_right.setText("本章课程");
		// Falls back to the word for "lecture notes" when no bean was passed; the activity then
		// closes before the URL build below.
		bar_title.setText(lecture==null? "讲义" : lecture.getChapterName());
		iv_bar_right.setVisibility(View.GONE);
		String str;
		// Unknown environment values fall through to the same host as case 1, so an unset or
		// mistyped config still loads from that server.
		switch( AppConfig.environment){
			case 1://线上
				str="http://api.lectures.example/appLectureWap/onAppLectureDetail?";
				break;
			case 2://准备环境
				str="http://api.rd.lectures.example/appLectureWap/onAppLectureDetail?";
				break;
			case 3://测试环境
				str="http://api.test.lectures.example/appLectureWap/onAppLectureDetail?";
				break;
			default:
				str="http://api.lectures.example/appLectureWap/onAppLectureDetail?";
				break;
		}

		if (lecture == null) {
			finish();
			return;
		}
		// For example, course id 12 and chapter id 34 give str followed by
		// courseId=12&chapterId=34; the base already ends in "?", so no separator is added here.
		lecturePath = str+"courseId="+lecture.getCourseId()+"&chapterId="+lecture.getId();
		LogUtils.e("NewlecturePager------lecturePath:"+lecturePath);

		initWebView(lecturePath);
	}

	@Override
	public void initListener() {
		nonetworkLayout.setOnClickListener(this);
		againbutton.setOnClickListener(this);
		action_bar_back.setOnClickListener(this);
		tv_bar_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The trace engine's enter and exit calls bracket every branch, and no branch returns
		// early, so exit is always reached.
		if(v.getId() == IdRes.action_bar_back){
			finish();
		}else if(v.getId() == IdRes.tv_bar_right){
			// The course is looked up by dictionary code id and course id, and the chapter's
			// lectures by chapter id. The first lecture, or null when the list is empty or null,
			// goes to the player along with the chapter's own id as the video id.
			Course course = VideoListDao.getInstence(this).getCourseById(this, lecture.getDicCodeId(), lecture.getCourseId());
			ArrayList<Lecture> videos = VideoListDao.getInstence(this).getLectureByChapterId(this, lecture.getId());
			long videoId = lecture.getId();
			Lecture v_lecture = null;
			if(videos != null && videos.size() >0){
				v_lecture = videos.get(0);
			}
			StartActivityUtils.toPLayVideo(this, VideoPlayActivity.class, course, videoId, v_lecture, chapterName,0L);
		}else if(v.getId() == IdRes.againbutton || v.getId() == IdRes.nonetwork_layout){
			// The no-network overlay is hidden only when a connection is present; otherwise it
			// stays visible and a toast explains why.
			if (NetworkUtils2.isNetworkAvailable((Context) mContext)) {
				nonetworkLayout.setVisibility(View.GONE);
				webView.loadUrl(lecturePath);
			} else {
				ToastUtils.show(mContext, getResources().getString(StringRes.ssx_no_net), 0);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 初始化webview
	 **/
	private void initWebView(String lecturePath) {
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);//可用JS
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		// 设置加载进来的页面自适应手机屏幕
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
		/*判断网络连接状态，设置webView的缓存方案*/
		if (NetworkUtils2.isNetworkAvailable((Context) mContext)) {
			// -1 is WebSettings.LOAD_DEFAULT and 1 is LOAD_CACHE_ELSE_NETWORK, so offline loads
			// are served from the WebView cache when a copy exists.
			webView.getSettings().setCacheMode(-1);
		} else {
			/*若有缓存先加载缓存界面，若无缓存加载无网络界面*/
			webView.getSettings().setCacheMode(1);
		}
		
		webView.loadUrl(lecturePath);
		webView.setWebViewClient(new LectureWebViewClient(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
		MobclickAgent.onPageStart("WebLectureActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WebLectureActivity");
		MobclickAgent.onPause(this);
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's native resources; clearing the field makes the null checks in
		// onResume and onPause skip the view afterwards.
		webView.destroy();
		webView = null;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The trace event is recorded before super, so tracing marks the moment the callback
		// starts.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}


	/**
	 * 加入埋点统计
	 */
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getName());
		super.onStop();
	}
}
