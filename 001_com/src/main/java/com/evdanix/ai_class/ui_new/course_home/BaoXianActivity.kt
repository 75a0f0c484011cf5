/*
 * Hosts a Flutter insurance screen on a cached Flutter engine and answers the Dart side's calls
 * over one method channel. Intent extras read in onCreate and onNewIntent fill the class,
 * insurance and SKU fields, which later handler branches send back to Dart or use to open native
 * live, playback, audio, customer-service and web pages. For playback, the handler first looks for
 * a matching download task. Failing that, it asks the network for course extra info, or reads a
 * cached HTTP response when offline, and jumpToReplay then picks a player by playType. The engine
 * outlives the activity unless h5js is 1, in which case onDestroy destroys and evicts it.
 */
package com.evdanix.ai_class.ui_new.course_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.evdanix.ai_class.R
import com.evdanix.ai_class.api.ReuseAiClassApi
import com.evdanix.ai_class.dialog.MyKnowDialog
import com.evdanix.ai_class.entity.MengKeLiveInfo
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.hepler.CourseRecordHelper
import com.evdanix.ai_class.hepler.LivingVodHelperProxy
import com.evdanix.ai_class.hepler.SobotHelper
import com.evdanix.ai_class.hepler.UrlHostHelper
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.module_frame.ai_class.VideoPollingPost
import com.evdanix.module_frame.ai_class.VideoTJByCourseExtrainfoBean
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.callback.ClassVideoCallback
import com.evdanix.videotransfer.entity.VideoCustomController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import pay.webview.PayWebActivity
import unnamed.AppContextHolder5
import unnamed.ConfigFacade
import unnamed.CacheHttpUtils
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.DateTimeUtils
import unnamed.EngineCache
import unnamed.MemberInfoFacade
import io.flutter.plugin.common.MethodChannel
import unnamed.ApiUrls
import unnamed.ToastUtils
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.DownTaskManager
import unnamed.UserInfoHelper
import java.io.File
import java.util.HashMap

/**
 * A FlutterActivity whose fields are read by the channel handler at call time, not at
 * registration, so whatever onCreate or onNewIntent last wrote is what Dart receives.
 */
class BaoXianActivity : FlutterActivity() {
    /**
     * A flag from the intent. When it is 1, back press finishes the activity, onDestroy destroys
     * the cached engine, and onNewIntent leaves the class fields untouched.
     */
    var h5js = 0
    /**
     * Defaults to 1 when the intent carries no projectType extra, and is sent to Dart unchanged by
     * initBaoxianInfo.
     */
    var projectType: Int = 1
    var classType: Int = 0
    var insureId: Int = 0
    var periodId: Int = 0
    var skuId: Int = 0
    var classStudentId: Int = 0
    var classId: Int = 0
    /**
     * Read from the intent with a default of 0 and only passed through to Dart in initBaoxianInfo.
     */
    var claimStatus = 0
    /**
     * A parcelable from the intent that may be null. Several branches check it first, but some
     * dereference its fields with !!, which throws if the bean or that field is null.
     */
    var classListBean: ClassListBean? = null
    /**
     * Matches the route set on the navigation channel when a new engine is built, so both paths
     * start Dart on the same page.
     */
    override fun getInitialRoute(): String {
        return "duia_baoxian"
    }

    /**
     * FlutterActivity asks for its engine here during super.onCreate, so the channel is wired
     * before onCreate reads any extras.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return initDataBeforeView()
    }

    /**
     * False keeps the engine alive after this activity ends, so the cached instance can be reused.
     * Only onDestroy with h5js equal to 1 tears it down.
     */
    override fun shouldDestroyEngineWithHost(): Boolean {
        return false
    }

