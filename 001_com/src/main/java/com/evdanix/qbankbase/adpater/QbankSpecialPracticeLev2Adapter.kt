/*
 * Binds each practice paper row in a timeline-style list and wires its action button. It hides the
 * connector line above the first item and below the last, labels the button from the string
 * pagerState, and fills the title, count and percentage texts. Tapping the button opens
 * QbankAnswerReportActivity for state "100", or otherwise goes through startAnswer to
 * QbankAnswerActivity; both launches pass paper source 1. convert casts every item to
 * PaperList.PaperListItem, so the data list must hold only that type.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

class QbankSpecialPracticeLev2Adapter:BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_special_practice_lev2) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindView(helper, item as PaperList.PaperListItem)
    }


    protected fun bindView(helper: BaseViewHolder?, b: PaperList.PaperListItem?) {
        val layoutPosition = helper!!.layoutPosition
        // layoutPosition counts header views, so headerLayoutCount is subtracted to index into
        // data; with one header, the first data row has layoutPosition 1 and pos 0.
        val pos=layoutPosition-headerLayoutCount
        if (pos == 0) {
            helper.getView<View>(R.id.qbank_up_line)?.visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.qbank_up_line)?.visibility = View.VISIBLE
        }

        // A single-item list hits both this check and the pos == 0 check, so both connector lines
        // are hidden.
        if (pos == data.size - 1) {
            helper.getView<View>(R.id.qbank_down_line)?.visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.qbank_down_line)?.visibility = View.VISIBLE
        }

       // pagerState is compared as a string: "100" shows 查看报告 (view report), "0" shows 随机练习
       // (random practice), and "2" or any other value shows 继续练习 (continue practice).
       if(b?.pagerState!! == 100.toString()){
           helper.setText(R.id.qbank_tv_random_practice,"查看报告")
       }else if(b?.pagerState==2.toString()){
           helper.setText(R.id.qbank_tv_random_practice,"继续练习")
       }else if(b?.pagerState==0.toString()){
           helper.setText(R.id.qbank_tv_random_practice,"随机练习")
       }else{
           helper.setText(R.id.qbank_tv_random_practice,"继续练习")
       }
        helper.setText(R.id.qbank_tv_special_lev2_title,b?.paperName)
        helper.setText(R.id.qbnak_tv_practice_time,"已练习次数 ${b!!.m}")
        // The value of n is shown as-is with a percent sign after it.
        helper.setText(R.id.qbank_tv_ave_right,"平均正确率 ${b?.n?:null}%")


        val begin=helper.getView<TextView>(R.id.qbank_tv_random_practice)
        // The listener captures this row's item, so each rebind of a recycled view replaces it
        // with the current item.
        begin.setOnClickListener {
            if(b?.pagerState!! == 100.toString()){
                val intent= Intent(mContext,QbankAnswerReportActivity::class.java)
                intent.putExtra("QBANK_USERPAPERNUMBER",b!!.paperDoId)
                intent.putExtra("QBANK_PAPERTYPE",FilterPopupHelper.PaperType.chapterPractice())
                intent.putExtra("QBANK_MOKAOUNIQUE","")
                intent.putExtra("QBANK_PAPER_SOURCE",1)
                mContext.startActivity(intent)
            }else{
                startAnswer(b)
            }

        }

    }


    private fun startAnswer(item: PaperList.PaperListItem?) {
        val i = Intent(mContext, QbankAnswerActivity::class.java)
        i.putExtra("QBANK_PAPER_SOURCE",1)
         // State "0" keys the answer screen by chaperName; "2" and every other state use
         // paperDoId. State "100" never reaches here from the click handler.
         if(item?.pagerState==2.toString()){
             i.putExtra("QBANK_PRIMARY_KEY",item?.paperDoId?:null)
         }else if(item?.pagerState==0.toString()){
             i.putExtra("QBANK_PRIMARY_KEY",item?.chaperName?:null)
        }else{
             i.putExtra("QBANK_PRIMARY_KEY",item?.paperDoId?:null)
         }
        mContext.startActivity(i)
    }
}
