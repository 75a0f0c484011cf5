/*
 * Binds one grid cell per XqVo, showing its name, an icon and a star rating of zero to three. The
 * mode is fixed at construction. In chapter mode the rating bar is hidden and every cell gets a
 * computed icon. In the other mode the bar is shown, and cells whose isCanDo is false get the
 * fixed qbank_xq_37 drawable and zero stars.
 */
package com.evdanix.qbankbase.adpater

import android.view.View
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.utils.AnswerActionHelper

class QbankXqChapterAdapter(modle: Boolean): BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_xq_chapter) {
    private var chapterMode = true // true 章节模式   false 考点模式

    init {
        chapterMode = modle
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindView(helper, item as XqVo)
    }

    protected fun bindView(helper: BaseViewHolder?,  b: XqVo) {
        val layoutPosition = helper!!.layoutPosition
        val pos = layoutPosition - headerLayoutCount
        helper.setText(R.id.tv_chapter_name, b.b)
        val  ratingBar =  helper.getView<RatingBar>(R.id.qbank_rb_xq)
        if (chapterMode) {
            //章节模式 没有解锁有锁的状态 考点模式需要
            ratingBar.visibility = View.GONE
            // The icon choice mixes the cell index with a's hash. The same item at the same
            // position therefore always gets the same icon, while neighbouring cells usually
            // differ.
            helper.setImageResource(R.id.qbank_iv_xq_icon, AnswerActionHelper.getXqIcon(kotlin.math.abs(pos + b.a.hashCode())))
            // The rating is still set while the bar is hidden, so the bar holds a current value
            // for this item.
            setStarRating(b,ratingBar)
        } else {
            ratingBar.visibility = View.VISIBLE
            if (b.isCanDo()) {
                 helper.setImageResource(R.id.qbank_iv_xq_icon, AnswerActionHelper.getXqIcon(kotlin.math.abs(pos + b.a.hashCode())))
                 setStarRating(b,ratingBar)
            } else {
                 helper.setImageResource(R.id.qbank_iv_xq_icon, R.drawable.qbank_xq_37)
                 ratingBar.rating=  0f
            }
        }

    }

    /**
     * Thresholds on e: below 30 gives 0 stars, 30–59 gives 1, 60–89 gives 2, and 90 or more gives
     * 3. For example, 75 gives 2 stars.
     */
    private fun setStarRating(vo: XqVo,bar: RatingBar) {
        if (vo.e>=30 && vo.e<60){
             bar.rating=  1f
        }else if(vo.e>=60 && vo.e<90){
            bar.rating=  2f
        }else if(vo.e>=90 ){
            bar.rating=  3f
        }else{
            bar.rating=  0f
        }
    }

}
