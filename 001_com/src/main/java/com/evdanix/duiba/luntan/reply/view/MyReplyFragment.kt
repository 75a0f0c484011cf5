/*
 * Fragment that lists the replies of the user id from LoginUserInfoHelper, page by page, with
 * pull-to-refresh, load-more, single delete and clear-all. Requests go through ReplyPresenter, and
 * results come back through the MyReplyView callbacks. getMyReplyList(status, list) routes each
 * result to first-load, refresh or load-more handling by the status code the request was sent
 * with. mLastMinTopicId is the paging cursor: refresh sets it to 0, and load-more sets it to the
 * id of the last row in the adapter. The adapter is built on the first non-empty result. Later
 * pages replace or append to it, and coming back from topic detail refreshes the list.
 */
package com.evdanix.duiba.luntan.reply.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.divider.RecyclerViewDividerDecoration
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.setHttpApiFailureCause
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.MyReplyActivity
import com.evdanix.duiba.luntan.reply.adapter.ReplyMeAdapter
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.lt_fragment_my_reply.*
import unnamed.DialogHelper
import unnamed.MyReplyView
import unnamed.ReplyPresenter

class MyReplyFragment : BaseFragment(), MyReplyView, ReplyMeAdapter.RemoveClickListener {
    /**
     * Collects the presenter's request subscriptions. onDestroyView clears them, so no result is
     * applied to views that are gone.
     */
    var mDisposables = CompositeDisposable()
    /**
     * Set when clear-all is confirmed and reset by either the success or the failure callback.
     * While it is true, clickClearAllReply shows a wait toast instead of opening another dialog.
     */
    var mClearAllRepluIng = false
    /**
     * Paging cursor sent with every request: 0 on first load and refresh, otherwise the id of the
     * last loaded row.
     */
    var mLastMinTopicId: Long = DEFAULT_LAST_MIN_TOPIC_ID
    /**
     * Lazy, so the presenter is created at the first request rather than when the fragment is
     * constructed.
     */
    val replyPresenterImpl by lazy {
        ReplyPresenter(mContext,this)
    }
    private var replyAdapter: ReplyMeAdapter? = null
    companion object {
        /**
         * Status codes sent with each request and echoed back to getMyReplyList(status, list) to
         * choose how the result is applied.
         */
        val FIRSTLOAD = 0
        val REFRESH = 1
        val LOADMORE = 2

        val DEFAULT_LAST_MIN_TOPIC_ID = 0L
        /**
         * Lives in the companion, so every instance shares it. It becomes true when a non-empty
         * list is shown and false only after an empty refresh. loadMoreData reads it to decide
         * whether an empty page also gets the empty placeholder.
         */
        var HAS_DATA  = false
        val FRAGMENT_TAG = MyReplyFragment::class.java.name
        /**
         * Page size asked for in each request.
         */
        val REPLY_LIST_LOAD_NUM = 20
        val APP_TYPE = AppTypeHelper.APP_TYPE
    }

    override fun setLayoutRes(): Int = R.layout.lt_fragment_my_reply

    override fun mContext(): Context = mContext


    override fun handleView() {
        refreshAndLoadMore()
    }

    override fun click(view: View) {
    }

