/*
 * Shows the answer analysis for one question. Each constructor inflates one layout and binds its
 * child views, and setAnalyzeData then fills them from a TitleEntity and a paper state. The state
 * chooses which of two panels is visible: the score panel, with the correct answer and the user's
 * answer, or the reference panel alone. Both panels get the same joined answer text.
 */
package com.evdanix.qbank.videoanswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView
import skin.support.widget.SkinCompatFrameLayout

class QbankVideoAnalyzeView : SkinCompatFrameLayout {
    lateinit var mContext: Context
    /**
     * Set only by setAnalyzeData; reading it before that call throws an uninitialized-property
     * exception.
     */
    lateinit var mTitleEntity: TitleEntity
    var mPaperState = -1//试卷状态，为100时显示得分板块，否则显示参考答案板块

    lateinit var qbank_vanswer_analyze_linearlayout:LinearLayout
    //参考答案
    lateinit var qbank_vanswer_analyze_ll_reference: LinearLayout
    lateinit var qbank_vanswer_analyze_tv_reference: TextView

    //得分板块
    lateinit var qbank_vanswer_analyze_ll_answer: LinearLayout
    lateinit var qbank_vanswer_analyze_tv_reference2: TextView
    lateinit var qbank_vanswer_analyze_tv_my_answer: TextView

    lateinit var qbank_vanswer_analyze_rtv_analyze: QbankRichTextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Every constructor calls this, so all lateinit view fields are bound before setAnalyzeData
     * can run. With attachToRoot true the inflated layout goes inside this frame, so findViewById
     * finds its children.
     */
    private fun initView(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.nqbank_video_analyze_view, this, true)
        qbank_vanswer_analyze_linearlayout = this.findViewById(R.id.qbank_vanswer_analyze_linearlayout)
        qbank_vanswer_analyze_ll_reference = this.findViewById(R.id.qbank_vanswer_analyze_ll_reference)
        qbank_vanswer_analyze_tv_reference = this.findViewById(R.id.qbank_vanswer_analyze_tv_reference)
        qbank_vanswer_analyze_ll_answer = this.findViewById(R.id.qbank_vanswer_analyze_ll_answer)
        qbank_vanswer_analyze_tv_reference2 = this.findViewById(R.id.qbank_vanswer_analyze_tv_reference2)
        qbank_vanswer_analyze_tv_my_answer = this.findViewById(R.id.qbank_vanswer_analyze_tv_my_answer)
        qbank_vanswer_analyze_rtv_analyze = this.findViewById(R.id.qbank_vanswer_analyze_rtv_analyze)
    }

    fun setAnalyzeData(titleEntity: TitleEntity, paperState: Int) {
        mTitleEntity = titleEntity
        mPaperState = paperState
        // Only exactly 100 shows the score panel; any other value, including the default -1, shows
        // the reference panel.
        if (paperState == 100) {
            qbank_vanswer_analyze_ll_reference.visibility = View.GONE
            qbank_vanswer_analyze_ll_answer.visibility = View.VISIBLE
        } else {
            qbank_vanswer_analyze_ll_reference.visibility = View.VISIBLE
            qbank_vanswer_analyze_ll_answer.visibility = View.GONE
        }
        // Parts are joined with no separator, so [A, C] becomes AC. If answers is null, both
        // reference texts keep what they showed before.
        if (mTitleEntity.answers != null) {
            val answerSb = StringBuilder()
            for (mAnswer in mTitleEntity.answers) {
                answerSb.append(mAnswer)
            }
            qbank_vanswer_analyze_tv_reference.text = answerSb.toString()
            qbank_vanswer_analyze_tv_reference2.text = answerSb.toString()
        }
        // A null or empty user answer list counts as unanswered and is shown with a fixed label in
        // the wrong colour.
        if (titleEntity.userAnswers == null || titleEntity.userAnswers.isEmpty()) {
            qbank_vanswer_analyze_tv_my_answer.setTextColor(context.resources.getColor(R.color.qbank_vanswer_c_wrong))
            qbank_vanswer_analyze_tv_my_answer.text = "未作答"
        } else {
            // Only status 1 gets the right colour; every other status gets the wrong colour.
            val answerColor = if (titleEntity.status == 1) {
                R.color.qbank_vanswer_c_right
            } else {
                R.color.qbank_vanswer_c_wrong
            }
            qbank_vanswer_analyze_tv_my_answer.setTextColor(context.resources.getColor(answerColor))
            val answerSb = StringBuilder()
            for (answer in titleEntity.userAnswers) {
                answerSb.append(answer)
            }
            qbank_vanswer_analyze_tv_my_answer.text = answerSb
        }

        // Needs analyzeTexts to hold a String at index 0. An empty list or another type throws
        // here, after the answer views above are already updated.
        qbank_vanswer_analyze_rtv_analyze.setTitleDes(titleEntity.analyzeTexts[0] as String)
    }

}
