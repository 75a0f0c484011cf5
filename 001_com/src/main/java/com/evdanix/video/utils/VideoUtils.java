/*
 * Drives the video module on the host app's behalf: it resumes playback, decides whether downloads
 * are allowed, opens the cache screens, keeps user and settings data, and reports events back to
 * the app as local broadcasts. Most state lives outside the class, in a single UserVideoInfo
 * record (id 1) that is read and rewritten through UserVideoInfoDao, and in ShareUtil preference
 * keys. Both are reached through the application context from ApplicationsHelper. The playback
 * entry points first merge the caller's user into that record with setUserVideoInfo, then find
 * saved progress through UploadBeanDao and VideoListDao, turn it into a start offset with
 * getVideposition, and launch VideoPlayActivity. The video URL lookup is asynchronous and may
 * retry once on the other line.
 */
package com.evdanix.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import unnamed.MemberInfoFacade;
import unnamed.UserInfoHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.DuiaCourseBean;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.cache.NewCacheActivity;
import com.evdanix.video.cache.NewHasCacheActivity;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.PlayStateDao;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.NewDownloadActivity;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.ijk.LandIjkVideoView;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.videotransfer.entity.DuiaSmallVideoBean;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.LocalBroadcaster;
import com.evdanix.videotransfer.callback.HttpRequestCallBack;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

public class VideoUtils {
	/**
	 * Lazily created singleton holder. getInstence builds it on first use without locking, and
	 * recoverInstence sets it back to null so that the next call builds a fresh one.
	 */
	public static VideoUtils vUtils;

	public static VideoUtils getInstence() {
		if (vUtils == null) {
			vUtils = new VideoUtils();
		}
		return vUtils;
	}

	public static final String SHARE_ICON_URL_KEY = "share_icon";

	public static void setShareIconUrl(String url){
		ShareUtil.saveStringData(ApplicationsHelper.context(),SHARE_ICON_URL_KEY,url);
	}

	/**
	 * Returns an empty string when no icon URL has been saved.
	 */
	public static String getShareIconUrl(){
		String url = ShareUtil.getStringData(ApplicationsHelper.context(),SHARE_ICON_URL_KEY,"");
		return url;
	}

	
	/**
	 * Clears the DAO singletons together with this one, so every getInstence call made afterwards
	 * gets new instances.
	 */
	public static void recoverInstence(){
		VideoListDao.recoverInstence();
		UserVideoInfoDao.recoverInstence();
		ChapterLectureDao.recoverInstence();
		PlayStateDao.recoverInstence();
		vUtils = null;
	}

