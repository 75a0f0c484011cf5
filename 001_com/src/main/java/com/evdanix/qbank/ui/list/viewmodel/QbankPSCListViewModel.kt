/*
 * Sends a request to clear practice records for one subject and module type through
 * ResetDoTitleHelper. Status 2 shows loading, status 1 hides it and posts true to
 * qbankResetSuccessLiveData, and status 0 hides it and shows a failure toast. The activity
 * observes that LiveData and reloads its list.
 */
package com.evdanix.qbank.ui.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.ResetDoTitleHelper

class QbankPSCListViewModel : QbankBaseViewModel() {

    var qbankPSCListModel: ResetDoTitleHelper = ResetDoTitleHelper()
    var qbankResetSuccessLiveData: MutableLiveData<Boolean> // 重置题目记录请求变化后,LiveData

    init {
        qbankResetSuccessLiveData = MutableLiveData()
    }

    fun resetDoTitle(subId: Long, type: Int) {
        var hashMap: Map<String, Any> = HashMap()
        val resetTitleMap: HashMap<String, Any> = hashMap as HashMap<String, Any>
        resetTitleMap["subId"] = subId
        // The caller chooses the type, for example 8 or 21 from QbankPSCListActivity.
        resetTitleMap["type"] = type
        qbankPSCListModel.resetDoTitle(resetTitleMap, object : QbankResponseCallback<String>() {
            override fun onResponse(response: Resource<String>?) {
                when (response?.status) {
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // postValue hands the value to the main thread even if this callback runs
                        // elsewhere; the value is always true, so observers react to each
                        // emission.
                        qbankResetSuccessLiveData.postValue(true)
                    }
                    0 -> {
                        hideLoadingProgress()
                        showToast("重置失败")
                    }
                }
            }
        })
    }
}
