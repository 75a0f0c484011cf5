package com.evdanix.video;

/** 这里存放提示Activity启动之间的跳转关系,视频模块定义的以1000开始的跳转关系 */
public class VideoSKIP {

	/** 服务器检测到有新版本更新 */
	public static final int VIDEO_MODULE_UPDATE = 1039;
	/** 初始化 */
	public static final int INI = 101;
	/** 注销登录 */
	public static final int LOGOUT = 1001;
	/** 分享 */
	public static final int SHARE = 1002;
	/** 是否允许用户主动缓存 */
	public static final int ALLOW_CACHE_VOLUNTARY = 1003;
	/** 上传离线笔记到服务器完成后,提醒用户可以查看到 */
	public static final int OFFLINE = 1004;
	/** 点击start开始播放 */
	public static final int START = 1005;
	/** 用户登录成功，某些下载中的视频在无线网络下是否要继续下载 */
	public static final int ALLOW_234G_DOWNLOAD = 1006;
	/** 登录成功后是否立即请求后台自动缓存云接口 */
	public static final int AUTO_CACHE = 1007;
	/** 登錄成功後，刷新主界面已緩存視頻和類別 */
	public static final int LOGIN_SUCCESS=1008;
	/** sd卡被抽走 */
	public static final int SD_CARD_REMOVE = 1009;
}
