/*
 * Shows the report for one finished paper, built from the identifiers that arrive as intent
 * extras. initView reads those extras and binds the views. It creates the presenter, wires the
 * buttons, and then either shows the offline layout or asks the presenter to load the report. The
 * presenter answers through the ReportView callbacks showReport and hideBottomLayout. The same
 * extras are reused when the check button opens the answer screen and when the retry button starts
 * a new paper, so they are shared state for every handler.
 */
package com.evdanix.qbankbase.ui.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.starter.PaperStarter
import com.evdanix.qbankbase.adpater.ReportListAdapter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReport
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.utils.ShareHelper
import com.evdanix.qbankbase.ui.answer.contract.AnswerReportContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerReportPresenter2
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * desc：考后报告列表
 *  传入数据
 *  examId 仿真考项目
 *  classId 班级id
 *  userPaperNumber 做题唯一标识
 *  paperType 试卷类型
 *  mokaoUnique 试卷唯一标识
 *  paperSource 试卷来源
 *  chapterType    章节练习的类型
 */
class QbankAnswerReportActivity : QbankBaseActivity(), View.OnClickListener, AnswerReportContract.ReportView {
    /**
     * Identifies this answer attempt; it is passed to the presenter's loadReport and sent as
     * QBANK_PRIMARY_KEY when opening the analysis screen.
     */
    var userPaperNumber: String? = null
        private set
    private var reportAdapter: ReportListAdapter? = null
    var reportListView: RecyclerView? = null
        private set
    var noNetLayout: RelativeLayout? = null
        private set
    var presenter: AnswerReportPresenter2? = null
        private set
    var context: Context? = null
        private set
    var back_report: View? = null
    var lianxiAgainLine: View? = null
    /**
     * Stays null until showReport receives statistics, and is then handed to PaperStarter by the
     * retry button.
     */
    var paperNumber: String? = null
        private set
    var shareView: ImageView? = null
        private set
    private var checkButton: Button? = null
    private var titleText: TextView? = null
    private var againButton: Button? = null
    private var bottomLayout: LinearLayout? = null
    /**
     * These ids are all filled in initView with a default of 0 for any missing extra, so after
     * initView they are non-null, which the later !! reads rely on.
     */
    var paperSource: Int? = null
        private set
    var examId: Long? = null
        private set
    var topicId: Long? = null
        private set
    var chapterType: Int? = null
        private set
    var classId: Int? = null
        private set
    var mokaoUnique: Int? = null
        private set
    var paperType: Int? = null
        private set

    /**
     * context is assigned before initView because the presenter constructor, the network checks
     * and the title string lookups all read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_report)
        context = this
        initView()
    }

    /**
     * The extras are read first because the presenter call and every click handler set below use
     * them.
     */
    fun initView() {
        //1.0 仿真考试id
        examId = intent.getLongExtra("QBANK_EXAM_ID", 0)
        //1.1 班级id
        classId = intent.getIntExtra("QBANK_CLASS_ID", 0)
        //1.2 做题唯一标识
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        //1.3 试卷类型
        paperType = intent.getIntExtra("QBANK_PAPERTYPE", 0)
        //1.4  试卷唯一标识
        mokaoUnique = intent.getIntExtra("QBANK_MOKAOUNIQUE", 0)
        //1.5 试卷的源
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 0)
        //1.6 章节的type
        chapterType = intent.getIntExtra("QBANK_CHAPTER_TYPE", 0)
        //1.7 topic id
        topicId = intent.getLongExtra("QBANK_TOPIC_ID", 0)

