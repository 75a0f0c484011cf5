/*
 * Adapter for the first level of a two-level wrong-question list: each row shows one
 * TestingPointsEntity with its name and question count, and the row at selIndex expands to host a
 * nested QbankWrongTopicSetTwoAdapter over its childPoints. Row clicks (close, open, expand) are
 * forwarded to the WrongTopicSetCallback, while export selection moves both ways: ticking a parent
 * pushes the choice down through PointsSelectionHelper, and the nested adapter reports back
 * through pdfTwoListener so the parent state can be recomputed. Mode 2 turns on export selection
 * and turns off swiping; any other mode does the reverse.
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
import unnamed.PointsSelectionHelper
import unnamed.WrongTopicSetCallback

/**
 * 描述：错题集知识点第一层nqbank_item_wrong_topic_set_one
 */

class QbankWrongTopicSetOneAdapter(
    testingData: ArrayList<TestingPointsEntity>,
    var listener: WrongTopicSetCallback,
    mode: Int = 1,
    pdfListener: (position: Int, selectState: Boolean) -> Unit
) :
    RecyclerView.Adapter<QbankWrongTopicSetOneAdapter.PointsOneViewHolder>() {

    /**
     * The list is held by reference and handed to the callback in oneCloseClick, so the callback
     * can change it; the adapter reads it again on every bind.
     */
    var data = testingData

    /**
     * 2 selects export-selection mode; any other value gives browse mode with swipe enabled.
     */
    var adapterMode = mode

    var pdfOneListener = pdfListener

    /**
     * Index of the one expanded row, or -1 when none is expanded; only one row can be expanded at
     * a time.
     */
    var selIndex = -1//当前选中位置

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which RecyclerView always calls
     * after a holder has been created.
     */
    private lateinit var context: Context

    /**
     * Caches the row's views once per holder so binding does not look them up again.
     */
    class PointsOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemTopicCount: TextView = itemView.findViewById(R.id.qbank_wrong_item_one_into_tv)
        var itemCloseRl: RelativeLayout = itemView.findViewById(R.id.qbank_wrong_item_one_close_rl)

        var itemCenterCl: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_one_center_ll)
        var itemZk: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_one_left_ll)
        var itemStatusIv: ImageView = itemView.findViewById(R.id.qbank_item_wrong_item_one_add_iv)
        var itemContent: TextView = itemView.findViewById(R.id.qbank_item_wrong_item_one_tv)
        var itemRv: RecyclerView = itemView.findViewById(R.id.qbank_item_wrong_item_two_rv)
        var itemTopLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_top_line)
        var itemBottomLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_bottom_line)
        var itemBottomLine2: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_bottom_line2)
        var itemLine: View = itemView.findViewById(R.id.qbank_item_wrong_one_line)
        var itemIntoIv: ImageView = itemView.findViewById(R.id.qbank_wrong_item_into_iv)
        var qbank_wrong_item_exported_select_iv: ImageView =
            itemView.findViewById(R.id.qbank_wrong_item_exported_select_iv)

        var qbank_wrong_slide_sml_one: SwipeMenuLayout =
            itemView.findViewById(R.id.qbank_wrong_slide_sml_one)
    }

    fun getAdapterData(): ArrayList<TestingPointsEntity> {
        return data
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsOneViewHolder {
        context = parent.context
        return PointsOneViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.nqbank_item_wrong_topic_set_one, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PointsOneViewHolder, position: Int) {
        holder.itemContent.text = data[position]?.name
        // Count is shown with the unit suffix, e.g. doTitleCount 5 gives "5道".
        holder.itemTopicCount.text =
            StringBuilder().append(data[position]?.doTitleCount.toString()).append("道").toString()
        // Three cases: the row has children and is expanded, has children and is collapsed, or has
        // no children (null or empty), in which case the leaf icon is shown and the nested list
        // stays hidden.
        if (data[position]?.childPoints != null) {
            if (data[position]?.childPoints!!.size >= 1) {
                if (selIndex == position) {//选中
                    holder.itemLine.visibility = View.GONE
                    holder.itemRv.layoutManager = LinearLayoutManager(context)
                    // Tells the nested adapter whether this parent is the final row.
                    val isLast = position == data.size - 1
                    // Called by the nested adapter when a child's selection changes. It sets the
                    // parent to selected only if every child is selected: it starts at true and
                    // any unselected child clears it. For example, with 2 of 3 children selected
                    // it becomes false, the parent icon shows unselected and pdfOneListener
                    // receives (position, false).
                    val pdfTwoListener: (Int, Boolean) -> Unit =
                        { world: Int, isSelect: Boolean ->
                            data[position]?.isExportPdfState = true
                            for (bean in data[position]!!.childPoints) {
                                if (!bean.isExportPdfState) {
                                    data[position]?.isExportPdfState = false
                                }
                            }
                            if (data[position]?.isExportPdfState!!) {
                                holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_select)
                                pdfOneListener?.invoke(position, true)
                            } else {
                                holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_unselect)
                                pdfOneListener(position, false)
                            }
                        }
                    // A new nested adapter is created on each bind of the expanded row, so it
                    // always reflects the current childPoints.
                    holder.itemRv.adapter = QbankWrongTopicSetTwoAdapter(
                        data[position]?.childPoints!!,
                        isLast,
                        listener,
                        adapterMode,
                        pdfTwoListener
                    )
                    holder.itemRv.layoutManager = LinearLayoutManager(context)
                    holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
                    holder.itemBottomLine.visibility = View.VISIBLE
                    holder.itemBottomLine2.visibility = View.VISIBLE
                    holder.itemRv.visibility = View.VISIBLE
                } else {
                    holder.itemLine.visibility = View.VISIBLE
                    holder.itemRv.visibility = View.GONE
                    holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
                    holder.itemBottomLine.visibility = View.INVISIBLE
                    holder.itemBottomLine2.visibility = View.INVISIBLE
                }
            } else {
                holder.itemRv.visibility = View.GONE
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_nol_substact)
                holder.itemBottomLine.visibility = View.INVISIBLE
                holder.itemBottomLine2.visibility = View.INVISIBLE
            }
        } else {
            holder.itemRv.visibility = View.GONE
            holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.itemBottomLine.visibility = View.INVISIBLE
            holder.itemBottomLine2.visibility = View.INVISIBLE
        }
        // The last row hides its divider. This runs after the expansion branch, so it overrides
        // the divider setting made there.
        if (position == data.size - 1) {
            holder.itemLine.visibility = View.INVISIBLE
        } else {
            holder.itemLine.visibility = View.VISIBLE
        }

        // When the expanded row is the last one, every row's divider is forced visible, including
        // the last row's.
        if (selIndex == data.size - 1) {
            holder.itemLine.visibility = View.VISIBLE
        }
        //一级
        RxView.clicks(holder.itemCloseRl)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Clicks are throttled to one per second. position and holder are the values
                // captured when the row was bound.
                listener.oneCloseClick(position, data, this)
            }

        RxView.clicks(holder.qbank_wrong_item_exported_select_iv)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Flips the parent's export state, reports it upward, then applies the same choice
                // to all of its children. A row without children returns before any nested
                // refresh.
                data[position]?.isExportPdfState = !data[position]?.isExportPdfState!!
                if (data[position]?.isExportPdfState!!) {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_select)
                    pdfOneListener?.invoke(position, true)
                    if (data[position]!!.childPoints.isNullOrEmpty()) return@subscribe
                    PointsSelectionHelper.iterationDataToChoice(data[position]!!.childPoints)
                } else {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_unselect)
                    pdfOneListener?.invoke(position, false)
                    if (data[position]!!.childPoints.isNullOrEmpty()) return@subscribe
                    PointsSelectionHelper.iterationDataToUnChoice(data[position]!!.childPoints)
                }
                // The adapter is set only once the row has been expanded. If it is null, the safe
                // call skips the refresh.
                holder.itemRv.adapter?.notifyDataSetChanged()
            }
        RxView.clicks(holder.itemCenterCl)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Opens the point by its id. Nothing about expansion changes here.
                listener.oneItemClick(data[position]!!.id)
            }
        RxView.clicks(holder.itemZk)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Only rows that have children can expand. Clicking the expanded row collapses it
                // (-1), and clicking another row moves the expansion there. notifyDataSetChanged
                // then rebinds every row, so the row that was expanded before collapses.
                if (data[position]?.childPoints != null && data[position]?.childPoints!!.size > 0) {
                    selIndex = if (selIndex == position) {
                        -1
                    } else {
                        position
                    }
                    // The callback gets the point id and the nested RecyclerView, and runs before
                    // the full rebind.
                    listener.oneUnfoldClick(data[position]!!.id, holder.itemRv)
                    notifyDataSetChanged()
                }
            }
        when (adapterMode) {
            2 -> {
                holder.itemIntoIv.visibility = View.GONE
                holder.qbank_wrong_item_exported_select_iv.visibility = View.VISIBLE
                // Export mode shows the saved selection for this row and locks the swipe menu so
                // the row cannot be slid.
                val isSelect = data[position]?.isExportPdfState!!
                holder.qbank_wrong_slide_sml_one.setSwipeEnable(false)
                if (isSelect) {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_select)
                } else {
                    holder.qbank_wrong_item_exported_select_iv.setImageResource(R.drawable.qbank_exported_error_unselect)
                }
            }
            else -> {
                // Browse mode shows the open arrow, hides the selector and allows the swipe menu.
                holder.itemIntoIv.visibility = View.VISIBLE
                holder.qbank_wrong_item_exported_select_iv.visibility = View.GONE
                holder.qbank_wrong_slide_sml_one.setSwipeEnable(true)
            }
        }
    }

    /**
     * Rebinds all rows so the new mode's icons and swipe setting take effect at once.
     */
    fun setMode(mode: Int) {
        adapterMode = mode
        notifyDataSetChanged()
    }

}
