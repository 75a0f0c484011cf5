/*
 * Connects the native video screen to embedded Flutter pages: it starts and caches Flutter engines
 * for the video list, the likes page and the comment list. On each engine it registers a method
 * channel whose "weChat" calls are routed by an integer action code. Handlers answer through
 * MethodChannel.Result with an action/describe/content map, push data into MutableLiveData fields
 * for the hosting screen, or post EventBus events. Native-to-Flutter messages go through event
 * channels, whose sinks are held in eventsink and likesEventsink only while Flutter listens.
 * initFlutterEngine must run first because it sets mContext and flutterEngine, and duiavideoplayer
 * and videoData must be assigned before Flutter sends the actions that read them.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.bean.CloseCommentListPage
import com.evdanix.duiavideomiddle.bean.GoCommentListPageEvent
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.net.apiService
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.fragments.dialogfragment.VideoLecureChangeDialog
import com.evdanix.duiavideomodule.fvengine.LikesFlutterViewEngine
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.evdanix.video.model.DataPractice
import com.evdanix.video.model.FlutterQbank
import com.evdanix.video.model.FlutterVideo
import com.evdanix.videotransfer.entity.VideoCustomController
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppContextHolder5
import unnamed.AppLogger
import unnamed.ConfigFacade
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.EngineCache
import io.flutter.plugin.common.EventChannel
import unnamed.FlutterChannelInitializer
import unnamed.JsonUtils
import unnamed.LockState
import unnamed.LoginCallGate
import unnamed.MemberInfoFacade
import io.flutter.plugin.common.MethodChannel
import unnamed.VideoResultObserver
import unnamed.SettingsStore
import unnamed.UserInfoHelper
import unnamed.VideoPlayerHelper
import unnamed.WatchTimeTracker

/**
 * Serves as the EventChannel.StreamHandler for the main video-list engine, so onListen and
 * onCancel keep eventsink in step with whether the Flutter side is listening.
 */
class FlutterViewModel : BaseViewModel(), EventChannel.StreamHandler {

    /**
     * Lecture that Flutter last asked to play through action 101. getVideoUrl does nothing while
     * this is null, and action 111 reads its id with !!.
     */
    var flutterVideo: FlutterVideo? = null
    /**
     * Course structure set by actions 112 and 114. getPlayRecordMath searches it for the lecture
     * matching videoData.lectureId.
     */
    var videoVo: Video? = null
    /**
     * Becomes true once a URL request has switched to the other line. The next getVideoUrl failure
     * then posts an empty list instead of switching again. Action 101 resets it to false before
     * each new request.
     */
    var changeLineState = false

    /**
     * Assigned only in initLikeFlutterEngine. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var likesFlutterEngine: FlutterEngine
    lateinit var likesflutterViewEngine: LikesFlutterViewEngine
    /**
     * Set while the likes page listens on its event channel and null after cancel. Action 120
     * forwards state through it only when it is non-null.
     */
    var likesEventsink: EventChannel.EventSink? = null
    /**
     * Created in initFlutterEngine and destroyed by ondestory.
     */
    lateinit var flutterEngine: FlutterEngine
    /**
     * Never assigned in this class. It must be set from outside before Flutter sends actions 602,
     * 111 or 125, which read it.
     */
    lateinit var duiavideoplayer: DuiaVideoPlayer
    /**
     * Set by initFlutterEngine before initOnlineConfigParm reads it. Action 111 casts it to
     * AppCompatActivity to get a fragment manager.
     */
    lateinit var mContext: Context
    /**
     * Read-only view of eventsink, used by the dialog callback in action 111.
     */
    val flutterEventsink: EventChannel.EventSink?
        get() = eventsink
    /**
     * Sink for the main engine's event channel, kept between onListen and onCancel. Action 118
     * from the likes page sends its state through it.
     */
    var eventsink: EventChannel.EventSink? = null
    //Flutter返回的练习数据
    var mDataPractice: DataPractice? = null
    /**
     * Supplies the course and lecture ids. getPlayRecordMath and action 114 read it with !!, so it
     * must be set before those actions arrive. flutterPageInit sends course_id as the text "null"
     * when it is unset.
     */
    var videoData: VideoCustomController? = null
    /**
     * Takes the "examPoints" list from the latest action 101 payload, or null when that key is
     * absent.
     */
    var exampointMap: ArrayList<HashMap<String, Any>>? = null
    /**
     * Replaced as a whole by each action 110 sync.
     */
    var flutterQbanks: ArrayList<FlutterQbank>? = null
    /**
     * The hosting screen observes these LiveData fields. feedBackShow, videoShareShow and
     * showShareWxDialog in action 120 use setValue, so those handlers must run on the main thread;
     * the others use postValue.
     */
    var danmuSwitcher = MutableLiveData<Boolean>()
    var danmuViewSwitcher = MutableLiveData<Boolean>()
    var qbankClickEvent = MutableLiveData<FlutterQbank>()
    var yjslHudongSuccess = MutableLiveData<Boolean>()
    var showShareWxDialog = MutableLiveData<Boolean>()
    //反馈
    var feedBackShow = MutableLiveData<Boolean>()
    //视频分享弹窗触发
    var videoShareShow = MutableLiveData<Boolean>()
    var dirClickEvent = MutableLiveData<HashMap<String, Any>>()
    var tableContentClickEvent = MutableLiveData<HashMap<String, Any>>()
    var courseLectureLiveData = MutableLiveData<Video>()
    var videoUrlInfosLiveData = MutableLiveData<List<VideoUrlInfoBean>>()
    /**
     * Set from the "letureId" key of action 113. It stays -1 until that action arrives.
     */
    var lastLetureId = -1  //最后一节课的课程id
    /**
     * Captured in action 101 just before flutterVideo is replaced. Action 509 compares the
     * requested lecture against it.
     */
    var previousLetureId = -1 //上一次播放的课程id
    /**
     * Watch time from WatchTimeTracker, taken at the same moment as previousLetureId. Action 509
     * reports it when it is larger than the locally stored progress.
     */
    var previousLetureTimeProgress = -1 //上一次播放课程的观看时长
    /**
     * Line used for URL requests. It defaults to 1 and may be overridden by online config.
     * changeVideoUrlLin asks for the other line without writing it back here.
     */
    var videoLine = 1
    /**
     * Video type passed to every URL request. It defaults to 1 and may be overridden by online
     * config.
     */
    var videoType = 1

