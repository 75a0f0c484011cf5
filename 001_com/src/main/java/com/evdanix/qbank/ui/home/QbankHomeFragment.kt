/*
 * Runs the question-bank home screen. It binds the views, observes the LiveData streams of
 * QbankHomeViewModel and redraws the user stats, exam countdown, subject picker and module grid as
 * each result arrives. A child fragment in qbank_home_frame shows the default module, an empty
 * page or a network-error page. requestData is the central reload path, reached from
 * pull-to-refresh, retry, subject changes, EventBus events and VIP changes, and it asks for
 * per-subject data only once subjectId is non-zero. Results are cached in the "qbank-setting"
 * SettingsStore under keys built from skuCode and subjectId, and getOffLineData reads those keys
 * back when there is no network.
 */
package com.evdanix.qbank.ui.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntegralExportCallback
import com.evdanix.module_frame.integral.IntegralVipSkuEntity
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.event.RefreshVipEvent
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.listener.QbankNetWorkRetryListener
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment
import com.evdanix.qbank.ui.home.fragment.QbankNetWorkErrorFragment
import com.evdanix.qbank.ui.home.fragment.QbankNotDataFragment
import com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel
import com.evdanix.qbank.ui.list.QbankBetActivity
import com.evdanix.qbank.ui.list.QbankHistoryActivity
import com.evdanix.qbank.ui.list.QbankPSCListActivity
import com.evdanix.qbank.ui.points.QbankTestingPointsFragmentNew
import com.evdanix.qbank.ui.special.fragment.QbankSpecialListFragment
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.view.QbankFocusOnWxDialog
import com.evdanix.qbank_transfer.bean.QbankHomePageStateChangeEventVo
import com.evdanix.qbank_transfer.bean.QbankZTToAppletEvent
import com.evdanix.qbank_transfer.init.QbankInitHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gridviewpager.GridViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppContextHolder
import kotlinx.coroutines.Dispatchers
import unnamed.AppInfo
import unnamed.ActivityHelper
import unnamed.BroadcastSender
import unnamed.CityListDialog
import unnamed.CommonDialog
import unnamed.CommonUtils2
import unnamed.IntegralDialogUtils
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.PointsStarHelper
import unnamed.QbankConfigManager
import unnamed.RefreshDialog
import unnamed.ResultCallback
import unnamed.SettingsStore
import unnamed.SubjectPopupWindow
import unnamed.TranslateAnimHelper
import unnamed.UrlUtils
import unnamed.QbankUserInfo
import unnamed.UserInfoHelper

/**
 * 题库首页
 */
class QbankHomeFragment : QbankBaseFragment(), View.OnClickListener {
    /**
     * Pull-to-refresh container. Its listener reruns the banner, data and VIP refresh, and
     * requestData always calls finishRefresh on it, even before any result has arrived.
     */
    lateinit var srl: SmartRefreshLayout
    /**
     * Scroll container. Its offset drives the top-state broadcast and the consultant and robot
     * animations, and a type-2 home-page event scrolls it back to the top.
     */
    lateinit var sv: NestedScrollView
    lateinit var iv_zixun: ImageView
    lateinit var iv_wechat: ImageView
    /**
     * Assigned in initViewModel; every request and every observed LiveData in this fragment goes
     * through it, so no observer or request can run before that call.
     */
    private lateinit var qbankHomeViewModel: QbankHomeViewModel
    /**
     * Created in initBeforeView and shown only from the throttled iv_wechat click stream.
     */
    private lateinit var qbankFocusOnWxDialog: QbankFocusOnWxDialog
    /**
     * Hidden on tap, hidden or shown by a type-3 home-page event, and slid sideways by 100dp when
     * the scroll offset crosses 500px.
     */
    lateinit var ll_zx_layout: LinearLayout
    /**
     * Shown by every emission of the maintain LiveData; maintainLl inside it holds the maintenance
     * time text, and maintainClose finishes the host activity.
     */
    lateinit var maintainView: View
    lateinit var maintainTime: TextView
    lateinit var maintainLl: LinearLayout
    lateinit var maintainClose: ImageView
    /**
     * Stays null until a non-empty subject list arrives, and is reset to null by an empty one;
     * while null, tapping the title pull area does nothing.
     */
    private var subjectPopup: SubjectPopupWindow? = null
    /**
     * Avatar image loaded with a circle crop in setUserInfo; handVipIv next to it holds the member
     * level icon.
     */
    private lateinit var handIv: ImageView
    private lateinit var handVipIv: ImageView
    /**
     * day1 to day3 each hold one character of the countdown number; daytv1 is the label before it
     * and daytv2 the unit after it.
     */
    lateinit var day1: TextView
    lateinit var day2: TextView
    lateinit var day3: TextView
    lateinit var daytv1: TextView
    lateinit var daytv2: TextView
    lateinit var qbank_home_head_iv: ImageView
    lateinit var qbank_home_name_tv: TextView
    lateinit var qbank_home_back_iv: ImageView
    lateinit var qbank_home_title_pull_cl: ConstraintLayout
    lateinit var qbank_home_exam_count_down_ll: LinearLayout
    lateinit var qbank_home_toggle: ImageView
    lateinit var qbank_home_rl_login: RelativeLayout
    lateinit var qbank_home_rl_login_text: RelativeLayout
    lateinit var qbank_home_iv_robot_zx: LottieAnimationView
    lateinit var qbank_home_fl_robot_zx: FrameLayout
    lateinit var qbank_home_banner: PosterBannerView
    /**
     * nqbank_home_top, qbank_home_nbyt_vip_tv and the two stat containers below are restyled by
     * switchPage2Vip whenever the VIP state is applied.
     */
    lateinit var nqbank_home_top: ImageView
    lateinit var qbank_home_nbyt_vip_tv: TextView
    lateinit var qbank_home_topic_quantity_cl: ConstraintLayout
    lateinit var qbank_home_accuracy_cl: ConstraintLayout
    lateinit var nqbank_rl_guide_wrong_update: RelativeLayout
    /**
     * Runs the offline cache loading in getOffLineData; onDestroy cancels it so pending loads stop
     * touching the views.
     */
    var mainScope: CoroutineScope = MainScope()
    /**
     * Starts as "4" and is replaced by the online config value "learning_consultant". "4" or an
     * empty value selects the share icon and share action in initZixun and onClick.
     */
    var xnType: String = "4"
    private lateinit var shadowView: View
    lateinit var titlePullIv: ImageView
    private var examCityDialog: CityListDialog? = null
    /**
     * True once the scroll offset has passed 1700px, so the scroll-state broadcast is sent only
     * when that line is crossed, not on every scroll event.
     */
    var scrollTopState: Boolean = false
    /**
     * True while ll_zx_layout sits in place. It flips at the 500px line, so each slide-out or
     * slide-in runs once per crossing.
     */
    var xnNewMessageAnimState: Boolean = true
    /**
     * False while a robot slide animation is running; the scroll listener starts a new slide only
     * when it is true.
     */
    var isRobotAnim: Boolean = true
    /**
     * Whether the robot view sits at translationX 0 (true) or has been slid 40.180dp to the right
     * (false).
     */
    var isTranRobotShow: Boolean = true
    /**
     * Login state recorded in initBeforeView and updated in onResume, which compares it with the
     * current state to spot a login or logout.
     */
    var userStatus: Boolean = false
    lateinit var titleText: TextView
    /**
     * 0 means no subject is chosen yet. requestData then skips the per-subject requests until the
     * first subject list fills this in through setSubjectListData.
     */
    var subjectId: Long = 0
    /**
     * VIP state last applied by switchPage2Vip; refreshVip compares it with QbankUserInfo.userVip
     * to decide whether the page must be rebuilt.
     */
    var currentIsVip = false
    /**
     * Shown when the view model flags the server as busy; its refresh button calls requestData.
     */
    lateinit var serverBusyDialog: RefreshDialog
    /**
     * Read from the "isFromTab" argument, default true. Together with the app-state flag being
     * off, it hides frameLayout1 and ll_rigt_btn in initView.
     */
    var isFromTab: Boolean = true
    /**
     * Reset to false by requestData before the module request, then set to true by
     * setModelInfosData when any module has isVip == 2.
     */
    var isHaveVipPage: Boolean = false
    /**
     * Both robot animators are created lazily the first time the scroll listener needs them, then
     * reused.
     */
    lateinit var tranRobotZxLeft: ObjectAnimator
    lateinit var tranRobotZxRight: ObjectAnimator
    /**
     * Filled by a successful integral lookup in requestData and kept there, since a null result
     * does not clear it. When non-null, a locked module opens the points-and-VIP dialog instead of
     * the plain VIP dialog.
     */
    var integralVipSkuEntity: IntegralVipSkuEntity? = null
    /**
     * Set to false when refreshVip starts, and to true when the VIP callback reports a refresh or
     * a RefreshVipEvent arrives.
     */
    var isRefreshVip: Boolean = false

