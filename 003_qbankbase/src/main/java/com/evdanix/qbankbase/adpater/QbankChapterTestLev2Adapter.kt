/*
 * Shows chapter test papers in the real-question row layout and sends each row's button to either
 * the report screen or the answer screen. bindItem hides the shade and fills the name. It then
 * uses the item's pagerState string to pick the button label and to decide whether the score block
 * shows. The click listener captures that same state, and startAnswerActivity tests it again to
 * choose which id goes in QBANK_PRIMARY_KEY.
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
import com.evdanix.qbankbase.share.FilterHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

class QbankChapterTestLev2Adapter : BaseQuickAdapter<PaperList.PaperListItem,
        BaseViewHolder>(R.layout.qbank_item_real_questions) {

    override fun convert(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        // The row layout has a shade overlay that the real-question adapter can show; this adapter
        // always hides it, so chapter rows are never covered.
        holder?.getView<View>(R.id.qbank_v_shade)?.visibility = View.GONE
        holder?.setText(R.id.qbank_tv_test_paper_name, item?.paperName)
        holder?.setText(R.id.qbank_tv_1, "%")
        val llCenter = holder?.getView<RelativeLayout>(R.id.rl_center_cntent)!!
        holder?.getView<TextView>(R.id.tv_tight)!!.visibility = View.VISIBLE
        // item and its pagerState must be non-null, or the !! throws. States are compared as
        // strings, so "100" matches but "100.0" does not.
        val pagerState = item?.pagerState!!
        if (pagerState == 100.toString()) {
            holder?.setText(R.id.qbank_tv_grade, "${item?.score}")
            holder?.setText(R.id.qbank_tv_begin_btn, "查看报告")
            llCenter.visibility = View.VISIBLE
        } else if (pagerState == 2.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "继续考试")
            llCenter.visibility = View.INVISIBLE
        } else if (pagerState == 0.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "开始考试")
            llCenter.visibility = View.INVISIBLE
        } else if (pagerState == 4.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "继续考试")
            llCenter.visibility = View.INVISIBLE
        } else {
            holder?.setText(R.id.qbank_tv_begin_btn, "未知状态")
            llCenter.visibility = View.INVISIBLE
        }
        // A new listener is set on every bind because rows are recycled; it captures this item and
        // its state, so a tap acts on the row's current paper.
        holder?.getView<TextView>(R.id.qbank_tv_begin_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (pagerState == 100.toString()) {
                    mContext.startActivity(Intent(mContext, QbankAnswerReportActivity::class.java)
                            .putExtra("QBANK_USERPAPERNUMBER", item.paperDoId)
                            .putExtra("QBANK_PAPERTYPE", FilterHelper.QbankPaperType.chapter())
                            .putExtra("QBANK_MOKAOUNIQUE", "")
                            .putExtra("QBANK_PAPER_SOURCE", 5))
                } else {
                    startAnswerActivity(item)
                }
            }
        })
    }

    /**
     * States "2" and "4" pass the item's paperDoId as the key, and state "0" passes its
     * paperNumber; the source extra is fixed at 5 for every chapter paper.
     */
    private fun startAnswerActivity(item: PaperList.PaperListItem) {
        val intent = Intent(mContext, QbankAnswerActivity::class.java)
        intent.putExtra("QBANK_PAPER_SOURCE", 5)
        if (item.pagerState == 2.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        } else if (item.pagerState == 0.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperNumber)
        } else if (item.pagerState == 4.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        }
        mContext.startActivity(intent)
    }
}
