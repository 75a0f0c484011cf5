/*
 * Loads the daily hottest-price info first. Only when that succeeds does it request the user's own
 * rank for the returned paper, so the two calls always run in that order. Each result is pushed to
 * RankView through its matching Success method. Both observers leave onFailure, onSubscribe and
 * onComplete empty, so errors produce no view update. reLoad simply reruns the whole chain from
 * startLoad.
 */
package unnamed

import com.evdanix.duiabang.bean.RankSelfInfo
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.Disposable

class RankPresenter(private val view: RankView, private val activity: RxAppCompatActivity) : ReloadablePresenter {

    private val model = BangRankRepository()

    override fun startLoad() {
        model?.getEverydayPrise(activity, object : ApiObserver<BaseModle<HottestEverydayPriceInfo>>(false) {
            override fun onSuccess(baseModule: BaseModle<HottestEverydayPriceInfo>) {
                view?.SuccessEvery(baseModule.resInfo)
                // resInfo or its paperId may be null; the safe call passes null on, and
                // getRankSelfInfo turns it into 0.
                getRankSelfInfo(baseModule.resInfo?.paperId)
            }

            override fun onFailure(baseModule: BaseModle<HottestEverydayPriceInfo>?, e: Throwable) {}
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}
        })
    }

    fun getRankSelfInfo(pid: Int?) {
        // A missing paper id falls back to 0; for example, a null resInfo leads to getSelfRank(0L,
        // ...).
        val paperId = pid ?: 0
        model?.getSelfRank(paperId.toLong(), activity, object : ApiObserver<BaseModle<RankSelfInfo>>(false) {
            override fun onSuccess(baseModule: BaseModle<RankSelfInfo>) {
                view?.SuccessRankSelf(baseModule.resInfo)
            }
            override fun onFailure(baseModule: BaseModle<RankSelfInfo>?, e: Throwable) {}
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}
        })
    }

    override fun reLoad() {
        startLoad()
    }

}
