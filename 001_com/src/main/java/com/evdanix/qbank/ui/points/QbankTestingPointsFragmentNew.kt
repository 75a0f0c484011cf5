/*
 * Shows the current subject's testing points as a first-level list whose items unfold into
 * second-level lists, and sends each tapped item to the answer screen after login and VIP checks.
 * initViewModel wires three LiveData observers and then calls request(). The first-level observer
 * either builds QbankPointOneAdapter or, once a node is unfolded, refreshes it in place. Unfolding
 * a node records twoId and listener and requests level 2, and the second-level observer feeds that
 * data into the adapter according to clickLevel. twoId, clickLevel and listener are shared across
 * callbacks, onResume and reset, so any change to one path must keep the others consistent.
 */
package com.evdanix.qbank.ui.points

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.points.QbankPointOneAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.ui.points.viewmodel.QbankTestingPointsViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.AppInfo
import unnamed.BroadcastSender
import unnamed.CommonDialog
import unnamed.IntegralDialogUtils
import unnamed.QbankAnswerJumper
import unnamed.SettingsStore
import unnamed.TestingPointsClickListener
import unnamed.QbankUserInfo
import unnamed.UserInfoHelper

class QbankTestingPointsFragmentNew : QbankBaseFragment() {

    lateinit var qbank_gv_vip: ImageView
    lateinit var qbank_list_testing_points_reset : ImageView
    lateinit var ll_layout: ConstraintLayout
    lateinit var qbankTestingPointsViewModel: QbankTestingPointsViewModel
    lateinit var rv: RecyclerView
    lateinit var twoRecyclerView: RecyclerView
    lateinit var listTestingCl: ConstraintLayout
    /**
     * Stays null until a first-level result arrives while twoId is 0; before that, every adapter
     * call uses ?. and does nothing.
     */
    var oneAdapter: QbankPointOneAdapter? = null
    /**
     * Set only in OneUnfoldClick to the adapter's callback object; until then the non-level-2
     * branch of requestTwoObserver drops incoming data.
     */
    var listener: TestingPointsClickListener? = null
    var homeNotDataListener: QbankHomeNotDataListener? = null
    /**
     * Read from the "model_vip_state" argument; it shows the VIP badge and turns on the VIP gate
     * in userIsLogin.
     */
    var modelVipState = false
    /**
     * Read from "showTitle" (default true); when false, this fragment shows the net-error and
     * empty views itself, and when true those calls are skipped.
     */
    var isPage = true

    /**
     * An instance method that returns a new fragment carrying the bundle, so an existing instance
     * is needed to call it.
     */
    fun getInstance(bundle: Bundle): QbankTestingPointsFragmentNew {
        val fragment = QbankTestingPointsFragmentNew()
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_list_testing_points
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initAfterView() {
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        RxView.clicks(qbank_list_testing_points_reset)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)//一秒内点击两次执行第一次
            .subscribe {
                // A guest gets the login broadcast instead of the confirmation dialog.
                if (!UserInfoHelper.isLogin()) {
                    BroadcastSender.sendLoginBroadcast("r_ztmkzckd_tikuregister")
                } else {
                    CommonDialog(context!!)//弹框
                        .setContent("本操作不可恢复，您确定删除\n本模块做题记录？")
                        .setBottomType(2)
                        .setLeftText("取消")
                        .onCancelable(true)
                        .setRightText("确定")
                        .onClickListener(object : CommonDialog.SideClickListener {
                            override fun onClickLeft() {
                            }

                            override fun onClickRight() {
                                // Runs only on confirm; its success LiveData leads to a full
                                // reload from level one. The same 21 is passed to
                                // QbankAnswerJumper in skip.
                                qbankTestingPointsViewModel.resetDoTitle(AppInfo.subjectId, 21)
                            }
                        })
                        .show()
                }
            }
    }

