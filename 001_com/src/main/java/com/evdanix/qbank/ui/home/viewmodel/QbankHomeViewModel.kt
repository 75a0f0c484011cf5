/*
 * Loads the home screen's data from HomeRepository and publishes the results through LiveData
 * fields for the screen to observe. Each request method builds a parameter map, calls one
 * repository method and handles the callback by Resource status: 2 shows a loading indicator, 1
 * posts the returned data, and 0 takes the failure branch, which posts null or false, shows the
 * error view, or reports maintenance. Any other status, or a null resource, changes nothing. Two
 * helpers are not requests: a rotation animation for a pull arrow and a check of the online config
 * for mock SKUs.
 */
package com.evdanix.qbank.ui.home.viewmodel

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.google.gson.Gson

import unnamed.AppContextHolder
import unnamed.AppInfo
import unnamed.HomeRepository
import unnamed.QbankResponseCallback
import unnamed.Resource
import unnamed.SettingsStore

class QbankHomeViewModel : QbankBaseViewModel() {
    /**
     * Shared by all request methods, each of which passes its own callback.
     */
    var qbankHomeModel: HomeRepository = HomeRepository()
    var qbankRequestSubjectLiveData: MutableLiveData<ArrayList<HomeSubjectEntity>>
    var qbankRequestExamInfosData: MutableLiveData<ArrayList<HomeExamInfosEntity>>
    var qbankRequestUserInfoData: MutableLiveData<HomeUserInfoEntity>
    var qbankRequestModelInfosData: MutableLiveData<ArrayList<HomeModelInfoEntity>>
    var qbankRequestPointsUpdateLivaData: MutableLiveData<HomePointsUpdateEntity>
    var qbankRequestMaintainLivaData: MutableLiveData<String>
    /**
     * Only ever set to true, by requestUserInfo on failure code 552.
     */
    var qbankServerBusyMaintainLivaData: MutableLiveData<Boolean>
    /**
     * Receives false on failure, so observers get an answer either way.
     */
    var requestModelPointLivaData: MutableLiveData<Boolean>

    /**
     * All LiveData start with no value, so observers are not called until the first response is
     * posted.
     */
    init {
        qbankRequestSubjectLiveData = MutableLiveData()
        qbankRequestExamInfosData = MutableLiveData()
        qbankRequestUserInfoData = MutableLiveData()
        qbankRequestModelInfosData = MutableLiveData()
        qbankRequestPointsUpdateLivaData = MutableLiveData()
        qbankRequestMaintainLivaData = MutableLiveData()
        qbankServerBusyMaintainLivaData = MutableLiveData()
        requestModelPointLivaData = MutableLiveData()
    }