    /**
     * Answers action 500 with the page's startup parameters: environment, app, SKU, course, user
     * identity and theme colours. Flutter receives them as a nested content map under action and
     * describe.
     */
    private fun flutterPageInit(action: Int, context: Context, result: MethodChannel.Result) {
        // linkedMapOf keeps insertion order, so the keys reach Flutter in the order they are
        // written here.
        val backData = linkedMapOf<String, Any?>(
                "action" to action,
                "describe" to "100"
        )
        val content = linkedMapOf<String, Any?>()
        // One of "test", "rdtest" or "release", chosen by getDevEnv.
        content["dev_env"] = getDevEnv()
        content["app_type"] = ConfigFacade.getAppType().toString()
        content["app_name"] = AppUtils.getAppName()
        content["sku"] = MemberInfoFacade.getSkuId(context).toString()
        content["virtual_sku"] = "1"
        content["course_id"] = videoData?.courseId.toString()
        content["user_id"] = UserInfoHelper.getUserId().toString()
        content["user_name"] = UserInfoHelper.getUserName().toString()
        content["version"] = ConfigFacade.getVersionName().toString()
        // Always sent as true.
        content["ziXunState"] = true
        content["mainColor"] = context.getString(R.string.video_flutter_part_main_color)
        content["mainColor_2"] = context.getString(R.string.video_flutter_part_main_color_2)
        //用户手机号和头像
        content["user_phone"] = UserInfoHelper.getMobile().toString()
        content["user_icon_url"] = UserInfoHelper.getUserPic().toString()
        backData["content"] = content
        // This is the single reply for this method call. The Flutter side waits on it.
        result.success(backData)
    }

    /**
     * Handles action 601 by finding the chapter and lecture to resume. With a positive lectureId
     * it looks the lecture up in videoVo. Otherwise it falls back to the first locally stored
     * upload record for this user and course. It replies null whenever no match is found.
     */
    private fun getPlayRecordMath(result: MethodChannel.Result) {
        // Loads cached course data for videoData. Because of the !!, videoData must already be set
        // when Flutter sends 601.
        val list = VideoListDao.getInstence(mContext).getData(videoData!!)

        val backData = linkedMapOf<String, Any?>(
                "action" to 601,
                "describe" to "获取最近播放记录"
        )
        val content = linkedMapOf<String, Any?>()
        // Explicit-lecture path. It returns in both of its outcomes, so the cache fallback below
        // is used only when lectureId is 0 or negative.
        if (videoData!!.lectureId > 0L) {
            // When the first chapter has lectures, the search covers all chapters flattened and
            // findLast keeps the last match. Otherwise it takes the first matching entry in the
            // flat lectures list. The result is null when videoVo is null.
            val bean = videoVo?.let { video ->
                if (video.chapters?.firstOrNull()?.lectures?.isNotEmpty() == true) {
                    video.chapters!!.flatMap { it.lectures }.findLast { it.id == videoData!!.lectureId }
                } else {
                    video.lectures!!.filter { it.id == videoData!!.lectureId }.first()
                }
            }
            if (bean != null) {
                content["chapter_indext"] = bean.chapterId
                // chapter_indext is sent in its raw type, while lecture_indext is converted to a
                // string.
                content["lecture_indext"] = videoData!!.lectureId.toString()
                backData["content"] = content
                result.success(backData)
            } else {
                result.success(null)
            }
            return
        }

        //没有课程id时,检索缓存的课程
        if (!list.chapters.isEmpty() || list.course != null || list?.lectures != null) {
            // Records are queried for the logged-in user and the current course id, and the first
            // one returned becomes the resume point.
            val beanList = UploadBeanOprDao.getInstance().findListUploadBeanByCourseId(mContext, UserInfoHelper.getUserId().toInt(), videoData?.courseId!!.toInt())
            if (!beanList.isEmpty()) {
                // Only a lecture whose chapter can be resolved from the local cache produces an
                // answer. Otherwise control falls through to the null reply.
                val chapter = VideoListDao.getInstence(mContext).getChapterByLectureId(mContext, beanList[0].lectureId)
                if (chapter != null) {
                    content["chapter_indext"] = VideoListDao.getInstence(mContext).getChapterByLectureId(mContext, beanList[0].lectureId).id.toString()
                    content["lecture_indext"] = beanList[0].lectureId.toString()
                    backData["content"] = content
                    result.success(backData)
                    return
                }
            }
        }
        // A null reply tells Flutter there is no record to resume.
        result.success(null)
    }

