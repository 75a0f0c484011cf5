/*
 * Shows the paged list of wrong-answer items for random practice mode, fetched through the
 * activity-scoped QbankWrongTopicSetViewModel and appended to data, which both adapters share.
 * requestData stores pageNum in ListLiveDataManager and asks the view model for that page.
 * randomDataObserver then does one of three things: appends the results, sets the footer state, or
 * shows the empty or error views, rolling pageNum back when a later page fails.
 * ListLiveDataManager carries the list and page number to the answer screen on item click and back
 * again. backDataObserver restores the list on return, while onResume reloads from page one when
 * isChange is set.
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

/**
 * @Description:随机模式下错题集列表
 */
class QbankRandomWrongListFragment : QbankBaseFragment() {
    lateinit var adapter: QbankWrongNewsetAdapter
    lateinit var newsetRv: RecyclerView
    lateinit var data: ArrayList<TitleEntity>
    lateinit var rvAdapter: QbankWrongNewsetRecyclerViewAdapter
    /**
     * Used both as the page size sent to the view model and as the threshold for load-more:
     * scrolling requests another page only while data holds at least this many items.
     */
    val pageSize = 10
    lateinit var netError: View
    lateinit var notData: View
    lateinit var backView: View
    lateinit var retry: TextView
    var type: Int = 0
    /**
     * One-based page number of the most recent request; it is incremented before each load-more
     * and decremented when that page comes back null.
     */
    var pageNum = 1
    /**
     * Defaults to AppInfo.subjectId and is replaced by the "mId" intent extra when present; it
     * becomes the answer id passed to QbankAnswerJumper.
     */
    var mId: Long = AppInfo.subjectId
    /**
     * Sent unchanged with every page request and to the answer screen; it stays empty unless the
     * intent carries a serializable "info" map.
     */
    var info = hashMapOf<String, Any>()

    /**
     * Last non-empty page received, read by itemClickListener for titleCount, so it must be
     * assigned before any item is clicked.
     */
    lateinit var entity: WrongTopicNewsetEntity
    private lateinit var qbankWrongViewModel: QbankWrongTopicSetViewModel

