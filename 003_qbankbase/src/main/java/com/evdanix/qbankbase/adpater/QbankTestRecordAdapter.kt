/*
 * Binds test-record rows whose title, grade area, button label and tap target depend on both the
 * item's pagerState string and the paper type stored through setPaperType. bindView sets the label
 * and fills the grade area through updateGrade only for state "100". It wires the button to the
 * report screen, or through openAnswer to the answer screen. Both screens receive the source
 * number from toPaperSource, so the paper type should be set before rows bind.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.util.FilterHelper
import com.evdanix.qbankbase.util.ScoreUtils
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

class QbankTestRecordAdapter : BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder>(R.layout.qbank_item_real_questions) {
    /**
     * Read at bind time for the title and grade area, and read again when a button is tapped. A
     * change therefore reaches shown rows' text only after they rebind, but affects taps at once.
     */
    private var paperType: Int = 0

    fun setPaperType(type: Int) {
        paperType = type
    }

    override fun convert(helper: BaseViewHolder, item: PaperList.PaperListItem) {
        bindView(helper, item)
    }

    protected fun bindView(helper: BaseViewHolder?, b: PaperList.PaperListItem?) {
        helper?.getView<View>(R.id.qbank_v_shade)?.visibility = View.GONE
        // Every key-practice row shows the same fixed title instead of paperName.
        if (paperType == FilterHelper.QbankPaperType.keyPractice()) {
            helper?.setText(R.id.qbank_tv_test_paper_name, "刷一刷")
        } else {
            helper?.setText(R.id.qbank_tv_test_paper_name, b?.paperName)
        }

        val innerR = helper?.getView<RelativeLayout>(R.id.rl_center_cntent)!!
        val tight = helper.getView<TextView>(R.id.tv_tight)
        // Unlike the level-2 list, state "0" is labeled as continuing here. "100" labels the
        // report action, and unrecognized states get an unknown-status label.
        when (b?.pagerState!!) {
            100.toString() ->
                helper.setText(R.id.qbank_tv_begin_btn, "查看报告")
            2.toString() ->
                helper.setText(R.id.qbank_tv_begin_btn, "继续练习")
            0.toString() ->
                helper.setText(R.id.qbank_tv_begin_btn, "继续练习")
            4.toString() ->
                helper.setText(R.id.qbank_tv_begin_btn, "继续练习")
            else -> helper.setText(R.id.qbank_tv_begin_btn, "未知状态")
        }

        // Only state "100" shows the grade block; other rows use INVISIBLE, which hides the block
        // but keeps its space.
        when (b?.pagerState) {
            100.toString() ->
                updateGrade(innerR, helper, b, tight)
            else ->
                innerR.visibility = View.INVISIBLE

        }

        val qbank_tv_begin_btn = helper?.getView<TextView>(R.id.qbank_tv_begin_btn)
        qbank_tv_begin_btn?.setOnClickListener {
            when (b?.pagerState) {
                100.toString() -> {
                    val intent = Intent(mContext, QbankAnswerReportActivity::class.java)
                    intent.putExtra("QBANK_USERPAPERNUMBER", b?.paperDoId)
                    // Mock exams send the item's own q as the paper type, and every other type
                    // sends paperType.
                    if (FilterHelper.QbankPaperType.mockExam() == paperType) {
                        intent.putExtra("QBANK_PAPERTYPE", b!!.q)
                    } else {
                        intent.putExtra("QBANK_PAPERTYPE", paperType)
                    }
                    intent.putExtra("QBANK_MOKAOUNIQUE", "")
                    intent.putExtra("QBANK_PAPER_SOURCE", toPaperSource(paperType))
                    mContext.startActivity(intent)
                }
                else -> {
                    openAnswer(b)
                }
            }
        }
    }

    private fun updateGrade(layout1: RelativeLayout, holder: BaseViewHolder, item: PaperList.PaperListItem?, view: TextView) {
        // The first matching branch decides value and unit. Chapter, special and key practice show
        // n with a percent sign. Real exam, daily practice and mock exam show paramC formatted by
        // ScoreUtils, with tv_tight hidden. Any other type, portrait included, hides the block.
        when(paperType){
            FilterHelper.QbankPaperType.chapterPractice(),FilterHelper.QbankPaperType.specialPractice(),FilterHelper.QbankPaperType.keyPractice()->{
                layout1.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                holder.setText(R.id.qbank_tv_1, "%")
                holder.setText(R.id.qbank_tv_grade, item?.n)
            }
            FilterHelper.QbankPaperType.realExam(),FilterHelper.QbankPaperType.dailyPractice(),FilterHelper.QbankPaperType.mockExam()->{
                layout1.visibility = View.VISIBLE
                holder.setText(R.id.qbank_tv_grade, ScoreUtils.formatScore(item!!.paramC))
                holder.setText(R.id.qbank_tv_1, "分")
                view.visibility = View.GONE
            }
            FilterHelper.QbankPaperType.nodeConsolidation()->{
                layout1.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                holder.setText(R.id.qbank_tv_1, "%")
                // Integer arithmetic truncates, so 7 right out of a paramC of 10 gives 70 and 2 of
                // 3 gives 66. This branch needs item and paramC to be non-null, and paramC to be
                // non-zero.
                holder.setText(R.id.qbank_tv_grade, (item!!.chapterTestRightNum * 100 / item.paramC!!.toInt()).toString())
            }
            else->{
                layout1.visibility = View.INVISIBLE
            }
        }
    }



    private fun openAnswer(item: PaperList.PaperListItem?) {
        val intent = Intent(mContext, QbankAnswerActivity::class.java)
        intent.putExtra("QBANK_PAPER_SOURCE", toPaperSource(paperType))
        // item must be non-null. State "0" sends chaperName for chapter practice and paperNumber
        // for other types. States other than "0", "2" and "4" open the screen with no key.
        if (item!!.pagerState.equals(2.toString())) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        } else if (item.pagerState.equals(0.toString())) {
            if (paperType == FilterHelper.QbankPaperType.chapterPractice()) {
                intent.putExtra("QBANK_PRIMARY_KEY", item.chaperName)
            } else {
                intent.putExtra("QBANK_PRIMARY_KEY", item.paperNumber)
            }

        } else if (item.pagerState.equals(4.toString())) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        }
        mContext.startActivity(intent)
    }

    /**
     * Matches the paper type against each known type in order. Chapter gives 1, special 2, real
     * exam and mock exam both 4, node consolidation 5, key practice 8, portrait 9 and daily
     * practice 11. Any other type returns 0.
     */
    fun toPaperSource(paperType: Int): Int {
        var paperSource = 0
        if (paperType == FilterHelper.QbankPaperType.chapterPractice()) {
            paperSource = 1
        } else if (paperType == FilterHelper.QbankPaperType.realExam()) {
            paperSource = 4
        } else if (paperType == FilterHelper.QbankPaperType.dailyPractice()) {
            paperSource = 11
        } else if (paperType == FilterHelper.QbankPaperType.nodeConsolidation()) {
            paperSource = 5

        } else if (paperType == FilterHelper.QbankPaperType.portrait()) {
            paperSource = 9

        } else if (paperType == FilterHelper.QbankPaperType.specialPractice()) {
            paperSource = 2

        } else if (paperType == FilterHelper.QbankPaperType.keyPractice()) {
            paperSource = 8

        } else if (paperType == FilterHelper.QbankPaperType.mockExam()) {
            paperSource = 4

        }
        return paperSource
    }
}
