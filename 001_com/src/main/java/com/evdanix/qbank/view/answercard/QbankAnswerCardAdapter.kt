/*
 * Binds a vertical list of answer-card sections to RecyclerView rows, where each section is a
 * titled grid of question sheets. Callers push sections through setNewData and set paper status
 * and divider visibility through setters. The setters do not rebind, so those values only reach
 * rows bound afterwards. onBindViewHolder builds a fresh AnswerCardGridAdapter for each row and
 * gives it the number of sheets in all earlier sections as its starting index. Grid taps go to the
 * registered OnItemClickListener2 together with the tapped sheet.
 */
package com.evdanix.qbank.view.answercard

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.AnswerCardEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.ExpandableGridView
import unnamed.AnswerCardGridAdapter

class QbankAnswerCardAdapter(private val context: Context) :
    RecyclerView.Adapter<QbankAnswerCardAdapter.AnswerCardViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; until then, grid taps are ignored.
     */
    private var onItemClickListener: OnItemClickListener2? = null

    private var data: List<AnswerCardEntity> = ArrayList()
    /**
     * Replaced on every bind, so it holds only the grid adapter of the row bound most recently.
     */
    var gridViewAdapter: AnswerCardGridAdapter? = null
    private var topLineVisibility: Int = View.GONE
    private var paperStatus: Int = 0

    // running index of the first sheet in the current section
    private var sheetOffset: Int = 0

    companion object {
        /**
         * Lives in the companion, so every adapter instance and QbankAnswerCardView.destroy share
         * this one map.
         */
        var map = HashMap<Long, Int>()
    }

    init {
        // Creating any adapter empties the map that all instances share.
        map.clear()
    }

    /**
     * Resets the offset and redraws all rows; the list is kept by reference, not copied.
     */
    fun setNewData(list: List<AnswerCardEntity>) {
        sheetOffset = 0
        this.data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener2) {
        onItemClickListener = clickListener
    }

    fun setPaperStatus(status: Int) {
        paperStatus = status
    }

    fun setTopLineVisible(visible: Int) {
        topLineVisibility = visible
    }


    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(helper: AnswerCardViewHolder, position: Int) {
        val itemBean = data[position]
        // Paper status is read here, so a setPaperStatus call only affects rows bound after it.
        gridViewAdapter = AnswerCardGridAdapter(context, paperStatus)

        if (!TextUtils.isEmpty(itemBean.typeName)) {
            helper.qbank_tv_item_card_title?.visibility = View.VISIBLE
            helper.qbank_tv_item_card_title?.text = itemBean.typeName
        } else {
            helper.qbank_tv_item_card_title?.visibility = View.GONE
        }
        // Row 0 never calls setIndex, so its grid keeps whatever index AnswerCardGridAdapter
        // starts with.
        if (position > 0) {
            // Sums the sheet counts of all earlier sections; with sections of 3 and 5 sheets, row
            // 2 gets offset 8.
            sheetOffset = data.take(position).sumOf { it.sheets.size }
            val i = sheetOffset
            gridViewAdapter?.setIndex(i)
        }
        helper.qbank_gv_item_card?.adapter = gridViewAdapter
        gridViewAdapter?.setUpdateData(itemBean.sheets)
        // This lambda's position shadows the row position: it is the tap index inside this
        // section's grid, and it indexes itemBean.sheets directly.
        helper.qbank_gv_item_card?.setOnItemClickListener { parent, view, position, id ->
            sheetOffset = 0
            if (onItemClickListener != null)
                // The listener receives the position local to the section, not the global number
                // set through setIndex.
                onItemClickListener!!.onItemClick(view, position, itemBean.sheets[position])
        }

        // Applies the value last given to setTopLineVisible, which should be one of View's
        // visibility constants.
        helper.qbank_v_item_endLine?.visibility = topLineVisibility
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerCardViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_item_answercard_list, parent, false)

        return AnswerCardViewHolder(view)
    }

    class AnswerCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var qbank_tv_item_card_title: TextView? = itemView.findViewById(R.id.qbank_tv_item_card_title)
        var qbank_gv_item_card: ExpandableGridView? = itemView.findViewById(R.id.qbank_gv_item_card)
        var qbank_v_item_endLine: View? = itemView.findViewById(R.id.qbank_v_item_endLine)
    }

    interface OnItemClickListener2 {
        fun onItemClick(view: View, position: Int, entity: TitleEntity)
    }
}
