package com.evdanix.duiavideomiddle.contants

//播放器状态
const val WAIT = 100  //等待

/**
 * Download states are spaced by 100 so each reads as a distinct status code; WAIT shares the value
 * 100 with fromGetAllInfo, so the two must not be compared across contexts.
 */
const val DOWNLOAD = 200  //下载中

const val PAUSE = 300    //已暂停

const val FINISH = 400   //已完成

/**
 * WRONG shares 500 with fromGetInitData; keep these groups apart when matching message codes.
 */
const val WRONG = 500   // 失败


// duia video tag
const val DUI_VIDEO_TAG = "DuiVideoTag"

// duia video is first enter tag
const val DUI_VIDEO_FIRST_IN = "dui_video_first_in"

//flutter 方法通道
const val METHOD_CHANNEL = "com.evdanix.flutter.flutter_module_video/method"

//flutter 事件通道
const val EVENT_CHANNEL_FROM_DIR = "com.evdanix.flutter.flutter_module_video/event"

//------------------------发消息值传递-----------------------start---------------------------------

//发消息值传递 请求详情数据
const val fromGetAllInfo = 100

//goMakeQuestion 跳转出题界面
const val goMakeQuestion = 103

//跳转报告界面
const val goReport = 104

//跳转已观看列表
const val goWatchVideo = 105

//跳转小贴士界面
const val goTips = 106

//点击更多精彩课程跳转全部课程
const val goRecommendation = 107

//跳转考点
const val goCheckPoints = 108

//跳转目录
const val goTableContents = 109

//跳转举报界面
const val reportExamPointsList = 110

//检查是否显示考点弹窗
const val goCheckShowPointExamDialog = 111

//调取课程目录 获取课程对象
const val goCourseBean = 112

//设置最近播放课件id
const val goSetLastLetureId = 113

//调取离线信息
const val goGetCacheCourseData = 114

//跳转问老师
const val goAskTeacher = 115

//跳转意见反馈
const val goFeedBack = 116

//更新视频广告数据显示
const val goUpdateVideoAdDataShow = 117

//更新视频标签页点赞状态
const val goUpdateVideoTabLikes = 118

//显示toast
const val goShowToast = 119

//更新视频播放器点赞状态
const val goUpdateVideoScreenLikes = 120

//跳转评论列表页面
const val goCommentListPage = 121

//离开模块移除评论页
const val removeCommentFlutterContainer = 122

//跳转分享页面
const val goShareVideo = 123

//更新开关状态
const val goUpdateSwitchState = 124

//表情状态变化
const val emojiStateChange = 125


//------------------------发消息值传递----------------------end------------------------------------

//请求信息
const val fromGetInitData = 500

//获取用户信息成功
const val fromGetUserInfo = 501

//从目录列表点击跳转
const val fromVideoDirectory = 502

//更新用户信息
const val fromUpdateUser = 503

//通知flutter检查已学完的考点列表
const val fromCheckPoints = 504

//flutter请求视频列表数据
const val fromvideolist = 505

//getLocalPlayRecord 获取本地播放记录
const val getLocalPlayRecord = 508

//getLocalPlayRecordByLectureId 根据课件id获取已观看时长
const val getLocalPlayRecordByLectureId = 509

//pageOnRestart 页面resume时同步一次学习进度
const val pageOnRestar = 510

//点赞、踩请求
const val formLikesRequest = 511

//刷新点赞状态
const val formRefreshLikesState = 512

//刷新视频播放器点赞状态
const val formRefreshVideoScreenLikesState = 513

//检查课件锁定状态
const val fromVideoToCheckLock = 514

/**
 * Sits next to fromVideoToCheckLock in the 5xx range of codes sent toward Flutter; new codes in
 * this range must not reuse an existing value.
 */
const val fromVideoToRefreshLock = 515

//--打开目录的类型--700
//直接打开目录列表
const val fromTableContent = 701

//横屏目录
const val dirHor = 704

//播放下一个视频
const val nextVideoClick = 705

//关闭视频评论
const val fromVideoCommentClose = 706

//---回调 传递---600
const val getPlayRecord = 601

/**
 * Callback codes use the 6xx range, separate from the 1xx outgoing, 5xx incoming and 7xx directory
 * codes, so a single integer identifies the message kind.
 */
const val getPlayPrograss = 602


//评论列表数据
const val ROUTE_COMMENT_LIST = "/new/video/comment/list"

//考点详情
const val ROUTE_EXAM_POINT = "/new/video/exam_points/detail"

//考点列表
const val ROUTE_EXAM_POINTS_LIST = "/new/video/exam_points/list"

//全部视频章节列表
const val ROUTE_VIDEO_LIST = "/new/video/video_list"

//课件点赞回顾
const val ROUTE_VIDEO_LIKES = "/new/video/likes"

//视频首页引擎
const val VIEO_HOME_ENGINE = "vieoHomeEngine"

//评论列表页面引擎
const val COMMENT_LIST_ENGINE_ID = "comment_list_engine"

//课件点赞、踩页引擎
const val LIKE_PAGE_ENGINE = "likePageEngine"

//缓存异常给flutter ppt页面抛异常channel
const val CACHE_ERROR_CHANNEL = "com.video.flutter/video_exception_channel"

/**
 * Channel name string; it must match the name registered on the Flutter side exactly, or calls on
 * it are not received.
 */
const val METHOD_CHANNEL_CHATTING ="weChat"  //聊天点击事件通道

/**
 * Intent extra keys are used as literal bundle keys, so sender and receiver must use the same
 * constant.
 */
const val EXTRA_BOOLEAN_PLAYINWINDOW = "EXTRA_BOOLEAN_PLAYINWINDOW"

const val EXTRA_BOOLEAN_SUBTITLE = "EXTRA_BOOLEAN_SUBTITLE"

const val EXTRA_BOOLEAN = "EXTRA_BOOLEAN"

const val EXTRA_INT = "EXTRA_INT"

const val EXTRA_INT_SOURCE = "EXTRA_INT_SOURCE"

const val EXTRA_INT_PLAYWAY = "EXTRA_INT_PLAYWAY"

const val EXTRA_LONG = "EXTRA_LONG"

const val EXTRA_STRING = "EXTRA_STRING"

const val EXTRA_DATA = "EXTRA_DATA"

const val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"

//弹幕消息
const val EXTRA_BOOLEAN_DANMU="EXTRA_BOOLEAN_DANMU"

//回放
const val EXTRA_BOOLEAN_PLAYBACK = "EXTRA_BOOLEAN_PLAYBACK"
