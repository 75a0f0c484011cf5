/*
 * Holds the ad banner list for one skuId and position as LiveData. Each call to refresh() requests
 * the list on an IO thread and publishes the response's resInfo on the main thread, so observers
 * get every new list.
 */
package com.android.duia.courses.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.ad_banner.ADBanner
import com.android.duia.courses.net.CourseHelper
import unnamed.ConfigFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerViewModel(
    var skuId: Int,
    private val position: Int
) : ViewModel() {

    /**
     * Lazily created, so no LiveData exists until bannerList or a request first touches it.
     */
    private val mutableBannerList: MutableLiveData<ArrayList<ADBanner>> by lazy {
        MutableLiveData<ArrayList<ADBanner>>()
    }
    val bannerList: LiveData<ArrayList<ADBanner>>
        get() = mutableBannerList


    fun refresh() {
        fetchBannerData()
    }

    private fun fetchBannerData() {
        Log.e("SSX_Course", "fetchBannerData")
        CourseHelper.makeRequest()
            .getBannerList(ConfigFacade.getAppType(), skuId, position, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                mutableBannerList.value = model.resInfo
            }, { e ->
                mutableBannerList.value = null
                e.printStackTrace()
            }).isDisposed
    }
}
