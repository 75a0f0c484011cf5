/*
 * Runs the question-bank home screen: a ViewModel's LiveData streams feed observers that fill in
 * the subject title, the exam countdown, the user stats and the module grid, and that swap
 * fragments in the central frame by default module, network state and empty data. initAfterView
 * uses both the ViewModel and the bound views, so initViewModel and initView must have run before
 * it. AppInfo holds the current sku code, subject id and name, which every request and cache key
 * reads. The "qbank-setting" SPUtils store caches the exam city, user stats and module list per
 * sku and subject, so getOffLineData can redraw the screen without a network.
 */
package com.evdanix.qbank.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import unnamed.UserInfoHelper
import com.evdanix.module_frame.integral.IntegralManager
import com.evdanix.module_frame.integral.IntegralExportCallback
import com.evdanix.module_frame.integral.IntegralVipSkuEntity
import com.evdanix.qbank.R
import unnamed.AppInfo
import unnamed.QbankUserInfo
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.listener.QbankNetWorkRetryListener
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment
import unnamed.CityListDialog
import com.evdanix.qbank.ui.home.fragment.QbankNetWorkErrorFragment
import com.evdanix.qbank.ui.home.fragment.QbankNotDataFragment
import com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel
import com.evdanix.qbank.ui.list.QbankBetActivity
import com.evdanix.qbank.ui.list.QbankHistoryActivity
import com.evdanix.qbank.ui.list.QbankPSCListActivity
import com.evdanix.qbank.ui.points.QbankTestingPointsFragmentNew
import com.evdanix.qbank.ui.special.fragment.QbankSpecialListFragment
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity
import unnamed.PointsStarHelper
import unnamed.BroadcastSender
import unnamed.UrlUtils
import unnamed.IntegralDialogUtils
import unnamed.CommonDialog
import com.evdanix.qbank.view.QbankErrorExportGuideDialog
import unnamed.RefreshDialog
import unnamed.QbankConfigManager
import com.example.ad_banner.ADBannerAPI
import com.example.ad_banner.OnADStateListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.gridviewpager.GridViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.QbankHomeMorePopup
import unnamed.SubjectPopupWindow

import java.util.ArrayList

/**
 * 题库首页
 *
 *  1 ： 我的作业
 *  2 ： 章节测试
 *  3 ： 我的收藏
 *  5 ： 我的错题
 *  8 ： 专题突破
 * 12 :  急速刷题
 * 20 :  刷考题
 * 21 :  考点突破
 */
class QbankHomeActivity : QbankBaseActivity(), OnADStateListener {
    /**
     * 科目列表弹窗
     */
    private var subjectPopup: SubjectPopupWindow? = null
    /**
     * Built only when the exam-info observer receives more than one entry, and set to null
     * otherwise, so a tap on the countdown does nothing unless there are several cities to choose
     * from.
     */
    private var cityListDialog: CityListDialog? = null

    /**
     * 更多
     */
    private lateinit var qbankHomeMorePopup: QbankHomeMorePopup

    /**
     * viewModel
     */
    private lateinit var qbankHomeViewModel: QbankHomeViewModel

    /**
     * 科目列表下拉三角
     */
    lateinit var titlePullIv: ImageView

    /**
     * 科目阴影背景
     */
    private lateinit var shadowView: View

    /**
     * 科目名字
     */
    lateinit var titleText: TextView

    /**
     * 首页头像
     */
    private lateinit var handIv: ImageView

    /**
     * 考试倒计时外层布局
     */
    lateinit var day1: TextView
    /**
     * day1 to day3 each show one character of the exam entry's ext string, daytv1 holds the
     * heading and daytv2 the unit; setExamData sets all of them.
     */
    lateinit var day2: TextView
    lateinit var day3: TextView
    lateinit var daytv1: TextView
    lateinit var daytv2: TextView

    /**
     * 下拉刷新
     */
    lateinit var srl: SmartRefreshLayout

    /**
     * 滚动view容器
     */

    lateinit var sv: NestedScrollView

