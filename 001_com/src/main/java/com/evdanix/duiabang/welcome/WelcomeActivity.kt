/*
 * Runs the launch screen and decides where the app goes next: a poster splash, the guide screen or
 * the main page. onAgree starts the chain by calling checkPermission, which calls initBusiness.
 * initBusiness reads the notification flag from the intent. It then compares today's date key with
 * a saved value and either calls showWelcomeBaner at once or goes through into(), which waits 500
 * ms first. showWelcomeBaner acts on the next ON_RESUME. It either adds the poster fragment and
 * waits for its cool-down callback, or opens the next screen and finishes. EventBus handlers cover
 * banner clicks and the app-exit event.
 */
package com.evdanix.duiabang.welcome

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evdanix.bang.compont.ISwipeBackSupportLister
import com.evdanix.bang.utils.WXLaunchMini
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiabang.mainpage.BigImageViewActivity
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiabang.webivew.WebViewActivity
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ChannelHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.teacherCard.R
import com.evdanix.guide.activity.GuideActivity
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.module_frame.living.APPReflect
import com.evdanix.onlineconfig.api.OnlineUpdateAgent
import com.evdanix.posters.ui.PosterSplashFragment
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.widget.CircleProgress
import com.evdanix.privacyguide.PrivacyGuide
import com.evdanix.xntongji.XnTongjiCall
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginCreater
import duia.duiaapp.login.core.view.ExitAppEvent
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_welcome.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import pay.freelogin.WapJumpUtils
import unnamed.AgreementListener
import unnamed.NumberFormatUtil
import unnamed.ConsultTracker
import unnamed.DateUtil3
import unnamed.GuideManager
import unnamed.MemberInfoFacade
import unnamed.NotifyKeys
import unnamed.WelcomeBannerEvent
import unnamed.SettingsStore
import unnamed.getBaseSchemeDataUri
import unnamed.jumpCetPublicSchemeActivity
import unnamed.startForumDetailWebviewActivity
import unnamed.startXiaoNengActivity

/**
 * 欢迎界面
 */
class WelcomeActivity : BaseActivity(), ISwipeBackSupportLister, AgreementListener {

    /**
     * Set from the intent extra in initBusiness; when true, showWelcomeBaner never adds the poster
     * fragment.
     */
    internal var isNotifyGoWelcomeActivity = false

    /**
     * Assigned in the ON_RESUME observer before any poster routing; initCoolDownCallBack
     * dereferences it with !!, so it must only run after that assignment.
     */
    internal var posterSplashFragment: PosterSplashFragment? = null

    /**
     * 欢迎页横幅点击后的跳转
     */
    @Subscribe
    fun onEvent(evebtBusWelcomeBanner: WelcomeBannerEvent) {
        startActivity<MainActivity>()
        when (evebtBusWelcomeBanner.type) {
            -1 -> {
                // Type -1 opens only the main page.
                finish()
            }

            1 -> {
                //跳转到直播列表
                jumpCetPublicSchemeActivity(this, getBaseSchemeDataUri("ZhiBoListActivity"))
            }
            2 -> {
                TopicDetailActivity.open(this, evebtBusWelcomeBanner.topicId.toLong())
                //跳转到话题详情；
            }
            3 -> {
                evebtBusWelcomeBanner.categoryId
            }
            5 -> {
                //跳转到H5；
                WebViewActivity.jumpWebViewUtilActivity(
                    this, evebtBusWelcomeBanner.url, "",
                    true, evebtBusWelcomeBanner.picUrl, 6
                )
            }
            // The serial number comes from the current time in milliseconds and is stored in a
            // static field. The tracking call below and any later reader then share the same
            // value.
            6 -> {
                //跳转到小能在线客服；
                ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER =
                    XnTongjiUtils.getSerialNumber(
                        applicationContext, System.currentTimeMillis().toString()
                    )
                ConsultTracker().tongJi(
                    "other", "c_xn_sp",
                    ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER
                )

                startXiaoNengActivity(this, true)
            }
            7 -> {
                startForumDetailWebviewActivity(
                    this,
                    "",
                    "",
                    evebtBusWelcomeBanner.commodityId
                )

            }
            9 -> {
                //跳转到公考
                WapJumpUtils.jumpToBookDetail(
                    this, evebtBusWelcomeBanner.commodityId.toString(),
                    ""
                )
            }
            else -> {
                // Types without their own branch fall back to the nested banner's clickType. Only
                // 10 (mini program) and 17 (big image) do anything; any other value leaves just
                // MainActivity open.
                val welcomeBanner = evebtBusWelcomeBanner.welcomeBanner
                when (welcomeBanner.clickType) {
                    10 -> {
                        WXLaunchMini.launchMiniProgram(
                            this,
                            welcomeBanner.originalId,
                            welcomeBanner.toValue
                        )
                    }
                    17 -> {
                        BigImageViewActivity.startBigImageViewActivity(
                            this,
                            welcomeBanner.typeContent,
                            welcomeBanner.originalId,
                            welcomeBanner.toValue,
                            welcomeBanner.name
                        )
                    }
                }
            }
        }
        finish()
    }

