/*
 * Builds an answer sheet in which each row is one question, showing its 1-based number and a
 * horizontal nested list of its option letters. Tapping a letter edits that question's userAnswers
 * list in place and updates its status, and the nested adapter shares the same TitleEntity to
 * highlight the picks.
 */
package com.evdanix.qbank.adpater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity

class QbankSimpleAnswerAdapter : BaseQuickAdapter<TitleEntity, BaseViewHolder>(R.layout.nqbank_simple_answer_item) {

    override fun convert(helper: BaseViewHolder, item: TitleEntity?) {
        // Shades rows in bands of five: positions 0–4 are white, 5–9 grey, 10–14 white again.
        if ((helper.layoutPosition / 5) % 2 == 0)
            helper.setBackgroundRes(R.id.qbank_simple_answer_cl_item, R.color.qbank_c_ffffff)
        else
            helper.setBackgroundRes(R.id.qbank_simple_answer_cl_item, R.color.qbank_c_f3f3f3)
        helper.setText(R.id.qbank_simple_answer_tv_num, "${helper.layoutPosition + 1}")
        helper.getView<RecyclerView>(R.id.qbank_simple_answer_rv_select).run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // A new nested adapter is made on each bind and keeps the TitleEntity, so its rows
            // read the live userAnswers being edited below.
            val adapter = QbankSimpleAnswerSelectAdapter(item)
            this.adapter = adapter
            adapter.setNewData(item?.options)
            adapter.setOnItemClickListener { adapter, view, position ->
                if (item?.userAnswers == null) item?.userAnswers = arrayListOf()
                // 单答案题型：只保留一个选项
                if (item?.typeModel == 1 || item?.typeModel == 3) {
                    // For types 1 and 3, tapping the chosen option clears it and tapping another
                    // replaces it; with [B], tapping D gives [D] and tapping B gives [].
                    if (item.userAnswers!!.contains(item.options[position].sortStr)) {
                        item.userAnswers!!.clear()
                    } else {
                        item.userAnswers!!.clear()
                        item.userAnswers!!.add(item.options[position].sortStr)
                    }
                } else {
                    // Other types toggle the tapped option and keep the list sorted; tapping C and
                    // then A gives [A, C].
                    if (!item!!.userAnswers!!.contains(item.options[position].sortStr))
                        item.userAnswers!!.add(item.options[position].sortStr)
                    else
                        item.userAnswers!!.remove(item.options[position].sortStr)
                    item.userAnswers!!.sort()
                }
                // 5：已作答，-1：未作答
                if (item?.userAnswers!!.size > 0)
                    item?.status = 5
                else
                    item?.status = -1
                // Here adapter is the lambda parameter, the nested adapter, so only the option
                // letters are rebound and the outer row is not.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Highlights an option when its sortStr is in the shared question's userAnswers.
     */
    class QbankSimpleAnswerSelectAdapter(val title: TitleEntity?) : BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_simple_answer_select_item) {
        override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
            helper.setText(R.id.qbank_simple_answer_select_tv_item, item?.sortStr)
            if (title?.userAnswers != null && title.userAnswers!!.size > 0 && title.userAnswers!!.contains(item?.sortStr)) {
                helper.setTextColor(R.id.qbank_simple_answer_select_tv_item, mContext.resources.getColor(R.color.qbank_c_ffffff))
                    .setBackgroundRes(R.id.qbank_simple_answer_select_tv_item, R.drawable.nqbank_answercard_large_answered)
            } else {
                helper.setTextColor(R.id.qbank_simple_answer_select_tv_item, mContext.resources.getColor(R.color.qbank_color_main))
                    .setBackgroundRes(R.id.qbank_simple_answer_select_tv_item, R.drawable.nqbank_answercard_large_unanswer)
            }
        }

    }

}
