/*
 * Shows the result report of a finished paper. initViews reads the user paper number, source,
 * class info and AI point ids from the intent, wires the buttons, and asks AnswerReportAIPresenter
 * to load the report if a network is available. The presenter answers through showReport, which
 * builds an AnswerReportAIAdapter for the list, or through hideBottomLayout, which removes the
 * bottom button row. Without a network a no-net overlay appears, and tapping it retries the load
 * once a connection exists. Other buttons open the analysis view of the same paper, share the
 * report, or start a fresh paper with the same settings.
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
import com.evdanix.qbankbase.adpater.AnswerReportAIAdapter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReportAI
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.starter.PaperStarter
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerReportAIPresenter
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.utils.ShareHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankAnswerReportAIActivity : QbankBaseActivity(), AnswerContract.ReportAIView {


    var presenter: AnswerReportAIPresenter? = null
    var context: Context? = null
    var userPaperNumber: String? = null
    private var paperNumber: String? = null
    private var paperType: Int? = null
    var paperSource: Int? = null
    var classInfo: HashMap<String, Any>? = null
    var aiPointIds: ArrayList<Int>? = null
    var back_report: View? = null
    var lianxiAgainLine: View? = null

    private var shareView: ImageView? = null
    private var toCheckButton: Button? = null
    private var titleView: TextView? = null
    private var lianxiAgainButton: Button? = null
    private var bottomLayout: LinearLayout? = null
    var noNetLayout: RelativeLayout? = null
    private var adapter: AnswerReportAIAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_report)

        // Set before initViews because the presenter and the network checks there take this
        // context.
        context = this
        initViews()
    }


    /**
     * view 初始化
     */
    fun initViews() {
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperType = intent.getIntExtra("QBANK_PAPERTYPE", 0)
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 0)
        // Both extras must be present: casting a missing extra to these non-null types throws, so
        // every caller has to supply class info and point ids.
        classInfo = intent.getSerializableExtra("QBANK_CLASS_INFO") as HashMap<String, Any>
        aiPointIds = intent.getSerializableExtra("QBANK_AI_POINT_IDS") as ArrayList<Int>

        presenter = AnswerReportAIPresenter(this, context)

        recyclerView = findViewById(R.id.report_listview) as RecyclerView
        noNetLayout = findViewById(R.id.renonetreport) as RelativeLayout
        back_report = findViewById(R.id.qbank_report_back) as View
        titleView = findViewById(R.id.report_title) as TextView
        shareView = findViewById(R.id.share_report) as ImageView
        lianxiAgainLine = findViewById(R.id.lianxiAgainLine) as View
        toCheckButton = findViewById(R.id.toCheck) as Button
        lianxiAgainButton = findViewById(R.id.lianxiAgain) as Button
        bottomLayout = findViewById(R.id.bottombtn) as LinearLayout

        back_report!!.setOnClickListener {
            finish()
        }

        toCheckButton!!.setOnClickListener {
            // The answer screen opens in analysis mode, keyed by userPaperNumber, and gets the
            // same source, class info and point ids, so the review matches this report.
            val intent = Intent(this@QbankAnswerReportAIActivity, QbankAnswerActivity::class.java)
            intent.putExtra("QBANK_PAPER_SOURCE", paperSource!!)
            intent.putExtra("QBANK_PRIMARY_KEY", userPaperNumber)
            intent.putExtra("QBANK_IS_REPORT_ANALYSIS", true)
            intent.putExtra("QBANK_CLASS_INFO", classInfo)
            intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(intent)
        }

        // throttleFirst passes only the first tap in each 3-second window, so rapid taps trigger a
        // single analytics event and a single share.
        RxView.clicks(shareView!!).throttleFirst(3, TimeUnit.SECONDS).subscribe {
            //share
            com.umeng.analytics.MobclickAgent.onEvent(context, "qbank_report_share")
            ShareHelper.getInstance().share(this@QbankAnswerReportAIActivity, "SHARE_SOURCE_QBANK_REPORT", context)

        }

        // Starts a new paper with the same source, class info and point ids, then finishes so this
        // report is not left beneath the new paper.
        lianxiAgainButton!!.setOnClickListener {
            PaperStarter(context, paperSource!!)
                    .setClassInfo(classInfo)
                    .setAiPointIds(aiPointIds)
                    .start()
            finish()
        }

        // Taps while still offline do nothing and the overlay stays. Once online, the overlay
        // hides as soon as the load is requested, before any result comes back.
        noNetLayout!!.setOnClickListener {
            if (NetWorkUtils.hasNetWorkConection(context)) {
                ///has net
                presenter!!.loadReport(this, userPaperNumber, classInfo, paperSource!!)
                noNetLayout!!.visibility = View.GONE
            }
        }

        // Only source 14 swaps in a different title string; every other source keeps the title
        // from the layout.
        if (paperSource == 14) {
            titleView!!.text = context!!.resources.getString(R.string.qbank_correctwrong172)
        }

        // The first load happens only here or through the overlay retry, and in both cases it
        // needs a network.
        if (!NetWorkUtils.hasNetWorkConection(context)) {
            noNetLayout!!.visibility = View.VISIBLE
            showToast("请检查网络")
        } else {
            presenter!!.loadReport(this, userPaperNumber, classInfo, paperSource!!)
        }


    }

    override fun hideBottomLayout() {
        bottomLayout!!.visibility = View.GONE
    }

    /**
     * A null statistic only shows a toast and leaves any existing list in place. Otherwise the
     * paper number is kept, and a new adapter, built from both the statistic and the report,
     * replaces the previous one.
     */
    override fun showReport(titlesStatistic: TitlesStatistic<TitleGroup>?, report: TitlesReportAI) {
        if (null == titlesStatistic) {
            showToast("加载失败")
        } else {
            paperNumber = titlesStatistic.paperNumber

            adapter = AnswerReportAIAdapter(titlesStatistic, report, paperSource!!, this, userPaperNumber, classInfo, aiPointIds)

            val linearLayout = LinearLayoutManager(context)
            recyclerView!!.layoutManager = linearLayout
            recyclerView!!.isFocusable = false
            recyclerView!!.isNestedScrollingEnabled = false
            recyclerView!!.adapter = adapter
        }
    }

}
