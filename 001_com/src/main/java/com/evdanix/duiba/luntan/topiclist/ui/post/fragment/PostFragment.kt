/*
 * Shows one user's posts in a paged list and lets the viewer open or delete them. business reads
 * the target user and entry flag, turns off pull-to-refresh and asks the presenter for the first
 * page. The presenter answers through getMyPostList(status, datas), which sends the page to the
 * first-load, refresh or load-more handler according to the status. Load-more uses the id of the
 * last loaded post as its cursor. Every placeholder goes through showEmpty and is skipped once
 * rows are shown, and the request disposables live until onDestroyView.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.divider.RecyclerViewDividerDecoration
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.ui.post.adapter.MyPostAdapter
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.lt_fragment_post.*
import unnamed.PostPresenter
import unnamed.PostView

class PostFragment : BaseFragment(),
    PostView,
    MyPostAdapter.RemoveListener {

    //Presenter
    val postPresenterImpl: PostPresenter by lazy {
        // Created on first access, so the fragment's context is read only when the first request
        // or delete is made.
        PostPresenter(mContext, this)
    }

    /**
     * Stays null until a first load returns at least one post, so the many ?. calls on it do
     * nothing before then.
     */
    private var postAdapter: MyPostAdapter? = null

    /**
     * Filled by the presenter through addRetrofitDisposable and cleared in onDestroyView, which
     * disposes requests still running when the view goes away.
     */
    var mDisposables = CompositeDisposable()

    /**
     * Cursor sent with every request; it stays 0 for the first load and is set from the adapter's
     * last item just before each load-more.
     */
    var mLastMinTopicId = DEFAULT_LAST_MIN_TOPIC_ID

    /**
     * Whose posts are listed: the "uid" argument, or the logged-in user's id when it is absent.
     */
    private var userId: Long = 0L

    // 判断是不是从 个人中心进入 登录用户 ==个人中心 用户
    var mPersionCenterEntered = true

    companion object {
        val TAG = javaClass.simpleName
        /**
         * FIRSTLOAD, REFRESH and LOADMORE are passed to the presenter and echoed back to
         * getMyPostList to pick the handler.
         */
        val FIRSTLOAD = 0
        val REFRESH = 1
        val LOADMORE = 2
        val REPLY_LIST_LOAD_NUM = 20
        val APP_TYPE = AppTypeHelper.APP_TYPE
        /**
         * Lives in the companion, so its value is shared by every instance; load-more reads it to
         * decide whether an empty page means the whole list is empty.
         */
        var HAS_DATA = false
        val IS_PWERSION_CENTER_ENTERED = "persionCenterEntered"
        val DEFAULT_LAST_MIN_TOPIC_ID = 0L
    }


    /**
     * 点击事件
     */
    override fun click(view: View) {
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_post
    }

    //向表现层返回 mContext
    override fun mContext(): Context {
        return getMContext()
    }

    /**
     * Also rerun by the no-net and retry placeholders, so a retry always requests with FIRSTLOAD.
     */
    override fun business() {
        if (arguments != null) {
            userId = arguments!!.getLong("uid", UserHelper.USERID.toLong())
            mPersionCenterEntered = arguments!!.getBoolean(IS_PWERSION_CENTER_ENTERED, true)
        } else {
            userId = UserHelper.USERID.toLong()
            mPersionCenterEntered = true
        }

        val postRefreshLayout = fragment_mine_post_refresh_layout
        // 关闭刷新数据
        postRefreshLayout.setEnableRefresh(false)
        postRefreshLayout.setEnablePureScrollMode(false)
        postRefreshLayout.setEnableHeaderTranslationContent(false)

        // 首次加载
        getMyPostList(FIRSTLOAD)

    }

    override fun handleView() {

        refreshAndLoadMore()

    }

    /**
     *
     * 首次加载数据
     */
    private fun firstLoadData(datas: List<TopicGeneral>) {
        // An empty first page shows the empty state and leaves postAdapter null.
        if (datas.size == 0) {
            showEmpty(BaseSubstituteEnum.dataEmpty)
            return
        }
        HAS_DATA = true
        postAdapter = MyPostAdapter(activity!!, datas) // 此处不需要设定空布局, 若无帖子, 会走父Fragment 的 showEmpty -> NoData

        val rvPost = fragment_mine_post_rv
        rvPost.adapter = postAdapter
        // 给RecyclerView设置布局管理器
        rvPost.layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.VERTICAL, false)
        // 设置默认动画
        rvPost.setItemAnimator(DefaultItemAnimator())
        // 设置分割线
        val height = ScreenUtil.dip2px(ApplicationHelper.mAppContext, 0.5f)
        val color = ContextCompat.getColor(ApplicationHelper.mAppContext, R.color.bang_color3)
        rvPost.addItemDecoration(RecyclerViewDividerDecoration(height, color, false))
        //设置删除监听
        if (mPersionCenterEntered && userId.toInt() == UserHelper.USERID) {
            // Delete buttons are wired only when entered from the personal center and the listed
            // uid matches the logged-in user (compared after narrowing to Int).
            postAdapter?.setRemoveListener(this)
        }

        //adapter 点击事件
        postAdapter?.setOnItemClickListener { _, _, position ->
            //帖子详情
            postAdapter?.let {
                // Each row must hold a TopicPublic, because the cast is unchecked here.
                val topic = it.data[position] as TopicPublic
                TopicDetailActivity.open(context, topic.id, topic.getTypeName(), topic.getTopicCoverUrl())
            }
        }


    }


    /**
     * 获取我的帖子
     */
    private fun getMyPostList(status: Int) {
        // When offline, the load-more spinner is stopped and the no-net state is shown without
        // calling the presenter.
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            val postRefreshLayout = fragment_mine_post_refresh_layout
            postRefreshLayout?.finishLoadMore()

            showNoNetPlaceholder(Throwable("no net"))
            return
        }
        // Requests a page of 20 posts after mLastMinTopicId for this user and app type, tagged
        // with status so the reply reaches the right handler.
        postPresenterImpl.getMyPostList(status, this.userId, this.mLastMinTopicId, REPLY_LIST_LOAD_NUM, APP_TYPE)

    }


    /**
     *
     * @param datas: http请求获取的数据
     */
    private fun loadMoreData(datas: List<TopicGeneral>) {
        // For example, if the first load returned 20 posts (HAS_DATA true) and the next page is
        // empty, only the "no more data" toast appears. With no earlier data, the empty state is
        // shown as well.
        if (datas.isEmpty()) {
            if (!HAS_DATA) {
                showEmpty(BaseSubstituteEnum.dataEmpty)
            }
            DuiaToastUtil.show(activity, getString(R.string.duia_base_no_more_data))
        } else {
            dismissEmpty()
            postAdapter?.addData(datas)
        }
        val postRefreshLayout = fragment_mine_post_refresh_layout
        // Runs on both branches so the footer never stays in its loading state.
        postRefreshLayout?.finishLoadMore()


    }

    private fun refreshAndLoadMore() {
        val postRefreshLayout = fragment_mine_post_refresh_layout
        postRefreshLayout?.setOnLoadMoreListener { refreshLayout: RefreshLayout ->

            postAdapter?.let {
                val topics = it.data
                topics?.let {
                    // If the last loaded post has id 71, the next request sends 71. If the adapter
                    // is empty, it falls back to 0.
                    mLastMinTopicId = if (it.isEmpty()) DEFAULT_LAST_MIN_TOPIC_ID else it[it.size - 1].id
                }

            }
            getMyPostList(LOADMORE)
        }
    }

    private fun refreshData(datas: List<TopicGeneral>) {
        // An empty refresh clears the rows and resets HAS_DATA, so a later empty load-more shows
        // the empty state again.
        if (datas.isEmpty()) {
            showEmpty(BaseSubstituteEnum.dataEmpty)
            HAS_DATA = false
            postAdapter?.removeAllData()
        } else {
            HAS_DATA = true
            postAdapter?.replaceData(datas)
        }

    }

    override fun addRetrofitDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    /**
     * The loading spinner and the empty-state views share one placeholder slot, so dismissing one
     * removes the other.
     */
    override fun showLodding() {
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun showToast(toastString: String) {
        if (context != null) {
            DuiaToastUtil.show(context, toastString)
        }

    }

    /**
     * The row is removed first, and the count is checked afterwards. Deleting the last post turns
     * a count of 0 into the no-data state.
     */
    override fun deleteMyPost(position: Int) {
        postAdapter?.removeSuccess(position)
        val itemCount: Int? = postAdapter?.itemCount
        if (itemCount == null || itemCount == 0) {
            showNoDataPlaceholder(Throwable("adapter itemCount is 0"))
        }
        DuiaToastUtil.show(context, "删除成功！")
    }

    /**
     * A null list only matters for load-more, where the footer spinner must still be stopped.
     * First-load and refresh ignore it.
     */
    override fun getMyPostList(status: Int, datas: List<TopicGeneral>?) {
        if (datas != null) {
            if (status == FIRSTLOAD) {
                firstLoadData(datas)
            } else if (status == REFRESH) {
                refreshData(datas)
            } else if (status == LOADMORE) {
                loadMoreData(datas)
            }
        } else {
            if (status == FIRSTLOAD) {

            } else if (status == REFRESH) {

            } else if (status == LOADMORE) {
                val postRefreshLayout = fragment_mine_post_refresh_layout
                postRefreshLayout?.finishLoadMore()
            }

        }
    }


    override fun OnRemoveClickListener(tid: Long, position: Int) {
        // The position travels with the request so that deleteMyPost can remove that row once the
        // server confirms.
        postPresenterImpl.deleteMyPost(position, this.userId, tid, activity as RxAppCompatActivity)
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showWrongStatePlaceholder(throwable)

    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // These placeholder guards keep a failed load-more or delete from covering rows that are
        // already shown.
        if (postAdapter != null && postAdapter!!.itemCount > 0) {
            return
        }
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        if (postAdapter != null && postAdapter!!.itemCount > 0) {
            return
        }
        // Tapping the placeholder hides it and reruns business, which starts again with a first
        // load.
        showEmpty(BaseSubstituteEnum.noNet) {
            //无网点击
            dismissEmpty()
            business()
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if (postAdapter != null && postAdapter!!.itemCount > 0) {
            return
        }
        showEmpty(BaseSubstituteEnum.loadingFail) {
            //重试点击
            dismissEmpty()
            business()
        }
    }


    override fun showPullDownRefresh() {
        fragment_mine_post_refresh_layout?.autoRefresh(0)
    }

    override fun finishPullDownRefresh() {
        fragment_mine_post_refresh_layout?.finishRefresh(0)
    }


    override fun onDestroyView() {
        // Disposes before the superclass tears down the view, so no response arrives after the
        // synthetic views are gone.
        mDisposables.clear()
        super.onDestroyView()
    }

}
