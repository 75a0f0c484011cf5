/*
 * Collects video-player helpers behind a lazily created shared instance. They cover static native
 * player setup and teardown, an environment name chosen from a config code, and a step value read
 * from online config. Overloads turn a percent progress and a video length, given in plain seconds
 * or as a colon-formatted time, into milliseconds. Broadcasts go out through LocalBroadcaster
 * under VideoConstans.broadTag with a "broadcastMeun" code and extras. The methods share no
 * instance state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.NormalShareInfo;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.videotransfer.VideoConstans;
import com.tencent.mars.xlog.Log;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.evdanix.library.duia_utils.SharePreUtil;

public class VideoPlayerHelper {

	public static VideoPlayerHelper instance;

	/**
	 * Creates the shared instance on the first call and returns that same object afterward.
	 */
	public static VideoPlayerHelper getInstence() {
		if (instance == null) {
			instance = new VideoPlayerHelper();
		}
		return instance;
	}


	/**
	 * Loads the native player libraries once with the default loader and starts native profiling.
	 * Any Throwable, including a missing-library error, is swallowed, so the caller never sees a
	 * failure.
	 */
	public static void initVideoPlayer() {
		try {
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");

		} catch (Throwable e) {
			;
		}
	}

	/**
	 * Profiling is ended only when the "isSetDataUrl" preference is true, which defaults to false.
	 * Only Exception is caught here, so an Error still propagates.
	 */
	public static void destroyVideoPlayer(Context context) {
		try {
			if (SharePreUtil.getBooleanData(context, "isSetDataUrl", false)) {
				IjkMediaPlayer.native_profileEnd();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Two specific environment codes map to "test" and "rdtest"; every other value yields
	 * "release".
	 */
	public String getDevEvn() {
		String strEvn = "release";
		if(ConfigFacade.getEnvironment() == 127474){
			strEvn = "test";
		}else if(ConfigFacade.getEnvironment() == 193010){
			strEvn = "rdtest";
		}
		return strEvn;
	}

	/**
	 * Falls back to 120 when the "video_step" config is empty; a non-numeric value makes parseInt
	 * throw NumberFormatException.
	 */
	public int getVideoStep(Context context){
		String video_step = OnlineConfigAgent.getInstance().getConfigParams(context, "video_step");
		int step=120;
		if(!video_step.isEmpty()){
			step=Integer.parseInt(video_step);
		}
		return step;
	}

	/***
	 * 整型秒(videoLength 默认是秒)
	 * @param lecture
	 * @param progress 0-100
	 * @return 毫秒
	 */
	public int getVideposition(Lecture lecture, int progress) {
		// Converts a 0-100 percent of the lecture's length into milliseconds. Length "600" at
		// progress 25 gives 600*25/100 = 150 s, then 150000 ms; a colon-formatted length is first
		// turned into seconds by formatTurnSecond. The product is cut to whole seconds before the
		// *1000, so every result is a multiple of 1000: length 7 at progress 33 gives 2.31, then
		// 2000. lecture must not be null, and an empty length returns 0.
		int videposition = 0;
		if (!TextUtils.isEmpty(lecture.getVideoLength())) {
			int videoSecond = 0;
			if (lecture.getVideoLength().contains(":")) {
				videoSecond = (int) VideoCacheUtils.formatTurnSecond(lecture.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(progress) / 100);
			} else {
				videoSecond = Integer.parseInt(lecture.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(progress) / 100);
			}
			videposition = videposition * 1000;
			Log.e("VideoUtils", "videoLength:" + lecture.getVideoLength() +
					" progress:" + progress +
					" videposition:" + videposition +
					" lectureId:" + lecture.getId());
		}
		return videposition;
	}

	public int getVideposition(Lecture lecture, UploadBean uploadBean) {
		int videposition = 0;
		// Returns 0 when either argument is null, when progress or length is empty, or when
		// progress is exactly "100", so a finished video maps to 0 rather than its full length.
		// Progress is parsed as a float, so "37.5" is accepted and a non-numeric value throws
		// NumberFormatException.
		if (lecture != null && uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress()) && !uploadBean.getProgress().equals("100") && !TextUtils.isEmpty(lecture.getVideoLength())) {
			int videoSecond = 0;
			if (lecture.getVideoLength().contains(":")) {
				videoSecond = (int) VideoCacheUtils.formatTurnSecond(lecture.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(uploadBean.getProgress()) / 100);
			} else {
				videoSecond = Integer.parseInt(lecture.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(uploadBean.getProgress()) / 100);
			}
			videposition = videposition * 1000;
			Log.e("VideoUtils", "videoLength:" + lecture.getVideoLength() +
					" progress:" + uploadBean.getProgress() +
					" videposition:" + videposition +
					" lectureId:" + lecture.getId());
		}
		return videposition;
	}

	public int getVideposition(UploadBean uploadBean) {
		int videposition = 0;
		// Both values come from the UploadBean. Unlike the overload above, progress "100" is not
		// excluded here, so length 90 at progress 100 gives 90000.
		if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress()) && !TextUtils.isEmpty(uploadBean.getVideoLength())) {
			int videoSecond = 0;
			if (uploadBean.getVideoLength().contains(":")) {
				videoSecond = (int) VideoCacheUtils.formatTurnSecond(uploadBean.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(uploadBean.getProgress()) / 100);
			} else {
				videoSecond = Integer.parseInt(uploadBean.getVideoLength());
				videposition = (int) (videoSecond * Float.valueOf(uploadBean.getProgress()) / 100);
			}
			videposition = videposition * 1000;
			Log.e("VideoUtils", "videoLength:" + uploadBean.getVideoLength() +
					" progress:" + uploadBean.getProgress() +
					" videposition:" + videposition +
					" lectureId:" + uploadBean.getLectureId());
		}
		return videposition;
	}

	/**
	 * Returns a long but computes in int, so its range matches the other overloads; null or empty
	 * inputs give 0.
	 */
	public long getVideposition(String progress, String videoLength){
		int videposition = 0;
		if (!TextUtils.isEmpty(progress) && !TextUtils.isEmpty(videoLength)) {
			int videoSecond = 0;
			if (videoLength.contains(":")) {
				videoSecond = (int) VideoCacheUtils.formatTurnSecond(videoLength);
				videposition = (int) (videoSecond * Float.valueOf(progress) / 100);
			} else {
				videoSecond = Integer.parseInt(videoLength);
				videposition = (int) (videoSecond * Float.valueOf(progress) / 100);
			}
			videposition = videposition * 1000;
		}
		return videposition;
	}


	public void sendBroadCastToApp(int broadcastMeun) {
		Intent intent = new Intent();
		intent.setAction(VideoConstans.broadTag);
		intent.putExtra("broadcastMeun", broadcastMeun);
		LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
	}

	public void sendBroadCastToApp(int broadcastMeun,String bannerUrl) {
		Intent intent = new Intent();
		intent.setAction(VideoConstans.broadTag);
		intent.putExtra("adbannerUrl", bannerUrl);
		intent.putExtra("broadcastMeun", broadcastMeun);
		LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
	}

	/**
	 * Always sends code 3. With normalShareInfo, the link is txLink + courseId + "/" + lectureId,
	 * so courseId 12 and lectureId 34 append "12/34", and the title, content and icons come from
	 * that object. The shareTitle, shareContent and sharePic arguments are used only when
	 * normalShareInfo is null. courseId is added in both cases.
	 */
	public void sendBroadCastToAppShare(Context context,int shareType, String shareTitle, String shareContent, String sharePic, long courseId, long lectureId, NormalShareInfo normalShareInfo) {
		Intent intent = new Intent();
		intent.setAction(VideoConstans.broadTag);
		intent.putExtra("broadcastMeun", 3);
		intent.putExtra("shareType", shareType);
		if(normalShareInfo != null){
			String tempUrl = normalShareInfo.getTxLink()+courseId+"/"+lectureId;
			Log.e("VideoshareUrl","aabb+"+tempUrl);
			intent.putExtra("otherUrl",tempUrl);
			intent.putExtra("shareTitle", normalShareInfo.getTxTitle());
			intent.putExtra("shareContent",normalShareInfo.getTxContent());
			intent.putExtra("shareIcon",normalShareInfo.getTxUrl());//分享小图标
			intent.putExtra("weiboContent",normalShareInfo.getWeiboContent());//微博分享内容
			intent.putExtra("weiboUrl",normalShareInfo.getWeiboLink());//微博分享链接

		}else{
			intent.putExtra("sharePic", sharePic);
			intent.putExtra("shareTitle", shareTitle);
			intent.putExtra("shareContent", shareContent);
		}
		intent.putExtra("courseId", courseId);
		LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
	}

	public void sendBroadCastToAppUnLockVideo(int broadcastMeun,int unlockVideoLocation) {
		Intent intent = new Intent();
		intent.setAction(VideoConstans.broadTag);
		intent.putExtra("broadcastMeun", broadcastMeun);
		intent.putExtra("unlockVideoLocation", unlockVideoLocation);
		LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
	}
}
