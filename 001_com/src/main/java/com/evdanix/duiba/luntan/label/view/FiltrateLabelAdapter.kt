/*
 * Binds forum label entries into list rows. Each row shows the entry's showLabel text and a local
 * decorative drawable. The drawable is picked by row position and cycles through a fixed array,
 * rather than coming from the entry's icon field.
 */
package com.evdanix.duiba.luntan.label.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.library.duia_utils.FrescoUtils
import com.facebook.drawee.view.SimpleDraweeView

class FiltrateLabelAdapter(data: MutableList<LabelLunTanHomeSearch>) : BaseQuickAdapter<LabelLunTanHomeSearch, BaseViewHolder>(R.layout.lt_sq_item_filtrate_label, data) {

    override fun convert(helper: BaseViewHolder, item: LabelLunTanHomeSearch?) {
        // A null item sets null text on the label view.
        helper.setText(R.id.sq_item_filtrate_label_tv, item?.showLabel)
        val simpleDraweeView = helper.itemView?.findViewById<SimpleDraweeView>(R.id.sq_item_filtrate_label_sdv)
        // Position wraps around the array: with 12 drawables, position 13 gives 13 % 12 = 1, the
        // second image, so images repeat every 12 rows.
        val drawableId = sqHomePageLabelDrawableIdArray[helper.layoutPosition % sqHomePageLabelDrawableIdArray.size]
        simpleDraweeView?.setImageURI(FrescoUtils.getUriByRes(drawableId), simpleDraweeView.context)
    }

    /**
     * Because this is a var, assigning an empty array would make the modulo in convert divide by
     * zero.
     */
    var sqHomePageLabelDrawableIdArray = arrayOf(R.drawable.lt_sq_home_page_label_01,
            R.drawable.lt_sq_home_page_label_02,
            R.drawable.lt_sq_home_page_label_03,
            R.drawable.lt_sq_home_page_label_04,
            R.drawable.lt_sq_home_page_label_05,
            R.drawable.lt_sq_home_page_label_06,
            R.drawable.lt_sq_home_page_label_07,
            R.drawable.lt_sq_home_page_label_08,
            R.drawable.lt_sq_home_page_label_09,
            R.drawable.lt_sq_home_page_label_10,
            R.drawable.lt_sq_home_page_label_11,
            R.drawable.lt_sq_home_page_label_12)
}
