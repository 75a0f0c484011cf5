/*
 * Lays out gift goods as a grid of equal-width cells, sized so four cells fit across the screen
 * between two 15dp side paddings with 4dp gaps between them. The adapter works out the cell width
 * once, when it is built, and convert applies it to every bound row. For each row, convert also
 * fills in the image, the name and the points label. It highlights the cell whose id matches
 * GiftGivingBottomSheetDialog.SELECTED_GIFT, so the list must be re-bound after that selection
 * changes for the highlight to move.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

class GiftRecyclerViewAdapter(giftList: MutableList<GoodsDetail>?) : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.lt_item_gift_giving, giftList) {

    companion object GiftGridConfig {
        val LAYOUT_MARGIN = ScreenUtil.dip2px(ApplicationHelper.mAppContext, 4f) // 每个图片间的边角
        val GRID_ROW_NUM = 4 // 每行显示GRID_ROW_NUM个图片
    }

    /**
     * Cell width in pixels. init overwrites it before any row is bound, so the starting value
     * never reaches a layout.
     */
    var LAYOUT_WIDTH_HEIGHT = -5

    init {
        // 初始化宽高
        val screenWidth = ScreenUtil.getScreenWidth(ApplicationHelper.mAppContext) // 屏幕宽度
        // layout 左(15dp) + 中间隔离缝(GRID_ROW_NUM-1*LAYOUT_MARGIN) + 右(15dp) == screenWidth
        // 中间隔离缝 总长度
        val layoutMarginTotal = LAYOUT_MARGIN * (GRID_ROW_NUM - 1)
        // Example: on a 1080px-wide screen where 15dp gives 45px and 4dp gives 12px, the gaps
        // total 36, so (1080 - 45 - 45 - 36) / 4 = 954 / 4, which integer division truncates to
        // 238.
        LAYOUT_WIDTH_HEIGHT = (screenWidth - ScreenUtil.dip2px(ApplicationHelper.mAppContext, 15f) - ScreenUtil.dip2px(ApplicationHelper.mAppContext, 15f) - layoutMarginTotal) / GRID_ROW_NUM
        Log.d("GiftRecyclerViewAdapter", "PIC_WIDTH_HEIGHT = $LAYOUT_WIDTH_HEIGHT")
    }

    override fun convert(helper: BaseViewHolder, item: GoodsDetail?) {
        val itemView = helper.itemView
        val sdv = itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_sdv) as SimpleDraweeView }
        val nameTv = itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_name_tv) as TextView }
        val integralTv = itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_the_integral_tv) as TextView }
        // 设置布局 宽 = LAYOUT_WIDTH_HEIGHT
        itemView?.run {
            // Only the width is forced. The height keeps the view's current layout height when one
            // exists, and falls back to 105dp when layoutParams is null.
            this.layoutParams = ViewGroup.LayoutParams(LAYOUT_WIDTH_HEIGHT, layoutParams?.height
                    ?: ScreenUtil.dip2px(mContext, 105f))
        }
        item?.run {
            // 设置图片
            sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl))
            // 设置名称
            nameTv?.text = goodsName
            // 设置积分
            integralTv?.text = "$money" + mContext.getString(R.string.lt_select_gift_giving_integral_text)
            // Both branches set the background because holders are recycled; without the else, a
            // reused cell would keep an earlier highlight.
            val selectedGift = GiftGivingBottomSheetDialog.SELECTED_GIFT
            if (selectedGift != null && selectedGift.id == id) {
                // 如果被选中 显示 偏移图
                itemView?.setBackgroundResource(R.drawable.lt_gift_checked_bg)
            } else {
                // 如果不是被选中 不显示背景
                itemView?.background = null
            }
        }
    }
}