    /**
     * @ describe 下拉展开动画
     * @ param view 动画view  status true 收拉  false 展开
     */
    fun clickPull(view: View, status: Boolean) {
        // true turns the view from 0 to 180 degrees and false from 180 to 360, so alternating
        // calls continue from where the last one stopped; 360 looks the same as 0.
        val oba: ObjectAnimator
        if (status) {
            oba = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f)
        } else {
            oba = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f)
        }
        oba.duration = 300
        oba.start()
    }

    /**
     * @ describe 检测skuId 是否是mock
     * @ return true 支持mock   false 不支持mock
     */
    fun getMockState(): Boolean {
        // Reads the MockSkus online config, expected as a comma-separated list; an empty or
        // missing value means no mock.
        var mockIds = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder.context(), "MockSkus")
        if (TextUtils.isEmpty(mockIds)) {
            return false
        } else {
            // Items are compared whole and untrimmed, e.g. "12,34" matches skuCode 34 but "12, 34"
            // does not.
            var arrays = mockIds.split(",")
            return arrays.contains(AppInfo.skuCode.toString())
        }
    }

    /**
     * @ describe 模考大赛挑战该权限
     * @ params  subId
     */
    fun getModelPointData(subId: Long) {
        var maps = HashMap<String, Any>()
        maps.put("subId", subId)
        qbankHomeModel.getModelPointData(maps, object : QbankResponseCallback<Boolean>() {
            override fun onResponse(resource: Resource<Boolean>?) {
                val status = resource?.status
                when (status) {
                    2 -> {
                        // Only this request shows a loading indicator the user can cancel.
                        showLoadingProgressAllowCancel()
                    }
                    1 -> {
                        hideLoadingProgress()
                        requestModelPointLivaData.value = resource!!.data
                    }
                    0 -> {
                        hideLoadingProgress()
                        requestModelPointLivaData.value = false
                    }
                }
            }
        })
    }

    /**
     * @describe 请求题数据
     * @params skuId   subId
     */
    fun requestExamInfos(skuId: Long, subId: Long) {
        var maps = HashMap<String, Any>()
        maps.put("skuId", skuId)
        maps.put("subId", subId)
        qbankHomeModel.getExamInfos(maps, object : QbankResponseCallback<ArrayList<HomeExamInfosEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<HomeExamInfosEntity>>?) {
                val status = resource?.status
                when (status) {
                    1 -> {
                        qbankRequestExamInfosData.value = resource!!.data
                    }
                    0 -> {
                        // Failure posts null, so observers of the exam, model and points data must
                        // treat null as an error; none of these three requests shows a loading
                        // indicator.
                        qbankRequestExamInfosData.value = null
                    }
                }
            }
        })
    }

    /**
     * @describe 请求模考大赛，模拟真题练习数据
     * @params skuId   subId
     */
    fun requestModelInfos(skuId: Long, subId: Long) {
        var maps = HashMap<String, Any>()
        maps.put("skuId", skuId)
        maps.put("subId", subId)
        qbankHomeModel.getModelInfos(maps, object : QbankResponseCallback<ArrayList<HomeModelInfoEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<HomeModelInfoEntity>>?) {
                val status = resource?.status
                when (status) {
                    1 -> {
                        qbankRequestModelInfosData.value = resource!!.data
                    }
                    0 -> {
                        qbankRequestModelInfosData.value = null
                    }
                }
            }
        })
    }

    /**
     * @describe 更新积分
     * @params subId
     */
    fun requestPointsUpdate(subId: Long) {
        var maps = HashMap<String, Any>()
        maps.put("subId", subId)
        qbankHomeModel.getPointsUpdate(maps, object : QbankResponseCallback<HomePointsUpdateEntity>() {
            override fun onResponse(resource: Resource<HomePointsUpdateEntity>?) {
                val status = resource?.status
                when (status) {
                    1 -> {
                        qbankRequestPointsUpdateLivaData.value = resource!!.data
                    }
                    0 -> {
                        qbankRequestPointsUpdateLivaData.value = null
                    }
                }
            }
        })
    }

    /**
     * @describe 请求科目
     * @params skuId
     */
    fun requestSubjectList(skuId: Long, isNeedErrorPage: Boolean) {
        var maps = HashMap<String, Any>()
        maps.put("skuId", skuId)
        qbankHomeModel.getSubjectList(maps, object : QbankResponseCallback<ArrayList<HomeSubjectEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<HomeSubjectEntity>>?) {
                val status = resource?.status
                when (status) {
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        qbankRequestSubjectLiveData.value = resource!!.data
                        //oc transfer的数据需要存储
                        SettingsStore.getInstance("qbank-setting").put("qbank_transfer_subject_data_" + skuId, Gson().toJson(resource!!.data))
                        hideLoadingProgress()
                    }
                    0 -> {
                        hideLoadingProgress()
                        // The error page is shown only when the caller asks for it; otherwise
                        // failure just hides the indicator and leaves the LiveData untouched.
                        if (isNeedErrorPage) {
                            showNetErrorView()
                        }
                    }
                }
            }
        })
    }

    /**
     * @describe 请求用户信息
     * @params skuId  subId
     */
    fun requestUserInfo(skuId: Long, subId: Long) {
        var maps = HashMap<String, Any>()
        maps.put("skuId", skuId)
        maps.put("subId", subId)
        qbankHomeModel.getUserInfo(maps, object : QbankResponseCallback<HomeUserInfoEntity>() {
            override fun onResponse(resource: Resource<HomeUserInfoEntity>?) {
                val status = resource?.status
                when (status) {
                    1 -> {
                        qbankRequestUserInfoData.value = resource!!.data
                    }
                    0 -> {
                        // Failure codes choose which LiveData fires: 552 sets the busy flag, 550
                        // with a start time posts the maintenance window, and anything else,
                        // including 550 without data or a start time, posts null user info.
                        if (resource!!.failureCode == 552) {//服务器繁忙
                            qbankServerBusyMaintainLivaData.value = true
                        } else if (resource!!.failureCode == 550 && resource!!.data != null && resource!!.data.startTime != null) {//系统维护
                            // Joins start and end with a tilde, e.g. start 08:00 and end 10:00
                            // give "08:00~10:00".
                            qbankRequestMaintainLivaData.value = resource!!.data.startTime + "~" + resource!!.data.endTime
                        } else {//服务器出错
                            qbankRequestUserInfoData.value = null
                        }
                    }
                }
            }
        })
    }
}
