/*
 * Shows a paged list of wrongly answered questions for one of three scopes. The scope is the
 * homework type when a primary key is passed in, a single paper type from the intent, or a
 * comma-joined set of types built from the saved filter items. onCreate fixes the starting type
 * string. onResume, initImmersionBar, the filter popup and the load-more callback all go through
 * loadData, which builds the request map and passes it to the presenter. The presenter replies
 * through showResult or onLoadMoreFailed, which fill the adapter and keep pageIndex matched to the
 * pages actually shown.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankErrorListAdapter
import com.evdanix.qbankbase.bean.ErrorListVo
import com.evdanix.qbankbase.share.FilterCallback
import com.evdanix.qbankbase.share.FilterHelper
import com.evdanix.qbankbase.share.FilterHelper.QbankPaperType
import com.evdanix.qbankbase.share.FilterRepository
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ErrorListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ErrorListPresenter
import com.evdanix.qbankbase.user.QbankConfig
import com.evdanix.qbankbase.view.ConfirmDialog
import com.tencent.mars.xlog.Log
import java.util.HashMap

/**
 * Function: 错题集
 */
class QbankErrorListActivity : QbankBaseActivity(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    ErrorListContract.ErrorListView {

    /**
     * When non-empty, this scopes the list: the filter button is hidden, the type becomes
     * homework, and the key replaces the subject code as "b" in every request.
     */
    private var primaryKey: String? = null
    private lateinit var adapter: QbankErrorListAdapter
    private lateinit var filterPop: PopupWindow
    /**
     * Holds either one type number as text or a comma-separated list ending in a comma, and is
     * sent as "c" on every load.
     */
    private lateinit var currentType: String
    /**
     * When set, this is parsed with toInt for the title in initViews, so it must hold a numeric
     * string.
     */
    private var listType: String? = null
    private lateinit var messageDialog: ConfirmDialog

    private val filterHelper = FilterHelper()
    /**
     * The 1-based page last requested. It is reset to 1 before each fresh load, raised before a
     * load-more request and lowered again if that request fails.
     */
    private var pageIndex = 1
    private val pageSize = 10
    private val presenter = ErrorListPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_error_list)
        messageDialog = ConfirmDialog(this)
        primaryKey = intent.getStringExtra("QBANK_PRIMARY_KEY")
        listType = intent.getStringExtra("QBANK_ERROR_LIST_CURRENT_TYPE")
        // The popup is built before currentType has a value; its callback only writes currentType,
        // which is assigned just below.
        filterPop = filterHelper.createFilterPop(this, object : FilterCallback {
            override fun onFilterSelected(i: Int) {
                // -1 is the catch-all entry, so it sends the joined list of every saved type
                // instead of -1 itself.
                if (i == -1) {
                    currentType = buildFilterTypes()
                } else {
                    currentType = i.toString()
                }
                // Paging restarts so the new filter's results replace the list rather than being
                // appended to it.
                pageIndex = 1
                loadData(false)
                filterPop.dismiss()
            }
        })
        // The primary key takes priority and gives the homework type; an empty listType falls back
        // to all saved types; otherwise listType is used as given.
        currentType = if (!TextUtils.isEmpty(primaryKey)) {
            FilterHelper.QbankPaperType.getHomework().toString()
        } else if (TextUtils.isEmpty(listType)) {
            buildFilterTypes()
        } else {
            listType!!
        }
        initViews()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads page 1 and replaces the rows shown.
        pageIndex = 1
        reload()
    }

    private fun initViews() {
        if (TextUtils.isEmpty(primaryKey)) {
            findViewById<RelativeLayout>(R.id.rl_right).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }
        findViewById<TextView>(R.id.bar_title).text = "错题集"
        // A given listType overrides the default title and hides the filter button even without a
        // primary key, so the type cannot be changed from this screen.
        if (!TextUtils.isEmpty(listType)) {
            findViewById<TextView>(R.id.bar_title).text = getErrorTypeTitle(listType!!.toInt())
            findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_bar_right).setImageResource(R.drawable.qbank_home_lb)
        findViewById<RecyclerView>(R.id.qbank_rc_error_list).layoutManager = LinearLayoutManager(this)
        adapter = QbankErrorListAdapter()
        findViewById<RecyclerView>(R.id.qbank_rc_error_list).adapter = adapter
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener(this)
        // Rows whose f is -1 open a confirm dialog instead of navigating; confirming sends that
        // row's fields, with the current sku and subject codes, to
        // presenter.removeOfflineQuestion.
        adapter.setOnItemClickListener { adapter, view, position ->
            val b = adapter.getItem(position) as ErrorListVo.ErrorListItem
            if (b.f == -1) {
                messageDialog.setContent("该题已被下架")
                messageDialog.setConfirmButton("确认", object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm(di: DialogInterface) {
                        val map = HashMap<String, Any>()
                        map["a"] = QbankConfig.getSkuInfo().skuCode
                        map["b"] = QbankConfig.getSkuInfo().subjectCode
                        map["c"] = b.c
                        map["d"] = b.e
                        map["e"] = b.g
                        map["f"] = b.a
                        presenter.removeOfflineQuestion(this@QbankErrorListActivity, map)
                    }
                })
                messageDialog.show()
            } else {
                // Every other row opens the answer screen with source 6 and the row's a as its
                // primary key.
                val intent = Intent(this, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_PAPER_SOURCE", 6)
                intent.putExtra("QBANK_PRIMARY_KEY", b.a.toString())
                this.startActivity(intent)
            }
        }
    }

    private fun reload() {
        loadData(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> {
                this.finish()
            }
            R.id.rl_right -> {
                showFilterPop()
            }
            else -> {
            }
        }
    }

    /**
     * The adapter calls this only after showResult has registered the listener on a full first
     * page.
     */
    override fun onLoadMoreRequested() {
        Log.v("aaaa", "加载更多了。。。")
        loadData(true)
    }

    private fun showFilterPop() {
        // The x offset moves the popup left by the button's width plus 11dp from the button's left
        // edge.
        filterPop.showAsDropDown(
            findViewById<RelativeLayout>(R.id.rl_right),
            -findViewById<RelativeLayout>(R.id.rl_right).width - ScreenUtil.dip2px(this, 11f),
            0
        )
    }

    override fun showResult(vo: ErrorListVo?, isLoadMore: Boolean) {
        val items = vo?.`as`
        // A null result or list shows the empty view and ends load-more. A fresh load also clears
        // the old rows, while an empty load-more keeps them.
        if (vo == null || items == null) {
            adapter.setEmptyView(
                R.layout.qbank_list_empty_view,
                findViewById<RecyclerView>(R.id.qbank_rc_error_list).parent as ViewGroup
            )
            adapter.loadMoreComplete()
            adapter.loadMoreEnd()
            if (!isLoadMore) {
                adapter.setNewData(null)
            }
            return
        }
        // A short page ends paging: 7 items against a pageSize of 10 stop load-more. Exactly 10
        // keep it open, so the next request may come back empty and is handled above.
        if (items.size < pageSize) {
            adapter.loadMoreEnd()
        }
        if (isLoadMore) {
            adapter.addData(vo.`as`)
            if (items.size >= pageSize) {
                adapter.loadMoreComplete()
            }
        } else {
            adapter.setNewData(vo.`as`)
            if (vo.`as`.size >= pageSize) {
                // The load-more listener is registered only when the first page is full.
                // disableLoadMoreIfNotFullPage then turns it off if those rows do not fill the
                // screen.
                adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.qbank_rc_error_list))
                adapter.disableLoadMoreIfNotFullPage()
            }
        }
    }

    override fun onLoadMoreFailed(isLoadMore: Boolean) {
        // Only a failed load-more rolls pageIndex back, so the next scroll asks for the same page
        // again; a failed fresh load leaves it at 1.
        if (isLoadMore) {
            pageIndex--
            adapter.loadMoreComplete()
        }
    }

    fun loadData(isLoadMore: Boolean) {
        val map: HashMap<String, Any> = HashMap()
        map["a"] = QbankConfig.getSkuInfo().skuCode
        if (TextUtils.isEmpty(primaryKey)) {
            map["b"] = QbankConfig.getSkuInfo().subjectCode
        } else {
            map["b"] = primaryKey.toString()
        }
        map["c"] = currentType
        // The page number is raised before sending: with page 1 shown, a load-more asks for page
        // 2.
        if (isLoadMore) {
            pageIndex++
        }
        map["d"] = pageIndex
        map["e"] = pageSize
        presenter.loadErrorList(this, map, isLoadMore)
    }

    /**
     * Skips the -1 entry and joins the rest with a trailing comma; types -1, 1 and 3 give "1,3,",
     * and no saved items give an empty string.
     */
    private fun buildFilterTypes(): String {
        var saveType = ""
        val filterTypes = FilterRepository.getFilterItems(this)
        filterTypes.forEach {
            if (it.type != -1) {
                saveType += "${it.type},"
            }
        }
        return saveType
    }

    private fun getErrorTypeTitle(errorListType: Int): String {
        // Branches are checked in order and the first equal type wins; any number that matches
        // none gets the general title.
        when (errorListType) {
            QbankPaperType.getHomework() -> {
                return "家庭作业错题"
            }
            QbankPaperType.getChapter() -> {
                return "章节错题"
            }
            QbankPaperType.getPastExam() -> {
                return "历年真题卷错题"
            }
            QbankPaperType.getInternalPrediction() -> {
                return "内部押题卷错题"
            }
            QbankPaperType.getSpecialTopic() -> {
                return "专项错题"
            }
            QbankPaperType.getMockContest() -> {
                return "模考大赛错题"
            }
            QbankPaperType.getTestPoint() -> {
                return "考点错题"
            }
            QbankPaperType.getQuickPractice() -> {
                return "刷一刷错题"
            }
            QbankPaperType.getPrediction() -> {
                return "押题卷错题"
            }
            else -> return "错题集"
        }
    }

    /**
     * This override also resets paging and loads page 1, the same as onResume.
     */
    override fun initImmersionBar() {
        pageIndex = 1
        reload()
    }

}
