/*
 * Runs a purchase for one commodity in three chained requests. payDirectly fetches the commodity
 * detail and passes its promotionId to validateBalance, which sends the payment; when that returns
 * state 0, obtainClass runs one second later with the returned payNum to query the class status.
 * Each step's outcome is written to payStatus and, when a GoodsBean is given, copied into its
 * payResult, so the item and the LiveData hold the same result. All subscriptions observe on the
 * main thread, which is why payStatus.value is set directly. Only the detail request's
 * subscription is kept in a field.
 */
package com.android.duia.courses.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.flash.model.BaseModel
import com.android.duia.courses.model.ClassResultInfo
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.GoodsDetail
import com.android.duia.courses.model.PayResult
import com.android.duia.courses.model.PayResultBean
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.CourseHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.ConfigFacade
import unnamed.UserInfoHelper

class PayViewModel : ViewModel() {

    /**
     * Each step overwrites this, so after the chain ends observers see the last outcome reached.
     */
    val payStatus = MutableLiveData<PayResult>()

    /**
     * Holds only the subscription started by payDirectly; the two later requests keep theirs in
     * locals.
     */
    var disposable: Disposable? = null


    /**
     * 获取班级状态
     */
    internal fun obtainClass(payNum: String?, good: GoodsBean? = null) {
        val disposable =
            CourseHelper.makeRequest().payClasses(UserInfoHelper.getUserId().toString(), payNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseModel<ClassResultInfo>>{
                    // Any response that arrives without an exception counts as SUCCESS; the
                    // ClassResultInfo body is not inspected.
                    payStatus.value = PayResult.SUCCESS
                    // payResult is read back from payStatus so both refer to the same result;
                    // skipped when good is null.
                    good?.payResult = payStatus.value
                }, Consumer<Throwable> {
                    payStatus.value = PayResult.error(it.message)
                    good?.payResult = payStatus.value
                })
        disposable.isDisposed
    }

    /**
     * 扣除余额
     */
    private fun validateBalance(
        comId: Int,
        promotionId: Int?,
        good: GoodsBean? = null
    ) {
        // Arguments are passed by position as shown; promotionId falls back to 0 when the detail
        // carried none.
        val disposable = CourseHelper.makeRequest().payDirectly(
            1,
            UserInfoHelper.getUserId().toString(),
            comId,
            "0",
            0,
            null,
            UserInfoHelper.getMobileRsa(),
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            promotionId?.toInt() ?: 0,
            ConfigFacade.getVersionName(),
            ConfigFacade.getAppType(),
            1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModel<PayResultBean>> {
                // state 0 goes on to the class query; -4 gives a failed result with stateInfo; -2
                // gives an error with the response's errorTitle; any other state gives an error
                // with stateInfo.
                when (it.state) {
                    0 -> {
                        // Handler() uses the current thread's looper, which is the main one here
                        // because of observeOn, so obtainClass starts on the main thread 1000 ms
                        // after the payment reply; payNum is null if resInfo is missing.
                        Handler().postDelayed({
                            obtainClass(it.resInfo?.payNum, good = good)
                        }, 1000)
                    }
                    -4 -> {
                        payStatus.value = PayResult.failed(it.stateInfo)
                        good?.payResult = payStatus.value
                    }
                    -2 -> {
                        payStatus.value = PayResult.error(it.resInfo?.errorTitle)
                        good?.payResult = payStatus.value
                    }
                    else -> {
                        payStatus.value = PayResult.error(it.stateInfo)
                        good?.payResult = payStatus.value
                    }
                }
            }, Consumer<Throwable> {
                payStatus.value = PayResult.error(it.message)
                good?.payResult = payStatus.value
            })
        disposable.isDisposed
    }


    /**
     * 获取商品详情后直接支付
     */
    fun payDirectly(comId: Int, good: GoodsBean? = null) {
        // First link of the chain; the stored subscription covers only this detail request.
        disposable = CourseHelper.makeRequest().commodityDetail(comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModel<GoodsDetail>> {
                validateBalance(comId, it.resInfo?.promotionId, good = good)
            }, Consumer<Throwable> {
                // A detail failure is reported as Result.FAILED with the throwable's message, and
                // no payment request is sent.
                payStatus.value = PayResult(Result.FAILED, it.message)
                good?.payResult = payStatus.value
            })
    }
}