        // The presenter gets this activity as its ReportView, so its results come back through
        // showReport and hideBottomLayout.
        presenter = AnswerReportPresenter2(this, context)
        reportListView = findViewById<View>(R.id.report_listview) as RecyclerView
        noNetLayout = findViewById<View>(R.id.renonetreport) as RelativeLayout
        back_report = findViewById<View>(R.id.qbank_report_back) as View
        titleText = findViewById<View>(R.id.report_title) as TextView
        shareView = findViewById<View>(R.id.share_report) as ImageView
        lianxiAgainLine = findViewById<View>(R.id.lianxiAgainLine) as View
        checkButton = findViewById<View>(R.id.toCheck) as Button
        againButton = findViewById<View>(R.id.lianxiAgain) as Button
        bottomLayout = findViewById<View>(R.id.bottombtn) as LinearLayout
        back_report!!.setOnClickListener ( object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Opens QbankAnswerActivity in report analysis mode, adding only the extras that the paper
        // source needs.
        checkButton!!.setOnClickListener ( object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@QbankAnswerReportActivity, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_PAPER_SOURCE", paperSource!!)
                intent.putExtra("QBANK_PRIMARY_KEY", userPaperNumber)
                intent.putExtra("QBANK_IS_REPORT_ANALYSIS", true)
                if (paperSource == 3) {
                    intent.putExtra("QBANK_CLASS_ID", classId!!)
                }
                // Source 12 passes both this check and the next one, so it carries both the exam
                // id and the topic id, while source 9 carries only the exam id.
                if (paperSource == 9 || paperSource == 12) {
                    intent.putExtra("QBANK_EXAM_ID", examId!!)
                }
                if (paperSource == 12) {
                    intent.putExtra("QBANK_TOPIC_ID", topicId!!)
                }
                if (paperSource == 5) {
                    //章节练习type
                    intent.putExtra("QBANK_CHAPTER_TYPE", chapterType!!)
                }
                startActivity(intent)
            }
        })

        // throttleFirst keeps only the first tap in each 3 second window, so a quick double tap
        // shares once.
        RxView.clicks(shareView!!)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(o: Any) {

                        // The share event is logged to analytics before the share sheet is
                        // started.
                        MobclickAgent.onEvent(context, "qbank_report_share")
                        ShareHelper.getInstance().share(this@QbankAnswerReportActivity, "SHARE_SOURCE_QBANK_REPORT", context)
                    }

                    override fun onError(@NonNull e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
        /*再做一套按钮*/
        againButton!!.setOnClickListener ( object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Starts another paper of the same source, using the paper name from the
                // presenter's loaded titlesReport and the paperNumber saved by showReport, so it
                // depends on a report having been loaded.
                PaperStarter(context, paperSource!!)
                        .setPaperName(presenter!!.titlesReport.paperName)
                        .setPaperNumber(paperNumber)
                        .setClassId(classId!!)
                        .setExamId(examId!!)
                        .setTopicId(topicId!!)
                        .setChapterType(chapterType!!)
                        .start()
                // Closes this report so that back navigation from the new paper does not return
                // here.
                finish()
            }

        })

        // A tap retries only when a connection now exists: it reloads with the same arguments as
        // the first load and hides the offline layout; otherwise the tap does nothing.
        noNetLayout!!.setOnClickListener ( object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (NetWorkUtils.hasNetWorkConection(context)) {
                    presenter!!.loadReport(this@QbankAnswerReportActivity, userPaperNumber, paperType!!, mokaoUnique!!, paperSource!!)
                    noNetLayout!!.visibility = View.GONE
                    if (shareView!!.visibility == View.GONE) {
                    }
                }
            }
        })

        // Sources 1, 2 and 8 get one title and 5, 3 and 12 get the other; any other source keeps
        // the layout's own title text.
        if (paperSource == 2 || paperSource == 1 || paperSource == 8) {
            titleText!!.text = context!!.resources.getString(R.string.qbank_correctwrong171)
        }
        if (paperSource == 5 || paperSource == 3 || paperSource == 12) {
            titleText!!.text = context!!.resources.getString(R.string.qbank_correctwrong172)
        }
        //去掉再做一套
        if (paperSource == 9 || paperSource == 12) {
            // Sources 9 and 12 lose the retry button and its divider.
            lianxiAgainLine!!.visibility = View.GONE
            againButton!!.visibility = View.GONE

        }

        // When offline, no load is made here, and the report is only requested later through the
        // offline layout's tap handler.
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            noNetLayout!!.visibility = View.VISIBLE
            if (shareView!!.visibility == View.VISIBLE) {
            }
            showToast("请检查网络")
        } else {
            presenter!!.loadReport(this, userPaperNumber, paperType!!, mokaoUnique!!, paperSource!!)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            else -> {
            }
        }
    }

    /**
     * Called by the presenter through the ReportView contract to remove both bottom buttons.
     */
    override fun hideBottomLayout() {
        bottomLayout!!.visibility = View.GONE
    }


    /**
     * 展示测评报告
     */
    override fun showReport(titlesStatistic: TitlesStatistic<TitleGroup>?, report: TitlesReport) {
        // With no statistics the list keeps no adapter, so only the toast tells the user that
        // loading failed.
        if (titlesStatistic == null) {

            showToast("加载失败")
            return
        }
        // Kept so the retry button can pass it to PaperStarter.
        paperNumber = titlesStatistic.paperNumber
        // The adapter is rebuilt on each call, so a reload replaces the old list contents.
        reportAdapter = ReportListAdapter(titlesStatistic, report, paperSource!!, this, userPaperNumber, chapterType!!, applicationContext)
        reportListView!!.layoutManager = LinearLayoutManager(context)
        if (!reportListView!!.isFocusable) {
        }
        if (!reportListView!!.isNestedScrollingEnabled) {
        }
        reportListView!!.adapter = reportAdapter

        // This runs on every layout pass of the list, not only the first, and each pass scrolls it
        // back to the first item.
        reportListView!!.addOnLayoutChangeListener ( object :View.OnLayoutChangeListener{
            override fun onLayoutChange(view: View?, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
                reportListView!!.smoothScrollToPosition(0)
            }

        })
    }

}