    /**
     * Marks the preference keyed by the current version name as opened. The next launch of the
     * same version reads true and may show the poster. On the first launch after an install or
     * update the key is absent, so it reads false.
     */
    override fun onDestroy() {
        super.onDestroy()
        /** 安装新版本APP后的第一次启动   true 打开过，false 第一次*/
        var versionIsOpenedApp by DelegatesExt.preference(
            this,
            NumberFormatUtil.getVersionName(this),
            false
        )
        // Assigning the delegated property writes it through to the preference store.
        versionIsOpenedApp = true
    }

    override fun business() {

    }

    /**
     * Sets up pre-login and CRM tracking, then chooses between the direct and the delayed path
     * into showWelcomeBaner.
     */
    fun initBusiness() {
        LoginCreater.getInstance().preLogin()
        // Passed negated to XnTongjiUtils.init, so the last argument is true for every non-release
        // build level.
        val isRelease = ApkLevelHelper.APK_LEVEL == ApkLevelHelper.APK_LEVEL_RELEASE
        Log.e("BangApplication", "小能统计|CRM")
        XnTongjiUtils.init(
            applicationContext,
            BangApplication.xnTongJiEnvCode,
            AppTypeHelper.APP_TYPE,
            ChannelHelper().getChannel(applicationContext), !isRelease
        )
        Log.e("BangApplication", "小能统计|CRM")

        Log.e("BangApplication", "SignatureUtils ")
        Log.e("BangApplication", "SignatureUtils deviceId = " + SystemUtils.getDeviceId())
        isNotifyGoWelcomeActivity = intent.getBooleanExtra(NotifyKeys.IS_NOTIFY_GO_APP, false)
        tv_wel_des.let {
            val content = "© ${DateUtil3.getYear()} Sample.example.All Rights Reserved"
            it?.text = content
        }
        val instance2 = Calendar.getInstance()
        val year = instance2.get(Calendar.YEAR)
        val month = instance2.get(Calendar.MONTH) + 1
        val dayOfMonth = instance2.get(Calendar.DAY_OF_MONTH)
        // Parts are concatenated without zero padding, so month 3 and day 5 append "35" to the
        // year. The stored WELCOME_PERMISSION_DAY value must use the same format to match.
        val value = (year.toString() + month.toString() + dayOfMonth.toString())
        val saveTime = SettingsStore.getInstance()
            .getString("WELCOME_PERMISSION_DAY")
            .toString()
        // On a match, the startup tracking call and the 500 ms delay in into() are both skipped.
        if (value == saveTime) {
            showWelcomeBaner()
        } else {
            into()
        }


    }

    /**
     * Reports startup to tracking with the current SKU, a timestamp and the CRM user id, then
     * shows the banner after a delay.
     */
    fun into() {
        //小能统计
        XnTongjiCall.startup(
            applicationContext,
            SkuHelper.SKU_ID_CURRENT,
            System.currentTimeMillis().toString(), UserHelper.CRMUserId
        )
        // The Handler is bound to the looper of the calling thread, and the routing runs 500 ms
        // later.
        Handler().postDelayed({
            showWelcomeBaner()
        }, 500)
    }