    /**
     * Wraps content under the keys action, describe and content. describe is always "100",
     * whatever description is passed. Action 108 uses it and then reads content back out.
     */
    fun getFlutterBaseResultMap(action: Int, description: String? = null, content: HashMap<String, Any>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["action"] = action
        map["describe"] = "100"
        map["content"] = content
        return map
    }

    /**
     * Maps the environment code from ConfigFacade to one of two test labels. Any other code gives
     * "release". flutterPageInit sends the result as dev_env.
     */
    fun getDevEnv(): String {
        if (ConfigFacade.getEnvironment() == 127474) {
            return "test"
        }
        if (ConfigFacade.getEnvironment() == 193010) {
            return "rdtest"
        }
        return "release"
    }

    fun changeVideoUrlLin() {
        changeLineState = true
        getVideoUrl(
                if (videoLine == 1) {
                    2
                } else {
                    1
                },
                videoType
        )
    }

    /**
     * 获取评论列表Flutter容器fragment
     */
    fun getCommentListContainerFragment(
            context: Context,
            chapterId: Int,
            courseId: Int,
            sectionId: Int,
            commentCount: Int,
            actiontype: Int
    ): FlutterFragment {
        // Any earlier comment engine is destroyed first, so the cache key then holds a fresh
        // engine started with these ids.
        destoryCommentListEngine()
        initCommentListEngine(context, chapterId, courseId, sectionId, commentCount, actiontype)
        // withCachedEngine looks the engine up by the same key that initCommentListEngine stores
        // it under. That is why initCommentListEngine has to run before this line.
        val commentListFragment = FlutterFragment.withCachedEngine("comment_list_engine")
            .renderMode(io.flutter.embedding.android.RenderMode.texture)
            .build<FlutterFragment>()
        return commentListFragment
    }

    /**
     * 销毁评论列表引擎
     */
    fun destoryCommentListEngine() {
        Log.d("lcd ", "destoryCommentListEngine")
        // The engine is destroyed and then removed from the cache, so the cache never hands out a
        // destroyed engine under this key.
        if (EngineCache.getInstance().contains("comment_list_engine")) {
            val engine = EngineCache.getInstance().get("comment_list_engine")
            engine?.destroy()
            EngineCache.getInstance().remove("comment_list_engine")
        }
        Log.d("lcd ", "destoryCommentListEngine")

    }

    /**
     * 评论列表Flutter容器的下滑退出动画
     */
    fun dismiss(parentView: View) {
        // Moves the view from its own position down by 1.0 of its own height, so over 500 ms it
        // slides fully out of sight. Action 122 removes the fragment at the same 500 ms mark.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        animation.duration = 500
        parentView.startAnimation(animation)
    }


