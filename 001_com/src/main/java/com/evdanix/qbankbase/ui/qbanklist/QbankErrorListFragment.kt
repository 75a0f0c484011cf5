/*
 * Shows a paged list of wrong-answer questions in a RecyclerView inside a SmartRefreshLayout,
 * fetched through the view model with a parameter map built from the version cache, the current
 * type filter and a page counter. Arguments decide the type filter before the view exists, and
 * onViewCreated then sets up the views and observers and requests page one. Load-more raises
 * pageNum before the request, and the observers lower it again when the request fails or returns
 * nothing. A filter popup, created once the subject modules arrive, lets the user change the type
 * and restart from page one. Tapping an item opens the answer screen, or, for a sold-out question,
 * offers to remove it.
 */
package com.evdanix.qbankbase.ui.qbanklist

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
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
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.data.QbankSubjectRequest
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankErrorListAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.ErrorListNewVo
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.bean.Title
import com.evdanix.qbankbase.callback.AnswerStateObserver
import com.evdanix.qbankbase.net.QbankResultObserver
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.utils.FilterSelectListener
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.viewmodle.QbankErrorListViewModle
import com.evdanix.qbankbase.view.AnswerDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.mars.xlog.Log
import java.util.HashMap

/**
 * 错题集
 */
class QbankErrorListFragment : QbankBaseFragment(), View.OnClickListener, OnLoadMoreListener {
    /**
     * Stays null until loadSubjectModules gets its response, so showFilterPopup does nothing
     * before then.
     */
    private var filterPopup: PopupWindow? = null
    /**
     * Holds a single type id or a comma-separated list of ids, sent under key "c". It must be set
     * in onCreateView before any loadData call, or the lateinit read throws.
     */
    private lateinit var currentType: String
    /**
     * This 1-based page index is shared: loadData raises it, pageRollbackObserver and dataObserver
     * lower it, and scrollObserver overwrites it.
     */
    private var pageNum = 1
    /**
     * Also the threshold for turning load-more on after a first page arrives.
     */
    private val pageSize = 10
    private lateinit var rootView: View
    private lateinit var adapter: QbankErrorListAdapter
    private lateinit var viewModel: QbankErrorListViewModle
    /**
     * When non-empty, it replaces the subject code under key "b", forces the homework type and
     * hides the filter button.
     */
    private var primaryKey: String? = null
    /**
     * When present, it fixes the filter to this one type and sets the bar title from it.
     */
    private var errorListType: String? = null
    private lateinit var messageDialog: AnswerDialog
    private val filterHelper = FilterPopupHelper()
    private lateinit var refreshLayout:SmartRefreshLayout

