/*
 * Binds each XqVo to a chapter row with its name, an icon and a star rating. The constructor flag
 * holds for the adapter's whole life: when true, the rating bar is hidden and every row gets its
 * computed icon.
 */
package com.evdanix.qbankbase.adpater

import android.view.View
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.utils.FilterRepository

class QbankXqChapterAdapter(modle: Boolean) : BaseQuickAdapter<XqVo, BaseViewHolder>(R.layout.qbank_item_xq_chapter) {

    private var mode: Boolean = false

    init {
        this.mode = modle
    }

    override fun convert(holder: BaseViewHolder?, item: XqVo) {
        bindChapter(holder, item)
    }

    //设置章节
    protected fun bindChapter(holder: BaseViewHolder?, item: XqVo) {
        // Position among data items, skipping header views. It is added to the hash of item.a and
        // made non-negative to pick the row's icon from FilterRepository.
        val index = holder!!.layoutPosition - headerLayoutCount
        holder.setText(R.id.tv_chapter_name, item.b)
        val ratingBar = holder.getView<RatingBar>(R.id.qbank_rb_xq)
        if (mode) {
            ratingBar.visibility = View.GONE
            holder.setImageResource(R.id.qbank_iv_xq_icon, FilterRepository.getIconRes(Math.abs(index + item.a.hashCode())))
            setStarRating(item, ratingBar)
        } else {
            ratingBar.visibility = View.VISIBLE
            if (item.isCanDo) {
                holder.setImageResource(R.id.qbank_iv_xq_icon, FilterRepository.getIconRes(Math.abs(index + item.a.hashCode())))
                setStarRating(item, ratingBar)
            } else {
                // Rows that cannot be done get a fixed icon and zero stars in place of their own.
                holder.setImageResource(R.id.qbank_iv_xq_icon, R.drawable.qbank_xq_37)
                ratingBar.rating = 0f
            }
        }
    }


    /**
     * 获取星级数
     */
    private fun setStarRating(vo: XqVo, bar: RatingBar) {
        // Maps the score e to stars: 30–59 gives 1, 60–89 gives 2, 90 or more gives 3, and
        // anything lower gives 0. For example, 75 gives 2 and 29 gives 0.
        if (vo.e in 30..59) {
            bar.rating = 1f
        } else if (vo.e in 60..89) {
            bar.rating = 2f
        } else if (vo.e >= 90) {
            bar.rating = 3f
        } else {
            bar.rating = 0f
        }
    }

}
