/*
 * Hosts an embedded Flutter screen that starts on an exam-points detail route and talks to it over
 * an event channel and a method channel. initView builds the engine, starts Dart, registers
 * plugins and both channels, then attaches the view. The lifecycle overrides forward pause and
 * resume to the engine and release it on destroy. The method handler only reacts to "weChat" calls
 * and branches on a numeric action. Some actions reply with a map; others open a question-bank,
 * video or report screen, or show a dialog, without replying.
 */
package com.evdanix.duiavideomodule.activity

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.blankj.utilcode.util.AppUtils
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomiddle.activity.VideoReportWebActivity
import com.evdanix.duiavideomiddle.base.activity.VideoBaseAnimActivity
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.fragments.dialogfragment.SmallTipsDialog
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.android.synthetic.main.activity_flutter_container.*
import org.json.JSONObject
import java.io.Serializable
import io.flutter.plugin.common.EventChannel
import unnamed.LoginCallGate
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.startActivity
import unnamed.ConfigFacade
import unnamed.JsonUtils
import io.flutter.plugin.common.MethodChannel
import com.blankj.utilcode.util.ScreenUtils
import unnamed.MemberInfoFacade
import unnamed.UserInfoHelper

/**
 * Implementing StreamHandler lets Flutter's listen and cancel calls on the event channel set and
 * clear eventsink.
 */
class FlutterContainerActivity: VideoBaseAnimActivity(),EventChannel.StreamHandler {

    /**
     * Created in initFlutterView, so onPause, onResume and onDestroy depend on initView having run
     * first.
     */
    lateinit var flutterEngine: FlutterEngine
    /**
     * Holds a sink only between onListen and onCancel; null otherwise.
     */
    var eventsink: EventChannel.EventSink?=null

    /**
     * Lazy, so the extra is read only when action 103 walks the list; the cast expects an
     * ArrayList of ExamPoint.
     */
    val mexampoints: ArrayList<ExamPoint> by lazy {
        intent.getSerializableExtra("EXTRA_LIST_DATA") as ArrayList<ExamPoint>
    }

    /**
     * Set in onCreate from "EXTRA_DATA"; action 504 returns it as-is and action 104 reads "subId"
     * from it.
     */
    var feedbackResult:Serializable?=null

    /**
     * Lazily read parcelable; action 500 takes its courseId.
     */
    val videoData: VideoCustomController? by lazy {
        intent.getParcelableExtra<VideoCustomController>("videoData")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_flutter_container
    }

    /**
     * Any environment value other than the two listed falls through to "release".
     */
    fun getDevEnv(): String {
        return when {
            ConfigFacade.getEnvironment() == 127474 -> "test"
            ConfigFacade.getEnvironment() == 193010 -> "rdtest"
            else -> "release"
        }
    }

    /**
     * Order matters: route, then Dart entrypoint, then plugins and channels on the same executor,
     * and the view is attached last.
     */
    fun initFlutterView() {
        flutterEngine = FlutterEngine(this)
        // The initial route has to be set before the Dart entrypoint runs, or Dart starts on its
        // default route.
        flutterEngine.navigationChannel.setInitialRoute("/new/video/exam_points/detail")
        flutterEngine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault()
        )
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        view_close.setOnClickListener {
            finish()
        }

        // 设置事件监听回调 用来监听子界面的回调事件
        EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event")
            .setStreamHandler(this)

