/*
 * Shows the result report for a finished paper. It reads the paper identifiers from the launching
 * Intent, binds the views and click handlers, and then asks AnswerReportPresenter for the report,
 * or shows a retry layout when the device is offline. The presenter answers through the
 * AnswerReportView callbacks: onReportLoaded fills the RecyclerView through ReportAdapter and
 * stores paperNumber, while hideBottomBar removes the button bar. The review and practice-again
 * buttons both open QbankAnswerActivity, passing paperSource plus only the extras that source
 * needs. initReport must run after setContentView, because every view lookup and the later !! uses
 * depend on it.
 */
package com.evdanix.qbankbase.ui.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.ReportAdapter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReport
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.util.QbankShareHelper
import com.evdanix.qbankbase.ui.answer.contract.AnswerReportContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerReportPresenter
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class QbankAnswerReportActivity : QbankBaseActivity(), View.OnClickListener, AnswerReportContract.AnswerReportView {
    var presenter: AnswerReportPresenter? = null
        private set
    var activityContext: Context? = null
        private set
    var userPaperNumber: String? = null
        private set
    /**
     * Stays null until onReportLoaded receives a non-null group, so tapping practice-again before
     * the report arrives sends a null QBANK_PRIMARY_KEY.
     */
    var paperNumber: String? = null
        private set
    var paperType: Int? = null
        private set
    var mokaoUnique: Int? = null
        private set
    var paperSource: Int? = null
        private set
    var chapterType: Int? = null
        private set
    var examId: Long? = null
        private set
    var topicId: Long? = null
        private set
    var classId: Int? = null
        private set
    var back_report: View? = null
    var lianxiAgainLine: View? = null
    private var shareReport: ImageView? = null
    private var toCheck: Button? = null
    private var reportTitle: TextView? = null
    private var lianxiAgain: Button? = null
    private var bottomBar: LinearLayout? = null
    var noNetLayout: RelativeLayout? = null
        private set
    private var reportAdapter: ReportAdapter? = null
    var reportList: RecyclerView? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_report)
        activityContext = this
        initReport()
    }

    /**
     * 初始化我们报告
     */
    fun initReport() {
        // A missing extra defaults to 0, or 0L for the ids, so these Int? and Long? fields are
        // non-null from here on, which lets the !! calls below pass. Only userPaperNumber can be
        // null, since getStringExtra returns null for an absent key.
        examId = intent.getLongExtra("QBANK_EXAM_ID", 0)
        classId = intent.getIntExtra("QBANK_CLASS_ID", 0)
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperType = intent.getIntExtra("QBANK_PAPERTYPE", 0)
        mokaoUnique = intent.getIntExtra("QBANK_MOKAOUNIQUE", 0)
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 0)
        chapterType = intent.getIntExtra("QBANK_CHAPTER_TYPE", 0)
        topicId = intent.getLongExtra("QBANK_TOPIC_ID", 0)
        // The presenter is created before the views are bound, but it is only asked for data at
        // the end of this method, once every view exists.
        presenter = AnswerReportPresenter(this, activityContext)
        reportList = findViewById<View>(R.id.report_listview) as RecyclerView
        noNetLayout = findViewById<View>(R.id.renonetreport) as RelativeLayout
        back_report = findViewById<View>(R.id.back_report) as View
        reportTitle = findViewById<View>(R.id.report_title) as TextView
        shareReport = findViewById<View>(R.id.share_report) as ImageView
        lianxiAgainLine = findViewById<View>(R.id.lianxiAgainLine) as View
        toCheck = findViewById<View>(R.id.toCheck) as Button
        lianxiAgain = findViewById<View>(R.id.lianxiAgain) as Button
        bottomBar = findViewById<View>(R.id.bottombtn) as LinearLayout
        back_report!!.setOnClickListener { finish() }
        // Review reuses this attempt's userPaperNumber as the key. The extras depend on the
        // source: 3 adds the class id, 9 and 12 add the exam id, 12 also adds the topic id, and 5
        // adds the chapter type. For example, paperSource 12 sends both the exam id and the topic
        // id.
        toCheck!!.setOnClickListener { // 跳到测试结果
            val intent = Intent(this@QbankAnswerReportActivity, QbankAnswerActivity::class.java)
            intent.putExtra("QBANK_PAPER_SOURCE", paperSource!!)
            intent.putExtra("QBANK_PRIMARY_KEY", userPaperNumber)
            if (paperSource == 3)
                intent.putExtra("QBANK_CLASS_ID", classId!!)
            if (paperSource == 9 || paperSource == 12)
                intent.putExtra("QBANK_EXAM_ID", examId!!)
            if (paperSource == 12)
                intent.putExtra("QBANK_TOPIC_ID", topicId!!)
            if (paperSource == 5)
                intent.putExtra("QBANK_CHAPTER_TYPE", chapterType!!)
            startActivity(intent)
        }
        // throttleFirst passes the first tap and drops any further taps for the next 3 seconds, so
        // a quick double tap records one analytics event and opens sharing once.
        RxView.clicks(shareReport!!)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(o: Any) {
                        com.umeng.analytics.MobclickAgent.onEvent(activityContext, "qbank_report_share")
                        QbankShareHelper.getInstance().execute(this@QbankAnswerReportActivity, activityContext)


                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
        // Practice-again keys the new session on paperNumber taken from the loaded report rather
        // than on userPaperNumber. It then finishes this screen so the report does not stay under
        // the new session in the back stack.
        lianxiAgain!!.setOnClickListener { // 继续练习
            val intent = Intent(
                    this@QbankAnswerReportActivity,
                    QbankAnswerActivity::class.java)
            intent.putExtra("QBANK_PAPER_SOURCE", paperSource!!)
            intent.putExtra(
                    "QBANK_PRIMARY_KEY",
                    paperNumber)
            if (paperSource == 3)
                intent.putExtra("QBANK_CLASS_ID", classId!!)
            if (paperSource == 9 || paperSource == 12)
                intent.putExtra("QBANK_EXAM_ID", examId!!)
            if (paperSource == 12)
                intent.putExtra("QBANK_TOPIC_ID", topicId!!)
            if (paperSource == 5)
                intent.putExtra("QBANK_CHAPTER_TYPE", chapterType!!)
            startActivity(intent)
            finish()

        }
        // Retry only happens when a connection is present; otherwise the tap does nothing and the
        // layout stays visible.
        noNetLayout!!.setOnClickListener {
            if (NetWorkUtils.hasNetWorkConection(activityContext)) {
                presenter!!.getAnswerReport(this@QbankAnswerReportActivity, userPaperNumber, paperType!!, mokaoUnique!!, paperSource!!)
                noNetLayout!!.visibility = View.GONE
            }
        }

        // Source 12 matches both title checks, and the second assignment wins because it runs
        // later. Sources 9 and 12 also hide practice-again together with its divider line.
        if (paperSource == 2 || paperSource == 1 || paperSource == 8)
            reportTitle!!.text = activityContext!!.resources.getString(R.string.qbank_correctwrong171)
        if (paperSource == 5 || paperSource == 3 || paperSource == 12)
            reportTitle!!.text = activityContext!!.resources.getString(R.string.qbank_correctwrong172)
        if (paperSource == 9 || paperSource == 12) {
            lianxiAgainLine!!.visibility = View.GONE
            lianxiAgain!!.visibility = View.GONE
        }
        // When offline no request is made; the retry layout's click handler above is the only way
        // to load the report later.
        if (!NetWorkUtils.hasNetWorkConection(activityContext)) {
            noNetLayout!!.visibility = View.VISIBLE
            showToast("请检查网络")
        } else
            presenter!!.getAnswerReport(this, userPaperNumber, paperType!!, mokaoUnique!!, paperSource!!)


    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
        }

    }

    /**
     * Removes the whole bar, so both the review and practice-again buttons disappear with it.
     */
    override fun hideBottomBar() {
        bottomBar!!.visibility = View.GONE
    }

    override fun onReportLoaded(
            groups: TitlesStatistic<TitleGroup>?,
            titleGroupInfos: TitlesReport) {
        // On a null result only a toast appears: the list stays empty and paperNumber keeps its
        // previous value.
        if (groups == null) {
            showToast("加载失败")
        } else {
            paperNumber = groups.paperNumber
            reportAdapter = ReportAdapter(
                    groups,
                    titleGroupInfos,
                    paperSource!!,
                    this,
                    userPaperNumber,
                    chapterType!!, applicationContext)
            // A vertical LinearLayoutManager is set before the adapter so the rows have a layout
            // as soon as they bind.
            reportList!!.layoutManager = LinearLayoutManager(activityContext)
            if (!reportList!!.isFocusable) {
            }
            if (!reportList!!.isNestedScrollingEnabled) {
            }
            reportList!!.adapter = reportAdapter

            // 列表布局变化后滚动到顶部
            reportList!!.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                reportList!!.smoothScrollToPosition(0)
            }


        }
    }


}
