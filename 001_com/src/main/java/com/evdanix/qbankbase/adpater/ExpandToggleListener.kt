/*
 * Click listener for a second-level report list: it flips the clicked child's expand flag and
 * redraws the whole list. The position indexes point.children, so the adapter must show exactly
 * that list.
 */
package com.evdanix.qbankbase.adpater

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.bean.TitlesReportAI

/**
 * 折叠与展开
 *
 */
internal  class ExpandToggleListener(
         private  val point: TitlesReportAI.Point
         ) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val pointSec = point.children[position] as TitlesReportAI.Point
        pointSec.isExpand = !pointSec.isExpand// 切换折叠展开状态
        adapter!!.notifyDataSetChanged()
    }
}
