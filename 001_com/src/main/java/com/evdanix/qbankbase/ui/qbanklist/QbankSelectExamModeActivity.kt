/*
 * Lets the user choose between browsing a paper and taking it as an exam, then starts the chosen
 * screen and closes itself. The paper source and primary key from this activity's own intent are
 * passed on unchanged, along with a flag for the chosen mode. The title shows the exam name extra
 * when it is non-empty and a fixed default otherwise.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankStartExamActivity
import com.evdanix.qbankbase.ui.base.QbankBaseActivity

class QbankSelectExamModeActivity : QbankBaseActivity() {
    lateinit var titleView: TextView
    lateinit var browseModeView: TextView
    lateinit var examModeView: TextView
    lateinit var mBackV: View
    /**
     * This default stays as the title when QBANK_EXAM_NAME is null or empty.
     */
    private var examName: String? = "选择模式"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qbank_select_exam_mode_activity)
        val stringExtra = intent.getStringExtra("QBANK_EXAM_NAME")
        if (!TextUtils.isEmpty(stringExtra)) {
            this.examName = stringExtra.toString()
        }

        // initialize view
        initViews()
        // listeners:
        initListeners()
    }

    fun initViews() {
        titleView = findViewById<View>(R.id.bar_title) as TextView
        browseModeView = findViewById<View>(R.id.qbank_select_exam_mode_browse_tv) as TextView
        examModeView = findViewById<View>(R.id.qbank_select_exam_mode_exam_tv) as TextView
        mBackV = findViewById(R.id.action_bar_back)

        titleView.text = examName
    }

    fun initListeners() {
        browseModeView.setOnClickListener { onBrowseClick() }
        examModeView.setOnClickListener { onExamClick() }
        mBackV.setOnClickListener { finish() }
    }

    fun onBrowseClick(){
        startPaperActivity(true)
    }

    fun onExamClick(){
        startPaperActivity(false)
    }

    /**
     * true opens QbankAnswerActivity and false opens QbankStartExamActivity, and both receive the
     * same three extras.
     */
    fun startPaperActivity(isBrowse:Boolean){
        val intent = if (isBrowse) Intent(this,QbankAnswerActivity::class.java) else Intent(this,QbankStartExamActivity::class.java)
        // A source of 13 is used when the caller supplied none.
        intent.putExtra("QBANK_PAPER_SOURCE",getIntent().getIntExtra("QBANK_PAPER_SOURCE",13))
        intent.putExtra("QBANK_PRIMARY_KEY",getIntent().getStringExtra("QBANK_PRIMARY_KEY"))
        intent.putExtra("QBANK_IS_BROWSE",isBrowse)
        startActivity(intent)
        // Finishing after the start means pressing back on the paper screen skips this chooser.
        finish()
    }
}
