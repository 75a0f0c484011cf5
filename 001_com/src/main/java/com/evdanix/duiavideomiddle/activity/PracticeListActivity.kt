/*
 * Shows a Flutter exam-point list over a translucent, full-screen window and bridges its channel
 * calls to native data and navigation. onCreate reads the exam-point list and the
 * VideoCustomController from the intent, then setFlutterView builds a private FlutterEngine,
 * registers an event channel and a method channel, and attaches the view. The method channel
 * answers "weChat" calls by action code: 505 returns the point list, 500 returns environment, user
 * and theme data, and 103 opens QbankContainerLandActivity and closes this screen. The lifecycle
 * overrides forward pause and resume to the engine, and onDestroy tears the engine down.
 */
package com.evdanix.duiavideomiddle.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import com.evdanix.videotransfer.entity.VideoCustomController
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

import org.json.JSONObject

import unnamed.AppChannelConfig
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import unnamed.JsonUtils
import io.flutter.plugin.common.MethodChannel
import unnamed.MemberInfoFacade
import unnamed.UserInfoHelper
import unnamed.VideoPlayerHelper
import unnamed.notNull
import unnamed.startActivity

class PracticeListActivity : AppCompatActivity(), EventChannel.StreamHandler {
    /**
     * Both lateinit fields are assigned only in setFlutterView, so any lifecycle override that
     * runs before onCreate reaches it would throw UninitializedPropertyAccessException.
     */
    lateinit var flutterView: FlutterView
    lateinit var flutterEngine: FlutterEngine
    val immersionBar:ImmersionBar by lazy{
        ImmersionBar.with(this)
    }
    /**
     * Holds the Dart listener's sink between onListen and onCancel, and is null when no listener
     * is attached.
     */
    var eventsink: EventChannel.EventSink? = null
    var videoData: VideoCustomController?=null
    /**
     * The exam points handed in by the caller, served as-is for action 505 and mapped to paper ids
     * for action 103; null when the extra is absent.
     */
    var datas:ArrayList<HashMap<String, Any>>?=null

    /**
     * The exit animation is applied after super.finish so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.qbank_activity_anim_out)
    }

    override fun onCancel(arguments: Any?) {
                eventsink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                        eventsink = events
    }


    /**
     * The engine is told it is paused before the activity's own pause work runs.
     */
    override fun onPause() {
        flutterEngine.lifecycleChannel.appIsPaused()
        super.onPause()
    }


    override fun onResume() {
        flutterEngine.lifecycleChannel.appIsResumed()
        super.onResume()
    }


    /**
     * onStart also reports resumed, so the engine is marked active as soon as the activity becomes
     * visible, not only after onResume.
     */
    override fun onStart() {
        super.onStart()
        flutterEngine.lifecycleChannel.appIsResumed()
        setWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The 0x55 alpha makes the backdrop semi-transparent, so the screen underneath stays
        // visible around the Flutter content.
        window.setBackgroundDrawable(ColorDrawable(0x55000000))
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init()
        // These are unchecked casts, so a missing extra yields null rather than an exception.
        datas=intent.getSerializableExtra("EXTRA_LIST_DATA") as ArrayList<HashMap<String, Any>>?
        videoData=intent.getParcelableExtra("videoData") as VideoCustomController?
        super.onCreate(savedInstanceState)
        // The layout must be set before setFlutterView, because that method looks up
        // fl_flutter_view in it.
        setContentView(R.layout.activity_practicelist)
        setFlutterView()
        // Tapping the dimmed area or the close icon both go through finish, so each gets the exit
        // animation.
        findViewById<View>(R.id.view_dis).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        overridePendingTransition(R.anim.qbank_activity_anim_in, 0)
    }

    override fun onDestroy() {
        // The view is detached before the engine is destroyed so it does not keep rendering from a
        // dead engine.
        flutterView.detachFromFlutterEngine()
        flutterEngine.destroy()
        super.onDestroy()
    }



    fun setWindow(){

    }

