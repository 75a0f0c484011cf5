/*
 * Builds and launches the Intent for a question-bank screen: an answer, report, type-introduction
 * or selection page, or a web mock ranking. Callers pass a context, paper source and paper state,
 * chain setters, then call goToAnswer. goToAnswer picks the target Activity from the rank type,
 * paper state and source. optionalParameter then adds the shared extras and checks the values each
 * source requires; a missing one shows a Toast and cancels the launch. Every launch uses
 * FLAG_ACTIVITY_NEW_TASK.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.evdanix.qbank.ui.answer.QbankAnswerActivity
import com.evdanix.qbank.ui.answer.QbankSimpleAnswerActivity
import com.evdanix.qbank.ui.answer.QbankTypeIntroductionActivity
import com.evdanix.qbank.ui.answer.QbankYaTiSeleteActivity
import com.evdanix.qbank.ui.report.QbankAIReportActivity
import com.evdanix.qbank.ui.report.QbankExamReportActivity
import com.evdanix.qbank.ui.report.QbankMockRankActivity
import com.evdanix.qbank.ui.report.QbankModelTestActivity
import com.evdanix.qbank.ui.report.QbankNoAIReportActivity
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity

import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

/**
 * Every field except source and state starts at a sentinel (-1, 0, null, false or true);
 * optionalParameter reads that sentinel as "not supplied".
 */
class QbankAnswerJumper(private val context: Context, source: Int, paperState: Int) {
    private val mPaperSource: Int = source
    /**
     * Mutable because goToAnswer may force it to -1, and that forced value is what gets sent as
     * QBANK_PAPER_STATE.
     */
    private var mPaperState: Int = paperState
    private var mPaperName: String? = null
    private var mIs3in1: Int = 0
    private var mCurrentTitleId = -1L                                           //<--【可选】要跳转到的题目ID
    private var mExamId: Long = -1L                                             //<--【可选】考试ID
    /**
     * Only the value 1 matters: with a non-null mId, goToAnswer opens the mock ranking instead of
     * any paper screen.
     */
    private var mReportOrRankType: Int = 0
    private var mUserPaperId: String? = null                                    //<--【可选】id为空时必填
    private var mType: Int = -1                                                 //<--【可选】收藏分类
    private var mTxjxMap: HashMap<*, *>? = null                           //题型集训数据
    private var mId: String? = null                                             //<--【可选】userPaperId为空时必填
    private var mClassifyId: String? = null                                     //<--【可选】模考大赛排行使用,必填
    private var mMockType: Int = -1                                            //<--【可选】模考大赛类型,必填
    private var mExaminationed: Boolean = true                                  //<--【可选】模考大赛排行,必填
    private var mClassId: Int = -1                                              //<--【可选】家庭作业班级ID,家庭作业专用
    private var mExamGameEndTime: Long = -1                                     //<--【可选】模考大赛结束时间，模考大赛必填
    private var mPointId: Long = -1                                             //<--【可选】知识点ID
    private var mClassInfo: HashMap<*, *>? = null                         //<--【可选】AI家庭作业、AI收藏错题班级信息
    private var mSyncData: Boolean = false                                      //<--【可选】AI收藏错题同步数据需要
    private var mWorkClass: Int = -1                                           //<--  作业类型
    private var mAnalysisType: Int = -1       //<-- 解析类型,不为-1时进入答题页,2:只看错题解析
    private var mTopicId: Int = -1                                      //<-- 每日一练使用的topicid

