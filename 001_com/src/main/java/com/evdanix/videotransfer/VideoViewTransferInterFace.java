package com.evdanix.videotransfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * Every control call takes the FrameLayout returned by getVieoView, which identifies the player
 * instance it acts on.
 */
public interface VideoViewTransferInterFace {
	/**
	 * 初始化播放多媒体
	 * */
	public void initVideoPlayer();
	
	/**
	 * 销毁
	 * */
	public void destroyVideoPlayer(Context context);
	
	/**
	 * 获取唯一的播放容器
	 * */
	public FrameLayout getVieoView(Context context);
	
	/**
	 * 设置Id
	 * */
	public void setVideoId(FrameLayout frameLayout,String id,boolean isXnGaoClarity);
	
	/**
	 * 设置回调
	 * */
	public void setiVideoViewCallBack(FrameLayout frameLayout,IVideoViewCallBack callBack);
	
	/**
	 * 设置圆角
	 * */
	public void setrCorners(FrameLayout frameLayout,int rCorners);

	/**
	 * 设置播放地址
	 * */
	public void setDataSource(FrameLayout frameLayout,String path);

	/**
	 * 准备
	 * */
	public void prepare(FrameLayout frameLayout);

	/**
	 * 开始
	 * */
	public void start(FrameLayout frameLayout);

	/**
	 * 暂停
	 * */
	public void pause(FrameLayout frameLayout);
	
	/**
	 * 停止
	 * */
	public void stop(FrameLayout frameLayout);

	/**
	 * 停止播放
	 * */
	public void stopPlayback(FrameLayout frameLayout);

	/**
	 * 设置进度
	 * */
	public void seekTo(FrameLayout frameLayout,int mesc);

	/**
	 * 设置播放变速
	 * */
	public void setVideoSpeed(FrameLayout frameLayout,float speed);

	/**
	 * 设置播放音量
	 * */
	public void setVideoVolume(FrameLayout frameLayout,int volume);

	/**
	 * 获取视频当前音量
	 * */
	public int getVideoCurrentVolume(FrameLayout frameLayout);

	/**
	 * 获取视频最大音量
	 * */
	public int getVideoMaxVolume(FrameLayout frameLayout);

	/**
	 * 获取当前进度
	 * */
	public int getCurrentPosition(FrameLayout frameLayout);

	/**
	 * 获取总进度
	 * */
	public int getDuration(FrameLayout frameLayout);

	/**
	 * 播否在播放
	 * */
	public boolean isPlaying(FrameLayout frameLayout);

	/**
	 * 是否准备好了播放
	 * */
	public boolean isInPlaybackState(FrameLayout frameLayout);
	
	/**
	 * 获取视频缩略图
	 */
	public Bitmap getVideoThumb(FrameLayout frameLayout);
	
	/**
	 * set when video play history,set seek to zero or set break seek 
	 * @param seekToZero if true,then seek to zero.Or return
	 */
	public void setSeektoZero(FrameLayout frameLayout,boolean seekToZero);
}
