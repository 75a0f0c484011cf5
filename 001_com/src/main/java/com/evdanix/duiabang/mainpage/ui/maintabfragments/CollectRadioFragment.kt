/*
 * Lists the user's collected items of the USE_WHERE_COLLECT_SPECIAL_DIAN_TAI kind, tied to
 * UserHelper.POST_PERSON_UID. It works like the general-post collection screen: business()
 * registers this fragment as the list's ToastStatusView and starts loading. handleView() sends
 * refresh and load-more gestures to the list and closes their animations from its completion
 * callbacks. Status callbacks show a full-screen placeholder only when the list is empty, and
 * generic server errors only show a toast.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import kotlinx.android.synthetic.main.lt_fragment_collect_radio.*
import unnamed.ToastStatusView
import unnamed.UseWhereConfig

/**
 *Description:我的--收藏点拨
 */
class CollectRadioFragment : BaseFragment(), ToastStatusView {
    override fun setLayoutRes(): Int = R.layout.lt_fragment_collect_radio

    override fun click(view: View) {

    }

    override fun business() {
        fragment_collect_radio_rv?.apply {
            // Passing this fragment routes the list's loading and error reports back into the
            // methods below.
            this.initForumListRVByCollect(
                this@CollectRadioFragment,
                UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI,
                UserHelper.POST_PERSON_UID
            )
            // Only the pull gestures pass a completion callback, since only they have a
            // refresh-layout animation to stop.
            this.startLoad()
        }
    }

    override fun handleView() {
        fragment_mine_collect_radio_refresh_layout
            ?.setOnRefreshListener {
                // The placeholder is removed before reloading so the list is visible again while
                // the request runs.
                dismissEmpty()
                fragment_collect_radio_rv?.apply {
                    this.pullRefresh {
                        fragment_mine_collect_radio_refresh_layout
                            ?.finishRefresh()
                    }
                }
            }

        fragment_mine_collect_radio_refresh_layout
            ?.setOnLoadMoreListener {
                dismissEmpty()
                fragment_collect_radio_rv?.apply {
                    // finishLoadMore waits for the list's callback, so the footer keeps spinning
                    // until the page request is done.
                    this.pullDownLoadMore {
                        fragment_mine_collect_radio_refresh_layout
                            ?.finishLoadMore()
                    }
                }
            }
    }

    override fun mContext(): Context = mContext

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        val other = getString(R.string.mobile_wrong_server_exception)
        showToast(other)
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // With no adapter or 0 items the empty-data state is shown. With 2 items, say, the
        // existing rows stay and nothing is shown.
        if ((fragment_collect_radio_rv.adapter?.itemCount ?: 0) > 0) {
        } else {
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        if ((fragment_collect_radio_rv.adapter?.itemCount ?: 0) > 0) {

        } else {
            // Retrying hides the placeholder and calls autoRefresh(0), which fires the refresh
            // listener above and so reloads through pullRefresh.
            showEmpty(BaseSubstituteEnum.noNet) {
                dismissEmpty()
                fragment_mine_collect_radio_refresh_layout?.autoRefresh(0)
            }
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if ((fragment_collect_radio_rv.adapter?.itemCount ?: 0) > 0) {

        } else {
            // A load failure with no rows gets the same retry path as the no-network state, only
            // with the loadingFail picture.
            showEmpty(BaseSubstituteEnum.loadingFail) {
                dismissEmpty()
                fragment_mine_collect_radio_refresh_layout?.autoRefresh(0)
            }
        }
    }

    override fun showLodding() {
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    override fun showToast(toastString: String) {
        // The toast uses the fragment's current context, not the mContext value that mContext()
        // returns.
        DuiaToastUtil.show(context, toastString)
    }

    override fun onDestroyView() {
        // The list is destroyed only when the activity is finishing or turned (its fragments are
        // then built anew, so no answer may reach this one); a view torn down for any other
        // reason leaves it alive.
        if (activity!!.isFinishing || activity!!.isChangingConfigurations)
            fragment_collect_radio_rv?.apply { this.onDestroy() }
        super.onDestroyView()
    }
}
