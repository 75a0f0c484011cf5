/*
 * A RecyclerView adapter that shows a list of TestingPointsEntity rows, each with a name and a
 * count, and can switch between a browse mode and a PDF-export selection mode. onBindViewHolder
 * fills in the text, sets the divider visibility for the last row, and subscribes throttled click
 * streams. The select icon flips the entity's isExportPdfState and reports it through
 * pdfThreeListener. The row body sends the entity id to listener, and the close area passes the
 * position, the list and the adapter to listener. adapterMode 2 shows the select icon and turns
 * off swiping, while any other value shows the arrow and allows swiping.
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
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.view.SwipeMenuLayout
import com.jakewharton.rxbinding2.view.RxView
import unnamed.WrongTopicSetCallback
import java.util.concurrent.TimeUnit

class QbankWrongTopicSetThreeAdapter(
    testingData: ArrayList<TestingPointsEntity>,
    var lashIndex: Boolean,
    var listener: WrongTopicSetCallback,
    mode: Int = 1,
    pdfListener: (pos: Int, bePdf: Boolean?) -> Unit
) : RecyclerView.Adapter<QbankWrongTopicSetThreeAdapter.PointsThreeViewHolder>() {

    var data: ArrayList<TestingPointsEntity> = testingData
    /**
     * A value of 2 selects export mode, and every other value means browse mode.
     */
    var adapterMode: Int = mode
    /**
     * Called after each toggle with the row position and the entity's new export flag.
     */
    var pdfThreeListener: (pos: Int, bePdf: Boolean?) -> Unit = pdfListener

    /**
     * Assigned from the parent in every onCreateViewHolder call, so it is set only after the first
     * holder has been created.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsThreeViewHolder {
        mContext = parent.context
        return PointsThreeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.nqbank_item_wrong_topic_set_three, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PointsThreeViewHolder, position: Int) {
        holder.itemContent.text = data[position]?.name
        // The count gets the suffix "道" appended, so a doTitleCount of 12 shows as "12道".
        holder.itemTopicCount.text = data[position]?.doTitleCount.toString() + "道"
        /*==================分割线展示隐藏===============*/
        if (position == (data.size - 1)) {
            if (lashIndex) {
                holder.apply {
                    itemBottomLine.visibility = View.INVISIBLE
                    itemBottomLine2.visibility = View.INVISIBLE
                }
            }
        } else {
            holder.itemBottomLine.visibility = View.VISIBLE
            holder.itemBottomLine2.visibility = View.VISIBLE
        }
        /**
         * 选中的icon点击
         */
        RxView.clicks(holder.qbank_wrong_item_exported_select_iv).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Flips the flag on the shared entity itself. A null flag throws here because of
                // the !! operator. For example, false becomes true, the icon switches to the
                // select drawable and the listener receives (position, true). The position used is
                // the one captured when the row was bound.
                data[position]?.isExportPdfState = !data[position]?.isExportPdfState!!
                holder.qbank_wrong_item_exported_select_iv.setImageResource(if (data[position]?.isExportPdfState!!) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
                pdfThreeListener(position, data[position]?.isExportPdfState)
            }
        /*================点击================*/
        RxView.clicks(holder.itemCenterCl).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // throttleFirst lets only the first tap in each 500 ms window through.
                listener.threeItemClick(data[position].id)
            }
        /*===================删除===============*/
        RxView.clicks(holder.itemCloseRl).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Passes the adapter itself so the callback can change both the list and this
                // adapter. Taps are throttled to one per second.
                listener.threeCloseClick(position, data, this)
            }
        // In export mode, swiping is turned off so that the close area behind the swipe menu
        // cannot be reached.
        if (adapterMode == 2) {
            holder.itemIntoIv.visibility = View.GONE
            holder.qbank_wrong_item_exported_select_iv.visibility = View.VISIBLE
            holder.qbank_wrong_slide_sml_one.isSwipeEnable = false
            // The icon is set from the stored flag so that a recycled row shows this entity's
            // state rather than the state of the row it showed before.
            val isBePdf = data[position]?.isExportPdfState!!
            holder.qbank_wrong_item_exported_select_iv.setImageResource(if (isBePdf) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
        } else {
            holder.itemIntoIv.visibility = View.VISIBLE
            holder.qbank_wrong_item_exported_select_iv.visibility = View.GONE
            holder.qbank_wrong_slide_sml_one.isSwipeEnable = true
        }
    }

    /**
     * Looks up each child view once per inflated row, and the holder reuses these references on
     * every bind.
     */
    class PointsThreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemTopicCount: TextView = itemView.findViewById(R.id.qbank_wrong_item_three_into_tv)
        var itemCloseRl: RelativeLayout = itemView.findViewById(R.id.qbank_wrong_item_three_close_rl)
        var itemCenterCl: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_three_center_ll)
        var itemZk: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_three_left_ll)
        var itemStatusIv: ImageView = itemView.findViewById(R.id.qbank_item_wrong_item_three_add_iv)
        var itemContent: TextView = itemView.findViewById(R.id.qbank_item_wrong_item_three_tv)

        var itemTopLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_three_top_line)
        var itemBottomLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_three_bottom_line)
        var itemBottomLine2: View = itemView.findViewById(R.id.qbank_item_wrong_item_three_bottom_line2)
        var itemIntoIv: ImageView = itemView.findViewById(R.id.qbank_wrong_item_into_iv)
        var qbank_wrong_item_exported_select_iv: ImageView = itemView.findViewById(R.id.qbank_wrong_item_exported_select_iv)
        var qbank_wrong_slide_sml_one: SwipeMenuLayout = itemView.findViewById(R.id.qbank_wrong_slide_sml_one)  //滑动
    }
}
