/*
 * Shows a full-screen dialog that hosts a Flutter screen for exam-point details and answers that
 * screen's requests over a method channel. onCreate reads the feedback map and the exam-point list
 * from the arguments. onCreateDialog inflates the layout and keeps the FlutterView and close view.
 * onCreateView then builds a new FlutterEngine, wires the channels and attaches the view to it.
 * Pause and resume are forwarded to the engine, and onDestroyView detaches the view and destroys
 * the engine. Requests named "weChat" switch on an integer action: some reply with data, others
 * start an activity.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomiddle.activity.VideoReportWebActivity
import com.evdanix.duiavideomodule.R
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import org.json.JSONObject
import unnamed.ConfigFacade
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import unnamed.JsonUtils
import unnamed.LoginCallGate
import unnamed.MemberInfoFacade
import io.flutter.plugin.common.MethodChannel
import unnamed.SettingsStore
import unnamed.UserInfoHelper
import unnamed.VideoPlayerHelper
import unnamed.startActivity

class ExamPointDetailDiaglogFragment : DialogFragment(), EventChannel.StreamHandler {

    lateinit var feedbackResult: HashMap<String,Any>
    lateinit var mexampoints: ArrayList<ExamPoint>
    lateinit var view_close: View

    var rootView: View? = null
    lateinit var flutterView: FlutterView
    lateinit var flutterEngine: FlutterEngine
    var eventsink: EventChannel.EventSink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: if either key is missing, the non-null cast throws while
        // the fragment is being created.
        feedbackResult = arguments?.getSerializable("EXTRA_DATA") as HashMap<String, Any>
        mexampoints = arguments?.getSerializable("EXTRA_LIST_DATA") as ArrayList<ExamPoint>
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog needs an attached activity; without one, builder is null and the !! on return
        // throws.
        val builder = activity?.let { Dialog(it, R.style.DialogFullScreen) }
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exam_points_detail, null)

        val window = builder?.window
        val wl = window?.attributes

        wl?.windowAnimations = R.style.dialogAnim

        // These two views must be set here, because initFlutterView uses both lateinit fields and
        // would throw if they were unset.
        flutterView = view!!.findViewById(R.id.flutterview01)
        view_close = view.findViewById(R.id.view_close)
        builder?.setContentView(view)

        return builder!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initFlutterView()
        // Fragment's default onCreateView returns null here, so the dialog shows the content set
        // in onCreateDialog; this override only starts Flutter.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The view is detached before the engine is destroyed, and that engine belongs to this
        // dialog alone.
        flutterView.detachFromFlutterEngine()
        flutterEngine.destroy()
        super.onDestroyView()
    }

    fun initFlutterView() {
        // Each dialog creates and owns a fresh engine; nothing is shared or cached between
        // instances.
        flutterEngine = FlutterEngine(this.requireContext())
        // The initial route is set before the Dart entrypoint runs, so Flutter starts on the
        // detail page.
        flutterEngine.navigationChannel.setInitialRoute("/new/video/exam_points/detail")
        flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        view_close.setOnClickListener { dismiss() }

        EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event")
                .setStreamHandler(this)

        // Only the "weChat" method is handled, and within it only actions 504 and 500 send a reply
        // through result.
        MethodChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/method").setMethodCallHandler { call, result ->
            if (call.method == "weChat") {
                // The action argument is required; if it is absent, the !! throws inside the
                // handler.
                val action = call.argument<Int>("action")!!
                val content = call.argument<Any>("content")
                val describe = call.argument<String>("describe")

                when (action) {
                    // Sends back the feedback map received in the arguments as content, wrapped
                    // with the action and a describe text.
                    504 -> {
                        val resultMap = mutableMapOf<String,Any?>()
                        resultMap["action"] = action
                        resultMap["describe"] = "返回考点信息"
                        resultMap["content"] = feedbackResult
                        result.success(resultMap)
                    }
                    //去章节视频测验
                    103 -> {
                        // The content must be a map. It is turned into JSON text and then parsed
                        // into FlutterQbank.
                        val str = JSONObject(content as Map<*, *>).toString()
                        val bean: FlutterQbank = JsonUtils.fromJson(str, FlutterQbank::class.java)
                        val arrayIds = mutableListOf<String>()

                        // For example, lastDoStatus -1 with id 42 gives examId "42", while
                        // lastDoStatus 1 with lastDoUserPaperId 7 gives "7".
                        val examId = if (bean.lastDoStatus == -1) { bean.id.toString() }else{bean.lastDoUserPaperId.toString()}

                        // Collects lastDoUserPaperId from each exam point whose lastDoStatus is
                        // null or not -1, skipping null ids; points with status -1 add nothing to
                        // the list.
                        mexampoints.forEach() {
                            if (it.lastDoStatus == null || it.lastDoStatus != -1) {
                                it.lastDoUserPaperId?.let { arrayIds.add(it) }
                            } else {
                                it.id
                            }
                        }
                        startActivity(QbankContainerActivity::class,
                                "examId" to examId,
                                "examstate" to bean.lastDoStatus,
                                "examlistIds" to arrayIds)
                        Debuger.printfLog("去做题")
                    }
                    // Replies with environment, app and user details, all as strings; a null value
                    // becomes the text "null" through toString.
                    500 -> {
                        val resultMap = mutableMapOf<String, Any?>()
                        resultMap["action"] = action
                        resultMap["describe"] = "100"
                        val content2 = mutableMapOf<String, String>()
                        content2["dev_env"] = VideoPlayerHelper.getInstence().devEvn
                        content2["app_type"] = ConfigFacade.getAppType().toString()
                        content2["app_name"] = AppUtils.getAppName()
                        content2["sku"] = MemberInfoFacade.getSkuId(context).toString()
                        content2["virtual_sku"] = "1"
                        content2["course_id"] = SettingsStore.getInstance().getString("courseid").toString()
                        content2["user_id"] = UserInfoHelper.getUserId().toString()
                        content2["user_name"] = UserInfoHelper.getUserName().toString()
                        content2["version"] = ConfigFacade.getVersionName().toString()
                        resultMap["content"] = content2
                        result.success(resultMap)
                    }
                    // Only shows a short toast and sends no reply.
                    106 -> ToastUtils.showShort("小贴士")
                    104 ->
                        //去报告详情
                        if (UserInfoHelper.isLogin()) {
                            // Opens the report page with subId from the feedback map, or an empty
                            // string if that key is absent.
                            startActivity(VideoReportWebActivity::class, "EXTRA_STRING" to (feedbackResult["subId"] ?: ""))
                        } else {
                            // A user who is not logged in is sent to login, and the report is not
                            // opened.
                            LoginCallGate.callLogin()
                        }
                }
            }
        }

        // The view is attached only after the routes and channels are configured.
        flutterView.attachToFlutterEngine(flutterEngine)
    }

    /**
     *  开始接收
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Keeps the sink Flutter gave for the event channel; onCancel clears it.
        eventsink = events
    }

    /**
     *  停止接收
     */
    override fun onCancel(arguments: Any?) {
       eventsink = null
    }

    override fun onPause() {

        // Forwards the fragment's pause and resume to the engine, so the Flutter side follows the
        // dialog's lifecycle.
        flutterEngine.lifecycleChannel.appIsPaused()
        super.onPause()
    }

    override fun onResume() {

        flutterEngine.lifecycleChannel.appIsResumed()
        super.onResume()
    }
}