    /**
     * A null entity shows "0" and "0%". Otherwise accuracy goes through
     * PointsStarHelper.mathAccuracy and gets a "%" suffix. Both texts are then cached so
     * getOffLineData can show them without network.
     */
    private val requestUserInfoObserver = Observer<HomeUserInfoEntity> {
        contentView!!.findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text =
                if (it == null) "0" else it.doTitleCount.toString()
        contentView!!.findViewById<TextView>(R.id.qbank_home_accuracy_tv).text =
                if (it == null) "0%" else "${PointsStarHelper.mathAccuracy(it.accuracy)}%"
        // Example: skuCode 5 and subjectId 12 give the key "qbank_home_user_topic_quantity_5_12";
        // getOffLineData must build the same key for the same subject to find it.
        SettingsStore.getInstance("qbank-setting").put("qbank_home_user_topic_quantity_" + AppInfo.skuCode + "_" + subjectId, if (it == null) "0" else it.doTitleCount.toString())
        SettingsStore.getInstance("qbank-setting").put("qbank_home_user_accuracy_" + AppInfo.skuCode + "_" + subjectId, if (it == null) "0%" else "${PointsStarHelper.mathAccuracy(it.accuracy)}%")
    }

    /**
     * Three cases. With one exam entry, the row is shown, its city is stored and that entry is
     * drawn. With several, the entry matching the stored city is drawn and a city picker is built.
     * With none or a null list, placeholders are drawn. Only the several-entries case returns
     * early, which keeps examCityDialog alive for the countdown tap.
     */
    private val requestExamInfosObserver = Observer<ArrayList<HomeExamInfosEntity>> {
        if (it != null) {
            if (it.size == 1) {
                contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.VISIBLE
                // Stores the city under a key built from subjectId only, the same key that selCity
                // reads.
                if (it[0].cityName != null) {
                    SettingsStore.getInstance("qbank-setting").put("qbank_home_exam_city_" + subjectId, it[0].cityName)
                }
                setExamData(it[0])
            } else if (it.size > 1) {
                contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.VISIBLE
                // Each entry whose cityName equals selCity calls setExamData, so when several
                // entries share the city, the last one in the list wins.
                var flag = false
                it.forEach { entity: HomeExamInfosEntity ->
                    if (entity.cityName == selCity) {
                        setExamData(entity)
                        flag = true
                    }
                }
                // No entry matches the stored city, for example on first use of the subject, so
                // dashes are shown until the user picks a city.
                if (!flag) {
                    setExamData(null)
                }
                // Confirming redraws the chosen entry and stores its city, so the next load of the
                // same subject matches it through selCity.
                examCityDialog = CityListDialog(context!!, it, object : CityListDialog.SelectionListener {
                    override fun onCancel() {
                    }

                    override fun onConfirm(selectPos: Int) {
                        setExamData(it[selectPos])
                        SettingsStore.getInstance("qbank-setting").put("qbank_home_exam_city_" + subjectId, it[selectPos].cityName)
                    }

                })
                // 多个考试城市时保留选择弹窗
                return@Observer
            } else {
                // setExamData forces the countdown row visible, so hiding the row has to come
                // after this call.
                setExamData(null)
                contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.GONE
            }
        } else {
            contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.GONE
            setExamData(null)
        }
        // Reached in every case except several cities; clearing the dialog turns the countdown tap
        // into a no-op.
        examCityDialog = null
    }
    /**
     * Handed to QbankNetWorkErrorFragment. describeContents and writeToParcel write nothing, so a
     * parceled copy carries no state of its own.
     */
    private val retryListener = object : QbankNetWorkRetryListener {
        override fun describeContents(): Int {
            return 0
        }

        // Reruns the same three refreshes as pull-to-refresh.
        override fun onRetry() {
            Log.d("QbankHomeFragment", "QbankNetWorkRetryListener onRetry()")
            refreshBanner()
            requestData()
            refreshVip()
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }
    }
    /**
     * Passed in the bundle as "flistener" to the default module fragment; when that fragment
     * reports no data, noData swaps in QbankNotDataFragment.
     */
    private val notDataListener = object : QbankHomeNotDataListener {
        override fun describeContents(): Int {
            return 0
        }

        override fun noData() {
            childFragmentManager.beginTransaction().replace(R.id.qbank_home_frame, QbankNotDataFragment()).commit()
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }
    }
    /**
     * Hands the network subject list to setSubjectListData, the same routine the offline loader
     * feeds.
     */
    private val requestSubjectObserver = Observer<ArrayList<HomeSubjectEntity>> {
        setSubjectListData(it!!)
    }


    /**
     * Only an entity with isAlert == 1 opens the notice dialog; a null entity or any other value
     * is ignored.
     */
    private val requestPointsUpdateObserver = Observer<HomePointsUpdateEntity> {
        if (it != null) {
            if (it.isAlert == 1) {
                pointsUpdateShow(it.details)
            }
        }
    }