    /**
     * Holds the channel built in initDataBeforeView. The handler itself answers through the result
     * object it receives, not through this field.
     */
    var methodChannel: MethodChannel? = null
    /**
     * Created on the first video progress callback and then reused for every later callback.
     */
    var videoPollingPost: VideoPollingPost? = null
    /**
     * Returns the cached engine under a fixed key, or builds, starts and caches a new one, then
     * installs the channel handler on it. Each call installs a fresh handler that captures this
     * activity.
     */
    fun initDataBeforeView(): FlutterEngine? {
        Log.e("BaoxianActivity", "通道初始化")
        val duiabaoxian = "duia_baoxian_xn"
        // A lookup miss happens on first use or after onDestroy has removed the engine for an h5js
        // launch.
        var flutterEngine = EngineCache.instance[duiabaoxian]
        if (flutterEngine == null) {
            flutterEngine = FlutterEngine(this)
            // The initial route must be set before the Dart entrypoint runs, otherwise Dart would
            // start on its default route instead of the insurance page.
            flutterEngine.navigationChannel?.setInitialRoute("duia_baoxian")
            flutterEngine.dartExecutor
                ?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            // Caching under the same key lets later instances of this activity reuse the running
            // engine instead of starting Dart again.
            EngineCache.instance.put(duiabaoxian, flutterEngine)
            Log.e("BaoxianActivity", "application初始化的引擎为空了，这里重新设置")
        } else Log.e("BaoxianActivity", "保险引擎用的是application初始化的")
        //注册
        AiClassFrameHelper.getInstance().registerBuglyForAudioFlutter(flutterEngine)
        val context = this
        val methodChannel =
            MethodChannel(flutterEngine.dartExecutor?.binaryMessenger, "com.evdanix.baoxian/bxChannel")
        this.methodChannel = methodChannel
        // Dispatches by method name. Only initBaoxianInfo, getAppinfo, getUserInfo and
        // getSystemTime reply, each with a JSON string built by Gson. The other branches perform
        // native actions without calling result.
        methodChannel.setMethodCallHandler { methodCall, result ->
            val jsonObject =
                if (methodCall.arguments != null && !TextUtils.isEmpty(methodCall.arguments.toString())) {
                    JSON.parseObject(
                        methodCall.arguments.toString()
                    )
                } else {
                    null
                }
            // Sets dark status-bar text on a white status bar. The branch that follows differs
            // only in using a transparent color.
            if (methodCall.method == "blackBarFontImmersionBar") {
                ImmersionBar.with(context)
                    ?.fitsSystemWindows(false)
                    ?.statusBarDarkFont(true)
                    ?.transparentStatusBar()
                    ?.statusBarColor(R.color.white)
                    ?.hideBar(BarHide.FLAG_SHOW_BAR)
                    ?.init();
            } else if (methodCall.method == "whiteBarFontImmersionBar") {
                ImmersionBar.with(context)
                    ?.fitsSystemWindows(false)
                    ?.statusBarDarkFont(true)
                    ?.transparentStatusBar()
                    ?.statusBarColor(R.color.transparent)
                    ?.hideBar(BarHide.FLAG_SHOW_BAR)
                    ?.init();
            } else if (methodCall.method == "initBaoxianInfo") {
                // Builds the page's starting data from the activity fields, plus the student id
                // fetched at call time.
                val hashMap = HashMap<String, Any>()
                hashMap["classId"] = classId;
                hashMap["insureId"] = insureId;
                hashMap["periodId"] = periodId;
                hashMap["studentId"] = UserInfoHelper.getStudentId()
                hashMap["classStudentId"] = classStudentId
                hashMap["skuId"] = skuId
                hashMap["classType"] = classType
                hashMap["claimStatus"] = claimStatus
                hashMap["projectType"] = projectType
                // classTypeId is added only when a bean is present. Dart must therefore handle the
                // key being absent.
                if (classListBean != null) {
                    hashMap["classTypeId"] = classListBean?.classTypeId!!
                    Log.e(
                        "BaoXianActivity",
                        "classTypeId:${classListBean?.classTypeId!!} userId:${UserInfoHelper.getUserId()}"
                    )
                }

                // Sends the map as a JSON string rather than a map, so Dart decodes it itself.
                result.success(Gson().toJson(hashMap))
            } else if (methodCall.method == "getAppinfo") {
                val hashMap = HashMap<String, Any>()
                hashMap["appVersion"] = ConfigFacade.getVersionName()
                hashMap["signtoken"] = ConfigFacade.getDeviceId()
                hashMap["appType"] = ConfigFacade.getAppType()
                // The environment code is compared twice. One value maps to "test", another to
                // "rdtest", and anything else reports "release".
                hashMap["api_env"] = if (ConfigFacade.getEnvironment() == 127474) "test"
                else if (ConfigFacade.getEnvironment() == 193010) "rdtest"
                else "release"
                // Always reported as 0 on this platform.
                hashMap["isIPad"] = 0
                val json = Gson().toJson(hashMap)
                result.success(json)

            } else if (methodCall.method == "getUserInfo") {
                val hashMap = HashMap<String, Any>()
                hashMap["userId"] = UserInfoHelper.getUserId()
                hashMap["username"] = UserInfoHelper.getUserName()
                hashMap["picUrl"] = UserInfoHelper.getUserPic()
                // The member level is looked up with this activity as context at the moment of the
                // call.
                hashMap["vipLev"] = MemberInfoFacade.getMemberLevel(context)
                Log.e("flutterjson-user", Gson().toJson(hashMap).toString())
                result.success(Gson().toJson(hashMap).toString())

            } else if (methodCall.method == "jumpLiving") {//直播跳转
                // Jumping to live needs a non-zero classCourseId and a class bean. A missing key,
                // 0 or no bean shows the parameter-error toast instead.
                val classCourseId = jsonObject?.getLong("classCourseId")
                if (classCourseId != null && classCourseId != 0L && classListBean != null) {
                    // An asynchronous fetch. Navigation happens only in onSuccess, while both
                    // failure callbacks show the same retry toast.
                    AiClassFrameHelper.getCourseExtraInfo(
                        classCourseId.toInt(),
                        classListBean?.classStudentId!!,
                        classListBean?.classTypeId!!,
                        object :
                            MVPModelCallbacks<CourseExtraInfoBean> {
                        override fun onError(throwable: Throwable?) {
                            ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                        }

                        override fun onException(model: BaseModel<*>?) {
                            ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                        }

                        override fun onSuccess(courseExtraInfoBean: CourseExtraInfoBean?) {
                            // A case-insensitive match on the class type. A null bean makes this
                            // false, so the else-if branch below handles it and does nothing when
                            // the bean is null.
                            if ("INTERVIEW_CLASS".equals(
                                    courseExtraInfoBean?.classType,
                                    true
                                )
                            ) {
                                // Interview classes of type 2 are told to attend on the website.
                                // Other types open the chapter live page with today's course id.
                                if (courseExtraInfoBean == null || courseExtraInfoBean?.type != 2) {
                                    LivingVodHelperProxy.toMNChapterLiving(
                                        classListBean?.classId!!.toLong(),
                                        classListBean?.todayCourseId!!,
                                        courseExtraInfoBean
                                    )
                                } else {
                                    ToastUtils.showCenterMessage("请到官网上课")
                                }
                            } else if (classListBean != null && courseExtraInfoBean != null) {
                                // Non-interview classes play live through the frame helper, using
                                // the activity's classId for both id parameters and the bean's
                                // chat flag and red-packet notice.
                                AiClassFrameHelper.playCourseLiving(
                                    false,
                                    classId,
                                    classId,
                                    classListBean?.todayCourseId!!,
                                    classListBean?.classTypeTitle,
                                    courseExtraInfoBean.scheduleChapterName,
                                    courseExtraInfoBean.scheduleLectureName,
                                    courseExtraInfoBean.startTime,
                                    courseExtraInfoBean.endTime,
                                    classListBean?.classTypeId.toString(),
                                    classListBean?.classChat == 1,
                                    classListBean!!.redpackNotice,
                                    courseExtraInfoBean.type,
                                    courseExtraInfoBean,
                                    skuId
                                )
                            }
                        }
                    })
                } else {
                    ToastUtils.showCenterMessage(
                        "保险跳直播参数错误"
                    )
                }
            } else if (methodCall.method == "jumpPlayback") {//回放跳转
                // Playback reads the course and chapter names from the arguments as well, and
                // those names feed the video statistics payload in jumpToReplay.
                val classCourseId = jsonObject?.getLong("classCourseId")
                val courseName = jsonObject?.getString("courseName")
                val chapterName = jsonObject?.getString("chapterName")
                if (classCourseId != null && classCourseId != 0L && classListBean != null) {
                    //查询是否有对应的下载课程数据
                    var courseEntity: DownTaskEntity? = null;
                    // A linear scan of all download tasks. The first task whose courseId and
                    // classID match wins, with classID compared as text against this activity's
                    // classId.
                    val values = DownTaskManager.getDownTasks().values
                    for (entity in values) {
                        if (entity.courseId == classCourseId && entity.classID == classId.toString()) {
                            courseEntity = entity;
                            break;
                        }
                    }
                    if (courseEntity != null) {
                        // Download type 30 is an audio cache and plays from the task's stored JSON
                        // and file data.
                        if (courseEntity.downType == 30) {
                            val audioJson = courseEntity.customJson
                            AiClassHelper.playAudioCache(
                                classListBean?.classId!!,
                                classCourseId,
                                audioJson,
                                classListBean?.skuId!!.toLong(),
                                courseEntity.className,
                                courseEntity.chapterId,
                                courseEntity.chapterName,
                                courseEntity.chapterOrder,
                                courseEntity.video_videoLength,
                                courseEntity.fileName
                            );
                            // Leaves the handler at once, so none of the network or cache lookup
                            // below runs.
                            return@setMethodCallHandler;
                        } else if (courseEntity.downType == 99) {
                            // Download type 99 hands the whole task to the offline video player.
                            AiClassHelper.playVideoOffline(courseEntity);
                        } else {
                            val scormJsonFile: String
                            val playType: Int
                            // Type 20 uses filePath as is with playType 1. Every other type uses
                            // playType 2 and points at record.xml. For example, "/a/course"
                            // becomes "/a/course/record.xml", while a path already containing
                            // record.xml is kept.
                            if (courseEntity.downType == 20) {
                                playType = 1;
                                scormJsonFile = courseEntity.filePath;
                            } else {
                                playType = 2;
                                scormJsonFile = if (courseEntity.filePath.contains(
                                        "record.xml",
                                        false
                                    )
                                ) {
                                    courseEntity.filePath
                                } else {
                                    val searchAdd = File.separator;
                                    courseEntity.filePath + "${searchAdd}record.xml";
                                }
                            }
                            // Data transmission is on only when classArg1 equals 2.
                            val dataTransmissionEnabled = courseEntity.classArg1 == 2;
                            // Integer.parseInt throws NumberFormatException when classID is not a
                            // decimal integer. These locals shadow the activity's classId and
                            // classType for the rest of this block.
                            val classId = Integer.parseInt(courseEntity.classID);
                            val classType = Integer.parseInt(courseEntity.classID);
                            val parseInt = courseEntity.courseId.toInt();
                            val className = courseEntity.className;
                            val chapterName = courseEntity.chapterName;
                            val courseName = courseEntity.courseName;
                            val chapterId = courseEntity.column2;
                            // Extra info is rebuilt from the task's stored JSON rather than
                            // fetched, so the local playback needs no network.
                            val extraInfo = Gson().fromJson(
                                courseEntity.customJson,
                                CourseExtraInfoBean::class.java
                            );
                            // Plays the downloaded record with its local file and the task's own
                            // SKU id, which is parsed from text.
                            AiClassFrameHelper.playCourseRecord(
                                dataTransmissionEnabled,
                                classId,
                                classType,
                                parseInt,
                                className,
                                chapterName,
                                courseName,
                                null,
                                null,
                                chapterId,
                                true,
                                playType,
                                true,
                                scormJsonFile,
                                extraInfo,
                                Integer.parseInt(courseEntity.skuId),
                                null
                            );
                        }
                        // Any matching download task ends the call here, so the online and cache
                        // lookups below run only when nothing was downloaded.
                        return@setMethodCallHandler; //如果有保存的下载课程数据直接走下载课程的逻辑
                    }


                    // When online, the latest extra info is fetched. When offline, the response
                    // that an earlier request left in the HTTP cache is used instead.
                    if (NetworkUtils.isConnected()) {
                        AiClassFrameHelper.getCourseExtraInfo(
                            classCourseId.toInt(),
                            classListBean?.classStudentId!!,
                            classListBean?.classTypeId!!,
                            object :
                                MVPModelCallbacks<CourseExtraInfoBean> {
                            override fun onError(throwable: Throwable?) {
                                ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                            }

                            override fun onException(model: BaseModel<*>?) {
                                ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                            }

                            override fun onSuccess(courseExtraInfoBean: CourseExtraInfoBean?) {
                                if (courseExtraInfoBean != null) {
                                    // jumpToReplay runs only with a non-null bean. A null success
                                    // result shows the retry toast.
                                    jumpToReplay(
                                        classCourseId!!,
                                        courseExtraInfoBean,
                                        courseName,
                                        chapterName
                                    )
                                } else {
                                    ToastUtils.showCenterMessage(
                                        "数据获取失败，请点击重试"
                                    )
                                }

                            }

                        })
                    } else {
                        // The cache key comes from the same extraInfo URL and the three
                        // parameters. The lookup finds a response only if one was cached for
                        // exactly these values.
                        val courseExtraInfoJson =
                            ApiUrls.apiURL() + "classes/course/extraInfo"
                        // This uses the activity's classStudentId field, while the online call
                        // above passes the bean's classStudentId.
                        var params = HashMap<String, String>()
                        params["courseId"] = classCourseId.toString()
                        params["classStudentId"] = classStudentId.toString()
                        params["classTypeId"] = classListBean?.classTypeId!!.toString()
                        val key = CacheHttpUtils.newKey(courseExtraInfoJson, params)
                        val infoJson = CacheHttpUtils.get(key)
                        // Gson returns null when the cached text is null or empty, so a missing
                        // cache entry falls into the toast branch below.
                        val baseModel = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(
                            infoJson,
                            object : TypeToken<BaseModel<CourseExtraInfoBean>>() {}.type
                        )
                        // A cached response without resInfo is treated the same as no cache.
                        if (baseModel != null && baseModel.resInfo != null) {
                            jumpToReplay(
                                classCourseId!!,
                                baseModel.resInfo!!,
                                courseName,
                                chapterName
                            )
                        } else {
                            ToastUtils.showCenterMessage(
                                "数据获取失败，请点击重试"
                            )
                        }
                    }
                } else {
                    ToastUtils.showCenterMessage(
                        "保险跳回放参数错误"
                    )
                }
            } else if (methodCall.method == "jumpBusinessPointsQQ") {
                Log.e("BaoXianActivity", "classListBean?.hasService" + classListBean?.hasService)
                // Opens customer service only when the device has a network connection. Without
                // one, it shows the network error string.
                if (!NetWorkUtils.hasNetWorkConection(context)
                ) {
                    ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                } else {
                    // Customer service opens only when the class's hasService equals 1. Any other
                    // value, or no bean, shows the not-enabled toast.
                    if (classListBean?.hasService == 1) {
                        SobotHelper.serviceByNet(
                            context,
                            15855875,
                            skuId.toLong(),
                            null,
                            classListBean?.classScheduleId.toString()
                        )
                    } else {
                        ToastUtils.showCenterMessage("暂未开通教务服务")
                    }
                }
            } else if (methodCall.method == "jumpTransferClass") {
                // Overwrites insureId and periodId from the arguments, so a later initBaoxianInfo
                // reports the new values. getIntValue gives 0 for a missing key, and !! throws
                // only when there were no arguments.
                val jSONObject = jsonObject
                val courseId = jSONObject?.getIntValue("courseId")
                insureId = jSONObject?.getIntValue("insureId")!!
                periodId = jSONObject?.getIntValue("periodId")!!
                Log.e("flutter", "insureId:$insureId  periodId:$periodId");
                if (courseId != null)
                    // Mode 1 opens the transfer page. jumpRebuild below calls the same helper with
                    // mode 2.
                    UrlHostHelper.jumpToPrivilegeWapNew(
                        context,
                        1,
                        classId,
                        classStudentId.toLong(),
                        classListBean?.classTypeId!!,
                        periodId,
                        courseId
                    )
            } else if (methodCall.method == "jumpRebuild") {
                //跳转重建
                val jSONObject = jsonObject
                // Reads the same three keys as jumpTransferClass and also updates the stored
                // insureId and periodId.
                val courseId = jSONObject?.getIntValue("courseId")
                insureId = jSONObject?.getIntValue("insureId")!!
                periodId = jSONObject?.getIntValue("periodId")!!
                Log.e("flutter", "insureId:$insureId  periodId:$periodId");
                if (courseId != null)
                    UrlHostHelper.jumpToPrivilegeWapNew(
                        context,
                        2,
                        classId,
                        classStudentId.toLong(),
                        classListBean?.classTypeId!!,
                        periodId,
                        courseId
                    )
            } else if (methodCall.method == "jumpDownApp") {
                //下载APP
            } else if (methodCall.method == "showToast") {
                // Shows a toast only when a message key is present. Otherwise the call does
                // nothing.
                val message = jsonObject?.getString("message")
                message?.let {
                    ToastUtils.showCenterMessage(message)
                }
            } else if (methodCall.method == "exitflutter") {
                // Finishes only this activity. Since the engine is not destroyed with its host,
                // the cached engine stays unless h5js is 1.
                context.finish();
            } else if (methodCall.method == "gotoServiceAgreementDuia") {
                // Needs the class bean for the order id and service flag. Without it, the call
                // does nothing.
                if (classListBean != null) {
                    val classId1 = classId.toString()
                    val orderId = classListBean?.orderId.toString()
                    val classStudentId1 = classStudentId.toString()
                    val skuId1 = skuId.toString()
                    val hasService = classListBean?.hasService!!
                    UrlHostHelper.jumpToUpInsurance(
                        context,
                        classId1,
                        orderId,
                        classStudentId1,
                        skuId1,
                        hasService
                    )
                }
            } else if (methodCall.method == "getSystemTime") {
                //系统当前时间
                val hashMap = HashMap<String, Any>()
                // The time comes from SystemTimeHelper rather than the device clock and is
                // returned as {"time": millis}.
                hashMap["time"] = SystemTimeHelper.currentTimeMillis()
                val json = Gson().toJson(hashMap)
                result.success(json)
            } else if (methodCall.method == "jumpDelayServiceH5") {
                //跳转延期服务H5
                val intent = Intent(AppContextHolder5.context(), PayWebActivity::class.java)
                val bashUrlForyanqi = "https://muc.school-site.example/postpone"
                var url: String = if (ConfigFacade.getEnvironment() == 193010) {
                    "https://muc.rd.school-site.example/postpone"
                } else if (ConfigFacade.getEnvironment() == 127474) {
                    "https://muc.test.school-site.example/postpone"
                } else {
                    bashUrlForyanqi
                }
                // Appends the class context as a query string. For example, classId 5,
                // classStudentId 7, classTypeId 3, skuId 2 and hasService 1 give
                // ?classId=5&classStudentId=7&classTypeId=3&skuId=2&hasService=1&appType=…&os=2. A
                // null bean throws at the !!.
                url += (("?classId=" + this.classId) + "&classStudentId=" + classStudentId
                        + "&classTypeId=" + classListBean?.classTypeId!!
                        + "&skuId=" + skuId + "&hasService=" + classListBean?.hasService!!
                        + "&appType=" + ConfigFacade.getAppType() + "&os=2")
                intent.putExtra("url", url)
                // The intent is built with the application context and is flagged to start in a
                // new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else if (methodCall.method == "showPassDelayServiceDialog") {
                //展示成功弹窗
                val showTime = jsonObject?.getLong("showTime")
                Log.e("BaoXianActivity","showTime"+showTime)
                val dialog = MyKnowDialog.getInstance(false, false, 17)
                dialog?.setDelayTime(DateTimeUtils.getFormatDate(showTime!!, "yyyy.MM.dd"));
                dialog?.showDialog()
            }
        }
        return flutterEngine
    }

