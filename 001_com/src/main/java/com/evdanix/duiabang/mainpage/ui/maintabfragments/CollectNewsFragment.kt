/*
 * Lists the user's collected items of one category, held in a refresh layout that drives the
 * list's paging. The list is set up with this fragment as its callback target, a collect use-where
 * constant and UserHelper.POST_PERSON_UID, and then starts loading. It calls back into the
 * ToastStatusView methods here to show loading, empty, failure or no-network states. Refresh and
 * load-more gestures go to the list and close their indicators from the callbacks they pass, and
 * the retry on a failure placeholder re-enters the refresh listener.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View

import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import kotlinx.android.synthetic.main.lt_fragment_collect_news.*

import unnamed.UseWhereConfig
import unnamed.ToastStatusView

/**
 * describe 收藏的咨询
 */
class CollectNewsFragment : BaseFragment(), ToastStatusView {
    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_collect_news
    }

    override fun handleView() {
        fragment_mine_collect_news_refresh_layout?.setOnRefreshListener {
            // The placeholder is cleared first so a previous empty or error page does not hide
            // fresh results; the refresh indicator closes only when the list invokes the lambda.
            dismissEmpty()
            fragment_collect_news_rv?.pullRefresh {
                fragment_mine_collect_news_refresh_layout?.finishRefresh()
            }

        }
        fragment_mine_collect_news_refresh_layout?.setOnLoadMoreListener {
            // Likewise for paging: finishLoadMore waits on the list's callback.
            dismissEmpty()
            fragment_collect_news_rv?.pullDownLoadMore {
                fragment_mine_collect_news_refresh_layout?.finishLoadMore()
            }
        }
    }

    override fun business() {

        //初始化RecycleView
        fragment_collect_news_rv?.let { forumListRV ->
            forumListRV.initForumListRVByCollect(this, UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN, UserHelper.POST_PERSON_UID)
            // Loading must come after the init call, since that call passes the list its status
            // view, category and user id.
            forumListRV.startLoad()
        }
    }

    override fun mContext(): Context {
        return mContext
    }

    override fun click(view: View) {
    }

    override fun showLodding() {
        // The loading state shares the placeholder area with the empty and error pages, which is
        // why dismissLodding just calls dismissEmpty.
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        //先判断adapter是否有数据 有数据直接返回  没数据显示空数据页面
        fragment_collect_news_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                // With rows on screen, e.g. itemCount 5 after an empty load-more page, the method
                // returns and keeps them; the empty page appears only for 0 rows or a missing
                // adapter.
                if (itemCount > 0) {
                    return
                }
            }
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        fragment_collect_news_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                if (itemCount > 0) {
                    return
                }
            }
            // Retrying hides the placeholder, then autoRefresh(0) triggers the layout's refresh at
            // once, which fires the listener from handleView and reloads through pullRefresh.
            showEmpty(BaseSubstituteEnum.loadingFail) {
                dismissEmpty()
                fragment_mine_collect_news_refresh_layout?.autoRefresh(0)
            }
        }

    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        fragment_collect_news_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                if (itemCount > 0) {
                    return
                }
            }
            // Same row check and retry path as the wrong-state case, showing the no-network page.
            showEmpty(BaseSubstituteEnum.noNet) {
                dismissEmpty()
                fragment_mine_collect_news_refresh_layout?.autoRefresh(0)
            }
        }

    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        // This case only toasts and skips the row check, so an empty list is left without a
        // placeholder.
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun onDestroyView() {
        // onDestroy on the list runs only when the activity is finishing or turned (its fragments
        // are then built anew, so no answer may reach this one), so a view recreated within a
        // live activity keeps its data.
        if (activity!!.isFinishing || activity!!.isChangingConfigurations) {
            fragment_collect_news_rv?.onDestroy()
        }
        super.onDestroyView()
    }
}
