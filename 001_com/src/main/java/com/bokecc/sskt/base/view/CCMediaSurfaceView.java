/*
 * Plays an interlude audio or video clip on this SurfaceView with an ijkplayer IjkMediaPlayer and
 * keeps it in step with a remote controller through InteractManager. On creation it reads a stored
 * URL and media type and, when an interact bean exists, starts playback using the bean's status
 * and current_time. Interlude messages then init, play, pause, seek or close the player, and sync
 * messages re-seek when local playback drifts 3 seconds or more. startPlayer replaces any existing
 * player, and its prepared and seek-complete callbacks act on the shared statusOn,
 * hasInteractMedia and playerState fields.
 */
package com.bokecc.sskt.base.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.InteractManager;
import unnamed.InterludeListener;
import unnamed.MediaSyncListener;

public class CCMediaSurfaceView extends SurfaceView {
	private String mediaUrl = "";
	private String pendingUrl = "";
	/**
	 * Position in milliseconds captured by pauseVideo() and restored by seekToVideo(); 0 means
	 * there is nothing to restore.
	 */
	private long savedPosition = 0;
	/**
	 * Null until startPlayer builds one, and set back to null by releaseVideo(), the close message
	 * and the error callback.
	 */
	private IMediaPlayer mediaPlayer = null;
	private Context context;
	private boolean isVideo = false;

	private Handler handler;
	private InteractManager interactHelper;
	/**
	 * True only when playback comes from the interact bean at creation; an init message clears it
	 * so onPrepared skips the seek to the bean's current_time.
	 */
	private boolean hasInteractMedia = false;
	/**
	 * Whether the remote side wants the clip playing; onSeekComplete reads it to restart a stopped
	 * player or to pause a running one.
	 */
	private boolean statusOn = false;
	/**
	 * timeId of the newest interlude message handled so far.
	 */
	private long lastTimeId = 0;
	/**
	 * Type of the current clip, such as videoMedia or audioMedia; control messages of any other
	 * type are ignored.
	 */
	private String mediaType = "";

	private VisibilityListener visibilityListener;// 视频音频切换回调接口
	private ProgressListener progressListener;// 进度框显示隐藏回调
	private VideoPlayStateListener playStateListener;// 播放状态回调
	private VideoWHListener videoWHListener;// 播放宽高
	private MediaDelayListener mediaDelayListener;// 视频延时校准

	private int playerState = 0; //  0:正在加载资源 1:资源加载完成 -1:加载出错

	public CCMediaSurfaceView(Context context) {
		super(context);
		initialize(context);
	}

