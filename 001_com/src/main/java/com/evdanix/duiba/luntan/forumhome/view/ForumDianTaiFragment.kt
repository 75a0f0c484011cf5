/*
 * Shows a scrollable forum list inside a refresh layout, with a search entry, and swaps in
 * placeholder screens when loading fails. handleView gives the list this fragment as its
 * FragmentView and starts the first load. Pull-to-refresh and load-more then feed the list and
 * close the refresh layout's animations from completion callbacks. Each error placeholder offers a
 * retry that hides it and triggers autoRefresh. Login, logout and SKU changes trigger autoRefresh
 * too. onDestroyView hands teardown to the list before the base class runs.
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
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.lidroid.xutils.util.ToastUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.lt_fragment_forum_dian_tai.*
import org.greenrobot.eventbus.Subscribe
import unnamed.FragmentView
import unnamed.UseWhereConfig
import unnamed.ViewClickHelper

class ForumDianTaiFragment : BaseFragment(), FragmentView {
    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_forum_dian_tai
    }

    override fun mContext(): Context {
        return mContext
    }

    override fun handleView() {
        // Turns off the list's own nested scrolling, so scrolling is left to the surrounding
        // layout.
        item_fragment_forum_dian_tai_list_rv.isNestedScrollingEnabled = false
        // The list gets this fragment as its FragmentView, so the placeholder and toast methods
        // below are the ones it can call.
        item_fragment_forum_dian_tai_list_rv.initForumListRV(this)
        item_fragment_forum_dian_tai_list_rv.startLoad()
        // 刷新
        item_fragment_forum_dian_tai_refresh_layout.setOnRefreshListener {
            // Refresh needs a network connection; offline, the refresh ends as failed and the
            // current content stays.
            if (NetWorkUtils.hasNetWorkConection(context)) {
                dismissEmpty()
                item_fragment_forum_dian_tai_list_rv.pullRefresh {
                    // Clears the end-of-data flag that load-more may have set, so paging works
                    // again after a refresh.
                    item_fragment_forum_dian_tai_refresh_layout.setNoMoreData(false)
                    item_fragment_forum_dian_tai_refresh_layout.finishRefresh(0)
                }
            } else {
                ToastUtil.showToast(context, getString(R.string.duia_base_no_net_use))
                item_fragment_forum_dian_tai_refresh_layout.finishRefresh(false)
            }
        }
        // 上拉加载
        item_fragment_forum_dian_tai_refresh_layout.setOnLoadMoreListener {
            dismissEmpty()
            // Load-more does not check the network first, unlike refresh.
            item_fragment_forum_dian_tai_list_rv.pullDownLoadMore {
                // A null or empty page marks the end of the data. The layout then stops offering
                // load-more until a refresh clears the flag.
                if (it == null || it.isEmpty()) {
                    item_fragment_forum_dian_tai_refresh_layout.setNoMoreData(true)
                }
                item_fragment_forum_dian_tai_refresh_layout.finishLoadMore()
            }
        }
        ViewClickHelper.clicks(sq_item_fragment_forum_dian_tai_search_view, this)
    }

    override fun onDestroyView() {
        // The list may already be gone, so the safe call skips teardown rather than throwing.
        item_fragment_forum_dian_tai_list_rv?.onDestroy()
        super.onDestroyView()
    }

    override fun business() {
    }

    override fun click(view: View) {
        if (view == sq_item_fragment_forum_dian_tai_search_view) {
            // The analytics event id starts with the current group id, so each group's searches
            // are counted separately.
            MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}diantaisousuo")
            activity?.let { ac -> SearchTopicActivity.open(ac, UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI_SEARCH) }
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        // Retry hides the placeholder and starts a refresh at once; refresh then checks the
        // network again.
        showEmpty(BaseSubstituteEnum.noNet) {
            dismissEmpty()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showLodding() {
    }

    override fun dismissLodding() {
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }

    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        // Login reloads the list right away through autoRefresh(0).
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
    }

    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        // Logout reloads the list the same way as login.
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
    }

    override fun onSkuChange() {
        // Scrolls back to the top before reloading, so the new SKU's list is shown from its start.
        sq_item_fragment_forum_dian_tai_nsv?.scrollTo(0, 0)
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0);
    }
}
