/*
 * Backs the mock exam report page. getExamData asks ReportRepository for the report of one user
 * paper. It turns each callback status into base class loading, empty or network-error calls and
 * updates the three LiveData fields the page observes. The other methods are independent helpers:
 * a two-color ranking label, a launcher for QbankMockRankActivity with a login-free web url, a
 * two-line name splitter and a mm:ss time formatter.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.report.QbankMockRankActivity

import java.util.HashMap

import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

import unnamed.AppInfo
import unnamed.ReportRepository
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.QbankUserInfo

/**
 * desc:模考解析页ModelView
 */
class QbankModelTestViewModel : QbankBaseViewModel() {
    var mModel = ReportRepository()
    var liveData = MutableLiveData<ReportEntity>()
    /**
     * True after an error or an empty result, and false once data arrives. It is set before
     * liveData, so observers of both see the flag first.
     */
    var reportViewLiveData = MutableLiveData<Boolean>()
    /**
     * Only ever posted true, and only for failure code 552.
     */
    var qbankServerBusyMaintainLivaData = MutableLiveData<Boolean>()

    /**
     * 解析信息
     */
    fun getExamData(userPaperId: String?) {
        // A null or empty id returns before any request, leaving the view state untouched.
        if (userPaperId == null || userPaperId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, Any>()
        params["userPaperId"] = userPaperId
        mModel.getReports(params, object : QbankResponseCallback<ReportEntity>() {
            override fun onResponse(resource: Resource<ReportEntity>?) {
                // status: 2 loading, 1 success, 0 error
                val status = resource?.status
                // Status 2 shows the loading view. A null resource gives a null status, which,
                // like any value other than 1 or 0, matches no branch and changes nothing.
                if (status == null || status != 2)
                    when {
                        status == 1 -> {
                            hideLoadingProgress()
                            // resource is non-null here because its status was read as 1.
                            if (resource!!.data != null) {
                                reportViewLiveData.value = false
                                liveData.value = resource.data
                            } else {
                                reportViewLiveData.value = true
                                showEmptyView()
                            }
                        }
                        status == 0 -> {
                            hideLoadingProgress()
                            reportViewLiveData.value = true
                            when {
                                // Code 552 takes priority over the connectivity check. postValue
                                // delivers it later on the main thread, unlike the direct value
                                // assignments above.
                                resource!!.failureCode == 552 ->
                                    qbankServerBusyMaintainLivaData.postValue(true)
                                !NetworkUtils.isConnected() -> showNetErrorView()
                                else -> showEmptyView()
                            }
                        }
                    }
                else
                    showLoadingProgress()
            }
        })
    }

    /**
     * 排名
     */
    fun getRankingSpann(ranking: Int, totleNum: Int): SpannableString {
        // For example, ranking 3 of 50 gives "排名3  共50". The first span covers indices 0 to 3
        // ("排名3") and the second covers the rest ("  共50").
        val spannableString = SpannableString("排名$ranking  共$totleNum")
        //设置字体颜色
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ADA5BC")), 0, ranking.toString().length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#786A93")), ranking.toString().length + 2, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 跳转排名页
     * @param context Context
     * @param userPaperId String
     */
    fun jumpToMockRank(context: Context, userPaperId: String?, paperId: String, contestId: Long, classifyId: String, papaerName: String, mMockType: Int) {
        val wapLoginFree = WapLoginFree()
        wapLoginFree.appType = AppInfo.appType
        wapLoginFree.sku = AppInfo.skuCode.toString()
        wapLoginFree.uid = QbankUserInfo.userId.toString()
        wapLoginFree.contestId = contestId.toString()
        wapLoginFree.paperId = paperId //试卷id
        wapLoginFree.userPaperId = userPaperId
        wapLoginFree.mockName = papaerName //试卷名称
        val url = "${WapJumpUtils.getWapUrl("55", wapLoginFree)}&isMember=1"
        val intent = Intent(context, QbankMockRankActivity::class.java)
        intent.putExtra("key_web_url", url)
        intent.putExtra("qbank_mock_type", mMockType)
        intent.putExtra("key_classify_id", classifyId)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity, such
        // as an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Splits a name after four characters. "abcdefghij" gives "abcd\nefg...", keeping only
     * characters 4 to 6 before the ellipsis; "abcdefgh" (8 characters) gives "abcd\nefgh". A
     * string of four or fewer characters, including an empty one, only gets a trailing newline.
     */
    fun subString(str: String): String {
        val sb=StringBuilder()
        if (str.length > 8) {
            sb.append(str.substring(0, 4)).append('\n')
                    .append(str.substring(4, 7)).append("...")
        } else if (str.length <= 4) {
        sb.append(str).append('\n')
        } else {
            sb.append(str.substring(0, 4)).append('\n').append(str.substring(4))
        }
        return sb.toString()
    }

    /**
     * 秒转换分秒格式
     * @param second Long
     * @return String
     */
    fun useTime(second: Long):String{
        // 分钟
        val m= second/60
        // 秒 (秒-分钟*60)
        val s= second%60
        // Each part is zero-padded to two digits, and minutes are not capped at 60: 125 gives
        // "02:05" and 3725 gives "62:05".
        var suseTime=""
        if (m< 10){
            suseTime += "" + 0 + m +":"
        }
        else{
            suseTime +="" + m +":"
        }
        if (s< 10){
            suseTime += "" + 0 + s
        }
        else{
            suseTime += "" + s
        }
        return suseTime
    }
}
