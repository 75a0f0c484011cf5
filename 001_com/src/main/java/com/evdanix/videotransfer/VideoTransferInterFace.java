package com.evdanix.videotransfer;

import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;

import java.util.List;
import java.util.Map;

public interface VideoTransferInterFace {
	/** 初始化Video模块**/
	public void init();
	// 开始下载
	public void initDown();

	/**
	 * 跳转到app预加载课程
	 */
	public void jumpVideoDownedInfoActivity(long classId,String className);

	/**
	 *  跳转到app缓存视频界面 
	 * */
	public void jumpVideoDowningActivity();

	public void uploadVideoHistory();

	public void downloadVideoHistory(
			Map<?, Integer> classComparename);

	/**
	 * An empty course-comparison map submits the records of all courses, per the existing note.
	 */
	public void downloadVideoHistory(
			Map<?, Integer> classComparename,
			UploadCallback callback);// 课程比较名称为空则默认提交全部课程记录

	public void uploadVideoHistory(int classId, UploadCallback callback);
	
	public void onCompletedUpload(boolean isUpload);

	public void onErrorUpload(Throwable error);
	
	public void onCompletedDownload(boolean isDownload);

	public void onErrorDownload(Throwable error);
	/**
	 * 通过用户id获取 看视频的记录信息
	 * 
	 * @param classType
	 *            课程类型：外部传入
	 */
	public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> classType);

	public List<UploadBean> getVideoWatchInfo(int classId, int limit);
	
	/**
	 * 通过用户id 和 课程名字过滤 获取视频记录
	 */
	public List<VideoWatchHistory> getVideoWatchInfoByUserId();
	
	public  List<UploadBean> getVideoWatchInfoByUserId(int classId,int limit);
	
	public  List<UploadBean> getVideoWatchInfoByUserId(int classId);
	
	
	/**
	 * 获取最新的课程记录实体
	 */
	public  Lecture getLastNewLecture(List<?> data );
	
	/**
	 * 打开视频播放页面
	 * 
	 * @param customController
	 * @param istrKLTimeMove
	 *            是否需要跟随课程表移动,服务于VIP首页
	 */
	public void gotoVideoPlay(
			VideoCustomController customController,
			boolean istrKLTimeMove);

	public void gotoVideoPlay(
			VideoCustomController customController);

	/**
	 * 获取用户当天播放视频时间
	 */
	public int getTodayWatchVideo(long l);

	public int getTodayWatchVideo(long l, int classType);

	/**
	 * 获取自己当天观看多少个视频
	 */
	public int getUserWatchVideoNum();

	/** 获取当天你所观看的所有视频的累计时间，不包括校内测试视频 */
	public long getDayPlayVideotime();

	/**
	 * 获取当前选择的线路
	 */
	public int getVideoLine();

	/**
	 * 通过conis值和 map字段判断显示 xxx:xx 或者 xx分钟
	 * 
	 * @return xx分钟
	 */
	public String getLastVideoInfobyCourseId(int classType);

	/**
	 * 通过conis值和 map字段判断显示 xxx:xx 或者 xx分钟
	 */
	public String getLastVideoInfobyCoureseId(int classType);

	/**
	 * map转bean判断是否含有新视频 通过课程id
	 */
	public UploadBean getLastVideoBeanbyCoureseId(int classType);

	/**
	 * 获取上次播放的时间
	 * 
	 * @param courseName
	 * @param videoId
	 */
	public long getVideposition(String courseName, String videoId);

	public void setVideoHasLock(boolean hasLock);

	/**
	 * 获取wifi播放状态
	 * */
	public boolean getWifiRemindOnOff();

	/**
	 * 设置wifi播放状态
	 * */
	public void setWifiRemindOnOff(boolean isOn);

	/**
	 * 统计
	 * @param classType  课程类型           （如：会计初级-为1  会计中级-为4  cpa-为5  税务经济-为2    注册会计师-为3   初级经济师-为6  中级经济师-为7    现在需要多加 两个标识：  审计师-为8     高级会计师-为9）
	 * @param kmapKey   根据视频类型区分   固定成live nutrition（营养师）   free GJFC cpa residential
	 * @param timeLeng    时长（毫秒）
	 * @param lawId    法律类型（只有是传的live的时候才需要传）
	 */
	public void onTongjiV1Listener(String kmapKey, long timeLeng, int classType, int lawId);

	/**
	 * 时分秒转换
	 * 
	 * @param l
	 */
	public String turnSecondsToTimestr(long l);

	/**
	 * 监听统计数据
	 * @param type  
	 * @param callback
	 */
	public void setClassVideoTongjiCallback(int type, ClassVideoCallback callback);

}