        // 与子界面通信
        MethodChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/method")
            .setMethodCallHandler { call, result ->
                if (call.method == "weChat") {
                    // Read through Number, since an integer from Dart can arrive as Integer or
                    // Long; the argument must be present.
                    val action = (call.argument<Any>("action")!! as Number).toInt()
                    val mContent = call.argument<Any>("content")
                    val describe = call.argument<String>("describe")
                    // Only the 500 and 504 branches fall through to result.success; every other
                    // branch returns early and sends the Dart side no result.
                    val returnCall = mutableMapOf<String, Any>()
                    when (action) {
                        // Replies with app, user and course context plus two theme colours, every
                        // value converted to a string.
                        500 -> {
                            returnCall["action"] = action
                            returnCall["describe"] = "100"
                            val mapParam = mutableMapOf<String, Any>()
                            mapParam["dev_env"] = getDevEnv()
                            mapParam["app_type"] =
                                ConfigFacade.getAppType()
                                    .toString()
                            mapParam["app_name"] = AppUtils.getAppName()
                            mapParam["sku"] = MemberInfoFacade.getSkuId(this).toString()
                            mapParam["virtual_sku"] = "1"
                            mapParam["course_id"] = videoData!!.courseId.toString()
                            mapParam["user_id"] = UserInfoHelper.getUserId().toString()
                            mapParam["user_name"] = UserInfoHelper.getUserName().toString()
                            mapParam["version"] = ConfigFacade.getVersionName().toString()
                            mapParam["user_phone"] = UserInfoHelper.getMobile().toString()
                            mapParam["mainColor"] =
                                this.getString(R.string.video_flutter_part_main_color)
                            mapParam["mainColor_2"] =
                                this.getString(R.string.video_flutter_part_main_color_2)
                            returnCall["content"] = mapParam
                        }
                        103 -> {
                            // Turns the argument map back into JSON text so JsonUtils can bind it
                            // to FlutterQbank.
                            val qbanks = JSONObject(mContent as Map<*, *>).toString()
                            val flutterquestion =
                                JsonUtils.fromJson(qbanks, FlutterQbank::class.java)
                            // A lastDoStatus of -1 picks the question's own id, and any other
                            // status picks lastDoUserPaperId; for example, status -1 with id 12
                            // sends examId "12".
                            val examType =
                                if (flutterquestion.lastDoStatus == -1) {
                                    flutterquestion.id
                                } else {
                                    flutterquestion.lastDoUserPaperId
                                }
                            // Applies the same id rule to every exam point and skips null results.
                            val mutableListOf = mutableListOf<String>()
                            mexampoints.forEach {
                                val idExam =
                                    if (it.getlastDoStatus() == -1) {
                                        it.id
                                    } else {
                                        it.lastDoUserPaperId
                                    }
                                idExam?.let { str ->
                                    mutableListOf.add(str)
                                }
                            }
                            // Opens the question bank with the chosen id, its status and the id
                            // list, then closes this container.
                            startActivity(
                                QbankContainerActivity::class,
                                "examId" to examType.toString(),
                                "examstate" to flutterquestion.lastDoStatus,
                                "examlistIds" to mutableListOf
                            )
                            finish()
                            Debuger.printfLog("去做题")
                            return@setMethodCallHandler
                        }

                        // 观看视频
                        105 -> {
                            // Both ids go through toString().toLong(), so numeric or string values
                            // parse. A missing key makes JSONObject.get throw, and non-numeric
                            // text makes toLong throw.
                            val jsonObject = JSONObject(mContent as Map<*, *>)
                            val cid = jsonObject.get("lectureId").toString().toLong()
                            val courseId = jsonObject.get("courseId").toString().toLong()
                            Debuger.printfLog("观看视频")
                            // The two trailing constructor arguments are passed as 0.
                            VideoTransferHelper.getInstance().gotoVideoPlay(
                                VideoCustomController(
                                    courseId,
                                    cid,
                                    0,
                                    0
                                )
                            )
                            return@setMethodCallHandler
                        }
                        106 -> {
                            // Shows the shared tips dialog on this activity's fragment manager.
                            SmallTipsDialog.getInstance().showDialog(supportFragmentManager)
                            return@setMethodCallHandler
                        }
                        // 返回考点信息
                        504 -> {
                            returnCall["action"] = action
                            returnCall["describe"] = "返回考点信息"
                            // Content is added only when the feedback extra was supplied;
                            // otherwise the reply carries just action and describe.
                            feedbackResult?.let {
                                returnCall["content"] = it
                            }

                        }
                        //反馈组件
                        104 -> {
                            // Logged-in users get the report page for subId; others are sent to
                            // login, and nothing opens here.
                            if (UserInfoHelper.isLogin()) {
                                // This assumes the feedback extra is a HashMap. When it is missing
                                // or has no "subId", an empty string is passed on.
                                val subId =
                                    (feedbackResult as HashMap<String, Any>?)?.get("subId") ?: ""
                                startActivity(
                                    VideoReportWebActivity::class,
                                    "EXTRA_STRING" to subId
                                )
                                return@setMethodCallHandler
                            } else {
                                LoginCallGate.callLogin()
                                return@setMethodCallHandler
                            }
                        }
                        else -> return@setMethodCallHandler
                    }
                    // Sends the map built by action 500 or 504 back to the Dart caller.
                    result.success(returnCall)
                }

            }
        // Attaching after the channels are registered lets the view render the engine already
        // running the detail route.
        flutterview.attachToFlutterEngine(flutterEngine)

    }

    override fun initView(bundle: Bundle?) {
        initFlutterView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Flutter has stopped listening, so the sink is dropped.
     */
    override fun onCancel(arguments: Any?) {
        eventsink = null
    }

    /**
     * Window features have to be requested before super.onCreate sets up the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Read eagerly here, so the value is ready before any method call from Flutter can use it.
        feedbackResult = intent.getSerializableExtra("EXTRA_DATA")
    }

    /**
     * The view is detached before the engine is destroyed, so it does not keep a released engine.
     */
    override fun onDestroy() {
        flutterview.detachFromFlutterEngine()
        flutterEngine.destroy()
        super.onDestroy()
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventsink = events
    }

    /**
     * Tells the Dart side the app is paused before the activity itself pauses.
     */
    override fun onPause() {
        flutterEngine.lifecycleChannel.appIsPaused()
        super.onPause()
    }

    override fun onResume() {
        // Tells the Dart side the app is active again.
        flutterEngine.lifecycleChannel.appIsResumed()
        super.onResume()
    }

    override fun onStart() {
        // Runs on every start, so the window size is reapplied each time the activity comes back.
        setWindow()
        super.onStart()
    }

    /**
     * Clears the decor padding and sizes the window to the app screen width and full screen
     * height, anchored to the top.
     */
    fun setWindow() {
        ///除去window默认的padding值
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = ScreenUtils.getAppScreenWidth()
        params.height = ScreenUtils.getScreenHeight()
        params.gravity = Gravity.TOP
        window.attributes = params
    }
}