    fun setFlutterView(){
        val textureView = FlutterTextureView(this)
        // A non-opaque texture view lets the translucent window background show through
        // transparent Flutter areas.
        textureView.isOpaque = false
        flutterView = FlutterView(this, textureView)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        flutterView.layoutParams = params
        findViewById<FrameLayout>(R.id.fl_flutter_view).addView(flutterView, params)
        flutterEngine = FlutterEngine(this)
        // The initial route must be set before the Dart entrypoint runs, or Flutter starts on its
        // default route instead.
        flutterEngine.navigationChannel.setInitialRoute("/new/video/exam_points/list")
        flutterEngine.dartExecutor
                .executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // The channel names must match the ones the Dart side opens; this activity serves as the
        // event stream handler.
        EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event").setStreamHandler(this)
        MethodChannel(flutterEngine.dartExecutor,"com.evdanix.flutter.flutter_module_video/method")
                .setMethodCallHandler { methodCall, result ->
                    when {
                        "weChat" == methodCall.method -> {
                            // A call without an integer "action" throws NullPointerException here.
                            val type=methodCall.argument<Int>("action")!!
                            val data=methodCall.argument<Any>("content")
                            val describe=methodCall.argument<String>("describe")
                            // Codes other than 505, 500 and 103 get no reply from this handler.
                            when(type){
                                505->{
                                    //考点列表
                                    val resultMap = LinkedHashMap<String, Any>()
                                    // Every reply uses the same shape: the echoed action, describe
                                    // "100", and a content payload.
                                    resultMap["action"] = type
                                    resultMap["describe"] = "100"
                                    val dataMap = LinkedHashMap<String, Any>()
                                    datas.notNull({
                                        resultMap["content"]=datas!!
                                    },{resultMap["content"]="考点为空"})
                                    result.success(resultMap)
                                }
                                500->{
                                    //版本信息
                                    val resultMap = LinkedHashMap<String, Any>()
                                    resultMap["action"] = type
                                    resultMap["describe"] = "100"
                                    val dataMap = LinkedHashMap<String, Any>()
                                    // All values are sent as strings. If the activity was started
                                    // without videoData, course_id throws NullPointerException.
                                    dataMap["dev_env"]=VideoPlayerHelper.getInstence().getDevEvn()
                                    dataMap["app_type"]=AppChannelConfig.getAppType().toString()
                                    dataMap["app_name"]=AppUtils.getAppName()
                                    dataMap["sku"]=MemberInfoFacade.getSkuId(this).toString()
                                    dataMap["virtual_sku"]="1"
                                    dataMap["course_id"]= videoData!!.getCourseId().toString()
                                    dataMap["user_id"]=UserInfoHelper.getUserId().toString()
                                    dataMap["user_name"]=UserInfoHelper.getUserName().toString()
                                    dataMap["version"]=AppChannelConfig.getVersionName().toString()
                                    // The colours come from resources so the Flutter page matches
                                    // the app theme.
                                    dataMap["mainColor"]=getString(R.string.video_flutter_part_main_color)
                                    dataMap["mainColor_2"]=getString(R.string.video_flutter_part_main_color_2)
                                    resultMap["content"]=dataMap
                                    result.success(resultMap)
                                }
                                103->{
                                    //跳转答题页
                                    val jsonString=JSONObject(data as HashMap<*,*>).toString()
                                    var data= JsonUtils.fromJson(jsonString, FlutterQbank::class.java)
                                    // A lastDoStatus of -1 selects the paper id, and any other
                                    // value selects the last user paper. For example, status -1
                                    // with id 42 gives examId "42", while status 1 with
                                    // lastDoUserPaperId 77 gives "77".
                                    val id= if (data!!.lastDoStatus== -1) data.id else data.lastDoUserPaperId

                                    val pointIdList= mutableListOf<String>()
                                    if (datas != null) {
                                        val pointList= mutableListOf<ExamPoint>()
                                        // Each raw map is round-tripped through JSON to build an
                                        // ExamPoint.
                                        datas!!.forEach {
                                            pointList.add(JsonUtils.fromJson(JsonUtils.toJson(it), ExamPoint::class.java))
                                        }
                                        pointList.forEach {
                                            // The same id rule is applied to each point, and null
                                            // ids are dropped. The list keeps the order of datas,
                                            // which the landscape activity later reverses.
                                            val pointId=if (it.getlastDoStatus()== -1) it.id else it.lastDoUserPaperId
                                            if (pointId!=null)pointIdList.add(pointId)
                                        }
                                    }
                                    // These keys match the extras that QbankContainerLandActivity
                                    // reads.
                                    startActivity(QbankContainerLandActivity::class,
                                            Pair("examId",id.toString()),
                                            Pair("examstate",data.lastDoStatus),
                                            Pair("examlistIds",pointIdList))
                                    overridePendingTransition(0,0)
                                    finish()
                                    // finish() has already set the exit animation, so this second
                                    // call replaces it and the screen closes without animation.
                                    overridePendingTransition(0,0)
                                }
                            }

                        }
                    }
                }
        // The view is attached only after the engine is running and its channels are registered.
        flutterView.attachToFlutterEngine(flutterEngine)
    }




}
