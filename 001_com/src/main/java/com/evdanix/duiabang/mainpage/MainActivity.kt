/*
 * Hosts the main screen: four tab fragments (home, radio, study, me) share one container and are
 * swapped by hiding and showing, beside a left drawer with a SKU list and side actions. onCreate
 * restores or creates the fragments, subscribes to RxBus streams and starts startup work.
 * business() fires presenter requests whose callbacks (getSkuList, getSkuDetail, the coupon
 * methods) update the global SkuHelper values, persist SKU data and notify the fragments.
 * currentFragment and currentTabIndex are the shared tab state: each click method reads
 * currentTabIndex to skip the tab already shown, and switchFragment sets currentFragment. Popups
 * go through PuwManager's priority queue, and EventBus subscribers let other screens switch tabs,
 * lock the drawer or open live and chat screens.
 */
package com.evdanix.duiabang.mainpage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback
import com.android.duia.courses.ui.HalfScreenNotifyFragment
import com.android.duia.courses.ui.livetips.PublicLiveClassTips
import com.badoo.mobile.util.WeakHandler
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.bang.compont.IOpenDrawerListener
import com.evdanix.bang.compont.ISkuChangeListener
import com.evdanix.bang.compont.ISwipeBackSupportLister
import com.evdanix.bang.dialogmanager.DialogManager
import com.evdanix.bang.dialogmanager.GetLearningUtils
import com.evdanix.bang.entity.bean.ZiXunBean
import com.evdanix.bang.entity.event.HomeTabSwitchEvent
import com.evdanix.bang.entity.event.UmengEvent
import com.evdanix.bang.entity.resentity.MyRecountBean
import com.evdanix.bang.entity.resentity.ResAdBean
import com.evdanix.bang.entity.resentity.ResBannerBean
import com.evdanix.bang.ui.RegisterSuccessActivity
import com.evdanix.bang.ui.home.HomeFragment
import com.evdanix.bang.ui.home.bean.NewBangHottestAdvertiseInfo
import com.evdanix.bang.ui.learn.StudyFragment
import com.evdanix.bang.ui.me.MeFragment
import com.evdanix.bang.ui.radio.RadioFragment
import com.evdanix.bang.utils.AccountUtils
import com.evdanix.bang.utils.AppUtils
import com.evdanix.bang.utils.CareWxMiniUtils
import com.evdanix.bang.utils.KefuTalkConstans
import com.evdanix.bang.utils.WXLaunchMini
import com.evdanix.duiabang.MyMediaButtonReceiver
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiabang.bean.ChangeHomeType
import com.evdanix.duiabang.bean.RefreshHottestAdvert
import com.evdanix.duiabang.bean.RefreshRyply
import com.evdanix.duiabang.bean.ScoreCount
import com.evdanix.duiabang.bean.ToExserciseFragment
import com.evdanix.duiabang.mainpage.main.adapter.MainSlideSkuSelectAdapter
import com.evdanix.duiabang.mainpage.mine.MineScoreEvent
import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiabang.sku.presenter.SkuPresenterImpl
import com.evdanix.duiabang.view.FreeCouponDialog
import com.evdanix.duiabang.view.GiveHaoPingDialogFragment
import com.evdanix.duiba.base_core.OnlineconfigConstants
import com.evdanix.duiba.base_core.eventbus.LoginFirstSuccessEvent
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.QiYeWxEvent
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.base_core.eventbus.XianNengEvent
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.currentThreadIsMainThread
import com.evdanix.duiba.base_core.kt.ext.getIndex
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicIntroActivity
import com.evdanix.duiba.luntan.topiclist.ui.activity.WebActivity
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.duiba.teacherCard.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.livebundle.Args
import com.evdanix.livebundle.Entrance
import com.evdanix.module_frame.offline.OfflineFrameHelper
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.onlineconfig.api.OnlineUpdateAgent
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.ui.PosterNoticeFragmentDialog
import com.evdanix.posters.utils.PosterManager
import com.evdanix.puwmanager.PuwManager
import com.evdanix.puwmanager.PuwPriority
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt
import com.evdanix.puwmanager.newuserwelfare.bean.OnClickNewUserWelfareEvent
import com.evdanix.qbank_transfer.bean.QbankZTToAppletEvent
import com.evdanix.tongji.api.TongJiApi
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.unique_id.DuiaUniqueID
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.xntongji.XnTongjiCall
import com.example.ad_banner.ADBanner
import com.example.welcome_banner.WelcomeBannerHelper
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mars.xlog.Log
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.constant.LoginConstants
import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_main_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import unnamed.AppLauncher
import unnamed.ConfigFacade
import unnamed.CustomerServiceChatHelper
import unnamed.DailyPracticeHelper
import unnamed.DateTimeUtils
import unnamed.DianTaiPlayState
import unnamed.LiveEntity
import unnamed.LoginOrConsultDialogHelper
import unnamed.LogUploader
import unnamed.MeChatKeyApi
import unnamed.MyReplyCountCallback
import unnamed.NewUserWelfareManager
import unnamed.NoteNavigator
import unnamed.PayWebView
import unnamed.PosterNoticeManager
import unnamed.SettingsStore
import unnamed.PushTagManager
import unnamed.ReplyPresenter
import unnamed.RxBus2
import unnamed.ScorePresenter
import unnamed.ScoreStatusView
import unnamed.SharedKeys
import unnamed.SkuView
import unnamed.StateHolder
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.UserInfoHelper
import unnamed.ViewClickHelper
import unnamed.XiaoNengUtils
import unnamed.isAppInstalled
import unnamed.jumpFeedbackActivity
import unnamed.mainFragmentAdvToDetail
import unnamed.mineFragmentAdvToDetail
import unnamed.openAppMerket
import unnamed.showDuiaTwoChoseDialog

import com.evdanix.bang.R as CareR

/**
 * Implements the presenter view interfaces (SkuView, ScoreStatusView, MyReplyCountCallback), so
 * the presenters below, built with this as their view, deliver their results to the override
 * methods of this class.
 */
