/*
 * Handles the reply to a collect request for one title. Status 1 flips hadCollected, sets
 * ListLiveDataManager's isChange, toasts the new state and reposts the title's state. Status 0
 * only toasts, and the text is chosen from the unchanged flag.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import unnamed.Resource
import unnamed.QbankResponseCallback

class CollectObserver(private val title: TitleEntity, private val viewModel: QbankAnswerViewModel) : QbankResponseCallback<Any>() {
    override fun onResponse(resource: Resource<Any>) {
        val status = resource?.status
        if (status != null && status == 1) {
            ListLiveDataManager.getInstance().isChange= true
            // 0 becomes 1; any other value becomes 0.
            title.hadCollected = if (title.hadCollected == 0) 1 else 0
            viewModel.showToast(if (title.hadCollected == 1) "收藏成功" else "取消收藏")
            viewModel.loadTitle(title)
        } else if (status != null && status == 0) {
            viewModel.showToast(if (title.hadCollected == 0) "收藏失败" else "取消失败")
        } else {
            return
        }
        viewModel.hideLoadingProgress()
    }
}
