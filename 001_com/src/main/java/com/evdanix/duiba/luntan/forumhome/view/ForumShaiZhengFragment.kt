/*
 * Shows one forum tab as a refreshable, pageable topic list inside a fragment, with a search entry
 * and placeholder screens for empty, offline and failed states. business starts the first load
 * through the presenter and wires pull-to-refresh and load-more on the SmartRefreshLayout. Refresh
 * goes through the presenter, while load-more goes straight to ForumListRV. The presenter reaches
 * the views through the ForumShaiZhengView getters. Login, logout, SKU change and placeholder
 * retry taps all reload the list through autoRefresh(0), which fires the same refresh listener.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.View

import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumShaiZhenguFragmentPrecenter
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.lidroid.xutils.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.lt_fragment_forum_shai_zheng.*

import org.greenrobot.eventbus.Subscribe

import unnamed.ForumShaiZhengView
import unnamed.ViewClickHelper
import unnamed.UseWhereConfig

/**
 * 晒证 fragment
 */
class ForumShaiZhengFragment : BaseFragment(), ForumShaiZhengView {


    /**
     * Built at field initialisation with this fragment, before any view exists, so the presenter
     * must only touch views after business or handleView has run.
     */
    private val presenter =ForumShaiZhenguFragmentPrecenter(this)


    override fun business() {
        Log.d("ForumShaiZhengFragment"," business")
        presenter.startLoad()

        // The refresh is only handed to the presenter when a network connection exists; offline,
        // it ends at once as failed with a toast.
        item_fragment_forum_shai_zheng_refresh_layout.setOnRefreshListener {
            if (NetWorkUtils.hasNetWorkConection(context)){
                Log.d("ForumShaiZhengFragment"," onRefresh")
                dismissEmpty()
                // The callback clears the no-more-data flag that load-more may have set, so paging
                // works again after a refresh.
                presenter.pullRefresh {
                    item_fragment_forum_shai_zheng_refresh_layout.setNoMoreData(false)
                    item_fragment_forum_shai_zheng_refresh_layout.finishRefresh(0)
                }
            }else{
                ToastUtil.showToast(context, getString(R.string.duia_base_no_net_use))
                // Passing false ends the refresh marked as unsuccessful rather than completed.
                item_fragment_forum_shai_zheng_refresh_layout.finishRefresh(false)
            }
        }

        item_fragment_forum_shai_zheng_refresh_layout.setOnLoadMoreListener {
            Log.d("ForumShaiZhengFragment"," onLoadMore")
            dismissEmpty()
            // The callback gets the newly loaded page; a null or empty page marks the list
            // exhausted, so the footer stops asking for more until the next refresh resets the
            // flag.
            item_fragment_forum_shai_zheng_list_rv.pullDownLoadMore {
                callBack -> item_fragment_forum_shai_zheng_refresh_layout.finishLoadMore(0)
                if( callBack == null || callBack.isEmpty() ){
                    item_fragment_forum_shai_zheng_refresh_layout.setNoMoreData(true)
                }
            }
        }


        ViewClickHelper.clicks(sq_item_fragment_forum_shai_zheng_search_view,this)

    }

    override fun click(view: View) {
        if ( view == sq_item_fragment_forum_shai_zheng_search_view ){
            // Opening search needs a host activity; when the fragment is detached, activity is
            // null and the tap does nothing.
            val context = activity
            if ( context != null ){
                SearchTopicActivity.open(context, UseWhereConfig.USE_WHERE_SHE_QU_SHAI_ZHENG_SEARCH)
            }

        }
    }

    /**
     * The ?. call skips the refresh when the layout lookup yields null, for example after the view
     * has been destroyed.
     */
    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)

    }

    /**
     * The logout event triggers the same reload as login.
     */
    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent : OutLoginSuccessEvent) {
        item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)
    }

    override fun dismissLodding() {
    }


    override fun getForumListRV(): ForumListRV = item_fragment_forum_shai_zheng_list_rv

    override fun mContext(): Context = mContext

    override fun getSmartRefreshLayout(): SmartRefreshLayout = item_fragment_forum_shai_zheng_refresh_layout

    /**
     * 处理 view
     */
    override fun handleView() {
        item_fragment_forum_shai_zheng_list_rv.setNestedScrollingEnabled(false)
        // The fragment is passed as the view interface, so the list can reach the getters above.
        item_fragment_forum_shai_zheng_list_rv.initForumListRV(this)
        // The analytics event id is prefixed with SkuHelper.GROUP_ID, so each SKU group is counted
        // under its own id.
        MobclickAgent.onEvent(activity, "${SkuHelper.GROUP_ID}shaizheng")
    }


    override fun onDestroyView() {
        // Called before super.onDestroyView while the synthetic lookup can still resolve the list.
        item_fragment_forum_shai_zheng_list_rv?.onDestroy()
        super.onDestroyView()
    }


    /**
     * 切换 sku 时滚回顶部并刷新
     */
    override fun onSkuChange() {
        // Scrolls the outer scroll view to the top first, so the refreshed list is shown from its
        // start.
        sq_item_fragment_forum_shai_zheng_nsv?.scrollTo(0,0)
        item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)

    }

    override fun setLayoutRes(): Int = R.layout.lt_fragment_forum_shai_zheng


    override fun showLodding() {
    }

    /**
     * 传入无数据占位图显示在 布局中
     */
    override fun showNoDataPlaceholder(throwable: Throwable) {
        // The empty-data placeholder has no retry action, unlike the offline and failure
        // placeholders below.
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    /**
     * 传入无网占位图显示在 布局中
     */
    override fun showNoNetPlaceholder(throwable: Throwable) {
        // The retry tap hides the placeholder and reloads through autoRefresh(0), so the refresh
        // listener's network check runs again.
        showEmpty(BaseSubstituteEnum.noNet){
            dismissEmpty()
            item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)
        }
    }

    /**
     * 传入加载失败占位图显示在 布局中
     */
    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)
        }
    }

    /**
     * 显示吐司
     */
    override fun showToast(toastContent: String) {
        DuiaToastUtil.show(context, toastContent)
    }

    /**
     * 传入加载失败占位图显示在 布局中
     */
    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Behaves the same as showOtherWrongPlaceholder: a failure placeholder whose tap hides it
        // and refreshes.
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            item_fragment_forum_shai_zheng_refresh_layout?.autoRefresh(0)
        }
    }
}
