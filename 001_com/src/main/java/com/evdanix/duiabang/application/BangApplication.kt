package com.evdanix.duiabang.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import com.evdanix.bang.BuildConfig
import com.evdanix.bang.app.DuiaAppInfoHelper
import com.evdanix.bang.utils.AppUtils
import com.evdanix.bangcore.base.BaseApplication
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.onlineconfig.api.OnlineConfig
import com.evdanix.privacyguide.PrivacyGuide
import com.evdanix.signature.SignatureUtils
import com.evdanix.three_in_one.init.ThreeInOneInitHelper
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.lang.ref.WeakReference
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import pay.clientZfb.CompanyType
import pay.clientZfb.paypost.creater.PayCreater
import kotlin.properties.Delegates
import unnamed.AppConfigManager
import unnamed.AppContextHolder2
import unnamed.CallBackManager
import unnamed.GuideManager
import unnamed.LocalBroadcaster
import unnamed.MiniProgramAdConfig
import unnamed.PayWebView
import unnamed.PreferenceStore2
import unnamed.InfoConfig
import unnamed.MemberInfoFacade
import unnamed.SystemInitHelper

/**
 * The app's Application: runs the start-up steps of `bang.app.ApplicatonDelegate`, sets the API
 * environment from the bang module's build config, registers the app's local receivers and keeps
 * track of the activity on top.
 */
class BangApplication : Application() {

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

    override fun onCreate() {
        super.onCreate()
        instance = this
        ApiEnvHelper.API_ENV = BuildConfig.API_ENV
        ApkLevelHelper.APK_LEVEL = BuildConfig.APK_LEVEL
        AppTypeHelper.APP_TYPE = BuildConfig.APP_TYPE.toInt()
        // the image pipeline of every SimpleDraweeView, and the signing of the app's requests
        FrescoApi.initialize(this)
        SignatureUtils.init(this, AppTypeHelper.APP_TYPE)
        // ApplicatonDelegate.onCreate's steps, in its order
        AppContextHolder2.init(applicationContext)
        AppConfigManager.setCustomImpl(DuiaAppInfoHelper(), true)
        MemberInfoFacade.setCustomImpl(InfoConfig.getInstance(this), true)
        PreferenceStore2.getInstance("base_core_share").getString("skudetail")
        OnlineConfig.initOnlineConfig(5 * 60 * 1000L)
        // initRetrofitUrlManager: the hosts of the bang module's requests (by their Domain-Name header)
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl())
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl())
        RetrofitUrlManager.getInstance().putDomain("BARSURL_SSX_HEADER", AppUtils.getSsxBaseUrl())
        RetrofitUrlManager.getInstance().putDomain("BARSURL_GUIDE_API", AppUtils.getGuideBaseUrl())
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl())
        // what LunTanAppUtils.initApplication reaches through unnamed.ForumNavigation.ininApplication
        ApplicationHelper.mAppContext = this
        BaseApplication.setApplication(this)
        ViewPump.init(ViewPump.builder().addInterceptor(CalligraphyInterceptor(
                CalligraphyConfig.Builder().setFontAttrId(com.evdanix.bang.R.attr.fontPath).build())).build())
        SystemInitHelper.init(true)
        // the privacy guide: screens opened before the agreement go back to the launcher
        PrivacyGuide.INSTANCE.init(this)

        GuideManager.getInstance().init(this, AppTypeHelper.APP_TYPE, ApiEnvHelper.API_ENV, GuideCallback())
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        CallBackManager.getInstance().setCallBack(RecruitNavigatorImpl(this))
        // the pay and goods pages' app side (their login-free addresses read the user through it)
        PayCreater.init(PayCreater.PayBuilder().setAppID(getString(com.evdanix.bang.R.string.diff_ali_wechat_appid))
                .setCompany(CompanyType.Company.duia).setCallBack(AppPayCallBack(this)).build())
        initThreeInOne()
        ShareSdkUtil.setShareSdkBackListener(ShareSdkCallback())
        registerReceivers()
    }

    /**
     * ApplicatonDelegate.initThreeInOne: the three-in-one card's ad positions (9 left, 10 right
     * top, 11 right bottom), its mini program scene and position, and the WeChat app id.
     */
    private fun initThreeInOne() {
        ThreeInOneInitHelper.init(object : MiniProgramAdConfig {
            override fun getRightBottomAdPosition() = 11
            override fun getRightTopAdPosition() = 10
            override fun getLeftAdPosition() = 9
            override fun getMiniProgramPosition() = "c_rt_consult"
            override fun getMiniProgramScene() = "home_page"
            override fun getWxAppId(): String = getString(com.evdanix.bang.R.string.diff_ali_wechat_appid)
        })
    }

    private fun registerReceivers() {
        val broadcaster = LocalBroadcaster.getInstance(this)
        broadcaster.registerReceiver(LogoffOutReceiverFactory(), IntentFilter("duia.login.outside.logout.success"))
        val flash = IntentFilter()
        flash.addAction("FLASH_HOME_ACTION")
        flash.addAction("FLASH_GOODS_DETAIL_ACTION")
        flash.addAction("FLASH_PAID_USER_JUMP_ACTION")
        broadcaster.registerReceiver(SsxFlashReceiverFactory(), flash)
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
        PreferenceStore2.getInstance().put("SP_SKU_LIST", ids)
    }
}
