package com.evdanix.qbankbase.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.config.PaperTypes
import unnamed.QBankConstants

/**
 * Written for the older paper lists (their callers import it from several packages): the paper
 * types they send the report page ("QBANK_PAPERTYPE") and filter the wrong and collected lists by.
 * The home page's and the wrong list's types are the question bank's paper sources
 * (QBankConstants, whose names the wrong list's labels and icons spell out: JTZY homework, ZJLX
 * chapter, LNZT past papers, MNKS mock papers, ZXLX special practice, MKDS mock contest, KDLX exam
 * points, KSLX quick practice, JMYT the secret prediction paper). The test records' types are the
 * record filter's own (PaperTypes.typeId: 5 chapter test, 4 past papers, 8 quick practice, 11 the
 * internal prediction paper), which QbankTestRecordAdapter.mapToPaperSource hands on.
 */
class FilterPopupHelper {

    /**
     * The lists' filter pop-up: one row for each entry of AnswerActionHelper.getFilterList (all
     * types first, then the subject's saved VIP modules); a tapped row tells the listener its type.
     */
    fun createPopup(context: Context, listener: FilterSelectListener): PopupWindow {
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        rows.setBackgroundColor(Color.WHITE)
        for (item in AnswerActionHelper.getFilterList(context)) {
            val row = TextView(context)
            row.text = item.name
            row.gravity = Gravity.CENTER
            row.setTextColor(Color.DKGRAY)
            val padding = ScreenUtil.dip2px(context, 12f)
            row.setPadding(padding * 2, padding, padding * 2, padding)
            row.setOnClickListener { listener.onFilterSelected(item.type) }
            rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val popup = PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        return popup
    }

    object PaperType {

        /** The chapter papers' type (the 003_qbankbase copy's chapter()). */
        @JvmStatic
        fun currentType(): Int = QBankConstants.QBANK_SOURCE_ZJLX

        /** Chapter practice (章节练习). */
        @JvmStatic
        fun chapterPractice(): Int = QBankConstants.QBANK_SOURCE_ZJLX

        @JvmStatic
        fun chapter(): Int = QBankConstants.QBANK_SOURCE_ZJLX

        @JvmStatic
        fun homework(): Int = QBankConstants.QBANK_SOURCE_JTZY

        @JvmStatic
        fun realExam(): Int = QBankConstants.QBANK_SOURCE_LNZT

        @JvmStatic
        fun simulateExam(): Int = QBankConstants.QBANK_SOURCE_MNKS

        @JvmStatic
        fun specialPractice(): Int = QBankConstants.QBANK_SOURCE_ZXLX

        @JvmStatic
        fun examPoint(): Int = QBankConstants.QBANK_SOURCE_KDLX

        /** The real-question list's two kinds: past papers and the internal prediction papers. */
        @JvmField
        val realPaperType = QBankConstants.QBANK_SOURCE_LNZT

        @JvmField
        val predictPaperType = QBankConstants.QBANK_SOURCE_MNKS

        /** The test records' types (the record filter's numbering). */
        @JvmStatic
        fun chapterTest(): Int = PaperTypes.typeId(5)

        @JvmStatic
        fun pastExams(): Int = PaperTypes.typeId(4)

        /** Sequential mock papers are recorded as past papers (both map to source 4). */
        @JvmStatic
        fun sequentialMock(): Int = PaperTypes.typeId(4)

        @JvmStatic
        fun smartMock(): Int = PaperTypes.typeId(11)

        @JvmStatic
        fun quickPractice(): Int = PaperTypes.typeId(8)

        @JvmStatic
        fun knowledgePoint(): Int = PaperTypes.typeId(9)

        @JvmStatic
        fun wrongQuestions(): Int = QBankConstants.QBANK_SOURCE_WRONG
    }

    companion object {
        /** The paper type of a list opened on one paper's key (PaperType.currentType()). */
        fun getCurPaperType(): Int = PaperType.currentType()

        /** The wrong list's types (paper sources). */
        fun homeworkType(): Int = QBankConstants.QBANK_SOURCE_JTZY

        fun chapterType(): Int = QBankConstants.QBANK_SOURCE_ZJLX

        fun pastPaperType(): Int = QBankConstants.QBANK_SOURCE_LNZT

        fun internalPredictionType(): Int = QBankConstants.QBANK_SOURCE_MNKS

        fun specialType(): Int = QBankConstants.QBANK_SOURCE_ZXLX

        fun mockContestType(): Int = QBankConstants.QBANK_SOURCE_MKDS

        fun testPointType(): Int = QBankConstants.QBANK_SOURCE_KDLX

        fun quickPracticeType(): Int = QBankConstants.QBANK_SOURCE_KSLX

        fun predictionPaperType(): Int = QBankConstants.QBANK_SOURCE_JMYT
    }
}
