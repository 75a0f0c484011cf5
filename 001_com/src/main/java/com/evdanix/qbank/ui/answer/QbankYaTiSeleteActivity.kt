/*
 * Shows the chosen paper's name and two options: browse the questions or sit them as an exam. Taps
 * are throttled, so at most one per two seconds counts. Either option reuses the intent that
 * opened this screen and points it at the next activity, so every extra it carried is passed on.
 * This screen then closes itself.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankYaTiSeleteActivity : QbankBaseActivity() {

    private var finishButton: ImageView? = null
    private var titleView: TextView? = null
    private var previewLayout: LinearLayout? = null
    private var examLayout: LinearLayout? = null


    override fun getLayoutId(): Int = R.layout.activity_qbank_ya_ti_selete

    override fun initBeforeView(savedInstanceState: Bundle?) = Unit

    override fun initAfterView() {
        val paperName = intent.getStringExtra("QBANK_PAPER_NAME")
        titleView?.text = paperName
    }

    override fun initListener() {
        // The !! needs initView to have found these views first. throttleFirst drops further taps
        // for two seconds, so a double tap cannot open two screens.
        RxView.clicks(finishButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { finish() }
        RxView.clicks(previewLayout!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { goAnswerActivity(true) }
        RxView.clicks(examLayout!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { goAnswerActivity(false) }
    }

    override fun initView(view: View?) {
        finishButton = findViewById(R.id.qbank_yati_iv_finish)
        titleView = findViewById(R.id.qbank_yati_tv_title)
        previewLayout = findViewById(R.id.qbank_yati_cl_preview)
        examLayout = findViewById(R.id.qbank_yati_cl_exam)
    }

    override fun initViewModel(): QbankBaseViewModel? = null

    /**
     * 跳转到答题页面
     */
    private fun goAnswerActivity(isBrowse: Boolean) {
        // Browse goes straight to the answer screen with QBANK_IS_BROWSE set to true. Exam goes to
        // the introduction screen and adds no flag.
        if (isBrowse) {
            intent.setClass(this@QbankYaTiSeleteActivity, QbankAnswerActivity::class.java)
            intent.putExtra("QBANK_IS_BROWSE", isBrowse)
        } else {
            intent.setClass(this@QbankYaTiSeleteActivity, QbankTypeIntroductionActivity::class.java)
        }
        startActivity(intent)
        // Closing here takes this chooser off the back stack, so Back from the next screen skips
        // it.
        finish()
    }
}
