/*
 * Loads testing-point lists and resets answered questions through TestingPointsModel, turning each
 * Resource status the callback reports into progress-dialog calls and LiveData updates for
 * observers. Status 2 shows progress, and status 1 or 0 hides it before the result is published.
 * In getRequestData the caller's type only chooses which of two LiveData gets the list, so two
 * lists can be held at once. In resetDoTitle the type is sent to the model as a request parameter.
 */
package com.evdanix.qbank.ui.points.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.points.TestingPointsEntity

import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.TestingPointsModel

class QbankTestingPointsViewModel: QbankBaseViewModel(){

    var qbankTestingPointsModel = TestingPointsModel()
    /**
     * Holds the list for type 1 requests. It is set to null on error, so observers have to treat
     * null as a failed load rather than an empty one.
     */
    var qbankRequestOneLiveData = MutableLiveData<ArrayList<TestingPointsEntity>?>()
    var qbankRequestTwoLiveData = MutableLiveData<ArrayList<TestingPointsEntity>?>()
    /**
     * Only ever set to true. Failure is reported by a toast and leaves this LiveData untouched.
     */
    var qbankResetSuccessLiveData = MutableLiveData<Boolean>()

    // type 1 delivers to qbankRequestOneLiveData, type 2 to qbankRequestTwoLiveData
    fun getRequestData(subId: Long, pointId: Long, type: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["subId"] = subId
        params["pointId"] = pointId
        // A type other than 1 or 2 still shows and hides progress, but its data is delivered to
        // neither LiveData.
        qbankTestingPointsModel.getTestingPointsData(params,
                object : QbankResponseCallback<ArrayList<TestingPointsEntity>>() {
                    override fun onResponse(arrayListResource: Resource<ArrayList<TestingPointsEntity>>?) {
                        // status: 2 loading, 1 success, 0 error
                        when(arrayListResource?.status){
                            // A null resource gives a null status, which matches no branch and
                            // changes nothing.
                            2 -> {
                                // Cancellable progress, unlike the plain showLoadingProgress used
                                // for reset.
                                showLoadingProgressAllowCancel()
                            }
                            1 -> {
                                hideLoadingProgress()
                                when (type) {
                                    1 -> {
                                        // Assigned with setValue, which LiveData only allows on
                                        // the main thread. The reset result uses postValue, which
                                        // may be called from any thread.
                                        qbankRequestOneLiveData.value = arrayListResource?.data
                                    }
                                    2 -> {
                                        qbankRequestTwoLiveData.value = arrayListResource?.data
                                    }
                                }
                            }
                            0 ->{
                                hideLoadingProgress()
                                when (type) {
                                    1 -> {
                                        qbankRequestOneLiveData.value = null
                                    }
                                    2 -> {
                                        qbankRequestTwoLiveData.value = null
                                    }
                                }
                            }
                            else ->{}
                        }
                    }
        })
    }

    fun resetDoTitle(subId: Long, type: Int){
        val params: MutableMap<String, Any> = HashMap()
        params["subId"] = subId
        // Unlike getRequestData, here type is sent as a request parameter instead of choosing a
        // target.
        params["type"] = type
        qbankTestingPointsModel.resetDoTitle(params, object : QbankResponseCallback<String?>() {
            override fun onResponse(stringResource: Resource<String?>?) {
                // status: 2 loading, 1 success, 0 error
                when(stringResource?.status){
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        qbankResetSuccessLiveData.postValue(true)
                    }
                    0 ->{
                        hideLoadingProgress()
                        showToast("重置失败")
                    }
                    else ->{}
                }
            }
        })
    }
}
