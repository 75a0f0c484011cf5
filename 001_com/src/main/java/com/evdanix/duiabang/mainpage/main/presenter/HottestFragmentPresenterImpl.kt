/*
 * Drives the hottest page by loading its sections through HottestRepository and pushing results or
 * placeholders to HottestView. Requests chain: both outcomes of the advertisement request start a
 * live-broadcast request. A live success starts the everyday-price request unless
 * HottestFragment.isTozhibolist is set, and a networked price success starts the shop entrance
 * request. When the advertisement or price call fails, it falls back to a cached response. Only
 * when no cached copy exists does it show a placeholder chosen by the error's failure cause.
 */
package com.evdanix.duiabang.mainpage.main.presenter

import android.content.Context
import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiabang.mainpage.ui.maintabfragments.HottestFragment
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnZhiboListenner
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.setIndex
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.openlive.bean.OpenLive
import com.trello.rxlifecycle2.components.support.RxFragment
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.disposables.Disposable
import unnamed.HottestRepository
import unnamed.HottestPresenter
import unnamed.HottestView

/**
 * context is used for the requests started from getHottestAdvertise. Inside getZhiboData, that
 * method's own context parameter shadows it.
 */
class HottestFragmentPresenterImpl(var context: Context, var view: HottestView,private val hottestfragmentmodel: HottestRepository = HottestRepository()) : HottestPresenter {

