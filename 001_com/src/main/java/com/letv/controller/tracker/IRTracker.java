/*
 * Reports video playback events to the mvideotracker library. The constructor fetches a uaid and
 * initialises an IRVideo, newVideoPlayInfo builds the per-video record, and sendVideoTracker
 * updates that record and sends it as a URL GET on a new thread. newVideoPlayInfo must run before
 * sendVideoTracker, or sends are skipped, and setVideoUnique should come first so the record
 * carries the video id.
 */
package com.letv.controller.tracker;

import android.content.Context;
import android.util.Log;

import cn.com.iresearch.mvideotracker.IRVideo;
import cn.com.iresearch.mvideotracker.VVUtil;
import cn.com.iresearch.mvideotracker.VideoPlayInfo;

public class IRTracker {

	private static final String TAG = "IRTracker";
	final Context mContext;
	public static final String INIT = "init";
	public static final String PLAY = "play";
	public static final String PAUSE = "pause";
	public static final String END = "end";
	private IRVideo irVideo;
	private final String mUaid;
	private VideoPlayInfo mVideoPlayInfo;
	private String mVideoUnique;

	public IRTracker(Context ctx) {
		this.mContext = ctx;
		this.mUaid = IRVideo.getUaid();
		irVideo = new IRVideo(mContext);
		irVideo.init(mUaid);
	}

	public void setVideoUnique(String videoUnique) {
		this.mVideoUnique = videoUnique;
	}

	public VideoPlayInfo newVideoPlayInfo() {
		// Replaces any earlier record, so each new video starts from INIT; the id is whatever
		// setVideoUnique last stored, or null if it was never called.
		mVideoPlayInfo = new VideoPlayInfo();
		mVideoPlayInfo.setVideoID(mVideoUnique);
		mVideoPlayInfo.setUid(irVideo.getUid());
		mVideoPlayInfo.setCustomVal("letv");
		mVideoPlayInfo.setAction(INIT);
		return mVideoPlayInfo;
	}

	public void sendVideoTracker(final String action, long videoLength,
			long playTime) {
		if (mVideoPlayInfo == null) {
			Log.d(TAG, "VideoPlayInfo is null");
			return;
		}
		try {
			mVideoPlayInfo.setAction(action);
			mVideoPlayInfo.setVideoLength(videoLength);
			mVideoPlayInfo.setPlayTime(playTime);
			// Only END maps to "B-0-0"; PLAY, PAUSE and any other action keep "A-0-0".
			String position = "A-0-0";
			if (action.equals(PLAY)) {
				position = "A-0-0";
			} else if (action.equals(END)) {
				position = "B-0-0";
			}
			final String url = VVUtil.getUrl(mContext, mVideoPlayInfo,
					position);
			// Runs the request off the caller's thread; a zero result from urlGet is logged as
			// failure, any other value as success.
			new Thread() {
				public void run() {
					Log.d(TAG, "videoTracker request url:" + url);
					int retry = VVUtil.urlGet(mContext, url);
					if (retry == 0) {
						Log.d(TAG, "sendVideoTracker action:" + action
								+ ",Fail");
					} else {
						Log.d(TAG, "sendVideoTracker action:" + action
								+ ",Success");
					}
				};
			}.start();
		} catch (Exception e) {
			Log.e(TAG, "sendVideoTracker Exception", e);
		}
	}
}