	/**
	 * Resumes the user's video. A positive courseId is looked up through findLastOneByLectureId
	 * and opened at its saved position, or at 0 when there is no upload. Otherwise the last upload
	 * for the id list picks the lecture. With no upload, the first lecture of the course's chapter
	 * is opened, and with no chapter the player opens with no lecture.
	 */
	public void startPlayVideo(UserVideoInfo user, long courseId) {
		setUserVideoInfo(user, ApplicationsHelper.context());
		// This check reads back the record saved just above. If none can be read, only a toast is
		// shown and the player is not started.
		if(UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context())!=null){
			if (courseId > 0) {
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByLectureId(ApplicationsHelper.context(),courseId,user.getUserId());
				if (uploadBean == null) {
					StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, 0L);
				}else {
					int videposition = getVideposition(uploadBean);
					StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, videposition);
				}
			} else {
				// The lookup key is the pair [dicCodeId, courseId] in that order.
				List<Integer> ids = new ArrayList<>();
				ids.add(user.getDicCodeId());
				ids.add(user.getCourseId());
				//从courseid中得到已上传的进度
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByCourseId(ApplicationsHelper.context(), ids,user.getUserId());
				if (uploadBean == null) {
					Chapters chapter = VideoListDao.getInstence(ApplicationsHelper.context()).getChapterIdByCourseId(ApplicationsHelper.context(), user);
					if (chapter != null) {
						ArrayList<Lecture> lectures = VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByChapterId(ApplicationsHelper.context(), chapter.getId());
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class, null,0L,lectures != null && lectures.size() > 0 ? lectures.get(0) : null,null,0L);
					} else {
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class, null,0L, null,null,0L);
					}
				} else {
					Lecture lecture = VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByLectureId(ApplicationsHelper.context(), uploadBean.getLectureId());
					if (lecture != null) {
						// For a found lecture, its own upload row is fetched again by lecture id.
						// getVideposition returns 0 when that progress is exactly "100", so a
						// finished lecture starts from the beginning.
						int videposition =getVideposition(lecture,UploadBeanDao.getInstance().findUploadBeanByLectureId(lecture.getId(),user.getUserId(),ApplicationsHelper.context()));
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,null,lecture.getChapterId(), lecture,null,videposition);
					} else {
						// A saved upload whose lecture is no longer in the video list falls back
						// to opening by courseId, which is 0 or less on this path, at position 0.
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, 0L);
					}
				}
			}
		}else{
			Toast.makeText(ApplicationsHelper.context(),"初始化失败！",Toast.LENGTH_LONG).show();
		}

	}

	/**
	 *
	 * @param user
	 * @param courseId
	 * @param recentlyLiteTitle 最近观看的课程的名称
	 */
	public void startPlayVideo(UserVideoInfo user, int courseId, String recentlyLiteTitle) {
		// Follows the same flow as the two-argument overload but uses toPLayVideo forms that also
		// carry a title: recentlyLiteTitle, or "视频" when it is null.
		setUserVideoInfo(user, ApplicationsHelper.context());
		if(UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context())!=null){
			if (courseId > 0) {
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByLectureId(ApplicationsHelper.context(),courseId,user.getUserId());
				if (uploadBean == null) {
					StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, 0L);
				}else {
					int videposition = getVideposition(uploadBean);
					StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, videposition);
				}
			} else {
				List<Integer> ids = new ArrayList<>();
				ids.add(user.getDicCodeId());
				ids.add(user.getCourseId());
				//从courseid中得到已上传的进度
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByCourseId(ApplicationsHelper.context(), ids,user.getUserId());
				if (uploadBean == null) {
					Chapters chapter = VideoListDao.getInstence(ApplicationsHelper.context()).getChapterIdByCourseId(ApplicationsHelper.context(), user);
					if (chapter != null) {
						ArrayList<Lecture> lectures = VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByChapterId(ApplicationsHelper.context(), chapter.getId());
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class, 0,lectures != null && lectures.size() > 0 ? lectures.get(0) : null,null,0L,recentlyLiteTitle == null ? "视频" : recentlyLiteTitle);
					} else {
						// With no chapter, this branch uses the untitled toPLayVideo form, so no
						// title reaches the player.
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class, null,0L, null,null,0L);
					}
				} else {
					Lecture lecture = VideoListDao.getInstence(ApplicationsHelper.context()).getLectureByLectureId(ApplicationsHelper.context(), uploadBean.getLectureId());
					if (lecture != null) {
						int videposition =getVideposition(lecture,UploadBeanDao.getInstance().findUploadBeanByLectureId(lecture.getId(),user.getUserId(),ApplicationsHelper.context()));
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,lecture.getChapterId(), lecture,null,videposition,recentlyLiteTitle == null ? "视频" : recentlyLiteTitle);
					} else {
						StartActivityUtils.toPLayVideo(ApplicationsHelper.context(), VideoPlayActivity.class,courseId, null, 0L);
					}
				}
			}
		}else{
			Toast.makeText(ApplicationsHelper.context(),"初始化失败！",Toast.LENGTH_LONG).show();
		}

	}

	@Deprecated
	public void startPlayVideo(Activity activity, UserVideoInfo user, int courseId, String xnSign,View view) {
		// Older Activity-based form. It starts the player from activity, passes view on to
		// toPLayVideo, and uses xnSign as the title with the same "视频" fallback. Unlike the other
		// overloads, its resume lookup key holds only courseId.
		setUserVideoInfo(user, activity);
		if(UserVideoInfoDao.getInstence().getUser(activity)!=null){
			if (courseId > 0) {
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByLectureId(activity,courseId,user.getUserId());
				if (uploadBean == null) {
					StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class,courseId, null, 0L);
				}else {
					int videposition = getVideposition(uploadBean);
					StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class,courseId, null, videposition);
				}
			} else {
				List<Integer> ids = new ArrayList<>();
				ids.add(user.getCourseId());
				//从courseid中得到已上传的进度
				UploadBean uploadBean = UploadBeanDao.getInstance().findLastOneByCourseId(activity, ids,user.getUserId());
				if (uploadBean == null) {
					Chapters chapter = VideoListDao.getInstence(activity).getChapterIdByCourseId(activity, user);
					if (chapter != null) {
						ArrayList<Lecture> lectures = VideoListDao.getInstence(activity).getLectureByChapterId(activity, chapter.getId());
						StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class, 0,lectures != null && lectures.size() > 0 ? lectures.get(0) : null,null,0L,xnSign == null ? "视频" : xnSign,view);
					} else {
						StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class, null,0L, null,null,0L,view);
					}
				} else {
					Lecture lecture = VideoListDao.getInstence(activity).getLectureByLectureId(activity, uploadBean.getLectureId());
					if (lecture != null) {
						int videposition =getVideposition(lecture,UploadBeanDao.getInstance().findUploadBeanByLectureId(lecture.getId(),user.getUserId(),activity));
						StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class,lecture.getChapterId(), lecture,null,videposition,xnSign == null ? "视频" : xnSign,view);
					} else {
						StartActivityUtils.toPLayVideo(activity,VideoPlayActivity.class,courseId, null, 0L,view);
					}
				}
			}
		}else{
			Toast.makeText(activity,"初始化失败！",Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Turns a saved upload into a start offset in milliseconds. A length containing ":" goes
	 * through SSXUtils.formatTurnSecond; otherwise it must parse as whole seconds. Progress is a
	 * percentage. Seconds are truncated before the ×1000: length "600" with progress "33.3" gives
	 * (int)199.8 = 199, so 199000. A null bean or empty fields give 0, and non-numeric text throws
	 * NumberFormatException.
	 */
	public int getVideposition(UploadBean uploadBean) {
		int videposition = 0;
		if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress()) && !TextUtils.isEmpty(uploadBean.getVideoLength())) {
			if(uploadBean.getVideoLength().contains(":")){
				videposition = (int) ((int) SSXUtils.formatTurnSecond(uploadBean.getVideoLength()) * Float.valueOf(uploadBean.getProgress()) / 100) * 1000;
			}else{
				videposition = (int) (Integer.parseInt(uploadBean.getVideoLength()) * Float.valueOf(uploadBean.getProgress()) / 100) * 1000;
			}
			Log.e("VideoUtils","videoLength:"+uploadBean.getVideoLength()+" progress:"+uploadBean.getProgress()+" videposition:"+videposition+" lectureId:"+uploadBean.getLectureId());
		}
		return videposition;
	}

	/**
	 * Same conversion from raw strings. Here p × videoLen is formed before dividing by 100f:
	 * progress "50" with length "90" gives 45 seconds, so 45000.
	 */
	public int getVideposition(String progress,String videoLength) {
		int videposition = 0;
		if(!TextUtils.isEmpty(progress) && !TextUtils.isEmpty(videoLength)){
			int videoLen = 0;
			float p = 0f;
			if(videoLength.contains(":")){
				videoLen = (int) SSXUtils.formatTurnSecond(videoLength);
				p = Float.valueOf(progress);
			}else{
				p = Float.valueOf(progress);
				videoLen = Integer.parseInt(videoLength);
			}
			videposition = (int) (p * videoLen / 100f) * 1000;
		}
		return videposition;
	}

	/**
	 * Like the UploadBean form, but the length comes from the lecture, and a progress string equal
	 * to "100" returns 0 so a finished lecture starts over.
	 */
	public int getVideposition(Lecture lecture, UploadBean uploadBean) {
		int videposition = 0;
		if (lecture != null && uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress()) && !uploadBean.getProgress().equals("100") && !TextUtils.isEmpty(lecture.getVideoLength())) {
			if(lecture.getVideoLength().contains(":")){
				videposition = (int)((int) SSXUtils.formatTurnSecond(lecture.getVideoLength()) * Float.valueOf(uploadBean.getProgress())/100) * 1000;
			}else {
				videposition = 	(int)(Integer.parseInt(lecture.getVideoLength()) * Float.valueOf(uploadBean.getProgress())/100) * 1000;
			}
			Log.e("VideoUtils","videoLength:"+lecture.getVideoLength()+" progress:"+uploadBean.getProgress()+" videposition:"+videposition+" lectureId:"+lecture.getId());
		}
		return videposition;
	}

	/**
	 * Integer-percentage form. lecture must be non-null because it is read without a check. Length
	 * "300" with progress 40 gives 120 seconds, so 120000.
	 */
	public int getVideposition(Lecture lecture, int progress) {
		int videposition = 0;
		if (!TextUtils.isEmpty(lecture.getVideoLength())){
			if(lecture.getVideoLength().contains(":")){
				videposition = (int)((int) SSXUtils.formatTurnSecond(lecture.getVideoLength()) * Float.valueOf(progress)/100) * 1000;
			}else {
				videposition = 	(int)(Integer.parseInt(lecture.getVideoLength()) * Float.valueOf(progress)/100) * 1000;
			}
			Log.e("VideoUtils","videoLength:"+lecture.getVideoLength()+" progress:"+progress+" videposition:"+videposition+" lectureId:"+lecture.getId());
		}
		return videposition;
	}

	/**
	 * 用当前登录信息刷新用户状态
	 */
	public void setLogin(boolean isVip) {
		// Copies the logged-in account into the stored record: the user id narrowed to int, the
		// VIP state from the SKU membership check for the current SKU, and the password. The isVip
		// argument is passed as resetLoginMsg's deleteBaoban flag.
		resetLoginMsg((int)UserInfoHelper.getUserId(), UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(ApplicationsHelper.context())),isVip,UserInfoHelper.getPassWord());
	}
	
	/**
	 * Puts the stored record into a logged-out state: user id 0, not VIP, flag false, empty
	 * password. The record's other fields are kept.
	 */
	public void quietLogin() {
		resetLoginMsg(0,false,false,"");
	}

	

	/**
	 * Decides whether a course may be downloaded, and shows toasts or sends broadcasts itself.
	 * Checks run in this order. No active network, or no stored course or user, gives false. A
	 * course that disallows downloads gives false with a toast. If the course needs login, a user
	 * id of 0 or less sends broadcast 14. When remote config requires following the learning
	 * planner and the user has not done so, focus scene 3 is sent. A user whose record asks for a
	 * VIP check but who is not VIP gets a toast. Anything that passes these checks returns true.
	 */
	public boolean isAllowDown(Context context, int diccodeId,int courseId) {
		ConnectivityManager connectManager = (ConnectivityManager) ApplicationsHelper.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
		boolean isAllowDown = false;
		if (networkInfo != null && networkInfo.isAvailable()) {
			UserVideoInfo userVideoInfo = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
			Course course = VideoListDao.getInstence(ApplicationsHelper.context()).getCourseById(ApplicationsHelper.context(),diccodeId,courseId);
			//判断是否登录,是否是vip
			if(course != null&& userVideoInfo != null){
				if(!course.getIsAllowDownLoad()){
					Toast.makeText(ApplicationsHelper.context(),"抱歉，暂不提供下载",Toast.LENGTH_LONG).show();
					return false;
				}
				if(course != null && course.getLoginOfDownload()){
					if( userVideoInfo.getUserId() <= 0){
						sendBroadCastToApp(14,null,null,"",0,"",courseId);
						return false;
					}
					if (isConfigNeedFocusOnLearningPlanner(context)){
						if(!VideoHelper.getInstance().isAlreadyFocusOn()){
							getInstence().sendFocusOnLPBroadCast(3);
							return false;
						}else{
							if(userVideoInfo.isCheckvip() && !userVideoInfo.isVipUser()){
								Toast.makeText(ApplicationsHelper.context(),"抱歉，非vip用户暂不提供下载",Toast.LENGTH_LONG).show();
								return false;
							}
						}
					}else{
						if(userVideoInfo.isCheckvip() && !userVideoInfo.isVipUser()){
							Toast.makeText(ApplicationsHelper.context(),"抱歉，非vip用户暂不提供下载",Toast.LENGTH_LONG).show();
							return false;
						}
					}
				}
				return true;
			}
		}else{
			return false;
		}
		return isAllowDown;
	}
	
	/**
	 * video本地广播
	 * @param broadcastMeun
	 */
	public void  sendBroadCastToApp(int broadcastMeun ,String videoName ,String videoPicUrl,String position){
		// Fills productType 0, otherUrl "" and courseId 0, so menu 3 sent through this form
		// reports courseId 0.
		sendBroadCastToApp(broadcastMeun, videoName, videoPicUrl, position, 0,"",0);
	}

	/**
	 * Builds one intent per call. The action is copied from the stored user only when it is
	 * non-null, and broadcastMeun is always added. Menu 3 adds courseId, videoName and
	 * videoPicUrl, with nulls turned into "". Menus 2 and 5 add position. Menus 11 and 12 add
	 * otherUrl as xnId and productType as xnSku. Menu 13 adds productType as skuId. Nothing is
	 * sent when there is no stored user.
	 */
	public void  sendBroadCastToApp(int broadcastMeun ,String videoName ,String videoPicUrl,String position,int productType,String otherUrl,int courseId){
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			if(user.getBroadCastAction() != null){
				intent.setAction(user.getBroadCastAction());
			}
			if(broadcastMeun == 1){
			}else if(broadcastMeun ==3){
				intent.putExtra("courseId", courseId);
				intent.putExtra("videoName",videoName== null ? "" : videoName);
				intent.putExtra("videoPicUrl", videoPicUrl== null ? "" : videoPicUrl);
			}else if(broadcastMeun == 2){
				intent.putExtra("position", position);
			}else if(broadcastMeun == 5){
				intent.putExtra("position", position);
			}else if(broadcastMeun == 4 || broadcastMeun == 5){
			}else if(broadcastMeun == 11 || broadcastMeun == 12){
				intent.putExtra("xnId",otherUrl);
				intent.putExtra("xnSku",productType);
			}else if(broadcastMeun == 13){
				intent.putExtra("skuId",productType);
			}
			intent.putExtra("broadcastMeun", broadcastMeun);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	/**
	 * video本地广播
	 * @param broadcastMenu
	 * @param adbannerUrl
	 */
	public void sendBroadCastToApp(int broadcastMenu,String adbannerUrl){
		// This and the other short forms below set the action even when the stored user's action
		// is null.
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user!=null){
			Intent intent = new Intent();
			intent.setAction(user.getBroadCastAction());
			intent.putExtra("adbannerUrl",adbannerUrl);
			intent.putExtra("broadcastMeun",broadcastMenu);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	/**
	 * video本地广播
	 * @param broadcastMeun
	 */
	public void sendBroadCastToApp(int broadcastMeun ){
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			intent.setAction(user.getBroadCastAction());
			intent.putExtra("broadcastMeun", broadcastMeun);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	/**
	 * 发送关注学习计划广播
	 * @param focus_on_lp_scene
     */
	public void sendFocusOnLPBroadCast(int focus_on_lp_scene){
		// Always sends menu 20 with the scene number; isAllowDown uses scene 3.
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			intent.setAction(user.getBroadCastAction());
			intent.putExtra("broadcastMeun", 20);
			intent.putExtra("focus_on_lp_scene",focus_on_lp_scene);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	/**
	 * video本地广播
	 * @param broadcastMeun
	 * @param videoWatchTIme  视频观看时长
	 */
	public void sendBroadCastToApp(int broadcastMeun ,int videoWatchTIme){
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			intent.setAction(user.getBroadCastAction());
			intent.putExtra("videoWatchTIme", videoWatchTIme);
			intent.putExtra("broadcastMeun", broadcastMeun);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	/**
	 * video本地广播
	 * @param broadcastMeun
	 * @param adBanner 广告分类
	 * @param adbannerUrl 广告链接
	 */
	public void sendBroadCastToApp(int broadcastMeun ,int adBanner,String adbannerUrl){
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			intent.setAction(user.getBroadCastAction());
			intent.putExtra("adclassify", adBanner);
			intent.putExtra("adbannerUrl",adbannerUrl);
			intent.putExtra("broadcastMeun", broadcastMeun);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}
	
	/**
	 * 发送分享广播
	 * @param broadcastMeun
	 * @param shareTitle 视频名称
	 * @param shareContent 视频图片地址
	 * @param lectureId
	 * @param courseId
	 * @param skuId
	 * @param appType
	 * @param nInfo 分享信息
	 */
	public void sendBroadCastToApp(int broadcastMeun ,String shareTitle ,String shareContent,long lectureId,int courseId, int skuId, int appType,NormalShareInfo nInfo){
		// For menu 3, nInfo must be non-null. The share link is nInfo's link with query parameters
		// appended: "?" is added when the link has none, nothing extra when it already ends in
		// "?", and "&" otherwise. Link "page?a=1" with courseId 7, lectureId 9, skuId 2 and
		// appType 1 gives "page?a=1&courseId=7&lectureId=9&skuId=2&appType=1". Other menus carry
		// only broadcastMeun.
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user != null){
			Intent intent = new Intent();
			if(user.getBroadCastAction() != null){
				intent.setAction(user.getBroadCastAction());
			}
			if(broadcastMeun == 1){
				
			}else if(broadcastMeun ==3){
				intent.putExtra("videoName",shareTitle== null ? "" : shareTitle);
				intent.putExtra("videoPicUrl", shareContent== null ? "" : shareContent);
				
				StringBuilder shareUrl = new StringBuilder();
				shareUrl.append(nInfo.getTxLink());
				if(nInfo.getTxLink()!= null && nInfo.getTxLink().contains("?")){
					if(nInfo.getTxLink().endsWith("?")){
						shareUrl.append("courseId=");
					}else{
						shareUrl.append("&courseId=");
					}
				}else{
					shareUrl.append("?courseId=");
				}
				shareUrl.append(courseId);
				shareUrl.append("&lectureId=");
				shareUrl.append(lectureId);
				shareUrl.append("&skuId=");
				shareUrl.append(skuId);
				shareUrl.append("&appType=");
				shareUrl.append(appType);
				intent.putExtra("courseId", courseId);
				intent.putExtra("otherUrl",shareUrl.toString());
				intent.putExtra("shareContent",nInfo.getTxContent());
				intent.putExtra("shareIcon",nInfo.getTxUrl());
				intent.putExtra("shareTitle", nInfo.getTxTitle());
				intent.putExtra("weiboContent",nInfo.getWeiboContent());
				intent.putExtra("weiboUrl",nInfo.getWeiboLink());
			}
			intent.putExtra("broadcastMeun", broadcastMeun);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}
	
	/**
	 * Writes the auto-cache choice to two places. One is preference "is_start_cache", set through
	 * setStartCache, which isCacheSelf reads. The other is the stored user record, created with id
	 * 1 if it is missing.
	 */
	public void allowCacheVoluntary(boolean allowCache) {
		UserVideoInfo userVideoInfo = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(userVideoInfo == null){
			userVideoInfo = new UserVideoInfo();
			userVideoInfo.setId(1l);
		}
		userVideoInfo.setAllowAutoCache(allowCache);
		setStartCache(allowCache);
		UserVideoInfoDao.getInstence().setUser(ApplicationsHelper.context(), userVideoInfo);
	}
	/**
	 * 非wifi状态下是否允许缓存
	 */
	public void allow234GCache(boolean allowCache){
		// Makes the same double write for the non-Wi-Fi cache choice: preference
		// "is_start_234cache" and the record's allow234GCache.
		UserVideoInfo userVideoInfo = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(userVideoInfo == null){
			userVideoInfo = new UserVideoInfo();
			userVideoInfo.setId(1l);
		}
		userVideoInfo.setAllow234GCache(allowCache);
		set234gCache(allowCache);
		UserVideoInfoDao.getInstence().setUser(ApplicationsHelper.context(), userVideoInfo);
	}

	/**
	 * Only cachePosition 1 sets the download-choice preference to true, and any other value sets
	 * it to false. The number itself is kept on the user record.
	 */
	public void setCachePosition(int cachePosition) {
		UserVideoInfo userVideoInfo = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(userVideoInfo == null){
			userVideoInfo = new UserVideoInfo();
			userVideoInfo.setId(1l);
		}
		if(cachePosition == 1){
			GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(), true);
		}else{
			GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(), false);
		}
		userVideoInfo.setCachePosition(cachePosition);
		UserVideoInfoDao.getInstence().setUser(ApplicationsHelper.context(), userVideoInfo);
	}
	
	/**
	 * 更新用户登录信息
	 * @param userId
	 * @param vipState
	 * @param deleteBaoban
	 * @param password
	 */
	public void resetLoginMsg(int userId,boolean vipState,boolean deleteBaoban,String password) {
		// Reads the single record, creates it with id 1 when it is absent, and overwrites only
		// these four fields before saving it back.
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user == null){
			user = new UserVideoInfo();
			user.setId(1l);
		}
		user.setPassword(password);
		user.setUserId(userId);
		user.setVipUser(vipState);
		user.setDeleteBaoban(deleteBaoban);
		UserVideoInfoDao.getInstence().setUser(ApplicationsHelper.context(), user);
	}
	
	/**
	 * Merges the caller's user into the stored record instead of replacing it. Password and VIP
	 * state come from the login helpers, not from user, and rskuId is the member SKU narrowed to
	 * int. courseId is copied only when it is positive, so passing 0 keeps the course already
	 * stored. The record is read through the application context but saved through context.
	 */
	public void setUserVideoInfo(UserVideoInfo user, Context context) {
		UserVideoInfo user2 = UserVideoInfoDao.getInstence().getUser(ApplicationsHelper.context());
		if(user2 == null){
			user2 = new UserVideoInfo();
			user2.setId(1l);
		}
		user2.setUserId(user.getUserId());
		user2.setPassword(UserInfoHelper.getPassWord());
		user2.setShowChapterName(user.isShowChapterName());
		user2.setIsAllowDownload(user.isAllowDownload());
		user2.setIsVipCourse(user.getIsVipCourse());
		if(user.courseId > 0){
			user2.setCourseId(user.courseId);
		}
		user2.setSkuId(user.getSkuId());
		user2.setRskuId((int) MemberInfoFacade.getSkuId(context));
		user2.setVipUser(UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(context)));
		user2.setWebViewType(user.getWebViewType());
		user2.setIsAdVipState(user.getIsAdVipState());
		user2.setIsAdVideoBook(user.getIsAdVideoBook());
		UserVideoInfoDao.getInstence().setUser(context, user2);
	}


	@Deprecated
	public void initDBdata(List<DownLoadVideo> downList) {
		DownLoadVideoDao videDao = new DownLoadVideoDao(ApplicationsHelper.context());
		DownLoadCourseDao courseDao = new DownLoadCourseDao(ApplicationsHelper.context());
		videDao.copyData(downList);
		for (DownLoadVideo video : downList) {
			if (video.getDiccodeId()>0) {
				if (!courseDao.findBoolean(video.getDiccodeId())) {
					DownLoadCourse course = new DownLoadCourse();
					course.setDiccodeId(video.getDiccodeId());
					course.setCourseId(video.getCourseId());
					course.setSkuId(video.getSkuId());
					course.setDiccodeName(video.getDiccodeName());
					course.setPicpath(video.getCoursePicPath());
					course.setId(video.getCourseId());
					courseDao.add(course);
				}
			}else{
				if (!courseDao.findBooleanByCourseId(video.getCourseId())) {
					DownLoadCourse course = new DownLoadCourse();
					course.setDiccodeId(video.getDiccodeId());
					course.setCourseId(video.getCourseId());
					course.setSkuId(video.getSkuId());
					course.setDiccodeName(video.getDiccodeName());
					course.setPicpath(video.getCoursePicPath());
					course.setId(video.getCourseId());
					courseDao.add(course);
				}
			}
		}
	}


	/**
	 * Saves user first so the record is current when NewCacheActivity starts.
	 * FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an Activity.
	 */
	public void goToCacheActivity(UserVideoInfo user) {
		setUserVideoInfo(user, ApplicationsHelper.context());
		Intent intent = new Intent(ApplicationsHelper.context(), NewCacheActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ApplicationsHelper.context().startActivity(intent);
	}

	public void goToHasCacheActivity(int diccodeId,int courseId,int skuId) {
		Intent intent = new Intent(ApplicationsHelper.context(), NewHasCacheActivity.class);
		intent.putExtra("diccodeId", diccodeId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("skuId", skuId);
		// setFlags replaces any existing flags with NEW_TASK, which is required when starting from
		// the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ApplicationsHelper.context().startActivity(intent);
	}

	public void goToHasCacheActivity(int diccodeId) {
		Intent intent = new Intent(ApplicationsHelper.context(), NewHasCacheActivity.class);
		intent.putExtra("diccodeId", diccodeId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ApplicationsHelper.context().startActivity(intent);
	}

	public void goToDownloadActivity() {
		Intent intent = new Intent(ApplicationsHelper.context(), NewDownloadActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ApplicationsHelper.context().startActivity(intent);
	}


	/**
	 * Builds one entry per stored download course, each with the count from
	 * findDownLoadNumByDiccodeId for that course's diccodeId. An empty table gives an empty list.
	 */
	public List<DuiaCourseBean> getCourseList() {
		List<DuiaCourseBean> courseList = new ArrayList<DuiaCourseBean>();
		List<DownLoadCourse> list = new ArrayList<DownLoadCourse>();
		DownLoadCourseDao courseDao = new DownLoadCourseDao(ApplicationsHelper.context());
		DownLoadVideoDao videoDao = new DownLoadVideoDao(ApplicationsHelper.context());
		list = courseDao.findAll();
		for (DownLoadCourse course : list) {
			DuiaCourseBean bean = new DuiaCourseBean();
			bean.setCourse(course);
			int num = videoDao.findDownLoadNumByDiccodeId(course.getDiccodeId());
			bean.setNum(num);
			courseList.add(bean);
		}
		return courseList;
	}

	// 获取当前正在下载的视频
	public DownloadInfoBean getCurrentDownLoadInfo() {
		// Among the entries being downloaded, the last one with state 0 wins because the loop does
		// not stop at the first match. When none has state 0, the result comes from
		// queryDownloding.
		List<DownloadInfoBean> downloadInfos = VideoDownloadUtils.queryAllDowninginfo();
		DownloadInfoBean currentBean = null;
		if (downloadInfos != null && downloadInfos.size()>0) {
			for (DownloadInfoBean bean : downloadInfos) {
				if(bean.getStateInte() == 0){
					currentBean = bean;
				}
			}
		}
		if (currentBean == null) {
			currentBean = VideoDownloadUtils.queryDownloding();
		}
		return currentBean;
	}

	public void isCacheSelf(){
		// Resumes state-0 downloads only when auto-cache is on and Wi-Fi is connected. In every
		// other case all state-0 downloads are paused, and an exception from pausing is only
		// printed. getInstance is called first and its result is discarded.
		if (ShareUtil.getBooleanData(ApplicationsHelper.context(), "is_start_cache", false) && SSXUtils.hasWifiConnection(ApplicationsHelper.context())) {
			VideoDownloadUtils.getInstance();
			VideoDownloadUtils.updateDowninginfos(0);
		}else{
			try {
				VideoDownloadUtils.getInstance().clickPauseAll(VideoDownloadUtils.queryAllDowninginfo(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getStudyCount() {
		return UploadBeanDao.getInstance().findByUserIdCount(ApplicationsHelper.context());
	}

	public int getAppType() {
		// When nothing has been saved, app type and book app type default to 2, version to 1, and
		// the boolean flags below to false.
		return ShareUtil.getIntegerData(ApplicationsHelper.context(), "video_apptype", 2);
	}

	public void setAppType(int appType) {
		ShareUtil.saveIntegerData(ApplicationsHelper.context(), "video_apptype", appType);
	}

	public void setBookAppType(int appType) {
		ShareUtil.saveIntegerData(ApplicationsHelper.context(), "video_bookapptype", appType);
	}

	public int getBookAppType() {
		return ShareUtil.getIntegerData(ApplicationsHelper.context(), "video_bookapptype", 2);
	}

	public int getVersion() {
		return ShareUtil.getIntegerData(ApplicationsHelper.context(), "video_version", 1);
	}

	public void setVersion(int version) {
		ShareUtil.saveIntegerData(ApplicationsHelper.context(), "video_version", version);
	}

	public boolean getVipXn() {
		return ShareUtil.getBooleanData(ApplicationsHelper.context(), "vipxn", false);
	}

	public void setVipXn(boolean vipxn) {
		ShareUtil.saveBooleanData(ApplicationsHelper.context(), "vipxn", vipxn);
	}

	/**
	 * 非wifi状态下是否允许缓存
	 * @param is234gCache
	 */
	public void set234gCache(boolean is234gCache){
		ShareUtil.saveBooleanData(ApplicationsHelper.context(), "is_start_234cache", is234gCache);
	}
	/**
	 * 非wifi状态下是否允许缓存
	 * @return
	 */
	public boolean get234gCache(){
		return ShareUtil.getBooleanData(ApplicationsHelper.context(), "is_start_234cache", false);
	}
	/**
	 * 是否自动缓存
	 */
	public void setStartCache(boolean isStartCache){
		ShareUtil.saveBooleanData(ApplicationsHelper.context(), "is_start_cache", isStartCache);
	}
	/**
	 * 是否自动缓存
	 * @return
	 */
	public boolean getStartCache(){
		return ShareUtil.getBooleanData(ApplicationsHelper.context(), "is_start_cache", false);
	}

	public void setAlreadyFocusOnLp(boolean isStartCache){
		ShareUtil.saveBooleanData(ApplicationsHelper.context(), "is_already_focus_on_lp", isStartCache);
	}

	public boolean isAlreadyFocusOnLp(){
		return ShareUtil.getBooleanData(ApplicationsHelper.context(), "is_already_focus_on_lp", false);
	}

	/**
	 * @param appUrlType appUrlType
	 * @param versionCode versionCode  版本号
	 * @param appType appType
	 * @param vipxn vipxn
	 * @param shareIconUrl 分享图标地址
	 * @deprecated
	 */
	@Deprecated
	public void init(int appUrlType,int versionCode,int appType,boolean vipxn,String shareIconUrl) {
		// Sets the static VideoConstans values. appUrlType must be set before initVideoApiUrl,
		// which picks its preference key from it. The share icon goes under the same key as
		// SHARE_ICON_URL_KEY.
		VideoConstans.appUrlType = appUrlType;
		VideoConstans.versionCode = versionCode;
		setAppType(appType);
		setVersion(versionCode);
		setVipXn(vipxn);
		ShareUtil.saveStringData(ApplicationsHelper.context(),"share_icon",shareIconUrl);
	}

	public void initVideoApiUrl(String duiaUrl,String tuUrl,String duiaVideoUrl,String configUrl){
		// When appUrlType is 1, the main host is stored under "api_duia_url"; any other value
		// stores it under "api_ruhang_url" and leaves the first key as it was.
		if(VideoConstans.appUrlType == 1){
			ShareUtil.saveStringData(ApplicationsHelper.context(), "api_duia_url", duiaUrl);
		}else{
			ShareUtil.saveStringData(ApplicationsHelper.context(), "api_ruhang_url", duiaUrl);
		}
		ShareUtil.saveStringData(ApplicationsHelper.context(), "api_tu_url", tuUrl);
		ShareUtil.saveStringData(ApplicationsHelper.context(), "api_duia_video_url", duiaVideoUrl);
		ShareUtil.saveStringData(ApplicationsHelper.context(), "api_config_url", configUrl);

	}

	/**
	 * The form the remote entry (Entrance) calls: the video, web-page, picture, Q&A/homework and exam-video hosts.
	 * The Q&A host is the module's main API host, the web-page host its config host; the exam-video host is the
	 * video host again in every environment.
	 */
	public static void initVideoApiUrl(Context context, String videoUrl, String webUrl, String tuUrl, String duiaUrl, String examVideoUrl) {
		getInstence().initVideoApiUrl(duiaUrl, tuUrl, videoUrl, webUrl);
	}

	/**
	 * 清除笔记图片的缓存
	 */
	public static void ClearCacheLectureNotes(Context context){
		// Only notes with a cache path are touched: the file is deleted, then the note's saved row
		// is removed. Notes without a path stay in the table.
		List<LectureNotes> lectureNotes = ChapterLectureDao.getInstence().getData(context);
		if (lectureNotes!=null) {
			for (LectureNotes mLectureNotes : lectureNotes) {
				final String cachPath = mLectureNotes.getCachPath();
				if (!TextUtils.isEmpty(cachPath)) {
					FileUtils.deleteOneFile(cachPath);
					ChapterLectureDao.getInstence().delSaveLectureNotes(context,mLectureNotes);
				}
			}
		}
	}

	public static boolean isDownVideoShow234Prompt(Context context) {
		// Returns true when at least one download has state 0, the same query that isCacheSelf
		// pauses.
		List<DownloadInfoBean> downList = VideoDownloadUtils.queryAllDowninginfo(0);
		if (downList!=null && downList.size()>0) {
			return true;
		}
		return false;
	}

	public static int getDownloadVideoNum(Context context){
		DownLoadVideoDao videoDao = new DownLoadVideoDao(context);
		List<DownLoadVideo> downLoadVideos = new ArrayList<>();
		downLoadVideos = videoDao.findAll();
		for (DownLoadVideo downLoadVideo : downLoadVideos) {
			String filePath = downLoadVideo.getFilePath();
			File f = new File(filePath);
			if (!f.exists()) {
				if(downLoadVideo.getDownloadState().equals("true")){
				}else{
				}
			}
		}
		// The result is the size of a fresh findAll, so every stored row counts whether or not its
		// file exists.
		return videoDao.findAll().size();
	}
	public void loginVideo(boolean isVip) {
		// setLogin runs first so the stored record holds the new user before the upload manager is
		// given that id and moves the user's history. Any pending book purchase is announced last.
		setLogin(isVip);
		UploadServiceManager.getUploadManager(ApplicationsHelper.context()).updateUploadUserId((int) UserInfoHelper.getUserId());
		UploadServiceManager.getUploadManager(ApplicationsHelper.context()).uploadVideoHistory((int) UserInfoHelper.getUserId());
		UploadServiceManager.getUploadManager(ApplicationsHelper.context()).downloadVideoHistory((int) UserInfoHelper.getUserId(),null);
		sendBookLoginPayBroadcast();
	}

	/**
	 * 保存签名key
	 * @param context
	 * @param signKey
	 */
	public static void setRISignKey(Context context,String signKey) {
		ShareUtil.saveStringData(context, "signkey", signKey);
	}

	private void sendBookLoginPayBroadcast(){
		// A pending book id is kept in preference "videoBookComId". It is cleared before
		// broadcasting so each saved id fires once, with result 5, on the same action that
		// sendBookWxPayBroadcast uses.
		String bookComId = ShareUtil.getStringData(ApplicationsHelper.context(), "videoBookComId", "");
		if(!TextUtils.isEmpty(bookComId)){
			ShareUtil.saveStringData(ApplicationsHelper.context(), "videoBookComId", "");
			Intent intent = new Intent();
			intent.setAction(ApplicationsHelper.context().getPackageName()+".book.wxpay");
			intent.putExtra("result", 5);
			intent.putExtra("bookComId", bookComId);
			LocalBroadcaster.getInstance(ApplicationsHelper.context()).sendBroadcast(intent);
		}
	}

	public static void sendBookWxPayBroadcast(Context context,int result){
		Intent intent = new Intent();
		intent.setAction(context.getPackageName()+".book.wxpay");
		intent.putExtra("result", result);
		LocalBroadcaster.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * 初始化播放器
	 */
	public static void initVideoPlayer(){
		// The ijk native libraries are loaded once per process. Any Throwable, including a missing
		// library, is swallowed so the caller continues.
		try {
			//初始化播放器默认配置
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");

		} catch (Throwable e) {
		}
	}

	/**
	 * 销毁直播播放器
	 */
	public static void destroyVideoPlayer(Context context){
		try {
			// Ends profiling only when preference "isSetDataUrl" is true; exceptions are ignored.
			if (ShareUtil.getBooleanData(context,"isSetDataUrl",false)){
				IjkMediaPlayer.native_profileEnd();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取当前活动播放线路，失败时切换线路重试一次
	 */
	private boolean isCutLine = false;
	public void getInsuranceVideoUrl(Context context,
											  String onlineId,
											  final HttpRequestCallBack callBack){
		// Reads line and type from remote config: an empty value or "1" selects 1, and any other
		// value selects 2. isCutLine is reset below so each new lookup gets one retry. Because it
		// is a field of the shared singleton, overlapping lookups share that single flag.
		String videoLineStr = OnlineConfigAgent.getInstance().getConfigParams(context,"duiaVideoLine");
		int videoLine = 1;
		if (!videoLineStr.isEmpty()) {
			if (videoLineStr.equals("1")){
				videoLine = 1;
			}else{
				videoLine = 2;
			}
		}
		String videoTypeStr = OnlineConfigAgent.getInstance().getConfigParams(context,"duiaVideoType");
		int videoType = 1;
		if (!videoTypeStr.isEmpty()) {
			if (videoTypeStr.equals("1")){
				videoType = 1;
			}else{
				videoType = 2;
			}
		}
		isCutLine = false;
		getHttpRequestVideoUrl(context,videoLine,videoType,onlineId,callBack);

	}

	public void getHttpRequestVideoUrl(final Context context, final int videoLine, final int videoType, final String onlineId,
								  final HttpRequestCallBack callBack){
		// The request subscribes on a new thread and is observed on the main thread, so callBack
		// runs on the main thread. State 0 passes resInfo to onSuccess. A non-zero state or an
		// error retries once on the other line (1 becomes 2, anything else becomes 1) with the
		// same type and id. A second failure calls onFailure with the state text or the error.
		HttpServer.getKeTangHttp(context).getVideoIdUrl(videoLine,videoType, onlineId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Observer<BaseModel<List<DuiaSmallVideoBean>>>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseModel<List<DuiaSmallVideoBean>> value) {
						if (value != null) {
							if (value.getState() == 0){
								callBack.onSuccess(value.getResInfo());
							}else{
								if (!isCutLine){
									isCutLine = true;
									int newLine;
									if (videoLine == 1){
										newLine = 2;
									}else{
										newLine = 1;
									}
									getHttpRequestVideoUrl(context, newLine,videoType,onlineId,callBack);
								}else {
									callBack.onFailure(new Throwable(value.getStateInfo()));
								}


							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!isCutLine){
							isCutLine = true;
							int newLine;
							if (videoLine == 1){
								newLine = 2;
							}else{
								newLine = 1;
							}
							getHttpRequestVideoUrl(context,newLine,videoType,onlineId,callBack);

						}else {
							callBack.onFailure(e);
						}

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * 设置播放统计步长
	 */
	public void setClassVideoTongjiCallback(int step){
		// Passes step to LandIjkVideoView's static setter, so it is not tied to one view instance.
		LandIjkVideoView.setTongjiStep(step);

	}

	/**
	 * 更新视频SQl数据库
	 * @return
	 */
	public boolean updateVideoSqlData(){
		boolean isSuccess = SQLiteUpdateUtils.updateVideoDB(ApplicationsHelper.context());
		return isSuccess;
	}

	public int getVideoStep(Context context){
		// Remote value "living_step" replaces the default of 120; a non-numeric value throws
		// NumberFormatException.
		String update_time = OnlineConfigAgent.getInstance().getConfigParams(context,"living_step");
		int initStep = 120;
		if (!update_time.isEmpty()) {
			initStep = Integer.parseInt(update_time);
		}
		return initStep;
	}


	/**
	 * 获取学习计划关注配置
	 * @param context
	 * @return
     */
	public boolean isConfigNeedFocusOnLearningPlanner(Context context){
		// A missing or empty config value counts as "true". Only the exact text "true" returns
		// true, so "TRUE" or "1" return false.
		String showLP = OnlineConfigAgent.getInstance().getConfigParams(context,"Pop_ups_test");
		if (StringUtil.isNullOrEmpty(showLP)){
			showLP = "true";
		}
		return showLP.equals("true") ? true : false;
	}
}