    /**
     * With no network it shows the no-net placeholder, whose retry runs business again; otherwise
     * it asks for the first page.
     */
    override fun business() {
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            showEmpty(BaseSubstituteEnum.noNet) {
                business()
            }
            return
        }
        getMyReplyList(FIRSTLOAD)
    }

    private fun getMyReplyList(status: Int) {
        replyPresenterImpl.getMyReplyList(status, LoginUserInfoHelper.getInstance().userId.toLong(), mLastMinTopicId, REPLY_LIST_LOAD_NUM, APP_TYPE)
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    /**
     * The loading state is drawn by the host activity only when that host is MyReplyActivity;
     * under any other host nothing is shown.
     */
    override fun showLodding() {
        if (activity is MyReplyActivity) {
            (activity as MyReplyActivity).showEmpty(BaseSubstituteEnum.loading)
        }
    }

    /**
     * A status other than the three codes is ignored.
     */
    override fun getMyReplyList(status: Int, replyList: MutableList<TopicGeneralRelyMe>?) {
        if (status == FIRSTLOAD) {
            firstLoadData(replyList)
        } else if (status == REFRESH) {
            refreshData(replyList)
        } else if (status == LOADMORE) {
            loadMoreData(replyList)
        }
    }

    override fun addRetrofitDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }


    override fun dismissLodding() {
        if (activity is MyReplyActivity) {
            (activity as MyReplyActivity).dismissEmpty()
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            // autoRefresh goes through the refresh listener set in refreshAndLoadMore, so the
            // retry restarts from cursor 0.
            fragment_mine_reply_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet){
            business()
        }
    }

    override fun deleteAllReplySuccess() {
        mClearAllRepluIng = false
        DuiaToastUtil.show(context, "删除成功！")
        replyAdapter?.removeAllData()
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun deleteAllReplyFailure() {
        mClearAllRepluIng = false
    }

    private fun firstLoadData(replyList: MutableList<TopicGeneralRelyMe>?) {
        // A null or empty first page gives the no-data placeholder; otherwise the list and its
        // adapter are set up.
        if (null == replyList || replyList.size == 0) {
            val throwable = Throwable()
            throwable.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
            showNoDataPlaceholder(throwable)
        } else {
            initFragment_mine_reply_rv(replyList)
        }
    }

    private fun loadMoreData(replyList: MutableList<TopicGeneralRelyMe>?) {
        // An empty page always shows the no-more-data toast. It adds the empty placeholder only if
        // nothing has been shown yet.
        if (null == replyList || replyList.isEmpty()) {
            if(!HAS_DATA){
                showEmpty(BaseSubstituteEnum.dataEmpty)
            }
            DuiaToastUtil.show(context, getString(R.string.duia_base_no_more_data))
        } else {
            dismissEmpty()
            replyAdapter?.addData(replyList)
        }
        // Runs on both branches, so the load-more footer always stops.
        fragment_mine_reply_refresh_layout?.finishLoadMore(0)
    }

    private fun refreshData(replyList: MutableList<TopicGeneralRelyMe>?) {
        // An empty refresh clears the rows already shown and marks HAS_DATA false, so a later
        // empty load-more shows the placeholder.
        if (null == replyList || replyList.isEmpty()) {
            HAS_DATA = false
            replyAdapter?.removeAllData()
            val throwable = Throwable()
            throwable.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
            showNoDataPlaceholder(throwable)
        } else {
            HAS_DATA = true
            // The adapter is still null when the first load came back empty, so the first
            // non-empty refresh builds it here.
            if (null == replyAdapter) {
                initFragment_mine_reply_rv(replyList)
            } else {
                replyAdapter?.replaceData(replyList)
            }
        }
        // Runs on both branches, so the refresh header always stops.
        fragment_mine_reply_refresh_layout?.finishRefresh(0)
    }

    private fun initFragment_mine_reply_rv(replyList: MutableList<TopicGeneralRelyMe>) {
        HAS_DATA = true
        replyAdapter = ReplyMeAdapter(mContext, replyList).also { it.setRemoveListener(this) }
        fragment_mine_reply_rv.setAdapter(replyAdapter)
        fragment_mine_reply_rv.setLayoutManager(LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.VERTICAL, false))
        fragment_mine_reply_rv.setItemAnimator(DefaultItemAnimator())
        // The divider is 0.5 dp, converted to pixels for this screen.
        fragment_mine_reply_rv.addItemDecoration(RecyclerViewDividerDecoration(ScreenUtil.dip2px(context, 0.5f), ContextCompat.getColor(ApplicationHelper.mAppContext, R.color.bang_color3)))
        // A tap opens topic detail for that row's topicId with an empty type name.
        // onActivityResult then refreshes the list whatever the result.
        replyAdapter?.setOnItemClickListener { _, _, position ->
            replyAdapter?.let {
                val topicBean = it.data[position] as TopicGeneralRelyMe
                val intent = Intent(context, TopicDetailActivity::class.java)
                intent.putExtra(TopicDetailActivity.TOPIC_ID,topicBean.topicId.toLong())
                intent.putExtra(TopicDetailActivity.TOPIC_TYPE_NAME,"")
                startActivityForResult(intent,0)
            }
        }

    }

    private fun refreshAndLoadMore() {
        fragment_mine_reply_refresh_layout?.setOnRefreshListener {
            refresh()
        }
        fragment_mine_reply_refresh_layout?.setOnLoadMoreListener {
            // the next page starts after the id of the last loaded reply
            replyAdapter?.let {
                val datas = it.data
                // For example, if the last row has id 1234, the next LOADMORE request is sent with
                // 1234. If there is no adapter yet, the cursor keeps its current value and the
                // request is still sent.
                mLastMinTopicId = if (datas.isEmpty()) {
                    DEFAULT_LAST_MIN_TOPIC_ID
                } else {
                    val topicBean = datas[datas.size - 1] as TopicGeneralRelyMe
                    topicBean.id
                }
            }
            getMyReplyList(LOADMORE)
        }
    }

    private fun refresh() {
        // Resetting the cursor makes the refresh fetch from the top, and the result replaces the
        // adapter's data.
        mLastMinTopicId = DEFAULT_LAST_MIN_TOPIC_ID
        getMyReplyList(REFRESH)
    }

    /**
     * Called after the presenter deletes the row at position. It removes that row and shows the
     * empty placeholder once no rows remain.
     */
    override fun deleteReply(position: Int) {
        replyAdapter?.removeSuccess(position)
        DuiaToastUtil.show(context, "删除成功！")
        if(null==replyAdapter?.data||(null!=replyAdapter?.data&&replyAdapter!!.data.size==0)){
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }
    override fun OnRemoveClickListener(mid: Long, position: Int) {
        // mid is narrowed with toInt, which keeps only its low 32 bits.
        replyPresenterImpl.deleteReply(position, LoginUserInfoHelper.getInstance().userId, mid.toInt(),this)
    }

    override fun clickClearAllReply() {
        val data = replyAdapter?.data
        // Does nothing when there are no rows. Of the two dialog actions, only the first sets the
        // in-progress flag and asks the presenter to delete everything for UserHelper.USERID; the
        // second does nothing.
        if (null != data&& data.size != 0) {
            if (mClearAllRepluIng) {
                DuiaToastUtil.show(context, "正在清除，请稍后")
                return
            }
            activity?.let { fragmentActivity ->
                val message = getString(R.string.lt_mine_reply_dialog)
                DialogHelper.showTwoChoseDialog(fragmentActivity,
                        "再想想吧", "是", message, false,
                        {
                            mClearAllRepluIng = true
                            replyPresenterImpl.deleteAllReply(UserHelper.USERID,this)
                        }, {

                })
            }
        }
    }

    override fun onDestroyView() {
        // Disposes the pending requests before the view is torn down.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request code and result, so any return from a started activity reloads
        // the list from cursor 0.
        refresh()
    }
}
