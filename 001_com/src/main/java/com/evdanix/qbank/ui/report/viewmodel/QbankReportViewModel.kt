/*
 * Loads one exam report for a user paper through the repository callback and publishes it through
 * LiveData, along with a flag telling the view whether the report or a placeholder should be
 * visible. Failure code 552 goes to its own LiveData, and other failures pick a network-error or
 * empty view. Score strings are trimmed for display, and chart helpers derive bar lengths and a
 * y-axis ceiling from correct rates. The jump methods configure a QbankAnswerJumper with paper id,
 * class data and an analysis type before calling goToAnswer.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import unnamed.AppInfo
import unnamed.QbankAnswerJumper
import unnamed.ReportRepository
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.QbankUserInfo

class QbankReportViewModel : QbankBaseViewModel() {

    var mModel: ReportRepository = ReportRepository()
    /**
     * Set to true with postValue, and only when the report request fails with code 552.
     */
    var qbankServerBusyMaintainLivaData = MutableLiveData<Boolean>()
    var reportLiveData = MutableLiveData<ReportEntity>()
    /**
     * True whenever the report cannot be shown (failure or null data), false just before report
     * data is published.
     */
    var reportViewLiveData = MutableLiveData<Boolean>()


    /**
     *
     * 分数处理四种情况
     * 100.0
     * 99.0
     * 99.5
     * 99.45
     */
    fun wipeOutScoreZore(str: String): String {
        // Index just past the last dot, or 0 when there is no dot. For example, "100.0" gives
        // "100", "99.5" is unchanged and "99.45" is cut, not rounded, to "99.4".
        var length=str.lastIndexOf(".")+1
        Log.e("QbankReportViewModel","str:"+str.substring(length)+"length:"+str.substring(length).length)
        return if(str.substring(length)=="0"){
            return str.substring(0,str.lastIndexOf("."));
        }else{
            if(str.substring(length).length<2){
                return str
            }else{
               return str.substring(0,str.lastIndexOf(".")+2);
            }
        }
    }

    /**
     * 去除小数部分和小数点
     */
    fun wipeScoreZore(str: String): String {
        // Expects a dot in the string and keeps only the integer part, so "99.45" gives "99".
        return str.substring(0, str.lastIndexOf("."))
    }


    fun getScoreNum(str: String): String {
        return str.substring(0, str.lastIndexOf("."))
    }

    fun getScoreDecimal(str: String): String {
        var temp = "0";
        // A dot at index 0 or no dot both yield "0". Otherwise only the first decimal digit is
        // kept, so "99.45" gives "4" and "99.5" gives "5".
        if (str.lastIndexOf(".") > 0) {
            temp = str.substring(str.lastIndexOf(".") + 1)
            Log.e("QbankReportViewModel", "temp:" + temp)
            if (temp.length >= 2) {
                return temp.substring(0, 1)
            } else {
                return temp
            }
        } else {
            return temp;
        }
    }

    fun getExamData(userPaperId: String) {
        var reportsParams = HashMap<String, Any>()
        reportsParams["userPaperId"] = userPaperId
        mModel.getReports(reportsParams, object : QbankResponseCallback<ReportEntity>() {
            override fun onResponse(resource: Resource<ReportEntity>?) {
                // Status 1 is success, 0 is failure and 2 is loading, as the branch comments say.
                // A null resource matches no branch and does nothing.
                when (resource?.status) {
                    1 -> {
                        //成功状态
                        hideLoadingProgress()
                        if (resource.data != null) {
                            // The visibility flag is set before the data is published, so
                            // observers of the report see the flag already cleared.
                            reportViewLiveData.value=false
                            reportLiveData.value = resource.data
                        } else {
                            reportViewLiveData.value=true
                            showEmptyView()
                        }
                    }
                    0 -> {
                        //失败状态
                        hideLoadingProgress()
                        reportViewLiveData.value=true
                        // Code 552 skips the error views entirely. Any other failure shows the
                        // network-error view only when there is no connection, and the empty view
                        // otherwise.
                        if (resource.failureCode == 552) {
                            qbankServerBusyMaintainLivaData.postValue(true)
                        } else {
                            if (!NetworkUtils.isConnected()) {
                                showNetErrorView()
                            } else {
                                showEmptyView()
                            }
                        }
                    }
                    2 -> {
                        //loading状态
                        showLoadingProgress()
                    }
                }
            }
        })

    }


    /**
     * report跳转查看解析
     */
    fun jumpAllresolution(
        baseContext: Context,
        paperId: String,
        userPaperId: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        val jumper = QbankAnswerJumper(baseContext, paperSource, 100)
        jumper.setId(paperId)
        if (classId > 0) {
            jumper.setClassId(classId)
        }
        if (!classInfo.isNullOrEmpty()) {
            jumper.setClassInfo(classInfo)
        }
        // Analysis type 1 here versus 2 in jumpWrongresolution is the only difference between the
        // two methods. The userPaperId!! throws if userPaperId is null.
        jumper.setAnalysisType(1).setUserPaperId(userPaperId!!).goToAnswer()
    }

    fun jumpWrongresolution(
        baseContext: Context,
        paperId: String,
        userPaperId: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        val jumper = QbankAnswerJumper(baseContext, paperSource, 100)
        jumper.setId(paperId)
        if (classId > 0) {
            jumper.setClassId(classId)
        }
        if (!classInfo.isNullOrEmpty()) {
            jumper.setClassInfo(classInfo)
        }
        jumper.setAnalysisType(2).setUserPaperId(userPaperId!!).goToAnswer()
    }

    /**
     * 跳转做题指定卡片做题
     */
    fun jumCardResolution(
        baseContext: Context,
        titleId: Long,
        paperId: String,
        userPaperId: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        val jumper = QbankAnswerJumper(baseContext, paperSource, 100)
        jumper.setId(paperId)
        if (classId > 0) {
            jumper.setClassId(classId)
        }
        if (!classInfo.isNullOrEmpty()) {
            jumper.setClassInfo(classInfo)
        }
        // Same setup as jumpAllresolution, plus setCurrentTitleId so the answer screen opens at
        // the given title.
        jumper.setAnalysisType(1).setCurrentTitleId(titleId).setUserPaperId(userPaperId!!).goToAnswer()
    }

    fun jumpGoonWork(baseContext: Context,
                     paperId : String,
                     userPaperId: String?,
                     paperSource : Int,
                     classId: Int,
                     classInfo:HashMap<*,*>?,
                     paperName : String?,
                     workClass:Int,
                     is3in1:Int) {
        // Unlike the other jumps, this one passes -1 here and uses analysis type -1.
        val jumper = QbankAnswerJumper(baseContext, paperSource, -1)
        jumper.setId(paperId)
        if (classId > 0) {
            jumper.setClassId(classId)
        }
        if (!classInfo.isNullOrEmpty()) {
            // 用逗号拼接 pointOfAI 中的 id 作为做题 id
            val pointOfAI = classInfo["pointOfAI"] as ArrayList<Long>
            var str = ""
            for (i in 0 until pointOfAI.size) {
                str = if (i == pointOfAI.size - 1) {
                    "$str${pointOfAI[i]}"
                } else {
                    "$str${pointOfAI[i]},"
                }
            }
            Log.e("jumpGoonWork", " pointOfAI str:" + str)
            jumper.setId(str)
            jumper.setClassInfo(classInfo)
        }
        jumper.setAnalysisType(-1).setUserPaperId(userPaperId!!).setPaperName(paperName).setWorkClass(workClass)
            .set3in1(is3in1).goToAnswer()
    }

    /**
     * 获取显示点击在线咨询样式[正确率]
     */
    fun consultIsShow(correct: Double): Boolean {
        // Returns true when the correct rate is at least 70, the user is VIP, or skuZxStatus is
        // false. For example, a non-VIP user at 65 gets false only while skuZxStatus is true.
        return correct >= 70 || QbankUserInfo.userVip || !AppInfo.skuZxStatus
    }

    /**
     * 根据题目定决定显示哪个难度的icon
     */
    fun getDifficultyIcon(difficulty: Float) = when {
        // Below 4 is the easy icon, from 4 up to but not including 5 is medium, and 5 or more is
        // hard; 4.5 gives the medium icon.
        difficulty < 4 -> R.drawable.nqbank_report_yi_daynight
        difficulty < 5 -> R.drawable.nqbank_report_zhong_daynight
        else -> R.drawable.nqbank_report_nan_daynight
    }

    //获取微聊跳转id
    fun getConsultPosition(paperSource: Int) = when(paperSource){
        // Paper sources 3 and 5 have their own consult ids, and every other source falls back to
        // "c_report".
        3 -> "c_tkbgzxzt_tikuconsult"
        5 -> "c_tkbgzxmn_tikuconsult"
        else -> "c_report"
    }

    /**
     * A zero or negative correct rate becomes 0.02, so the bar keeps a tiny nonzero length.
     */
    fun getBarProgress(it: ReportEntity) = if (it.correct > 0.0) it.correct.toFloat() else 0.02f

    /**
     * Scales correct to a percentage of the score, so correct 30 with score 50 gives 60.
     */
    fun getBarProgressByscore(it: ReportEntity) = if (it.correct > 0.0) it.correct.toFloat() * (100f / it.score.toFloat()) else 0.02f

    /**
     * 根据正确率或分值判断 y轴最大值是多少
     */
    fun computerMaxY(rateList: List<ReportEntity.Correc>): Float {
        var tempy = 0f
        //对list 集合按从大到小重新排列
        for (i in rateList.indices) {
            for (j in rateList.indices) {
                if (rateList[i].correct > rateList[j].correct) {
                    var temp = rateList[i].correct
                    rateList[i].correct = rateList[j].correct
                    rateList[j].correct = temp
                }
            }
        }
        //判断数据最大值
        tempy = if (rateList[0].correct <= 100) {
            100f
        } else {
            var lastY = (rateList[0].correct / 100).toInt().toFloat();
            if (rateList[0].correct % 100 > 0) {
                lastY++
            }
            lastY * 100
        }
        return tempy
    }

    var isRecreate:Boolean = false

}
