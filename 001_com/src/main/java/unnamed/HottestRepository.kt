/*
 * Implements BangDataSource for the home screen data. Network methods build a request from
 * ApiManager.bang, run it on the IO scheduler, deliver results on the main thread and bind the
 * request to the given fragment's lifecycle before handing it to the caller's Observer. Cache
 * methods read a stored response synchronously through HttpCacheHelper and pass it to a callback,
 * or pass null if any exception is thrown. Live data goes to ZhiboLiveHelper, and its callback is
 * adapted to the caller's listener.
 */
package unnamed

import android.content.Context
import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnZhiboListenner
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.openlive.bean.OpenLive
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HottestRepository : BangDataSource {

    override fun getEverydayPrise(
        userId: Long,
        bazuid: Long,
        context: RxFragment,
        subscriber: Observer<BaseModle<HottestEverydayPriceInfo>>
    ) {
        // Order matters here. subscribeOn puts the request on an IO thread, and observeOn moves
        // results to the main thread so the subscriber may touch views. bindToLifecycle ends the
        // stream at the fragment's matching lifecycle event, so a destroyed fragment gets no
        // calls.
        ApiManager.bang.getMainEverydayprice(userId, bazuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    override fun getEverydayPriseByCache(
        baseurl: String,
        configmap: Map<String, Any>,
        response: (BaseModle<HottestEverydayPriceInfo>?) -> Unit
    ) {

        try {

            // The anonymous TypeToken subclass keeps the full generic type at runtime so the
            // nested HottestEverydayPriceInfo can be parsed. A missing or unreadable entry that
            // throws ends as response(null) on the calling thread.
            val info = HttpCacheHelper.getCacheObject(
                baseurl,
                configmap,
                object : TypeToken<BaseModle<HottestEverydayPriceInfo>>() {

                })
            response(info)

        } catch (e: Exception) {

            response(null)

        }

    }

    override fun getHottestAdvert(context: RxFragment, subscriber: Observer<BaseModle<HottestAdvertiseInfo>>) {

        // Sends the current SKU id and the app type; the rest of the chain matches
        // getEverydayPrise.
        ApiManager.bang.getMineAdv(SkuHelper.SKU_ID_CURRENT.toLong(), AppTypeHelper.APP_TYPE, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(subscriber)

    }

    override fun getHottestAdvertise(
        context: Context,
        bazuid: Long,
        lifecercle: RxFragment,
        subscriber: Observer<BaseModle<List<HottestAdvertiseInfo>>>
    ) {

        // The app's version name, read from the context, is sent with the bazuid and the app type.
        ApiManager.bang.getMainAdv(bazuid, AppTypeHelper.APP_TYPE, SystemUtils.getVersionName(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecercle.bindToLifecycle())
            .subscribe(subscriber)

    }

    override fun getHottestadvByCache(baseurl: String, configmap: Map<String, Any>, response: (BaseModle<List<HottestAdvertiseInfo>>?) -> Unit) {

        try {

            // Same cache read as getEverydayPriseByCache, but with a list type token.
            val info = HttpCacheHelper.getCacheObject(
                baseurl,
                configmap,
                object : TypeToken<BaseModle<List<HottestAdvertiseInfo>>>() {

                })
            response(info)

        } catch (e: Exception) {

            response(null)

        }

    }

    override fun getShopListEntrance(context: RxFragment, subscribe: Observer<BaseModle<ShopBean>>) {

        ApiManager.bang.getShopListEntrance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(subscribe)

    }

    override fun getZhiboData(context: Context, type: Int, lifecercle: RxFragment, onHttpResponseListenner: OnZhiboListenner<OpenLive>) {

        // Passes the bound lifecycle transformer to the helper and forwards each live item with
        // its index to onSuccsess.
        ZhiboLiveHelper.getOffLastLive(context, object : ZhiboLiveHelper.LivePlayCallback {
            override fun getZhiBo(live: OpenLive, inLiveIndex: Int) {
                onHttpResponseListenner.onSuccsess(live, inLiveIndex)
            }
        }, lifecercle.bindToLifecycle())
    }

}