  /**
   * Mutates and returns the same intent, or returns null after a Toast when a required value is
   * still at its sentinel; checks run in a fixed order.
   */
  private fun optionalParameter(intent: Intent): Intent? {
        intent.putExtra("QBANK_PAPER_SOURCE", mPaperSource)
        intent.putExtra("QBANK_PAPER_STATE", mPaperState)
        intent.putExtra("QBANK_IS_3IN1", mIs3in1)

        if (mCurrentTitleId != -1L) {
            intent.putExtra("QBANK_JUMP_TITLE_ID", mCurrentTitleId)
        }

        //模考大赛、每日一练、定制化练习,需要传递examId,模考大赛需要额外传递examGameEndTime、mockType、classifyId,每日一练需要额外传递topicId
        if (mPaperSource == 9 || mPaperSource == 4 || mPaperSource == 19 || mPaperSource == 22) {
            // For source 9 the checks run endTime, mockType, classifyId, then examId, and only the
            // first missing value is reported; with nothing set, only the examGameEndTime message
            // shows.
            if (mPaperSource == 9) {
                if (mExamGameEndTime == -1L) {
                    return showError("模考大赛,examGameEndTime不能为空")
                } else {
                    intent.putExtra("QBANK_EXAM_GAME_ENDTIME", mExamGameEndTime)
                }
                if (mMockType == -1) {
                    return showError("模考大赛,mockType不能为空")
                } else {
                    intent.putExtra("qbank_mock_type", mMockType)
                }
                if (TextUtils.isEmpty(mClassifyId)) {
                    return showError("模考大赛,classifyId不能为空")
                } else {
                    intent.putExtra("QBANK_CLASSIFY_ID", mClassifyId)
                }
            } else if (mPaperSource == 4) {
                if (mTopicId == -1) {
                    return showError("每日一练,topicId不能为空")
                } else {
                    intent.putExtra("QBANK_TOPIC_ID", mTopicId)
                }
            }
            if (mExamId == -1L) {
                return showError("模考大赛/每日一练/定制化练习,examId不能为空")
            } else {
                intent.putExtra("QBANK_EXAM_ID", mExamId)
            }
        }
        if (mPaperSource == 1) {
            // Rejects every negative classId, so 0 passes while the default -1 fails.
            if (mClassId <= -1) {
                return showError("家庭作业,classId不能为空")
            } else {
                intent.putExtra("QBANK_CLASS_ID", mClassId)
            }
        }
        // AI版本家庭作业班级信息
        if (mPaperSource == 18) {
            if (mClassInfo == null) {
                return showError("AI家庭作业,classInfo不能为空")
            } else {
                intent.putExtra("QBANK_CLASS_INFO", mClassInfo)
            }
        }

        //题型集训资料
        if (mPaperSource == 20) {
            if (mTxjxMap == null) {
                return showError("题型集训,txjxMap不能为空")
            } else {
                intent.putExtra("QBANK_TXJX_INFO", mTxjxMap)
            }
        }
        //收藏错题(含AI收藏错题)
        if (mPaperSource == -101 || mPaperSource == -100) {
            // Point ID and sync flag are added only when set; a later failed check still discards
            // the whole intent.
            if (mPointId != -1L) {
                intent.putExtra("QBANK_POINT_ID", mPointId)
            }
            if (mSyncData) {
                intent.putExtra("QBANK_SYNC_DATA", mSyncData)
            }
            // Type 18 additionally requires classInfo, checked before the general type check.
            if (mType == 18) {
                if (mClassInfo == null) {
                    return showError("AI收藏错题,classInfo不能为空")
                } else {
                    intent.putExtra("QBANK_CLASS_INFO", mClassInfo)
                }
            }
            if (mType != -1) {
                intent.putExtra("QBANK_LIST_POINT", mType)
                intent.putExtra("QBANK_WORK_CLASS", mWorkClass)
            } else {
                return showError("收藏错题,type不能为空")
            }
        } else {
            // Every other source receives the work class, even when it is still -1.
            intent.putExtra("QBANK_WORK_CLASS", mWorkClass)
        }

        return intent
    }

    // 提示缺少的参数,并返回null表示不跳转
    private fun showError(message: String): Intent? {
        // Returning null lets each check leave optionalParameter with a single return
        // showError(...).
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return null
    }