    /**
     * When no subject is chosen yet, it adopts the first entry, writes it to AppInfo, sets the
     * title and calls requestData, which then issues the per-subject requests. It also rebuilds
     * the subject popup with the current subject preselected. The popup's item click switches
     * subject the same way, and its dismiss reverses the shadow and arrow changes made in onClick.
     */
    private fun setSubjectListData(it: ArrayList<HomeSubjectEntity>?) {
        if (it != null && it.size > 0) {
            if (0L == subjectId) {
                val subjectId1 = it[0].id
                val firstSubjectName = it[0].subName
                subjectId = subjectId1
                AppInfo.subjectId = subjectId1
                AppInfo.subjectName = firstSubjectName
                initSubjectTitle(firstSubjectName)
                requestData()
            }
            titlePullIv.visibility = View.VISIBLE
            // Keeps the last index whose name matches AppInfo.subjectName, or -1 if none matches.
            // Example: names [A, B, A] with A current give 2.
            var selectPos = -1
            for (i in it.indices) {
                if (it[i].subName == AppInfo.subjectName) {
                    selectPos = i
                }
            }

            // Picking an item updates the title, subjectId and AppInfo before requestData, because
            // requestData reads subjectId to build its requests.
            subjectPopup = SubjectPopupWindow(context!!, it, selectPos, object : SubjectPopupWindow.OnItemClickListener2 {
                override fun onClick(index: Int) {
                    initSubjectTitle(it[index].subName)
                    subjectId = it[index].id
                    AppInfo.subjectId = it[index].id
                    AppInfo.subjectName = it[index].subName
                    requestData()
                }
            }, object : SubjectPopupWindow.OnDismissListener {
                // Fades the shadow out and resets the pull arrow, mirroring what the title pull
                // click set up.
                override fun onDismiss() {
                    shadowView.startAnimation(AnimationUtils.loadAnimation(
                            context,
                            R.anim.nqbank_home_pop_fade_out
                    ))
                    shadowView.visibility = View.GONE
                    qbankHomeViewModel.clickPull(titlePullIv, false)
                }

            })
        } else {
            // An empty or null list leaves no popup, so the title pull click does nothing;
            // titlePullIv keeps whatever visibility it had.
            subjectPopup = null
        }

    }

    /**
     * 根据咨询入口是否开启来限制标题的最大字数
     * @param subName String
     */
    private fun initSubjectTitle(subName: String) {
        // Example: a 12-character name with the consultant switch on becomes its first 7
        // characters plus "...". With the switch off, names of up to 10 characters pass through
        // unchanged.
        var subname = subName
        Log.e("QBankLog", "QbankHomeFragment-subname:$subname")
        var tittleSize = 10//默认最大字数10
        if (QbankConfigManager.getInstance(activity).qbankZiXunState) {
            tittleSize = 7
        }
        if (subname.length > tittleSize) {
            subname = subname.substring(0, tittleSize) + "..."
        }
        titleText.text = subname
        Log.e("QBankLog", "QbankHomeFragment-subname-after:${titleText.text}")
    }

    /**
     * Every emission shows the maintenance view. A null value hides the time row, and any other
     * value is shown as the maintenance time text.
     */
    private val requestMaintainObserver = Observer<String> {
        maintainView.visibility = View.VISIBLE
        when (it) {
            null -> {
                maintainLl.visibility = View.GONE
            }
            else -> {
                maintainLl.visibility = View.VISIBLE
                maintainTime.text = it
            }
        }
    }
    private val requestModelInfosObserver = Observer<ArrayList<HomeModelInfoEntity>> {
        setModelInfosData(it)
    }

