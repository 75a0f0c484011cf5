/*
 * Shows a parent exam point's second-level points as ViewPager pages with a page-scale transformer
 * and small page margins. The parent id, title and year come in as Intent extras under keys that
 * ExtraKeys exposes to callers. onCreate stores those extras and builds the views. Each onResume
 * asks ExamPointPresenter for the points, and the presenter answers through showExamPoints, which
 * reloads the adapter and tries to keep the page the user was on.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.view.View
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.ExamPointLev2Adapter
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ExamPointContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ExamPointPresenter
import com.evdanix.qbankbase.view.PageScaleTransformer
import kotlinx.android.synthetic.main.qbank_activity_exam_pint_lev2.*

/**
 * 描述 考点二级列表
 */
class QbankExamPontLev2Actvity : QbankBaseActivity(), View.OnClickListener, ExamPointContract.ExamPointView {

    /**
     * 二级考点List
     */
    lateinit var examPoints: ArrayList<ExamPointVo>
    lateinit var adapter: ExamPointLev2Adapter

    /**
     * 父ID
     */
    private var fatherId: Long = 0
    private var year: Int = 0
    private lateinit var title: String
    private val presenter = ExamPointPresenter(this)

    // Extras are read before initView and long before onResume, so requestExamPoints always sees
    // the final fatherId and year. A missing long or int extra becomes 0.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_exam_pint_lev2)
        fatherId = intent.getLongExtra(fatherIdKey, 0)
        title = intent.getStringExtra(titleKey)
        year = intent.getIntExtra(yearKey, 0)
        initData()
        initView()
        initListener()
    }

    // Because the request is made here and not in onCreate, the list is fetched again every time
    // the screen comes back to the front.
    override fun onResume() {
        refreshData()
        super.onResume()
    }

    private fun initData() {
        examPoints = arrayListOf(ExamPointVo(), ExamPointVo(), ExamPointVo(), ExamPointVo())
    }

    private fun initView() {
        bar_title.text = title
        // This keeps up to three pages on each side of the current one attached, so nearby pages
        // are already built when the transformer scales them.
        qbank_vp_secondtesting.offscreenPageLimit = 3
        qbank_vp_secondtesting.setPageTransformer(true, PageScaleTransformer())
        qbank_vp_secondtesting.pageMargin = 10
        // 容器上的触摸事件转交给ViewPager
        qbank_ll_container.setOnTouchListener { _, event ->
            qbank_vp_secondtesting.dispatchTouchEvent(event)
        }
        adapter = ExamPointLev2Adapter(this)
        qbank_vp_secondtesting.adapter = adapter
    }

    private fun initListener() {
        action_bar_back.setOnClickListener(this)
    }

    private fun refreshData() {
        requestExamPoints()
    }

    // Version codes come from VersionCache at call time, while the parent id and year come from
    // the extras. The other values are sent as they stand.
    private fun requestExamPoints() {
        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        map["c"] = fatherId
        map["d"] = year
        map["e"] = 2
        map["f"] = 1
        presenter.requestExamPoints(this, map)
    }

    fun initImmersionBar() {
    }

    /**
     * 获取当前位置
     */
    fun getCurrentPage(): Int {
        return qbank_vp_secondtesting.currentItem
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> {
                finish()
            }
        }
    }

    override fun showYears(list: List<ListYearVo.Year>?) {

    }

    // The current index is saved before reloading. Detaching and reattaching the adapter makes the
    // ViewPager rebuild every page. The old index is restored only when it is still below the new
    // count: on page 5 with 3 new items, the pager keeps the position it takes after the reset. A
    // null list leaves the shown pages untouched.
    override fun showExamPoints(list: List<ExamPointVo>?) {
        if (list != null) {
            val currentItem = qbank_vp_secondtesting.currentItem
            adapter.setData(list)
            qbank_vp_secondtesting.adapter = null
            qbank_vp_secondtesting.adapter = adapter
            if (adapter.count > currentItem) {
                if (adapter.count != 0) {
                    qbank_vp_secondtesting.setCurrentItem(currentItem, false)
                }

            }
        }
    }

    override fun showExamPointsPage(list: List<ExamPointVo>?) {
    }

    override fun showEmpty() {
    }

    // The keys are private, so the code that builds the Intent gets them through these getters and
    // both sides use the same strings.
    companion object ExtraKeys {
        private val fatherIdKey = "fatherid"
        private val titleKey = "title"
        private val yearKey = "year"
        fun getFatherIdKey():String{return fatherIdKey}
        fun getTitleKey():String{return titleKey}
        fun getYearKey():String{return yearKey}
    }

}
