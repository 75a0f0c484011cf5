/*
 * Sends chapter-list and reset requests through QbankTestChapterModel, and turns each callback
 * status into loading-dialog calls and LiveData updates. The type argument of requestData picks
 * which of the two list LiveData fields gets the result, so two observers can follow separate
 * lists from one ViewModel. resetDoTitle signals success through a Boolean LiveData and reports
 * failure only with a toast.
 */
package com.evdanix.qbank.ui.special.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.special.SpecialListEntity

import unnamed.QbankTestChapterModel
import unnamed.Resource
import unnamed.QbankResponseCallback

class QbankSpecialViewModel  : QbankBaseViewModel() {
    var qbankTestChapterModel = QbankTestChapterModel()
    var qbankRequestLivaData = MutableLiveData<ArrayList<SpecialListEntity>>()
    var qbankRequestTwoLivaData = MutableLiveData<ArrayList<SpecialListEntity>>()
    var qbankResetSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * specialId goes into the map only when it is positive, so 0 or a negative value sends a
     * request with subId alone.
     */
    fun requestData(subId: Long, specialId: Long,type:Int) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        if (specialId>0){
            params["specialId"] = specialId
        }
        qbankTestChapterModel.requestData(params, object : QbankResponseCallback<ArrayList<SpecialListEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<SpecialListEntity>>?) {
                // status: 2 loading, 1 success, 0 error
                when (resource?.status) {
                    2 -> {
                        showLoadingProgressAllowCancel()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // Type 1 fills qbankRequestLivaData and type 2 fills
                        // qbankRequestTwoLivaData; any other type updates neither list on success,
                        // although the dialog is still hidden.
                        when (type){
                            1->qbankRequestLivaData.value = resource.data
                            2->qbankRequestTwoLivaData.value = resource.data
                        }
                    }
                    0 -> {
                        hideLoadingProgress()
                        // On error only the first list is cleared. A failed type 2 request leaves
                        // qbankRequestTwoLivaData with its previous value, while type 1 or any
                        // other type sets qbankRequestLivaData to null.
                        if (type != 2) qbankRequestLivaData.value = null
                    }

                }
            }

        })

    }
    fun resetDoTitle(subId: Long,type:Int) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        params["type"] = type
        qbankTestChapterModel.resetDoTitle(params, object : QbankResponseCallback<String>() {
            override fun onResponse(resource: Resource<String>?) {
                // status: 2 loading, 1 success, 0 error
                when (resource?.status) {
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // postValue hands true to the main thread, so observers see it after this
                        // callback returns. Only true is ever posted, and a failure leaves the
                        // flag unchanged.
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
