/*
 * Fetches SKU lists, SKU details and coupon info through skuModel and hands each result to
 * SkuView. Each request passes an ApiObserver, and the outcome arrives in onSuccess or onFailure.
 * When the list or detail request fails, a cached copy from skuModel is tried first. A placeholder
 * chosen by getHttpApiFailureCause is shown only when no cached copy exists or reading it throws.
 * Successful detail responses are also kept in cacheData, keyed by group id.
 */
package com.evdanix.duiabang.sku.presenter

import android.content.Context
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.setIndex
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiabang.sku.bean.SkuDetailInfo
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable
import unnamed.MeChatKeyApi
import unnamed.PayWebView
import unnamed.SkuApi
import unnamed.SkuView

class SkuPresenterImpl constructor(
    var context: Context,
    var view: SkuView,
    private val skuModel: MeChatKeyApi = MeChatKeyApi()
) : SkuApi {

    /**
     * Keyed by groupId; onSuccess of getSkuDetail writes an entry only when none exists, so the
     * first successful response for an id is kept and later ones do not replace it.
     */
    val cacheData = HashMap<Int, BaseModle<SkuDetailInfo>>()

    /**
     * Only this request drives the loading indicator: onSubscribe shows it, and both onComplete
     * and onFailure dismiss it so it does not stay up after an error.
     */
    override fun getSkuList(apptype: Int, context: RxAppCompatActivity) {
        skuModel.getSku(apptype,context, object : ApiObserver<BaseModle<List<SkuInfo>>>(true) {
            override fun onComplete() {
                view.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<List<SkuInfo>>?, e: Throwable) {
                view.dismissLodding()
                try {
                    // A non-null cached list is passed to view.getSkuList, just like a network
                    // result, so the user sees stale data rather than an error placeholder.
                    val modle = skuModel.getSkuByCache()
                    if (modle == null) {
                        // The throwable is tagged with index 1 before it is classified; the detail
                        // request uses 2 for the same step.
                        e.setIndex(1)
                        when (e.getHttpApiFailureCause()) {
                            HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> view.showNoDataPlaceholder(
                                e
                            )
                            HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> view.showWrongStatePlaceholder(
                                e
                            )
                            HttpApiWrongState.FAILURE_CAUSE_NO_NET -> view.showNoNetPlaceholder(e)
                            // This branch maps FAILURE_CAUSE_OHTHER to the wrong-state
                            // placeholder. In the catch block below, the same cause falls into
                            // else and no placeholder is shown.
                            HttpApiWrongState.FAILURE_CAUSE_OHTHER -> view.showWrongStatePlaceholder(e)
                            else -> {}
                        }
                    } else {
                        view.getSkuList(modle)
                    }
                } catch (e: Exception) {
                    // Here e is the exception thrown while reading the cache, shadowing the
                    // network throwable. The placeholder is chosen from that exception's cause,
                    // not from the original failure.
                    e.setIndex(1)
                    when (e.getHttpApiFailureCause()) {
                        HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> view.showNoDataPlaceholder(
                            e
                        )
                        HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> view.showWrongStatePlaceholder(
                            e
                        )
                        HttpApiWrongState.FAILURE_CAUSE_NO_NET -> view.showNoNetPlaceholder(e)
                        else -> {}
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                view.showLodding()
            }

            override fun onSuccess(baseModule: BaseModle<List<SkuInfo>>) {
                view.getSkuList(baseModule)
            }

        })
    }

    /**
     * Unlike getSkuList, this request shows no loading indicator, because onSubscribe and
     * onComplete are empty.
     */
    override fun getSkuDetail(groupId: Int, context: RxAppCompatActivity) {
        skuModel.getSkuDetail(groupId,context, object : ApiObserver<BaseModle<SkuDetailInfo>>(true) {
            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModle<SkuDetailInfo>?, e: Throwable) {
                try {
                    // The cache entry is looked up by the request URL (baseUrl plus "duiba/g-gp")
                    // together with the gid parameter. The result comes back through the callback,
                    // possibly as null.
                    val params = mapOf("gid" to groupId)
                    skuModel.getSkuDetailByCache(
                        HttpUrlUtils.baseUrl + "duiba/g-gp", params
                    ) { modle ->
                        if (modle == null) {
                            e.setIndex(2)
                            // The when block runs only if the cause is non-null; a null cause
                            // shows nothing.
                            e.getHttpApiFailureCause()?.run {
                                when (e.getHttpApiFailureCause()) {
                                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> view.showNoDataPlaceholder(
                                        e
                                    )
                                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> view.showWrongStatePlaceholder(
                                        e
                                    )
                                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> view.showNoNetPlaceholder(
                                        e
                                    )
                                    else -> {}
                                }
                            }
                        } else {
                            if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {

                            }
                            // A cached detail is shown as if it were fresh, even though the
                            // network request failed.
                            view.getSkuDetail(modle)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception raised while looking up the cache lands here, and its own
                    // cause picks the placeholder.
                    e.setIndex(2)
                    e.getHttpApiFailureCause()?.run {
                        when (e.getHttpApiFailureCause()) {
                            HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> view.showNoDataPlaceholder(e)
                            HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> view.showWrongStatePlaceholder(
                                e
                            )
                            HttpApiWrongState.FAILURE_CAUSE_NO_NET -> view.showNoNetPlaceholder(e)
                            else -> {}
                        }
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(baseModule: BaseModle<SkuDetailInfo>) {
                // For example, two successful calls for group 5 leave the first response in
                // cacheData[5]. The view still receives both.
                if (cacheData[groupId] == null) {
                    cacheData[groupId] = baseModule
                }
                view.getSkuDetail(baseModule)
            }
        })
    }

    /**
     * Failures have no cache fallback or cause mapping; the view is only told that fetching
     * failed.
     */
    override fun getMineSkuCoupon(context: RxAppCompatActivity) {
        skuModel.getMineSkuCouponInfo(context, object : ApiObserver<BaseModle<CouponInfo>>(true) {
            override fun onComplete() {

            }

            override fun onFailure(baseModule: BaseModle<CouponInfo>?, e: Throwable) {
                view.getMineSkuCouponDataFail()

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(baseModule: BaseModle<CouponInfo>) {
                view.getMineSkuCouponData(baseModule)

            }
        })
    }

    override fun getSkuCoupon(
        context: RxAppCompatActivity,
        showDialog: Boolean,
        payWebView: PayWebView?
    ) {

        // A named observer carries showDialog and payWebView through to the success callback. It
        // reaches the view through the presenter reference.
        skuModel.getSkuCouponInfo(context, CouponObserver(payWebView, this, context, showDialog))
    }

    private class CouponObserver(
        private val payWebView: PayWebView?,
        private val presenter: SkuPresenterImpl,
        private val activity: RxAppCompatActivity,
        private val showDialog: Boolean
    ) : ApiObserver<BaseModle<CouponInfo>>(true) {
        override fun onComplete() {
        }

        override fun onFailure(baseModule: BaseModle<CouponInfo>?, e: Throwable) {
            // On failure, the only action is stepping the pay web view back when one was supplied;
            // with a null payWebView nothing happens.
            payWebView?.webViewBack()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(baseModule: BaseModle<CouponInfo>) {
            // The activity, showDialog and payWebView given to getSkuCoupon are passed back
            // unchanged along with the response.
            presenter.view.getSkuCouponData(
                activity,
                baseModule,
                showDialog,
                payWebView
            )
        }
    }

}
