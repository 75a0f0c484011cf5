/*
 * Binds a list of TestingPointsEntity rows, each showing a name and a count, and lets a row expand
 * to nest a QbankWrongTopicSetThreeAdapter over its childPoints. In mode 2 each row shows a select
 * icon for PDF export and swiping is off; toggling a row sets every child to the same state, and
 * toggling a child makes the row selected only when all its children are selected. Both paths
 * report to pdfTwoListener: the row path passes the row position, the child path passes -1. Row
 * and close taps go to WrongTopicSetCallback, and expand taps flip isExpandState and rebind the
 * whole list. onCreateViewHolder must run before binding because it stores the context used for
 * the nested layout manager.
 */
package com.evdanix.qbank.adpater.wrongset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.view.SwipeMenuLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.WrongTopicSetCallback

class QbankWrongTopicSetTwoAdapter(
    testingData: ArrayList<TestingPointsEntity>,
    lashIndex: Boolean,
    listener: WrongTopicSetCallback,
    mode: Int = 1,
    pdfListener: (position: Int, checkState: Boolean) -> Unit
) : RecyclerView.Adapter<QbankWrongTopicSetTwoAdapter.PointsOneViewHolder>() {

    /**
     * The list is held by reference, and the expand and export flags are written into its
     * entities, so any other holder of the same list sees those changes.
     */
    var data: ArrayList<TestingPointsEntity> = testingData
    /**
     * When true, the last row hides its bottom lines, unless that row is expanded.
     */
    var lashIndex: Boolean = lashIndex
    var listener: WrongTopicSetCallback = listener
    /**
     * A value of 2 selects the PDF export layout; any other value gives the normal layout.
     */
    var adapterMode: Int = mode
    var pdfTwoListener: (position: Int, checkState: Boolean) -> Unit = pdfListener

    /**
     * Set in onCreateViewHolder, so it is ready before any bind needs it.
     */
    private lateinit var context: Context

    var selIndex: Int = -1

    override fun getItemCount(): Int = data.size
    override fun onBindViewHolder(holder: PointsOneViewHolder, position: Int) {
        with(holder) {
            itemContent.text = data[position]?.name
            itemTopicCount.text = "${data[position]?.doTitleCount.toString()}道"

            // A row is expandable only when childPoints is non-null and holds at least one entry;
            // otherwise it gets the plain icon and no nested list.
            if (data[position]?.childPoints != null && data[position]?.childPoints?.size?:0 >= 1){
                if (data[position].isExpandState){
                    itemRv.layoutManager = LinearLayoutManager(context)
                    // The nested adapter is rebuilt on each bind of an expanded row; the last-row
                    // flag tells it whether this row is the list's final one.
                    itemRv.adapter =  QbankWrongTopicSetThreeAdapter(data[position].childPoints, position ==data.size-1,listener,adapterMode,{ pos: Int, checkState: Boolean? ->
                        data[position]?.isExportPdfState = true
                        for (entity in data[position].childPoints) {
                            if (!entity.isExportPdfState) {
                                // 任何一个三级内容没有选中， 一级按钮就没有选中
                                data[position]?.isExportPdfState = false
                            }
                        }
                        if (data[position]?.isExportPdfState == true) {
                            qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_select)
                        } else {
                            qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_unselect)
                        }
                        // -1 marks the change as coming from a child rather than from this row's
                        // own icon.
                        pdfTwoListener.invoke(-1, data[position]?.isExportPdfState == true)
                    })
                    itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
                    itemBottomLine.visibility = View.VISIBLE
                    itemBottomLine2.visibility = View.VISIBLE
                    itemRv.visibility = View.VISIBLE
                }else{
                    itemRv.visibility = View.GONE
                    itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
                    itemBottomLine.visibility = View.INVISIBLE
                    itemBottomLine2.visibility = View.INVISIBLE
                }
            }else{
                itemRv.visibility = View.GONE
                itemStatusIv.setImageResource(R.drawable.nqbank_item_nol_substact)
                itemBottomLine.visibility = View.INVISIBLE
                itemBottomLine2.visibility = View.INVISIBLE
            }
        }
        // Order matters: the last-row rule runs first and the expanded rule after it, so a last
        // row with lashIndex true that is expanded still shows both lines.
        if (position == data.size -1){
            if(lashIndex){
                holder.itemBottomLine.visibility = View.INVISIBLE
                holder.itemBottomLine2.visibility = View.INVISIBLE
            }
        }else{
            holder.itemBottomLine.visibility = View.VISIBLE
            holder.itemBottomLine2.visibility = View.VISIBLE
        }
        if (data[position].isExpandState){
            holder.itemBottomLine.visibility = View.VISIBLE
            holder.itemBottomLine2.visibility = View.VISIBLE
        }

        // 分级
        RxView.clicks(holder.qbank_wrong_item_exported_select_iv)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                data[position]?.let {
                    // The stored flag is the source of truth; the icon and the children are set
                    // from it after this flip.
                    it.isExportPdfState = !it.isExportPdfState
                }
                if (data[position]?.isExportPdfState == true) {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_select)
                    if (data[position].childPoints != null && data[position].childPoints.isNotEmpty()) {
                        val entity = data[position].childPoints
                        for (child in entity) {
                            child.isExportPdfState = true
                        }
                        // The children's flags changed in place, so the nested adapter is
                        // refreshed to redraw their icons.
                        holder.itemRv.adapter?.notifyDataSetChanged()
                    }
                } else {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_unselect)
                    if (data[position].childPoints != null && data[position].childPoints.isNotEmpty()) {
                        val entity = data[position].childPoints
                        for (child in entity) {
                            child.isExportPdfState = false
                        }
                        holder.itemRv.adapter?.notifyDataSetChanged()
                    }
                }
                // Reports this row's position together with its new state.
                pdfTwoListener.invoke(position,data[position]?.isExportPdfState==true)
            }

        RxView.clicks(holder.itemCenterCl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Passes the row's id, not its position, to the callback.
            listener.twoItemClick(data[position].id)
        }
        // Ignored for rows with no children; otherwise the flag flips and every row is rebound,
        // which rebuilds or hides the nested list.
        RxView.clicks(holder.itemZk).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (data[position]?.childPoints!=null&& (data[position]?.childPoints?.size ?: 0) >0){
                data[position].isExpandState = !data[position].isExpandState
                notifyDataSetChanged()
            }
        }
        RxView.clicks(holder.itemCloseRl).throttleFirst(1,TimeUnit.SECONDS).subscribe {
            // Hands the position, the shared list and this adapter to the callback.
            listener.twoCloseClick(position,data,this@QbankWrongTopicSetTwoAdapter)
        }
        //pdf添加 布局隐藏逻辑
        if (adapterMode == 2) {//导出pdf布局
            holder.itemIntoIv.visibility = View.GONE
            holder.qbank_wrong_item_exported_select_iv.visibility = View.VISIBLE
            holder.qbank_wrong_slide_sml_one.setSwipeEnable(false)
            // Restores the icon from the stored flag, since a recycled holder may still show
            // another row's state.
            holder.qbank_wrong_item_exported_select_iv.setImageResource(
                if (data[position]?.isExportPdfState==true) R.drawable.qbank_exported_error_select
                else R.drawable.qbank_exported_error_unselect
            )
        } else { //普通模式布局
            holder.itemIntoIv.visibility = View.VISIBLE
            holder.qbank_wrong_item_exported_select_iv.visibility = View.GONE
            // Swiping is allowed only in the normal layout, so a row cannot be swiped open while
            // export selection is shown.
            holder.qbank_wrong_slide_sml_one.setSwipeEnable(true)
        }
    }

    /**
     * Keeps the parent's context for the nested LinearLayoutManager created in onBindViewHolder.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): PointsOneViewHolder {
        context  = p0.context
        return PointsOneViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.nqbank_item_wrong_topic_set_two,p0,false))
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on views it
     * already holds.
     */
    class PointsOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemTopicCount: TextView = itemView.findViewById(R.id.qbank_wrong_item_two_into_tv)
        var itemCloseRl: RelativeLayout = itemView.findViewById(R.id.qbank_wrong_item_two_close_rl)
        var itemCenterCl: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_two_center_ll)
        var itemZk: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_two_left_ll)
        var itemStatusIv: ImageView = itemView.findViewById(R.id.qbank_item_wrong_item_two_add_iv)
        var itemContent: TextView = itemView.findViewById(R.id.qbank_item_wrong_item_two_tv)
        var itemRv: RecyclerView = itemView.findViewById(R.id.qbank_item_wrong_item_two_rv)
        var itemTopLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_top_line)
        var itemBottomLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_bottom_line)
        var itemBottomLine2: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_bottom_line2)
        var itemIntoIv: ImageView = itemView.findViewById(R.id.qbank_wrong_item_into_iv)

        var qbank_wrong_item_exported_select_iv: ImageView = itemView.findViewById(R.id.qbank_wrong_item_exported_select_iv)
        var qbank_wrong_slide_sml_one: SwipeMenuLayout = itemView.findViewById(R.id.qbank_wrong_slide_sml_one)
    }
}
