/*
 * Binds a list of the user's question-paper records, showing each record's type, name and time.
 * doStatus picks the layout: 0 and 2 show a continue label, while 100 shows the total and wrong
 * counts. spannable colours just the number inside each count text. RecordViewHolder looks up
 * every row view once, when it is created, so convert only sets text and visibility.
 */
package com.evdanix.qbank.adpater

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.QuestionRecordEntity

class QbankQuestionRecordAdapter : BaseQuickAdapter<QuestionRecordEntity, QbankQuestionRecordAdapter.RecordViewHolder>
    (R.layout.nqbank_item_questionrecord_list) {
    override fun convert(helper: RecordViewHolder, item: QuestionRecordEntity?) {
        // Values other than 0, 2 and 100, including a null item, leave both the finish block and
        // the continue label as they were.
        val doStatus = item?.doStatus
        helper.qbank_tv_item_record_typename?.text = item?.paperTypeName
        helper.qbank_tv_item_record_name?.text = item?.paperName
        helper.qbank_tv_item_record_time?.text = item?.doTime

        if (doStatus == 2 || doStatus == 0) {//未完成
            helper.qbank_ll_item_record_finish?.visibility = View.GONE
            helper.qbank_tv_item_record_goon?.visibility = View.VISIBLE
        } else if (doStatus == 100) {//已完成
            helper.qbank_ll_item_record_finish?.visibility = View.VISIBLE
            helper.qbank_tv_item_record_goon?.visibility = View.GONE
            // For totalNums 25 the text is "共 25道", and the span runs from 2 to 2+2=4, colouring
            // "25". A null count prints "null", and its length of 4 covers exactly that word.
            helper.qbank_tv_item_record_totalnum?.text = spannable(R.color.qbank_c_6c6f76, "共 " + item?.totalNums + '道', 2, item?.totalNums.toString().length + 2)


            // The prefix "做错 " is three characters long, so for errorNums 3 the span runs from 3
            // to 4 and covers "3".
            helper.qbank_tv_item_record_erronum?.text = spannable(R.color.qbank_c_f5444b, "做错 " + item?.errorNums + '道', 3, item?.errorNums.toString().length + 3)

        }
    }

    class RecordViewHolder(view: View) : BaseViewHolder(view) {
        var qbank_tv_item_record_typename: TextView = view.findViewById(R.id.qbank_tv_item_record_typename)
        var qbank_tv_item_record_name: TextView = view.findViewById(R.id.qbank_tv_item_record_name)
        var qbank_tv_item_record_totalnum: TextView = view.findViewById(R.id.qbank_tv_item_record_totalnum)
        var qbank_tv_item_record_erronum: TextView = view.findViewById(R.id.qbank_tv_item_record_erronum)
        var qbank_tv_item_record_time: TextView = view.findViewById(R.id.qbank_tv_item_record_time)
        var qbank_ll_item_record_finish: LinearLayout = view.findViewById(R.id.qbank_ll_item_record_finish)
        var qbank_tv_item_record_goon: TextView = view.findViewById(R.id.qbank_tv_item_record_goon)
    }

    /**
     * The parameter named length is used as the exclusive end index, not as a length, so callers
     * pass start plus the digit count.
     */
    fun spannable(colorId: Int, content: String, start: Int, length: Int): SpannableString {
        var str = SpannableString(content);
        //区间是前包括 后不包括
        str.setSpan(ForegroundColorSpan(mContext.resources.getColor(colorId)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return str
    }


}
