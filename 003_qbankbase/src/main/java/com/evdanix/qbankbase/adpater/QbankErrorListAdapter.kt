/*
 * Binds each wrong-answer item into a row showing its content as HTML, its error count, a type
 * name looked up in FilterRepository, and a type icon. The icon comes from comparing the item's
 * type with each FilterHelper.QbankPaperType value in turn; the first match wins.
 */
package com.evdanix.qbankbase.adpater

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ErrorListVo
import com.evdanix.qbankbase.share.FilterHelper
import com.evdanix.qbankbase.share.FilterRepository

class QbankErrorListAdapter : BaseQuickAdapter<ErrorListVo.ErrorListItem,
        BaseViewHolder>(R.layout.qbank_item_error_list) {

    override fun convert(holder: BaseViewHolder?, item: ErrorListVo.ErrorListItem?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: ErrorListVo.ErrorListItem?) {
        holder?.setText(R.id.qbank_tv_collect_content, Html.fromHtml(item?.content))
        // The count is passed as text, not an Int, so setText does not treat it as a string
        // resource id.
        holder?.setText(R.id.qbank_tv_error_count, item?.errorCount.toString() + "")
        // item and its type must be non-null here, or the !! throws, so the safe calls below never
        // see a null item.
        holder?.setText(R.id.qbank_tv_item_type, FilterRepository.getPaperTypeName(item?.type!!))
        if (item?.type == FilterHelper.QbankPaperType.special()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhuanxiang_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.examPoint()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_kaodian_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.realQuestion()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhenti_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.chapter()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhangjie_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.quickPractice()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_shuayishua_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.mock()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_moni_daynight)
        } else if (item?.type == FilterHelper.QbankPaperType.homework()) {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_homework_daynight)
        } else {
            holder?.setImageResource(R.id.qbank_iv_item_type_icon, R.drawable.qbank_item_error_list_zhangjie_daynight)
        }
    }
}