    /**
     * Uses the same settings as the whiteBarFontImmersionBar branch and is applied once at
     * creation, before Dart asks for anything.
     */
    fun initImmersionBar() {
        ImmersionBar.with(this)
            ?.fitsSystemWindows(false)
            ?.statusBarDarkFont(true)
            ?.transparentStatusBar()
            ?.statusBarColor(R.color.transparent)
            ?.hideBar(BarHide.FLAG_SHOW_BAR)
            ?.init();
    }

    /**
     * Chooses a player from courseExtraInfoBean.playType. Values other than 1, 2, 3, 5, 6 and 7 do
     * nothing.
     */
    fun jumpToReplay(
        classCourseId: Long,
        courseExtraInfoBean: CourseExtraInfoBean,
        courseName: String?,
        chapterName: String?
    ) {
        when (courseExtraInfoBean.playType) {
            // Record playback. Without a class bean, it passes a null classTypeId and chat
            // disabled instead of throwing.
            1, 3 -> {
                val classTypeId: String?
                val boolean: Boolean
                if (classListBean != null) {
                    classTypeId = classListBean?.classTypeId!!.toString()
                    boolean = classListBean?.classChat == 1
                } else {
                    classTypeId = null
                    boolean = false
                }
                AiClassFrameHelper.playCourseRecord(
                    false,
                    classId,
                    classId,
                    classCourseId.toInt(),
                    classListBean?.classTypeTitle,
                    courseExtraInfoBean.scheduleChapterName,
                    courseExtraInfoBean.scheduleLectureName,
                    courseExtraInfoBean.startTime,
                    courseExtraInfoBean.endTime,
                    classTypeId,
                    boolean,
                    courseExtraInfoBean.type,
                    false,
                    null,
                    courseExtraInfoBean,
                    skuId,
                    null
                )
            }
            2, 6 -> {
                // The statistics interval defaults to 120 and is replaced only by a positive
                // server value. For example, 0 keeps 120 and 300 uses 300.
                var duration = 120
                if (courseExtraInfoBean.dataTransmissionDuration > 0) {
                    duration = courseExtraInfoBean.dataTransmissionDuration
                }
                VideoTransferHelper.getInstance()
                    .setClassVideoTongjiCallback(duration, object : ClassVideoCallback {
                        override fun onTongjiV1Listener(
                            customJson: String?,
                            videoProgress: Long,
                            beginSign: Int,
                            step: Int
                        ) {
                            if (videoPollingPost == null) {
                                videoPollingPost = VideoPollingPost()
                            }
                            // Each tick decodes the custom JSON that this method attaches to the
                            // controller below and posts it with the current progress.
                            videoPollingPost?.requestVideo(
                                videoProgress,
                                Gson().fromJson(
                                    customJson,
                                    VideoTJByCourseExtrainfoBean::class.java
                                )
                            )
                        }
                    })
                // A locally saved record for this class, course and student supplies the resume
                // point. Without one, playback starts at 0 with a length of 0.
                var record = CourseRecordHelper.getInstance()
                    .getRecordById(classId, classCourseId, UserInfoHelper.getStudentId().toInt())
                var CurrentProgress = 0
                var localTime = 0
                var localCourseLength: Int = 0
                if (record != null) {
                    CurrentProgress = record.getProgress()
                    localTime = record.getMaxProgress()
                    localCourseLength = record.getVideoLength()
                }

                // The controller carries the course, lecture, stored length and resume progress,
                // plus a statistics JSON that is sent back through the callback above.
                VideoTransferHelper.getInstance().gotoVideoPlay(
                    VideoCustomController(
                        classCourseId, courseExtraInfoBean.scheduleLectureName,
                        localCourseLength, CurrentProgress.toLong(), 1,
                        courseExtraInfoBean.courseLectureId, "",
                        Gson().toJson(
                            VideoTJByCourseExtrainfoBean(
                                -1,
                                courseName,
                                chapterName,
                                classId,
                                0,
                                classCourseId,
                                Integer.parseInt(courseExtraInfoBean.courseLectureId),
                                courseExtraInfoBean.type,
                                localCourseLength.toLong()*1000L,
                                localTime,
                                courseExtraInfoBean
                            )
                        )
                    )
                )
            }
            7 -> {
                // Stores the audio list for this class and course before opening the audio page,
                // in that order.
                AiClassHelper.setClassAudioList(courseExtraInfoBean, classId, classCourseId)
                AiClassFrameHelper.getInstance().jumpAudioPage(this)
            }
            5 -> {
                // Fetches the vid and play auth for the lecture. Errors and exceptions are
                // ignored, so the user sees nothing on failure.
                ReuseAiClassApi.getMengKeLiveInfo(
                    UserInfoHelper.getUserId(),
                    courseExtraInfoBean.courseLectureId,
                    object : MVPModelCallbacks<MengKeLiveInfo> {
                        override fun onError(e: Throwable?) {}
                        override fun onException(model: BaseModel<*>?) {}
                        override fun onSuccess(mengKeLiveInfo: MengKeLiveInfo?) {
                            if (mengKeLiveInfo != null) {
                                try {
                                    // The player activity is loaded by class name via reflection.
                                    // If that class is not in the build, ClassNotFoundException is
                                    // caught and only printed.
                                    val aClass =
                                        Class.forName("com.aliyun.vodplayerview.activity.DuiaAliyunPalyerActivity")
                                    val intent = Intent(this@BaoXianActivity, aClass)
                                    intent.putExtra("vid", mengKeLiveInfo.vid)
                                    intent.putExtra("playAuth", mengKeLiveInfo.playauth)
                                    intent.putExtra("classId", classId)
                                    intent.putExtra("courseId", classCourseId.toInt())
                                    intent.putExtra(
                                        "lectureId",
                                        Integer.parseInt(courseExtraInfoBean.courseLectureId)
                                    )
                                    intent.putExtra(
                                        "chapterId",
                                        courseExtraInfoBean.scheduleChapterId
                                    )
                                    startActivity(intent)
                                } catch (e: ClassNotFoundException) {
                                    e.printStackTrace()
                                }
                            } else {
                                ToastUtils.showCenterMessage("无课程信息")
                            }
                        }
                    })
            }
        }
    }

