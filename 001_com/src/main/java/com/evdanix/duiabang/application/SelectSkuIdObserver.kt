/*
 * Observes the sku-list request and passes a successful response to BangApplication.getSkuList.
 * Subscription, failure and completion do nothing.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import io.reactivex.disposables.Disposable

class SelectSkuIdObserver(private val application: BangApplication) : ApiObserver<BaseModle<MutableList<SkuInfo>>>(true) {
    override fun onSubscribe(disposable: Disposable) {

    }

    override fun onSuccess(baseModule: BaseModle<MutableList<SkuInfo>>) {
        application.getSkuList(baseModule)
    }

    /**
     * Failures are dropped here, so the application receives nothing when the request fails.
     */
    override fun onFailure(baseModule: BaseModle<MutableList<SkuInfo>>?, e: Throwable) {
    }

    override fun onComplete() {
    }


}