	public CCMediaSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public CCMediaSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	private void initialize(Context context) {
		this.context = context;
		// Created on the constructing thread, so the delayed pause posted in onSeekComplete runs
		// on that thread's looper.
		handler = new Handler();
		interactHelper = InteractManager.getInstance();
		mediaUrl = interactHelper.getString("cc_video_client_media_url");
		isVideo = interactHelper.getBoolean("cc_video_client_is_video_type", false);

		try {
			// Playback starts here only with a non-empty stored URL and an existing bean; if the
			// bean has neither video nor audio data the clip still plays, just without the
			// current_time seek.
			if (!TextUtils.isEmpty(mediaUrl) && interactHelper.getInteractBean() != null){
				if (interactHelper.getInteractBean().getVideo() != null
						|| interactHelper.getInteractBean().getAudio() != null){
					hasInteractMedia = true;
					if (isVideo){
						mediaType = "videoMedia";
					} else {
						mediaType = "audioMedia";
					}
				} else {
					hasInteractMedia = false;
				}
				if (hasInteractMedia){
					try {
						if (isVideo){
							// Example: a status of "1" gives statusOn true; "0" or any other
							// string gives false.
							statusOn = interactHelper.getInteractBean().getVideo().getString("status").equals("1");
						} else {
							statusOn = interactHelper.getInteractBean().getAudio().getString("status").equals("1");
						}
					} catch (JSONException e){
						e.printStackTrace();
					}
				}
				startPlayer(isVideo, mediaUrl);
			}
		} catch (Exception e) {
		}

		// 互动插播教具音视频监听
		interactHelper.setOnInterludeMediaListener(new InterludeListener() {
			public void onInterlude(JSONObject jsonObject) {
				try {
					String handler = jsonObject.getString("handler");
					String type = jsonObject.getString("type");
					String timeId = jsonObject.getString("timeId");
					// Example: with lastTimeId 1500, messages with timeId 1500 or 1400 return here
					// and only 1501 or later go on.
					if (lastTimeId >= Long.valueOf(timeId)){
						// 数据为过期数据
						return;
					}
					lastTimeId = Long.valueOf(timeId);
					// init sets up a new clip from msg.src; statusOn is set false and
					// hasInteractMedia cleared so onPrepared does not seek to the bean's time.
					if (handler.equals("init")){
						if (visibilityListener != null){
							visibilityListener.isShowMadie(type.equals("videoMedia"));
						}

						mediaType = type;
						hasInteractMedia = false;
						if (type.equals("videoMedia")){
							isVideo = true;
						} else {
							isVideo = false;
						}
						statusOn = false;
						startPlayer(type.equals("videoMedia"), jsonObject.getJSONObject("msg").getString("src"));
					} else {
						if (!mediaType.equals(type))
							return;

						switch (handler){
							case "play":
								statusOn = true;
								if (mediaPlayer == null){
									showToast("\u64ad\u653e\u5668\u672a\u521d\u59cb\u5316");
									return;
								}
								try {
									if (!mediaPlayer.isPlaying() && mediaPlayer != null) {
										mediaPlayer.start();
									}
								} catch (Exception e){

								}
								if (playStateListener != null){
									// State 0 reports playing, 1 paused and 2 closed, the same
									// values used by onPrepared and onSeekComplete.
									playStateListener.setVideoPlayState(0);
								}
								break;
							case "pause":
								statusOn = false;
								if (mediaPlayer == null){
									showToast("\u64ad\u653e\u5668\u672a\u521d\u59cb\u5316");
									return;
								}
								if (playStateListener != null){
									playStateListener.setVideoPlayState(1);
								}
								mediaPlayer.pause();
								break;
							case "timeupdate":
								if (mediaPlayer == null){
									showToast("\u64ad\u653e\u5668\u672a\u521d\u59cb\u5316");
									return;
								}

								// Seeks apply only once onPrepared has set playerState to 1;
								// msg.time is in seconds, so 12.5 becomes seekTo(12500).
								if (playerState == 1) {
									mediaPlayer.seekTo((int) (jsonObject.getJSONObject("msg").getDouble("time") * 1000));
								}

								break;
							case "close":
								if (mediaPlayer == null){
									showToast("\u64ad\u653e\u5668\u672a\u521d\u59cb\u5316");
									return;
								}
								if (visibilityListener != null){
									visibilityListener.isShowMadie(false);
								}
								if (playStateListener != null){
									playStateListener.setVideoPlayState(2);
								}
								// After this, play, pause and timeupdate messages only show the
								// toast until another init builds a new player.
								mediaPlayer.stop();
								mediaPlayer.release();
								mediaPlayer = null;
								break;
							default:
								showToast("unkonw handler");
								break;
						}
					}
				} catch (JSONException e) {
					showToast("\u63d2\u64ad\u97f3\u89c6\u9891\u6570\u636e\u89e3\u6790\u5f02\u5e38 [ " + e.getMessage() + " ]");
				}
			}
		});
		// 互动插播教具同步监听
		interactHelper.setOnMediaSyncListener(new MediaSyncListener() {
			public void OnMediaSync(JSONObject jsonObject) {
				try {
					JSONObject object = jsonObject.getJSONObject("data");
					String currentTime = object.getString("current_time");
					// Drift is checked only while playing. Example: current_time "40.2" with a
					// local position of 36800 ms gives 36800/1000 = 36 by integer division and a
					// drift of 4.2, so the listener gets "40", "36" and 4.2 and the player seeks
					// to 40200 ms; a drift under 3 does nothing.
					if (mediaPlayer != null && mediaPlayer.isPlaying()){
						if (Math.abs(Float.parseFloat(currentTime) - (mediaPlayer.getCurrentPosition() / 1000)) >= 3){
							if (mediaDelayListener != null){
								mediaDelayListener.setMediaDelay(String.valueOf((int) object.getDouble("current_time")), String.valueOf(mediaPlayer.getCurrentPosition() / 1000),
										Math.abs(Float.parseFloat(currentTime) - (mediaPlayer.getCurrentPosition() / 1000)));
							}
							mediaPlayer.seekTo((long) (object.getDouble("current_time") * 1000));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取当前播放器状态
	 * @return true:视频 false:音频
	 */
	public boolean getVideoType() {
		return isVideo;
	}

	/**
	 * 视频暂停
	 */
	public void pauseVideo() {
		if (null != mediaPlayer) {
			try {
				mediaPlayer.pause();
				// Saved so seekToVideo() can return here; if pausing throws, the previous saved
				// value is kept.
				savedPosition = mediaPlayer.getCurrentPosition();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 释放播放器
	 */
	public void releaseVideo() {
		// Unlike the close message, this neither stops the player first nor notifies any listener.
		if (null != mediaPlayer) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 跳转到暂停时记录的位置
	 */
	public void seekToVideo() {
		// A saved position of 0 counts as nothing to restore, so no seek is made.
		if (null != mediaPlayer && savedPosition != 0) {
			mediaPlayer.seekTo(savedPosition);
		}
	}

	/**
	 * 设置视频切换接口
	 */
	public void setOnIsVisiableMadieListener(VisibilityListener listener) {
		visibilityListener = listener;
	}

	/**
	 * 设置视频延时校准监听接口
	 */
	public void setOnMediaDelayListener(MediaDelayListener listener) {
		this.mediaDelayListener = listener;
	}

	/**
	 * 设置进度框显示隐藏接口
	 */
	public void setOnProgressShowHide(ProgressListener listener) {
		progressListener = listener;
	}

	/**
	 * 设置播放状态回调
	 */
	public void setOnVideoPlayStateListener(VideoPlayStateListener listener) {
		playStateListener = listener;
	}

	/**
	 * 设置播放视频大小回调
	 */
	public void setOnVideoWHListener(VideoWHListener listener) {
		this.videoWHListener = listener;
	}

	/**
	 * 显示提示信息
	 */
	protected void showToast(final String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// Posted through runOnUiThread so any thread can call this; with a context that is not an
		// Activity the message is dropped.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * 关闭播放
	 */
	public void stopVideo() {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
		}
	}

	/**
	 * 初始化播放器
	 */
	private void startPlayer(boolean isVideo, String url) {
		// The isVideo parameter shadows the field and only decides whether the old player's
		// display is detached before release.
		if (progressListener != null) {
			progressListener.show();
		}

		try {
			// Any existing player is stopped if playing and released before a new one is built, so
			// one player at a time drives the surface.
			if (null != mediaPlayer) {
				if (!isVideo) {
					mediaPlayer.setDisplay(null);
				}
				// 重置播放器
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// 新建mediaPlayer
			mediaPlayer = new IjkMediaPlayer();
			((IjkMediaPlayer)mediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

			// Back to loading, so timeupdate seeks are ignored until onPrepared finishes.
			playerState = 0;

			// Looping is on, so the clip repeats until it is paused, stopped or released.
			mediaPlayer.setLooping(true);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
				public void onPrepared(IMediaPlayer player) {

					if (videoWHListener != null) {
						videoWHListener.setVideoWH(player.getVideoWidth(), player.getVideoHeight());
					}

					if (playStateListener != null){
						playStateListener.setVideoPlayState(0);
					}

					// Seek target in ms from the bean's current_time in seconds, e.g. 7.25 gives
					// 7250; it stays 0 without bean media or on a JSON error, and 0 skips the
					// seek.
					int currentTime = 0;
					if (hasInteractMedia){
						try {
							currentTime  = (int) ((CCMediaSurfaceView.this.isVideo ?
									interactHelper.getInteractBean().getVideo().getDouble("current_time") :
									interactHelper.getInteractBean().getAudio().getDouble("current_time"))
									* 1000);
						} catch (JSONException e){
							e.printStackTrace();
						}
						if (currentTime > 0){
							mediaPlayer.seekTo(currentTime);
						}
					}

					// The surface is attached here after prepare, and again after seeks in
					// onSeekComplete.
					if (null != player) {
						player.setDisplay(getHolder());
						player.start();
					}
					if (progressListener != null) {
						progressListener.hide();
					}

					playerState = 1;
				}
			});

			mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
				public void onSeekComplete(final IMediaPlayer player) {
					if (player != null) {
						// If the remote state is paused but the player is running, report paused
						// and pause it 2000 ms later through the handler; if the remote state is
						// playing but the player is not, start it again.
						if (!statusOn && player.isPlaying()) {
							player.setDisplay(getHolder());
							if (playStateListener != null) {
								playStateListener.setVideoPlayState(1);
							}
							handler.postDelayed(new Runnable() {
								public void run() {
									player.pause();
								}
							}, 2 * 1000);
						}
						if (statusOn && !player.isPlaying()) {
							player.setDisplay(getHolder());
							player.start();
						}
					}
				}
			});

			mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
				public boolean onError(IMediaPlayer player, int arg1, int arg2) {
					// The field is cleared only if it still points at this player, so an error
					// from an older instance cannot null a newer one.
					player.reset();
					player.release();
					if (mediaPlayer == player) {
						mediaPlayer = null;
					}
					showToast("\u64ad\u653e\u51fa\u9519 [ " + arg1 + "-" + arg2 + " ]");
					if (progressListener != null) {
						progressListener.hide();
					}
					playerState = -1;
					return false;
				}
			});

			mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
				public void onCompletion(IMediaPlayer player) {
					if (progressListener != null) {
						progressListener.hide();
					}
				}
			});
			// prepareAsync returns at once; playback begins in onPrepared.
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// On a setup failure the progress indicator is hidden and any partly built player is
			// stopped and released.
			showToast("\u521d\u59cb\u5316\u64ad\u653e\u5668\u5931\u8d25 [ " + e.toString() + " ]");
			if (progressListener != null) {
				progressListener.hide();
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.setDisplay(null);
				mediaPlayer.release();
			}
		}
	}

	/**
	 * 视频音频切换回调
	 */
	public interface VisibilityListener {
		/**
		 * Called with true when a videoMedia clip is initialised, false for other types and when a
		 * clip is closed.
		 */
		void isShowMadie(boolean isVideo);
	}

	/**
	 * 进度框显示隐藏回调
	 */
	public interface ProgressListener {
		void show();
		void hide();
	}

	/**
	 * 视频播放状态回调
	 */
	public interface VideoPlayStateListener {
		/**
		 * Receives 0 for playing, 1 for paused and 2 for closed.
		 */
		void setVideoPlayState(int state);
	}

	/**
	 * 视频播放大小回调
	 */
	public interface VideoWHListener {
		void setVideoWH(int width, int height);
	}

	/**
	 * 视频音频同步回调
	 */
	public interface MediaDelayListener {
		/**
		 * server and local are whole seconds as strings; delay is the absolute difference between
		 * the server time and the local whole seconds.
		 */
		void setMediaDelay(String server, String local, float delay);
	}

}
