/*
 * Handles the reply to QbankAnswerViewModel.submit and does nothing at all when isNeedResult is
 * false. Status 2 shows the progress. Status 1 hides it and posts the returned paper to
 * mSubmitLiveData. Status 0 hides it and posts a dialog number chosen from submitType and
 * failureCode.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import com.evdanix.qbank.bean.answer.PaperEntity
import unnamed.Resource
import unnamed.QbankResponseCallback

class SubmitObserver(private val isNeedResult: Boolean,private val viewModel: QbankAnswerViewModel,private val submitType:Int) : QbankResponseCallback<PaperEntity>() {
    override fun onResponse(resource: Resource<PaperEntity>) {
        val status = resource?.status
        if (status != null && status == 2) {
            if (isNeedResult) {
                viewModel.showLoadingProgress()
            }
        } else if (status != null && status == 1) {
            if (isNeedResult) {
                viewModel.hideLoadingProgress()
                viewModel.mSubmitLiveData.postValue(resource.data)
            }
        } else if (status != null && status == 0) {
            if (isNeedResult) {
                viewModel.hideLoadingProgress()
                val dialog: Int
                // submitType 2 gives dialog 10 for failure code 552 and 4 otherwise. Other types
                // give 11 for 552, 8 for 1005 and 5 otherwise.
                if (submitType == 2) {
                    dialog = if (resource.failureCode == 552)
                        10
                    else
                        4
                } else {
                    dialog = if (resource.failureCode == 552)
                        11
                    else if (resource.failureCode == 1005)
                        8
                    else
                        5
                }
                viewModel.mDialogLiveData.postValue(dialog)
            }
        }
    }
}
