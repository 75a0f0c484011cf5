/*
 * Binds the string options of a puzzle question that is built from several images, and styles each
 * option by the user's picks. In answer mode, tapping an option passes its text to
 * onOptionClickLis, and chosen options are highlighted. When ananlyzeState is true, clicks are
 * turned off and only the chosen options are coloured, as right or wrong against answers.
 * refreshUserAnswer sets both lists together and rebinds every row.
 */
package com.evdanix.qbank.adpater

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

/**
 *描述： 多图拼凑选项适配器
 */
class QbankDlppAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nqbank_item_dlpp) {

    var onOptionClickLis: ((String) -> Unit)? = null

    /**
     * Both lists are set only in refreshUserAnswer, so in analysis mode it must be called before
     * binding, or the non-null assertions on answers throw.
     */
    var userAnswer: List<String>? = null
    var answers: List<String>? = null
    var ananlyzeState = false

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv = helper.getView<TextView>(R.id.tv_option)
        tv.text = item
        if (ananlyzeState) {
            tv.isClickable = false
            //解析状态下只标记用户选中的选项是否正确
            if (userAnswer.isNullOrEmpty() || TextUtils.isEmpty(userAnswer!![0])) return
            if (!userAnswer!!.contains(item!!)) return
            // The chosen option is right only if it equals the first entry of answers; later
            // entries are never checked.
            val resId = if (item == answers!![0]) R.drawable.nqbank_shape_dlpp_item_right_bg else R.drawable.nqbank_shape_dlpp_item_error_bg
            tv.setBackgroundResource(resId)
            tv.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
        } else {
            tv.isClickable = true
            tv.setOnClickListener {
                onOptionClickLis?.invoke(item!!)
            }
            //userAnswer为空，也就是没有选择时，默认字体想 && 如果点击过该选项，则改变该选项背景颜色和字体颜色
            if (userAnswer.isNullOrEmpty()) return
            // An option that is not chosen is set to the normal look, and a chosen one gets the
            // selected background and white text.
            if (!userAnswer!!.contains(item!!)) {
                tv.setBackgroundResource(R.drawable.nqbank_shape_dlpp_item_normal_bg)
                tv.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group30))
            } else {
                tv.setBackgroundResource(R.drawable.nqbank_shape_dlpp_item_select_bg)
                tv.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
            }
        }
    }


    //刷新答案字段值
    fun refreshUserAnswer(userAnswer: List<String>, answers: List<String>) {
        this.userAnswer = userAnswer
        this.answers = answers
        notifyDataSetChanged()
    }

    fun setOnOptionClickListner(lis: (String) -> Unit) {
        onOptionClickLis = lis
    }
}
