/*
 * Loads one page of the user's question records for the current subject and publishes it through
 * recordLiveData. Each status the repository reports is mapped onto the base view model's loading,
 * empty and network-error views. jumpItemClick opens the answer screen for a tapped record.
 */
package com.evdanix.qbank.ui.wrongset.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.QuestionRecordEntity
import io.reactivex.Observer
import unnamed.AppInfo
import unnamed.QbankAnswerJumper
import unnamed.QuestionRecordRepository
import unnamed.Resource
import unnamed.QbankResponseCallback

/**
 * @ClassName QbankQuestionRecordViewModel
 * @Description 做题记录
 */
class QbankQuestionRecordViewModel : QbankBaseViewModel() {
    var recordLiveData: MutableLiveData<List<QuestionRecordEntity>> = MutableLiveData()

    var mModel: QuestionRecordRepository = QuestionRecordRepository()

    /**
     * pageNum and pageSize go to the repository unchanged; isShowLoading decides whether the
     * loader appears and whether a null result shows the empty view.
     */
    fun getQuestionRecords(pageNum: Int, pageSize: Int, isShowLoading: Boolean) {
        val params = HashMap<String, Any>()
        params["subId"] = AppInfo.subjectId
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        mModel.getQuestionRecord(params, object : QbankResponseCallback<List<QuestionRecordEntity>>() {
            override fun onResponse(resource: Resource<List<QuestionRecordEntity>>?) {
                // A null resource matches no branch and is ignored; status 2 shows the loader, 1
                // carries the result and 0 is a failure.
                when (resource?.status) {
                    2 -> {
                        // 显示加载中
                        if (isShowLoading) showLoadingProgress()
                    }
                    1 -> {
                        hideLoadingProgress()
                        // 刷新成功
                        if (resource.data != null) {
                            (recordLiveData as MutableLiveData<Any?>).value = resource.data
                        } else {
                            // A null payload on success shows the empty view only when
                            // isShowLoading is true; otherwise the current view is left as it is.
                            if (isShowLoading) {
                                showEmptyView()
                            }
                        }
                    }
                    0 -> {
                        hideLoadingProgress()
                        // A failure with no connection shows the network error view; any other
                        // failure is shown as empty.
                        if (!NetworkUtils.isConnected()) {
                            showNetErrorView()
                        } else {
                            showEmptyView()
                        }
                    }
                }
            }
        } as Observer<BaseModle<List<QuestionRecordEntity>>>)
    }

    /**
     * 条目点击跳转到答题界面
     * @param basecontext Context
     * @param entity QuestionRecordEntity
     */
    fun jumpItemClick(basecontext: Context, entity: QuestionRecordEntity) {
        // The jumper gets the record's type and doStatus, its id as a string, its user paper id
        // and a fixed analysis type of -1.
        val jumper = QbankAnswerJumper(basecontext, entity.type, entity.doStatus)
            .setId(entity.id.toString())
            .setUserPaperId(entity.doUserPaperId)
            .setAnalysisType(-1)
        // Only type 20 records also pass a map holding the user paper id and modelType.
        if (entity.type == 20) {
            val txjxMap = HashMap<String, Any>()
            txjxMap["userPaperId"] = entity.doUserPaperId
            txjxMap["modelType"] = entity.modelType
            jumper.setTxjxMap(txjxMap)
        }
        jumper.goToAnswer()
    }
}
