/*
 * Shows a forum topic list inside SmartRefreshLayout, wiring pull-to-refresh and pull-up load-more
 * gestures to loads on ForumListRV. business() hands this fragment to the list and starts the
 * first load, and handleView() installs the gesture listeners. The FragmentView placeholder
 * callbacks show empty or error views, and their retry actions re-enter the refresh listener
 * through autoRefresh. Views are looked up by id on every access instead of being cached.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiabang.R
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.lidroid.xutils.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.FragmentView

class ConsultationFragment : BaseFragment(), FragmentView {
    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.fragment_consultation
    }

    override fun handleView() {
        val consultationfragment_srl = R.id.consultationfragment_srl
        // With auto load-more off, the next page loads only on an explicit pull-up, not on
        // reaching the bottom.
        view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)?.setEnableAutoLoadMore(false)
        view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)?.setOnRefreshListener {
            // When offline, the list is not asked to load; a toast is shown and the refresh ends
            // as failed.
            if (NetWorkUtils.hasNetWorkConection(context)){
                view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.pullRefresh {
                    // Clears the no-more-data flag so load-more works again after an earlier page
                    // came back empty.
                    view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)!!.setNoMoreData(false)
                    view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)!!.finishRefresh()
                }
            }else{
                ToastUtil.showToast(context, getString(com.evdanix.bang.R.string.duia_base_no_net_use))
                view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)!!.finishRefresh(false)
            }
        }
        view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)?.setOnLoadMoreListener {
            view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.pullDownLoadMore {
                view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)!!.finishLoadMore()
                // An empty or null page from the load-more callback marks the footer as having no
                // more data, which blocks further pull-up loads until a refresh clears the flag.
                if (it.isNullOrEmpty()){
                    view?.findViewById<SmartRefreshLayout>(consultationfragment_srl)!!.setNoMoreData(true)
                }
            }
        }
    }

    override fun business() {
        view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.let {
            with(it){
                // The fragment is passed in before startLoad, which receives an empty callback.
                initForumListRV(this@ConsultationFragment)
                startLoad {

                }
            }
        }
    }

    override fun click(view: View) {
    }

    override fun showLodding() {
    }

    override fun dismissLodding() {
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(context, toastString)
    }

    override fun mContext(): Context {
        return mContext
    }

    /**
     * Clears any placeholder and scrolls to the top before reloading. The empty refresh callback
     * leaves the refresh header and no-more-data flag as they were.
     */
    override fun onSkuChange() {
        dismissEmpty()
        view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.scrollTo(0, 0)
        view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.pullRefresh {  }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Retry hides the placeholder and calls autoRefresh(0), which runs the refresh listener
        // with no delay, including its network check.
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.consultationfragment_srl)?.autoRefresh(0)

        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet){
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.consultationfragment_srl)?.autoRefresh(0)

        }
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.consultationfragment_srl)?.autoRefresh(0)

        }
    }

    override fun onDestroyView() {
        view?.findViewById<ForumListRV>(R.id.consultationfragment_rcv)?.onDestroy()
        super.onDestroyView()
    }
}
