/*
 * Shared settings and string constants of the video module: two mutable static ints that other
 * code assigns at runtime, broadcast action suffixes, cache-key prefixes, navigation item codes
 * and position tags for broadcasts.
 */
package com.evdanix.video.api;

/**
 * 视频模块的常量和运行环境。
 */
public class VideoConstans {

	/** 接口地址类型，由 VideoUtils / VideoHelper.VideoBuildConfig 设置 */
	public static int appUrlType;
	/** 环境：1 测试，2 预发布，3 正式（默认） */
	public static int versionCode = 3;

	/** 下载完成、失败广播的 action，前面加上包名 */
	public static final String DOWNLOADVIDEOSUCCESS = ".video.download.success";
	/**
	 * Both actions start with a dot, so prepending the package name yields a dotted,
	 * package-scoped action string.
	 */
	public static final String DOWNLOADVIDEOFAILURE = ".video.download.failure";

	/** 播放页导航数据的缓存 key，后面加上 skuId */
	public static final String CACHCONTENTNAVIGATOR_KEY = "video_content_navigator_";
	/**
	 * Each prefix ends in an underscore and differs from the others, so an appended id stays
	 * separated and one sku's kinds of cached data get distinct keys.
	 */
	public static final String CACHFUNCTIONAVIGATOR_KEY = "video_function_navigator_";
	public static final String CACHAD_KEY = "video_ad_consult_";
	public static final String CACHADD_KEY = "video_ad_";
	public static final String CACHSELLBOOK_KEY = "video_sell_book_";

	/** 导航项的编码（NavigatEntity.content）：101 视频页，102 讲义页，108 咨询按钮图片，110 图书，111、112 试卷，其余为功能项 */
	public static final String NAVIGAT_101 = "101";
	public static final String NAVIGAT_102 = "102";
	public static final String NAVIGAT_103 = "103";
	public static final String NAVIGAT_104 = "104";
	public static final String NAVIGAT_105 = "105";
	public static final String NAVIGAT_106 = "106";
	public static final String NAVIGAT_107 = "107";
	public static final String NAVIGAT_108 = "108";
	public static final String NAVIGAT_109 = "109";
	public static final String NAVIGAT_110 = "110";
	public static final String NAVIGAT_111 = "111";
	public static final String NAVIGAT_112 = "112";

	/** 发给 app 的广播中 position 的值：从哪里唤起的 */
	public static final String POS_FREE_VIDEO = "r_video_free";
	public static final String POS_LIST_VIDEO = "r_video_list";
	public static final String POS_VIDEO_DATA = "r_video_data";
}
