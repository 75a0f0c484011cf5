/*
 * Shows a paged list of collected titles. Pages of pageSize items come from the activity-scoped
 * QbankWrongTopicSetViewModel and are appended to the shared data list that the adapter renders.
 * Paging is driven by an endless scroll listener and by a footer whose state gates further
 * requests; failed or empty responses switch to error or no-data views and notify the host
 * QbankCollectSetActivity. The ListLiveDataManager singleton links this list with the answer
 * screen: pageNum is mirrored into its mPageNum on every request, the whole list is posted there
 * before an answer opens, and a list sent back with mReceiver 1 replaces the local one. Delete
 * results either clear the list or reload it from page 1.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel

import unnamed.AppInfo
import unnamed.FooterViewHelper
import unnamed.OnItemClickListener2
import unnamed.QbankAnswerJumper

class QbankNewsetCollectListFragment : QbankBaseFragment() {

    lateinit var notData: View
    lateinit var netError: ConstraintLayout
    lateinit var retry: TextView
    lateinit var backView: View
    /**
     * Last page response received, set by newestDataObserver or backDataObserver. Its titleCount
     * is reused when the list is handed to the answer screen, and items only exist after one of
     * those observers has set it.
     */
    lateinit var entity: WrongTopicNewsetEntity
    private lateinit var qbankWrongViewModel: QbankWrongTopicSetViewModel

    /**
     * Collection type read from the intent extras and passed unchanged to every request and to the
     * answer screen.
     */
    var type = 0
    lateinit var adapter: QbankWrongNewsetAdapter
    lateinit var newsetRv: RecyclerView
    /**
     * Backing list shared with the adapter by reference; observers change it in place and then
     * refresh, so it must not be replaced by a new list after initView.
     */
    lateinit var data: ArrayList<TitleEntity>
    lateinit var rvAdapter: QbankWrongNewsetRecyclerViewAdapter
    val pageSize = 10
    /**
     * 1-based page of the last request; after a failed load-more it is stepped back so it names
     * the last page actually loaded.
     */
    var pageNum = 1
    var mId = AppInfo.subjectId
    /**
     * Optional map forwarded to requests and to the answer screen; stays empty when the intent has
     * no info entry.
     */
    var info = HashMap<String, Any>()

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }

    override fun initAfterView() {
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Any failure while reading the extras, including a missing activity, is only printed,
        // leaving type, mId and info at their defaults.
        try {
            var bundle = activity!!.intent.extras
            bundle?.let {
                type = it.getInt("type", 0)
                mId = it.getLong("mId", AppInfo.subjectId)
                if (it.getSerializable("info") != null) {
                    info = it.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ListLiveDataManager.getInstance().resetData()
        ListLiveDataManager.getInstance().mListLiveData.observe(this, backDataObserver)
    }

    override fun initListener() {
        // Online, the overlay is hidden and the current page is requested again; offline, the
        // overlay stays.
        retry.setOnClickListener {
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
                val loadingFooter = FooterViewHelper.FooterViewHelperInstance.getFooterViewState(newsetRv)
                // A request in flight or a list already at its end blocks another load, so
                // repeated scroll callbacks do not fetch the same page twice.
                if (loadingFooter == QbankWrongLoadingFooter.State.Loading || loadingFooter == QbankWrongLoadingFooter.State.TheEnd) {
                    return
                }
                // Online, a next page is fetched only if the list holds at least pageSize items,
                // so a first page of 7 titles never triggers page 2. Offline, the footer shows
                // NetWorkError and pageNum is unchanged, so mFooterClick later requests the
                // following page.
                if (NetworkUtils.isConnected()) {
                    //加载更多
                    if (data.size >= pageSize) {
                        FooterViewHelper.FooterViewHelperInstance.setFooterViewState(activity, newsetRv, pageSize, QbankWrongLoadingFooter.State.Loading, null)
                        pageNum++
                        requestData()
                    }
                } else {
                    //网络异常
                    FooterViewHelper.FooterViewHelperInstance.setFooterViewState(activity, newsetRv, pageSize, QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                }
            }
        })
    }

    override fun initView(view: View) {
        data = ArrayList()
        newsetRv = view.findViewById(R.id.qbank_wrong_newset_rv)
        newsetRv.layoutManager = LinearLayoutManager(activity)
        // The same -101 value is passed to QbankAnswerJumper in the click handler.
        adapter = QbankWrongNewsetAdapter(data, -101, itemClickListener)
        rvAdapter = QbankWrongNewsetRecyclerViewAdapter(adapter)
        newsetRv.adapter = rvAdapter
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        backView = view.findViewById(R.id.qbank_fragment_back_view)
        // The first page is requested as soon as the views exist, which needs initViewModel to
        // have set the lateinit qbankWrongViewModel.
        requestData()
    }

    override fun initViewModel(): QbankBaseViewModel? {
        qbankWrongViewModel = ViewModelProviders.of(requireActivity()).get(QbankWrongTopicSetViewModel::class.java)
        qbankWrongViewModel.qbankCollectNewsetLivaData.observe(this, newestDataObserver)
        qbankWrongViewModel.qbankCollectAllCloseLiveData.observe(this, closeAllObserver)
        qbankWrongViewModel.qbankCollectOneCloseLiveData.observe(this, closeOneObserver)
        qbankWrongViewModel.qbankCollectTwoCloseLiveData.observe(this, closeTwoObserver)
        qbankWrongViewModel.qbankCollectThreeCloseLiveData.observe(this, closeThreeObserver)
        return qbankWrongViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When the shared isChange flag is set, the list is reloaded from page 1 and the shared
        // page number is reset with it.
        if (ListLiveDataManager.getInstance().isChange) {
            data.clear()
            notifyDataSetChanged()
            pageNum = 1
            ListLiveDataManager.getInstance().mPageNum = pageNum
            requestData()
        }
    }

    //获取数据
    fun requestData() {
        // Mirrors pageNum into the shared manager before each request so a list returned from the
        // answer screen can restore the matching page.
        ListLiveDataManager.getInstance().mPageNum = pageNum
        qbankWrongViewModel.getCollectData(mId, pageNum, pageSize, type, info)
    }

    //刷新列表
    private fun notifyDataSetChanged() {
        rvAdapter.notifyDataSetChanged()
    }

    //item的点击事件
    private val itemClickListener = object : OnItemClickListener2 {
        override fun onClick(position: Int) {

            // Receiver 2 marks this post as outgoing; backDataObserver only acts on 1, so this
            // fragment ignores its own post.
            ListLiveDataManager.getInstance().mReceiver = 2
            // The whole loaded list is posted, not just the clicked title; the clicked title is
            // picked out through setCurrentTitleId.
            val backEntity = WrongTopicNewsetEntity(entity.titleCount, data)
            ListLiveDataManager.getInstance().mListLiveData.setValue(backEntity)

            QbankAnswerJumper(activity!!, -101, -1)
                .setId(mId.toString())
                .setClassInfo(info)
                .setType(type)
                .setSyncData(true)
                .setCurrentTitleId(data[position]!!.titleId)
                .goToAnswer()
        }
    }

    /**
     * Brings position into view, choosing how by where it sits relative to the attached children.
     * Example: with items 3 to 8 visible, position 5 gives movePosition 2, and scrolling by that
     * child's top puts it at the top edge. Positions before 3 or after 8 use
     * smoothScrollToPosition.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1))
        when {
            position < firstItem -> {
                // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
                mRecyclerView.smoothScrollToPosition(position)
            }
            position <= lastItem -> {
                // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
                val movePosition = position - firstItem
                // Skips positions that map to no attached child.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    val top: Int = mRecyclerView.getChildAt(movePosition).getTop()
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> {
                // 如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                mRecyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * The footer retry advances from the last loaded pageNum, so the page that was not loaded is
     * requested again rather than one after it.
     */
    var mFooterClick = View.OnClickListener {
        // Offline, the click does nothing and the footer keeps its error state.
        if (NetworkUtils.isConnected()) {
            FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                activity, newsetRv, pageSize, QbankWrongLoadingFooter.State.Loading, null
            )
            pageNum++
            requestData()
        }
    }

    private val backDataObserver = Observer<WrongTopicNewsetEntity> {
        // Only posts marked with receiver 1 are applied. The list is replaced rather than
        // appended, pageNum is restored from the shared manager, and the view scrolls to index
        // titles.size, the end of the list.
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            data.clear()
            data.addAll(it!!.titles)
            entity = it
            pageNum = ListLiveDataManager.getInstance().mPageNum
            notifyDataSetChanged()
            smoothMoveToPosition(newsetRv, it.titles.size)
        }
    }

    /**
     * A null value means the request failed, and an empty title list means nothing more is left;
     * each case splits on whether it was the first page.
     */
    private val newestDataObserver = Observer<WrongTopicNewsetEntity?> { it ->
        if (it == null) {
            //联网失败
            if (pageNum > 1) {
                // A failed load-more keeps the loaded list visible and shows a retry footer
                // instead of the full-screen error.
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                    activity,
                    newsetRv,
                    pageSize,
                    QbankWrongLoadingFooter.State.NetWorkError,
                    mFooterClick
                )
                // Rolled back so pageNum names the last page that loaded; failing on page 3 leaves
                // 2, and the shared copy is updated to match.
                pageNum--
                ListLiveDataManager.getInstance().mPageNum = pageNum
            } else {
                // A failed first page shows the full-screen error and asks the host to show its
                // empty state; the cast requires the host to be QbankCollectSetActivity.
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
                (activity as QbankCollectSetActivity).emptyData()
            }
        } else {
            if (it.titles.size == 0) {
                // 结束
                if (pageNum > 1) {
                    // An empty later page means all titles are loaded, so the footer switches to
                    // TheEnd, which also stops onLoadNextPage.
                    notData.visibility = View.GONE
                    backView.visibility = View.GONE
                    FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                        activity,
                        newsetRv,
                        pageSize,
                        QbankWrongLoadingFooter.State.TheEnd,
                        null
                    )
                } else {
                    notData.visibility = View.VISIBLE
                    backView.visibility = View.VISIBLE
                    (activity as QbankCollectSetActivity).emptyData()
                }
            } else {
                // Only a non-empty first page asks the activity to refresh. Each page is appended,
                // and the footer returns to Normal so the next scroll can load again.
                if (pageNum == 1) {
                    (activity as QbankCollectSetActivity).refreshView()
                }
                data.addAll(it.titles)
                entity = it
                notifyDataSetChanged()
                FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                    newsetRv, QbankWrongLoadingFooter.State.Normal
                )
            }
        }
    }

    /**
     * 监听全部掌握有没有刷新
     */
    private val closeAllObserver = Observer<String> {
        // On the deletion-success message the list is emptied and the RecyclerView is hidden in
        // favour of the no-data view; any other message only shows a failure toast.
        if (it == "删除成功") {
            data.clear()
            // Errors from the adapter refresh are caught so the view switch below still runs.
            try {
                notifyDataSetChanged()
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

    /**
     * 监听单独掌握有没有刷新
     */
    private val closeOneObserver = Observer<String> {
        // After a single deletion the list is reloaded from page 1 rather than patched locally.
        if (it == "删除成功") {
            data.clear()  // 改变数据，在adapter的data改变的同时，源数据也会改变
            notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * 监听单独掌握有没有刷新
     */
    private val closeTwoObserver = Observer<String> {
        // Same handling as closeOneObserver, for the second delete result.
        if (it == "删除成功") {
            data.clear()  // 改变数据，在adapter的data改变的同时，源数据也会改变
            notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * 监听单独掌握有没有刷新
     */
    private val closeThreeObserver = Observer<String> {
        // Same handling as closeOneObserver, for the third delete result.
        if (it == "删除成功") {
            data.clear()  // 改变数据，在adapter的data改变的同时，源数据也会改变
            notifyDataSetChanged()
            pageNum = 1
            requestData()
        } else {
            showToast("删除失败")
        }
    }

}