    /**
     * Splits the module list. Entries with isDefault == 1 decide the child fragment in
     * qbank_home_frame, and the other entries with listed codes go into the grid, followed by
     * fixed local entries. On success, the raw list is cached as JSON for offline use. An empty
     * list hides the grid and shows the empty page, except on the offline path, where the screen
     * is left as it is.
     */
    private fun setModelInfosData(it: ArrayList<HomeModelInfoEntity>?, isFromOffline: Boolean = false) {
        if (it != null && it.size > 0) {
            val moduleList = ArrayList<HomeModelInfoEntity>()
            var showStatus = false
            for (i in 0 until it.size) {
                val bean = it[i]
                // Any module with isVip == 2 marks the page; requestData resets the flag before
                // each module request.
                if (bean.isVip == 2) {
                    isHaveVipPage = true
                }
                //是否展示默认页面
                if (bean.isDefault != 1) {
                    // Non-default entries with any code outside this set are dropped from the
                    // grid.
                    if (bean.code == 8 || bean.code == 21 || bean.code == 2 || bean.code == 3
                            || bean.code == 5 || bean.code == 20 || bean.code == 1 || bean.code == 12) {
                        moduleList.add(bean)
                    }
                } else {
                    // Online, the default entry chooses its fragment by code and gets the no-data
                    // listener and its VIP flag in the bundle; offline, it gets the network-error
                    // page with the retry listener. If several entries are default, each commits a
                    // replace, and the last one wins.
                    val transaction: FragmentTransaction
                    if (NetworkUtils.isConnected()) {
                        val bundle = Bundle()
                        bundle.putParcelable("flistener", notDataListener)
                        bundle.putBoolean("model_vip_state", bean.isVip == 2)
                        Log.e("homepagemodle", bean.code.toString())
                        // Codes 2, 8 and 21 each have their own fragment; any other default code
                        // falls back to the empty page.
                        transaction = when (bean.code) {
                            2 -> childFragmentManager.beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankTestChapterFragment().getInstance(bundle))
                            8 -> childFragmentManager.beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankSpecialListFragment().getInstance(bundle))
                            21 -> childFragmentManager.beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankTestingPointsFragmentNew().getInstance(bundle))
                            else -> childFragmentManager.beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankNotDataFragment())
                        }
                    } else {
                        transaction = childFragmentManager.beginTransaction()
                                .replace(R.id.qbank_home_frame,
                                        QbankNetWorkErrorFragment().getInstance().setNetWorkListener(retryListener))
                    }
                    transaction.commit()
                    showStatus = true
                }
            }
            // Fixed grid entries with negative codes, always appended after the server modules;
            // the click listener handles them through their own branches.
            moduleList.add(HomeModelInfoEntity(-100, 0, 0, "错题集"))
            moduleList.add(HomeModelInfoEntity(-101, 0, 0, "收藏夹"))
            moduleList.add(HomeModelInfoEntity(-103, 0, 0, "做题记录"))
            if (QbankConfigManager.getInstance(context!!).isDuiaqbankAppState) {
                if (qbankHomeViewModel.getMockState()) {
                    // Example: with 4 grid entries, -104 is appended at index 4; with 7, it is
                    // inserted at index 5 and the last two entries shift one place later.
                    if (moduleList.size < 5) {
                        moduleList.add(HomeModelInfoEntity(-104, 0, 0, "万人模考"))
                    } else {
                        moduleList.add(5, HomeModelInfoEntity(-104, 0, 0, "万人模考"))
                    }
                }
            }
            // No default entry was found, so the frame shows the empty page.
            if (!showStatus) {
                childFragmentManager.beginTransaction()
                        .replace(R.id.qbank_home_frame, QbankNotDataFragment()).commit()
            }
            contentView?.findViewById<GridViewPager>(R.id.qbank_home_gv)
                    ?.setSinglePageNum(Int.MAX_VALUE)
                    ?.setGridItemClickListener(object : GridViewPager.a {
                        // Each tap passes three gates in order: a logged-out user triggers a login
                        // broadcast carrying a per-code string; a non-VIP user on a module with
                        // isVip == 2 gets a VIP dialog; otherwise the code picks an activity,
                        // broadcast or event.
                        override fun click(
                                pos: Int,
                                position: Int,
                                homeModelInfo: HomeModelInfoEntity
                        ) {
                            // Codes 8, 21, 2, 3 and 5 each map to their own string for the login
                            // broadcast; every other code, including the negative local ones, uses
                            // "r_tiku".
                            val code = when (homeModelInfo.code) {
                                8 -> "r_ztmkzczx_tikuregister"
                                21 -> "r_ztmkzckd_tikuregister"
                                2 -> "r_ztmkzczj_tikuregister"
                                3 -> "r_ztmkzczt_tikuregister"
                                5 -> "r_ztmkzcmn_tikuregister"
                                else -> "r_tiku"
                            }
                            if (!UserInfoHelper.isLogin()) {
                                BroadcastSender.sendLoginBroadcast(code)
                                return
                            }
                            // The dialog choice depends on whether an integral VIP entity was
                            // found by an earlier requestData.
                            if (!QbankUserInfo.userVip && homeModelInfo.isVip == 2) {
                                if (integralVipSkuEntity != null) {
                                    IntegralDialogUtils.isJifenAndVipDialogShow(
                                            context,
                                            childFragmentManager
                                    )
                                } else {
                                    isVipDialogShow()
                                }
                                return
                            }
                            // Shared by codes 2, 8 and 21; code 21 passes the extra value 10, not
                            // 21.
                            val intent = Intent(
                                    context,
                                    QbankPSCListActivity::class.java
                            )
                            when (homeModelInfo.code) {
                                -104 -> BroadcastSender.sendJumpToMockBroadcast()
                                -103 -> startActivity(Intent(context, QbankQuestionRecordActivity::class.java))
                                -101 -> startActivity(Intent(context, QbankCollectSetActivity::class.java))
                                -100 -> startActivity(Intent(context, QbankWrongTopicSetActivity::class.java))
                                1 -> BroadcastSender.sendHomeWorkBroadcast()
                                2 -> startActivity(intent.putExtra("code", 2))
                                3 -> {
                                    // Code 3 posts QbankZTToAppletEvent only when the online
                                    // config "Pop_ups_test" equals "true" and the init callback's
                                    // isShowGHS returns true; otherwise it opens
                                    // QbankHistoryActivity.
                                    if (OnlineConfigAgent.getInstance()
                                                    .getConfigParams(
                                                            context,
                                                            "Pop_ups_test"
                                                    ) == "true" && QbankInitHelper.instance.getQbankInitCallBack().isShowGHS()
                                    ) {
                                        EventBus.getDefault().post(QbankZTToAppletEvent())
                                    } else {
                                        startActivity(
                                                Intent(
                                                        context,
                                                        QbankHistoryActivity::class.java
                                                )
                                        )
                                    }
                                }
                                5 -> startActivity(Intent(context, QbankBetActivity::class.java))
                                8 -> startActivity(intent.putExtra("code", 8))
                                12 -> startActivity(Intent(context, QbankFastTrainActivity::class.java))
                                20 -> startActivity(Intent(context, QbankTopicTrainingActivity::class.java))
                                21 -> startActivity(intent.putExtra("code", 10))
                            }
                        }
                    })?.setGridItemLongClickListener(QbankHomeFragment.ModelLongClickListener())
                    ?.init(moduleList)
            contentView!!.findViewById<GridViewPager>(R.id.qbank_home_gv).visibility = View.VISIBLE
            // The raw server list is cached, not moduleList, so the offline path re-applies the
            // same filtering and fixed entries. On the offline path this writes the cached value
            // back unchanged.
            SettingsStore.getInstance("qbank-setting").put("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + subjectId, Gson().toJson(it))
        } else {
            // An offline load with no cached list leaves the grid and frame as they are, so the
            // error page from requestData stays in place.
            if (!isFromOffline) {
                contentView!!.findViewById<GridViewPager>(R.id.qbank_home_gv).visibility = View.GONE
                childFragmentManager.beginTransaction().replace(R.id.qbank_home_frame, QbankNotDataFragment()).commit()
            }
        }
    }

    /**
     * Read from storage on every access and keyed by subjectId only, so the same subject id under
     * another skuCode shares the stored city.
     */
    val selCity: String
        get() = SettingsStore.getInstance("qbank-setting")
            .getString("qbank_home_exam_city_" + subjectId)

    /**
     * Built with onCancelable(false), bottom type 0 and an EmptyClickListener, so pressing its
     * button triggers no further action from this fragment.
     */
    fun pointsUpdateShow(content: String) {
        CommonDialog(context!!).setContent(content)
            .setBottomType(0)
            .onCancelable(false)
            .setTitle("通 知")
            .setBottomText("我知道了")
            .onClickListener(QbankHomeFragment.EmptyClickListener())
            .show()
    }

    /**
     * Listener with an empty onClick, for dialogs whose button needs no further action.
     */
    class EmptyClickListener : CommonDialog.ClickListener {
        override fun onClick() {

        }
    }

    /**
     * Grid long presses are only logged with the model and position; the click callback of this
     * listener is empty.
     */
    class ModelLongClickListener : GridViewPager.a {
        override fun longClick(model: Int, position: Int, entity: HomeModelInfoEntity) {
            Log.d("longClick", model.toString() + " " + position)
        }

        override fun click(model: Int, position: Int, entity: HomeModelInfoEntity) {
        }
    }

    /**
     * Sticky subscription, so an event posted before registration is still delivered. Type 1
     * reloads everything, type 2 scrolls to the top, and type 3 re-reads the consultant setting
     * when the consultant switch is on. The sticky event is removed at the end so it is not
     * delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeHomePageState(vo: QbankHomePageStateChangeEventVo) {
        if (1 == vo.type) {
            initSubjectTitle(AppInfo.subjectName)
            qbankHomeViewModel.requestSubjectList(AppInfo.skuCode.toLong(), false)
            refreshBanner()
            requestData()
            refreshVip()
            initZixun()
            initRobot()
        } else if (2 == vo.type) {
            // fling(0) stops a running fling before the smooth scroll starts. Because
            // scrollTopState is cleared here, the scroll listener sends no false broadcast as the
            // offset passes 1700px on the way up.
            sv.fling(0)
            sv.smoothScrollTo(0, 0)
            scrollTopState = false
        } else if (3 == vo.type && QbankConfigManager.getInstance(context).qbankZiXunState) {
            val xnType = OnlineConfigAgent.getInstance().getConfigParams(context, "learning_consultant")
            this.xnType = xnType
            // Only "1" or "2" show the consultant layout; any other value, including null, hides
            // it.
            ll_zx_layout.visibility = if (!"1".equals(xnType) && !"2".equals(xnType)) View.GONE else View.VISIBLE
        }
        EventBus.getDefault().removeStickyEvent(vo)
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_home

    /**
     * Also rerun by onResume when the subject changed elsewhere. Online, it requests the points
     * update and VIP state; offline, it draws cached data. requestData runs in both cases, and
     * offline it puts the network-error page in the frame. It ends by resetting the scroll
     * position and reloading the banner.
     */
    override fun initAfterView() {
        initSubjectTitle(AppInfo.subjectName)
        switchPage2Vip()
        if (NetworkUtils.isConnected()) {
            qbankHomeViewModel.requestPointsUpdate(subjectId)
            refreshVip()
        } else {
            getOffLineData()
        }
        requestData()

        // The WeChat icon is made visible only for these appType values; nothing here hides it
        // again for the others.
        if (AppInfo.appType == 9 || AppInfo.appType == 10 || AppInfo.appType == 56 || AppInfo.appType == 11 || AppInfo.appType == 21 || AppInfo.appType == 14 || AppInfo.appType == 62) {
            iv_wechat.visibility = View.VISIBLE
        }
        sv.scrollTo(0, 0)
        refreshBanner()
    }

    /**
     * 刷新顶部轮播Banner
     */
    fun refreshBanner() {
        // The banner position comes from the init callback, so the host app decides which banner
        // set is fetched.
        qbank_home_banner.fetchBannerData(
            position = QbankInitHelper.instance.getQbankInitCallBack().getBannerPosition()
        )
    }

    /**
     * Registers with EventBus before the views exist; onDestroy unregisters. Also records the
     * login state for onResume and takes the starting subject from AppInfo.
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        userStatus = UserInfoHelper.isLogin()
        activityHelper = ActivityHelper(activity!!)
        qbankFocusOnWxDialog = QbankFocusOnWxDialog()
        subjectId = AppInfo.subjectId
        isFromTab = arguments?.getBoolean("isFromTab", true) ?: true
    }


    override fun initListener() {

        srl.setOnRefreshListener {
            refreshBanner()
            requestData()
            refreshVip()
        }
        // The close button of the maintenance view finishes the whole host activity, not just this
        // fragment.
        maintainClose.setOnClickListener {
            activity?.finish()
        }

        qbank_home_head_iv.setOnClickListener(this)
        qbank_home_name_tv.setOnClickListener(this)
        qbank_home_back_iv.setOnClickListener(this)
        qbank_home_toggle.setOnClickListener(this)
        qbank_home_title_pull_cl.setOnClickListener(this)
        qbank_home_exam_count_down_ll.setOnClickListener(this)
        qbank_home_rl_login_text.setOnClickListener(this)

        // throttleFirst lets the first tap in each 1000ms window through and drops the rest, so
        // quick repeat taps open the dialog once.
        RxView.clicks(this@QbankHomeFragment.iv_wechat)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                qbankFocusOnWxDialog.show(fragmentManager!!, qbankFocusOnWxDialog.javaClass.simpleName)
            }
        // 错题集更新提醒
        RxView.clicks(this@QbankHomeFragment.nqbank_rl_guide_wrong_update)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Any tap on the reminder hides it; nothing shown here makes it visible again.
                nqbank_rl_guide_wrong_update.visibility = View.GONE
            }

        iv_zixun.setOnClickListener(this)
        qbank_home_iv_robot_zx.setOnClickListener(this)
        ll_zx_layout.setOnClickListener(this)
        // Three independent reactions to each scroll event: the 1700px line sends the scroll-state
        // broadcast once per crossing, the 500px line slides ll_zx_layout out or back, and the
        // scroll direction moves the robot view. Example: scrolling from 1600 to 1800 sends true
        // once, further scrolling stays silent, and returning to 1650 sends false.
        sv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 1700) {
                if (!scrollTopState) {
                    scrollTopState = true
                    BroadcastSender.sendHomePageScrollStateChangeState(true)
                }
            } else if (scrollTopState) {
                scrollTopState = false
                BroadcastSender.sendHomePageScrollStateChangeState(false)
            }

            if (scrollY > 500) {
                if (xnNewMessageAnimState) {
                    xnNewMessageAnimState = false
                    // Slides from 0 to 100dp on the way out; the call in the else branch reverses
                    // it on the way back.
                    TranslateAnimHelper.startXNAnim(ll_zx_layout, 0f, ScreenUtil.dip2px(context, 100f).toFloat(), 2)
                }
            } else if (!xnNewMessageAnimState) {
                xnNewMessageAnimState = true
                TranslateAnimHelper.startXNAnim(ll_zx_layout, ScreenUtil.dip2px(context, 100f).toFloat(), 0f, 2)
            }
            // A zero change in scrollY falls into the else branch and is treated like a downward
            // scroll.
            if (scrollY - oldScrollY < 0) {//向上滑
                if (qbank_home_fl_robot_zx.isShown) {
                    if (isRobotAnim) {
                        // Created on first use; it brings the robot back from 40.180dp to
                        // translationX 0 in 300ms.
                        if (!this::tranRobotZxLeft.isInitialized) {
                            tranRobotZxLeft = ObjectAnimator
                                .ofFloat(
                                    qbank_home_iv_robot_zx,
                                    "translationX",
                                    CommonUtils2.dip2px(40.180f).toFloat(),
                                    0f
                                )
                            tranRobotZxLeft.duration = 300
                            tranRobotZxLeft.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                // Marks the robot as shown and unlocks the next slide.
                                // onAnimationStart locked it by setting isRobotAnim to false.
                                override fun onAnimationEnd(animation: Animator) {
                                    isTranRobotShow = true
                                    isRobotAnim = true
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    isRobotAnim = false
                                }
                            })
                        }
                        // Slides back only if the robot is currently hidden, resuming the Lottie
                        // animation that was paused when it slid out.
                        if (!isTranRobotShow) {
                            qbank_home_iv_robot_zx.resumeAnimation()
                            tranRobotZxLeft.start()
                        }
                    }
                }
            } else {//向下滑
                if (qbank_home_fl_robot_zx.isShown) {
                    if (isRobotAnim) {
                        // Created on first use; it moves the robot from 0 to 40.180dp over 300ms.
                        if (!this::tranRobotZxRight.isInitialized) {
                            tranRobotZxRight = ObjectAnimator
                                .ofFloat(
                                    qbank_home_iv_robot_zx,
                                    "translationX",
                                    0f,
                                    CommonUtils2.dip2px(40.180f).toFloat()
                                )
                            tranRobotZxRight.duration = 300
                            tranRobotZxRight.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    isTranRobotShow = false
                                    isRobotAnim = true
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    isRobotAnim = false
                                }
                            })
                        }
                        // Slides out only if the robot is currently shown, pausing the Lottie loop
                        // first so it does not run while off to the side.
                        if (isTranRobotShow) {
                            if (qbank_home_iv_robot_zx.isAnimating) {
                                qbank_home_iv_robot_zx.pauseAnimation()
                            }
                            tranRobotZxRight.start()
                        }
                    }
                }
            }
        })

    }

    /**
     * Assigned in initBeforeView from the host activity.
     */
    private lateinit var activityHelper: ActivityHelper

    /**
     * Binds every view field used elsewhere, so it must run before the observers and listeners
     * fire. It also applies the config switches: toggle versus back button, the tab-only hiding,
     * and the consultant icon.
     */
    override fun initView(view: View?) {
        titlePullIv = view!!.findViewById(R.id.qbank_home_title_pull_iv)
        shadowView = view.findViewById(R.id.qbank_home_shadow_iv)
        titleText = view.findViewById(R.id.qbank_home_title_tv)
        handIv = view.findViewById(R.id.qbank_home_head_iv)
        handVipIv = view.findViewById(R.id.qbank_home_head_vip_iv)
        day1 = view.findViewById(R.id.qbank_home_exam_day1)
        day2 = view.findViewById(R.id.qbank_home_exam_day2)
        day3 = view.findViewById(R.id.qbank_home_exam_day3)
        daytv1 = view.findViewById(R.id.qbank_home_exam_tv1)
        daytv2 = view.findViewById(R.id.qbank_home_exam_tv2)
        srl = view.findViewById(R.id.qbank_home_srl)
        sv = view.findViewById(R.id.qbank_home_sv)
        maintainClose = view.findViewById(R.id.qbank_maintain_close)
        maintainTime = view.findViewById(R.id.qbank_maintain_time)
        maintainView = view.findViewById(R.id.qbank_home_maintain_view)
        maintainLl = view.findViewById(R.id.qbank_maintain_ll)
        qbank_home_iv_robot_zx = view.findViewById(R.id.qbank_home_iv_robot_zx)
        qbank_home_fl_robot_zx = view.findViewById(R.id.qbank_home_fl_robot_zx)
        nqbank_rl_guide_wrong_update = view.findViewById(R.id.nqbank_rl_guide_wrong_update)

        // Hardware rendering with an infinite RESTART loop, so after playAnimation in initRobot
        // the robot keeps looping until it is paused or cancelled.
        qbank_home_iv_robot_zx.setRenderMode(RenderMode.HARDWARE)
        qbank_home_iv_robot_zx.repeatCount = LottieDrawable.INFINITE
        qbank_home_iv_robot_zx.repeatMode = LottieDrawable.RESTART


        qbank_home_head_iv = view.findViewById(R.id.qbank_home_head_iv)
        qbank_home_name_tv = view.findViewById(R.id.qbank_home_name_tv)
        qbank_home_back_iv = view.findViewById(R.id.qbank_home_back_iv)
        qbank_home_title_pull_cl = view.findViewById(R.id.qbank_home_title_pull_cl)
        qbank_home_exam_count_down_ll = view.findViewById(R.id.qbank_home_exam_count_down_ll)
        qbank_home_toggle = view.findViewById(R.id.qbank_home_toggle)
        qbank_home_rl_login = view.findViewById(R.id.qbank_home_rl_login)
        qbank_home_rl_login_text = view.findViewById(R.id.qbank_home_rl_login_text)
        qbank_home_banner = view.findViewById(R.id.qbank_home_banner)
        nqbank_home_top = view.findViewById(R.id.nqbank_home_top)
        qbank_home_nbyt_vip_tv = view.findViewById(R.id.qbank_home_nbyt_vip_tv)
        qbank_home_topic_quantity_cl = view.findViewById(R.id.qbank_home_topic_quantity_cl)
        qbank_home_accuracy_cl = view.findViewById(R.id.qbank_home_accuracy_cl)

        // With the app-state flag on, the toggle replaces the back button; onClick checks the same
        // flag again before sending the toggle broadcast.
        if (QbankConfigManager.getInstance(context!!).isDuiaqbankAppState) {
            qbank_home_toggle.visibility = View.VISIBLE
            qbank_home_back_iv.visibility = View.GONE
        } else {
            qbank_home_toggle.visibility = View.GONE
            qbank_home_back_iv.visibility = View.VISIBLE
        }

        if (!QbankConfigManager.getInstance(context!!).isDuiaqbankAppState && isFromTab) {//仅题库开关关闭，且从tab打开
            requireView().findViewById<FrameLayout>(R.id.frameLayout1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_rigt_btn).visibility = View.GONE
        }


        iv_zixun = view.findViewById(R.id.iv_zixun)
        iv_wechat = view.findViewById(R.id.iv_wechat)
        ll_zx_layout = view.findViewById(R.id.ll_zx_layout)


        // The consultant icon is visible only while the consultant switch is on, and initZixun
        // changes its image only under the same switch.
        if (QbankConfigManager.getInstance(context!!).qbankZiXunState) {
            iv_zixun.visibility = View.VISIBLE
        } else {
            iv_zixun.visibility = View.GONE
        }
        serverBusyDialog = RefreshDialog(context!!)
            .setRefreshListener(object : RefreshDialog.ConfirmListener {
                override fun onClick(dialog: DialogInterface) {
                    requestData()
                }

            })
    }


    /**
     * Observers are tied to the fragment lifecycle. The server-busy observer shows the dialog and
     * writes false back into the LiveData, so the same busy signal is not shown again when the
     * observer is re-attached.
     */
    override fun initViewModel(): QbankBaseViewModel {
        qbankHomeViewModel = ViewModelProviders.of(this).get(QbankHomeViewModel::class.java)
        qbankHomeViewModel.qbankRequestSubjectLiveData.observe(this, requestSubjectObserver)
        qbankHomeViewModel.qbankRequestExamInfosData.observe(this, requestExamInfosObserver)
        qbankHomeViewModel.qbankRequestUserInfoData.observe(this, requestUserInfoObserver)
        qbankHomeViewModel.qbankRequestModelInfosData.observe(this, requestModelInfosObserver)
        qbankHomeViewModel.qbankRequestPointsUpdateLivaData.observe(this, requestPointsUpdateObserver)
        qbankHomeViewModel.qbankRequestMaintainLivaData.observe(this, requestMaintainObserver)
        qbankHomeViewModel.qbankServerBusyMaintainLivaData.observe(this, Observer {
            if (it!!) {
                serverBusyDialog.show()
                qbankHomeViewModel.qbankServerBusyMaintainLivaData.value = false
            }
        })
        return qbankHomeViewModel
    }

    /**
     * Non-cancelable VIP notice. Its consult button sends the consult broadcast with "c_guide_vip"
     * when AppInfo.skuZxStatus is set, and otherwise shows a toast.
     */
    fun isVipDialogShow() {
        CommonDialog(context!!)
            .setContent("本项目只有VIP成员可以学习哈!")
            .setBottomType(1)
            .setBottomText("点击咨询")
            .setBottomImg(R.drawable.nqbank_dialog_common_consult)
            .showClose(true)
            .onCancelable(false)
            .onClickListener(
                object : CommonDialog.ClickListener {
                    override fun onClick() {
                        if (AppInfo.skuZxStatus) {
                            BroadcastSender.sendConsultBroadcast("c_guide_vip")
                            return
                        }
                        showToast("暂未开通咨询功能")
                    }
                }
            )
            .show()
    }

    override fun onClick(v: View?) {
        // The avatar, name and login text only act when the user is logged out, by sending a login
        // broadcast with "r_tiku".
        when (v!!.id) {
            R.id.qbank_home_head_iv, R.id.qbank_home_name_tv, R.id.qbank_home_rl_login_text -> if (!UserInfoHelper.isLogin()) {
                BroadcastSender.sendLoginBroadcast("r_tiku")
            }
            R.id.qbank_home_back_iv -> activity?.finish()
            // Sends a local broadcast whose action is the package name plus ".QBANK_ACTION", with
            // QBANK_ACTION_TYPE 11; the flag check matches the one that makes the toggle visible.
            R.id.qbank_home_toggle -> {
                if (QbankConfigManager.getInstance(context!!).isDuiaqbankAppState) {
                    val intent = Intent()
                    intent.action = AppContextHolder.context().packageName + ".QBANK_ACTION"
                    intent.putExtra("QBANK_ACTION_TYPE", 11)
                    LocalBroadcaster.getInstance(AppContextHolder.context())
                        .sendBroadcast(intent)
                }
            }
            // Turns the arrow, shows the popup anchored on the tapped view and fades the shadow
            // in; the popup's dismiss listener reverses all three.
            R.id.qbank_home_title_pull_cl -> if (subjectPopup != null) {
                qbankHomeViewModel.clickPull(titlePullIv, true)
                subjectPopup?.showPopupWindow(v)
                shadowView.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.nqbank_home_pop_fade_in
                    )
                )
                shadowView.visibility = View.VISIBLE

            }
            R.id.qbank_home_exam_count_down_ll -> examCityDialog?.show()
            // Uses the same test as initZixun, so the icon image and the action agree: share when
            // xnType is "4" or empty or the user is a VIP of this sku, otherwise hide the tip and
            // open the consultant.
            R.id.iv_zixun -> {
                if ("4".equals(this@QbankHomeFragment.xnType) || TextUtils.isEmpty(this@QbankHomeFragment.xnType) || UserInfoHelper.isSkuVip(
                        AppInfo.skuCode.toLong()
                    )
                ) {
                    BroadcastSender.sendShareBroadcast(
                        this@QbankHomeFragment,
                        "SHARE_SOURCE_QBANK_HOME"
                    )
                } else {
                    hidenZxTip()
                    BroadcastSender.sendConsultBroadcast("c_guide_login")
                }
            }
            R.id.qbank_home_iv_robot_zx -> {
                BroadcastSender.sendConsultBroadcast("c_guide_login")
            }
            R.id.ll_zx_layout -> {
                hidenZxTip()
                BroadcastSender.sendConsultBroadcast("c_guide_login")
            }
        }
    }

    private fun hidenZxTip() {
        ll_zx_layout.visibility = View.GONE
    }

    /**
     * Cancels pending offline loads and undoes the EventBus registration made in initBeforeView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        EventBus.getDefault().unregister(this@QbankHomeFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With an unchanged login state, it re-requests user info and redraws; after a login or
     * logout, it only redraws and stores the new state. A subject changed elsewhere, for example
     * subjectId 12 while AppInfo.subjectId is 15, is adopted and triggers a full initAfterView,
     * which already includes the VIP refresh. Otherwise only the VIP state is refreshed. A
     * subjectId of 0 never takes the reload path.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoHelper.isLogin() == userStatus) {
            qbankHomeViewModel.requestUserInfo(AppInfo.skuCode.toLong(), subjectId)
            setUserInfo()
        } else {
            setUserInfo()
            userStatus = UserInfoHelper.isLogin()
        }

        initZixun()
        initRobot()
        if (0L != subjectId && subjectId != AppInfo.subjectId) {
            subjectId = AppInfo.subjectId
            //需要切换科目模块也需要跟着切换刷新
            initAfterView()
        } else {
            refreshVip()
        }

    }

    /**
     * Does nothing while the consultant switch is off; otherwise it refreshes xnType from online
     * config and picks the share or customer-service icon.
     */
    private fun initZixun() {
        if (QbankConfigManager.getInstance(context).qbankZiXunState) {
            xnType = OnlineConfigAgent.getInstance().getConfigParams(context, "learning_consultant")
            if ("4" == xnType || TextUtils.isEmpty(xnType) || UserInfoHelper.isSkuVip(AppInfo.skuCode.toLong())) {
                iv_zixun.setImageResource(R.drawable.nqbank_sy_icon_fx)
            } else {
                iv_zixun.setImageResource(R.drawable.nqbank_sy_icon_kf)
            }
        }
    }

    /**
     * The init callback decides visibility. Hiding cancels a running Lottie animation, and showing
     * restarts it.
     */
    private fun initRobot() {
        if (QbankInitHelper.instance.getQbankInitCallBack().isShowRobot()) {
            qbank_home_fl_robot_zx.visibility = View.VISIBLE
            qbank_home_iv_robot_zx.playAnimation()
        } else {
            qbank_home_fl_robot_zx.visibility = View.GONE
            if (qbank_home_iv_robot_zx.isAnimating
            ) qbank_home_iv_robot_zx.cancelAnimation()

        }
    }


    /**
     * Asks the init callback to refresh the VIP state. The page is rebuilt only when the callback
     * reports a refresh and the VIP state differs from the one last applied. Example: currentIsVip
     * false and userVip now true trigger requestData, switchPage2Vip, initZixun and initRobot.
     * Errors are ignored.
     */
    private fun refreshVip() {
        isRefreshVip = false
        QbankInitHelper.instance.getQbankInitCallBack().refreshVipState(object : ResultCallback<Boolean> {
            override fun onSuccess(isRefresh: Boolean) {
                if (isRefresh) {
                    isRefreshVip = true
                    if (currentIsVip != QbankUserInfo.userVip) {
                        requestData()
                        switchPage2Vip()
                        initZixun()
                        initRobot()
                    }
                }
            }

            override fun onError() {

            }

        })
    }

    /**
     * Online, the subject list is always requested, and the per-subject requests run only when
     * subjectId is non-zero; on first launch, the subject observer sets the id and calls this
     * again. Offline, the frame gets the network-error page with the retry listener. finishRefresh
     * runs in both cases, so the refresh spinner stops at once rather than when results arrive.
     */
    fun requestData() {
        if (NetworkUtils.isConnected()) {
            qbankHomeViewModel.requestSubjectList(AppInfo.skuCode.toLong(), false)
            if (0L != subjectId) {
                qbankHomeViewModel.requestExamInfos(AppInfo.skuCode.toLong(), subjectId)
                qbankHomeViewModel.requestUserInfo(AppInfo.skuCode.toLong(), subjectId)
                // Cleared before the module request so the module observer recomputes it from the
                // new list.
                isHaveVipPage = false
                qbankHomeViewModel.requestModelInfos(AppInfo.skuCode.toLong(), subjectId)

                IntegralAExportHelper.getInstance()
                    .getVipBySkuAndTime(
                        1,
                        object : IntegralExportCallback {

                            override fun onError(throwable: Throwable?) {
                            }

                            override fun onException(code: Int) {
                            }

                            // Stores the entity only when it is non-null, and always records in
                            // storage whether one was found.
                            override fun onSuccess(data: IntegralVipSkuEntity?) {
                                data?.let {
                                    integralVipSkuEntity = data
                                }
                                SettingsStore.getInstance("qbank-setting")
                                    .put("sp_qbank_have_integral_shop", data != null)
                            }
                        })
            }
        } else {
            childFragmentManager.beginTransaction().replace(
                R.id.qbank_home_frame,
                QbankNetWorkErrorFragment().getInstance().setNetWorkListener(retryListener)
            ).commit()
        }
        srl.finishRefresh()
    }

    /**
     * 离线模式下从本地缓存加载首页数据，考试时间为空
     */
    private fun getOffLineData() {
        // Exam data is never cached, so the countdown shows dashes. Cached stats are used only
        // when both strings are present; otherwise zeros are shown.
        setExamData(null)
        var offLineTopicQuantity = SettingsStore.getInstance("qbank-setting").getString("qbank_home_user_topic_quantity_" + AppInfo.skuCode + "_" + subjectId)
        var offLineuserAccuracy = SettingsStore.getInstance("qbank-setting").getString("qbank_home_user_accuracy_" + AppInfo.skuCode + "_" + subjectId)

        if (offLineTopicQuantity.isNotEmpty() && offLineuserAccuracy.isNotEmpty()) {
            contentView!!.findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text =
                offLineTopicQuantity
            contentView!!.findViewById<TextView>(R.id.qbank_home_accuracy_tv).text = offLineuserAccuracy


        } else {
            contentView!!.findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text = "0"
            contentView!!.findViewById<TextView>(R.id.qbank_home_accuracy_tv).text = "0%"
        }
        // Each list is read on Dispatchers.Default and applied on the main thread. The subject
        // list may set subjectId and call requestData when none was chosen yet.
        mainScope.launch {
            val list = withContext(Dispatchers.Default) {
                qbankHomeViewModel.offLineSubjectList()
            }
            setSubjectListData(list)
        }

        // Passes isFromOffline = true, so a missing or empty cached list leaves the current grid
        // and frame untouched.
        mainScope.launch {
            val list = withContext(Dispatchers.Default) {
                Gson().fromJson<ArrayList<HomeModelInfoEntity>>(
                    SettingsStore.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + subjectId),
                    object : TypeToken<ArrayList<HomeModelInfoEntity>>() {}.type
                )
            }
            setModelInfosData(list, true)
        }

    }

    /**
     * Resets every piece to visible first, so hiding from an earlier call does not carry over.
     * Type 1 shows a two-character month value, and other types show a three-character day value,
     * with "000" meaning an exam today. The ext values "-1" and "-2" then override with dashes,
     * and "-2" also hides the row. Example: type 2 with ext "045" shows 0, 4 and 5 with the day
     * unit.
     */
    fun setExamData(data: HomeExamInfosEntity?) {
        day1.visibility = View.VISIBLE
        day2.visibility = View.VISIBLE
        day3.visibility = View.VISIBLE
        daytv2.visibility = View.VISIBLE
        contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility =
                View.VISIBLE
        if (data != null) {
            daytv1.text = if (data.type == 1) "预计开考" else "考试倒计时"
            daytv2.text = if (data.type == 1)
                if (!data.isNextYear) "月" else "月 (次年)"
            else
                "天"

            // Example: type 1 with ext "07" puts "0" and "7" in day1 and day2 and hides day3.
            // Values of other lengths leave the previous digit text in place.
            if (data.type == 1) {
                if (data.ext.toString().length == 2) {
                    day1.text = data.ext.substring(0, 1)
                    day2.text = data.ext.substring(1, 2)
                    day3.visibility = View.GONE
                }
            } else {
                if (data.ext.toString() != "000") {
                    if (data.ext.toString().length == 3) {
                        day1.text = data.ext.substring(0, 1)
                        day2.text = data.ext.substring(1, 2)
                        day3.text = data.ext.substring(2, 3)
                    }
                } else {
                    daytv1.text = "今日考试，祝示例学员旗开得胜！"
                    day1.visibility = View.GONE
                    day2.visibility = View.GONE
                    day3.visibility = View.GONE
                    daytv2.visibility = View.GONE
                }
            }
            // Checked after the type branches and overrides them. Example: type 1 with ext "-1"
            // first gets "-" and "1" with day3 hidden, then this branch restores dashes and shows
            // day3 again.
            if (data.ext.toString() == "-1") {
                daytv1.text = "考试倒计时"
                daytv2.text = "天"
                day1.text = "-"
                day2.text = "-"
                day3.text = "-"
                day3.visibility = View.VISIBLE
            } else if (data.ext.toString() == "-2") {
                daytv1.text = "考试倒计时"
                daytv2.text = "天"
                day1.text = "-"
                day2.text = "-"
                day3.text = "-"
                day3.visibility = View.VISIBLE
                contentView!!.findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility =
                        View.GONE
            }
        } else {
            daytv1.text = "考试倒计时"
            daytv2.text = "天"
            day1.text = "-"
            day2.text = "-"
            day3.text = "-"
            day3.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the login row only when logged out and loads the avatar, or the placeholder, as a
     * circle. The level icon is loaded only for a logged-in user with appType 1 and a non-null
     * icon URL.
     */
    fun setUserInfo() {
        if (UserInfoHelper.isLogin()) {
            qbank_home_rl_login.visibility = View.GONE
        } else {
            qbank_home_rl_login.visibility = View.VISIBLE
        }


        Glide.with(this)
            .load(UrlUtils.getPicUrl(QbankUserInfo.userHead))
            .placeholder(R.drawable.nqbank_user_img)
            .error(R.drawable.nqbank_user_img)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(handIv)
        val icon: String? = MemberInfoFacade.getMemberLevelIcon(activity)
        val url: String? = UrlUtils.getPicUrl(icon)
        if (UserInfoHelper.isLogin() && AppInfo.appType == 1 && url != null) {
            handVipIv.visibility = View.VISIBLE
            Glide.with(this)
                .load(url)
                .into(handVipIv)
        }

        contentView?.findViewById<TextView>(R.id.qbank_home_name_tv)?.text =
                if (UserInfoHelper.isLogin()) QbankUserInfo.userName else "登录/注册"
    }

    /**
     * Applies the VIP or normal styling and records the applied state in currentIsVip, which
     * refreshVip compares against.
     */
    private fun switchPage2Vip() {
        if (QbankUserInfo.userVip) {
            currentIsVip = true
            nqbank_home_top.setImageResource(R.drawable.nqbank_home_userinfo_background_vip)
            qbank_home_nbyt_vip_tv.visibility = View.VISIBLE
            qbank_home_topic_quantity_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background_vip)
            qbank_home_accuracy_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background_vip)
        } else {
            currentIsVip = false
            nqbank_home_top.setImageResource(R.drawable.nqbank_home_userinfo_background)
            qbank_home_nbyt_vip_tv.visibility = View.GONE
            qbank_home_topic_quantity_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background)
            qbank_home_accuracy_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background)
        }
    }

    /**
     * EventBus handler delivered on the main thread. Unlike the callback path in refreshVip(), it
     * rebuilds the page whenever the user is now a VIP, without comparing with currentIsVip, and
     * does nothing for a non-VIP user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshVip(vo: RefreshVipEvent) {
        Log.e("refreshVip", "接收到EventBus")
        isRefreshVip = true
        if (QbankUserInfo.userVip) {
            requestData()
            switchPage2Vip()
            initZixun()
            initRobot()
        }
    }
}