    /**
     * super runs first, and the extra finish applies only when h5js is 1.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (h5js == 1) {
            finish();
        }
    }

    /**
     * super.onCreate attaches the engine and channel first. The extras below are read afterwards,
     * which works because the handler reads the fields only when a call arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // Each extra falls back to its default, 0, or 1 for projectType, when absent.
        h5js = intent.getIntExtra("h5js", 0);
        projectType = intent.getIntExtra("projectType", 1)
        classType = intent.getIntExtra("classType", 0)
        insureId = intent.getIntExtra("insureId", 0);
        periodId = intent.getIntExtra("periodId", 0);
        skuId = intent.getIntExtra("skuId", 0);
        classStudentId = intent.getIntExtra("classStudentId", 0);
        classId = intent.getIntExtra("classId", 0);
        claimStatus = intent.getIntExtra("claimStatus", 0)
        // Null when the intent carries no bean, which later branches either check for or fail on
        // at !!.
        classListBean = intent.getParcelableExtra("classListBean");
        Log.e("BaoXianActivity", "h5js  onCreate")
    }

    /**
     * Only h5js launches tear down the shared engine. It is destroyed and then removed, so the
     * next initDataBeforeView builds and caches a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (h5js == 1) {
            val duiabaoxian = "duia_baoxian_xn"
            if (EngineCache.getInstance().get(duiabaoxian) != null) {
                EngineCache.getInstance().get(duiabaoxian)?.destroy()
            }
            EngineCache.getInstance().remove(duiabaoxian)
        }

    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        Log.e("BaoxianActivity", "onFlutterUiDisplayed 第一帧初始化好")
    }

    /**
     * h5js and projectType are always refreshed. The class fields are reloaded only when h5js is
     * not 1, so an h5js intent keeps the data from the earlier launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        h5js = intent.getIntExtra("h5js", 0);
        projectType = intent.getIntExtra("projectType", 1)
        Log.e("BaoXianActivity", "h5jszzzzh5js" + h5js)
        if (h5js != 1) {
            classType = intent.getIntExtra("classType", 0)
            insureId = intent.getIntExtra("insureId", 0);
            periodId = intent.getIntExtra("periodId", 0);
            skuId = intent.getIntExtra("skuId", 0);
            classStudentId = intent.getIntExtra("classStudentId", 0);
            classId = intent.getIntExtra("classId", 0);
            claimStatus = intent.getIntExtra("claimStatus", 0)
            classListBean = intent.getParcelableExtra("classListBean");
        }
    }

    /**
     * Ends the page view and pauses the session, pairing with the start calls in onResume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BaoXianActivity") //统计页面
        MobclickAgent.onPause(this)
    }

    /**
     * Starts the page view under the same name used in onPause, so each visible period is counted
     * once.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BaoXianActivity") //统计页面
        MobclickAgent.onResume(this)
    }
}
