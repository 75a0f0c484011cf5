/*
 * Shows the user's collected items of one category in a list inside a pull-to-refresh layout. The
 * list is set up with this fragment as its status view, a collect use-where constant and
 * UserHelper.POST_PERSON_UID, and is then told to start loading. It reports loading, empty,
 * failure and no-network states back through the ToastStatusView methods below. Pull and load-more
 * gestures are forwarded to the list, and the retry actions on the failure placeholders go back
 * through the same refresh path.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View

import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import kotlinx.android.synthetic.main.lt_fragment_collect_exercise.*

import unnamed.UseWhereConfig
import unnamed.ToastStatusView

/**
 * describe 收藏的话题
 */
class CollectExerciseFragment : BaseFragment(), ToastStatusView {
    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_collect_exercise
    }

    override fun handleView() {
        // Any placeholder is hidden before reloading so it does not cover the new rows;
        // finishRefresh sits in the callback, so the spinner stays until the list invokes that
        // callback.
        fragment_mine_collect_exercise_refresh_layoutf?.setOnRefreshListener {
            dismissEmpty()
            fragment_collect_exercise_rv?.pullRefresh {
                fragment_mine_collect_exercise_refresh_layoutf?.finishRefresh()
            }

        }
        fragment_mine_collect_exercise_refresh_layoutf?.setOnLoadMoreListener {
            dismissEmpty()
            // Paging follows the same pattern: the load-more indicator closes only from the list's
            // callback.
            fragment_collect_exercise_rv?.pullDownLoadMore {
                fragment_mine_collect_exercise_refresh_layoutf?.finishLoadMore()
            }
        }

    }

    override fun business() {
        //初始化RecycleView
        fragment_collect_exercise_rv?.let { forumListRV ->
            forumListRV.initForumListRVByCollect(this, UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG, UserHelper.POST_PERSON_UID)
            // startLoad follows the init call, which is what gives the list this status view, its
            // category and the user id.
            forumListRV.startLoad()
        }
    }

    override fun mContext(): Context {
        return mContext
    }

    override fun click(view: View) {
    }

    override fun showLodding() {
        // Loading uses the same placeholder area as the empty and error states, so the single
        // dismissEmpty call clears any of them.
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
        fragment_collect_exercise_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                // An empty or failed result while rows are already shown (e.g. itemCount 3 after a
                // failed load-more) leaves the list in place; only with 0 rows or no adapter is
                // the full-page placeholder shown.
                if (itemCount > 0) {
                    return
                }
            }
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        fragment_collect_exercise_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                if (itemCount > 0) {
                    return
                }
            }
            // The retry hides the placeholder and calls autoRefresh(0), which starts a refresh
            // with no delay and so runs the refresh listener set in handleView, and through it
            // pullRefresh.
            showEmpty(BaseSubstituteEnum.loadingFail) {
                dismissEmpty()
                fragment_mine_collect_exercise_refresh_layoutf?.autoRefresh(0)
            }
        }

    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        fragment_collect_exercise_rv.let { forumListRV ->
            val adapter = forumListRV.adapter
            adapter?.let {
                val itemCount = it.itemCount
                if (itemCount > 0) {
                    return
                }
            }
            // Same guard and retry as the wrong-state case, with the no-network placeholder
            // instead.
            showEmpty(BaseSubstituteEnum.noNet) {
                dismissEmpty()
                fragment_mine_collect_exercise_refresh_layoutf?.autoRefresh(0)
            }
        }

    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        // Other errors only show a toast, with no look at the list, so shown rows stay and an
        // empty list gets no placeholder.
        showToast(getString(R.string.mobile_wrong_server_exception))
    }


    override fun onDestroyView() {
        // The list is torn down only when the activity itself is finishing or turned (its
        // fragments are then built anew, so no answer may reach this one), so a view rebuilt
        // while the activity survives keeps its loaded state.
        if (activity!!.isFinishing || activity!!.isChangingConfigurations) {
            fragment_collect_exercise_rv?.onDestroy()
        }
        super.onDestroyView()
    }
}