    /**
     * 维护间隔布局
     */
    lateinit var maintainClose: ImageView
    /**
     * maintainView is shown whenever the maintenance LiveData emits; maintainLl and maintainTime
     * only when the emitted value carries a time string.
     */
    lateinit var maintainTime: TextView
    lateinit var maintainView: View
    lateinit var maintainLl: LinearLayout
    /**
     * Its confirm button calls requestData, so dismissing the busy notice retries every home
     * request.
     */
    lateinit var serverBusyDialog: RefreshDialog
    /**
     * Set by the integral lookup in requestData; while it is non-null, a VIP-only module tap by a
     * non-VIP user opens the points/VIP dialog instead of the consult dialog.
     */
    var integralVipSkuEntity: IntegralVipSkuEntity? = null

    /**
     * Login state as last recorded; onResume compares the current state with it to choose between
     * a light refresh and a full reload.
     */
    var userStatus = false

    /**
     * The banner callbacks toggle the banner container, so an empty or hidden ad takes no space.
     */
    override fun onADHide() {
        findViewById<FrameLayout>(R.id.qbank_home_banner_gg).visibility = View.GONE
    }

    override fun onADShow() {
        findViewById<FrameLayout>(R.id.qbank_home_banner_gg).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_home

    /**
     * Connected with unchanged login: only user stats and avatar are refreshed. Login changed,
     * e.g. false recorded and true now after a login broadcast: full requestData, then the new
     * state is stored so the next resume takes the light path. Offline: requestData puts the
     * network-error fragment in the frame.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isConnected()) {
            if (UserInfoHelper.isLogin() == userStatus) {
                qbankHomeViewModel.requestUserInfo(AppInfo.skuCode.toLong(), AppInfo.subjectId)
                setUserInfo()
            } else {//登录状态 出现变化
                requestData()
                setUserInfo()
                userStatus = UserInfoHelper.isLogin()
            }
        } else {
            requestData()
        }
    }

    override fun initViewModel(): QbankBaseViewModel {
        // Every observer is bound to this activity as lifecycle owner, so results only reach it
        // while it is active.
        qbankHomeViewModel = ViewModelProviders.of(this).get(QbankHomeViewModel::class.java)
        qbankHomeViewModel.qbankRequestSubjectLiveData.observe(this, subjectListObserver)
        qbankHomeViewModel.qbankRequestExamInfosData.observe(this, examInfosObserver)
        qbankHomeViewModel.qbankRequestUserInfoData.observe(this, userInfoObserver)
        qbankHomeViewModel.qbankRequestModelInfosData.observe(this, modelInfosObserver)
        qbankHomeViewModel.qbankRequestPointsUpdateLivaData.observe(this, pointsUpdateObserver)
        qbankHomeViewModel.qbankRequestMaintainLivaData.observe(this, maintainObserver)
        // The flag is reset to false right after the dialog is shown, so that a later re-delivery
        // of the latest value to this observer does not show the busy dialog again; it!! expects a
        // non-null value.
        qbankHomeViewModel.qbankServerBusyMaintainLivaData.observe(this, Observer {
            when (it!!) {
                true -> {
                    serverBusyDialog.show()
                    qbankHomeViewModel.qbankServerBusyMaintainLivaData.setValue(false)
                }
                else -> {
                    //不提示
                }
            }
        })
        // Fires after getModelPointData, which initAfterView requests only when the export guide
        // has not been shown yet.
        qbankHomeViewModel.requestModelPointLivaData.observe(this, pdfDialogObserver)
        return qbankHomeViewModel
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Baseline for the login comparison in onResume, taken before any view or request exists.
        userStatus = UserInfoHelper.isLogin()
        qbankHomeMorePopup = QbankHomeMorePopup(this)
    }

    override fun initView(view: View) {
        titlePullIv = findViewById(R.id.qbank_home_title_pull_iv)
        shadowView = findViewById(R.id.qbank_home_shadow_iv)
        titleText = findViewById(R.id.qbank_home_title_tv)
        handIv = findViewById(R.id.qbank_home_head_iv)
        day1 = findViewById(R.id.qbank_home_exam_day1)
        day2 = findViewById(R.id.qbank_home_exam_day2)
        day3 = findViewById(R.id.qbank_home_exam_day3)
        daytv1 = findViewById(R.id.qbank_home_exam_tv1)
        daytv2 = findViewById(R.id.qbank_home_exam_tv2)
        srl = findViewById(R.id.qbank_home_srl)
        sv = findViewById(R.id.qbank_home_sv)
        maintainClose = findViewById(R.id.qbank_maintain_close)
        maintainTime = findViewById(R.id.qbank_maintain_time)
        maintainView = findViewById(R.id.qbank_home_maintain_view)
        maintainLl = findViewById(R.id.qbank_maintain_ll)
        // The dialog is created once here and reused by the busy observer on each busy signal.
        serverBusyDialog = RefreshDialog(context).setRefreshListener(object : RefreshDialog.ConfirmListener {
            override fun onClick(dialog: DialogInterface) {
                requestData()
            }
        })
    }

    override fun initListener() {
        // Pull-to-refresh reloads the banner and all data; requestData calls finishRefresh right
        // after issuing its requests, so the spinner stops before the results arrive through the
        // observers.
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshBanner()
                requestData()
            }
        })
        maintainClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishes the whole home screen from the maintenance overlay rather than just
                // hiding it.
                finish()
            }
        })
    }

    override fun initAfterView() {
        // A subject list may come with the intent under "data"; null or empty falls back to a
        // network request below.
        var subjectList: ArrayList<HomeSubjectEntity>? = intent.getSerializableExtra("data") as ArrayList<HomeSubjectEntity>?
        var subejctName: String = AppInfo.subjectName
        // Long names are cut to 10 characters plus "..."; a 12-character name shows its first 10
        // characters followed by the dots.
        if (subejctName.length > 10) {
            subejctName = subejctName.substring(0, 10) + "..."
        }
        titleText.text = subejctName
        // Online: subjects come from the extra or a request, then the points-update notice and the
        // home data are requested. Offline: everything is rebuilt from the cache.
        if (NetworkUtils.isConnected()) {
            if (subjectList == null || subjectList.size <= 0) {
                qbankHomeViewModel.requestSubjectList(AppInfo.skuCode.toLong(), false)
            } else {
                setSubjectListData(subjectList)
            }
            qbankHomeViewModel.requestPointsUpdate(AppInfo.subjectId)
            requestData()
        } else {
            getOffLineData()
        }
        setUserInfo()
        sv.scrollTo(0, 0)
        refreshBanner()

        if (NetworkUtils.isConnected()) {
            val instance = QbankConfigManager.getInstance(this)
            // The export-PDF guide is requested only when the config flag is on and the first-show
            // flag is still true (it defaults to true); pdfDialogObserver sets that flag to false
            // once the guide is shown, so it appears only once.
            if (instance.errorExportPdfState &&
                    SPUtils.getInstance("qbank-setting").getBoolean("qbank_first_show_export_pdf_dialog", true)) {
                qbankHomeViewModel.getModelPointData(AppInfo.subjectId)
            }
        }
    }

    /**
     * 刷新头像和名字
     */
    fun setUserInfo() {
        //头像
        Glide.with(this)
                .load(UrlUtils.getPicUrl(QbankUserInfo.userHead))
                .placeholder(R.drawable.nqbank_user_img)
                .error(R.drawable.nqbank_user_img)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(handIv)
        // When logged in, the name view shows the stored user name; otherwise it shows a
        // login/register prompt, and homeClick turns a tap on it into a login broadcast.
        val user = QbankUserInfo.userName
        //登录情况下刷新名字
        if (UserInfoHelper.isLogin()) {
            findViewById<TextView>(R.id.qbank_home_name_tv).text = user
        } else {
            findViewById<TextView>(R.id.qbank_home_name_tv).text = "登录/注册"
        }
    }

    /**
     * Dispatches taps by view id; the head and name taps only act when logged out, and the more
     * menu requires login before it opens.
     */
    fun homeClick(view: View) {
        when (view.id) {
            //点击用户 或者 未登录点击登录
            R.id.qbank_home_head_iv, R.id.qbank_home_name_tv -> {
                if (!UserInfoHelper.isLogin()) {
                    BroadcastSender.sendLoginBroadcast("r_tiku")
                }
            }
            //返回
            R.id.qbank_home_back_iv -> {
                finish()
            }
            //更多
            R.id.qbank_home_more_iv -> {
                if (!UserInfoHelper.isLogin()) {
                    BroadcastSender.sendLoginBroadcast("r_tiku")
                    return
                }
                qbankHomeMorePopup.showPopupWindow(view)
            }
            //标题点击
            R.id.qbank_home_title_pull_cl -> {
                // subjectPopup is null when no subjects were loaded, so the title tap is then
                // ignored; the popup's dismiss listener reverses the arrow and the shadow fade
                // started here.
                if (subjectPopup != null) {
                    qbankHomeViewModel.clickPull(titlePullIv, true)
                    subjectPopup?.showPopupWindow(view)
                    shadowView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.nqbank_home_pop_fade_in))
                    shadowView.visibility = View.VISIBLE
                }
            }
            //点击选择城市
            R.id.qbank_home_exam_count_down_ll -> {
                // Null unless the last exam info held several cities, so the tap is then a no-op.
                cityListDialog?.show()
            }
        }
    }

    /**
     * 获取缓存的城市
     */
    fun getSelCity(): String {
        // The cache key is per subject; subject id 7 reads "qbank_home_exam_city_7", the key that
        // the exam observer and the city dialog write.
        return SPUtils.getInstance("qbank-setting").getString("qbank_home_exam_city_" + AppInfo.subjectId)
    }

    /**
     * 数据请求
     */
    fun requestData() {
        // Online, three ViewModel requests use the current AppInfo sku and subject, and their
        // results arrive through the observers; offline, only the network-error fragment with a
        // retry listener is put in the frame.
        if (NetworkUtils.isConnected()) {
            qbankHomeViewModel.requestExamInfos(AppInfo.skuCode.toLong(), AppInfo.subjectId)
            qbankHomeViewModel.requestUserInfo(AppInfo.skuCode.toLong(), AppInfo.subjectId)
            qbankHomeViewModel.requestModelInfos(AppInfo.skuCode.toLong(), AppInfo.subjectId)
            // The integral lookup's result decides both the stored shop flag and which dialog a
            // VIP-gated tap opens; errors and exceptions are ignored and leave both as they were.
            IntegralManager.getInstance().getVipBySkuAndTime(1, object : IntegralExportCallback {
                override fun onSuccess(vipSkuEntity: IntegralVipSkuEntity?) {
                    // A null result writes the shop flag as false but keeps any entity stored by
                    // an earlier call.
                    if (vipSkuEntity != null) {
                        integralVipSkuEntity = vipSkuEntity
                        SPUtils.getInstance("qbank-setting").put("sp_qbank_have_integral_shop", true)
                    } else {
                        SPUtils.getInstance("qbank-setting").put("sp_qbank_have_integral_shop", false)
                    }
                }

                override fun onError(e: Throwable?) {

                }

                override fun onException(code: Int) {

                }
            })
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.qbank_home_frame, QbankNetWorkErrorFragment().getInstance()
                            .setNetWorkListener(retryListener) as Fragment)
                    .commit()
        }
        srl.finishRefresh()
    }

    /**
     * 考试信息观察者
     */
    private val examInfosObserver = Observer<ArrayList<HomeExamInfosEntity>> {
        // One entry: show it and cache its city, no picker. Several: show the entry whose city
        // matches the cached one and build a picker. Empty or null: dashes and a hidden countdown.
        it?.apply {
            // setExamData may itself hide the countdown again when the single entry's ext is "-2".
            if (size == 1) {
                findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.VISIBLE
                if (it[0].cityName != null) {
                    SPUtils.getInstance("qbank-setting").put("qbank_home_exam_city_" + AppInfo.subjectId, it[0].cityName)
                }
                setExamData(it[0])
                cityListDialog = null
            } else if (size > 1) {
                findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.VISIBLE
                var sel = false
                it.forEach {
                    // getSelCity is read on every pass; if several entries share the cached city,
                    // the last one shown wins, and if none matches, sel stays false and dashes are
                    // shown.
                    if (it.cityName == getSelCity()) {
                        setExamData(it)
                        sel = true
                    }
                }
                if (!sel) {
                    setExamData(null)
                }
                // The dialog captures this exact list, so onConfirm's index selects from it; the
                // choice is shown at once and cached for this subject.
                cityListDialog = CityListDialog(this@QbankHomeActivity, it, object : CityListDialog.SelectionListener {
                    override fun onConfirm(index: Int) {
                        setExamData(it[index])
                        SPUtils.getInstance("qbank-setting").put("qbank_home_exam_city_" + AppInfo.subjectId, it[index].cityName)
                    }

                    override fun onCancel() {

                    }
                })
            } else {
                // The hide must come after setExamData, because setExamData always makes the
                // countdown layout visible first.
                setExamData(null)
                findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.GONE
                cityListDialog = null
            }
        } ?: let {
            findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.GONE
            setExamData(null)
            cityListDialog = null
        }
    }

    /**
     * 获取缓存数据样式
     */
    private fun getOffLineData() {
        // The frame shows the network-error fragment, whose retry listener reloads everything once
        // the network is back.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.qbank_home_frame, QbankNetWorkErrorFragment().getInstance()
                        .setNetWorkListener(retryListener) as Fragment)
                .commit()
        //考试倒计时
        setExamData(null)
        //用户信息
        val count = SPUtils.getInstance("qbank-setting").getString("qbank_home_user_topic_quantity_" + AppInfo.skuCode + "_" + AppInfo.subjectId)
        // Cache keys join sku and subject, e.g. sku 3 and subject 7 give
        // "qbank_home_user_accuracy_3_7"; userInfoObserver writes these values.
        val accuracy = SPUtils.getInstance("qbank-setting").getString("qbank_home_user_accuracy_" + AppInfo.skuCode + "_" + AppInfo.subjectId)
        // Both cached values must be present, otherwise the pair falls back to "0" and "0%"
        // together, so a count never appears beside a stale accuracy.
        if (count.isNotEmpty() && accuracy.isNotEmpty()) {
            findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text = count
            findViewById<TextView>(R.id.qbank_home_accuracy_tv).text = accuracy
        } else {
            findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text = "0"
            findViewById<TextView>(R.id.qbank_home_accuracy_tv).text = "0%"
        }
        //科目信息
        GlobalScope.launch {
            // Runs inside GlobalScope.launch, so the cache is read off the main thread, and
            // setSubjectListData, which touches views and builds a popup, is posted to the main thread.
            val subjectData = SPUtils.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.skuCode)
            // The subject cache is keyed by sku only, so it serves every subject of the sku; an
            // absent cache clears the subject popup.
            if (subjectData.isNotEmpty()) {
                val subjectList: ArrayList<HomeSubjectEntity> = ArrayList()
                val jsonArray = JsonParser().parse(SPUtils.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.skuCode)).asJsonArray
                val gson = Gson()
                // Each JSON array element is decoded on its own into a HomeSubjectEntity with one
                // shared Gson.
                for (element in jsonArray) {
                    subjectList.add(gson.fromJson(element, HomeSubjectEntity::class.java))
                }
                runOnUiThread { setSubjectListData(subjectList) }
            } else {
                runOnUiThread { setSubjectListData(null) }
            }
        }
        //模块信息
        GlobalScope.launch {
            // Reads the JSON that setModelInfosData saves after each online load, keyed by sku and
            // subject.
            val modelInfoData = SPUtils.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + AppInfo.subjectId)
            if (modelInfoData.isNotEmpty()) {
                val modelInfosList: ArrayList<HomeModelInfoEntity> = ArrayList()
                // Offline path, the same as the subject list above: the cached module list is
                // decoded off the main thread, and setModelInfosData is then posted to the main
                // thread.
                val jsonArray = JsonParser().parse(SPUtils.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + AppInfo.subjectId)).asJsonArray
                val gson = Gson()
                for (element in jsonArray) {
                    modelInfosList.add(gson.fromJson(element, HomeModelInfoEntity::class.java))
                }
                runOnUiThread { setModelInfosData(modelInfosList) }
            } else {
                runOnUiThread { setModelInfosData(null) }
            }
        }
    }

    /**
     * 网络错误重试监听器
     */
    private val retryListener = object : QbankNetWorkRetryListener {

        // Reloads the banner and the data; if still offline, requestData puts the error fragment
        // back.
        override fun onRetry() {
            refreshBanner()
            requestData()
        }

        // The Parcelable methods are empty: no contents flags and no fields are written.
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }
    }

    /**
     * Passed to the default module fragment in its bundle under "flistener"; noData replaces the
     * frame with the empty-data fragment.
     */
    private val notDataListener = object : QbankHomeNotDataListener {
        override fun noData() {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.qbank_home_frame, QbankNotDataFragment())
                    .commit()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }
    }

    /**
     * 科目列表数据
     */
    private val subjectListObserver = Observer<ArrayList<HomeSubjectEntity>> {
        // Expects a non-null list; setSubjectListData handles an empty one by clearing the popup.
        setSubjectListData(it!!)
    }

    /**
     * 更新信息
     */
    private val pointsUpdateObserver = Observer<HomePointsUpdateEntity> {
        // The notice dialog is shown only when isAlert equals 1; other values and null are
        // ignored.
        if (it != null && it!!.isAlert == 1) {
            pointsUpdateShow(it!!.details)
        }
    }

    /**
     * 题库加入维护
     */
    private val maintainObserver = Observer<String> {
        //维护提示
        maintainView.visibility = View.VISIBLE
        // A null value still shows the overlay, just without the time row.
        if (it == null) {
            maintainLl.visibility = View.GONE
        } else {
            maintainLl.visibility = View.VISIBLE
            maintainTime.text = it
        }
    }

    private val userInfoObserver = Observer<HomeUserInfoEntity> {
        // Shows and caches the done count and the accuracy, e.g. doTitleCount 42 gives "42"; null
        // gives "0" and "0%". getOffLineData reads these cached strings.
        findViewById<TextView>(R.id.qbank_home_topic_quantity_tv).text = it?.let { it.doTitleCount.toString() } ?: "0"
        findViewById<TextView>(R.id.qbank_home_accuracy_tv).text = if (it == null) "0%"
        else PointsStarHelper.mathAccuracy(it.accuracy) + "%"
        SPUtils.getInstance("qbank-setting").put("qbank_home_user_topic_quantity_" + AppInfo.skuCode + "_" + AppInfo.subjectId, it?.let { it.doTitleCount.toString() }
                ?: "0")
        SPUtils.getInstance("qbank-setting").put("qbank_home_user_accuracy_" + AppInfo.skuCode + "_" + AppInfo.subjectId, if (it == null) "0%"
        else PointsStarHelper.mathAccuracy(it.accuracy) + "%")
    }

    /**
     * 模块信息观察者
     */
    private val modelInfosObserver = Observer<ArrayList<HomeModelInfoEntity>> {
        // Null and empty are handled inside setModelInfosData by hiding the grid.
        setModelInfosData(it)
    }

    private val pdfDialogObserver = Observer<Boolean> {
        when (it) {
            true -> {
                // Writing false here keeps initAfterView from requesting the guide data again on
                // later launches.
                QbankErrorExportGuideDialog().show(supportFragmentManager, "dialog_qbankerror_export")
                SPUtils.getInstance("qbank-setting").put("qbank_first_show_export_pdf_dialog", false)
            }
            else -> {}
        }
    }

    /**
     * Long presses on grid items do nothing.
     */
    class ModelLongClickListener : GridViewPager.OnGridItemLongClickListener {
        override fun longClick(pos: Int, position: Int, modelinfo: HomeModelInfoEntity) {
        }
    }

    /**
     * sel is the index of the entry whose subName equals the current subject name, -1 when none
     * matches, and the last index when several do; null or empty clears the popup so title taps
     * are ignored.
     */
    private fun setSubjectListData(b: ArrayList<HomeSubjectEntity>?) {
        if (b != null && b.size > 0) {
            titlePullIv.visibility = View.VISIBLE
            var sel: Int = -1
            b.forEachIndexed { index, homeSubjectEntity ->
                if (homeSubjectEntity.subName == AppInfo.subjectName) {
                    sel = index
                }
            }
            subjectPopup = SubjectPopupWindow(this, b, sel, object : SubjectPopupWindow.OnItemClickListener2 {
                override fun onClick(index: Int) {
                    // Picking a subject applies the same 10-character truncation used in
                    // initAfterView.
                    var subejctName: String = b[index].subName
                    if (subejctName.length > 10) {
                        subejctName = subejctName.substring(0, 10) + "..."
                    }
                    titleText.text = (subejctName)
                    // Changing AppInfo's subject switches every later request and every
                    // sku-and-subject cache key to the new subject before requestData runs.
                    AppInfo.subjectId = b[index].id
                    AppInfo.subjectName = b[index].subName
                    requestData()
                }
            }, object : SubjectPopupWindow.OnDismissListener {
                override fun onDismiss() {
                    shadowView.startAnimation(AnimationUtils.loadAnimation(this@QbankHomeActivity, R.anim.nqbank_home_pop_fade_out))
                    shadowView.visibility = View.GONE
                    qbankHomeViewModel.clickPull(titlePullIv, false)
                }
            })
        } else {
            subjectPopup = null
        }
    }

    /**
     * Non-default modules with a listed code go to the grid; a module with isDefault 1 picks the
     * frame fragment instead and stays out of the grid. Example: code 2 default, code 5 and code 9
     * non-default gives the chapter fragment in the frame and only code 5 in the grid.
     */
    private fun setModelInfosData(it: ArrayList<HomeModelInfoEntity>?) {
        if (it != null && it.size > 0) {
            var defaultModel = false
            val modelInfoList: ArrayList<HomeModelInfoEntity> = ArrayList()
            for (i in 0 until it.size) {
                // Codes outside this set are dropped from the grid without notice.
                if (it[i].isDefault != 1) {
                    when (it[i].code) {
                        21, 8, 1, 2, 3, 5, 20, 12 -> modelInfoList.add(it[i])
                    }
                } else {
                    if (NetworkUtils.isConnected()) {
                        val bundle = Bundle()
                        bundle.putParcelable("flistener", notDataListener)
                        // isVip 2 marks a VIP module, the same value the grid click checks.
                        when (it[i].isVip) {
                            2 -> bundle.putBoolean("model_vip_state", true)
                            else -> bundle.putBoolean("model_vip_state", false)
                        }
                        // Only codes 2, 8 and 21 have their own fragment; any other default code
                        // gets the empty-data fragment. With several default modules, each commits
                        // a replace and the last one stays in the frame.
                        when (it[i].code) {
                            //章节测试
                            2 -> supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankTestChapterFragment().getInstance(bundle) as Fragment)
                                    .commit()
                            //专题突破
                            8 -> supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankSpecialListFragment().getInstance(bundle) as Fragment)
                                    .commit()
                            //考点突破加载
                            21 -> supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankTestingPointsFragmentNew().getInstance(bundle) as Fragment)
                                    .commit()
                            else -> supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.qbank_home_frame, QbankNotDataFragment())
                                    .commit()
                        }
                    } else {
                        supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.qbank_home_frame, QbankNetWorkErrorFragment())
                                .commit()
                    }
                    defaultModel = true
                }
            }
            // With no default module, the frame would keep whatever it showed before, so the
            // empty-data fragment is put there instead.
            if (!defaultModel) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.qbank_home_frame, QbankNotDataFragment())
                        .commit()
            }
            // The grid shows 4 modules per page.
            findViewById<GridViewPager>(R.id.qbank_home_gv).setSinglePageNum(4)
                    .setGridItemClickListener(object : GridViewPager.OnGridItemClickListener {
                        override fun click(pos: Int, position: Int, homeModelInfo: HomeModelInfoEntity) {
                            // Taps are gated in order: login first, then VIP; only after both does
                            // the module code pick a target.
                            if (!UserInfoHelper.isLogin()) {
                                BroadcastSender.sendLoginBroadcast("r_tiku")
                                return
                            }
                            //用户不是VIP并且题目为VIP付费
                            if (!QbankUserInfo.userVip && homeModelInfo.isVip == 2) {
                                if (integralVipSkuEntity != null) {
                                    IntegralDialogUtils.isJifenAndVipDialogShow(context, supportFragmentManager)
                                } else {

                                    isVipDialogShow()
                                }
                                return
                            }
                            var intent = Intent(this@QbankHomeActivity, QbankPSCListActivity::class.java)
                            // Codes 2 and 8 open the list screen with the same code; 21 opens it
                            // with code 10; 1 sends the homework broadcast; codes not listed do
                            // nothing.
                            when (homeModelInfo.code) {
                                2 -> startActivity(intent.putExtra("code", 2))
                                3 -> startActivity(Intent(this@QbankHomeActivity, QbankHistoryActivity::class.java))
                                5 -> startActivity(Intent(this@QbankHomeActivity, QbankBetActivity::class.java))
                                8 -> startActivity(intent.putExtra("code", 8))
                                20 -> startActivity(Intent(this@QbankHomeActivity, QbankTopicTrainingActivity::class.java))
                                12 -> startActivity(Intent(this@QbankHomeActivity, QbankFastTrainActivity::class.java))
                                1 -> BroadcastSender.sendHomeWorkBroadcast()
                                21 -> startActivity(intent.putExtra("code", 10))
                            }
                        }
                    })
                    .setGridItemLongClickListener(ModelLongClickListener())
                    .init(modelInfoList)
            findViewById<GridViewPager>(R.id.qbank_home_gv).visibility = View.VISIBLE
            // The whole input list, default and filtered modules included, is cached as JSON so
            // the offline path rebuilds the same frame and grid.
            SPUtils.getInstance("qbank-setting").put("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + AppInfo.subjectId, Gson().toJson(it))
        } else {
            // Null or empty data hides the grid and puts the empty-data fragment in the frame.
            findViewById<GridViewPager>(R.id.qbank_home_gv).visibility = View.GONE
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.qbank_home_frame, QbankNotDataFragment())
                    .commit()
        }
    }

    /**
     * 设置考试时间数据
     */
    fun setExamData(data: HomeExamInfosEntity?) {
        // Visibility is reset first because an earlier call may have hidden digits, the unit or
        // the whole countdown.
        day1.visibility = View.VISIBLE
        day2.visibility = View.VISIBLE
        day3.visibility = View.VISIBLE
        daytv2.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.VISIBLE
        data?.apply {
            // type 1 counts months and anything else counts days; isNextYear adds a next-year mark
            // to the month unit.
            daytv1.text = if (type == 1) "预计开考" else "考试倒计时"
            daytv2.text = if (type == 1) {
                if (!isNextYear()) "月" else "月 (次年)"
            } else "天"
            if (type == 1) {
                // A two-character month value is split over two boxes, e.g. "08" gives 0 and 8
                // with the third box hidden; other lengths leave the boxes unchanged.
                if (ext.toString().length == 2) {
                    day1.text = ext.substring(0, 1)
                    day2.text = ext.substring(1, 2)
                    day3.visibility = View.GONE
                }
            } else {
                // For days, "000" replaces the digits with an exam-today greeting; a
                // three-character value such as "045" shows 0, 4 and 5.
                if (ext.toString() == "000") {
                    daytv1.text = "今日考试，祝示例学员旗开得胜！"
                    day1.visibility = View.GONE
                    day2.visibility = View.GONE
                    day3.visibility = View.GONE
                    daytv2.visibility = View.GONE
                } else if (ext.toString().length == 3) {
                    day1.text = ext.substring(0, 1)
                    day2.text = ext.substring(1, 2)
                    day3.text = ext.substring(2, 3)
                }
            }
            // "-1" and "-2" override everything above with dashes; "-2" also hides the countdown
            // layout.
            if (ext.toString() == "-1") {
                daytv1.text = "考试倒计时"
                daytv2.text = "天"
                day1.text = "-"
                day2.text = "-"
                day3.text = "-"
                day3.visibility = View.VISIBLE
            } else if (ext.toString() == "-2") {
                daytv1.text = "考试倒计时"
                daytv2.text = "天"
                day1.text = "-"
                day2.text = "-"
                day3.text = "-"
                day3.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.qbank_home_exam_count_down_ll).visibility = View.GONE
            }
        } ?: let {
            // No data shows the day heading with three dashes.
            daytv1.text = "考试倒计时"
            daytv2.text = "天"
            day1.text = "-"
            day2.text = "-"
            day3.text = "-"
            day3.visibility = View.VISIBLE
        }
    }

    fun isVipDialogShow() {
        CommonDialog(this)
                .setContent("本项目只有VIP成员可以学习哈!")
                .setBottomType(1)
                .setBottomText("点击咨询")
                .setBottomImg(R.drawable.nqbank_dialog_common_consult)
                .showClose(true)
                .onCancelable(false)
                .onClickListener(object : CommonDialog.ClickListener {
                    override fun onClick() {
                        // The consult broadcast is sent only when the sku has consulting enabled;
                        // otherwise a toast reports that it is unavailable.
                        if (AppInfo.skuZxStatus) {
                            BroadcastSender.sendConsultBroadcast("c_guide_vip")
                        } else {
                            showToast("暂未开通咨询功能")
                        }
                    }
                }).show()
    }

    /**
     * The confirm button of the points notice does nothing on click.
     */
    class PointsConfirmListener : CommonDialog.ClickListener {
        override fun onClick() {

        }
    }

    fun pointsUpdateShow(content: String) {
        // The notice cannot be cancelled and shows the server-provided text.
        CommonDialog(this)
                .setContent(content)
                .setBottomType(0)
                .onCancelable(false)
                .setTitle("通 知")
                .setBottomText("我知道了")
                .onClickListener(PointsConfirmListener())
                .show()
    }

    fun refreshBanner() {
        // Each call commits a new banner fragment into the banner frame; onADShow and onADHide
        // then toggle the visibility of the outer container.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.qbank_home_banner_frame, ADBannerAPI.getADBannerFragment(15, -1, 1035, 263, R.drawable.nqbank_home_banner_empty) as Fragment)
                .commit()
    }

}
