/*
 * Loads a paper's questions by building a parameter map and passing it to
 * TitlesRepository.getTitles. The callback turns the response status into screen state: 2 shows
 * loading, 1 delivers the result, and 0 reports failure. typeShowViewLiveData is true while an
 * empty or network-error view replaces the content, and false when content is shown. typeLiveData
 * carries the loaded PaperEntity.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.TitlesRepository

class QbankTypeIntroductionViewModel : QbankBaseViewModel() {

    var typeLiveData = MutableLiveData<PaperEntity>()
    var typeShowViewLiveData = MutableLiveData<Boolean>()
    var mModel = TitlesRepository()
    /**
     * Sent as modelType on every request. A change made before getTitles is called goes into that
     * request.
     */
    var modelType = 4

    /**
     * 获取题目方法
     */
    fun getTitles(paperSource: Int, id: String, foreignId: Long) {
        val hashMap = HashMap<String, Any>()
        hashMap["modelType"] = modelType
        hashMap["type"] = paperSource
        hashMap["id"] = id
        // -1 means there is no foreign id, so the key is left out. For example, foreignId 7 gives
        // a map of four entries, and -1 gives three.
        if (foreignId != -1L) {
            hashMap["foreignId"] = foreignId
        }
        mModel.getTitles(hashMap, object : QbankResponseCallback<PaperEntity>() {
            override fun onResponse(data: Resource<PaperEntity>?) {
                when (data?.status) {
                    2 -> {
                        showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        if (data.data != null) {
                            // The flag is posted before the entity, so an observer sees false
                            // before the paper arrives.
                            typeShowViewLiveData.value = false
                            typeLiveData.value = data.data
                        } else {
                            typeShowViewLiveData.value = true
                            showEmptyView()
                        }
                    }
                    0 -> {
                        hideLoadingProgress()
                        typeShowViewLiveData.value = true
                        // A failure with no connection shows the network-error view. Any other
                        // failure shows the empty view.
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
