/*
 * Binds each paper of a chapter into a row and picks the action label and score area from
 * lastDoStatus. Tapping the action button opens the answer screen through QbankAnswerJumper with
 * the paper's ids.
 */
package com.evdanix.qbank.adpater.chapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.chapter.TestChapterEntity

import unnamed.QbankAnswerJumper

class QbankChapterTestLv2Adapter : BaseQuickAdapter<TestChapterEntity.PaperVoBean, BaseViewHolder>(R.layout.nqbank_item_real_questions) {
    override fun convert(helper: BaseViewHolder, item: TestChapterEntity.PaperVoBean?) {
        helper.setText(R.id.qbank_tv_test_paper_name,item?.name)
        helper.setText(R.id.qbank_tv_1,"%")
        val rl_center_cntent = helper.getView<RelativeLayout>(R.id.rl_center_cntent)!!
        helper.getView<TextView>(R.id.tv_tight).visibility = View.VISIBLE
        //已完成
        when (item?.lastDoStatus!!) {
            100 -> {
                helper.setText(R.id.qbank_tv_grade, item?.lastAccuracy.toString())
                helper.setText(R.id.qbank_tv_begin_btn, "查看报告")
                rl_center_cntent.visibility = View.VISIBLE
            }
            else -> {
                // Any status other than -1, such as 2 or 0, gets the continue label; only -1 gets
                // the start label.
                if (item.lastDoStatus == 2 || item.lastDoStatus != -1) {
                    helper.setText(R.id.qbank_tv_begin_btn, "继续考试")
                } else {
                    helper.setText(R.id.qbank_tv_begin_btn, "开始考试")
                }
                rl_center_cntent.visibility = View.INVISIBLE
            }
        }
        val view = helper.getView<TextView>(R.id.qbank_tv_begin_btn)
        view?.setOnClickListener {
            // The status is read from the bound item when the click happens, and 2 is always
            // passed as the second argument.
            QbankAnswerJumper(mContext, 2, item?.lastDoStatus!!)
                    .setId(item?.id.toString())
                    .setUserPaperId(item?.lastDoUserPaperId)
                    .goToAnswer()
        }
    }

}
