/*
 * Loads the goods list for one skuId and course type, marking the goods the logged-in user already
 * owns and whether that purchase has expired. The first read of the goods LiveData triggers
 * refresh. For courseType 1 or 2, refresh first fetches the user's classes when logged in and then
 * requests goods with that class list; other types request goods directly. For courseType 2, the
 * goods lists of types 1 and 0 are merged and posted once both have answered. networkState goes
 * from LOADING to LOADED or to an error on the main thread for each goods request.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.NetworkState
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UserInfoHelper

class GoodsViewModel(var skuId: Int, private val courseType: Int) : ViewModel() {

    // 1. expose status of network reachability
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Collects both responses of fetchDataMerge and is cleared at the start of each merge. This
     * same instance is posted as the LiveData value, so observers hold it too.
     */
    private val goodsBeanListCopy = ArrayList<GoodsBean>()

    // 1. expose anything
    private val goodsBeanList by lazy { MutableLiveData<ArrayList<GoodsBean>>().apply { refresh() } }
    /**
     * Owned classes with courseType 1 or classCourseType 17, set only after a successful
     * class-list fetch while logged in.
     */
    val userClasses = MutableLiveData<ArrayList<ClassListBean>>()

    // 2. provide a fetch method
    private fun fetchData(userClassList: List<ClassListBean>? = null) {

        // update network status
        networkState.value = NetworkState.LOADING

        CourseHelper.makeRequest()
            .getGoodsListByType(skuId, courseType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                networkState.value = NetworkState.LOADED

                val goodsBeans = it.resInfo
                // 逐个商品判断是否已经购买

                goodsBeans?.forEach { goods ->
                    if (courseType == 1 && userClassList?.map { it.classTypeId }?.toSet() != null) {
                        // Marking runs only for courseType 1 with a non-null class list; otherwise
                        // purchased and expired stay as the response delivered them.
                        val purchasedClassIdSet =
                            userClassList.map { it.classTypeId }.toSet()
                        goods.purchased = purchasedClassIdSet.contains(goods.classTypeId)
                        if (goods.purchased) {
                            // Uses the first user class with the same classTypeId, and type 6
                            // means expired. Example: user classes (classTypeId 5, type 6) and (7,
                            // type 2) give goods 5 purchased and expired, goods 7 purchased only,
                            // and goods 9 not purchased.
                            goods.expired =
                                userClassList.orEmpty().filter { it.classTypeId == goods.classTypeId }[0].type == 6
                        }

                    }
                }


                // update goodsBeanList lastly
                goodsBeanList.value = goodsBeans


            }, {
                // On failure goodsBeanList keeps its previous value; only networkState reports the
                // error.
                networkState.value = NetworkState.error(it.message)
                it.printStackTrace()
            })
    }

    private fun fetchDataMerge(userClassList: List<ClassListBean>? = null) {

        // update network status
        networkState.value = NetworkState.LOADING
        goodsBeanListCopy.clear()

        // Counts successful responses. The list is posted only at 2, so an error from either
        // request ends the merge and leaves the earlier goods in place.
        var callTime = 0
        // Goods from the type 1 and type 0 requests are appended in whatever order the responses
        // arrive.
        Observable.merge(
            CourseHelper.makeRequest().getGoodsListByType(skuId, 1),
            CourseHelper.makeRequest().getGoodsListByType(skuId, 0)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callTime++
                val goodsBeans = it.resInfo

                if (goodsBeans != null && goodsBeans.size > 0) {
                    // Unlike fetchData, marking here does not depend on courseType.
                    if (userClassList?.map { it.classTypeId }?.toSet() != null) {
                        val purchasedClassIdSet =
                            userClassList.map { it.classTypeId }.toSet()

                        goodsBeans?.forEach { goods ->
                            goods.purchased = purchasedClassIdSet.contains(goods.classTypeId)
                            if (goods.purchased) {

                                goods.expired =
                                    userClassList.orEmpty().filter { it.classTypeId == goods.classTypeId }[0].type == 6
                            }
                        }
                    }

                    goodsBeanListCopy.addAll(goodsBeans)
                }


                if (callTime == 2) {
                    networkState.value = NetworkState.LOADED
                    goodsBeanList.value = goodsBeanListCopy
                }


            }, {
                networkState.value = NetworkState.error(it.message)
                it.printStackTrace()
            })
    }

    /**
     * Used when there is no login or no class list, so goods load without purchase marking.
     */
    private fun fetchDataWithUserClassNUll() {
        if (courseType == 2) {
            fetchDataMerge()
        } else {
            fetchData()
        }
    }


    private fun fetchUserClasses() {
        if (UserInfoHelper.isLogin()) {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(p0: Any?) {
                    // Reads the class list that getClassListByNet has just refreshed.
                    val classList = AiClassFrameHelper.getClassList()
                    if (classList != null) {

                        userClasses.value = ArrayList(classList
                            .filter { it.courseType == 1 || it.classCourseType == 17 })

                        if (courseType == 2) {
                            userClasses.value?.let { it1 -> fetchDataMerge(it1) }
                        } else {
                            userClasses.value?.let { it1 -> fetchData(it1) }
                        }
                    } else {
                        fetchDataWithUserClassNUll()
                    }
                }

                // A class-list failure ends the chain here: no goods request is made, so
                // goodsBeanList is not updated.
                override fun onError(p0: Throwable?) {
                    networkState.value = NetworkState.error(p0?.message)
                }

                override fun onException(p0: BaseModel<*>?) {
                    networkState.value = NetworkState.error("")
                }
            })
        } else {
            fetchDataWithUserClassNUll()
        }
    }

    /**
     * The first call creates the LiveData and runs refresh once; later calls return the same
     * instance.
     */
    fun getGoodsList(): LiveData<ArrayList<GoodsBean>> = goodsBeanList

    /**
     * Each call starts a new fetch chain; the branch depends only on courseType.
     */
    fun refresh() {
        if (courseType == 1 || courseType == 2) {
            fetchUserClasses()
        } else {
            fetchData()
        }
    }


}