    /**
     * Takes the page number from pageData, redraws the list and scrolls to the position held by
     * the PaperManager singleton.
     */
    private val scrollObserver = object : Observer<Int?> {
        override fun onChanged(pageNum: Int?) {
            this@QbankErrorListFragment.pageNum = pageNum!!
            adapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).scrollToPosition(PaperManager.getInstance().getCurrentPosition())
        }
    }

    private val refreshObserver = object : AnswerStateObserver() {
        override fun onSuccess() {
            dismissLoadingDialog()
        }

        override fun onLoading() {
            showLoading()
        }

        override fun onError(message: String?, code: Int) {
            dismissLoadingDialog()
        }
    }

    /**
     * After a successful add, the list reloads from page one so it shows the new state.
     */
    private val reloadObserver = object : AnswerStateObserver() {
        override fun onSuccess() {
            dismissLoadingDialog()
            loadFirstPage()
        }

        override fun onLoading() {
            showLoading()
        }

        override fun onError(message: String?, code: Int) {
            dismissLoadingDialog()
        }
    }

    /**
     * On an error, the earlier increment is undone: if a load-more raised pageNum from 2 to 3 and
     * failed, it drops back to 2, so the next load-more asks for page 3 again.
     */
    private val pageRollbackObserver = object : AnswerStateObserver() {
        override fun onSuccess() {
            dismissLoadingDialog()
        }

        override fun onLoading() {
            showLoading()
        }

        override fun onError(message: String?, code: Int) {
            pageNum -= 1
            refreshLayout.finishLoadMore()
            dismissLoadingDialog()
        }
    }

    /**
     * For a load-more with no new rows, it shows a toast, undoes the page increment and turns
     * load-more off. For a first page with rows, it replaces the data and turns load-more on only
     * for a full page, so 10 rows enable it while 7 leave it as it was. An empty first page shows
     * the empty layout and clears the list.
     */
    private val dataObserver = object : Observer<ErrorListNewVo?> {
        override fun onChanged(vo: ErrorListNewVo?) {
            refreshLayout.finishLoadMore()
            if (vo!!.isLoadMore!!) {
                if (vo.moreDataSize != 0) {
                    // No rows are passed here, so this redraw shows new rows only if the adapter's
                    // list already holds them.
                    adapter.notifyDataSetChanged()
                } else {
                    showToast("没有更多了")
                    pageNum -= 1
                    refreshLayout.setEnableLoadMore(false)
                }
            } else {
                if (vo.moreDataSize != 0){
                    adapter.setNewData(vo.list)
                    if (vo.moreDataSize >= pageSize) {
                        refreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    adapter.setEmptyView(R.layout.qbank_list_empty_view,
                            requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).parent as ViewGroup)
                    adapter.setNewData(null)
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(false)
                }
            }
        }
    }

    /**
     * Arguments are read first because they decide the type. A primary key takes precedence over
     * an explicit error-list type, and with neither, every configured filter type is used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.qbank_fragment_error_list, container, false)
        viewModel = ViewModelProviders.of(this).get(QbankErrorListViewModle::class.java)
        messageDialog = AnswerDialog(context)
        arguments?.let {
            primaryKey = it.getString("QBANK_PRIMARY_KEY")
            errorListType = it.getString("QBANK_ERROR_LIST_CURRENT_TYPE")
        }
        if (!TextUtils.isEmpty(primaryKey)) {
            this.currentType = FilterPopupHelper.Companion.homeworkType().toString()
        } else if (TextUtils.isEmpty(errorListType)) {
            currentType = buildFilterTypes()
        } else {
            currentType = errorListType!!
        }
        return rootView
    }

    /**
     * initViews must run before bindListeners, because it creates the adapter and refreshLayout
     * that the listeners and observers use. The observers are registered before the first page is
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(rootView)
        bindListeners()
        loadSubjectModules()
        loadFirstPage()
    }

    private fun createFilterPopup() {
        // A selection applies the new type and then closes the popup.
        filterPopup = filterHelper.createPopup(context, object : FilterSelectListener {
            override fun onFilterSelected(type: Int) {
                filterByType(type)
                if (filterPopup != null) {
                    filterPopup?.dismiss()
                }
            }
        })
    }

    /**
     * A value of -1 selects all configured types. Any other value becomes a single id, for example
     * 3 becomes "3". Either way the list restarts at page one.
     */
    fun filterByType(type: Int) {
        if (type == -1) {
            currentType = buildFilterTypes()
        } else {
            currentType = type.toString()
        }
        pageNum = 1
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Uses requireView, so it can only run after onCreateView has returned the root view.
     */
    private fun initViews(rootView: View) {
        if (TextUtils.isEmpty(primaryKey)) {
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.bar_title).text = "错题集"
        if (!TextUtils.isEmpty(errorListType)) {
            // errorListType is parsed as an integer here, so it must hold a numeric type id.
            requireView().findViewById<TextView>(R.id.bar_title).text = getTypeTitle(errorListType!!.toInt())
            requireView().findViewById<RelativeLayout>(R.id.rl_right).visibility = View.GONE
        }
        // The action bar shows only when the argument flag is true. Missing arguments hide it.
        arguments?.let {
            if (it.getBoolean("QBANK_IS_SHOW_LIST_TITLE", false)) {
                requireView().findViewById<View>(R.id.qbank_error_list_action_bar).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.qbank_error_list_action_bar).visibility = View.GONE
            }
        } ?: run {
            requireView().findViewById<View>(R.id.qbank_error_list_action_bar).visibility = View.GONE

        }
        requireView().findViewById<ImageView>(R.id.iv_bar_right).setImageResource(R.drawable.qbank_home_lb)
        requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).layoutManager = LinearLayoutManager(context)
        adapter = QbankErrorListAdapter()
        requireView().findViewById<RecyclerView>(R.id.qbank_rc_error_list).adapter = adapter
        // refreshLayout is assigned here, and the observers and bindListeners rely on it.
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
    }

    private fun bindListeners() {
        requireView().findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val title = adapter.getItem(position) as Title
                // A soldOutTag of -1 leads to a confirm dialog offering removal instead of opening
                // the question.
                if (title.soldOutTag == -1) {
                    messageDialog.setMessageText("该题已被下架")
                    messageDialog.setPositiveButton("确认", object : AnswerDialog.AnswerDialogAction {
                        override fun onClick(di: DialogInterface?) {
                            // Identifies the question by the cached version codes and the title's
                            // paper and id fields, and passes its adapter position along.
                            val map = HashMap<String, Any>()
                            map["a"] = VersionCache.getVersion().skuCode
                            map["b"] = VersionCache.getVersion().subjectCode
                            map["c"] = title.paperType
                            map["d"] = title.belongPaperId
                            map["e"] = title.titleTemplate
                            map["f"] = title.titleId
                            viewModel.removeError(map, position)
                        }

                    })
                    messageDialog.show()
                } else {
                    val intent = Intent(context, QbankAnswerActivity::class.java)
                    intent.putExtra("QBANK_PAPER_SOURCE", 6)
                    intent.putExtra("QBANK_JUMP_TITLE_ID", title.titleId)
                    // When the answer screen returns, onActivityResult triggers a refresh.
                    startActivityForResult(intent, 999)
                }
            }
        }
        // Observers are bound to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.errorData.observe(this, pageRollbackObserver)
        viewModel.errorList.observe(this, dataObserver)
        viewModel.deleteError.observe(this, refreshObserver)
        viewModel.addError.observe(this, reloadObserver)
        viewModel.pageData.observe(this, scrollObserver)
    }

    /**
     * Every returning result asks the view model to refresh, whatever its request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.refresh()
    }

    private fun loadFirstPage() {
        pageNum = 1
        loadData(false)
    }

    /**
     * 模块信息,过滤会员模块
     */
    private fun loadSubjectModules() {
        // The popup is created in each branch of onSuccess, so the filter button only works once
        // this request has succeeded.
        QbankSubjectRequest().requestSubjects(this, PaperTypes.getPrimaryTypeId(), PaperTypes.getSecondaryTypeId(), 0,
                object : QbankResultObserver<ASList<Subject>>() {
                    override fun onSuccess(subjectASList: ASList<Subject>) {
                        try {
                            // Only the first "as" entry's modules are read, and only VIP modules
                            // are kept. A null or an empty list anywhere in that chain lands in
                            // the catch below.
                            val list = subjectASList.`as`[0].modules.filter {
                                it.isVipModule
                            }
                            if (!list.isEmpty()) {
                                list.forEach {
                                    val data = it
                                    if (data.moduleId == 15) {
                                        data.moduleId = 10
                                    } else if (data.moduleId == 13) {
                                        data.moduleId = 8
                                    } else if (data.moduleId == 10) {
                                        data.moduleId = 2
                                    } else if (data.moduleId == 11) {
                                        data.moduleId = 3
                                    } else if (data.moduleId == 14) {
                                        data.moduleId = 5
                                    } else if (data.moduleId == 12) {
                                        data.moduleId = -213
                                    }
                                }
                                // The kept modules are saved with their ids changed in place,
                                // before the popup is built.
                                AnswerActionHelper.saveVipModules(list, context)
                                createFilterPopup()
                            } else {
                                createFilterPopup()
                            }
                        } catch (e: RuntimeException) {
                            createFilterPopup()
                        }
                    }
                })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> hostActivity.finish()
            R.id.rl_right -> showFilterPopup()
        }
    }

    /**
     * loadData(true) raises pageNum before it builds the request.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.v("aaaa","加载更多了。。。")
        loadData(true)
    }

    private fun showFilterPopup() {
        if (filterPopup != null) {
            // A negative x offset of the anchor's width plus 11dp shifts the popup to the left of
            // the filter button.
            filterPopup?.showAsDropDown(requireView().findViewById<RelativeLayout>(R.id.rl_right),
                    -requireView().findViewById<RelativeLayout>(R.id.rl_right).width - ScreenUtil.dip2px(context, 11f),
                    0)
        }
    }

    /**
     * For example, with pageNum 2 a load-more sends "d" = 3 and "e" = 10. "b" is the primary key
     * when it is set and the cached subject code otherwise.
     */
    fun loadData(isLoadMore: Boolean) {
        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        if (TextUtils.isEmpty(primaryKey)) {
            map["b"] = VersionCache.getVersion().subjectCode
        } else {
            map["b"] = primaryKey!!.toString()
        }
        map["c"] = currentType
        if (isLoadMore){
            pageNum++
        }
        map["d"] = pageNum
        map["e"] = pageSize
        viewModel.loadErrorList(map,isLoadMore)
    }

    /**
     * 构建筛选条件
     */
    private fun buildFilterTypes(): String {
        // Builds a string such as "1,3," from the saved filter list, skipping -1 entries and
        // keeping a trailing comma. An empty list gives an empty string.
        var typeStr = ""
        val filterVos = AnswerActionHelper.getFilterList(context)
        for (vo in filterVos) {
            typeStr = if (vo.type != -1) {
                typeStr + vo.type + ","
            } else {
                typeStr
            }
        }
        return typeStr
    }

    /**
     * Any type without a case here falls back to the generic title.
     */
    private fun getTypeTitle(type: Int): String {
        return when (type) {
            FilterPopupHelper.Companion.homeworkType() -> "家庭作业错题"
            FilterPopupHelper.Companion.chapterType() -> "章节错题"
            FilterPopupHelper.Companion.pastPaperType() -> "历年真题卷错题"
            FilterPopupHelper.Companion.internalPredictionType() -> "内部押题卷错题"
            FilterPopupHelper.Companion.specialType() -> "专项错题"
            FilterPopupHelper.Companion.mockContestType() -> "模考大赛错题"
            FilterPopupHelper.Companion.testPointType() -> "考点错题"
            FilterPopupHelper.Companion.quickPracticeType() -> "刷一刷错题"
            FilterPopupHelper.Companion.predictionPaperType() -> "押题卷错题"
            else -> "错题集"
        }
    }

    override fun onDestroy() {
        // Clears the shared PaperManager state that scrollObserver reads positions from.
        PaperManager.getInstance().clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
