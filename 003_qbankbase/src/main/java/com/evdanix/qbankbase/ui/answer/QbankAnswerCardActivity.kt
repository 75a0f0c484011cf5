/*
 * Shows the answer card, a list of the current paper's title groups, along with a back control, a
 * redo button and two legend texts. onCreate binds the views, reads the paper mode, state and type
 * from the intent, and builds the list before the presenter is created. The shared QbankTimer runs
 * only while the screen is resumed. Redo and timeout reach other screens as sticky EventBus events
 * with codes 2 and 3, so a subscriber registered later still receives them.
 */
package com.evdanix.qbankbase.ui.answer

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.AnswerCardAdapter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReport
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.bean.event.EventAnswerResult
import com.evdanix.qbankbase.utils.QbankTimer
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.ui.answer.contract.AnswerCardContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerReportPresenter
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import org.greenrobot.eventbus.EventBus

/**
 *
 * 描述 答题报告
 */
class QbankAnswerCardActivity : QbankBaseActivity(), AnswerCardContract.AnswerReportView {
    private var context: Context? = null
    private var reportListView: RecyclerView? = null
    private var againButton: Button? = null
    private var pjText: TextView? = null
    private var pjNotText: TextView? = null
    var back_report: View? = null
    private var presenter: AnswerReportPresenter? = null

    /**
     * These three are filled from intent extras in initPaper, and the !! uses later rely on that
     * having run.
     */
    private var paperMode: Int? = null
    private var paperState: Int? = null
    private var tikaType: Int? = null


    /**
     * The process-wide timer instance, so starting, pausing and the listener affect every screen
     * that shares it.
     */
    private var timer: QbankTimer = QbankTimer.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_card)
        // Must run before the presenter is created, because it sets context, which is passed to
        // the presenter.
        initImmersionBar()
        presenter = AnswerReportPresenter(this, context)

    }


    override fun onResume() {
        super.onResume()
        // paperMode and paperState were set during onCreate, so they are non-null here. This
        // resumes timing whenever the screen returns to the foreground.
        timer.start(paperMode!!, paperState!!)
    }

    override fun onPause() {
        super.onPause()
        timer.pause()
    }


    override fun showLoading() {

    }

    override fun showNoNetwork() {

    }

    override fun onLoadStart() {

    }

    override fun dismissLoading() {
    }

    override fun showToast(msg: String?) {

    }

    /**
     * Replaces the list with the presenter's statistic groups when there is at least one.
     * Otherwise it keeps whatever initPaper bound.
     */
    override fun showStatistic(statistic: TitlesStatistic<TitleGroup>?, report: TitlesReport?) {
        if (statistic != null) {
            val items = statistic.getAs()
            if (items != null && items.size > 0) {
                val list = ArrayList<TitleGroup>(statistic.getAs())
                val adapter = AnswerCardAdapter(list, this, tikaType!!)
                reportListView!!.setLayoutManager(LinearLayoutManager(context))
                reportListView!!.isFocusable == false
                reportListView!!.isNestedScrollingEnabled == false
                reportListView!!.setAdapter(adapter)
            }
        }
    }


    fun initImmersionBar() {
        context = this
        reportListView = findViewById(R.id.report_listview) as RecyclerView
        againButton = findViewById(R.id.lianxiAgain) as Button
        pjNotText = findViewById(R.id.pjnottext) as TextView
        pjText = findViewById(R.id.pjtext) as TextView
        back_report = findViewById(R.id.back_report) as View
        back_report!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // On time-up this posts code 3 but does not close the screen, unlike the redo button.
        timer.setTimerListener(object : QbankTimer.TimerListener {
            override fun onTimeUp() {
                val answerResult = EventAnswerResult()
                answerResult.eventCode = (3)
                EventBus.getDefault().postSticky(answerResult)
            }

        })
        againButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val eventAnswerResult = EventAnswerResult()
                // Sticky, so the answer screen can still read it after this activity finishes.
                eventAnswerResult.eventCode = (2)//重做
                EventBus.getDefault().postSticky(eventAnswerResult)
                finish()
            }
        })
        initPaper()
        // A paper state of 100 hides redo. Every other state keeps it visible.
        if (paperState == 100) {
            againButton!!.visibility = (View.GONE)
        }
        // Only types 1 and 2 change the legend texts. Any other value, including the default 0,
        // keeps the layout's own text.
        if (tikaType == 1) {
            pjNotText!!.setText(resources.getString(R.string.qbank_card2))
            pjText!!.setText(resources.getString(R.string.qbank_card1))
        } else if (tikaType == 2) {
            pjNotText!!.setText(resources.getString(R.string.qbank_card22))
            pjText!!.setText(resources.getString(R.string.qbank_card11))
        }
    }

    /**
     * Missing extras default to 0. If the held paper has no title groups, the method returns
     * without setting an adapter, so the list stays empty.
     */
    fun initPaper() {
        paperMode = intent.getIntExtra("QBANK_PAPER_MODE", 0)
        paperState = intent.getIntExtra("QBANK_PAPER_STATE", 0)
        tikaType = intent.getIntExtra("QBANK_TIKA_TYPE", 0)
        if (PaperManager.getInstance().getPaper() != null) {
            val paper = PaperManager.getInstance().getPaper()
            if (paper == null || paper.titleGroups == null || paper.titleGroups.size <= 0) return
            val list = ArrayList<TitleGroup>(paper.titleGroups)
            val adapter = AnswerCardAdapter(list, this, tikaType!!)
            reportListView!!.setLayoutManager(LinearLayoutManager(context))
            reportListView!!.isFocusable == false
            reportListView!!.isNestedScrollingEnabled == false
            reportListView!!.setAdapter(adapter)
        } else {
            // showToast has an empty body in this class, so no message appears.
            showToast("试卷为空了～")
        }
    }
}