    /**
     * 初始化评论列表Flutter页面引擎
     */
    fun initCommentListEngine(
            context: Context,
            chapterId: Int,
            courseId: Int,
            sectionId: Int,
            commentCount: Int,
            actiontype: Int
    ) {
        // Builds a separate engine for the comment list. Its initial route carries the ids as
        // query parameters.
        Log.d("lcd ", "initCommentListEngine")

        //初始化引擎
        val initialRoute: String = "/new/video/comment/list?chapterId=${chapterId}" +
                "&courseId=${courseId}&sectionId=${sectionId}&commentCount=${commentCount}&actiontype=${actiontype}"


        // The route is set before executeDartEntrypoint because Flutter reads the initial route
        // when Dart starts. Example: chapterId 3 and courseId 10 give
        // "/new/video/comment/list?chapterId=3&courseId=10&…".
        var commentFlutterEngine = FlutterEngine(context)
        commentFlutterEngine.navigationChannel.setInitialRoute(initialRoute)
        commentFlutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        )
        //放入引擎缓存，供FlutterFragment使用
        EngineCache.getInstance().put("comment_list_engine", commentFlutterEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(commentFlutterEngine)
        // The throwable channel is set up on this engine in the same way as on the other two
        // engines.
        FlutterChannelInitializer.initFlutterThrowAbleChannel(commentFlutterEngine, context)

        // Uses the same channel name as the main engine. Each engine has its own DartExecutor
        // messenger, so the two handlers stay separate.
        var mMethodChannelCommentListData: MethodChannel = MethodChannel(
            commentFlutterEngine.dartExecutor,
            "com.evdanix.flutter.flutter_module_video/method"
        )
        mMethodChannelCommentListData.setMethodCallHandler { call, result ->

            if (call.method == "weChat") {
                // Every call must carry "action". The !! throws when it is missing.
                val action = call.argument<Number>("action")!!.toInt()
                val content = call.argument<Any>("content")
                val describe = call.argument<String>("describe")
                when (action) {
                    500 -> flutterPageInit(action, context, result)
                    125 -> {
                        // Action 125 pauses the current player when the emoji panel opens and
                        // resumes it when the panel closes. duiavideoplayer must be set for this
                        // to work.
                        val b = content as HashMap<*, *>
                        var showEmoji = b["showEmoji"] as Boolean
                        val currentPlayer = duiavideoplayer.currentPlayer
                        if (showEmoji) {
                            //表情面板打开，视频暂停
                            currentPlayer.onVideoPause()
                        } else {
                            //关闭面板
                            currentPlayer.onVideoResume()

                        }
                    }
                    // Action 122 closes the comment page in three timed steps. The 500 ms
                    // slide-down starts at once, CloseCommentListPage is posted after 200 ms, and
                    // the fragment is removed after 500 ms, once the animation has finished.
                    122 -> {
                        //关闭评论列表页面
                        val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                        // The top activity is cast to FragmentActivity, and the fragment is found
                        // by the tag "comment_list_fragment_tag". Nothing happens when that tag is
                        // absent.
                        val localFragment = topActivity.supportFragmentManager.findFragmentByTag("comment_list_fragment_tag")
                        if (localFragment != null) {
                            // The view's own handler runs both delayed steps, so they run on the
                            // UI thread in order.
                            localFragment!!.view!!.postDelayed({
                                EventBus.getDefault().post(
                                    CloseCommentListPage()
                                )
                            }, 200)
                            dismiss(localFragment!!.view!!)

                            Log.d("lcd", "flutterviewmodel removeCommentFlutterContainer")
                            localFragment!!.view!!.postDelayed({
                                topActivity.supportFragmentManager.beginTransaction()
                                    .remove(localFragment!!)
                                    .commit()

                            }, 500)
                        }
                    }
                }
            }
        }
        //配置原生插件
        commentFlutterEngine.plugins.add(SharedPreferencesPlugin())
        // Plugins are registered after the method channel. The SharedPreferences plugin is added
        // explicitly as well.
        Log.d("lcd ", "initCommentListEngine")

    }

