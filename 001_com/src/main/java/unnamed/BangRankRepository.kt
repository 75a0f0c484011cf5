/*
 * Fetches the logged-in user's everyday price info and self-rank detail from ApiManager.bang. Each
 * method builds its request with LoginUserInfoHelper's user id, runs it on an io thread and
 * delivers results on the Android main thread. When no user is logged in, nothing is subscribed,
 * so the observer gets no callback at all.
 */
package unnamed

import com.evdanix.duiabang.bean.RankSelfInfo
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BangRankRepository {
    fun getEverydayPrise(context: RxAppCompatActivity?,
                         subscriber: Observer<BaseModle<HottestEverydayPriceInfo>>) {
        if (LoginUserInfoHelper.getInstance().isLogin) {
            // A non-null activity binds the stream to its lifecycle. A null activity uses an
            // identity transformer, so the stream passes through unchanged.
            ApiManager
                    .bang
                    .getMainEverydayprice(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.GROUP_ID.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context?.bindToLifecycle<BaseModle<HottestEverydayPriceInfo>>()
                            ?: ObservableTransformer<BaseModle<HottestEverydayPriceInfo>, BaseModle<HottestEverydayPriceInfo>> { it })
                    .subscribe(subscriber)
        }
    }

    fun getSelfRank(pid: Long, context: RxAppCompatActivity?,
                    observer: Observer<BaseModle<RankSelfInfo>>) {
        if (LoginUserInfoHelper.getInstance().isLogin) {
            // Unlike getEverydayPrise, the caller supplies pid, and the group id is not sent.
            ApiManager
                    .bang
                    .getSelfRankDetile(pid, LoginUserInfoHelper.getInstance().userId.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context?.bindToLifecycle<BaseModle<RankSelfInfo>>()
                            ?: ObservableTransformer<BaseModle<RankSelfInfo>, BaseModle<RankSelfInfo>> { it })
                    .subscribe(observer)
        }
    }
}