    /**
     * reportOrRankType为1且有id时跳转排行
     * paperState为100时进入报告页或解析页,为-1时按id从头开始答题,其余按userPaperId进入答题页
     */
    fun goToAnswer() {
        // The ranking shortcut returns before any optionalParameter check. A null classifyId or
        // paperName is sent as an empty string, and the literal 1 is passed as the mock type
        // rather than mMockType.
        if (mReportOrRankType == 1 && mId != null) {
            jumpToMockRank(context, mUserPaperId, mId!!, mExamId, if (mClassifyId == null) "" else mClassifyId!!, if (mPaperName == null) "" else mPaperName!!, 1, mExaminationed)
            return
        }
        // Forces a start from the beginning by mId. For example, source -100 with state 100
        // becomes -1 and opens QbankAnswerActivity. The change persists on this instance.
        if (mPaperSource == -100 || mPaperSource == -101 || TextUtils.isEmpty(mUserPaperId)) {
            mPaperState = -1
        }
        val intent: Intent
        when (mPaperState) {
            100 -> {
                // A set analysis type sends state 100 to the answer page instead of a report, yet
                // that page still receives the report extras below.
                if (mAnalysisType != -1) {
                    intent = Intent(context, QbankAnswerActivity::class.java)
                } else {

                    // Example: source 18 opens the AI report and source 1 the non-AI report;
                    // unlisted sources fall back to the practice report.
                    intent = when (mPaperSource) {
                        3, 5, 16 -> Intent(context, QbankExamReportActivity::class.java)
                        2, 4, 8, 10, 12, 19, 20, 21, 22, 24 -> Intent(context, QbankPractiseReportActivity::class.java)
                        9 -> Intent(context, QbankModelTestActivity::class.java)
                        1 -> Intent(context, QbankNoAIReportActivity::class.java)
                        18 -> Intent(context, QbankAIReportActivity::class.java)
                        else -> Intent(context, QbankPractiseReportActivity::class.java)
                    }

                }

                intent.putExtra("QBANK_REPORTORRANK", mReportOrRankType)
                intent.putExtra("QBANK_EXAMINATIONED", mExaminationed)
                intent.putExtra("QBANK_PAPER_NAME", mPaperName)
                intent.putExtra("QBANK_USERPAPERNUMBER", mUserPaperId)
                // Here QBANK_ID carries mUserPaperId, the same value as QBANK_USERPAPERNUMBER,
                // whereas the -1 branch sends mId.
                intent.putExtra("QBANK_ID", mUserPaperId)
                if (mAnalysisType == 2) {
                    intent.putExtra("QBANK_WRONG_ANALYSIS", true)
                }
            }
            -1 -> {
                // Sources 9, 3 and 5 start at the type introduction, 16 at
                // QbankYaTiSeleteActivity, and all others on the answer page.
                intent = if (mPaperSource == 9 || mPaperSource == 3 || mPaperSource == 5) {
                    Intent(context, QbankTypeIntroductionActivity::class.java)
                } else if (mPaperSource == 16) {
                    Intent(context, QbankYaTiSeleteActivity::class.java)
                } else {
                    Intent(context, QbankAnswerActivity::class.java)
                }
                intent.putExtra("QBANK_ID", mId)
                intent.putExtra("QBANK_PAPER_NAME", mPaperName)
            }
            else -> if (mPaperSource == 24) {  //mPaperState表示试卷是否有答案  无答案传-1
                // Any other state opens the answer record mUserPaperId; source 24 gets the simple
                // answer page.
                intent = Intent(context, QbankSimpleAnswerActivity::class.java)
                intent.putExtra("QBANK_ID", mUserPaperId)
            } else {
                intent = Intent(context, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_ID", mUserPaperId)
            }
        }

        // A failed check has already shown its Toast, so the launch stops here; the flag allows
        // starting from a non-Activity context.
        val intentNotOptional = optionalParameter(intent) ?: return
        intentNotOptional.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intentNotOptional)
    }

    /**
     * 排行跳转
     *
     */
    fun jumpToMockRank(context: Context,
                       userPaperId: String?,
                       paperId: String,
                       contestId: Long,
                       classifyId: String,
                       papaerName: String,
                       mMockType: Int,
                       examinationed: Boolean) {

        // Builds the ranking parameters from AppInfo and QbankUserInfo plus the contest, paper and
        // answer-record ids; goToAnswer passes its exam id as contestId.
        val walp = WapLoginFree()
        walp.appType = AppInfo.appType
        walp.sku = AppInfo.skuCode.toString()
        walp.uid = QbankUserInfo.userId.toString()
        walp.contestId = contestId.toString()
        walp.paperId = paperId
        walp.userPaperId = userPaperId
        walp.mockName = papaerName

        // WapJumpUtils builds the URL from the code "55" and these parameters; isMember=1 is then
        // appended with &.
        var loadMockRankUrl = WapJumpUtils.getWapUrl("55", walp)
        loadMockRankUrl += "&isMember=1"

        val intent = Intent(context, QbankMockRankActivity::class.java)
        intent.putExtra("key_web_url", loadMockRankUrl)
        // mMockType here is the parameter, which shadows the field of the same name.
        intent.putExtra("qbank_mock_type", mMockType)
        intent.putExtra("key_classify_id", classifyId)
        intent.putExtra("key_examinationed", examinationed)
        // Assigning flags replaces any existing ones, unlike addFlags in goToAnswer; on a fresh
        // Intent the result is the same.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(intent)
    }