    override fun getHottestAdvertise(contextfragment: RxFragment) {
        hottestfragmentmodel.getHottestAdvertise(context, SkuHelper.GROUP_ID.toLong(), contextfragment,object :
                ApiObserver<BaseModle<List<HottestAdvertiseInfo>>>(){
            override fun onFailure(baseModule: BaseModle<List<HottestAdvertiseInfo>>?, e: Throwable) {
                try { //如果返回的是null则说明没有数据
                    // The live request starts before the cache lookup, so it runs whether or not a
                    // cached advertisement list exists.
                    getZhiboData(context, 1, contextfragment)
                    val url = HttpUrlUtils.baseUrl + "ad/g-new-ads"
                    val postParams = mapOf("gid" to SkuHelper.GROUP_ID.toLong())
                    // Looks up a cached advertisement list for this endpoint and gid. A non-null
                    // result is passed to the view just as a network result would be.
                    hottestfragmentmodel.getHottestadvByCache(url , postParams){
                        if(it==null){
                            // Tags the error with index 1 before reading its cause, while the
                            // price path uses 3. A cause other than the three checked shows no
                            // placeholder.
                            e.setIndex(1)
                            val httpApiFailureCause = e.getHttpApiFailureCause()
                            if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                                view.showNoDataPlaceholder(e)
                            } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                                view.showWrongStatePlaceholder(e)
                            } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                                view.showNoNetPlaceholder(e)
                            }
                        }else{
                            view.getHottestAdvertise(it)
                        }
                    }
                } catch (e1: Exception) {
                    e1.setIndex(1)
                    val httpApiFailureCause = e1.getHttpApiFailureCause()
                    if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                        view.showNoDataPlaceholder(e1)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                        view.showWrongStatePlaceholder(e1)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                        view.showNoNetPlaceholder(e1)
                    }
                }

            }

            override fun onSuccess(baseModule: BaseModle<List<HottestAdvertiseInfo>>) {
                getZhiboData(context, 1, contextfragment)
                view.getHottestAdvertise(baseModule)
            }

            override fun onSubscribe(d: Disposable) {
                // Only the advertisement request shows the loading state; the later requests in
                // the chain do not.
                view.showLodding()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Fetches a single advertisement with a plain Observer. Only onNext reaches the view, and
     * errors and completion are ignored, so a failure leaves the view unchanged.
     */
    override fun getHottestAdvert(contextfragment: RxFragment) {

         hottestfragmentmodel.getHottestAdvert(contextfragment,object : io.reactivex.Observer<BaseModle<HottestAdvertiseInfo>>{
             override fun onSubscribe(d: Disposable) {
             }

             override fun onNext(module: BaseModle<HottestAdvertiseInfo>) {

                 view.getAdvertInfo(module)
             }

             override fun onError(e: Throwable) {
             }

             override fun onComplete() {
             }
         })

    }

    override fun getEverydayPrise(uid: Long, contextfragment: RxFragment,isbackfromtiku: Boolean) {
        hottestfragmentmodel.getEverydayPrise(uid,SkuHelper.GROUP_ID.toLong(),contextfragment,object :ApiObserver<BaseModle<HottestEverydayPriceInfo>>(){
            override fun onSubscribe(d: Disposable) {
                // Handing the subscription to the view lets the view dispose of this request. The
                // other requests here do not register theirs.
                view.addDisposable(d)
            }
            override fun onFailure(baseModule: BaseModle<HottestEverydayPriceInfo>?, e: Throwable) {
                try { //返回的是null则说明没有数据
                    val url = HttpUrlUtils.baseUrl + "practice/g-cr"
                    val postParams = mapOf("uid" to uid , "gid" to SkuHelper.GROUP_ID.toLong())
                    // Uses the same fallback as the advertisement path, keyed by uid and gid, and
                    // tags errors with index 3.
                    hottestfragmentmodel.getEverydayPriseByCache(url,postParams){
                         if(it==null){
                             e.setIndex(3)
                             val httpApiFailureCause = e.getHttpApiFailureCause()
                             if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                                 view.showNoDataPlaceholder(e)
                             } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                                 view.showWrongStatePlaceholder(e)
                             } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                                 view.showNoNetPlaceholder(e)
                             }
                         }else{
                             view.getEverydayPrise(it)
                         }
                    }
                } catch (e1: Exception) {
                    e1.setIndex(3)
                    val httpApiFailureCause = e1.getHttpApiFailureCause()
                    if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                        view.showNoDataPlaceholder(e1)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                        view.showWrongStatePlaceholder(e1)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                        view.showNoNetPlaceholder(e1)
                    }
                }
            }

            override fun onSuccess(baseModule: BaseModle<HottestEverydayPriceInfo>) {
                view.getEverydayPrise(baseModule)
                // The shop entrance is requested only here, so a cached price or a failure leaves
                // it unrequested.
                getShopListEntrance(contextfragment)
            }

            override fun onComplete() {
            }

        })
    }
    /**
     * Failures are ignored, and a response whose resInfo is null is dropped, so the view only
     * hears of a usable ShopBean.
     */
    override fun getShopListEntrance(contextfragment: RxFragment) {
        hottestfragmentmodel.getShopListEntrance(contextfragment,object :ApiObserver<BaseModle<ShopBean>>() {
            override fun onFailure(baseModule: BaseModle<ShopBean>?, e: Throwable) {

            }

            override fun onSuccess(baseModule: BaseModle<ShopBean>) {
                val resInfo: ShopBean? = baseModule.resInfo
                resInfo?.let {
                    view.getShopEntrance(resInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

        })
    }
    /**
     * The type that comes back with the callback, not this parameter, is passed to getZhiListInfo.
     * The advertisement path always requests type 1.
     */
    override fun getZhiboData(context: Context, type: Int, contextfragment: RxFragment) {
        hottestfragmentmodel.getZhiboData(context, type, contextfragment,object :
                OnZhiboListenner<OpenLive>{
            override fun onSuccsess(data: OpenLive, type: Int) {
                // When the flag is set, only the price refresh is skipped, and with it the shop
                // entrance request; the live info still reaches the view.
                val istozhiboliving = HottestFragment.isTozhibolist //如果在直播页面，则暂不进行价格更新
                if (!istozhiboliving) {
                    // Because this runs on every live success, each advertisement load refreshes
                    // the price once live data arrives.
                    getEverydayPrise(LoginUserInfoHelper.getInstance().userId.toLong(), contextfragment)
                }
                view.getZhiListInfo(data, type)
            }
        })
    }

    fun loadData() {
    }
}
