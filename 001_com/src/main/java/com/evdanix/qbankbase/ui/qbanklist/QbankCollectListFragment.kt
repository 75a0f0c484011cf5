/*
 * Shows a paged list of collected questions with a type filter popup and pull-up load-more.
 * Arguments read in onCreateView set currentType; onViewCreated then sets up views, binds
 * listeners and LiveData observers, requests subject modules to build the filter popup, and loads
 * page one. loadData puts the page number and filter into a parameter map for the view model, and
 * the observers update the adapter and the load-more state. pageIndex is shared, mutable state:
 * loadData raises it, the list and error observers lower it, and scrollPositionObserver overwrites
 * it. Tapping a sold-out item offers deletion; other items open the answer screen, and returning
 * from it asks the view model to refresh.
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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.data.QbankSubjectRequest
import com.evdanix.qbankbase.adpater.QbankCollectListAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.CollectListNewVo
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.bean.Title
import com.evdanix.qbankbase.callback.AnswerStateObserver
import com.evdanix.qbankbase.net.QbankResultObserver
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.utils.FilterSelectListener
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.viewmodle.QbankCollectListViewModle
import com.evdanix.qbankbase.view.AnswerDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class QbankCollectListFragment : QbankBaseFragment(), View.OnClickListener, OnLoadMoreListener {
    private lateinit var qbankCollectListAdapter: QbankCollectListAdapter
    private lateinit var mCollectListViewModle: QbankCollectListViewModle
    private lateinit var refresh_layout: SmartRefreshLayout
    private lateinit var mMessageDialog: AnswerDialog
    //筛选弹窗
    private var filterPopup: PopupWindow?=null
    private val filterHelper:FilterPopupHelper= FilterPopupHelper()
    /**
     * One-based page number sent as "d"; it is raised before each load-more request and lowered
     * again when that page turns out empty or the request fails.
     */
    private var pageIndex:Int=1
    private val pageSize:Int=10
    private lateinit var mView: View
    /**
     * When set, this replaces the subject code in list requests, hides the filter button, and
     * makes the initial type come from FilterPopupHelper.
     */
    private var primaryKey:String?=null
    private var defaultType:String?=null
    /**
     * Either a single type or a comma-terminated list of types, sent as "c"; it must be assigned
     * here before onViewCreated calls loadData.
     */
    private lateinit var currentType:String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.qbank_fragment_collect_list, container, false)
        mCollectListViewModle = ViewModelProviders.of(this).get(QbankCollectListViewModle::class.java)
        mMessageDialog = AnswerDialog(context)
        arguments?.let {
            primaryKey = it.getString("QBANK_PRIMARY_KEY")
            defaultType=it.getString("QBANK_DEFAULT_TYPE")
        }
        // Precedence is primaryKey, then defaultType, then every filter type joined together.
        if (!TextUtils.isEmpty(primaryKey)) {
            currentType=FilterPopupHelper.getCurPaperType().toString()
        } else if (!TextUtils.isEmpty(defaultType)) {
            currentType=defaultType!!
        }else{
            currentType=buildFilterTypes()
        }
         return mView
    }
    /**
     * 构建筛选的全部type
     */
    private fun buildFilterTypes():String{
        // Each filter type except -1 is appended and followed by a comma; for types -1, 2, 3 the
        // result is "2,3,", and an empty filter list gives an empty string.
        var typeList=""
        val listFilter=AnswerActionHelper.getFilterList(context)
        listFilter.forEach {
            typeList= if(it.type==-1){
                typeList
            }else{
                "$typeList${it.type},"
            }
        }
        return typeList
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(mView)
        bindListeners()
        loadSubjectModules()

        reloadFirstPage()
    }

    /**
     * Requests subjects and takes the modules of the first subject entry, keeping only VIP
     * modules. It remaps their ids, caches them, and then builds the popup. createFilterPopup runs
     * on every path through onSuccess, including a RuntimeException such as an index error on an
     * empty list. If onSuccess is never called, filterPopup stays null and the filter button does
     * nothing.
     */
    private fun loadSubjectModules() {
        QbankSubjectRequest().requestSubjects(this, PaperTypes.getPrimaryTypeId(),
            PaperTypes.getSecondaryTypeId(), 0, object : QbankResultObserver<ASList<Subject>>() {
            override fun onSuccess(subjectASList: ASList<Subject>) {
                try {
                    val modules = subjectASList.`as`[0].modules
                    val vipModuleList=modules.filter {
                        it.isVipModule
                    }
                    if (vipModuleList?.isNotEmpty() == true) {
                        //将VIP模块id转换为筛选用的type
                        vipModuleList?.forEach {
                            // The ids are changed on the module objects themselves before caching.
                            // Because this is an else-if chain, each module is remapped at most
                            // once: 15 becomes 10 and is not then turned into 2. Ids that are not
                            // listed keep their value.
                            if (it.moduleId == 15) {
                                it.moduleId = 10
                            } else if (it.moduleId== 13){
                                it.moduleId = 8
                            }else if (it.moduleId == 10) {
                                it.moduleId = 2
                            }else if (it.moduleId == 11) {
                                it.moduleId = 3
                            }else if (it.moduleId == 14) {
                                it.moduleId = 5
                            }else if (it.moduleId == 12) {
                                it.moduleId = -213
                            }
                        }

                        //缓存筛选
                        AnswerActionHelper.saveVipModules(vipModuleList, context)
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
    private fun createFilterPopup() {
        // A selection applies the filter first and then closes the popup.
        filterPopup = filterHelper.createPopup(context, object :
            FilterSelectListener {
            //点击筛选某一项
            override fun onFilterSelected(type: Int) {
                filterByType(type)
                filterPopup?.dismiss()
            }
        })
    }
    /**
     * A type of -1 restores the full joined type list. Any selection resets to page one and
     * reloads as a first page, which replaces the adapter's data.
     */
    fun filterByType(type: Int) {
        if(type==-1){
            currentType=buildFilterTypes()
        }else{
            currentType=type.toString()
        }
        pageIndex = 1
        loadData(false)

    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViews(view: View) {
        // The filter button is shown only when no primaryKey was passed, which matches the case
        // where the type list comes from the filter.
        if (TextUtils.isEmpty(primaryKey)) {
            mView.findViewById<RelativeLayout>(R.id.rl_right).visibility=View.VISIBLE
        }else{
            mView.findViewById<RelativeLayout>(R.id.rl_right).visibility=View.GONE

        }
        mView.findViewById<TextView>(R.id.bar_title).text="收藏夹"
        val rlListOpTitleBar=mView.findViewById<View>(R.id.qbank_collect_list_action_bar)
        // The list title bar appears only when the caller passes true; it is hidden by default.
        if (arguments?.getBoolean("QBANK_IS_SHOW_LIST_TITLE", false) == true) {
            rlListOpTitleBar.visibility=View.VISIBLE
        } else {
            rlListOpTitleBar.visibility=View.GONE
        }
        mView.findViewById<ImageView>(R.id.iv_bar_right).setImageResource(R.drawable.qbank_home_lb)
        mView.findViewById<RecyclerView>(R.id.qbank_rc_collect_list).apply {
            layoutManager = LinearLayoutManager(this@QbankCollectListFragment.context)
        }
        qbankCollectListAdapter = QbankCollectListAdapter()
        mView.findViewById<RecyclerView>(R.id.qbank_rc_collect_list).adapter = qbankCollectListAdapter
        refresh_layout=view.findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
    }

    private fun bindListeners() {
        mView.findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        mView.findViewById<RelativeLayout>(R.id.rl_right).setOnClickListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        qbankCollectListAdapter.setOnItemClickListener { adapter, view, position ->
            val title = adapter.getItem(position) as Title
            // For a sold-out item, confirming the dialog sends a delete request built from the
            // current version and the item's fields, along with its adapter position. Any other
            // item opens the answer screen at that title.
            if (title.soldOutTag == -1) {
                mMessageDialog.setMessage("该题已被下架")
                mMessageDialog.setPositiveButton("确认", object : AnswerDialog.AnswerDialogAction {
                        override fun onClick(di: DialogInterface) {
                            val params: HashMap<String, Any> = HashMap()
                            params["a"] = VersionCache.getVersion().skuCode
                            params["b"] = VersionCache.getVersion().subjectCode
                            params["c"] = title.paperType
                            params["d"] = title.belongPaperId
                            params["e"] = title.titleTemplate
                            params["f"] = title.titleId
                            params["g"]=2
                            mCollectListViewModle.deleteCollect(params,position)
                        }
                    })
                mMessageDialog.show()
            }else{
                // Source 7 and the title id tell the answer screen what to open. Request code 999
                // is not checked when the result comes back.
                val intent=Intent(context,QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_PAPER_SOURCE",7)
                intent.putExtra("QBANK_JUMP_TITLE_ID",title.titleId)
                startActivityForResult(intent,999)
            }
        }
        // Each observer is tied to the fragment's lifecycle, so it receives updates only while the
        // fragment is at least started.
        mCollectListViewModle.errorData.observe(this , errorEventObserver)
        mCollectListViewModle.collectList.observe(this , listDataObserver)
        mCollectListViewModle.deleteError.observe(this , refreshEventObserver)
        mCollectListViewModle.addError.observe(this , retryEventObserver)
        mCollectListViewModle.pageData.observe(this , scrollPositionObserver)


    }

    /**
     * 答题页返回后通知ViewModel刷新
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model is refreshed on every return, whatever the request or result code.
        mCollectListViewModle.refresh()
    }

    /**
     * The view model supplies a page number that replaces pageIndex. The list is then redrawn and
     * scrolled to the position held in PaperManager. A null value would throw here.
     */
    private val scrollPositionObserver = Observer<Int?>{
        it!!.let {
            pageIndex=it
            qbankCollectListAdapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.qbank_rc_collect_list).run {
                scrollToPosition(PaperManager.getInstance().currentPosition)
            }
        }

    }

    private fun reloadFirstPage() {
        pageIndex = 1
        loadData(false)
    }

    /**
     * 加载列表数据
     */
    private val listDataObserver = Observer<CollectListNewVo?>{
        // Each response ends the load-more animation first, so the footer never stays spinning.
        refresh_layout.finishLoadMore()
        Log.e("listlist","aaaaaaaaaaa")
        when(it!!.isLoadMore){
            true->{
                // An empty load-more page undoes the increment made in loadData and turns
                // load-more off. For example, pageIndex goes 3, then 4 for the request, then back
                // to 3.
                if(it.moreDataSize==0){
                    showToast("没有更多了")
                    pageIndex-=1
                    refresh_layout.setEnableLoadMore(false)

                }else{
                    // Only notifies the adapter; this observer does not add the new items itself.
                    val dataList=qbankCollectListAdapter.data
                    qbankCollectListAdapter.notifyDataSetChanged()
                }
            }
            false->{
                // An empty first page shows the empty view, clears the data and turns load-more
                // off.
                if(it.moreDataSize==0){
                    val  rvCollectList= requireView().findViewById<RecyclerView>(R.id.qbank_rc_collect_list)
                    qbankCollectListAdapter.setEmptyView(R.layout.qbank_list_empty_view,rvCollectList.parent as ViewGroup)
                    qbankCollectListAdapter.setNewData(null)
                    refresh_layout.finishLoadMore()
                    refresh_layout.setEnableLoadMore(false)
                }else{
                    qbankCollectListAdapter.setNewData(it.list as List<Any>?)
                    // Load-more is enabled only when a full page came back. For example, 10 items
                    // with pageSize 10 enables it, while 7 leaves the previous setting unchanged.
                    if(it.moreDataSize>=pageSize){
                        refresh_layout.setEnableLoadMore(true)
                    }
                }
            }
        }
    }
    /**
     * Bound to deleteError; it only shows and hides the loading dialog and does not reload the
     * list.
     */
    private val refreshEventObserver = object : AnswerStateObserver(){
        override fun onSuccess() {
            dismissLoadingDialog()
        }
        override fun onLoading() {
            showLoading()
        }
        override fun onError(msg: String?, code: Int) {
            dismissLoadingDialog()
        }
    }
    /**
     * 成功后重新加载第一页
     */
    private val retryEventObserver = object : AnswerStateObserver(){
        override fun onSuccess() {
            dismissLoadingDialog()
            reloadFirstPage()
        }
        override fun onLoading() {
            showLoading()
        }
        override fun onError(msg: String?, code: Int) {
            dismissLoadingDialog()
        }
    }
    /**
     * 出错时回退页码
     */
    private val errorEventObserver = object : AnswerStateObserver(){
        override fun onSuccess() {
            dismissLoadingDialog()
        }
        override fun onLoading() {
            showLoading()
        }
        override fun onError(msg: String?, code: Int) {
            // After a failed first-page load, pageIndex goes from 1 to 0, so the next load-more
            // asks for page 1.
            pageIndex-=1
            refresh_layout.finishLoadMore()
            dismissLoadingDialog()
        }
    }

    override fun onClick(v:View?) {
        when(v?.id){
            //返回
            R.id.action_bar_back-> {
                activity!!.finish()
            }
            //筛选
            R.id.rl_right-> {
                showFilterPopup()
            }
        }
    }

    /**
     * The horizontal offset is minus the button width plus 11dp, which moves the popup left of the
     * button. For example, a 40px button at a density of 2 gives an offset of -62px. Nothing
     * happens until the popup exists.
     */
    private fun showFilterPopup() {
        filterPopup?.let {
            it.showAsDropDown(
                requireView().findViewById<RelativeLayout>(R.id.rl_right),
                -requireView().findViewById<RelativeLayout>(R.id.rl_right).width - ScreenUtil.dip2px(
                    context,
                    11f
                ), 0
            )
        }

    }

    /**
     * Pulling up loads the next page with the current filter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    /**
     * 拉取收藏列表数据
     */
    private fun loadData(isLoadMore: Boolean) {
        val params: HashMap<String, Any> = HashMap()
        params["a"] = VersionCache.getVersion().skuCode
        // Without primaryKey, the version's subject code is sent as "b"; otherwise primaryKey is
        // sent in its place.
        if (TextUtils.isEmpty(primaryKey)) {
            params["b"] = VersionCache.getVersion().subjectCode
        } else {
            params["b"] = primaryKey.toString()
        }
        params["c"] = currentType
        // The page is raised before the request, so a load-more from page 1 asks for page 2.
        if (isLoadMore) pageIndex++
        params["d"] = pageIndex
        params["e"] = pageSize
        mCollectListViewModle.loadCollectList(params, isLoadMore)
    }

    override fun onDestroy() {
        // Clears the PaperManager state that scrollPositionObserver reads its scroll position
        // from.
        PaperManager.getInstance().clear()
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