    /**
     * 页面恢复时显示开屏海报，或进入引导页/主页
     */
    private fun showWelcomeBaner() {
        // The observer handles the first ON_RESUME only and then removes itself, so the fragment
        // is built and the routing runs once.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.lifecycle.removeObserver(this)
                    /** 安装新版本APP后的第一次启动   true 打开过，false 第一次*/
                    var versionIsOpenedApp by DelegatesExt.preference(
                        this@WelcomeActivity,
                        NumberFormatUtil.getVersionName(this@WelcomeActivity),
                        false
                    )
                    // Created on every pass, even when it is not added; initCoolDownCallBack needs
                    // it to be non-null.
                    posterSplashFragment = PosterSplashFragment()
                    // All four checks must hold for the poster: this version was opened before,
                    // the launch did not come from a notification, a network is present and a SKU
                    // id is positive. For example, the first launch of a new version reads false
                    // and goes straight to the else branch.
                    if (versionIsOpenedApp
                        && !isNotifyGoWelcomeActivity
                        && NetWorkUtils.hasNetWorkConection(applicationContext)
                        && MemberInfoFacade.getSkuId(applicationContext) > 0L
                    ) {
                        // commitAllowingStateLoss lets the add go through even if state has
                        // already been saved, and the fragment may be lost on restore.
                        supportFragmentManager.beginTransaction()
                            .add(R.id.poster_fl_container, posterSplashFragment!!)
                            .commitAllowingStateLoss()
                        initCoolDownCallBack()
                    } else {
                        // The guide opens only when guiding is unfinished and no SKU is set (id ≤
                        // 0); every other case goes to the main page.
                        if (!GuideManager.getInstance().isGuidingFinished(applicationContext)
                            && MemberInfoFacade.getSkuId(applicationContext) <= 0L
                        ) {
                            startActivity<GuideActivity>()
                        } else {
                            startActivity<MainActivity>()
                        }
                        // Finishing in both branches removes the launch screen from the back
                        // stack.
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Routes once the poster countdown reports its end. Calls before the end are ignored.
     */
    private fun initCoolDownCallBack() {
        posterSplashFragment!!.coolDownCallback = CircleProgress.CoolDownCallback { isEnd, bean ->
            if (isEnd) {
                startActivity(Intent(this, MainActivity::class.java))
                // A type 1 poster bean also triggers the poster click after MainActivity starts,
                // so its target opens above the main page.
                if (bean != null && bean.type == 1) {
                    PosterManager.onPosterClick(this, bean)
                }
                finish()
            }
        }
    }

    /**
     * Maps the API environment to a code: test → 3, rdtest → 2, release → 1. Any other environment
     * also gives 3.
     */
    fun getXiaoNengApiEnv(): Int {
        return when (ApiEnvHelper.API_ENV) {
            ApiEnvHelper.API_ENVRIONMENT_TEST -> 3
            ApiEnvHelper.API_ENVRIONMENT_RDTEST -> 2
            ApiEnvHelper.API_ENVRIONMENT_RELEASE -> 1
            else -> 3
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.activity_welcome
    }

    override fun click(view: View) {
    }


    /**
     * Returns false only when this activity is not the task root and was started by a launcher
     * MAIN intent, which is a relaunch from the icon into an existing task.
     */
    override fun allowOnCreate(): Boolean {
        var flag = true
        val intent = this.intent
        if (intent != null) {
            if (!this.isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                val action = intent.action
                if (action != null && action.equals(Intent.ACTION_MAIN)) {
                    flag = false
                }
            }
        }
        return flag
    }

    /**
     * Does not check any permission itself; it runs initBusiness and keeps the screen on while
     * this page is shown.
     */
    fun checkPermission() {
        initBusiness()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Logs the start event and requests update info before continuing into the launch flow.
     */
    override fun onAgree() {
        MobclickAgent.onEvent(applicationContext, "qidong")
        OnlineUpdateAgent.instance.getUpdataInfo()
        checkPermission()//检测权限
    }

    /**
     * Declining does nothing here, so no routing starts from this screen.
     */
    override fun onDisagree() {
    }

    /**
     * Hands the activity to the living-splash and privacy-guide hooks when the view is set up.
     */
    override fun handleView() {
        APPReflect.initLivingSplash(this)
        PrivacyGuide.INSTANCE.injectSplash(this)
    }

    override fun isSupportSwipeBack() = false


    override fun enableSwipeBack() = false

    /**
     * Finishes this screen and then terminates the whole process with status 0 through
     * Runtime.exit.
     */
    @Subscribe
    fun appExit(app: ExitAppEvent) {
        finish()
        Runtime.getRuntime().exit(0)
    }

}