    /**
     * Each setter stores one value and returns this for chaining; nothing is validated until
     * goToAnswer calls optionalParameter.
     */
    fun setCurrentTitleId(currentTitleId: Long): QbankAnswerJumper {
        mCurrentTitleId = currentTitleId
        return this
    }


    /**
     * Id 练习卷id
     */
    fun setId(id: String?): QbankAnswerJumper {
        // Used by the ranking shortcut and sent as QBANK_ID when the state is -1.
        mId = id
        return this
    }

    /**
     * userPaperId 对应某次作答的唯一记录
     */
    fun setUserPaperId(userPaperId: String?): QbankAnswerJumper {
        // A null or empty value forces goToAnswer to start from the beginning.
        mUserPaperId = userPaperId
        return this
    }

    fun setClassifyId(classifyId: String?): QbankAnswerJumper {
        mClassifyId = classifyId
        return this
    }

    fun setMockType(mockType: Int): QbankAnswerJumper {
        mMockType = mockType
        return this
    }

    fun setExaminationed(examinationed: Boolean): QbankAnswerJumper {
        mExaminationed = examinationed
        return this
    }

    fun setReportOrRankType(reportOrRank: Int): QbankAnswerJumper {
        mReportOrRankType = reportOrRank
        return this
    }

    fun set3in1(is3in1: Int): QbankAnswerJumper {
        mIs3in1 = is3in1
        return this
    }

    /**
     * Required for sources 4, 9, 19 and 22, and used as the ranking contestId.
     */
    fun setExamId(examId: Long): QbankAnswerJumper {
        mExamId = examId
        return this
    }

    /**
     * Must be zero or more when the source is 1.
     */
    fun setClassId(classId: Int): QbankAnswerJumper {
        mClassId = classId
        return this
    }

    fun setExamGameEndTime(examGameEndTime: Long): QbankAnswerJumper {
        mExamGameEndTime = examGameEndTime
        return this
    }

    fun setPaperName(paperName: String?): QbankAnswerJumper {
        mPaperName = paperName
        return this
    }

    fun setPointId(pointId: Long): QbankAnswerJumper {
        mPointId = pointId
        return this
    }

    /**
     * Required when the source is 18 or the favorites type is 18.
     */
    fun setClassInfo(info: HashMap<*, *>?): QbankAnswerJumper {
        mClassInfo = info
        return this
    }

    fun setSyncData(isSyncData: Boolean): QbankAnswerJumper {
        mSyncData = isSyncData
        return this
    }

    /**
     * @param type 收藏分类,18为AI收藏错题
     */
    fun setType(type: Int): QbankAnswerJumper {
        // Required for sources -100 and -101; the value is sent as QBANK_LIST_POINT.
        mType = type
        return this
    }

    fun setWorkClass(workClass: Int): QbankAnswerJumper {
        this.mWorkClass = workClass
        return this
    }

    /**
     * Read only when the state is 100; the value 2 also sets QBANK_WRONG_ANALYSIS.
     */
    fun setAnalysisType(analysisType: Int): QbankAnswerJumper {
        this.mAnalysisType = analysisType
        return this
    }

    /**
     * 题型集训使用
     */
    fun setTxjxMap(txjxMap: HashMap<*, *>?): QbankAnswerJumper {
        mTxjxMap = txjxMap
        return this
    }

    fun setTopicId(topicId: Int): QbankAnswerJumper {
        this.mTopicId = topicId
        return this
    }
}
