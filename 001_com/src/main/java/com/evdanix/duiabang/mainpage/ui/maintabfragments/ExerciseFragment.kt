/*
 * Shows a paged list in excersicefragment_rcv inside the pull-to-refresh layout
 * ecsercisefragment_srl, and acts as the FragmentView that receives placeholder, toast and context
 * callbacks. handleView connects the refresh and load-more gestures to the list's pullRefresh and
 * pullDownLoadMore, and business starts the first load. Each retry placeholder dismisses itself
 * and calls autoRefresh, so the retry runs through the same refresh listener and its network
 * check. A sku change or an EventBusJoinHuoDongSuccess event reloads the list, and onDestroyView
 * releases the list before the base class tears down the view.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.lidroid.xutils.util.ToastUtil

import kotlinx.android.synthetic.main.fragment_exsercise.*
import org.greenrobot.eventbus.Subscribe
import unnamed.FragmentView

class ExerciseFragment : BaseFragment(), FragmentView {

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.fragment_exsercise
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet) {
            dismissEmpty()
            // A delay of 0 starts the refresh at once and fires the listener set in handleView.
            ecsercisefragment_srl?.autoRefresh(0)
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // Unlike the other placeholders, this one is given no retry callback.
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            ecsercisefragment_srl?.autoRefresh(0)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            ecsercisefragment_srl?.autoRefresh(0)
        }
    }

    override fun mContext(): Context {
        // Throws if the fragment is not attached to an activity.
        return activity!!
    }

    override fun handleView() {
        // Load-more then runs only on an explicit pull, not automatically at the bottom of the
        // list.
        ecsercisefragment_srl?.setEnableAutoLoadMore(false)
        ecsercisefragment_srl?.setOnRefreshListener {
            if (NetWorkUtils.hasNetWorkConection(context)) {
                excersicefragment_rcv?.pullRefresh {
                    // Clears the no-more-data flag so load-more works again after an earlier page
                    // ran out.
                    ecsercisefragment_srl?.setNoMoreData(false)
                    ecsercisefragment_srl.finishRefresh()
                }
            } else {
                ToastUtil.showToast(
                    context,
                    getString(com.evdanix.bang.R.string.duia_base_no_net_use)
                )
                // Ends the refresh as failed right away so the spinner does not stay up while
                // offline.
                ecsercisefragment_srl.finishRefresh(false)
            }
        }
        ecsercisefragment_srl?.setOnLoadMoreListener {
            excersicefragment_rcv?.pullDownLoadMore {
                ecsercisefragment_srl.finishLoadMore()
                // A null or empty page ends paging, and further load-more pulls are blocked.
                if (it.isNullOrEmpty()) {
                    ecsercisefragment_srl.setNoMoreData(true)
                }
            }
        }
    }

    override fun business() {
        excersicefragment_rcv?.let {
            // The list is set up with this fragment before startLoad is called.
            it.initForumListRV(this)
            it.startLoad { }
        }
    }

    override fun click(view: View) {

    }
    override fun onSkuChange() {
        dismissEmpty()
        // Scrolls back to the top so the new sku's list starts at its first item.
        excersicefragment_rcv?.scrollTo(0, 0)
        excersicefragment_rcv?.pullRefresh {

        }
    }

    @Subscribe
    fun onEventBusJoinHuoDongSuccess(joinSuccess: EventBusJoinHuoDongSuccess) {
        excersicefragment_rcv?.startLoad { }
    }

    override fun onDestroyView() {
        // The list is released before super, while the view still exists.
        excersicefragment_rcv?.onDestroy()
        super.onDestroyView()
    }

    override fun showLodding() {
    }

    override fun dismissLodding() {
    }
}
