/*
 * Shows a paged list of newest wrong questions, fetching pages of pageSize through the
 * activity-scoped QbankWrongTopicSetViewModel and appending each result to data. requestData
 * stores the page number in the ListLiveDataManager singleton and then asks the view model, and
 * requestNewestLivaData turns the reply into list rows, a footer state, or error and empty views.
 * The endless scroll listener and the footer retry move pageNum forward. Deletion results and
 * onResume's change flag restart from page 1, and the shared mListLiveData can replace the whole
 * list. Clicking a row posts the current list with receiver 2, then opens the answer screen.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.wrongset.QbankWrongNewsetAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongNewsetRecyclerViewAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.listener.EndlessRecyclerOnScrollListener
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel
import unnamed.AppInfo
import unnamed.FooterViewHelper
import unnamed.OnItemClickListener2
import unnamed.QbankAnswerJumper

class QbankNewsetWrongListFragment : QbankBaseFragment() {
    private lateinit var qbankWrongViewModel: QbankWrongTopicSetViewModel

    lateinit var notData: View
    lateinit var netError: View
    lateinit var backView: View
    lateinit var retry: TextView

    /**
     * Used both as the request size and as the least number of loaded rows needed before scrolling
     * asks for another page.
     */
    val pageSize = 10
    /**
     * One-based; it is stepped back after a failed later page, so it always names the last page
     * that actually loaded.
     */
    var pageNum = 1
    var type: Int = 0
    var mId: Long = AppInfo.subjectId
    var info = HashMap<String, Any>()

    lateinit var newsetRv: RecyclerView
    lateinit var data: ArrayList<TitleEntity>
    lateinit var adapter: QbankWrongNewsetAdapter
    lateinit var rvAdapter: QbankWrongNewsetRecyclerViewAdapter
    lateinit var entity: WrongTopicNewsetEntity

    /**
     * Acts only when the shared manager's mReceiver is 1. Posts this fragment makes itself set
     * mReceiver to 2 first, so its own observer skips them. The list is replaced, not appended,
     * and pageNum is taken back from the manager. For example, 25 posted titles scroll toward
     * position 25.
     */
    private var backDataLivaData = Observer<WrongTopicNewsetEntity> { entity ->
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            data.clear()
            data.addAll(entity!!.titles)
            this.entity = entity
            pageNum = ListLiveDataManager.getInstance().mPageNum
            rvAdapter.notifyDataSetChanged()
            smoothMoveToPosition(newsetRv, entity.titles.size)
        }
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }

    override fun initAfterView() {

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        try {
            // Extras come from the host activity's intent. Any missing key or failed cast leaves
            // the defaults: type 0, mId AppInfo.subjectId and an empty info map.
            val bundle = activity!!.intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                mId = bundle.getLong("mId", AppInfo.subjectId)
                if (bundle.getSerializable("info") != null) {
                    info = bundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The shared manager is reset before observing, so this observer starts from a cleared
        // state.
        ListLiveDataManager.getInstance().resetData()
        ListLiveDataManager.getInstance().mListLiveData.observe(this, backDataLivaData)

    }


    override fun initListener() {
        // Hides the full-screen error and reloads only when a connection exists; otherwise the
        // error stays visible.
        retry.setOnClickListener { v: View? ->
            if (NetworkUtils.isConnected()) {
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                requestData()
            } else {
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
            }
        }

        newsetRv.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadNextPage(view: View) {
                super.onLoadNextPage(view)
                //设置正在刷新时不能刷新
                val footerViewState =
                        FooterViewHelper.getFooterViewState(newsetRv)
                // A request is already running or the last page came back empty, so another scroll
                // must not start a duplicate request.
                if (footerViewState == QbankWrongLoadingFooter.State.Loading || footerViewState == QbankWrongLoadingFooter.State.TheEnd) {
                    return
                } else {
                    if (NetworkUtils.isConnected()) {
                        //若数据足够加载，设置正在loading并加载下一页
                        if (data.size >= pageSize) {
                            FooterViewHelper
                                    .setFooterViewState(activity, newsetRv, pageSize,
                                            QbankWrongLoadingFooter.State.Loading, null)
                            pageNum++
                            requestData()
                        }
                    } else {
                        // Offline scrolling does not change pageNum; the footer shows an error
                        // whose click runs mFooterClick.
                        FooterViewHelper
                                .setFooterViewState(activity, newsetRv, pageSize,
                                        QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                    }
                }
            }
        })
    }

    /**
     * The footer retry advances from the last loaded pageNum, so the page that was not loaded is
     * requested again rather than one after it.
     */
    var mFooterClick = View.OnClickListener {
        if (NetworkUtils.isConnected()) {
            FooterViewHelper
                    .setFooterViewState(activity, newsetRv, pageSize,
                            QbankWrongLoadingFooter.State.Loading, null)
            pageNum++
            requestData()
        }
    }

    override fun initView(view: View) {
        newsetRv = view.findViewById<RecyclerView>(R.id.qbank_wrong_newset_rv)
        newsetRv.layoutManager = LinearLayoutManager(activity)
        data = ArrayList<TitleEntity>()
        // data is passed by reference, so later clear and addAll calls followed by
        // notifyDataSetChanged are what update the rows.
        adapter = QbankWrongNewsetAdapter(data, -100, itemClickListener)
        rvAdapter = QbankWrongNewsetRecyclerViewAdapter(adapter)
        newsetRv.adapter = rvAdapter
        notData = view.findViewById<View>(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById<View>(R.id.qbank_net_error_wrong_set)
        backView = view.findViewById<View>(R.id.qbank_fragment_back_view)
        retry = view.findViewById<TextView>(R.id.qbank_status_retry)

        // Needs qbankWrongViewModel, so initViewModel must have run before initView.
        requestData()
    }

    override fun initViewModel(): QbankBaseViewModel {
        // Scoped to the host activity, so the same instance and its live data are shared with that
        // activity.
        qbankWrongViewModel = ViewModelProviders.of(requireActivity())
                .get(QbankWrongTopicSetViewModel::class.java)
        qbankWrongViewModel.qbankWrongNewsetLivaData.observe(this, requestNewestLivaData)
        qbankWrongViewModel.qbankWrongTopicSetAllCloseLiveData.observe(this, closeAllLiveData)
        qbankWrongViewModel.qbankWrongTopicSetOneCloseLiveData.observe(this, closeOneLiveData)
        qbankWrongViewModel.qbankWrongTopicSetTwoCloseLiveData.observe(this, closeTwoLiveData)
        qbankWrongViewModel.qbankWrongTopicSetThreeCloseLiveData.observe(this, closeThreeLiveData)
        return qbankWrongViewModel
    }

    private fun notifyDataSetChanged() {
        rvAdapter.notifyDataSetChanged()
    }

    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // First and last attached children give the visible layout range used to pick a scroll
        // method.
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView
                .getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1))
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // For example, if rows 5 to 12 are visible and position is 8, the offset is 3, and
            // scrolling by that child's top brings it to the top edge.
            val movePosition = position - firstItem
            if (movePosition in 0..(mRecyclerView.getChildCount() - 1)) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // Positions outside the visible range go through smoothScrollToPosition, which only
            // scrolls until the row is in view.
            mRecyclerView.smoothScrollToPosition(position)
        }
    }


    private var requestNewestLivaData = object : Observer<WrongTopicNewsetEntity> {
        override fun onChanged(entity: WrongTopicNewsetEntity?) {
            // A null reply is treated as a failed request.
            if (entity == null) {
                // A later page failed. The list stays, and the footer offers a retry. pageNum
                // steps back, and the manager is synced so a later reload uses the same page.
                if (pageNum > 1) {
                    netError.visibility = View.GONE
                    backView.visibility = View.GONE
                    FooterViewHelper.setFooterViewState(activity, newsetRv, pageSize,
                            QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                    pageNum--
                    ListLiveDataManager.getInstance().mPageNum = pageNum
                } else {
                    // The first page failed, so nothing is listed and the full-screen network
                    // error is shown instead.
                    netError.visibility = View.VISIBLE
                    backView.visibility = View.VISIBLE
                    (activity as QbankWrongTopicSetActivity).emptyData()
                }
            } else {
                if (entity.titles.size != 0) {
                    // The host activity is refreshed only when the first page arrives with rows.
                    if (pageNum == 1) {
                        (activity as QbankWrongTopicSetActivity).refreshView()
                    }

                    // Pages are appended. Page 1 must therefore start from an empty list, which
                    // the reset paths make sure of by clearing data before reloading.
                    data.addAll(entity.titles)
                    this@QbankNewsetWrongListFragment.entity = entity
                    rvAdapter?.notifyDataSetChanged()
                    FooterViewHelper.setFooterViewState(newsetRv, QbankWrongLoadingFooter.State.Normal)
                } else {
                    // An empty later page means the list is complete. TheEnd makes onLoadNextPage
                    // stop asking.
                    if (pageNum > 1) {
                        notData.visibility = View.GONE
                        backView.visibility = View.GONE
                        FooterViewHelper.setFooterViewState(activity, newsetRv, pageSize,
                                QbankWrongLoadingFooter.State.TheEnd, null)

                    } else {
                        // An empty first page means there are no questions, so the empty view is
                        // shown and the activity is told.
                        notData.visibility = View.VISIBLE
                        backView.visibility = View.VISIBLE
                        (activity as QbankWrongTopicSetActivity).emptyData()
                    }
                }
            }
        }

    }

    //清除全部观察
    private var closeAllLiveData = Observer<String> { s ->
        if ("删除成功" == s) {
            // A full deletion clears the list and shows the empty view without asking the server
            // again.
            data.clear()
            try {
                rvAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            newsetRv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        } else {

            showToast("删除失败")
        }
    }

    private var closeOneLiveData = Observer<String> { s ->
        if ("删除成功" == s) {
            // After this deletion the list is rebuilt from page 1, because the loaded pages no
            // longer match the server.
            data.clear()
            rvAdapter?.notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {

            // Any reply other than the success string keeps the current list and only shows a
            // toast.
            showToast("删除失败")
        }
    }

    private var closeTwoLiveData = Observer<String> { s ->
        if ("删除成功" == s) {
            // Same reload from page 1 as after the first single deletion.
            data.clear()
            rvAdapter?.notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {

            showToast("删除失败")
        }
    }

    private var closeThreeLiveData = Observer<String> { s ->
        if ("删除成功" == s) {
            // Same reload from page 1 as after the first single deletion.
            data.clear()
            rvAdapter?.notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {

            showToast("删除失败")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    private var itemClickListener = object : OnItemClickListener2 {

        override fun onClick(pos: Int) {
            // Receiver 2 keeps this fragment's own backDataLivaData from acting on the post below.
            ListLiveDataManager.getInstance().mReceiver = 2
            // The post carries the loaded rows and the last entity's titleCount. It is set before
            // the jump so the answer screen can read it.
            val entity1 = WrongTopicNewsetEntity(entity.titleCount, data)
            ListLiveDataManager.getInstance().mListLiveData.value = entity1
            if (data.isNotEmpty()) {
                QbankAnswerJumper(activity as Context, -100, -1)
                        .setId(mId.toString())
                        .setClassInfo(info)
                        .setType(type)
                        .setSyncData(true)
                        .setCurrentTitleId(data[pos]!!.titleId)
                        .goToAnswer()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // When the manager reports a change, the list is reset to page 1 and the manager's page is
        // synced before reloading.
        if (ListLiveDataManager.getInstance().isChange) {
            data.clear()
            rvAdapter?.notifyDataSetChanged()
            pageNum = 1
            ListLiveDataManager.getInstance().mPageNum = pageNum
            requestData()

        }

    }

    fun requestData() {
        // The page is stored in the manager before the request, so that backDataLivaData can
        // restore it later.
        ListLiveDataManager.getInstance().mPageNum = pageNum
        qbankWrongViewModel.getNewsetData(mId, pageNum, pageSize, type, info)
    }

}
