/*
 * Exposes, as LiveData that load on demand, a flash-sale goods record and a list of recent
 * purchases for one skuId. The first call to each getter creates its LiveData and starts its
 * network request, and results are written into that LiveData on the main thread. refresh sends
 * both requests again, and they post into the same LiveData objects already handed out.
 */
package com.android.duia.flash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.duia.flash.model.CommodityBuyRecordBean
import com.android.duia.flash.model.FlashBean
import com.android.duia.flash.net.FlashHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FlashViewModel(var skuId: Int) : ViewModel() {

    /**
     * Created on first read through getFlashData, so the request is sent only once a caller asks
     * for the data.
     */
    private val flashBean: MutableLiveData<FlashBean> by lazy {
        MutableLiveData<FlashBean>().also {
            fetchData()
        }
    }

    private val paidUsers: MutableLiveData<List<CommodityBuyRecordBean>> by lazy {
        MutableLiveData<List<CommodityBuyRecordBean>>().also {
            fetchPaidUsers()
        }
    }

    private fun fetchData() {
        FlashHelper.makeRequest()
            .getFlashSaleGoods(skuId, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                flashBean.value = it.resInfo
            }, {
                // A failed request posts null, so observers must handle a null FlashBean.
                flashBean.value = null
                it.printStackTrace()
            }).isDisposed
    }

    private fun fetchPaidUsers() {
        FlashHelper.makeOrderRequest()
            .getRecentBuyRecord(skuId)
            .map { (list) ->
                // keep only purchases made within the last seven days
                val currentTimeMillis = System.currentTimeMillis()
                // Also drops records with zero or negative age: one bought three days ago stays,
                // while one stamped later than the current time is removed.
                list!!.filter { bean ->
                    currentTimeMillis - bean.buyTime < 7 * 24 * 3600 * 1000 && (currentTimeMillis - bean.buyTime) > 0
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                paidUsers.value = it
            }, {
                // errors are ignored
            }).isDisposed
    }

    fun getFlashData(): MutableLiveData<FlashBean> {
        return this.flashBean
    }

    fun getPaidUserList(): MutableLiveData<List<CommodityBuyRecordBean>> {
        return this.paidUsers
    }

    fun refresh() {
        fetchData()
        fetchPaidUsers()
    }
}
