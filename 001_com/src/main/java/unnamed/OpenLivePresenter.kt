/*
 * Loads one of three live-course lists, chosen by mType, and turns the model's callback results
 * into page states on the view. start() always refreshes with the loading state shown. refreshData
 * sends the request to the matching model query, and all three queries report back through one
 * shared listener.
 */
package unnamed

import com.evdanix.openlive.bean.OpenLive

/**
 * 直播课程
 */
class OpenLivePresenter(val mView: PageStateView, val mType: Int) {
    private val model: OpenLiveContract = OpenLiveModel()

    // 今日、近期、回播共用的列表回调
    private val listener = object : ResponseListener<List<OpenLive>> {
        override fun onNetworkNotConnected() {
            mView.showNoNet()
        }

        override fun onSuccess(t: List<OpenLive>?, isCache: Boolean) {
            if (t.isNullOrEmpty()) {
                mView.showEmpty()
            } else {
                mView.showContent()
                mView.loadData(t)
            }
        }

        override fun onFailed(fail: Int) {
            mView.showFail()
        }

        override fun onNullData() {
            mView.showEmpty()
        }
    }

    fun start() {
        refreshData(true)
    }

    fun refreshData(isRefresh: Boolean) {
        // An mType other than 1, 2 or 3 matches no branch, so nothing is requested and the view
        // keeps its current state.
        when (mType) {
        //今日直播
            1 -> refreshToday(isRefresh)
            2 -> refreshRecent(isRefresh)
        //全部回播
            3 -> refreshRecord(isRefresh)
        }
    }

    private fun refreshRecord(isRefresh: Boolean) {
        if (isRefresh) mView.showLoading()
        model.findRecord(listener)
    }

    private fun refreshRecent(isRefresh: Boolean) {
        if (isRefresh) mView.showLoading()
        model.findRecent(listener)
    }

    private fun refreshToday(isRefresh: Boolean) {
        if (isRefresh) mView.showLoading()
        model.findToday(listener)
    }
}
