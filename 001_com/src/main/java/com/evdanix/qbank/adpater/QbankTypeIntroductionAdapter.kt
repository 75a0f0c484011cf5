/*
 * Shows each string as a question type and its score, split at the last comma, so "Single
 * choice,2" becomes name "Single choice" and score "2".
 */
package com.evdanix.qbank.adpater

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

class QbankTypeIntroductionAdapter : BaseQuickAdapter<String, QbankTypeIntroductionAdapter.TypeIntroductionViewHolder>(R.layout.nqbank_item_typeintroduction_list) {

    override fun convert(helper: TypeIntroductionViewHolder, item: String?) {
        helper.qbank_tv_item_type_name?.text = item?.substring(0, item.lastIndexOf(","))
        helper.qbank_tv_item_type_score?.text = item?.substring(item.lastIndexOf(",") + 1)
    }


    /**
     * Looks up the two TextViews once per holder so convert can set them directly.
     */
    class TypeIntroductionViewHolder(view: View) : BaseViewHolder(view) {
        var qbank_tv_item_type_score: TextView = view.findViewById(R.id.qbank_tv_item_type_score)
        var qbank_tv_item_type_name: TextView = view.findViewById(R.id.qbank_tv_item_type_name)
    }
}