    //显示加载更多错误view的 的点击事件
    var mFooterClick = View.OnClickListener {
        //2、判断网络
        if (NetworkUtils.isConnected()) {
            //3、设置loading状态
            FooterViewHelper.setFooterViewState(
                activity,
                newsetRv, pageSize, QbankWrongLoadingFooter.State.Loading, null
            )
            // pageNum holds the last loaded page, so the retry asks for the page after it.
            pageNum++
            //4、请求数据
            requestData()
        }
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Any exception while reading the extras, such as a failed cast, is only printed, and the
        // defaults of type, mId and info remain in effect.
        try {
            //获取传递过来的练习传递过来的数据
            val mBundle = activity!!.intent.extras
            if (mBundle != null) {
                type = mBundle.getInt("type", 0)
                mId = mBundle.getLong("mId", AppInfo.subjectId)
                if (mBundle.getSerializable("info") != null) {
                    // Unchecked cast: the map's value types are not verified here.
                    info = mBundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //重置列表页数据刷新的参数
        ListLiveDataManager.getInstance().resetData()
        //观察列表页数据刷新的状态
        ListLiveDataManager.getInstance().mListLiveData.observe(this, backDataObserver)
    }

    //处理列表页返回后数据的刷新
    private val  backDataObserver = Observer { entity: WrongTopicNewsetEntity? ->
        //在列表页返回后 收到数据后保持原页数不变
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            // Reached only when mReceiver is 1. itemClickListener sets it to 2 before posting, so
            // this fragment's own post is ignored and only the value sent back from the answer
            // screen replaces the list.
            data.clear()
            data.addAll(entity!!.titles)
            this.entity = entity
            // Takes the page number from the manager so the next load-more continues after the
            // pages already fetched, e.g. 3 pages held means the next request is page 4.
            pageNum = ListLiveDataManager.getInstance().mPageNum
            rvAdapter.notifyDataSetChanged()
            //2 将返回当前选中条目调整到可见范围内
            smoothMoveToPosition(newsetRv, entity.titles.size)
        }
    }

    override fun initAfterView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }

    override fun initView(view: View) {
        // Shows the items in a vertical LinearLayoutManager; FooterViewHelper later drives the
        // loading footer on this same RecyclerView.
        newsetRv = view.findViewById<View>(R.id.qbank_wrong_newset_rv) as RecyclerView
        newsetRv!!.layoutManager = LinearLayoutManager(activity)

        data = java.util.ArrayList()
        // data is passed by reference, so every later clear or addAll on it is what the adapters
        // display after notifyDataSetChanged.
        adapter = QbankWrongNewsetAdapter(data, -100, itemClickListener)
        rvAdapter = QbankWrongNewsetRecyclerViewAdapter(adapter)
        newsetRv!!.adapter = rvAdapter
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        backView = view.findViewById(R.id.qbank_fragment_back_view)
        retry = view.findViewById(R.id.qbank_status_retry)

        // Requests page 1; this needs qbankWrongViewModel, which initViewModel assigns.
        requestData()
    }


    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initViewModel(): QbankBaseViewModel? {
        // Scoped to the activity, so the delete results observed below come from the same view
        // model instance the activity uses.
        qbankWrongViewModel = ViewModelProviders.of(requireActivity()).get(QbankWrongTopicSetViewModel::class.java)
        //随机练习错题集数据监听
        qbankWrongViewModel.qbankWrongRandomLivaData.observe(this, randomDataObserver)
        //全部关闭
        qbankWrongViewModel.qbankWrongTopicSetAllCloseLiveData.observe(this, closeAllObserver)

        //各个类别关闭
        qbankWrongViewModel.qbankWrongTopicSetOneCloseLiveData.observe(this, closeOneObserver)
        qbankWrongViewModel.qbankWrongTopicSetTwoCloseLiveData.observe(this, closeTwoObserver)
        qbankWrongViewModel.qbankWrongTopicSetThreeCloseLiveData.observe(this, closeThreeObserver)
        return qbankWrongViewModel
    }

    //随机练习错题集数据监听
    private val randomDataObserver = Observer { entity: WrongTopicNewsetEntity? ->
        //1、判断是否有数据
        if (entity == null) {
            //1.1、数据为空（1、请求数据抛出异常 2、真的没有数据）
            if (pageNum > 1) {
                //1.1.1、显示底部的评论错误Footer，不清除之前的数据
                netError?.visibility = View.GONE
                // A failed later page keeps the rows already shown and swaps the footer to an
                // error state whose click retries through mFooterClick.
                backView?.visibility = View.GONE
                FooterViewHelper.setFooterViewState(
                    activity, newsetRv, pageSize,
                    QbankWrongLoadingFooter.State.NetWorkError, mFooterClick
                )
                // Undo the earlier increment: if page 3 fails, pageNum drops to 2, and a retry
                // increments it back to 3 and asks for the same page.
                pageNum--
                ListLiveDataManager.getInstance().mPageNum = pageNum
            } else {
                // 判断为网络有问题 没有网络显示网络错误的View
                netError?.visibility  = View.VISIBLE
                // A null first page has nothing to keep, so the full-screen network error is shown
                // and the activity is told the list is empty.
                backView.visibility = View.VISIBLE
                (activity as QbankWrongTopicSetActivity).emptyData()
            }
        } else {
            //1.2、有数据 ①、判断是否为第一次加载，设置数据，否则刷新数据
            if (entity.titles.size != 0) {
                //第一次获取数据
                if (pageNum == 1) {
                    //① 调用 activity 的展现方法
                    (activity as QbankWrongTopicSetActivity).refreshView()
                }
                // Appends rather than replaces, e.g. page 2 adds up to 10 more rows after the 10
                // from page 1.
                data.addAll(entity.titles)
                //②、判断是否还有下一页
                this.entity = entity
                rvAdapter.notifyDataSetChanged()
                FooterViewHelper.setFooterViewState(
                    newsetRv,
                    QbankWrongLoadingFooter.State.Normal
                )
            } else {
                // An empty later page marks the end; the TheEnd footer stops the scroll listener
                // from asking again, and pageNum is left as it is.
                if (pageNum > 1) {
                    //显示没有更多错题
                    notData.visibility = View.GONE
                    backView.visibility = View.GONE
                    FooterViewHelper.setFooterViewState(
                        activity,
                        newsetRv, pageSize, QbankWrongLoadingFooter.State.TheEnd, null
                    )
                } else {
                    //显示没有错题 布局
                    notData.visibility = View.VISIBLE
                    // An empty first page means there are no wrong items at all, so the empty
                    // layout is shown and the activity is notified.
                    backView.visibility = View.VISIBLE
                    (activity as QbankWrongTopicSetActivity).emptyData()
                }
            }
        }
    }

    /**
     * @Description: 全部关闭
     */
    private val closeAllObserver = Observer { value: String ->
        if ("删除成功" == value) {
            // Success is recognised only by this exact string; any other value shows the failure
            // toast and leaves the list unchanged.
            data.clear()
            try {
                rvAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // After deleting everything the list is hidden and the empty view shown, with no
            // reload.
            newsetRv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        } else {
            showToast("删除失败")
        }
    }

    /**
     * @Description: 一个范围关闭
     */
    private val closeOneObserver = Observer { value: String ->
        if ("删除成功" == value) {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            // Deleting one range resets paging and reloads from page 1, since earlier pages may
            // have shifted.
            pageNum = 1
            requestData()
            //关闭成功
        } else {
            showToast("删除失败")
        }
    }

    /**
     * @Description: 两个范围关闭
     */
    private val closeTwoObserver = Observer { value: String ->
        if ("删除成功" == value) {
            //关闭成功
            data.clear()
            rvAdapter.notifyDataSetChanged()
            // Same reset as closeOneObserver: clear, back to page 1, reload.
            pageNum = 1
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * @Description: 三个范围关闭
     */
    private val closeThreeObserver = Observer { value: String ->
        if ("删除成功" == value) {
            //关闭成功
            data.clear()
            rvAdapter.notifyDataSetChanged()
            // Same reset as closeOneObserver: clear, back to page 1, reload.
            pageNum = 1
            requestData()
        } else {
            showToast("删除失败")
        }
    }


    /**
     * @Description: 初始化监听
     */
    override fun initListener() {
        //从网络错误view 重试
        retry.setOnClickListener {
            // Retries the current pageNum without changing it, because an error view is shown only
            // for a failed first page.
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
                //1、首先判断是否在底部
                val loadingFooter = FooterViewHelper.getFooterViewState(newsetRv)
                // A Loading state means a request is in flight and TheEnd means nothing is left,
                // so both exit here to avoid duplicate or pointless requests. After that, the only
                // next-page test is data.size >= pageSize. A first page of 7 never loads more.
                // With 15 held, page 3 is still requested and an empty reply switches to TheEnd.
                if (loadingFooter == QbankWrongLoadingFooter.State.Loading || loadingFooter == QbankWrongLoadingFooter.State.TheEnd) {
                    //1.1、在底部返回
                    return
                }
                //2、判断网络
                if (NetworkUtils.isConnected()) {
                    //2.1、判断结果集是否还有下一页
                    if (data.size >= pageSize) {
                        //2.1.1、设置加载状态
                        FooterViewHelper.setFooterViewState(
                            activity,
                            newsetRv, pageSize, QbankWrongLoadingFooter.State.Loading, null
                        )
                        //加载更多
                        pageNum++
                        //请求数据
                        requestData()
                    } else {
                        //2.1.2、没有下一页数据
                    }
                } else {
                    //2.2、网络未链接,显示错误footer
                    FooterViewHelper.setFooterViewState(
                        activity,
                        newsetRv, pageSize, QbankWrongLoadingFooter.State.NetWorkError, mFooterClick
                    )
                }
            }

        })

    }

    /**
     * 重新回到该页面的判断是否刷新
     */
    override fun onResume() {
        super.onResume()
        // isChange is set outside this class; when true, the list is rebuilt from page 1 and the
        // stored page number in the manager is reset too, so a later return does not restore a
        // stale page.
        if (ListLiveDataManager.getInstance().isChange) {
            //重置静态集合
            data?.clear()
            //刷新gridView
            rvAdapter.notifyDataSetChanged()
            //重置页数数据
            pageNum = 1
            //重置列表页面跳转参数中的页码参数
            ListLiveDataManager.getInstance().mPageNum = pageNum
            //请求数据获得最新的错题信息
            requestData()
        }
    }


    private val itemClickListener = object : OnItemClickListener2 {
        override fun onClick(position: Int) {
            // Set to 2 before posting so backDataObserver ignores this value; the answer screen is
            // expected to set it back to 1 when it sends data back.
            ListLiveDataManager.getInstance().mReceiver = 2
            //设置上次请求的参数（页数、数据）
            val entity = WrongTopicNewsetEntity(entity.titleCount, data)
            ListLiveDataManager.getInstance().mListLiveData.value = entity
            //开始跳转
            if (data.isNotEmpty()) {
                // Opens the answer screen at the clicked row's titleId, with the same id, class
                // info and type used for the list request.
                QbankAnswerJumper(activity as Context, -100, -1).setId(mId.toString())//答题id
                    .setClassInfo(info)
                    .setType(type)//答题定制类型
                    .setSyncData(true)
                    .setCurrentTitleId(data[position]!!.titleId)
                    .goToAnswer()
            }
        }
    }

    fun requestData() {
        //根据页码记录调用viewModel 的获取数据的函数
        ListLiveDataManager.getInstance().mPageNum = pageNum
        // Records the page in ListLiveDataManager first, so the answer screen sees the page number
        // this list has reached.
        qbankWrongViewModel.getRandomData(mId, pageNum, pageSize, type, info)
    }

    private fun notifyDataSetChanged() {
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Brings a position into view. Positions above the first visible row or below the last one use
     * smoothScrollToPosition, and visible ones are scrolled to the top.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置

        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))

        when {
            position < firstItem -> {// 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
                mRecyclerView.smoothScrollToPosition(position)
            }
            position <= lastItem -> { // 跳转位置在第一个可见项之后，最后一个可见项之前
                // smoothScrollBy来滑动到指定位置
                val movePosition = position - firstItem
                // Guards the child index, since getChildAt only covers attached rows; e.g. first
                // visible 4 and position 6 gives child 2.
                if (movePosition in 0..(mRecyclerView.childCount - 1)) {
                    val top = mRecyclerView.getChildAt(movePosition).top

                    // Scrolling by that child's top offset places the row at the top edge of the
                    // list.
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> { // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                mRecyclerView.smoothScrollToPosition(position)
            }
        }
    }
}