class MainActivity : BaseActivity(), SkuView, MyReplyCountCallback, NoteNavigator,
    ScoreStatusView, IOpenDrawerListener, ISwipeBackSupportLister {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mMainHandler: Handler
    /**
     * Null until the first getSkuList callback. mskuAdapter's lazy initializer dereferences it
     * with !!, so the adapter must not be touched before that callback.
     */
    var skuList: MutableList<SkuInfo>? = null

    var isPause = false  //用来标识从后台切到前台    false 前台  true 后台
    /**
     * Set in business() before getSkuDetail is requested, so the first detail response takes the
     * startup branch of getSkuDetail; that branch clears the flag, and every later response (a
     * drawer selection) takes the SKU-change branch.
     */
    var isfromoncreate = false //是否是oncreate 刷新的
    /**
     * When something sets this, the next onResume refetches the reply count and clears the flag,
     * so one set causes one refetch.
     */
    var istoimportant = false
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * The fragment now visible in the container; null until the first switchFragment call, and
     * switchFragment's from == null branch depends on that.
     */
    private var currentFragment: Fragment? = null

    /**
     * 切换
     */
    private var homeFragment: HomeFragment? = null
    /**
     * The tab fragments other than home start null and are created on the first click of their
     * tab, or picked up by tag in onCreate after a restore.
     */
    private var forumFragment: RadioFragment? = null
    private var studyFragment: StudyFragment? = null
    private var mineFragment: MeFragment? = null
    private var halfScreenFragment: HalfScreenNotifyFragment? = null
    /**
     * Set when a register or first-login flow requests a coupon; getSkuCouponData clears it and
     * fetches the Me-tab coupon once, and only if the user is logged in by then.
     */
    private var couponPending: Boolean = false

    /**
     * 定义弱引用handler
     */
    val weakHandler: WeakHandler = WeakHandler()

    /**************************懒加载viewbyid 开始  */
    /*找到主activity的左滑*/
    val mainactivity_slideslip: DrawerLayout by lazy {
        dl_mainactivity
    }

    /**
     * Resolved on first use, so supportFragmentManager is not read during field initialization.
     */
    private val fragmentManagerLazy: Lazy<FragmentManager> = lazy {
        supportFragmentManager
    }

    private fun getMFragmentManager(): FragmentManager {
        return fragmentManagerLazy.value
    }
    /**************************懒加载viewbyid 结束  */

    private var halfScreenConfig = "false"
    /**
     * 是否从登陆回调过来的
     */
    private var homeTabPending: Boolean? = true
    /**
     * 当前处理中的tabtype
     */
    private var currentTabIndex: Int? = 0

    /**
     * Appended with every SKU id in getSkuList and handed to StudyFragment on each switch to the
     * learn tab.
     */
    private var skuIdList = mutableListOf<Int>()

    /**
     * 定义mskupresenterimpl接口
     */
    val mskupresenterimpl: SkuPresenterImpl by lazy {
        // Receives this activity both as context and as its SkuView, so getSkuList, getSkuDetail
        // and the coupon callbacks land in this class.
        SkuPresenterImpl(this, this)
    }

    /**
     * 评分presenterimpl
     */
    val scorePresenterImpl: ScorePresenter by lazy { ScorePresenter(this, this) }

    /**
     * 侧屏sku的缓存
     */
    private var skuInfo: String by DelegatesExt.preference(this, SharedKeys.SKUDETAIL, SharedKeys.DEFAULT_SKUINFO)

    /**
     * 侧屏skuselect adapter
     */
    val mskuAdapter: MainSlideSkuSelectAdapter by lazy {
        // Built on first access with the skuList object present at that moment; getSkuList sets
        // skuList before attaching the adapter, and a later getSkuList that swaps in a new list
        // does not change the list this adapter holds.
        MainSlideSkuSelectAdapter(this, skuList!!, SkuSelectAction(this))
    }

    /**
     * 最新评论数接口
     */
    val replyPresenterImpl: ReplyPresenter by lazy { ReplyPresenter(this, null, this) }

    companion object {}

    override fun setLayoutRes(): Int {
        return R.layout.activity_main_home
    }

    /**
     * Reports a startup event with the device id, the VIP flag as 1 or 0, user, SKU, app version
     * name and the unique id; the city, location and network arguments are sent as empty strings.
     * It then marks the home tab and records an analytics event.
     */
    @SuppressLint("MissingPermission")
    override fun handleView() {
        val imei = SystemUtils.getDeviceId()
        val isVip = if (UserHelper.USER_IS_SKUVIP) 1 else 0
        val userId = UserHelper.USERID
        val skuId = SkuHelper.SKU_ID_CURRENT
        val cityId = ""
        val cityName = ""
        val country = ""
        val lat = ""
        val lng = ""
        val netType = ""
        val versionCode = SystemUtils.getVersionName(this)
        TongJiApi.trackStartupAdd(
            this,
            userId,
            imei,
            isVip,
            skuId,
            cityId,
            cityName,
            country,
            lat,
            lng,
            netType, "", 0,
            "", versionCode, DuiaUniqueID.INSTANCE.getUniqueID()
        )
        // tabSelected clears all four tabs before selecting rl_home, so exactly one tab shows as
        // selected.
        if (rl_home != null) {
            rl_home.isSelected = true
            tabSelected(rl_home)
        }

        MobclickAgent.onEvent(applicationContext, "${SkuHelper.GROUP_ID}bangxueyuan")
        // Only the layout manager is set here; the adapter is attached later in getSkuList, once
        // the SKU list has arrived.
        main_skuselect?.layoutManager = LinearLayoutManager(this)

    }

    /**
     * Three independent requests; results come back through getSkuList, getSkuDetail and
     * getMyReplyCount.
     */
    override fun business() {
        mskupresenterimpl.getSkuList(AppTypeHelper.APP_TYPE, this)
        isfromoncreate = true
        // isfromoncreate is set on the line before this request so that its response, whenever it
        // arrives, is handled as the startup case.
        mskupresenterimpl.getSkuDetail(SkuHelper.GROUP_ID, this)
        replyPresenterImpl.getMyReplyCount(LoginUserInfoHelper.getInstance().userId.toLong(), this)
    }

    /**
     * Subscribes to the RxBus streams before super.onCreate. The order below matters: fragments
     * are restored or created before any switch, and startup continues either at once through
     * nextStep or after the permission result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ForumHttpServer.getForumHttpApi()
        Log.e(getTAG_(), "onCreate")
        reigsterAdClick()
        super.onCreate(savedInstanceState)
        // Keeps the popup queue from displaying during startup and sets its check interval to 1500
        // ms; onResume later calls disableDisplay and onHomePageResume after a delay.
        SettingsStore.getInstance().put("FIST_ENTER_APP", true)
        PuwManager.getInstance().setCheckShowTimerInterval(1500L)
        PuwManager.getInstance().banOnDisplay()
        mMainHandler = Handler()
        // Fetches the online config value for half-screen login and mirrors it into SettingsStore
        // under a local key, so other screens can read it from there.
        halfScreenConfig = OnlineConfigAgent.getInstance().getConfigParams(this, "isOpen_half-scr_login")
        SettingsStore.getInstance().put("isOpen_Half_ScrLogin", halfScreenConfig)
        var index: String? = null
        // After a restore, the FragmentManager has already re-added the fragments. They are found
        // by their class-name tag, the same tag switchFragment uses when adding, so the fields
        // point at the restored instances and no duplicates are added.
        if (savedInstanceState != null) {
            // 恢复已添加的fragment
            index = savedInstanceState.getString("index")
            Log.d(getTAG_(), "fragment start renew")
            val homeTag = HomeFragment::class.java.name
            Log.d("OCRMainActivity", "MainFragmentJavaClassName = $homeTag")
            val fragment = getMFragmentManager().findFragmentByTag(homeTag)
            if (fragment != null && fragment is HomeFragment) {
                Log.d("OCRMainActivity", "mHomeFragment = findFragmentByTag")
                homeFragment = fragment
                fragment.setLeftDrawerListener { mainactivity_slideslip.openDrawer(Gravity.START) }
            }
            val forumTag = RadioFragment::class.java.name
            val studyTag = StudyFragment::class.java.name
            val mineTag = MeFragment::class.java.name
            val forum = getMFragmentManager().findFragmentByTag(forumTag)
            val study = getMFragmentManager().findFragmentByTag(studyTag)
            val mine = getMFragmentManager().findFragmentByTag(mineTag)
            if (forum != null && forum is RadioFragment) {
                Log.d("OCRMainActivity", "mForumFragment = findFragmentByTag")
                forumFragment = forum
            }
            if (study != null && study is StudyFragment) {
                Log.d("OCRMainActivity", "mStudyFragment = findFragmentByTag")
                studyFragment = study
            }
            if (mine != null && mine is MeFragment) {
                Log.d("OCRMainActivity", "mMeFragment = findFragmentByTag")
                mineFragment = mine
            }
        }
        // After this block homeFragment is never null, which the later `homeFragment as Fragment`
        // casts rely on.
        if (homeFragment == null) {
            Log.d("OCRMainActivity", "mHomeFragment = MainFragment()")
            val fragment = HomeFragment()
            homeFragment = fragment
            fragment.setLeftDrawerListener { mainactivity_slideslip.openDrawer(Gravity.START) }
        }
        // "index" is written in onSaveInstanceState only while the study fragment is current, so a
        // restore reopens the learn tab. currentTabIndex is still 0 here, so clickLearnFragment
        // does not return early.
        if (index != null) {
            clickLearnFragment(false)
        }
        if (TextUtils.isEmpty(index)) {
            // currentFragment is still null here, so switchFragment takes its from == null branch:
            // it shows a restored home fragment and hides the others, or it adds a new one.
            switchFragment(currentFragment, homeFragment as Fragment)
        }
        val filter = IntentFilter()
        filter.addAction("android.intent.action.MEDIA_EJECT")
        filter.addDataScheme("file")
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Paired with the unregister call in onDestroy, which uses the same ComponentName.
        audioManager.registerMediaButtonEventReceiver(ComponentName(this, MyMediaButtonReceiver::class.java.name))
        // The welcome banner request is wrapped so that an exception only prints a trace and does
        // not abort the rest of onCreate.
        try {
            WelcomeBannerHelper.welcomeBannerHttpRequest(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intLister()
        FeedbackAPI.setBackIcon(R.drawable.kjb_back)
        // Shows the drawer red dot when the feedback unread count is above 0 and hides it at 0; on
        // error the visibility stays as it was.
        FeedbackAPI.getFeedbackUnreadCount(object : IUnreadCountCallback {
            override fun onError(code: Int, message: String?) {}

            override fun onSuccess(count: Int) {
                if (count > 0) {
                    sdv_reddot?.visibility = View.VISIBLE
                } else {
                    sdv_reddot?.visibility = View.GONE
                }
            }
        })
        // Register-login path: requests the coupon with fromPay=false and couponPending set, then
        // opens RegisterSuccessActivity with request code 18. onActivityResult matches that code
        // and, on RESULT_OK, runs checkWechatDialogShow.
        if (LoginConstants.is_register_login) {
            couponPending = true
            mskupresenterimpl.getSkuCoupon(this, false, null)
            startActivityForResult(Intent(this, RegisterSuccessActivity::class.java), 18)
        }
        PublicLiveClassTips.instance.initLiveClassTips(this)
        val environment = ConfigFacade.getEnvironment()
        // The live-class tips delay is 20 when ConfigFacade reports that one environment id, and 5
        // otherwise.
        PublicLiveClassTips.instance.setDelayedTime(if (environment == 258546) 20 else 5)
        // Pay callback with three cases. With no cached coupon for the current SKU, it fetches one
        // with fromPay=true. With a cached coupon and getCouponDialog false, it shows the coupon
        // dialog with a yyyy.MM.dd start-to-end range. Otherwise it sends the web view back.
        BangApplication.getInstance().setSSXPayCallBack(object : BangApplication.SSXPayCallback {
            override fun showDialog(context: Context?, payWebView: PayWebView?) {
                val coupon = AccountUtils.getCoupon(this@MainActivity, "" + SkuHelper.SKU_ID_CURRENT)
                if (coupon == null) {
                    mskupresenterimpl.getSkuCoupon(this@MainActivity, true, payWebView)
                } else if (!AccountUtils.getCouponDialog(this@MainActivity)) {
                    val date = DateTimeUtils.getDateTimeString(coupon.startDate, "yyyy.MM.dd") + "-" +
                            DateTimeUtils.getDateTimeString(coupon.endDate, "yyyy.MM.dd")
                    val dialog = FreeCouponDialog.getInstance(0, coupon.discount, date)
                    dialog.orderCallback = payWebView
                    // The observer adds the dialog to the popup queue on ON_RESUME and then
                    // removes itself, so the dialog is queued once. If the activity is already
                    // resumed, adding the observer dispatches ON_RESUME to it at once.
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                PuwManager.getInstance().add(
                                    supportFragmentManager, dialog,
                                    FreeCouponDialog::class.java.simpleName,
                                    PuwPriority.IMPORTANCE_NOTIFY.getmPriority()
                                )
                                lifecycle.removeObserver(this)
                            }
                        }
                    })
                } else {
                    // payWebView is dereferenced with !!, so a null web view throws on this path.
                    payWebView!!.webViewBack()
                }
            }
        })
        // On API 23 and up, if no earlier request is recorded, nextStep waits until
        // handleRequestPermissionsResult; otherwise it runs now. Either way it runs once per
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppLauncher.isPermissionRequested(applicationContext)) {
            requestPermission()
        } else {
            nextStep()
        }
        android.util.Log.v("tankuang", "第一次启动")
        planTeacherShow()
    }

    /**
     * Second half of startup, reached after the permission step: update dialog, notices,
     * background data fetches and offline download settings.
     */
    private fun nextStep() {
        val updateDialog: Dialog? = OnlineUpdateAgent.instance.getUpdateDialog(this)
        updateDialog?.show()
        initImportantNotice()
        continueLife()
        OfflineFrameHelper.changeAllow234GDown(true)
        OfflineFrameHelper.changeAllowDownAuto(true)
        // The welfare dialog is created only when the manager's callback fires, and it is queued
        // at its own priority instead of being shown directly.
        NewUserWelfareManager().init(applicationContext) { first, second ->
            val fragment = NewUserWelfareDialogFragmennt.newInstance(first, second)
            PuwManager.getInstance().add(
                supportFragmentManager, fragment, NewUserWelfareDialogFragmennt.TAG,
                PuwPriority.NEW_USER_FULI.getmPriority()
            )
        }
    }

    /**
     * 18 is the request code RegisterSuccessActivity is started with in onCreate and
     * onLoginFirstSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            checkWechatDialogShow()
            android.util.Log.v("tankuang", "注册登录")
        }
    }

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * 设置新旧用户的弹窗
     */
    private fun planTeacherShow() {
        // Runs only when the user is logged in and the config check passes. When
        // setEveryDayStartNumber returns 1 for this user id, the dialog gets the Pop_up10
        // analytics ids; any other count passes empty ids.
        if (UserInfoHelper.isLogin() && AppUtils.isConfigNeedFocusOnLP(this)) {
            if (AppUtils.setEveryDayStartNumber(this, UserInfoHelper.getUserId().toString()) == 1) {
                GetLearningUtils.showLearningDialog(
                    this,
                    UmengEvent.Pop_up10_pv, UmengEvent.Pop_up10_button
                )
            } else {
                GetLearningUtils.showLearningDialog(this, "", "")
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; it shows the same learning dialog with the
     * POP_UP1 analytics ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQbankZTToAppletEvent(event: QbankZTToAppletEvent?) {
        GetLearningUtils.showLearningDialog(
            this,
            UmengEvent.POP_UP1_PV, UmengEvent.POP_UP1_BUTTON
        )
    }

    /**
     * 添加注册登录成功后绑定已选sku的title
     *
     * @param skulist
     * @return
     */
    fun addSelectTag(
        skulist: BaseModle<MutableList<SkuInfo>>
    ): BaseModle<MutableList<SkuInfo>> {
        // Parses the cached detail JSON and marks as selected only the SKU whose skuId equals the
        // cached one. If parsing yields null, the flags stay as received.
        val gson = GsonBuilder().create()
        val skuDetailInfo = gson.fromJson(skuInfo, SkuDetailInfo::class.java)
        if (skuDetailInfo != null) {
            // resInfo is dereferenced with !!, so a response without a list throws here.
            for (skuInfo in skulist.resInfo!!) {
                skuInfo.isselect = skuInfo.skuId == skuDetailInfo.skuId
            }
        }
        return skulist
    }

    /**
     * 侧屏sku点击事件
     *
     * @param postion 点击的选项
     */
    fun changeSeletTag(postion: Int) {
        // Marks only the item at postion as selected. For example, size 3 and postion 1 give
        // [false, true, false]; an out-of-range position leaves all three false.
        if (skuList != null) {
            val size = skuList!!.size
            for (i in 0 until size) {
                skuList!![i].isselect = i == postion
            }
        }
    }


    /**
     * Called after every tab switch to set the status bar to dark font again.
     */
    fun ImmerInit() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 发布话题
     */
    private fun clickSendForum() {
        startActivity(Intent(getCurrentContext(), SendTopicIntroActivity::class.java))
    }

    /**
     * 点击主页
     */
    private fun clickHomeFragment() {
        // Tapping the tab already shown does nothing; the other tab handlers use the same guard.
        if (currentTabIndex != null && currentTabIndex == 0) {
            return
        }

        // 登录后从学习页回到首页时，每天最多弹一次半屏通知
        if (LoginUserInfoHelper.getInstance().isLogin && homeTabPending!! && currentTabIndex != null && currentTabIndex == 2) {
            homeTabPending = false
            val sdf = PreferenceManager.getDefaultSharedPreferences(this)
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val date = StringBuilder().append(year.toString()).append(month.toString()).append(day.toString())
            if (date.toString() != sdf.getString("main_course_half_frame_time_last" + LoginUserInfoHelper.getInstance().userId, "")) {
                if (halfScreenFragment == null) {
                    halfScreenFragment = HalfScreenNotifyFragment()
                }
                // The shared preference key is written only in success(), so a failed fetch leaves
                // the key unchanged; homeTabPending is already false, however, so the next check
                // waits for the next LoginSuccessEvent.
                halfScreenFragment?.fetchData(object : HalfScreenNotifyFragment.LoadCallback {
                    override fun failure() {}
                    override fun success() {
                        HalfScreenNotifyFragment().show(supportFragmentManager,
                            HalfScreenNotifyFragment::class.java.name)
                        sdf.edit().putString("main_course_half_frame_time_last" + LoginUserInfoHelper.getInstance().userId,
                            date.toString()).apply()
                    }
                })

                // On this path the tab does not switch to home and currentTabIndex stays 2.
                return
            }
        }
        // Every other path also clears homeTabPending, so the half-screen check runs at most once
        // between two LoginSuccessEvents.
        homeTabPending = false

        if (rl_home != null) {
            tabSelected(rl_home)
        }

        MobclickAgent.onEvent(applicationContext, "${SkuHelper.GROUP_ID}bangxueyuan")

        // The cast is safe because onCreate always creates homeFragment.
        switchFragment(currentFragment, homeFragment as Fragment)
        ImmerInit()
        // The drawer can be swiped open on the home and forum tabs; clickMineFragment locks it
        // closed.
        dl_mainactivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        currentTabIndex = 0
        // LoginConstants.is_register_login is read again here, so a just-registered user landing
        // on home gets the attention check.
        if (LoginConstants.is_register_login) {
            checkWechatDialogShow()
        }
    }

    /**
     * 点击论坛
     */
    private fun clickForumFragment() {
        if (currentTabIndex != null && currentTabIndex == 1) {
            return
        }
        homeTabPending = false
        if (rl_forum != null) {
            tabSelected(rl_forum)
        }

        // The radio fragment is created on the first visit; switchFragment adds it with its
        // class-name tag.
        if (forumFragment == null) {
            Log.d("OCRMainActivity", "mForumFragment = ForumFragment()")
            forumFragment = RadioFragment()
        }
        switchFragment(currentFragment, forumFragment)
        ImmerInit()
        dl_mainactivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        currentTabIndex = 1
    }

    /**
     * 点击学习
     */
    private fun clickLearnFragment(allowAutoJump: Boolean) {

        // Unlike the other tabs, this handler neither changes homeTabPending nor the drawer lock
        // mode. Keeping homeTabPending lets the half-screen check fire when the user moves from
        // here to home, and the drawer keeps the mode set by the previous tab.
        if (currentTabIndex != null && currentTabIndex == 2) {
            return
        }
        if (rl_learn != null) {
            tabSelected(rl_learn)
        }
        MobclickAgent.onEvent(applicationContext, "${SkuHelper.GROUP_ID}zixishi")
        Log.d("OCRMainActivity", "mStudyFragment = StudyFragment()")
        if (studyFragment == null) {
            studyFragment = StudyFragment()
        }
        // Passes the SKU id list on every visit, so the fragment gets whatever getSkuList has
        // added since the last visit.
        studyFragment?.setSkuIdList(skuIdList)

        switchFragment(currentFragment, studyFragment)
        ImmerInit()
        currentTabIndex = 2
    }

    /**
     * 点击我的
     */
    private fun clickMineFragment() {
        if (currentTabIndex != null && currentTabIndex == 3) {
            return
        }
        // Entering the Me tab ends the half-screen pending state in the same way as the home and
        // forum tabs do.
        homeTabPending = false

        /**
         * 每次点击我的都去刷新最新的回复数目
         */
        EventBus.getDefault().post(RefreshRyply(""))
        RxBus2.getDefault().post("refreshRyply")

        if (rl_mine != null) {
            tabSelected(rl_mine)
        }
        // The Me-tab coupon is fetched here only when the fragment is first created and the user
        // is logged in; later refreshes come from onResume and from SKU changes.
        if (mineFragment == null) {
            Log.d("OCRMainActivity", "mMeFragment = MeFragment()")
            mineFragment = MeFragment()
            if (LoginUserInfoHelper.getInstance().isLogin) {
                mskupresenterimpl.getMineSkuCoupon(this)
            }
        }
        switchFragment(currentFragment, mineFragment)
        ImmerInit()
        // Locked closed, so the drawer cannot be swiped open while the Me tab is shown.
        dl_mainactivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        currentTabIndex = 3
    }

    /**
     * 侧屏点赞好评
     */
    private fun clickPraise() {
        openAppMerket(this)
        closeDrawLayout()
    }

    /**
     * 侧边栏反馈
     */
    private fun clickFeedBack() {
        // Without a network connection, only the toast is shown and the drawer stays open.
        if (NetWorkUtils.hasNetWorkConection(applicationContext)) {
            val messageInfo = getString(R.string.bang_is_upload_log)
            // Both buttons lead to the feedback screen; confirm first starts the log upload and
            // then opens feedback.
            showDuiaTwoChoseDialog(this, "确定", "取消", messageInfo, false,
                cancel = {
                    jumpFeedbackActivity(this)
                },
                confirm = {
                    LogUploader().upLoadLog(applicationContext)
                    jumpFeedbackActivity(this)
                }
            )
            closeDrawLayout()
        } else {
            DuiaToastUtil.show(this, "您已断开连接")
        }
    }

    /**
     * 侧屏更多qq群
     */
    private fun clickAttentionQq() {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            DuiaToastUtil.show(this, "无网络链接")
        } else {
            // The QQ group key comes from online config, with the bundled string resource used
            // when the config value is empty.
            var qq = OnlineConfigAgent.getInstance()
                .getConfigParams(applicationContext, OnlineconfigConstants.QQ_USER_GROUP)
            if (TextUtils.isEmpty(qq)) {
                qq = getString(CareR.string.kjb_android_qq_group)
            }
            joinQQGroup(qq)
            closeDrawLayout()
        }

    }

    /**
     * 侧屏关注小能客服
     */
    private fun clickAttentinXn() {
        DialogManager.showAttentionDialog(this)
        closeDrawLayout()
    }

    private fun joinQQGroup(key: String) {
        //首先检查是否安装了QQ
        if (!isAppInstalled(this, OnlineconfigConstants.qqPackgeName)) {
            DuiaToastUtil.show(this, getString(R.string.qq_no_install))
        }
        val intent = Intent()
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"))
        // startActivity throws when no installed app handles the deep-link scheme; the catch turns
        // that into the not-installed toast.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            DuiaToastUtil.show(this, getString(R.string.qq_no_install))
        }

    }

    private fun showRedDot(count: String) {
    }

    /**
     * Gives the presenters this activity as their context.
     */
    override fun mContext(): Context {
        return this
    }

    /**
     * A null argument leaves all four tabs unselected.
     */
    private fun tabSelected(selectView: RelativeLayout?) {
        rl_home?.isSelected = false
        rl_forum?.isSelected = false
        rl_learn?.isSelected = false
        rl_mine?.isSelected = false
        selectView?.isSelected = true
    }

    /**
     * Each view is registered with this activity; click(view) below dispatches by comparing the
     * view with each one.
     */
    private fun intLister() {
        rl_home?.let { ViewClickHelper.clicks(it, this) }
        rl_forum?.let { ViewClickHelper.clicks(it, this) }
        rl_learn?.let { ViewClickHelper.clicks(it, this) }
        rl_sendforum?.let { ViewClickHelper.clicks(it, this) }
        rl_mine?.let { ViewClickHelper.clicks(it, this) }
        rl_slide_praise?.let { ViewClickHelper.clicks(it, this) }
        rl_slide_feedback?.let { ViewClickHelper.clicks(it, this) }
        tv_main_slide_xn?.let { ViewClickHelper.clicks(it, this) }
        tv_main_slide_QQ?.let { ViewClickHelper.clicks(it, this) }
        rl_slide_team?.let { ViewClickHelper.clicks(it, this) }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code here is the one handleRequestPermissionsResult checks before it
            // continues startup.
            PermissionRequestHook.requestPermissionsHook(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
                ), 1114384
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveClickLunTanAdMessage(advinfo: HottestAdvertiseInfo) { //接收消息
        mineFragmentAdvToDetail(this, advinfo)
    }

    /**
     * Three background fetches for city, map and job data; the job list request is stamped with
     * the current time from SystemTimeHelper.
     */
    fun continueLife() {
        ReuseCoreApi.getCityJson()
        ReuseCoreApi.getMapJson()
        ReuseCoreApi.getJobListByNet(SystemTimeHelper.currentTimeMillis(), null, false, true)
    }

    override fun finish() {
        super.finish()
        Log.e(getTAG_(), "finish")
    }

    /**
     * Returning false means the options menu is not displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Matches the clicked view against each view property; rl_learn passes false for
     * allowAutoJump.
     */
    override fun click(view: View) {
        when (view) {
            rl_home -> clickHomeFragment()
            rl_forum -> clickForumFragment()
            rl_learn -> clickLearnFragment(false)
            rl_sendforum -> clickSendForum()
            rl_mine -> clickMineFragment()
            rl_slide_praise -> clickPraise()//好评点赞
            rl_slide_feedback -> clickFeedBack()//反馈
            tv_main_slide_xn -> clickAttentinXn()//更多小能
            tv_main_slide_QQ -> clickAttentionQq()//更多qq点击事件
            rl_slide_team -> {
                startActivity<TeamWorkActivity>()
                closeDrawLayout()
            }
        }
    }

    fun closeDrawLayout() {
        dl_mainactivity?.closeDrawers()
    }

    /**
     * Marks the activity as paused, so the next onResume runs its back-to-foreground work once.
     */
    override fun onPause() {
        super.onPause()
        PuwManager.getInstance().onHomePagePause()
        isPause = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The result goes to PermissionRequestHook; the handling for this activity is in
        // handleRequestPermissionsResult below.
        PermissionRequestHook.onRequestPermissionsResultHook(this, requestCode, permissions, grantResults)
    }

    fun handleRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The grant results are not inspected: for this request code, startup continues through
        // nextStep whether or not the permissions were granted, after the request time is stored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1114384) {
            AppLauncher.setLastPermissionRequestedDate(applicationContext, System.currentTimeMillis())
            nextStep()
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // Runs only when returning from onPause, not on the first resume after onCreate, because
        // isPause starts false.
        if (isPause) {
            isPause = false
            openHaoPing()
            if (LoginUserInfoHelper.getInstance().isLogin) {
                mskupresenterimpl.getMineSkuCoupon(this)
            }
        }
        // Consumes the istoimportant flag, so the reply count is refetched once per time it is
        // set.
        if (istoimportant) {
            replyPresenterImpl.getMyReplyCount(LoginUserInfoHelper.getInstance().userId.toLong(), this)
            istoimportant = false
        }
        // Bound until PAUSE: if the activity pauses within the 1800 ms delay, the popup manager
        // calls are dropped.
        Observable.just(1).delay(1800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindUntilEvent<Int>(ActivityEvent.PAUSE))
        .subscribe({
            PuwManager.getInstance().disableDisplay()
            PuwManager.getInstance().onHomePageResume()
        }, {
            it.printStackTrace()
        })

    }

    private fun openHaoPing() {
        // The process-wide flag limits the rating dialog to one showing per process.
        if (GiveHaoPingDialogFragment.CURRENT_PROCESS_IS_OPENED) {
            return
        }
        // These locals are preference delegates, so the assignments further down go through the
        // delegate.
        var mLastShowHaoPingDialogVersionCode by DelegatesExt.preference(
            applicationContext, GiveHaoPingDialogFragment.LAST_SHOW_HAO_PING_DIALOG_VERSION_CODE, 0
        )
        var currentVersionDontShow by DelegatesExt.preference(
            applicationContext, GiveHaoPingDialogFragment.CURRENT_VERSION_DONT_SHOW, false
        )
        var mLastShowHaoPingDialogData by DelegatesExt.preference(
            applicationContext, GiveHaoPingDialogFragment.LAST_SHOW_HAO_PING_DIALOG_DATA, 0
        )
        // 新版本重置不再提示和上次弹出日期
        if (mLastShowHaoPingDialogVersionCode < SystemUtils.getAppVersionCode(applicationContext)) {
            currentVersionDontShow = false
            mLastShowHaoPingDialogData = 0
        }
        // Reached after a version upgrade has reset the don't-show flag and the last date to 0 in
        // the block above.
        if (currentVersionDontShow) {
            return
        }
        // Dates are compared as yyyyMMdd integers. The dialog is skipped while today minus the
        // stored value is below 7; a stored 0 always passes.
        val today = SimpleDateFormat("yyyyMMdd").format(Date()).toIntNoException()
        if (today - mLastShowHaoPingDialogData < 7) {
            return
        }
        val fragment = GiveHaoPingDialogFragment()
        PuwManager.getInstance().add(
            supportFragmentManager, fragment, GiveHaoPingDialogFragment::class.java.name,
            PuwPriority.GOOD_REPUUTATION_APP_MARKET.getmPriority()
        )
        // Sets the process flag and stores the version code and date, so the checks above block
        // the next attempt.
        GiveHaoPingDialogFragment.CURRENT_PROCESS_IS_OPENED = true
        mLastShowHaoPingDialogVersionCode = SystemUtils.getAppVersionCode(applicationContext)
        mLastShowHaoPingDialogData = today
    }

    /**
     * 检查微信公众号弹窗显示
     */
    fun checkWechatDialogShow() {
        // The attention dialog shows only when the settings flag is false and the home fragment is
        // the one visible.
        val show = SettingsStore.getInstance().getBoolean("SP_KEY_SHOW_ATTENTION")
        val boolo = currentFragment is HomeFragment
        if (!show && boolo) {
            DialogManager.showAttentionDialog(this)
        }
    }

    /**
     * sku的获取接口
     */
    override fun getSkuList(skulist: BaseModle<List<SkuInfo>>) {
        // The list is cast to MutableList so that addSelectTag can set the isselect flags in
        // place.
        skuList = addSelectTag(skulist as BaseModle<MutableList<SkuInfo>>).resInfo
        // Runs before the adapter line below, so the lazy adapter is built with this list.
        skuList!!.forEach {
            skuIdList.add(it.skuId)
        }
        main_skuselect.adapter = mskuAdapter
        // Saved as a set of string ids; see saveSkuList.
        skulist.resInfo?.let { saveSkuList(it) }
        //获取客服的key
        MeChatKeyApi().getMeChatKeyBySkuId(SkuHelper.SKU_ID_CURRENT)
    }

    /**
     * 获取sku的详情
     *
     * @param skudetail
     */
    override fun getSkuDetail(skudetail: BaseModle<SkuDetailInfo>) {
        // The previous SKU id is read before any update, so PushTagManager.switchSku and the
        // comparison at the end see the old value.
        val oldskuid = SettingsStore.getInstance().getInt("old_sku", 0)
        // Both branches store the detail JSON through the skuInfo preference and update the
        // SkuHelper globals. Only the startup branch initializes daily practice; only the other
        // branch notifies fragments and services of the change.
        if (isfromoncreate) {
            val gson = GsonBuilder().create()
            val json = gson.toJson(skudetail.resInfo)
            skuInfo = json
            // resInfo is dereferenced with !!, so a response without detail throws here.
            SkuHelper.SKU_ID_CURRENT = skudetail.resInfo!!.skuId
            SkuHelper.GROUP_ID = skudetail.resInfo!!.id
            SkuHelper.SKU_NAME = skudetail.resInfo!!.groupName
            //初始化每日一练
            Log.e("BangApplication", "每日一练初始化")
            DailyPracticeHelper().init(applicationContext)
            Log.e("BangApplication", "每日一练初始化")
            isfromoncreate = false
        } else {
            val gson = GsonBuilder().create()
            val json = gson.toJson(skudetail.resInfo)
            skuInfo = json
            SkuHelper.SKU_ID_CURRENT = skudetail.resInfo!!.skuId
            SkuHelper.GROUP_ID = skudetail.resInfo!!.id
            SkuHelper.SKU_NAME = skudetail.resInfo!!.groupName
            // The SkuHelper values are set before this call and before the fragments are notified,
            // so every listener reads the new SKU.
            AppLauncher.SkuChange(
                skudetail.resInfo!!.skuId.toLong(), skudetail.resInfo!!.id.toLong(),
                skudetail.resInfo!!.groupName
            )
            // VIP status is recomputed for the new SKU id before any fragment refreshes.
            UserHelper.USER_IS_SKUVIP = LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.SKU_ID_CURRENT.toLong())
            mskuAdapter.notifyDataSetChanged()
            // The `is` check is already false for null, so the null test after it adds nothing.
            if (homeFragment is ISkuChangeListener && homeFragment != null) {
                (homeFragment as ISkuChangeListener).skuChange()
            }
            if (forumFragment is ISkuChangeListener && forumFragment != null) {
                (forumFragment as ISkuChangeListener).skuChange()
            }
            if (mineFragment is ISkuChangeListener) {
                mineFragment?.skuChange()
                //如果用户登录则获取sku的优惠券
                if (LoginUserInfoHelper.getInstance().isLogin) {
                    mskupresenterimpl.getMineSkuCoupon(this)
                }
            }
            if (studyFragment != null) {
                studyFragment!!.skuChange()
            }
            EventBus.getDefault().post(RefreshHottestAdvert(true))

            initImportantNotice()
            // Receives the old SKU id read at the top of this method.
            PushTagManager.switchSku(oldskuid)
            XnTongjiCall.chooseSkuSL(
                applicationContext,
                SkuHelper.SKU_ID_CURRENT,
                System.currentTimeMillis().toString(),
                UserHelper.CRMUserId
            )
            EventBus.getDefault().post(SkuChangeEvent())
            Log.e("BangApplication", "每日一练sku发生变化")
            //sku切换切换
            DailyPracticeHelper().onSkuChange(applicationContext)
            Log.e("BangApplication", "每日一练sku发生变化")

            // 直播初始化直播间
            PublicLiveClassTips.instance.initLiveClassTips(this)
        }

        initCustomService()
        // old_sku is written only when the id changes; for example, with old 3 and new 3 nothing
        // is written.
        if (oldskuid != skudetail.resInfo!!.skuId) {
            //保存这次的skuid
            SettingsStore.getInstance().put("old_sku", skudetail.resInfo!!.skuId)
        }
    }

    override fun getSkuCouponData(
        context: RxAppCompatActivity, skuCoupon: BaseModle<CouponInfo>, fromPay: Boolean,
        payWebView: PayWebView?
    ) {
        // The coupon is cached per current SKU id; this cache is what the pay callback in onCreate
        // reads.
        val resInfo = skuCoupon.resInfo
        if (resInfo != null) {
            val date = DateTimeUtils.getDateTimeString(resInfo.startDate, "yyyy.MM.dd") + "-" +
                    DateTimeUtils.getDateTimeString(resInfo.endDate, "yyyy.MM.dd")
            AccountUtils.setCoupon(this, "" + SkuHelper.SKU_ID_CURRENT, resInfo)
            // The pay path builds a type 0 dialog linked to the web view; the other path builds a
            // type 1 dialog and queues it on the next resume.
            if (fromPay) {
                FreeCouponDialog.getInstance(0, resInfo.discount, date).orderCallback = payWebView
            } else {
                val dialog = FreeCouponDialog.getInstance(1, resInfo.discount, date)
                // 回到前台时再交给弹窗队列显示
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            PuwManager.getInstance().add(
                                supportFragmentManager, dialog,
                                FreeCouponDialog::class.java.simpleName,
                                PuwPriority.IMPORTANCE_NOTIFY.getmPriority()
                            )
                            // Removing the observer after the first ON_RESUME queues the coupon
                            // dialog only once.
                            lifecycle.removeObserver(this)
                        }
                    }
                })
            }
            // Only a request started with couponPending set, and with the user logged in, fetches
            // the Me-tab coupon afterwards.
            if (LoginUserInfoHelper.getInstance().isLogin && couponPending) {
                couponPending = false
                mskupresenterimpl.getMineSkuCoupon(this)
            }
        }
    }

    override fun getMineSkuCouponData(skuCoupon: BaseModle<CouponInfo>) {
        // A missing coupon, and a failed request below, both post a CouponInfo with id -1, so
        // subscribers always receive an event.
        if (skuCoupon.resInfo == null) {
            RxBus2.getDefault().post(CouponInfo(-1, "", 0L, 0L, ""))
        } else {
            RxBus2.getDefault().post(skuCoupon.resInfo!!)
        }
    }

    override fun getMineSkuCouponDataFail() {
        RxBus2.getDefault().post(CouponInfo(-1, "", 0L, 0L, ""))
    }

    override fun getMyReplyCount(count: String) {
        showRedDot(count)
    }

    override fun getScoreStatus(scoreStatus: BaseModle<ScoreBean>) {
    }

    /**
     * Notes open on the learn tab; the true flag is only passed through to clickLearnFragment.
     */
    override fun jumpToNoteFragment() {
        clickLearnFragment(true)
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun enableSwipeBack(): Boolean {
        return false
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    fun initCustomService() {
        //初始化客服系统
        val iSkuId = when {
            // SKU id 1 is mapped to 8 for the customer service system; every other id passes
            // through. For example, 5 gives 5.
            SkuHelper.SKU_ID_CURRENT == 1 -> {
                8
            }
            else -> {
                SkuHelper.SKU_ID_CURRENT
            }
        }
        CustomerServiceChatHelper.init(iSkuId, object : CustomerServiceChatHelper.CustomerServiceCallBack {
            override fun jumH5(context: Context, url: String) {
                WebActivity.newInstance(context, url)
            }

            override fun login(bundle: Bundle) {
                // The bundle must contain "scene" and "position"; either missing throws from the
                // !! operators.
                UserHelper.startDuiaLoginActivity(
                    applicationContext,
                    bundle.getString("scene")!!,
                    bundle.getString("position")!!,
                    bundle
                )
            }

            override fun jumMiniProgram(context: Context, path: String, eventNumber: Int) {
                // Picks the config key by environment; an unknown environment yields an empty
                // name.
                val miniName = when (AppUtils.getEnvironment()) {
                    "release" -> {
                        "MINI_PROGRAM_ID_RELEASE"
                    }
                    "test" -> {
                        "MINI_PROGRAM_ID_TEST"
                    }
                    "rdtest" -> {
                        "MINI_PROGRAM_ID_RDTEST"
                    }
                    else -> ""
                }

                // Appends the query to the path; for example, path "p" with SKU 5 gives
                // "p?apptype=<type>&sku=5&scene=11".
                WXLaunchMini.launchMiniProgram(
                    context,
                    miniName,
                    path + "?apptype=${AppTypeHelper.APP_TYPE}" + "&sku=${SkuHelper.SKU_ID_CURRENT}&scene=11"
                )
            }

            override fun jumStudyMiniProgram(context: Context, path: String, miniName: String) {
                WXLaunchMini.launchMiniProgram(context, miniName, path)
            }


        })
    }

    fun initImportantNotice() {
        Log.e("innnnnnnnnnn", "运行到了首页重要通知")
        // The callback can arrive off the main thread; the fragment is added to the popup queue on
        // the main thread in both cases.
        PosterNoticeManager.fetchPosterNoticeRecentByNet(this, true, "0", 1, 1, { posterBean: PosterNoticeFragmentDialog ->
            if (currentThreadIsMainThread()) {
                PuwManager.getInstance().add(
                    supportFragmentManager, posterBean,
                    MainActivity::class.java.name, PuwPriority.IMPORTANCE_NOTIFY.getmPriority()
                )
            } else {
                // weakHandler is created while the activity is constructed on the main thread, so
                // the posted block runs there.
                weakHandler.post {
                    PuwManager.getInstance().add(
                        supportFragmentManager, posterBean,
                        MainActivity::class.java.name, PuwPriority.IMPORTANCE_NOTIFY.getmPriority()
                    )
                }
            }
        }, null)
    }

    @Subscribe
    fun onClickNotificationLivingJpushReceiver(eeceiverGoLivingActivityEvent: LiveEntity) {
        // Bundle keys are spelled as the live module reads them; when there is no user info, the
        // picture and name fall back to empty strings.
        val bundle = Bundle()
        bundle.putString("startTime", eeceiverGoLivingActivityEvent.startTime)
        bundle.putString("endTime", eeceiverGoLivingActivityEvent.endTime)
        bundle.putString("liveId", eeceiverGoLivingActivityEvent.liveId)
        bundle.putString("title", eeceiverGoLivingActivityEvent.title)
        bundle.putInt("id", eeceiverGoLivingActivityEvent.id)
        bundle.putInt("livetype", eeceiverGoLivingActivityEvent.livetype)
        bundle.putString("userImage", LoginUserInfoHelper.getInstance().userInfo?.picUrl ?: "")
        bundle.putString("username", LoginUserInfoHelper.getInstance().userInfo?.username ?: "")
        bundle.putString("skuNmae", SkuHelper.SKU_NAME)
        bundle.putInt("userId", LoginUserInfoHelper.getInstance().userId)
        bundle.putInt("skuId", SkuHelper.SKU_ID_CURRENT)
        bundle.putString(Args.ENV, ApiEnvHelper.API_ENV)
        bundle.putBoolean("isSkuvip", UserHelper.USER_IS_SKUVIP)
        Entrance.jumpToliving(this, bundle)
    }

    @Subscribe
    fun onEvent(onClickNewUserWelfareEvent: OnClickNewUserWelfareEvent) {
        // This subscriber and the next one use the default POSTING mode, so they run on whichever
        // thread posted the event.
        XiaoNengUtils.startXiaoNengActivity(
            applicationContext, true, KefuTalkConstans.getGiftEntNumber(), "c_t_welfare"
        )
    }

    @Subscribe
    fun onEvent(jifeninfo: MineScoreEvent) {
        // The score status result arrives in getScoreStatus, which does nothing with it.
        scorePresenterImpl.addScoreStatus(LoginUserInfoHelper.getInstance().userId.toLong(), jifeninfo.type, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveTipsDrawerEvent(event: StateHolder) {
        // State 1 locks the drawer closed and state 2 unlocks it; any other value leaves it
        // unchanged.
        if (event.state == 1) {
            dl_mainactivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else if (event.state == 2) {
            dl_mainactivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFirstSuccess(event: LoginFirstSuccessEvent) {
        // Same sequence as the register-login branch of onCreate: the coupon is requested with
        // couponPending set, then the activity is started with request code 18.
        couponPending = true
        mskupresenterimpl.getSkuCoupon(this, false, null)
        startActivityForResult(Intent(this, RegisterSuccessActivity::class.java), 18)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Only the presence of this marker is checked in onCreate; its content does not matter.
        if (currentFragment is StudyFragment) {
            outState.putString("index", "sdfgh")
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStop() {
        super.onStop()
        Log.d("OCRMainActivity", "onStop")
        if (isFinishing) {
            Log.d("OCRMainActivity", "onStop isFinishing1")
        }
    }

    /**
     * 接受消息打开点击广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowImportantNotice(str: String) {
        // Only this exact string triggers the notice fetch; EventBus delivers every posted String
        // to this method.
        if (str == "show_Important_Notice") {
            initImportantNotice()
        }
    }

    /**
     * 接收刷新红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRedDot(event: ScoreCount) {
        showRedDot(event.count)
    }

    /**
     * 接受消息刷新个人中心
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChangeHomeTypeEvent(event: ChangeHomeType) {
        // Types 0 to 3 select tabs, and 4 selects home and then posts a sticky event, so a
        // subscriber registered later still receives it. Other values are ignored.
        when (event.type) {
            0 -> clickHomeFragment()
            1 -> clickForumFragment()
            2 -> clickLearnFragment(false)
            3 -> clickMineFragment()
            4 -> {
                clickHomeFragment()
                Log.e("MainActivity", "发送了粘性事件")
                // Posted after the home switch, so home-tab listeners that are already registered
                // get it at once.
                RxBus2.getDefault().postSticky(HomeTabSwitchEvent(1))
            }
        }
    }

    /**
     * 接受消息打开左滑
     */
    @SuppressLint("WrongConstant")
    override fun openDrawer() {
        mainactivity_slideslip.openDrawer(Gravity.START)
    }

    /**
     * 接受消息统计打开练习
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ToExserciseFragmentEvent(event: ToExserciseFragment) {
        clickHomeFragment()
    }

    override fun showLodding() {

    }

    override fun dismissLodding() {}

    override fun showNoNetPlaceholder(throwable: Throwable) {
        // Only an index of 2 from getIndex shows a toast; the two methods below follow the same
        // rule.
        when (getIndex(throwable)) {
            2 -> {
                DuiaToastUtil.show(this, "无网络链接")
            }
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        when (getIndex(throwable)) {
            2 -> {
                DuiaToastUtil.show(this, "获取sku详情失败")
            }
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        when (getIndex(throwable)) {
            2 -> {
                DuiaToastUtil.show(this, "获取sku详情失败")
            }
        }
    }

    @Subscribe
    fun onLogoutSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {}

    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        // Re-arms the half-screen check that clickHomeFragment runs when the user goes from learn
        // to home.
        homeTabPending = true

        PushTagManager.loginStatusChange()
        //发起上传视频记录
        VideoTransferHelper.getInstance().uploadVideoHistory()
        //发起下载视频记录
        VideoTransferHelper.getInstance().downloadVideoHistory(null)

        planTeacherShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startQiYeWx(xiaoneng: QiYeWxEvent) {
        CareWxMiniUtils.jumpCareWxMini(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startXiaoNeng(xiaoneng: XianNengEvent) {
        XiaoNengUtils.startXiaoNengActivity(applicationContext, true, xiaoneng.entNumber, xiaoneng.position)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //两秒内连按返回键才退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Worked case: a first press at 10000 ms compares against 0, shows the toast and
            // stores 10000. A press at 11500 (gap 1500) finishes the activity, while one at 12500
            // (gap 2500) shows the toast again. A gap of exactly 2000 finishes.
            if (currentTime - lastBackPressTime > 2000) {
                DuiaToastUtil.show(this, getString(R.string.exit))
                lastBackPressTime = currentTime
                return true
            } else {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 切换fragment
     *
     * @param from 从哪个
     * @param to   去哪个
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        val transaction: FragmentTransaction
        // First branch: nothing is shown yet (from == null), as at startup or restore. Second
        // branch: a normal switch that hides the old fragment and adds or shows the new one.
        transaction = getMFragmentManager().beginTransaction()
        if (from == null) {
            if (to != null) {
                val target: FragmentTransaction
                // An already added fragment here comes from a restore. The other tabs are hidden
                // and this one is shown, all in one transaction.
                if (to.isAdded) {
                    if (forumFragment != null) {
                        transaction.hide(forumFragment!!)
                    }
                    if (null != studyFragment) {
                        transaction.hide(studyFragment!!)
                    }
                    if (null != mineFragment) {
                        transaction.hide(mineFragment!!)
                    }
                    target = transaction.show(to)

                } else {
                    Log.d("OCRMainActivity", "switchFragment to::class.java.name = " + to.javaClass.name)
                    // A fragment that was not added yet is added with its class name as tag;
                    // onCreate uses that same tag to find it after a restore.
                    target = getMFragmentManager().beginTransaction()
                        .add(R.id.fl_mainActivity, to, to.javaClass.name)
                }
                target.commitAllowingStateLoss()
                currentFragment = to
            }
        } else {
            // currentFragment is updated before the transaction, and switching to the current
            // fragment does nothing.
            if (currentFragment != to) {
                currentFragment = to
                if (to != null) {
                    val isAdded: Boolean = to.isAdded()
                    transaction.hide(from)
                    if (!isAdded) {
                        transaction.add(R.id.fl_mainActivity, to, to.javaClass.name)
                    } else {
                        transaction.show(to)
                    }
                    // commitAllowingStateLoss lets the switch go through even after state has been
                    // saved; such a switch can be missing after a restore.
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }


    fun saveSkuList(skus: MutableList<SkuInfo>) {
        // Duplicate ids collapse; for example, [3, 3, 7] is stored as {"3", "7"}.
        val skuids = HashSet<String>()
        for (info in skus) {
            skuids.add(info.skuId.toString())
        }
        SettingsStore.getInstance().put("SP_SKU_LIST", (skuids))
    }

    /**
     * 订阅红点、广告点击和咨询事件
     */
    @SuppressLint("CheckResult")
    fun reigsterAdClick() {
        // Every stream is bound with bindToLifecycle, so the subscriptions end with the matching
        // lifecycle event; errors only print a trace.
        RxBus2.getDefault().toObservable(MyRecountBean::class.java).compose(bindToLifecycle<MyRecountBean>())
            .subscribe({
                showRedDot(it.count)
            }, {
                it.printStackTrace()
            })
        // 主页fragment里顶部自动banner
        RxBus2.getDefault().toObservable(ResBannerBean::class.java).compose(bindToLifecycle<ResBannerBean>())
            .subscribe({
                if (NetWorkUtils.hasNetWorkConection(this)) {
                    mainFragmentAdvToDetail(this, convertAd2HottestAdvertiseInfo(it))
                } else {
                    ToastUtils.showShort("请先打开网络连接")
                }
            }, {
                it.printStackTrace()
            })
        RxBus2.getDefault().toObservable(ResAdBean::class.java).compose(bindToLifecycle<ResAdBean>())
            .subscribe({
                if (NetWorkUtils.hasNetWorkConection(this)) {
                    mineFragmentAdvToDetail(this, convertAd2HottestAdvertiseInfo(it))
                } else {
                    ToastUtils.showShort("请先打开网络连接")
                }
            }, {
                it.printStackTrace()
            })
        RxBus2.getDefault().toObservable(ADBanner::class.java).compose(bindToLifecycle<ADBanner>())
            .subscribe({
                if (NetWorkUtils.hasNetWorkConection(this)) {
                    mineFragmentAdvToDetail(this, convertAd2HottestAdvertiseInfo(it))
                } else {
                    ToastUtils.showShort("请先打开网络连接")
                }
            }, {
                it.printStackTrace()
            })
        RxBus2.getDefault().toObservable(NewBangHottestAdvertiseInfo::class.java)
            .compose(bindToLifecycle<NewBangHottestAdvertiseInfo>())
            .subscribe({
                mineFragmentAdvToDetail(this, convertAd3HottestAdvertiseInfo(it))
            }, {
                it.printStackTrace()
            })
        // the Me tab's advert (MeFragment posts its posters): the first opens as a poster banner's tap opens it
        RxBus2.getDefault().toObservable(List::class.java).compose(bindToLifecycle<List<*>>())
            .subscribe({
                // This subscription receives every List posted on the bus; an empty list, or one
                // whose first element is not a PosterBean, is ignored.
                val poster = it.firstOrNull() as? PosterBean ?: return@subscribe
                if (NetWorkUtils.hasNetWorkConection(this)) {
                    PosterManager.handlerPosterClick(this, poster)
                } else {
                    ToastUtils.showShort("请先打开网络连接")
                }
            }, {
                it.printStackTrace()
            })
        RxBus2.getDefault().toObservable(ZiXunBean::class.java).compose(bindToLifecycle<ZiXunBean>())
            .subscribe({
                // Only the two known event names act; any other ZiXunBean is ignored.
                if (it.event == "XiaoNengZiXun") {
                    XiaoNengUtils.startXiaoNengActivity(this, true, it.entNumber, it.position)
                } else if (it.event == "studyToLogin") {
                    LoginOrConsultDialogHelper().showLoginDialog(this, "tiku_index", "r_tiku", { })
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 转换
     */
    fun convertAd2HottestAdvertiseInfo(data: ResBannerBean): HottestAdvertiseInfo {
        // Fields the source lacks are filled in: creator and createTime become empty strings. The
        // same pattern applies to the converters below.
        return HottestAdvertiseInfo(
            id = data.id,
            groupId = data.groupId,
            adType = data.adType,
            adImgUrl = data.adImgUrl,
            adVal = data.adVal,
            slogan = data.slogan,
            sort = data.sort,
            creator = "",
            createTime = "",
            originalId = data.originalId,
            title = data.title
        )
    }

    /**
     * 转换
     */
    fun convertAd2HottestAdvertiseInfo(data: ADBanner): HottestAdvertiseInfo {
        // The ADBanner source has no group or sort, so groupId is 0 and sort is empty. source is
        // set to "tiku", createTime is the publish time as text, and creator is built from the
        // banner's toString.
        return HottestAdvertiseInfo(
            id = data.id.toInt(),
            groupId = 0,
            adType = data.type,
            adImgUrl = data.image,
            adVal = data.typeContent,
            slogan = data.title,
            sort = "",
            creator = data.toString() + ".creator",
            createTime = data.publishTime.toString(),
            source = "tiku",
            originalId = data.originalId,
            title = data.title,
            contentParam = data.contentParam
        )
    }

    /**
     * 转换
     */
    fun convertAd2HottestAdvertiseInfo(data: ResAdBean): HottestAdvertiseInfo {
        return HottestAdvertiseInfo(
            id = data.id,
            groupId = data.groupId,
            adType = data.adType,
            adImgUrl = data.adImgUrl,
            adVal = data.adVal,
            slogan = data.slogan,
            sort = data.sort,
            creator = "",
            createTime = "",
            originalId = data.originalId,
            title = data.title,
            contentParam = data.contentParam
        )
    }


    /**
     * 推荐位信息数据处理
     */
    fun convertAd3HottestAdvertiseInfo(data: NewBangHottestAdvertiseInfo): HottestAdvertiseInfo {
        return HottestAdvertiseInfo(
            id = data.id,
            groupId = data.groupId,
            adType = data.adType,
            adImgUrl = data.adImgUrl,
            adVal = data.adVal,
            slogan = data.slogan,
            sort = data.sort,
            creator = "",
            createTime = "",
            originalId = data.originalId,
            title = data.titile,
            contentParam = data.contentParam
        )
    }

    override fun onDestroy() {
        Log.e(getTAG_(), "onDestroy")
        // Playback is stopped only when the player holds a media player.
        if (DuiaVoicePlayer.instance.mediaplayer != null) {
            DuiaVoicePlayer.instance.stopPlay()
        }
        //关闭用户在使用流量的情况下是否开启wifi的判断
        DianTaiPlayState.ISHAVAENABLENOTWIFI = false
        PuwManager.getInstance().onHomePageDestroy()
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val componentName = ComponentName(this, MyMediaButtonReceiver::class.java.name)
        // Unregisters with the same ComponentName that onCreate registered, before super.onDestroy
        // runs.
        audioManager.unregisterMediaButtonEventReceiver(componentName)

        super.onDestroy()
    }
}
