/*
 * Names the endpoint paths that RestApi annotations resolve against the Retrofit base URL. Paths
 * without a leading slash are appended to the base URL's path. The two that start with "/" resolve
 * from the host root and drop any base path. Some RestApi methods repeat these paths as literals,
 * so editing a constant here does not change those methods.
 */
package com.evdanix.living_sdk.living.api;

public class RequestUrlCons {
	public static final String GETALLGSCHATINFO = "getAllGSChatInfo";// 获取回放聊天室消息

	public static final String GETLIVINGTEACHERINFOMATION = "getLivingTeacherInfomation";//获取会话聊天室老师和助教的信息

	public static final String LIVEONLINESTART_NEW_POST_URL = "liveOnlineStartNew";//会话聊天室上课(新)

	public static final String LIVEONLINESTART_POST_URL = "liveOnlineStart";//会话聊天室上课
	
	public static final String LIVEONLINEEND_POST_URL = "liveOnlineEnd";//会话聊天室下课 

	public static final String GETFINDVIPSKUS_POST_URL = "findVipSkusByUserId";//获取勾子

	public static final String PUSH_LIVECOMMENT_NEW_POST_URL = "pushLiveCommentNew";//聊天室发送消息

	/**
	 * RestApi.getLiveNickNameOld uses the literal string, not this constant.
	 */
	public static final String GETLIVENICKNAMEOLD_POST_URL = "getLiveNickNameOld";//保存昵称

	public static final String SAVETAKE = "saveTake";//保存网络照片

	public static final String GETEMOTIONANDGIFTINFO = "getEmotionAndGiftInfo";//获取表情和礼物信息

	public static final String WATCHETEACHERCOURSE = "watchTeacherCourse";//学生点击观看老师课程展示

	public static final String GETUSERCOUNTFORHANDUP = "getUserCountForHandUp";//会话聊天室的随机举手（新）

	public static final String STUCKBUTTONSHOW = "stuckButtonShow";//是否显示运营课程和邀请好友     

	public static final String CONTROLBUTTONBULTER = "contactButlerButtonClick";   //点击管家按钮的处理

	public static final String GETCHATKEYWORD = "getChatKeyWord";   //获取聊天屏蔽词

	/**
	 * The classes/ prefix adds a sub-path under the base URL rather than replacing it.
	 */
	public static final String SAVE_STUDENT_SHARE = "classes/saveStudentShare";   //保存随堂海报

	public static final String GET_STUDENT_SHARE = "classes/getStudentShare";   //获取当前班级开关状态

	public static final String VERIFY_MSY = "/verify/yunDunCheckMsg";   //云盾校验消息

	public static final String CLASS_COURSE_GRADE = "/classes/classCourseGrade";   //评分

	public static final String GET_SYSTEMTIME = "getTimestamp";//获取系统时间

	public static final String CHANGELIVENICKNAME = "changeLiveNickname";//修改昵称接口

	public static final String GETGIFTANDEMOTIONVERSION = "getGiftAndEmotionVersion";//获取礼物/表情包信息版本号

}
