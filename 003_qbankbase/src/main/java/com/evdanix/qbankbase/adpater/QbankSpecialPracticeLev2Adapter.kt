/*
 * Binds rows of a vertical practice list, hiding the connector lines above the first row and below
 * the last. It labels each row's button by the paper's pagerState string and, on tap, opens either
 * the report screen or the answer screen. convert forwards to bindView, which also sets the click
 * listener, and openAnswer chooses the key sent for unfinished papers.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.util.FilterHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

class QbankSpecialPracticeLev2Adapter : BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder>(R.layout.qbank_item_special_practice_lev2) {
    override fun convert(helper: BaseViewHolder, item: PaperList.PaperListItem) {
        bindView(helper, item)
    }

    protected fun bindView(helper: BaseViewHolder?, b : PaperList.PaperListItem?) {
        // Subtracting headerLayoutCount turns the adapter position into an index into data, so
        // layoutPosition 3 with one header gives 2. A single-row list hides both lines, because
        // position 0 is also size - 1.
        val position = helper?.layoutPosition!! - headerLayoutCount
        if (position == 0) {
            helper?.getView<View>(R.id.qbank_up_line)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.qbank_up_line)?.visibility = View.VISIBLE
        }
        if (position == data.size - 1) {
            helper?.getView<View>(R.id.qbank_down_line)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.qbank_down_line)?.visibility = View.VISIBLE
        }

        // pagerState is compared as a string: "100" labels the report action, "2" and "4" label
        // continuing, "0" labels random practice, and any other value gets an unknown-status
        // label.
        when (b?.pagerState!!) {
            100.toString() ->
                helper.setText(R.id.qbank_tv_random_practice, "查看报告")
            2.toString() ->
                helper.setText(R.id.qbank_tv_random_practice, "继续练习")
            0.toString() ->
                helper.setText(R.id.qbank_tv_random_practice, "随机练习")
            4.toString() ->
                helper.setText(R.id.qbank_tv_random_practice, "继续练习")
            else -> helper.setText(R.id.qbank_tv_random_practice, "未知状态")
        }

        helper.setText(R.id.qbank_tv_special_lev2_title, b?.paperName)
        helper.setText(R.id.qbnak_tv_practice_time, "已练习次数 " + b?.m)
        helper.setText(R.id.qbank_tv_ave_right, "平均正确率 " + b?.n + "%")

        helper.getView<TextView>(R.id.qbank_tv_random_practice).setOnClickListener{
            // The listener checks the pagerState of the item captured at bind time. "100" opens
            // the report with paperDoId, the chapter-practice paper type and source 1, and every
            // other state goes to openAnswer.
            when (b?.pagerState!!) {
                100.toString() -> {
                    val intent = Intent(mContext, QbankAnswerReportActivity::class.java)
                    intent.putExtra("QBANK_USERPAPERNUMBER", b!!.paperDoId)
                    intent.putExtra("QBANK_PAPERTYPE", FilterHelper.QbankPaperType.chapterPractice())
                    intent.putExtra("QBANK_MOKAOUNIQUE", "")
                    intent.putExtra("QBANK_PAPER_SOURCE", 1)
                    mContext.startActivity(intent)
                }
                else -> openAnswer(b)
            }
        }
    }

    private fun openAnswer(item: PaperList.PaperListItem?) {
        val intent = Intent(mContext, QbankAnswerActivity::class.java)
        intent.putExtra("QBANK_PAPER_SOURCE", 1)
        // States "2" and "4" send paperDoId as the primary key and "0" sends chaperName. For any
        // other state no key is added, but the screen still opens with source 1.
        if (item?.pagerState.equals(2.toString())) {
            intent.putExtra("QBANK_PRIMARY_KEY", item?.paperDoId)
        } else if (item?.pagerState.equals(0.toString())) {
            intent.putExtra("QBANK_PRIMARY_KEY", item?.chaperName)
        } else if (item?.pagerState.equals(4.toString())) {
            intent.putExtra("QBANK_PRIMARY_KEY", item?.paperDoId)

        }
        mContext.startActivity(intent)
    }
}