    override fun initView(view: View) {
        ll_layout = view.findViewById(R.id.ll_layout)
        qbank_gv_vip = view.findViewById(R.id.qbank_gv_vip)
        qbank_list_testing_points_reset = view.findViewById(R.id.qbank_list_testing_points_reset)
        // getParcelable with as? yields null for a value of another type; any exception is
        // printed, and the fields keep their defaults (no listener, VIP off).
        try {
            arguments?.let {
                homeNotDataListener = it.getParcelable("flistener") as? QbankHomeNotDataListener
                modelVipState = it.getBoolean("model_vip_state", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPage = arguments?.getBoolean("showTitle", true) ?: true
        if (isPage) {
            ll_layout.visibility = View.VISIBLE
        } else {
            ll_layout.visibility = View.GONE
        }
        if (modelVipState) {
            qbank_gv_vip.visibility = View.VISIBLE
        } else {
            qbank_gv_vip.visibility = View.GONE
        }
        rv = view.findViewById(R.id.qbank_fragment_list_testing_points_rv)
        listTestingCl = view.findViewById(R.id.qbank_fragment_list_testing_cl)
        rv.layoutManager = LinearLayoutManager(activity)
        statusManager.setTransY(150f)
    }

    /**
     * Id of the unfolded first-level node; 0 means none, and the first-level observer uses > 0 to
     * choose refresh over rebuild. Reset and onRetry clear it so the adapter is rebuilt.
     */
    var twoId :Long = 0L
    /**
     * 1 after an unfold and 2 from onResume; in requestTwoObserver, 2 selects setTwoAdapterData
     * and anything else selects setTwoData with listener.
     */
    var clickLevel :Int = 1
    override fun initViewModel(): QbankBaseViewModel {
        qbankTestingPointsViewModel = ViewModelProviders.of(this)[QbankTestingPointsViewModel::class.java]
        qbankTestingPointsViewModel.qbankRequestOneLiveData.observe(this, requestOneObserver)
        qbankTestingPointsViewModel.qbankRequestTwoLiveData.observe(this, requestTwoObserver)
        // The isSuccess value is ignored; any emission clears twoId so the reloaded first-level
        // data builds a fresh adapter.
        qbankTestingPointsViewModel.qbankResetSuccessLiveData.observe(this, Observer { isSuccess ->
            twoId = 0L//点击模块的id
            request()
        })
        request()
        return qbankTestingPointsViewModel
    }

    private val requestOneObserver: Observer<ArrayList<TestingPointsEntity>?> =
        Observer {
            // Once a node is unfolded, new first-level data only updates the existing adapter,
            // which keeps its expanded rows.
            if (twoId > 0) {//只有二级数据
                if (it == null) {
                    homeNotDataListener?.noData()
                    listTestingCl.visibility = View.GONE
                    if (!isPage) {
                        qbankTestingPointsViewModel.showNetErrorView()
                    }
                } else if (it.isNotEmpty()) {
                    qbankTestingPointsViewModel.showContentView()
                    listTestingCl.visibility = View.VISIBLE
                    val oneJson = it
                    oneAdapter?.setOneAdapterData(oneJson)
                    oneAdapter?.notifyDataSetChanged()
                    // Returning skips the shared hide of listTestingCl at the end; only the null
                    // and empty cases reach it.
                    return@Observer
                } else {//数据为空
                    homeNotDataListener?.noData()
                    if (!isPage) {
                        qbankTestingPointsViewModel.showEmptyView()
                    }
                }
            } else {//如果不是点击二级数据返回的
                if (it == null) {
                    homeNotDataListener?.noData()
                    if (!isPage) {
                        qbankTestingPointsViewModel.showNetErrorView()
                    }
                } else if (it.isNotEmpty()) {
                    qbankTestingPointsViewModel.showContentView()
                    listTestingCl.visibility = View.VISIBLE
                    // One* clicks go to userIsLogin with level 1, and Two* and Three* clicks with
                    // level 2, so that value later becomes clickLevel.
                    oneAdapter = QbankPointOneAdapter(it, object : TestingPointsClickListener {
                        override fun OneInfoClick(data: TestingPointsEntity) {
                            userIsLogin(data, 1)
                        }

                        override fun OneItemClick(data: TestingPointsEntity) {
                            userIsLogin(data, 1)
                        }

                        // The adapter's own callback object is kept as listener for setTwoData.
                        // Only an unfold with isPull true sends a request; otherwise just the id
                        // and listener are stored.
                        override fun OneUnfoldClick(id: Long, rv: RecyclerView, isPull: Boolean) {
                            twoRecyclerView = rv
                            twoId = id
                            listener = this
                            if(isPull){
                                qbankTestingPointsViewModel.getRequestData(AppInfo.subjectId, id, 2)
                                clickLevel = 1
                            }
                        }

                        override fun TwoInfoClick(data: TestingPointsEntity) {
                            userIsLogin(data, 2)
                        }

                        override fun TwoItemClick(data: TestingPointsEntity) {
                            userIsLogin(data, 2)
                        }

                        override fun ThreeInfoClick(data: TestingPointsEntity) {
                            userIsLogin(data, 2)
                        }

                        override fun ThreeItemClick(data: TestingPointsEntity) {
                            userIsLogin(data, 2)
                        }
                    })
                    rv.adapter = oneAdapter
                    return@Observer
                } else {//数据为空
                    homeNotDataListener?.noData()
                    if (!isPage) {
                        qbankTestingPointsViewModel.showEmptyView()
                    }
                }
            }
            listTestingCl.visibility = View.GONE
        }

    //点击二级之后获取的数据
    private val requestTwoObserver: Observer<ArrayList<TestingPointsEntity>?> =
        Observer {

            // The level-2 branch is reached after onResume, replacing second-level rows through
            // setTwoAdapterData.
            if(clickLevel == 2){
                if(it != null && it.size > 0){
                    qbankTestingPointsViewModel.showContentView()
                    listTestingCl.visibility = View.VISIBLE
                    oneAdapter?.setTwoAdapterData(it)
                }else if (twoId > 0) {
                    listTestingCl.visibility = View.GONE
                    if (!isPage) {//数据为空
                        qbankTestingPointsViewModel.showEmptyView()
                    }
                }
            }else {
                // Needs both non-null data and a listener, i.e. an earlier unfold; otherwise the
                // result is dropped.
                if(it != null){
                    listener?.let {it1->
                        oneAdapter?.setTwoData(it, it1)
                        oneAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    //是否弹出购买会员提示框
    fun isVipDialogShow() {
        // The consult button sends the consult broadcast only when AppInfo.skuZxStatus is set, and
        // shows a toast otherwise. The dialog cannot be dismissed by tapping outside.
        CommonDialog(activity!!)//弹框
            .setContent("本项目只有VIP成员可以学习哈!")
            .setBottomType(1)
            .setBottomText("点击咨询")
            .setBottomImg(R.drawable.nqbank_dialog_common_consult)
            .showClose(true)
            .onCancelable(false)
            .onClickListener(object : CommonDialog.ClickListener {
                override fun onClick() {
                    if (AppInfo.skuZxStatus) {
                        BroadcastSender.sendConsultBroadcast("c_guide_vip")
                    } else {
                        showToast("暂未开通咨询功能")
                    }
                }
            }).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Refreshes both levels, e.g. after returning from the answer screen. With twoId 57, level 2
     * for node 57 arrives through setTwoAdapterData, and level one updates the adapter in place.
     * With twoId 0, the level-2 request uses id 0.
     */
    override fun onResume() {
        super.onResume()
        //请求二级数据
        clickLevel = 2
        qbankTestingPointsViewModel.getRequestData(AppInfo.subjectId, twoId, clickLevel)
        qbankTestingPointsViewModel.getRequestData(AppInfo.subjectId, 0, 1)
    }

    /**
     * Clearing twoId makes the retried first-level result rebuild the adapter rather than patch
     * it.
     */
    override fun onRetry() {
        super.onRetry()
        twoId = 0L
        request()
    }

    fun request() {
        // When offline and isPage is true, nothing is shown or requested.
        if (NetworkUtils.isConnected()) {
            qbankTestingPointsViewModel.showContentView()
            qbankTestingPointsViewModel.getRequestData(AppInfo.subjectId, 0, 1)
        } else {
            if (!isPage) {
                qbankTestingPointsViewModel.showNetErrorView()
            }
        }
    }

    /**
     * A lastDoStatus of 100 becomes -1 for the answer screen and any other value passes through,
     * e.g. 100 → -1 and 3 → 3.
     */
    fun skip(state: Int, id: Long, userPagerId: String) {
        val typeTemp = if (state == 100) {
            -1
        } else {
            state
        }
        QbankAnswerJumper(
            activity as Context,
            21,
            typeTemp
        )
            .setId(id.toString())
            .setUserPaperId(userPagerId)
            .goToAnswer()
    }

    /**
     * Checks login first; the VIP check applies only when modelVipState is set. clickLevel is
     * recorded only when the jump actually happens.
     */
    fun userIsLogin(data: TestingPointsEntity, level: Int) {
        if (!UserInfoHelper.isLogin()) {
            BroadcastSender.sendLoginBroadcast("r_ztmkzckd_tikuregister")
        } else {
            if (modelVipState) {
                if (QbankUserInfo.userVip) {
                    // A missing lastDoUserPaperId is sent as an empty string.
                    skip(data.lastDoStatus, data.id, data.lastDoUserPaperId ?: "")
                    clickLevel = level
                } else {//非VIP，尝试弹出积分兑换VIP弹框
                    // The "sp_qbank_have_integral_shop" flag decides between the points-for-VIP
                    // dialog and the plain VIP consult dialog.
                    val settings = SettingsStore.getInstance("qbank-setting")
                    if (settings.getBoolean("sp_qbank_have_integral_shop", false)) {//开启兑vip功能 为true
                        IntegralDialogUtils.isJifenAndVipDialogShow(context, getFragmentManager())
                    } else {
                        isVipDialogShow()
                    }
                }
            } else {
                skip(data.lastDoStatus, data.id, data.lastDoUserPaperId ?: "")
                clickLevel = level
            }
        }
    }
}
