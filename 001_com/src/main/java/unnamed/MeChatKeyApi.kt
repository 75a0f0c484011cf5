package unnamed

import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The SKU model: the SKU list and detail requests of the Bang API (the list also carries each
 * SKU's customer-service chat key, `mechat`), their cached answers, and the course coupons.
 * Requests run on io, deliver on the main thread and end with the activity.
 */
class MeChatKeyApi {

    fun getSku(apptype: Int, context: RxAppCompatActivity, subscriber: Observer<BaseModle<List<SkuInfo>>>) {
        ApiManager.bang.getBangSku(apptype)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    /**
     * The last SKU list the server answered (stored by the HTTP cache under its URL and `at`), or
     * null.
     */
    fun getSkuByCache(): BaseModle<List<SkuInfo>>? {
        return HttpCacheHelper.getCacheObject(
            HttpUrlUtils.baseUrl + "duiba/g-gps-app",
            mapOf<String, Any>("at" to AppTypeHelper.APP_TYPE),
            object : TypeToken<BaseModle<List<SkuInfo>>>() {})
    }

    fun getSkuDetail(groupId: Int, context: RxAppCompatActivity, subscriber: Observer<BaseModle<SkuDetailInfo>>) {
        ApiManager.bang.getBangSkuDetail(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    /**
     * Hands the cached detail answer for the URL and parameters to response, or null when there
     * is none or it cannot be read.
     */
    fun getSkuDetailByCache(baseurl: String, configmap: Map<String, Any>, response: (BaseModle<SkuDetailInfo>?) -> Unit) {
        try {
            val info = HttpCacheHelper.getCacheObject(
                baseurl,
                configmap,
                object : TypeToken<BaseModle<SkuDetailInfo>>() {})
            response(info)
        } catch (e: Exception) {
            response(null)
        }
    }

    /**
     * The user's largest coupon for the current SKU.
     */
    fun getMineSkuCouponInfo(context: RxAppCompatActivity, subscriber: Observer<BaseModle<CouponInfo>>) {
        ApiManager.keTang.getMineCouponData(UserHelper.USERID.toLong(), AppTypeHelper.APP_TYPE, com.evdanix.duiba.base_core.global.config.SkuHelper.SKU_ID_CURRENT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    /**
     * Sends the user the coupon of the current SKU.
     */
    fun getSkuCouponInfo(context: RxAppCompatActivity, subscriber: Observer<BaseModle<CouponInfo>>) {
        ApiManager.keTang.getCouponData(UserHelper.USERID.toLong(), AppTypeHelper.APP_TYPE, com.evdanix.duiba.base_core.global.config.SkuHelper.SKU_ID_CURRENT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    /**
     * Keeps the chat key of the SKU (from the cached SKU list) under [KEY_MECHAT]; a SKU without
     * one clears it.
     */
    fun getMeChatKeyBySkuId(skuId: Int) {
        val skus = try {
            getSkuByCache()?.resInfo
        } catch (e: Exception) {
            null
        }
        val key = skus?.firstOrNull { it.skuId == skuId }?.mechat
        SettingsStore.getInstance().put(KEY_MECHAT, key ?: "")
    }

    companion object {
        const val KEY_MECHAT = "SP_MECHAT_KEY"
    }
}
