/*
 * Fills each wrong-answer row with the title's HTML description, its exercise count, a paper type
 * label and an icon chosen by paper type. BaseQuickAdapter calls convert once per bound row, and
 * convert forwards to the protected fillErrorItem, which subclasses can also call.
 */
package com.evdanix.qbankbase.adpater

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.Title
import com.evdanix.qbankbase.utils.AnswerActionHelper
import unnamed.QBankConstants

class QbankErrorListAdapter() : BaseQuickAdapter<Title, BaseViewHolder>(R.layout.qbank_item_error_list) {
    public override fun convert(helper: BaseViewHolder?, item: Title) {
        fillErrorItem(helper, item)
    }

    protected fun fillErrorItem(helper: BaseViewHolder?, item: Title) {
        // Html.fromHtml renders the markup in titleDes, so tags show as styled text rather than
        // literal characters.
        helper?.setText(R.id.qbank_tv_collect_content, Html.fromHtml(item.titleDes))
        helper?.setText(R.id.qbank_tv_error_count, item.exerciseCount.toString())
        helper?.setText(R.id.qbank_tv_item_type, AnswerActionHelper.getPaperTypeName(item.paperType))
        // The chain tests paperType against seven source constants in order, and the first match
        // picks the icon; the text label above comes from AnswerActionHelper for the same value.
        if (item.paperType == QBankConstants.QBANK_SOURCE_ZXLX) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhuanxiang_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_KDLX) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_kaodian_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_LNZT) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhenti_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_ZJLX) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhangjie_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_KSLX) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_shuayishua_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_MNKS) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_moni_daynight)
        } else if (item.paperType == QBankConstants.QBANK_SOURCE_JTZY) {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_homework_daynight)
        } else {
            helper?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhangjie_daynight)
        }
    }
}
