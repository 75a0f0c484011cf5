/*
 * Holds constants for the video module: integer codes that mark where a request came from or what
 * action to take, and string keys for passing course and share data. Values repeat across groups:
 * goXiaoNengOrQQfromvideo and goMember are both 5, and NormalVideo and goShare are both 3. A
 * receiver therefore cannot tell those codes apart by value alone.
 */
package com.evdanix.videotransfer;

import unnamed.AppContextHolder5;

public class VideoConstans {	
	public static final int NormalVideo = 3;// 普通视频
	
	public final static String broadcastKey = "broadcastMeun";
	/**
	 * Computed when the class loads, so AppContextHolder5 must already have a context before any
	 * constant here is first read.
	 */
	public static final String broadTag = AppContextHolder5.context().getPackageName()+"duia_video_broad";
	
	/** 缓存视频的存放位置 */
	public static final int cachePositionSDCard = 0x01;
	
	/** 解锁视频直播试听——值为0:视频播放过来的唤起支付 */
	public static final int unlockVideoLocationFromVideo = 0x00;
	/** 解锁视频直播试听——值为1:pdf文件夹过来 */
	public static final int unlockVideoLocationFromPDF = 0x01;
	/** 解锁视频直播试听的标识key */
	public static final String unlockVideoLocationKey = "unlockVideoLocation";
	
	/** 小能传入参数 */
	public static final int goXiaoNengOrQQfromvideo = 5;
	
	
	/**支付从不同地方过来需要调用统计*/
	/** 支付从视频播放过来的支付要统计 */
	public static final int goVIPfromvideo = 6;
	
	/** 直播从视频*/
	public final static int unLockVideo2POP = 17;
	
	/** 向助教提问或者联系老师***/
	public final static int askTeacher = 0x0F;
	
	/**
	 * Keys must match on both the writing and reading side exactly as spelled.
	 */
	public static final String courseId = "courseId";
	public static final String videoName = "videoName";
	public static final String videoPicUrl = "videoPicUrl";
	public static final String shareContent = "shareContent";
	public static final String shareIcon = "shareIcon";
	public static final String shareTitle = "shareTitle";
	public static final String shareUrl = "otherUrl";
	/**
	 * The key text is "otherUrl", not "shareUrl".
	 */
	public static final String shareType = "shareType";
	public static final String sharePic = "sharePic";
	public static final String position = "position";
	public static final String chapterName = "chapterName";
	public static final String weiboUrl = "weiboUrl";
	public static final String weiboContent = "weiboContent";
	public static final String adclassify = "adclassify";
	public static final String adbannerUrl = "adbannerUrl";
	/**
	 * The stored key is "videoWatchTIme", with a capital I.
	 */
	public static final String watchTime = "videoWatchTIme";
	
	public static final int goXiaoNengOrQQfromstudy = 2;//返回小能节传2
	public static final int goLogin = 1;
	public static final int goShare = 3;
	public static final int goBaoban = 4;
	public static final int goAdID = 8;
	
	public static final int goMember = 5;//过来的标识  
	// 课程详情页和课程列表页的商品包---课程顾问
	public static final int goXiaoNengorQQfromgoodsdetail = 11;
	public static final int goXiaoNengorQQfromgoodsList = 12;
	/** 预约成功**/
	public static final int goBookSuccess = 13;
	/** 是否展示登陆pop**/
	public static final int goLoginPop = 14;
	
	 /**进详情单节付费唤起微信支付*/
	public final static int unLockVideo2WX = 0x10;
}
