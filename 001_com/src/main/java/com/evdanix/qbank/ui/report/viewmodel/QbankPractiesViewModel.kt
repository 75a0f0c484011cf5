/*
 * Backs the practice report page. getPractiesData fetches the report for a user paper through
 * ReportRepository. It maps the callback status onto base class loading, empty and network-error
 * views and three LiveData fields, much as the mock exam ViewModel does but without an empty-id
 * guard. The remaining helpers feed the chart and labels: a y-axis ceiling, per-bar values, a
 * consult visibility rule, a difficulty icon, score string trimming and a consult position tag.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity

import java.util.HashMap

import unnamed.AppInfo
import unnamed.ReportRepository
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.QbankUserInfo

class QbankPractiesViewModel : QbankBaseViewModel() {

    var mModel = ReportRepository()
    var reportLiveData = MutableLiveData<ReportEntity>()
    var rpViewLiveData = MutableLiveData<Boolean>()
    var qbankServerBusyMaintainLivaData = MutableLiveData<Boolean>()

    var isRecreate: Boolean = false

    /**
     * 获取解析
     */
    fun getPractiesData(userPaperId: String) {
        val params = HashMap<String, Any>()
        params["userPaperId"] = userPaperId
        mModel.getReports(params, object : QbankResponseCallback<ReportEntity>() {
            override fun onResponse(resource: Resource<ReportEntity>?) {

                // status: 2 loading, 1 success, 0 error
                val status = resource?.status
                // A null resource leaves status null, which falls through every branch without
                // effect.
                if (status == 2) {
                    showLoadingProgress()
                } else if (status == 1) {
                    hideLoadingProgress()
                    if (resource!!.data != null) {
                        rpViewLiveData.value =false
                        reportLiveData.value = resource.data
                    } else {
                        showEmptyView()
                        rpViewLiveData.value = true
                    }
                } else if (status == 0) {
                    hideLoadingProgress()
                    rpViewLiveData.value=true
                    when {
                        // Code 552 is checked first. Otherwise a live connection means an empty
                        // view, and no connection means a network error view.
                        resource!!.failureCode == 552 -> qbankServerBusyMaintainLivaData.postValue(true)
                        NetworkUtils.isConnected() -> showEmptyView()
                        else -> showNetErrorView()
                    }
                }
            }
        })
    }

    /**
     * 计算刻度最大值
     */
    fun computerMaxY(rateList: List<ReportEntity.Correc>): Float {
        // The nested loop swaps correct values, not elements, until the list is in descending
        // order. It therefore rewrites the caller's entries and leaves the maximum in rateList[0];
        // an empty list makes that index throw.
        val middleScale = 100F
        for (i in 0 until rateList.size) {
            for (j in 0 until rateList.size) {
                if (rateList[i].correct>rateList[j].correct){
                    val c= rateList[i].correct
                    rateList[i].correct=rateList[j].correct
                    rateList[j].correct=c
                }
            }
        }
        val max:Double=rateList[0].correct.toDouble()
        val maxScaleValue = middleScale
        // Up to 100 the ceiling is 100. Above that the quotient is not truncated, so 300 gives 300
        // while 250 gives (2.5 + 1) × 100 = 350.
        return if (max <= maxScaleValue) {
            maxScaleValue
        } else {
            val nb = rateList[0].correct/100F
            val numPer = rateList[0].correct%100F
            ((nb + if (numPer> 0F) 1f else 0f) * maxScaleValue)
        }
    }

    fun getBarProgress(source: Int, it: ReportEntity): Double {
        // For these sources the value is the right-answer share as a percent; for example, 5 right
        // out of 20 gives 25.0. Other sources use correct directly. A non-positive result falls
        // back to 0.02.
        if (source == 10 || source == 12 ||
                source == 21 || source == 24 ||
                source == 26) {
            if (it.rightCount > 0)
                return 100.0 / it.count * it.rightCount
        } else {
            if (it.correct.toDouble() > 0)
                return it.correct.toDouble()
        }
        return 0.02
    }

    fun consultIsShow(correct: Double): Boolean {
        return correct >= 70 || QbankUserInfo.userVip ||
                !AppInfo.skuZxStatus
    }

    /**
     * 获取难度icon
     */
    fun getDifficultyIcon(difficulty: Float): Int {
        // NaN fails both comparisons and gets the last icon, as does any value from 5 up.
        return when {
            difficulty < 4f -> R.drawable.nqbank_report_yi_daynight
            difficulty < 5f -> R.drawable.nqbank_report_zhong_daynight
            else -> R.drawable.nqbank_report_nan_daynight
        }
    }

    /**
     * 取消科目末尾的0
     */
    fun wipeScoreZore(str: String): String {
        // Drops everything from the last dot, so "85.0" and "85.5" both give "85". A string with
        // no dot makes substring(0, -1) throw.
        val d = str.lastIndexOf(".");
        return str.substring(0, d)
    }

    /**
     * 取消正确率末尾的0
     */
    fun wipeOutScoreZore(str: String): String {
        var d = str.lastIndexOf(".");
        val num = str.substring(d + 1)
        Log.e("QbankReportViewModel", "str:" + num)
        // A fraction of "0" is dropped, a single digit is kept, and longer fractions are cut to
        // one digit without rounding: "92.0" gives "92", "92.5" stays, and "92.56" gives "92.5".
        return if (str.substring(d + 1).equals("0")) {
            str.substring(0, d)
        } else {
            if (str.substring(d + 1).length < 2) {
                str
            } else {
                str.substring(0, d + 2)
            }
        }
    }

    fun getConsultPosition(paperSource: Int): String {
        // Sources 10 and 21 share a tag, and every unlisted source falls back to "c_report".
        return when (paperSource) {
            2 -> {
                "c_tkbgzxzj_tikuconsult"
            }
            8 -> {
                "c_tkbgzxzx_tikuconsult"
            }
            10, 21 -> {
                "c_tkbgzxkd_tikuconsult"
            }
            else -> {
                "c_report"
            }
        }
    }
}
