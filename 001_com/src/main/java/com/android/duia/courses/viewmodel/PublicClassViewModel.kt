/*
 * Loads a sku's public classes by zipping two requests, one for recent classes and one for
 * today's, and merging their lists into the first response. On the main thread the merged list is
 * sorted by startDate and then by a rank of states. The first bean is published to firstClass. The
 * list is then rebuilt so that a header bean with isGroup set comes before each run of equal
 * startDate. networkState starts as LOADING and becomes LOADED just before publicClasses is set,
 * or becomes an error carrying the throwable's message.
 */
package com.android.duia.courses.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.duia.flash.model.BaseModel
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.net.NetworkState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.UserInfoHelper

class PublicClassViewModel : ViewModel(){

    val publicClasses = MutableLiveData<ArrayList<PublicClassBean>>()

    val networkState = MutableLiveData<NetworkState>(NetworkState.LOADING)

    val firstClass = MutableLiveData<PublicClassBean>()

    fun fetchPublicClasses(skuId: Int) {
        // zipWith emits only when both requests succeed; if either fails, the error consumer runs
        // and no list is published.
        val disposable =
        CourseHelper.makeRequest().getMainPagePublicClassRecent(skuId, 3, UserInfoHelper.getUserId().toInt())
        .zipWith(CourseHelper.makeRequest().getTodayPublicClass(skuId, 1, UserInfoHelper.getUserId().toInt()), BiFunction<BaseModel<ArrayList<PublicClassBean>>, BaseModel<ArrayList<PublicClassBean>>, BaseModel<ArrayList<PublicClassBean>>> { t1, t2 ->
            val resInfos = ArrayList<PublicClassBean>()
            val beansRemote = t1.resInfo
            val beansToday = t2.resInfo
            // A null or empty list adds nothing; recent beans go before today's, although the sort
            // below reorders them.
            if (beansRemote != null && beansRemote.isNotEmpty()) {
                resInfos.addAll(beansRemote)
            }
            if (beansToday != null && beansToday.isNotEmpty()) {
                resInfos.addAll(beansToday)
            }
            // The merged list is stored back into t1 so the downstream type stays the same; t2 is
            // dropped.
            t1.resInfo = resInfos
            t1
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer<BaseModel<ArrayList<PublicClassBean>>> {
            val resInfo = it.resInfo
            // Earlier startDate sorts first. Ties use a rank where state 1 maps to 0, state 0 to
            // 1, state 2 to 2, and any other state to -1. Example: on the same date, states 0 and
            // 1 rank 1 and 0, giving 1, so the state-1 bean comes first.
            resInfo?.sortWith(Comparator{bean1, bean2 ->
                val startDateComparison = bean1.startDate.compareTo(bean2.startDate)
                if (startDateComparison != 0) {
                    return@Comparator startDateComparison
                }
                val status1 = when (bean1.states) {
                    0 -> {
                        1
                    }
                    1 -> {
                        0
                    }
                    2 -> {
                        2
                    }
                    else -> -1
                }
                val status2 = when (bean2.states) {
                    0 -> {
                        1
                    }
                    1 -> {
                        0
                    }
                    2 -> {
                        2
                    }
                    else -> -1
                }
                return@Comparator status1 - status2
            })

            if (resInfo != null && resInfo.isNotEmpty()) {
                // After sorting, index 0 holds the bean with the earliest startDate.
                firstClass.postValue(resInfo[0])
            }

            // A LinkedHashMap keeps keys in first-seen order, so groups follow the ascending date
            // order and keep the sorted order inside each group.
            var resultMap: LinkedHashMap<Long, ArrayList<PublicClassBean>>? = null
            if (resInfo != null) {
                resultMap = linkedMapOf()
                for (info: PublicClassBean in resInfo) {
                    val list = resultMap.getOrPut(info.startDate){
                        ArrayList<PublicClassBean>()
                    }
                    list.add(info)
                }
            }

            // The same list instance is cleared and refilled, and that instance is what gets
            // published.
            resInfo?.clear()

            // Example: dates [A, A, B] become [header A, A1, A2, header B, B1]; each header copies
            // startDate from its group's first bean.
            resultMap?.forEach { (_, u) ->
                val group = PublicClassBean()
                group.isGroup = true
                group.startDate = u[0].startDate
                resInfo?.add(group)
                resInfo?.addAll(u)
            }
            // Set before the list, so a list observer already sees LOADED; if resInfo was null,
            // publicClasses receives null.
            networkState.setValue(NetworkState.LOADED)
            publicClasses.setValue(resInfo)
        }, Consumer {
            networkState.value = NetworkState.error(it.message)
        })
        disposable.isDisposed
    }
}
