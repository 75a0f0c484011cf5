/*
 * Loads a subject's topic-training data and title-type paper data through QbankRepository, mapping
 * each callback status onto loading, page-state views and LiveData. getTrainingData also switches
 * between the content, empty and network-error views. getTitleTypeData only toggles a cancellable
 * loading dialog and publishes its result. Both LiveData fields can receive null, so observers
 * have to handle it.
 */
package com.evdanix.qbank.ui.training.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity

import unnamed.QbankRepository
import unnamed.Resource
import unnamed.QbankResponseCallback

class QbankTopicTrainingViewModel : QbankBaseViewModel() {

    var qbankTopicTrainingModel = QbankRepository()
    var requestDataLivaData = MutableLiveData<QbankTopicTrainingEntity>()
    var requestTitleLivaData = MutableLiveData<PaperEntity>()
    fun getTrainingData(subId: Long) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        qbankTopicTrainingModel.getTrainingData(params, object : QbankResponseCallback<QbankTopicTrainingEntity>() {
            override fun onResponse(resource: Resource<QbankTopicTrainingEntity>?) {
                // status: 2 loading, 1 success, 0 error
                when (resource?.status) {
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // A success with no data counts as empty. Null is published before
                        // showEmptyView, so observers get the same null as after an error and can
                        // only tell the two apart by the view that is shown.
                        if (resource.data != null) {
                            showContentView()
                            requestDataLivaData.value = resource.data
                        } else {
                            requestDataLivaData.value = null
                            showEmptyView()
                        }
                    }
                    0 -> {
                        hideLoadingProgress()
                        // An error shows the network-error view and publishes null, which replaces
                        // any earlier training data.
                        showNetErrorView()
                        requestDataLivaData.value = null
                    }

                }
            }

        })

    }


    /**
     * The caller builds the whole parameter map, and it is passed to gettxjxTitles unchanged.
     */
    fun getTitleTypeData(params: HashMap<String, Any>) {
        qbankTopicTrainingModel.gettxjxTitles(params, object : QbankResponseCallback<PaperEntity>() {
            override fun onResponse(resource: Resource<PaperEntity>?) {
                // status: 2 loading, 1 success, 0 error
                when (resource?.status) {
                    2 -> {
                        showLoadingProgressAllowCancel()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // resource.data is published even when it is null, so observers cannot
                        // tell an empty success from the error case below.
                        requestTitleLivaData.value  = resource.data
                    }
                    0 -> {
                        hideLoadingProgress()
                        requestTitleLivaData.value  = null
                    }

                }

            }

        })
    }
}
