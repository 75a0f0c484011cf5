package com.evdanix.duiabang.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.baidu.ocr.sdk.OCR
import com.evdanix.bang.BuildConfig
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.nps_sdk.util.NpsConfig
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.privacyguide.PrivacyGuide
import com.evdanix.signature.SignatureUtils
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import java.lang.ref.WeakReference
import pay.clientZfb.CompanyType
import pay.clientZfb.paypost.creater.PayCreater
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.CallBackManager
import unnamed.GuideManager
import unnamed.AppInjector
import unnamed.LocalBroadcaster
import unnamed.RxCache
import unnamed.PayWebView
import unnamed.SettingsStore
import unnamed.InfoConfig
import unnamed.MemberInfoFacade
import unnamed.OciSdk

/**
 * The app's Application: the bang module's Application (its ApplicatonDelegate's start-up steps)
 * with the API environment from the bang module's build config, the app's own SDK set-up, its
 * local receivers and the activity on top.
 */
class BangApplication : com.evdanix.bang.app.BangApplication() {

    /**
     * Set by MainActivity; the pay page's coupon prompt goes through it.
     */
    private var ssxPayCallback: SSXPayCallback? = null

    interface SSXPayCallback {
        fun showDialog(context: Context?, payWebView: PayWebView?)
    }

    companion object {
        @get:JvmName("getInstanceField")
        var instance: BangApplication by Delegates.notNull()

        @JvmStatic
        fun getInstance(): BangApplication = instance

        /** The request cache (RxCache's default), cleared at a logout. */
        val rxCache: RxCache
            get() = RxCache.getDefault()

        /**
         * The resumed FragmentActivity, kept by ActivityLifecycleTracker; null between a pause and
         * the next resume.
         */
        @JvmStatic
        var mResumedTopActivity: WeakReference<FragmentActivity>? = null

        /**
         * The XiaoNeng statistics environment of the API environment: test 3, rdtest 2, release 1.
         */
        @JvmStatic
        val xnTongJiEnvCode: Int
            get() = when (ApiEnvHelper.API_ENV) {
                ApiEnvHelper.API_ENVRIONMENT_RDTEST -> 2
                ApiEnvHelper.API_ENVRIONMENT_RELEASE -> 1
                else -> 3
            }
    }

    /**
     * The API environment, APK level and app type come from the bang module's build config and
     * are set before the delegate is made, since its request hosts depend on them.
     */
    override fun attachBaseContext(base: Context) {
        ApiEnvHelper.API_ENV = BuildConfig.API_ENV
        ApkLevelHelper.APK_LEVEL = BuildConfig.APK_LEVEL
        AppTypeHelper.APP_TYPE = BuildConfig.APP_TYPE.toInt()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        instance = this
        // the context the older base_core helpers read (voice player, preferences, login action name)
        ApplicationHelper.mAppContext = this
        // ApplicatonDelegate.onCreate: context holder, app info, online config, request hosts,
        // forum context, activity callbacks, refresh header/footer, fonts, system init, mock
        // exam, three-in-one
        super.onCreate()
        // the image pipeline of every SimpleDraweeView, and the signing of the app's requests
        FrescoApi.initialize(this)
        SignatureUtils.init(this, AppTypeHelper.APP_TYPE)
        MemberInfoFacade.setCustomImpl(InfoConfig.getInstance(this), true)
        // the privacy guide: screens opened before the agreement go back to the launcher
        PrivacyGuide.INSTANCE.init(this)

        GuideManager.getInstance().init(this, AppTypeHelper.APP_TYPE, ApiEnvHelper.API_ENV, GuideCallback())
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        CallBackManager.getInstance().setCallBack(RecruitNavigatorImpl(this))
        // the pay and goods pages' app side (their login-free addresses read the user through it)
        PayCreater.init(PayCreater.PayBuilder().setAppID(getString(com.evdanix.bang.R.string.diff_ali_wechat_appid))
                .setCompany(CompanyType.Company.duia).setCallBack(AppPayCallBack(this)).build())
        ShareSdkUtil.setShareSdkBackListener(ShareSdkCallback())
        // the class module's app side (SKU checks, question bank and video jumps, the WeChat reminder)
        AiClassFrameHelper.getInstance().init(ClassModuleCallBack(this, this))
        // the open-class pages' app side (play a class live or as a replay, the consult entry)
        OciSdk.getInstance().setOciCallBack(AppOciCallback())
        // the special area's graph (network, repositories), which its pages are injected from
        AppInjector().oncreate(this)
        registerReceivers()
        // the note and topic pages ask for the OCR token ("apply_for_ocr_token") before they open the camera
        EventBus.getDefault().register(this)
        initNps()
    }

    /** Requests the OCR token; AccessTokenListener allows the OCR pages once it comes. */
    @Subscribe
    fun onApplyForOcrToken(event: String) {
        if (event == "apply_for_ocr_token") {
            OCR.getInstance(this).initAccessToken(AccessTokenListener(), this)
        }
    }

