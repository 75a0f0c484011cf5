/*
 * Backs a paper-list screen that has a region filter, publishing results through three LiveData
 * fields. getPapersCities fetches the regions; getCityCodeList then prepends an "all" entry with
 * cityCode -1, marks the saved region and posts the list. getPapersList sends a paged query,
 * leaving out the city filter for -1. It maps the repository statuses: 2 is loading, 1 is data or
 * an empty result, 0 is failure. getPaperByPosition finds an old paper again by id after a
 * refresh, and clickPull rotates an expand arrow.
 */
package com.evdanix.qbank.ui.list.viewmodel

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.list.TerrainEntity
import unnamed.PapersRepository
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.SettingsStore

class QbankHistoryAnBetViewModel : QbankBaseViewModel() {
    // 统一获取数据的Model
    var historyModel: PapersRepository = PapersRepository()

    // 更新试卷List数据的观察者
    var papersListLiveData: MutableLiveData<PapersEntity> // 获取到的考试试卷列表数据
    var cityListLiveData: MutableLiveData<List<TerrainEntity>> // 获取到的地区列表数据
    /**
     * true means show the empty or error page; false means show the list.
     */
    var viewShowLiveData: MutableLiveData<Boolean> // 展示的View,控制空白页以及列表展示

    init {
        papersListLiveData = MutableLiveData()
        cityListLiveData = MutableLiveData()
        viewShowLiveData = MutableLiveData()
    }

    /**
     * 点击展开或关闭的动效展示
     */
    fun clickPull(view: View, status: Boolean) {
        // A true status rotates 0→180°, otherwise 180→360°; 360° looks the same as 0°, so
        // alternating calls flip the arrow back and forth.
        var objectAnimator: ObjectAnimator?
        if (status) {
            objectAnimator =
                ObjectAnimator.ofFloat(view, "rotation", 0f, 180f)
        } else {
            objectAnimator =
                ObjectAnimator.ofFloat(view, "rotation", 180f, 360f)
        }
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    /**
     * 设置本地存储的地区列表
     */
    fun getCityCodeList(list: ArrayList<TerrainEntity>, subId: Long, type: Int) {
        var currentCityName: String = ""
        // The saved name is read from key subId+"betterrain" for type 5 or subId+"historyterrain"
        // for type 3, defaulting to "全部"; other types read nothing saved.
        when (type) {
            5 -> {
                currentCityName = SettingsStore.getInstance("qbank-setting")
                    .getString(subId.toString() + "betterrain", "全部")
            }
            3 -> {
                currentCityName = SettingsStore.getInstance("qbank-setting")
                    .getString(subId.toString() + "historyterrain", "全部")
            }
        }
        Log.e("getCityCodeList", "cityName:$currentCityName")
        var all: TerrainEntity = TerrainEntity()
        all.cityCode = -1
        all.cityName = "全部"
        // The caller's list is changed in place; the inserted entry's cityCode -1 is what
        // getPapersList treats as "no city filter".
        list.add(0, all)
        // Only the first name match is marked. With nothing saved, the default matches the
        // inserted entry, so index 0 is selected.
        for (item: TerrainEntity in list) {
            if (currentCityName == item.cityName) {
                // 获取当前使用的省份
                item.isSelect = true
                break
            }
        }
        cityListLiveData.value = list
    }

    /**
     * 根据老位置获取当前数据
     */
    fun getPaperByPosition(
        lastPosition: Int,
        oldData: List<PapersEntity.Papers>,
        newData: List<PapersEntity.Papers>,
    ): PapersEntity.Papers? {
        // 根据试卷Id去获取新位置的数据
        var newPaper: PapersEntity.Papers? = null
        // lastPosition must be a valid index into oldData; the result is null when that paper's id
        // is not in newData.
        for (i in 0 until newData.size) {
            if (newData[i].id == oldData[lastPosition].id) {
                newPaper = newData[i]
                Log.e("papersObserver", "pa id:" + newPaper.lastDoStatus + " name:" + newPaper.name + " i:" + i)
                break
            }
        }
        return newPaper
    }

    fun getPapersCities(subjectId: Long, showType: Int) {
        val cityMap: Map<String, Any> = HashMap()
        val map = cityMap as HashMap<String, Any>
        map["subId"] = subjectId
        map["type"] = showType
        historyModel.getPapersCities(map, object : QbankResponseCallback<PapersEntity>() {
            override fun onResponse(response: Resource<PapersEntity>?) {
                when (response?.status) {
                    // Status 1 is success; the returned cities list must really be an ArrayList,
                    // or this cast throws ClassCastException.
                    1 -> {
                        // 获取全部城市以及本地的城市缓存对象
                        getCityCodeList(response.data.cities as ArrayList<TerrainEntity>, subjectId, showType)
                    }
                }
            }
        })
    }

    fun getPapersList(
        subId: Long,
        type: Int,
        cityCode: Int,
        pageSize: Int,
        pageNum: Int,
        isShowLoading: Boolean,
    ) {
        // 请求网络,重新获取
        val papersMap: Map<String, Any> = HashMap()
        val map: HashMap<String, Any> = papersMap as HashMap<String, Any>
        map["subId"] = subId
        map["type"] = type
        // For example, the "all" entry (-1) sends no cityCode, while 12 sends cityCode=12.
        if (cityCode > -1) {
            map["cityCode"] = cityCode
        }
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        // 获取试卷列表的回调
        historyModel.getPapersList(map, object : QbankResponseCallback<PapersEntity>() {
            override fun onResponse(response: Resource<PapersEntity>?) {
                when (response?.status) {
                    2 -> {
                        // The loading dialog is shown only when the caller asked for it; quiet
                        // reloads skip it.
                        if (isShowLoading) {
                            // 展示Loading Dialog
                            showLoadingProgress()
                        }
                    }
                    1 -> {
                        hideLoadingProgress()
                        // With no papers, a call with isShowLoading raises the empty page; a quiet
                        // call returns and leaves the current list alone.
                        if (response.data.papers == null) {
                            // 展示空页面
                            if (isShowLoading) {
                                viewShowLiveData.value = true
                            } else {
                                return
                            }
                        } else {
                            // 改变LiveData的值
                            viewShowLiveData.value = false
                            papersListLiveData.value = response.data
                            return
                        }
                        showEmptyView()
                    }
                    0 -> {
                        // 展示网络异常页面或空页面
                        hideLoadingProgress()
                        // On failure the empty flag is set; the network-error page is shown when
                        // offline, otherwise the plain empty page.
                        viewShowLiveData.value = true
                        if (!NetworkUtils.isConnected()) {
                            showNetErrorView()
                        } else {
                            showEmptyView()
                        }
                    }
                }
            }
        })
    }
}