    /**
     * Order matters here. mContext is set before initOnlineConfigParm reads it, and the route is
     * set before Dart starts. The engine is cached under "vieoHomeEngine", and this class handles
     * both directions of the channel.
     */
    fun initFlutterEngine(context: Context) {

        mContext = context

        //获取视频线路以及类型
        initOnlineConfigParm()

        //初始化引擎
        flutterEngine = FlutterEngine(context)
        // The initial route must be set before executeDartEntrypoint, or it has no effect.
        flutterEngine.navigationChannel.setInitialRoute("/new/video/video_list")
        flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        )
        //放入引擎缓存
        EngineCache.getInstance().put("vieoHomeEngine", flutterEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        FlutterChannelInitializer.initFlutterThrowAbleChannel(flutterEngine, context)

        //接收Flutter调用的方法通道
        val mMethodChannelButtonsData = MethodChannel(
                flutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/method"
        )
        // Each branch either calls result.success once or sends no reply. The branches without a
        // reply are for notifications from Flutter.
        mMethodChannelButtonsData.setMethodCallHandler { call, result ->
            //按action区分Flutter发来的各类消息
            if (call.method == "weChat") {
                // A missing "action" makes the !! throw.
                val action = call.argument<Number>("action")!!.toInt()   //动作解析
                val content = call.argument<Any>("content")   //其他数据解析
                val describe = call.argument<String>("describe")
                when (action) {
                    // Resume lookup; see getPlayRecordMath.
                    601 -> {
                        //获取最近播放记录
                        getPlayRecordMath(result)
                    }
                    // Replies with the player's current progress position under video_progress.
                    602 -> {
                        //获取当前播放进度
                        val backData = linkedMapOf<String, Any?>(
                                "action" to 602,
                                "describe" to "获取最近播放记录"
                        )
                        val position = linkedMapOf(
                                "video_progress" to duiavideoplayer.getProgressPosition()
                        )
                        backData["content"] = position
                        result.success(backData)
                    }

                    // mDataPractice is cleared first, so an empty map leaves it null. No reply is
                    // sent.
                    100 -> {
                        //Flutter返回的练习数据
                        val map = content as Map<*, *>
                        mDataPractice = null
                        if (!map.isEmpty()) {
                            val json = JSONObject(map)
                            mDataPractice = JsonUtils.fromJson(json.toString(), DataPractice::class.java)
                            Debuger.printfLog(json.toString())
                        }
                    }

                    500 -> flutterPageInit(action, context, result)

                    704 -> {
                        //横屏目录点击
                        Debuger.printfLog("横屏目录点击")
                        // content is cast straight to HashMap<String, Any> and handed to
                        // observers. Action 109 does the same.
                        tableContentClickEvent.postValue(content as HashMap<String, Any>)
                    }

                    // Action 508 returns the stored progress of each lecture in a chapter.
                    // Example: chapterId 5 with lectures 11 and 12 gives [{lectureId:11,
                    // lectureName, watchPercentage}, {lectureId:12, …}]. chapterId must arrive as
                    // an Int, or the cast throws.
                    508 -> {
                        //chapterId
                        Debuger.printfLog("获取本地视频记录信息")
                        val backData = linkedMapOf<String, Any?>(
                                "action" to action,
                                "describe" to "获取本地视频记录信息"
                        )
                        val b = content as HashMap<*, *>
                        val id = b["chapterId"] as Int
                        val list = VideoListDao.getInstence(context).getLectureByChapterId(context, id.toLong())
                        val watchPercentageList = mutableListOf<Any>()
                        list?.forEach {
                            val map = linkedMapOf<String, Any?>(
                                    "lectureId" to it.id,
                                    "lectureName" to it.lectureName,
                                    "watchPercentage" to it.progress
                            )
                            watchPercentageList.add(map)
                        }

                        backData["content"] = watchPercentageList

                        result.success(backData)
                    }

                    // Action 509 returns the resume time for a lecture. For the lecture played
                    // just before, it sends the larger of the stored progress and
                    // previousLetureTimeProgress. Example: stored "250" and previous 300 give
                    // "300". For any other lecture it sends the stored value, or "0" when there is
                    // none.
                    509 -> {
                        Debuger.printfLog("通过lectureid获取本地记录信息")
                        val backData = linkedMapOf<String, Any?>(
                                "action" to action,
                                "describe" to "通过lectureid获取本地记录信息"
                        )
                        val b = content as HashMap<*, *>
                        var timeProgress = "0"

                        // lectureId must arrive as an Int for this cast to succeed.
                        val lectureId = b["lectureId"] as Int
                        //与上一次播放的是同一课程时，取本地记录和上一次观看时长中较大的
                        if (lectureId == previousLetureId) {
                            val uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lectureId.toLong(), UserInfoHelper.getUserId().toInt(), AppContextHolder5.context())
                            val content = linkedMapOf<String, Any?>()
                            // The stored text is converted with toInt, so it must be numeric for
                            // the comparison.
                            if (uploadBean != null && uploadBean!!.timeProgress != null) {
                                var localTimeProgreessInt = uploadBean!!.timeProgress.toInt()
                                if (localTimeProgreessInt > previousLetureTimeProgress) {
                                    content["timeProgress"] = uploadBean!!.timeProgress
                                    timeProgress = uploadBean!!.timeProgress
                                    Log.e("timeProgress-uploadBean", timeProgress)
                                } else {
                                    content["timeProgress"] = previousLetureTimeProgress.toString()
                                    timeProgress = previousLetureTimeProgress.toString()
                                    Log.e("timeProgress-previousLetureTimeProgress", timeProgress)
                                }

                            } else {
                                content["timeProgress"] = previousLetureTimeProgress.toString()
                                timeProgress = previousLetureTimeProgress.toString()
                                Log.e("timeProgress-previousLetureTimeProgress", timeProgress)
                            }

                            backData["content"] = content
                        } else {
                            val uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lectureId.toLong(), UserInfoHelper.getUserId().toInt(), AppContextHolder5.context())
                            val content = linkedMapOf<String, Any?>()
                            if (uploadBean != null && uploadBean!!.timeProgress != null) {
                                content["timeProgress"] = uploadBean!!.timeProgress
                                timeProgress = uploadBean!!.timeProgress
                            } else {
                                content["timeProgress"] = "0"
                            }

                            backData["content"] = content
                        }

                        result.success(backData)

                    }

                    // Action 101 first saves the outgoing lecture id and watch time, since action
                    // 509 relies on them after flutterVideo is replaced. It then parses the new
                    // lecture, resets changeLineState and requests URLs on the configured line.
                    // Results arrive later through videoUrlInfosLiveData, not as a reply.
                    101 -> {
                        //播放视频
                        if (flutterVideo != null) {
                            previousLetureId = flutterVideo!!.id
                            previousLetureTimeProgress = WatchTimeTracker.getWatchTime()
                        }
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        //考点练习
                        exampointMap = if (content.containsKey("examPoints")) (content["examPoints"] as ArrayList<HashMap<String, Any>>) else null

                        flutterVideo = JsonUtils.fromJson(json, FlutterVideo::class.java)
                        changeLineState = false
                        getVideoUrl(videoLine, videoType)
                        Debuger.printfLog("播放视频")
                    }

                    102 -> {
                        Debuger.printfLog("退出登录")
                    }

                    // Users who are not logged in are sent to login, and the handler returns
                    // without a reply. Actions 108 and 121 use the same gate.
                    103 -> {
                        if (!UserInfoHelper.isLogin()) {
                            LoginCallGate.callLogin()
                            return@setMethodCallHandler
                        }
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        val flutterQbank = JsonUtils.fromJson(json, FlutterQbank::class.java)
                        qbankClickEvent.postValue(flutterQbank)
                        Debuger.printfLog("去做题")
                    }

                    104 -> {
                        Debuger.printfLog("查看学习报告")
                    }

                    105 -> {
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        val flutterVideo = JsonUtils.fromJson(json, FlutterVideo::class.java)
                        Debuger.printfLog("观看视频")
                    }

                    106 -> {
                        Debuger.printfLog("去提示")
                    }

                    // The poster's position is set to -3 before PosterManager handles the click.
                    // The click is then reported with source 2 and type 2; action 117 reports
                    // views with type 1.
                    107 -> {
                        //相关推荐广告点击
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        val posterBean = JsonUtils.fromJson(json, PosterBean::class.java)
                        Log.e("相关推荐点击的广告内容-转换后实体", JSON.toJSONString(posterBean))
                        posterBean.position = -3
                        PosterManager.handlerPosterClick(context, posterBean)

                        updateVideoAdData(posterBean.id, 2, 2)
                    }
                    // content is wrapped and then read back out, so dirClickEvent receives the
                    // original content map.
                    108 -> {
                        if (!UserInfoHelper.isLogin()) {
                            LoginCallGate.callLogin()
                            return@setMethodCallHandler
                        }
                        val flutterBankResultMap = getFlutterBaseResultMap(504, describe, content as HashMap<String, Any>)
                        dirClickEvent.postValue(flutterBankResultMap["content"] as HashMap<String, Any>)

                    }
                    109 -> {
                        Debuger.printfLog("目录")
                        tableContentClickEvent.postValue(content as HashMap<String, Any>)
                    }
                    // Replaces flutterQbanks by parsing the list as JSON and replies true.
                    110 -> {
                        //同步题库
                        flutterQbanks = JsonUtils.fromJson(JSONArray(content as List<*>).toString(), JsonUtils.getListType(FlutterQbank::class.java))
                        result.success(true)

                    }
                    // Action 111 shows the exam-point dialog only when progress is above 80, the
                    // last showing was not today, and the stored lecture id differs from
                    // flutterVideo.id. Example: progress 85, last shown yesterday, stored id 7 and
                    // current id 9 show the dialog and reply true.
                    111 -> {
                        //考点练习提示弹窗
                        val content1 = linkedMapOf<String, Any?>(
                                "action" to 111,
                                "describe" to "考点练习提示弹窗"
                        )

                        val content2 = linkedMapOf<String, Any?>()
                        //弹窗规则：播放超过80%，每天只弹一次，同一视频不重复弹
                        var showPointExamDIalog = false
                        // Any progress of 80 or lower skips straight to the false reply.
                        if (duiavideoplayer.getProgressPosition() > 80) {
                            val dialogShowTime = SettingsStore.getInstance().getLong("video_lecureChange_dialog_show_time", 0)
                            val finishOrForward = SettingsStore.getInstance().getInt("finish_or_changelechure_dialog_show_state", 0)
                            // The date check limits the dialog to once per day, and the id check
                            // stops a repeat for the same lecture.
                            if (!TimeUtils.isToday(dialogShowTime) && finishOrForward != flutterVideo!!.id) {
                                duiavideoplayer.currentPlayer.onVideoPause()
                                // The video is paused before the dialog opens. The first callback
                                // sends event 701 with the chapter and lecture ids as strings. The
                                // second posts a FlutterQbank parsed from the same content.
                                VideoLecureChangeDialog.getInstance().showDialog((mContext as AppCompatActivity).supportFragmentManager, {
                                    //看下一节被点击，通知flutter播放对应课程
                                    val eventSink = flutterEventsink
                                    // The event is dropped when Flutter is not listening on the
                                    // event channel.
                                    if (eventSink != null) {
                                        val backData = linkedMapOf<String, Any?>(
                                                "action" to 701,
                                                "describe" to "提示做考点练习的弹窗看下一节被点击了"
                                        )
                                        val indexContent = linkedMapOf<String, Any?>(
                                                "chapter_indext" to "${(content as HashMap<*, *>)["chapterId"]}",
                                                "lecture_indext" to "${(content as HashMap<*, *>)["lectureId"]}"
                                        )
                                        backData["content"] = indexContent
                                        eventSink.success(backData)
                                    }
                                }, {
                                    val json =
                                            JSONObject(content as Map<*, *>).toString()
                                    val flutterQbank = JsonUtils.fromJson(json, FlutterQbank::class.java)
                                    qbankClickEvent.postValue(flutterQbank)
                                })
                                showPointExamDIalog = true
                                content2["show_point_exam_dialog_state"] = true
                                // The showing time and lecture id are recorded at once, when the
                                // dialog opens, so it is not shown again even if the user just
                                // dismisses it.
                                SettingsStore.getInstance().put("video_lecureChange_dialog_show_time", System.currentTimeMillis())
                                SettingsStore.getInstance().put("finish_or_changelechure_dialog_show_state", flutterVideo!!.id)
                            }
                        }

                        if (!showPointExamDIalog) {
                            content2["show_point_exam_dialog_state"] = false
                        }
                        content1["content"] = content2
                        result.success(content1)
                    }
                    // Parses the course with fastjson, stores it in videoVo for resume lookups,
                    // and posts it to observers.
                    112 -> {
                        //当前课程信息
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        val bean = JSON.parseObject(json, Video::class.java)
                        videoVo = bean
                        courseLectureLiveData.postValue(bean)
                    }
                    // The key is "letureId", and it must arrive as an Int.
                    113 -> {
                        Log.e("lastLetureId", "最后一节课的课程id")
                        lastLetureId = (content as HashMap<*, *>)["letureId"] as Int

                        Log.e("lastLetureId", "最后一节课的课程id" + lastLetureId)
                    }
                    // Action 114 replies with the cached course as a JSON string, also storing it
                    // in videoVo. It sends an empty string when the cache has no chapters.
                    // videoData must be set, since it is read with !!.
                    114 -> {
                        //获取本地缓存的课程章节信息
                        val backData = linkedMapOf<String, Any?>(
                                "action" to action,
                                "describe" to "考点练习提示弹窗"
                        )
                        val list = VideoListDao.getInstence(context).getData(videoData!!)
                        var chapterStr: String = ""
                        if (list.chapters != null) {
                            val bean =
                                    VideoListDao.getInstence(context).getData(videoData!!)
                            videoVo = bean
                            chapterStr = JSON.toJSONString(bean)
                        }
                        backData["content"] = chapterStr
                        result.success(backData)
                    }
                    // Forwards code 15 to the app through VideoPlayerHelper's broadcast.
                    115 -> VideoPlayerHelper.getInstence().sendBroadCastToApp(15)
                    116 -> {
                        //反馈弹窗回调
                        feedBackShow.setValue(true)
                    }
                    // Reports an ad view with source 2 and type 1.
                    117 -> {
                        //相关推荐广告视频打点
                        val json =
                                JSONObject(content as Map<*, *>).toString()
                        val posterBean = JsonUtils.fromJson(json, PosterBean::class.java)
                        updateVideoAdData(posterBean.id, 2, 1)
                    }
                    // Shows the "str" text from content as a long toast.
                    119 -> {
                        val content1 = content as HashMap<*, *>
                        var str = content1["str"] as String
                        ToastUtils.showLong(str)
                    }
                    // Action 120 forwards the type/state pair to the likes page as action 513.
                    // When state is true and type is 1, 3, 4 or 5, it asks for the WeChat share
                    // dialog.
                    120 -> {
                        val content1 = content as HashMap<*, *>
                        var type = content1["type"] as Int
                        var b = content1["state"] as Boolean
                        //刷新视频列表的一键三连状态
                        likesEventsink?.let {
                            val backData = linkedMapOf<String, Any?>(
                                    "action" to 513,
                                    "describe" to "刷新视频上的一键三连状态",
                                    "content" to linkedMapOf<String, Any?>().apply {
                                        put("type", type)
                                        put("state", b)
                                    }
                            )
                            it.success(backData)
                        }

                        if (b) {
                            if (listOf(1, 3, 4, 5).contains(type)) {
                                showShareWxDialog.setValue(true)
                            }
                        }
                    }
                    123 -> {
                        //视频分享弹窗
                        videoShareShow.setValue(true)
                    }
                    // The cast in the first line smart-casts content to a map, which lets the
                    // second line index it directly.
                    124 -> {
                        //弹幕开关
                        danmuSwitcher.postValue((content as HashMap<*, *>)["danmuOpen"] as Boolean)
                        danmuViewSwitcher.postValue(content["danmuViewOpen"] as Boolean)
                    }
                    // Tells Flutter whether to show the lock marker, taken from LockState.hasLock.
                    514 -> {
                        val backData = linkedMapOf<String, Any?>(
                                "action" to 514,
                                "describe" to "判断是否展示锁定标记"
                        )
                        val dta = linkedMapOf<String, Any?>(
                                "showlock" to LockState.hasLock
                        )
                        backData["content"] = dta
                        result.success(backData)
                    }

                    // Missing ids default to -1 and actiontype to 0. A value that is present but
                    // not an Int makes the cast throw. The navigation itself happens through
                    // GoCommentListPageEvent.
                    121 -> {
                        //在登录的情况下，跳转评论列表。
                        if (!UserInfoHelper.isLogin()) {
                            //如果没登陆往登录页面跳转.
                            LoginCallGate.callLogin()
                            return@setMethodCallHandler
                        }
                        var tempObj = content as HashMap<String, Any>
                        var chapterId = tempObj.getOrDefault("chapterId", -1) as Int
                        var courseId = tempObj.getOrDefault("courseId", -1) as Int
                        var sectionId = tempObj.getOrDefault("sectionId", -1) as Int
                        var commentCount = tempObj.getOrDefault("commentCount", -1) as Int
                        var actiontype = tempObj.getOrDefault("actiontype", 0) as Int
                        //通过eventbus通知Activity跳转到评论列表页面
                        EventBus.getDefault().post(
                            GoCommentListPageEvent(
                                chapterId,
                                courseId,
                                sectionId,
                                commentCount, actiontype
                            )
                        )
                    }


                    else -> {
                    }
                }
            }
        }

        /**
         * 注册事件通道(原生给Flutter发数据)
         */
        EventChannel(
                flutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/event"
        ).setStreamHandler(this)
        //配置原生插件
        flutterEngine.plugins.add(SharedPreferencesPlugin())
    }

    /**
     * 初始化点赞页面引擎
     */
    fun initLikeFlutterEngine(activity: AppCompatActivity) {
        // Builds the likes page engine, cached under "likePageEngine". Its own event channel fills
        // likesEventsink, and a LikesFlutterViewEngine hosts it in the activity.
        likesFlutterEngine = FlutterEngine(activity)
        likesFlutterEngine.navigationChannel.setInitialRoute("/new/video/likes")
        likesFlutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        EngineCache.getInstance().put("likePageEngine", likesFlutterEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(likesFlutterEngine)
        FlutterChannelInitializer.initFlutterThrowAbleChannel(likesFlutterEngine, activity)

        /**
         * Like页面接收Flutter调用的方法通道
         */
        val mMethodChannelButtonsData = MethodChannel(
                likesFlutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/method"
        )
        // Handles only actions 500, 118 and 119. Other codes are ignored without a reply.
        mMethodChannelButtonsData.setMethodCallHandler { call, result ->
            if (call.method == "weChat") {
                val action = call.argument<Number>("action")!!.toInt()   //动作解析
                val content = call.argument<Any>("content")   //其他数据解析
                val describe = call.argument<String>("describe")
                when (action) {
                    500 -> {
                        flutterPageInit(action, activity, result)
                    }
                    // Action 118 is the mirror of action 120. It forwards the type/state pair to
                    // the video-list page as action 512 and posts yjslHudongSuccess for type 5. It
                    // uses postValue for the same share rule.
                    118 -> {
                        val content1 = content as HashMap<*, *>
                        var type = content1["type"] as Int
                        var b = content1["state"] as Boolean
                        //通知视频页面的一键三连状态
                        eventsink?.let {
                            val backData = linkedMapOf<String, Any?>(
                                    "action" to 512,
                                    "describe" to "一键三连页面展示，通知flutter请求接口",
                                    "content" to linkedMapOf<String, Any?>().apply {
                                        put("type", type)
                                        put("state", b)
                                    }
                            )
                            it.success(backData)
                        }

                        if (type == 5) {
                            yjslHudongSuccess.postValue(true)
                        }
                        if (b) {
                            if (listOf(1, 3, 4, 5).contains(type)) {
                                showShareWxDialog.postValue(true)
                            }
                        }
                    }
                    119 -> {
                        val content1 = content as HashMap<*, *>
                        var str = content1["str"] as String
                        ToastUtils.showLong(str)
                    }
                }
            }
        }

        //注册点赞页面向flutter发送数据的事件通道
        EventChannel(
                likesFlutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/event"
        ).setStreamHandler(object : EventChannel.StreamHandler {
            // Clears the sink so action 120 stops sending once the likes page stops listening.
            override fun onCancel(arguments: Any?) {
                likesEventsink = null
            }

            // Stores the sink that action 120 uses to reach the likes page.
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                likesEventsink = events
            }
        })
        //配置原生插件
        likesFlutterEngine.plugins.add(SharedPreferencesPlugin())
        //构造点赞页面的ViewEngine
        likesflutterViewEngine = LikesFlutterViewEngine(likesFlutterEngine)
        // The view engine has to be attached to the activity before the likes page can be shown
        // there.
        likesflutterViewEngine.attachToActivity(activity)
    }

    /**
     * 初始化线路以及类型参数
     */
    private fun initOnlineConfigParm() {
        // Both values come from online config. Empty or null values keep the defaults of 1, and
        // non-numeric text makes toInt throw NumberFormatException.
        val videoLineStr = OnlineConfigAgent.getInstance().getConfigParams(mContext, "videoLine")
        val videoTypeStr = OnlineConfigAgent.getInstance().getConfigParams(mContext, "videoType")
        if (videoLineStr != null && videoLineStr.isNotEmpty()) {
            videoLine = videoLineStr.toInt()
        }
        if (videoTypeStr != null && videoTypeStr.isNotEmpty()) {
            videoType = videoTypeStr.toInt()
        }
    }

    /**
     * Clears the sink so native code stops sending to the video-list page.
     */
    override fun onCancel(arguments: Any?) {
        this.eventsink = null
    }

    /**
     * Stores the sink used for events 512 and 701 to the video-list page.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.eventsink = events
        Debuger.printfLog("tag", "events $events")
    }

    /**
     * Destroys the main video-list engine. The comment engine is released separately through
     * destoryCommentListEngine.
     */
    fun ondestory() {
        flutterEngine.destroy()
    }

    fun getVideoUrl(pLine: Int, pType: Int) {
        flutterVideo?.let {
            apiService.getVideoUrl(it.courseId, it.id, pLine, pType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : VideoResultObserver<List<VideoUrlInfoBean>>() {
                    public override fun onResult(list: List<VideoUrlInfoBean>) {
                        videoUrlInfosLiveData.postValue(list)
                    }

                    public override fun onFail(e: Throwable) {
                        if (!changeLineState) {
                            changeVideoUrlLin()
                        } else {
                            videoUrlInfosLiveData.postValue(ArrayList())
                        }
                    }
                })
        }
    }

    /**
     * Sends an ad statistic and ignores the result. It subscribes on an IO thread, and errors are
     * only logged, so a failed report never reaches the UI.
     */
    fun updateVideoAdData(advertId: Int, source: Int, type: Int) {

        with(apiService) {
            this.updateVideoAdData(
                advertId = advertId, source = source, type = type
            )
                .subscribeOn(Schedulers.io())
                .subscribe({},
                    { e ->
                        AppLogger.d(
                            "DuiaVideoPlayerViewModel",
                            "updateVideoAdData errormessage: ${e.message}"
                        )
                    })
        }

    }

    /**
     * Empty companion object.
     */
    companion object
}
