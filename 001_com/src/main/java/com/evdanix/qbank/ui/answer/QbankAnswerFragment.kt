package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.view.QbankAnswerVoiceView
import com.evdanix.qbank.view.QbankSelectLayout
import com.evdanix.qbank.view.QbankSizeChangeTextView
import com.evdanix.qbank.view.richtext.QbankRichTextView

/**
 * One question of the answer pager (QbankAnswerActivity), or one child question of a material
 * question (QbankAnswerCaiLiaoVPFragment, which sets "isChild", "typePage" 1 and "fatherIndex").
 * The question is read from the activity's QbankAnswerViewModel; the answer is written into it
 * through QbankSelectLayout. A finished paper, a wrong-question analysis, browsing (modes 4 to 6)
 * or an analysed question show the right answer and the analysis, without answering. In mode 1 a
 * single choice or judgement shows its analysis as soon as it is answered; in the other modes it
 * moves on to the next question.
 */
class QbankAnswerFragment : QbankBaseAnswerFragment() {

    companion object factory {
        fun newInstance(position: Int): QbankAnswerFragment {
            val fragment = QbankAnswerFragment()
            val bundle = Bundle()
            bundle.putInt("index", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var index = 0
    private var isChild = false

    private lateinit var rlPaper: RelativeLayout
    private lateinit var tvPaperName: TextView
    private lateinit var llPart: LinearLayout
    private lateinit var tvPart: TextView
    private lateinit var tvTitleCount: TextView
    private lateinit var tvQuestionTypes: QbankSizeChangeTextView
    private lateinit var tvQuestionStems: QbankRichTextView
    private lateinit var voiceView: QbankAnswerVoiceView
    private lateinit var selectLayout: QbankSelectLayout
    private lateinit var llAnalysis: LinearLayout
    private lateinit var tvRightAnswer: TextView
    private lateinit var tvUserAnswer: TextView
    private lateinit var tvAnalyzeText: QbankRichTextView

    override fun getLayoutId(): Int = R.layout.nqbank_fragment_answer

    override fun initBeforeView(savedInstanceState: Bundle?) {
        arguments?.let {
            index = it.getInt("index")
            isChild = it.getBoolean("isChild", false)
            initTitleEntity(index, it.getInt("fatherIndex", 0), it.getInt("typePage", 0))
        }
    }

    override fun initView(view: View?) {
        rlPaper = view!!.findViewById(R.id.rl_paper)
        tvPaperName = view.findViewById(R.id.tv_papername)
        llPart = view.findViewById(R.id.ll_part)
        tvPart = view.findViewById(R.id.tv_part)
        tvTitleCount = view.findViewById(R.id.tv_title_count)
        tvQuestionTypes = view.findViewById(R.id.tv_question_types)
        tvQuestionStems = view.findViewById(R.id.tv_questions_stems)
        voiceView = view.findViewById(R.id.qbank_video)
        selectLayout = view.findViewById(R.id.qbank_select)
        llAnalysis = view.findViewById(R.id.ll_analysis)
        tvRightAnswer = view.findViewById(R.id.tv_right_answer)
        tvUserAnswer = view.findViewById(R.id.tv_user_answer)
        tvAnalyzeText = view.findViewById(R.id.tv_analyze_text)
    }

    override fun initAfterView() {
        val title = titleEntity ?: return
        // A child question sits under its material question, which shows the paper row.
        if (isChild) {
            rlPaper.visibility = View.GONE
        } else {
            tvPaperName.text = paper.name
            tvPart.text = "${answerViewModle!!.getTitleIndex(title.titleId)}"
            tvTitleCount.text = "${answerViewModle!!.titleSum}"
        }
        tvQuestionTypes.text = title.typeName
        tvQuestionStems.setTitleDes(title.des ?: "")
        if (TextUtils.isEmpty(title.desAudio)) {
            voiceView.visibility = View.GONE
        } else {
            voiceView.visibility = View.VISIBLE
            voiceView.setVoiceData(title, paperMode, paperState)
        }
        showTitle()
    }

    override fun initListener() {
        selectLayout.setOnAnswerClickLis {
            val title = titleEntity!!
            if (title.userAnswers.isNullOrEmpty()) {
                return@setOnAnswerClickLis
            }
            if (paperMode == 1) {
                title.isAnalysisState = true
                showTitle()
            } else if (isChild) {
                (parentFragment as? QbankAnswerCaiLiaoVPFragment)?.changePageToNext()
            } else {
                (activity as? QbankAnswerActivity)?.nextPage()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val title = titleEntity ?: return
        if (!TextUtils.isEmpty(title.desAudio)) {
            if (title.currentProgress < 1) voiceView.pauseOnLoading() else voiceView.pause(title.desAudio)
        }
    }

    private fun isAnalysis(): Boolean {
        val mode = paperMode
        return paperState == 100 || mode == 4 || mode == 5 || mode == 6 || titleEntity!!.isAnalysisState
    }

    /** Shows the options (answerable or not) and, in analysis, the answers and the analysis. */
    private fun showTitle() {
        val title = titleEntity!!
        val analysis = isAnalysis()
        selectLayout.setTieleEntity(title, paperMode, analysis, !analysis)
        if (!analysis) {
            llAnalysis.visibility = View.GONE
            return
        }
        llAnalysis.visibility = View.VISIBLE
        tvRightAnswer.text = "正确答案：" + (title.answers?.joinToString("") ?: "")
        val userAnswers = title.userAnswers
        tvUserAnswer.text = "你的答案：" + if (userAnswers.isNullOrEmpty()) "未作答" else userAnswers.joinToString("")
        tvAnalyzeText.setTitleDes(title.analyzeTexts?.joinToString("\n") ?: "")
    }
}
