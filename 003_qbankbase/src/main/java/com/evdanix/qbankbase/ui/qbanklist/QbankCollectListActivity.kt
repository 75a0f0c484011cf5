/*
 * Shows the user's collected questions as a paged list with an optional type filter. Every fetch
 * goes through requestCollectList, which builds the query from the current filter and page and
 * hands it to CollectListPresenter. Results return through showCollectList, and a failed page
 * returns through onLoadError. Page 1 is reloaded on every onResume, filter choice and
 * reloadCollectList call. When a primary key arrives in the intent, the filter button is hidden
 * and that key replaces the subject code in the query.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.adpater.QbankCollectListAdapter
import com.evdanix.qbankbase.bean.CollectListVo
import com.evdanix.qbankbase.utils.FilterCallback
import com.evdanix.qbankbase.utils.FilterHelper
import com.evdanix.qbankbase.utils.FilterRepository
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.CollectListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.CollectListPresenter
import com.evdanix.qbankbase.view.ConfirmDialog
import kotlinx.android.synthetic.main.qbank_activity_collect_list.*

/**
 * 收藏夹
 */
class QbankCollectListActivity : QbankBaseActivity(), View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,CollectListContract.View {

    private var primaryKey: String? = null
    private lateinit var qbankCollectListAdapter: QbankCollectListAdapter
    private lateinit var filterPop: PopupWindow
    // This is the filter sent as 'c': either one type number as text, or the comma list from
    // buildFilterTypes. It must be assigned in onCreate, before the first request in onResume.
    private lateinit var currentType: String
    private var filterHelper = FilterHelper()
    private lateinit var mMessageDialog: ConfirmDialog
    private val presenter = CollectListPresenter(this)
    //当前页码，从1开始
    private var pageIndex = 1
    private val pageSize = 10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_collect_list)
        mMessageDialog = ConfirmDialog(this)
        val intent=intent
        primaryKey=intent.getStringExtra("QBANK_PRIMARY_KEY")
        filterPop = filterHelper.createFilterPopup(this, object : FilterCallback {
            override fun onFilterSelected(type: Int) {
                // A value of -1 expands to every known type, while any other value filters to that
                // single type; for example, 3 becomes "3". In both cases the list restarts from
                // page 1.
                if (type == -1) {
                    currentType = buildFilterTypes()
                } else {
                    currentType = type.toString()
                }
                pageIndex = 1
                requestCollectList(false)
                filterPop.dismiss()
            }
        })
        if(!TextUtils.isEmpty(primaryKey)){
            currentType=FilterHelper.allType.toString()
        }else{
            currentType = buildFilterTypes()
        }
        initViews()
        initListeners()

    }

    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadFirstPage()
    }

    private fun initViews(){
        if(TextUtils.isEmpty(primaryKey)) {
            rl_right.visibility =  View.VISIBLE
        }else{
            rl_right.visibility =  View.GONE
        }
        bar_title.text = "收藏夹"
        iv_bar_right.setImageResource(R.drawable.qbank_home_lb)
        qbank_rc_collect_list.layoutManager = LinearLayoutManager(this)
        qbankCollectListAdapter = QbankCollectListAdapter()
        qbank_rc_collect_list.adapter = qbankCollectListAdapter
    }

    private fun initListeners(){
        action_bar_back.setOnClickListener(this)
        rl_right.setOnClickListener(this)
        qbankCollectListAdapter.setOnItemClickListener { baseAdapter, _, position ->
            val collectItem: CollectListVo.CollectListItem = baseAdapter.getItem(position) as CollectListVo.CollectListItem

            // An e of -1 shows a taken-down prompt instead of opening the answer page. Confirming
            // sends cancelCollect with the item's c, d, f and a fields under keys c, d, e and f,
            // plus g=2.
            if (collectItem.e == -1) {
                mMessageDialog.setMessage("该题已被下架")
                mMessageDialog.setConfirmButton("确认",object :ConfirmDialog.OnConfirmListener{
                    override fun onConfirm(di: DialogInterface?) {
                        val map = HashMap<String, Any>()
                        map["a"] = QbankConfig.getInstance().skuCode
                        map["b"] = QbankConfig.getInstance().subjectCode
                        map["c"] = collectItem.c
                        map["d"] = collectItem.d
                        map["e"] = collectItem.f
                        map["f"] = collectItem.a
                        map["g"] = 2
                        presenter.cancelCollect(this@QbankCollectListActivity, map)
                    }

                })
                mMessageDialog.show()
            }else{
                // Other items open QbankAnswerActivity with d as the paper id, c as the paper type
                // code, a as the primary key, and source 7.
                val intent = Intent(this, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_COLLECT_PAPER_ID", collectItem.d.toString())
                intent.putExtra("QBANK_COLLECT_PAPER_TYPE_CODE", collectItem.c.toString())
                intent.putExtra("QBANK_PAPER_SOURCE", 7)
                intent.putExtra("QBANK_PRIMARY_KEY",collectItem.a.toString())
                startActivity(intent)
            }
        }
    }


    /**
     * 加载第一页的数据
     */
    private fun loadFirstPage() {
        requestCollectList(false);
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
            R.id.rl_right->{//筛选按钮
                showFilterPopup()
            }
        }
    }

    /**
     * 显示筛选菜单
     */
    private fun showFilterPopup() {
        // The x offset shifts the popup left by the button's width plus 11dp. For example, with a
        // 120px button on a 2x screen, the popup starts 142px left of the button.
        filterPop.showAsDropDown(rl_right,-rl_right.width- ScreenUtil.dip2px(this,11f),0)
    }


    //加载下一页
    override fun onLoadMoreRequested() {
        requestCollectList(true);
    }

    override fun onLoadError(isLoadMore: Boolean) {
        if (isLoadMore) {
            // This undoes the increment made in requestCollectList. If page 2 fails, pageIndex
            // returns to 1, so the next attempt asks for page 2 again.
            pageIndex--
            qbankCollectListAdapter.loadMoreComplete()
        }
    }

    override fun showCollectList(vo: CollectListVo?, isLoadMore: Boolean) {
        val list = vo?.list
        if (list != null) {
            // A short page ends paging; for example, 7 rows with a pageSize of 10 ends it.
            if (list.size < pageSize) {
                qbankCollectListAdapter.loadMoreEnd()
            }
            if (isLoadMore) {
                qbankCollectListAdapter.addData(list)
                if (list.size >= pageSize) qbankCollectListAdapter.loadMoreComplete()
            } else {
                qbankCollectListAdapter.setNewData(list)
                if (list.size >= pageSize) {
                    // The load-more listener is attached only after a full first page, so a short
                    // first list never triggers paging.
                    qbankCollectListAdapter.setOnLoadMoreListener(this, qbank_rc_collect_list)
                    qbankCollectListAdapter.disableLoadMoreIfNotFullPage()
                }
            }
        }else{
            // A null list shows the empty layout and ends paging. Existing rows are cleared only
            // when the null list is a first-page result.
            qbankCollectListAdapter.setEmptyView(R.layout.qbank_list_empty_view, qbank_rc_collect_list.parent as ViewGroup)
            if(!isLoadMore){
                qbankCollectListAdapter.setNewData(null)
            }
            qbankCollectListAdapter.loadMoreComplete()
            qbankCollectListAdapter.loadMoreEnd()
        }
    }


    /**
     * 获取收藏夹列表
     */
    private fun requestCollectList(isLoadMore: Boolean) {
        val map = HashMap<String, Any>()
        map["a"] = QbankConfig.getInstance().skuCode
        if(TextUtils.isEmpty(primaryKey)){
            map["b"] = QbankConfig.getInstance().subjectCode
        }else{
            map["b"] = primaryKey.toString()
        }
        map["c"] = currentType
        // pageIndex advances before the request is built, so a load-more request carries the next
        // page number.
        if (isLoadMore) {
            pageIndex++
        }
        map["d"] = pageIndex
        map["e"] = pageSize
        presenter.requestCollectList(this, map, isLoadMore)

    }

    /**
     * 获取收藏夹收藏过的所有题目类型
     */
    private fun buildFilterTypes(): String {
        // Joins every type except -1, each followed by a comma; for example, types 1, 3 and -1
        // give "1,3,". With no other types, the result is empty.
        var types = ""
        for (item in FilterRepository.getFilterItems(this)) {
            if (item.type != -1) {
                types += item.type.toString()+","
            }
        }
        return types
    }

    /**
     * 重新加载第一页
     */
    override fun reloadCollectList() {
        // Restarts at page 1 and replaces the list, just as onResume does.
        pageIndex = 1
        loadFirstPage()
    }
}
