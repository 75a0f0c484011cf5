/*
 * Shows the signed-in user's collected general posts in a list, with pull-to-refresh and
 * load-more. business() sets up the list with this fragment as its ToastStatusView, a
 * collect-general use-where value and UserHelper.POST_PERSON_UID, then starts the first load.
 * handleView() connects the refresh layout's gestures to the list, and each gesture's animation
 * stops only when the list calls back. The placeholder methods show a full-screen state only while
 * the adapter has no rows, so posts already on screen are never covered by a later failure.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import kotlinx.android.synthetic.main.lt_fragment_collect_post.*
import unnamed.ToastStatusView
import unnamed.UseWhereConfig

/**
 *Description:收藏帖子
 */
class CollectPostFragment : BaseFragment(), ToastStatusView {
    override fun setLayoutRes(): Int = R.layout.lt_fragment_collect_post

    override fun click(view: View) {

    }

    override fun business() {
        //本人
        fragment_collect_other_rv?.apply {
            // The fragment passes itself, so the list's status reports come back to the
            // placeholder and toast methods below.
            this.initForumListRVByCollect(
                this@CollectPostFragment,
                UseWhereConfig.USE_WHERE_COLLECT_GENERAL,
                UserHelper.POST_PERSON_UID
            )
            this.startLoad { }
        }
    }

    override fun handleView() {
        fragment_mine_collect_other_refresh_layout
            ?.setOnRefreshListener {
                // Clears any empty, error or loading placeholder so it does not cover the list
                // while it reloads.
                dismissEmpty()
                fragment_collect_other_rv?.apply {
                    // finishRefresh runs from the list's callback, so the spinner keeps turning
                    // until the reload ends rather than stopping as soon as the gesture is
                    // handled.
                    this.pullRefresh {
                        fragment_mine_collect_other_refresh_layout
                            ?.finishRefresh()
                    }
                }
            }

        fragment_mine_collect_other_refresh_layout
            ?.setOnLoadMoreListener {
                dismissEmpty()
                fragment_collect_other_rv?.apply {
                    // Same pattern for paging: the footer animation ends only when the list
                    // reports that the next page has finished.
                    this.pullDownLoadMore {
                        fragment_mine_collect_other_refresh_layout
                            ?.finishLoadMore()
                    }
                }
            }
    }

    override fun mContext(): Context = mContext

    /**
     * Other server errors only raise a toast and never change the placeholder, so any rows already
     * shown stay in place.
     */
    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        val other = getString(R.string.mobile_wrong_server_exception)
        showToast(other)
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // A missing adapter counts as 0 rows. For example, with 5 posts loaded an empty response
        // changes nothing, but with 0 posts the empty-data placeholder appears.
        if ((fragment_collect_other_rv.adapter?.itemCount ?: 0) > 0) {
        } else {
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        if ((fragment_collect_other_rv.adapter?.itemCount ?: 0) > 0) {

        } else {
            // The retry action clears the placeholder and calls autoRefresh(0) at once. That
            // triggers the refresh listener from handleView, so a retry goes through the same
            // pullRefresh path as a manual pull.
            showEmpty(BaseSubstituteEnum.noNet) {
                dismissEmpty()
                fragment_mine_collect_other_refresh_layout?.autoRefresh(0)
            }
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if ((fragment_collect_other_rv.adapter?.itemCount ?: 0) > 0) {

        } else {
            showEmpty(BaseSubstituteEnum.loadingFail) {
                dismissEmpty()
                fragment_mine_collect_other_refresh_layout?.autoRefresh(0)
            }
        }
    }

    override fun showLodding() {
        // Loading shares the placeholder slot with the error states, so dismissLodding also clears
        // whatever state was shown last.
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun dismissLodding() {
        dismissEmpty()
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }


    override fun onDestroyView() {
        // The list is destroyed only when the activity is finishing or turned (its fragments are
        // then built anew, so no answer may reach this one); a view torn down for any other
        // reason leaves it alive.
        if (activity!!.isFinishing || activity!!.isChangingConfigurations)
            fragment_collect_other_rv?.apply { this.onDestroy() }
        super.onDestroyView()
    }
}
