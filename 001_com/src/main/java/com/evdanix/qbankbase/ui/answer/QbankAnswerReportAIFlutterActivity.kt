/*
 * Shows an answer report whose content is drawn by an embedded Flutter view. initViews reads the
 * paper number, type, source, class info and AI point ids from the launching intent, wires the
 * back, check, share and practise-again controls, then either shows the no-network layout or asks
 * the presenter to load the report. showReport and hideBottomBar implement the ReportView2
 * contract handed to the presenter. On a non-null statistic, showReport adds a Flutter view, binds
 * it to this activity and registers string message channels on it.
 */
package com.evdanix.qbankbase.ui.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.starter.PaperStarter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReportAI
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.utils.FlutterViewBinder
import com.evdanix.qbankbase.utils.ShareHelper
import com.evdanix.qbankbase.ui.answer.contract.AnswerReportContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerReportPresenter
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.view.facade.FlutterViewFactory
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec

import java.util.concurrent.TimeUnit

/**
 * AI 报告页，报告内容通过 Flutter 展示。
 */
class QbankAnswerReportAIFlutterActivity : QbankBaseActivity(), AnswerReportContract.ReportView2 {

    /**
     * Created in initViews with this activity as its view, so it exists before any listener that
     * calls loadReport can fire.
     */
    lateinit var presenter: AnswerReportPresenter
    lateinit var context: Context
    /**
     * Read from the intent and may be null if the extra is absent; it is passed unchanged to the
     * presenter and to the analysis screen.
     */
    var paperNumber: String? = null
    /**
     * Set only in showReport, from a non-null statistic.
     */
    private var statisticPaperNumber: String? = null
    private var paperType: Int? = null
    var paperSource: Int? = null

