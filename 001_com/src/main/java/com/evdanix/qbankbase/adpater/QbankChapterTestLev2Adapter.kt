/*
 * Binds each paper of a chapter: name, a percent sign, and a begin button whose label and click
 * target depend on the string pagerState. State "100" shows the grade from item.n, reveals the
 * centre layout and opens QbankAnswerReportActivity. Every other state hides that layout and opens
 * QbankAnswerActivity through startAnswerActivity. Both launches pass paper source 5.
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
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

/**
 * 功能描述:章节测试的，每个章节有多个卷子
 */
class QbankChapterTestLev2Adapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_real_questions) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindItem(helper, item as PaperList.PaperListItem?)

    }
    private fun startAnswerActivity(item :PaperList.PaperListItem){
        val answerSence = Intent(mContext, QbankAnswerActivity::class.java)
        answerSence.putExtra("QBANK_PAPER_SOURCE", 5)
        // State "0" keys the answer screen by paperNumber; "2" and every other state use
        // paperDoId.
        if (item.pagerState == 2.toString()) {
            answerSence.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        } else if (item.pagerState == 0.toString()) {
            answerSence.putExtra("QBANK_PRIMARY_KEY", item.paperNumber)
        } else {
            answerSence.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        }
        mContext.startActivity(answerSence)
    }
    protected fun bindItem(helper: BaseViewHolder?, item :PaperList.PaperListItem?) {
        // Every bind resets the shade to gone and tv_tight to visible.
        helper?.getView<View>(R.id.qbank_v_shade)?.setVisibility(View.GONE)
        helper?.setText(R.id.qbank_tv_test_paper_name, item?.paperName)
        helper?.setText(R.id.qbank_tv_1,"%")
        val centerLayout = helper!!.getView<RelativeLayout>(R.id.rl_center_cntent)!!//获取布局容器

        val tv_tight=helper.getView<TextView>(R.id.tv_tight)
        tv_tight.setVisibility(View.VISIBLE)

        // A null item or pagerState throws here, so the data must hold only PaperListItems that
        // have a state.
        val pagerState: String=item!!.pagerState!!;
         if (pagerState == 100.toString()) {

            helper.setText(R.id.qbank_tv_grade, item.n.toString())
            helper.setText(R.id.qbank_tv_begin_btn,"查看报告")
            centerLayout.setVisibility(View.VISIBLE)

        } else if (pagerState == 2.toString()) {


            helper.setText(R.id.qbank_tv_begin_btn,"继续考试")
            // INVISIBLE keeps the centre layout's space, so rows line up whether or not a grade is
            // shown.
            centerLayout.setVisibility(View.INVISIBLE)
        } else if (pagerState == 0.toString()) {


            helper.setText(R.id.qbank_tv_begin_btn,"开始考试")
            centerLayout.setVisibility(View.INVISIBLE)
        } else {


            helper.setText(R.id.qbank_tv_begin_btn,"继续考试")
            centerLayout.setVisibility(View.INVISIBLE)
        }

        // The listener reads pagerState again at tap time from the item captured in this bind.
        helper.getView<TextView>(R.id.qbank_tv_begin_btn)?.setOnClickListener {
            if (item.pagerState == 100.toString()) {
                val intent= Intent(mContext, QbankAnswerReportActivity::class.java);
                intent.putExtra("QBANK_USERPAPERNUMBER",item.paperDoId);
                intent.putExtra("QBANK_PAPERTYPE", FilterPopupHelper.PaperType.currentType());
                // The report screen gets paperDoId as the user paper number, the current filter
                // paper type and an empty QBANK_MOKAOUNIQUE.
                intent.putExtra("QBANK_MOKAOUNIQUE","");
                intent.putExtra("QBANK_PAPER_SOURCE",5)
                mContext.startActivity(intent);
            }else{
                startAnswerActivity(item);

            }
        }

    }


}
