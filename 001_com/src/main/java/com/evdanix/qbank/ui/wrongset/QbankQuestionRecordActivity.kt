/*
 * Shows a paged list of question records with pull-to-refresh and load-more paging.
 * recordViewModel fetches a page and posts it to recordLiveData, and recordObserver then either
 * replaces or appends to the shared data list and sets the list footer's state. The pageNum and
 * isLoadMore fields are shared between the request paths and the observer: requests advance or
 * reset them, and the observer reads them to choose between replace and append. initBeforeView
 * relies on initViewModel having already run, because getRecordData reads the lateinit
 * recordViewModel and would throw otherwise.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankQuestionRecordAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongNewsetRecyclerViewAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.qbank.listener.EndlessRecyclerOnScrollListener
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankQuestionRecordViewModel
import kotlinx.android.synthetic.main.nqbank_activity_questionrecord.*
import unnamed.FooterViewHelper

/**
 * description：做题记录
 */
class QbankQuestionRecordActivity : QbankBaseActivity() {
    /**
     * Assigned in initViewModel, which also subscribes recordObserver to its LiveData.
     */
    lateinit var recordViewModel: QbankQuestionRecordViewModel
    lateinit var recordAdapter: QbankQuestionRecordAdapter
    lateinit var recordPullAdapter: QbankWrongNewsetRecyclerViewAdapter
    /**
     * Records gathered across all pages loaded so far; the observer clears it before a
     * non-load-more result, and refresh clears it too.
     */
    lateinit var data: ArrayList<QuestionRecordEntity>
    /**
     * True while the pending request is for a further page, so its result is appended rather than
     * replacing data.
     */
    var isLoadMore = false
    /**
     * Page numbers start at 1; pageSize is both the requested page length and the threshold for
     * whether more pages can exist.
     */
    var pageNum = 1
    var pageSize = 10
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_questionrecord
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        data = arrayListOf()
        recordAdapter = QbankQuestionRecordAdapter()
        // The RecyclerView is given this wrapper in initView, so changes made through
        // recordAdapter are followed by notifyDataSetChanged on the wrapper.
        recordPullAdapter = QbankWrongNewsetRecyclerViewAdapter(recordAdapter as RecyclerView.Adapter<*>)
        getRecordData(true)
    }

    override fun initAfterView() {
    }

    override fun initListener() {
        qbank_rv_recordlist.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadNextPage(view: View) {
                super.onLoadNextPage(view)
                val mFooterState = FooterViewHelper.FooterViewHelperInstance.getFooterViewState(qbank_rv_recordlist)
                // While a page is loading or the last page has been reached, scrolling to the end
                // starts nothing, which avoids duplicate requests and requests past the end.
                if (mFooterState == QbankWrongLoadingFooter.State.Loading || mFooterState == QbankWrongLoadingFooter.State.TheEnd) {
                } else {
                    if (NetworkUtils.isConnected()) {
                        // A first load that returned fewer than pageSize records had no further
                        // page, e.g. 7 < 10 stops here, while 20 gathered records go on.
                        if (data.size < pageSize) return
                        FooterViewHelper.FooterViewHelperInstance
                                .setFooterViewState(
                                        this@QbankQuestionRecordActivity, qbank_rv_recordlist,
                                        pageSize,
                                        QbankWrongLoadingFooter.State.Loading, null)
                        // Incremented before the request; the observer steps it back if the page
                        // fails or comes back empty.
                        pageNum++
                        isLoadMore = true
                        requestData()
                    } else {
                        // When offline, pageNum is left as it is and the footer gets mFooterClick
                        // so the user can retry.
                        FooterViewHelper.FooterViewHelperInstance
                                .setFooterViewState(
                                        this@QbankQuestionRecordActivity, qbank_rv_recordlist,
                                        pageSize,
                                        QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                    }
                }
            }
        })
        qbank_srl_record.setOnRefreshListener {
            // Resetting the fields and clearing data before the request makes the observer treat
            // the result as a replacement for page 1.
            pageNum = 1
            isLoadMore = false
            data.clear()
            recordPullAdapter.notifyDataSetChanged()
            requestData()
        }
        qbank_fl_record_back.setOnClickListener {
            finish()
        }
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            var entity: QuestionRecordEntity? = this.recordAdapter.getItem(position)
            // The !! throws if getItem returns null for this position.
            recordViewModel.jumpItemClick(baseContext, entity!!)
        }
    }

    override fun initView(view: View?) {
        val manager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        qbank_rv_recordlist.layoutManager = manager
        qbank_rv_recordlist.adapter = recordPullAdapter
    }

    override fun initViewModel(): QbankBaseViewModel {
        recordViewModel = ViewModelProviders.of(this).get(QbankQuestionRecordViewModel::class.java)
        recordViewModel.recordLiveData.observe(this, recordObserver)
        return recordViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        if (data != null) {
            data.clear()
        }
        System.gc()
    }

    /**
     * Always asks for page 1 and clears isLoadMore, so the result replaces whatever data holds;
     * isShowloading is passed through to the view model.
     */
    private fun getRecordData(isShowloading: Boolean) {
        isLoadMore = false
        pageNum = 1
        recordViewModel.getQuestionRecords(pageNum, pageSize,isShowloading)
    }

    override fun onResume() {
        super.onResume()
        // Silently reloads page 1 on return only when records are already shown; an empty list is
        // left to onRetry.
        if (NetworkUtils.isConnected() && data.size > 0) {
            if (qbank_rv_recordlist.visibility == View.GONE) {
                qbank_rv_recordlist.visibility = View.VISIBLE
            }
            getRecordData(false)
        }
    }

    override fun onRetry() {
        super.onRetry()
        if (NetworkUtils.isConnected()) {
            // Unlike onResume, this reload passes true to show loading and runs even when data is
            // empty.
            getRecordData(true)
        }
    }

    /**
     * Handles one page from the view model. Null means the request failed, so the footer offers a
     * retry and the empty view shows only on a first load with nothing yet. An empty list means no
     * more pages. After either, pageNum is stepped back so a later request asks for the same page
     * again.
     */
    var recordObserver = Observer<List<QuestionRecordEntity>> {
        if (it == null) {
            FooterViewHelper.FooterViewHelperInstance
                    .setFooterViewState(
                            this@QbankQuestionRecordActivity, qbank_rv_recordlist, pageSize,
                            QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
            if (!isLoadMore && data.size == 0) {
                recordViewModel.showEmptyView()
            }
            // For example, a failed load-more for page 3 leaves pageNum at 2, so the footer
            // retry's increment asks for page 3 again.
            pageNum--
            return@Observer
        } else if (it.isEmpty()) {
            FooterViewHelper.FooterViewHelperInstance
                    .setFooterViewState(
                            this@QbankQuestionRecordActivity, qbank_rv_recordlist, pageSize,
                            QbankWrongLoadingFooter.State.TheEnd, null)
            if (!isLoadMore && data.size == 0) {
                recordViewModel.showEmptyView()
            }
            pageNum--
        } else {
            // A load-more page is appended to data; a first load, refresh or reload replaces it. A
            // load-more shows the whole accumulated list, while a first load or refresh shows only
            // this page, which is then all that data holds.
            if (!isLoadMore) data.clear()
            data.addAll(it)
            if (isLoadMore) {
                recordAdapter.setNewData(data)
            } else {
                recordAdapter.setNewData(it)
            }
            recordPullAdapter.notifyDataSetChanged()
            // This overload takes only the list and the state, unlike the other calls, which also
            // pass the activity and pageSize.
            FooterViewHelper.FooterViewHelperInstance.setFooterViewState(qbank_rv_recordlist, QbankWrongLoadingFooter.State.Normal)
        }
    }

    /**
     * 点击重新加载
     */
    var mFooterClick = View.OnClickListener {
        // When offline the click does nothing and the footer keeps its error state.
        if (NetworkUtils.isConnected()) {
            FooterViewHelper.FooterViewHelperInstance
                    .setFooterViewState(
                            this@QbankQuestionRecordActivity, qbank_rv_recordlist, pageSize,
                            QbankWrongLoadingFooter.State.Loading, null)
            // pageNum holds the last loaded page, so the retry asks for the page after it.
            pageNum++
            isLoadMore = true
            requestData()
        }
    }

    fun requestData() {
            // Requests the current pageNum with no loading indicator; the refresh animation is
            // ended as soon as the request is issued, not when its result arrives.
            recordViewModel.getQuestionRecords(pageNum, pageSize,false)
            qbank_srl_record.finishRefresh()
    }
}
