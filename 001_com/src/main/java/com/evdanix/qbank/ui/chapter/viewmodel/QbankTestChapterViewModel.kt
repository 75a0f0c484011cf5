/*
 * Builds a parameter map for QbankChapterModel and turns its callback statuses into a loading
 * indicator and LiveData values; deg picks which LiveData receives a successful result.
 */
package com.evdanix.qbank.ui.chapter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import unnamed.QbankChapterModel
import unnamed.Resource
import unnamed.QbankResponseCallback

class QbankTestChapterViewModel : QbankBaseViewModel() {

    var qbankTestChapterModel:QbankChapterModel = QbankChapterModel()
    var qbankRequestLivaData = MutableLiveData<ArrayList<TestChapterEntity>>()
    var qbankRequestTwoLivaData = MutableLiveData<ArrayList<TestChapterEntity>>()

    fun requestData(subId: Long, chapterId: Long,deg:Int) {
        val map=HashMap<String,Any>()
        map["subId"] = subId;
        // A chapterId of 0 or below is left out, so the level-one request sends only subId.
        if(chapterId>0){
            map["chapterId"] = chapterId;
        }
        qbankTestChapterModel.requestData(map, object : QbankResponseCallback<ArrayList<TestChapterEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<TestChapterEntity>>?) {
                if (resource?.status ?: null == 2) {//加载中
                    showLoadingProgressAllowCancel()
                } else if (resource?.status ?: null == 1) {//加载成功
                    hideLoadingProgress()
                    // deg 1 feeds qbankRequestLivaData and deg 2 feeds qbankRequestTwoLivaData;
                    // any other deg only hides the progress.
                    if (deg == 1) {
                        qbankRequestLivaData.value = resource?.data
                    } else if(deg == 2){
                        qbankRequestTwoLivaData.value = resource?.data
                    }
                } else if (resource?.status ?: null == 0) {//加载失败
                    hideLoadingProgress()
                    // Failure posts null to the level-one LiveData whatever deg was, so a failed
                    // deg 2 request reaches the fragment's level-one observer.
                    qbankRequestLivaData.value = null

                }
            }
        })
    }
}
