/*
 * Shows records of done papers in a two-column grid, filtered by paper type. The initial type and
 * its label come from the first item of FilterRepository's list. A popup built by FilterHelper
 * lets the user pick another type; that updates the label, stores it in filterType and reloads at
 * once. onResume reloads with the stored filterType, so the picked filter stays after returning to
 * the screen.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankTestRecordAdapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.utils.FilterCallback
import com.evdanix.qbankbase.utils.FilterHelper
import com.evdanix.qbankbase.utils.FilterRepository
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import com.evdanix.qbankbase.user.QbankConfig

class QbankTestRecordActivity : QbankBaseActivity(), View.OnClickListener, ChapterTestContract.View2 {

    private lateinit var qbankTestRecordAdapter: QbankTestRecordAdapter
    private var filters: FilterHelper = FilterHelper()
    private val presenter: ChapterTestPresenter = ChapterTestPresenter(this)
    /**
     * Holds -1 only until onCreate replaces it; onResume, the first caller of loadData, runs after
     * onCreate.
     */
    private var filterType = -1
    private lateinit var filterPop: PopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_test_record)


        filterType = getFilterType()
        // The callback can use filterPop because the popup only shows, and so only fires, after
        // this assignment is done.
        filterPop = filters.createFilterPop(this, object : FilterCallback {
            override fun onFilterSelected(type: Int) {


                // A type that matches none of these branches leaves the label as it was but is
                // still stored and loaded below.
                if (type == FilterHelper.QbankPaperType.chapterTest()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "章节测试"
                } else if (type == FilterHelper.QbankPaperType.examPoint()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "考点练习"

                } else if (type == FilterHelper.QbankPaperType.specialPractice()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "专项练习"

                } else if (type == FilterHelper.QbankPaperType.brushQuestion()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "刷刷题"

                } else if (type == FilterHelper.QbankPaperType.innerPaper()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "内部押题卷"

                } else if (type == FilterHelper.QbankPaperType.historicalExam()) {
                    findViewById<TextView>(R.id.qbank_tv_type).text = "历年真题卷"

                }

                // Saved so that the next onResume reloads the same type.
                filterType = type
                loadRecords(type)


                // The popup closes only after the new request has been sent.
                filterPop.dismiss()
            }

        })

        initViews()
        initListeners()


    }


    private fun initViews() {
        findViewById<TextView>(R.id.bar_title).text = "做题记录"
        findViewById<TextView>(R.id.qbank_tv_type).text = getFilterTypeName()

        findViewById<ImageView>(R.id.iv_bar_right).setImageResource(R.drawable.qbank_home_lb)


        findViewById<RecyclerView>(R.id.qbank_rc_test_record).layoutManager = GridLayoutManager(this, 2)
        qbankTestRecordAdapter = QbankTestRecordAdapter()
        findViewById<RecyclerView>(R.id.qbank_rc_test_record).adapter = qbankTestRecordAdapter


    }


    private fun getFilterTypeName(): CharSequence {

        var filterItems = FilterRepository.getFilterItems(this)
        // Requires a non-empty filter list; index 0 throws on an empty one.
        return filterItems[0].name
    }

    private fun getFilterType(): Int {

        var filterItems = FilterRepository.getFilterItems(this)
        // Must read the same item 0 as getFilterTypeName so that the label and the loaded type
        // match.
        return filterItems[0].type
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener(this)

    }


    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.action_bar_back -> {
                finish()
            }
            R.id.rl_right -> {
                showFilterPop()
            }
        }
    }

    private fun loadData() {

        loadRecords(filterType)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadRecords(type: Int) {

        // The adapter's type is set before the request, so the reply's rows are bound with the
        // type last requested.
        qbankTestRecordAdapter.paperType = type

        val params = HashMap<String, Any>()
        params.put("a", QbankConfig.getSkuInfo().skuCode)
        params.put("b", QbankConfig.getSkuInfo().subjectCode)
        // Unlike the other screens' requests, "c" here carries the chosen type and an extra "f" of
        // 1 is sent.
        params.put("c", type)
        params.put("d", 0)
        params.put("f", 1)
        presenter.loadPapers(this, params)
    }

    private fun showFilterPop() {
        // The x offset is minus the button width minus 11dp. Example: a 120 px button at density 2
        // gives -120 - 22 = -142 px, so the popup opens to the left of the button.
        filterPop.showAsDropDown(findViewById<RelativeLayout>(R.id.rl_right), -findViewById<RelativeLayout>(R.id.rl_right).getWidth() - ScreenUtil.dip2px(this, 11f), 0)
    }

    override fun showPapers(list: PaperList?) {
        // The empty view is set again on every reply, inflated with the RecyclerView's parent as
        // its parent.
        qbankTestRecordAdapter.setEmptyView(R.layout.qbank_list_empty_view, findViewById<RecyclerView>(R.id.qbank_rc_test_record).getParent() as ViewGroup)
        if (list?.paperList != null) {
            qbankTestRecordAdapter.setNewData(list?.paperList)

        } else {
            // A null list clears the grid, so the empty view is shown.
            qbankTestRecordAdapter.setNewData(null)
        }
    }

}