    /**
     * The NPS rating, started as the older KJBApplication started its NPS part: its server for the API environment
     * and the user (a failed score is sent again); once the app has been opened nps_appOpenTimes times (3 unless
     * the online config says otherwise), the rating page opens after nps_appUseTime seconds (60) of that start.
     */
    private fun initNps() {
        val environment = when (ApiEnvHelper.API_ENV) {
            ApiEnvHelper.API_ENVRIONMENT_RELEASE -> NpsConfig.formal
            ApiEnvHelper.API_ENVRIONMENT_RDTEST -> NpsConfig.ready
            else -> NpsConfig.test
        }
        val userId = LoginUserInfoHelper.getInstance().userId
        NpsConfig.getInstence().creat(this, environment, userId)
        val openTimes = OnlineConfigAgent.getInstance().getConfigParams(this, "nps_appOpenTimes")?.toIntOrNull() ?: 3
        val useTime = OnlineConfigAgent.getInstance().getConfigParams(this, "nps_appUseTime")?.toIntOrNull() ?: 60
        val opened = SettingsStore.getInstance().getInt("nps_app_open_times", 0) + 1
        SettingsStore.getInstance().put("nps_app_open_times", opened)
        if (opened == openTimes) {
            Handler(Looper.getMainLooper()).postDelayed({ NpsConfig.getInstence().enterNps(this, userId) }, useTime * 1000L)
        }
    }

    private fun registerReceivers() {
        // login and logout reach LoginReceiveFactory's and LogoffOutReceiverFactory's receivers
        // through the delegate's initLogin
        val broadcaster = LocalBroadcaster.getInstance(this)
        val flash = IntentFilter()
        flash.addAction("FLASH_HOME_ACTION")
        flash.addAction("FLASH_GOODS_DETAIL_ACTION")
        flash.addAction("FLASH_PAID_USER_JUMP_ACTION")
        broadcaster.registerReceiver(SsxFlashReceiverFactory(), flash)
        // the course pages' broadcasts: open a live class or replay, login, subscriptions
        val course = IntentFilter()
        course.addAction("COURSE_ACTION")
        course.addAction("COURSE_SUBSCRIBE_ACTION")
        course.addAction("COURSE_LOGIN_ACTION")
        course.addAction("COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION")
        broadcaster.registerReceiver(CourseReceiverFactory(), course)
        // what the live room relays to the app (LivingBroadcastReceive): login, share, consult, report
        val living = IntentFilter()
        living.addAction("$packageName.loginSuccess")
        for (action in arrayOf("SHARE_QQ", "SHARE_SINA", "SHARE_FRIENDCIRCLE", "SHARE_WECHAT", "BALANCE", "JUMP_LOGIN",
                "JUMP_REGISTER", "SEEOUT_LIVING", "SEEOUT_RECORD", "lreport", "JUMP_CONSULTATION")) {
            living.addAction("duia.living.outside.$action")
        }
        broadcaster.registerReceiver(com.evdanix.livebundle.LivingReceive(), living)
        // a poster's click that the poster module does not handle itself (PosterManager)
        broadcaster.registerReceiver(SsxPosterReceiverFactory(), IntentFilter("POSTER_CLICK_ACTION"))
        // the video module's broadcast (Entrance sets its action): login, share, consult
        broadcaster.registerReceiver(VideoReceiverFactory(), IntentFilter("$packageName.videoReceiver.action"))
        // the home page's three-in-one card (ThreeInOneView): welfare, login, study records, classes
        val triad = IntentFilter()
        for (action in arrayOf("NEW_USER_WELFARE", "LOGIN_ACTION", "STUDY_RECORD_VIDEO", "STUDY_RECORD_QBANK",
                "PUBLIC_CLASS_JUMP", "PUBLIC_CLASS_CARD", "LEFT_NO_DATA", "DY_JUMP")) {
            triad.addAction("THREE_IN_ONE_$action")
        }
        broadcaster.registerReceiver(com.evdanix.bang.receiver.TriadReceiver(), triad)
        // the question bank's study-rank button (QbankXqActivity)
        broadcaster.registerReceiver(QbankReceiveFactory(), IntentFilter("com.evdanix.qbankbase.xqph"))
        // the special area's paper and video cards and its picture share (SpecialMainBannerView, QuestionTagView),
        // sent with this app's package as their category
        val area = IntentFilter()
        for (action in arrayOf("intent_qbank", "intent_video", "intent_share_picture")) {
            area.addAction("com.evdanix.specialarea.$action")
        }
        area.addCategory(packageName)
        broadcaster.registerReceiver(SpeciaAreaReceiverFactory(), area)
        // the share buttons of the teaching-material page and the open-class detail
        broadcaster.registerReceiver(com.evdanix.duiabang.receive.TeachMaterialReceiver(),
                IntentFilter("$packageName.teach_material_action"))
        broadcaster.registerReceiver(com.evdanix.duiabang.receive.OpenCourseReceiver(),
                IntentFilter("$packageName.opencourse.share"))
        // the players' watch records of a class lesson (the course player, the live SDK's replay and live room,
        // the older video page), kept and uploaded by the class module
        broadcaster.registerReceiver(com.evdanix.ai_class.frame.CourseRecordReceiver(),
                IntentFilter("$packageName.intent.record"))
        // a live push that arrives while the app is in front (PushBroadcast relays it with its bundle): the reminder
        // offers to join the live
        val liveStart = IntentFilter("${packageName}_ZhiBo_start_action")
        val liveReminder = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                context.startActivity(Intent(context, com.evdanix.duiabang.living.ZhiBoAlertDialogActivity::class.java)
                        .putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(liveReminder, liveStart, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(liveReminder, liveStart)
        }
    }

    fun setSSXPayCallBack(callback: SSXPayCallback?) {
        ssxPayCallback = callback
    }

    /**
     * Keeps the ids of the fetched SKU list, as MainActivity does with its own list.
     */
    fun getSkuList(model: BaseModle<MutableList<SkuInfo>>) {
        val skus = model.resInfo ?: return
        val ids = HashSet<String>()
        skus.forEach { ids.add(it.skuId.toString()) }
        SettingsStore.getInstance().put("SP_SKU_LIST", ids)
    }
}
