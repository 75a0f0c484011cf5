/*
 * Hosts one of three question-list screens, chosen by the "code" intent extra, and lets the user
 * clear the module's practice record. initView reads that extra into showType and calls
 * setPSCFragment. setPSCFragment sets the title and swaps a fragment into qbank_list_frame. For
 * types 8 and 10 it also stores resetType and shows the reset icon. Confirming the reset dialog
 * calls QbankPSCListViewModel.resetDoTitle, and its success LiveData makes the hosted fragment
 * reload through onRetry. initListener subscribes on the lateinit reset icon, so it must run after
 * initView has bound it.
 */
package com.evdanix.qbank.ui.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.DeviceUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment
import com.evdanix.qbank.ui.list.viewmodel.QbankPSCListViewModel
import com.evdanix.qbank.ui.points.QbankTestingPointsFragmentNew
import com.evdanix.qbank.ui.special.fragment.QbankSpecialListFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.AppInfo
import unnamed.CommonDialog

/**
 * 专项练习、考点练习、章节测试的列表
 */
class QbankPSCListActivity : QbankBaseActivity() {

    /**
     * Only the values 2, 8 and 10 load a fragment; any other value leaves the frame empty and the
     * title unchanged.
     */
    var showType: Int = 0
    /**
     * Sent as the reset request's type: showType 8 sends 8, showType 10 sends 21, and it stays 0
     * otherwise.
     */
    var resetType: Int = 0

    lateinit var qbankPSCListViewModel: QbankPSCListViewModel
    /**
     * Assigned only in the 8 and 10 branches, which are also the only branches that make the reset
     * icon visible.
     */
    lateinit var qbankListFragment: QbankBaseFragment
    lateinit var qbank_list_title_iv_reset: ImageView

    override fun initBeforeView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_special_list
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initListener() {
        // throttleFirst keeps the first click in each 1000 ms window, so a quick double tap opens
        // one dialog, not two.
        RxView.clicks(qbank_list_title_iv_reset).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            CommonDialog(context).setContent(
                "本操作不可恢复，您确定删除\n本模块做题记录？",
            ).setBottomType(2).setLeftText(
                "取消",
            ).onCancelable(true).setRightText("确定")
                .onClickListener(object : CommonDialog.SideClickListener {
                    override fun onClickLeft() {}
                    // The right button confirms, sending the current subject id and resetType; the
                    // outcome arrives later through qbankResetSuccessLiveData.
                    override fun onClickRight() {
                        qbankPSCListViewModel.resetDoTitle(subId = AppInfo.subjectId, resetType)
                    }
                }).show()
        }
    }

    override fun initView(view: View?) {
        // The root view must be non-null here, and the icon is bound before setPSCFragment changes
        // its visibility.
        qbank_list_title_iv_reset = view!!.findViewById(R.id.qbank_list_title_iv_reset)
        showType = intent.getIntExtra("code", 0)
        // 返回
        findViewById<ImageView>(R.id.qbank_list_back_iv).setOnClickListener { finish() }
        setPSCFragment()
        // fillViewport is set only on API 23 and above; older versions keep the ScrollView
        // default.
        if (DeviceUtils.getSDKVersionCode() >= 23) {
            findViewById<ScrollView>(R.id.nqbank_psc_sv).isFillViewport = true
        }
    }


    override fun initAfterView() {
    }

    override fun initViewModel(): QbankBaseViewModel {
        // ViewModelProviders.of(this) scopes the model to this activity, so it survives
        // configuration changes.
        qbankPSCListViewModel = ViewModelProviders.of(this).get(QbankPSCListViewModel::class.java)
        // After a successful reset, onRetry asks the shown list fragment to reload, so the cleared
        // records disappear.
        qbankPSCListViewModel.qbankResetSuccessLiveData.observe(this) { qbankListFragment.onRetry() }
        return qbankPSCListViewModel
    }

    /**
     * 根据showType展示专项练习、考点测试、章节测试
     */
    fun setPSCFragment() {
        // Every branch passes showTitle=false to the fragment it creates.
        val bundle = Bundle()
        bundle.putBoolean("showTitle", false)
        // For example, showType 10 sets the title, loads QbankTestingPointsFragmentNew, sets
        // resetType to 21 and shows the reset icon.
        when (showType) {
            // The chapter-test branch keeps the reset icon as it is and does not assign
            // qbankListFragment.
            2 -> {
                // 展示章节测试卷
                findViewById<TextView>(R.id.qbank_list_title_tv).text = "章节测试卷"
                supportFragmentManager.beginTransaction()
                    .replace(R.id.qbank_list_frame, QbankTestChapterFragment().getInstance(bundle))
                    .commit()
            }
            8 -> {
                // 展示专项练习
                qbankListFragment = QbankSpecialListFragment().getInstance(bundle)
                findViewById<TextView>(R.id.qbank_list_title_tv).text = "专项练习"
                resetType = 8
                supportFragmentManager.beginTransaction().replace(R.id.qbank_list_frame, qbankListFragment)
                    .commit()
                qbank_list_title_iv_reset.visibility = View.VISIBLE
            }
            10 -> {
                // 展示考点练习
                qbankListFragment = QbankTestingPointsFragmentNew().getInstance(bundle)
                findViewById<TextView>(R.id.qbank_list_title_tv).text = "考点练习"
                resetType = 21
                supportFragmentManager.beginTransaction().replace(R.id.qbank_list_frame, qbankListFragment)
                    .commit()
                qbank_list_title_iv_reset.visibility = View.VISIBLE
            }
        }
    }
}
