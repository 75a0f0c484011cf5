/*
 * Marks a question as flagged through TitleMarkRepository and shows a loading indicator while the
 * call runs. When the call succeeds, vipMockExamId is posted to mTitleMarkeLiveData for observers.
 * When it fails, a toast reports it.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.TitleMarkRepository

/**
 * 复用fragment的ViewModel
 */
class QbankAnswerFragmentViewModel : QbankBaseViewModel() {

    private val mAnswerFragmentModel by lazy { TitleMarkRepository() }
    var mTitleMarkeLiveData = MediatorLiveData<Int>()


    //标记试题
    fun titlesMarked(titleId: Long, vipMockExamId: Int, userPaperId: String) {
        showLoadingProgress()
        mAnswerFragmentModel.titlesMarked(titleId,vipMockExamId,userPaperId,object :QbankResponseCallback<String>(){
            override fun onResponse(data: Resource<String>?) {
                when (data?.status) {
                    1 -> {
                        // Observers receive the exam id, not the titleId that was marked.
                        mTitleMarkeLiveData.value = vipMockExamId
                    }
                    0 -> {
                        showToast("标记失败")
                    }
                    else -> return
                }
                // Runs only after status 1 or status 0 has been handled.
                hideLoadingProgress()
            }
        })
    }

}