    /**
     * Both this and aiPointIds are filled by unchecked casts in initViews, which throw if the
     * extra is missing, since null cannot be cast to a non-null type.
     */
    lateinit var classInfo: HashMap<String, Any>
    lateinit var aiPointIds: ArrayList<Int>
    lateinit var back_report: View
    lateinit var lianxiAgainLine: View
    private lateinit var shareButton: ImageView
    private lateinit var toCheckButton: Button
    private lateinit var reportTitle: TextView
    private lateinit var lianxiAgainButton: Button
    private lateinit var bottomButtonBar: LinearLayout
    lateinit var noNetReportLayout: RelativeLayout
    private lateinit var flutterViewContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_report_flutter)
        // Assigned before initViews because the presenter, the listeners and the resource lookup
        // all use it.
        context = this
        initViews()
    }

    fun initViews() {
        val intent = intent
        paperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        // getIntExtra falls back to 0, so paperType and paperSource are never null after this,
        // which is what keeps the later paperSource!! calls from throwing.
        paperType = intent.getIntExtra("QBANK_PAPERTYPE", 0)
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 0)
        @Suppress("UNCHECKED_CAST")
        classInfo = intent.getSerializableExtra("QBANK_CLASS_INFO") as HashMap<String, Any>
        @Suppress("UNCHECKED_CAST")
        aiPointIds = intent.getSerializableExtra("QBANK_AI_POINT_IDS") as ArrayList<Int>

        presenter = AnswerReportPresenter(this, context)
        flutterViewContainer = findViewById(R.id.qbank_report_flutter_view)
        noNetReportLayout = findViewById(R.id.renonetreport)
        back_report = findViewById(R.id.qbank_report_back)
        reportTitle = findViewById(R.id.report_title)
        shareButton = findViewById(R.id.share_report)
        lianxiAgainLine = findViewById(R.id.lianxiAgainLine)
        toCheckButton = findViewById(R.id.toCheck)
        lianxiAgainButton = findViewById(R.id.lianxiAgain)
        bottomButtonBar = findViewById(R.id.bottombtn)

        back_report.setOnClickListener { finish() }

        // Opens QbankAnswerActivity in report-analysis mode with the same paper key, class info
        // and point ids; this report stays on the back stack.
        toCheckButton.setOnClickListener {
            val checkIntent = Intent(this, QbankAnswerActivity::class.java)
            checkIntent.putExtra("QBANK_PAPER_SOURCE", paperSource!!)
            checkIntent.putExtra("QBANK_PRIMARY_KEY", paperNumber)
            checkIntent.putExtra("QBANK_IS_REPORT_ANALYSIS", true)
            checkIntent.putExtra("QBANK_CLASS_INFO", classInfo)
            checkIntent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(checkIntent)
        }

        // throttleFirst lets the first tap through and drops the rest for 3 seconds, so taps at 0
        // s, 1 s and 3.5 s share twice, at 0 s and 3.5 s.
        RxView.clicks(shareButton)
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribe {
                MobclickAgent.onEvent(context, "qbank_report_share")
                ShareHelper.getInstance().share(this@QbankAnswerReportAIFlutterActivity, "SHARE_SOURCE_QBANK_REPORT", context)
            }
        // Starts a new paper with the same source, class info and point ids, then finishes so Back
        // does not return to this report.
        lianxiAgainButton.setOnClickListener {
            PaperStarter(context, paperSource!!)
                .setClassInfo(classInfo)
                .setAiPointIds(aiPointIds)
                .start()
            finish()
        }

        // Retry only acts when a connection exists; without one the tap does nothing and the
        // layout stays visible.
        noNetReportLayout.setOnClickListener {
            if (NetWorkUtils.hasNetWorkConection(context)) {
                presenter.loadReport(this@QbankAnswerReportAIFlutterActivity, paperNumber, classInfo, paperSource!!)
                noNetReportLayout.visibility = View.GONE
            }
        }
        // Only source 14 swaps the title for a different string resource.
        if (paperSource == 14) {
            reportTitle.text = context.resources.getString(R.string.qbank_correctwrong172)
        }
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            noNetReportLayout.visibility = View.VISIBLE
            showToast("请检查网络")
        } else {
            presenter.loadReport(this@QbankAnswerReportAIFlutterActivity, paperNumber, classInfo, paperSource!!)
        }
    }

    override fun hideBottomBar() {
        bottomButtonBar.visibility = View.GONE
    }

    /**
     * A null statistic only shows a toast and adds no Flutter view; each non-null call adds
     * another Flutter view to the container.
     */
    override fun showReport(statistic: TitlesStatistic<TitleGroup>?, report: TitlesReportAI) {
        if (statistic == null) {
            showToast("加载失败")
        } else {
            statisticPaperNumber = statistic.paperNumber

            // The route name is passed to the factory; the view is tied to this activity's
            // lifecycle.
            val flutterView = FlutterViewFactory.createView(this, lifecycle, "route1")
            flutterViewContainer.addView(flutterView)
            FlutterViewBinder.bind(flutterView, this)

            // Messages reach a handler only if the Dart side uses the same channel name and a
            // string codec.
            val reportDataChannel = BasicMessageChannel<String>(
                flutterView,
                "com.qbank.channelflutter/getreportdata",
                StringCodec.INSTANCE
            )
            // The handler keeps the report passed in, so it holds the data from this call.
            reportDataChannel.setMessageHandler(ReportDataHandler(report))

            val statisticChannel = BasicMessageChannel<String>(
                flutterView,
                "com.qbank.channelflutter/gettitlesstatistic",
                StringCodec.INSTANCE
            )
            // The statistic is non-null on this branch, which is why it fits StatisticHandler's
            // non-null parameter.
            statisticChannel.setMessageHandler(StatisticHandler(statistic))

            val jumpChannel = BasicMessageChannel<String>(
                flutterView,
                "com.qbank.channelflutter/jumptoanalysis",
                StringCodec.INSTANCE
            )
            jumpChannel.setMessageHandler(object : BasicMessageChannel.MessageHandler<String?> {
                override fun onMessage(message: String?, reply: BasicMessageChannel.Reply<String?>) {}
            })
        }
    }

    private class ReportDataHandler(private val report: TitlesReportAI) : BasicMessageChannel.MessageHandler<String?> {
        override fun onMessage(message: String?, reply: BasicMessageChannel.Reply<String?>) {}
    }

    private class StatisticHandler(private val statistic: TitlesStatistic<TitleGroup>) : BasicMessageChannel.MessageHandler<String?> {
        override fun onMessage(message: String?, reply: BasicMessageChannel.Reply<String?>) {}
    }
}
