/*
 * Shows an answer card listing the title groups of the paper held by PaperManager, and lets the
 * user leave or practise again. On create it binds the views, reads mode, state and card type from
 * the intent, and builds a list adapter from the paper. showReport can later replace that list
 * from a TitlesStatistic. While the screen is visible it keeps the PaperStateTracker running: it
 * starts the tracker in onResume and pauses it in onPause. User actions and tracker ticks go out
 * as sticky EventBus posts of EventAnswerResult, with code 2 for practise again and code 3 when
 * the tracker's tick listener fires.
 */
package com.evdanix.qbankbase.ui.answer

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.AnswerCardAdapter
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.bean.TitlesReport
import com.evdanix.qbankbase.bean.TitlesStatistic
import com.evdanix.qbankbase.bean.event.EventAnswerResult
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract
import com.evdanix.qbankbase.ui.answer.presenter.AnswerCardPresenter
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.utils.PaperStateTracker
import org.greenrobot.eventbus.EventBus

class QbankAnswerCardActivity : QbankBaseActivity(), AnswerContract.CardView {

    private var recyclerView: RecyclerView? = null
    var back_report: View? = null
    private lateinit var presenter: AnswerCardPresenter
    private var context: Context? = null
    private var answeredText: TextView? = null
    private var notAnsweredText: TextView? = null
    private var againButton: Button? = null
    private var paperMode: Int? = null
    private var paperState: Int? = null
    private var tikaType: Int? = null
    /**
     * Obtained through getInstance rather than built here, so start and pause act on whatever
     * state that instance already holds.
     */
    private var timer: PaperStateTracker = PaperStateTracker.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_answer_card)

        initImmersionBar()
        // Created after initImmersionBar so that context has already been set to this activity
        // when the presenter receives it.
        presenter = AnswerCardPresenter(this, context)

    }

    override fun onResume() {
        super.onResume()
        // paperMode and paperState are only assigned in initData, which onCreate reaches through
        // initImmersionBar before onResume can run; the non-null assertions depend on that order.
        timer.start(paperMode!!, paperState!!)
    }

    override fun onPause() {
        super.onPause()
        timer.pause()
    }

    override fun showLoading() {

    }

    override fun showNetworkError() {

    }

    fun initImmersionBar() {
        context = this
        recyclerView = findViewById(R.id.report_listview) as RecyclerView
        againButton = findViewById(R.id.lianxiAgain) as Button
        notAnsweredText = findViewById(R.id.pjnottext) as TextView
        answeredText = findViewById(R.id.pjtext) as TextView

        back_report = findViewById(R.id.qbank_answer_card_back) as View
        back_report!!.setOnClickListener {
            finish()
        }

        // The post is sticky, so a subscriber that registers after the tick still receives the
        // code 3 result.
        timer.setTimerTickListener {
            var result = EventAnswerResult()
            //考试时间到
            result.eventCode = 3
            EventBus.getDefault().postSticky(result)
        }
        // A state of 100 hides the practise-again button; initData later reads the same extra
        // again into paperState.
        if (intent.getIntExtra("QBANK_PAPER_STATE", 0) == 100) {
            againButton!!.visibility = View.GONE
        }
        // The activity closes right after posting code 2 and does not wait for a reply.
        againButton!!.setOnClickListener {
            var result = EventAnswerResult()
            result.eventCode = 2
            EventBus.getDefault().postSticky(result)
            this@QbankAnswerCardActivity.finish()
        }

        // initData must run first because it fills tikaType; with a type of 0 or any value other
        // than 1 or 2, both labels keep the text from the layout.
        initData()
        if (tikaType == 1) {
            notAnsweredText!!.text = "未作答"
            answeredText!!.text = "已作答"
        } else if (tikaType == 2) {
            notAnsweredText!!.text = resources.getString(R.string.qbank_card22)
            answeredText!!.text = resources.getString(R.string.qbank_card11)
        }
    }

    /**
     * recyclerView 初始化
     */
    fun initData() {

        paperMode = intent.getIntExtra("QBANK_PAPER_MODE", 0)
        paperState = intent.getIntExtra("QBANK_PAPER_STATE", 0)
        tikaType = intent.getIntExtra("QBANK_TIKA_TYPE", 0)
        // Only a null paper reaches the else branch; a paper with a null or empty group list binds
        // nothing and leaves the list empty.
        if (PaperManager.getInstance().getPaper() != null) {
            val mPaper = PaperManager.getInstance().getPaper()
            if (mPaper != null && mPaper!!.getTitleGroups() != null && mPaper!!.getTitleGroups().size > 0) {
                // The adapter gets a new list object, so later changes to the paper's own list
                // object do not alter the adapter's rows.
                val report = ArrayList<TitleGroup>()
                report.addAll(mPaper!!.getTitleGroups())
                val adapter = AnswerCardAdapter(report, this, tikaType!!)

                val linearLayout = LinearLayoutManager(context)
                recyclerView!!.setLayoutManager(linearLayout)
                recyclerView!!.isFocusable == false
                recyclerView!!.isNestedScrollingEnabled == false
                recyclerView!!.adapter = adapter
            }
        } else {
            showToast("试卷为空了～")
        }


    }

    /**
     * Replaces the list built in initData with the groups in report.`as`. A null report or an
     * empty group list keeps the current list, and titlesReport is not used.
     */
    override fun showReport(report: TitlesStatistic<TitleGroup>?, titlesReport: TitlesReport?) {
        if (null != report && null != report.`as` && report.`as`.size > 0) {

            val data = ArrayList<TitleGroup>()
            data.addAll(report.`as`)

            val adapter = AnswerCardAdapter(data, this, tikaType!!)

            val linearLayout = LinearLayoutManager(context)
            recyclerView!!.setLayoutManager(linearLayout)
            recyclerView!!.isFocusable == false
            recyclerView!!.isNestedScrollingEnabled == false
            recyclerView!!.adapter = adapter
        }
    }

    override fun showError() {

    }

    override fun hideLoading() {

    }

    override fun showToast(msg: String?) {

    }

}
