/*
 * Shows a report's top-level knowledge points as a list where each row shows the point's name and
 * a coloured count line, and a row that has children can open to show a nested list. The caller
 * sets mDataList through updateData and can set paperSource and isExpansion. Each bind in getView
 * reads those values together with selIndex, which holds the one row the user has opened. A tap on
 * a row changes selIndex and redraws every row. The nested list uses QbankReportKnowThreeAdapter
 * when paperSource is 3 or 5 and QbankReportKnowTwoAdapter otherwise.
 */
package com.evdanix.qbank.adpater.report

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

class QbankReportKnowOneAdapter : RecyclerView.Adapter<QbankReportKnowOneAdapter.KnowOneViewHolder>() {
    var mDataList: List<ReportEntity.PointInfos> = ArrayList()
    /**
     * Position of the row opened by a tap, or -1 when none is open, so at most one row opens by
     * tapping.
     */
    var selIndex = -1
    var paperSource = 0
    /**
     * When true, every row that has children shows them open, whatever selIndex holds.
     */
    var isExpansion = false
    lateinit var twoAdapter: QbankReportKnowTwoAdapter
    lateinit var threeAdapter: QbankReportKnowThreeAdapter
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind of that holder, so
     * getView can use it.
     */
    lateinit var mContext: Context

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: KnowOneViewHolder, position: Int) {
        getView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowOneViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_report_know_one, parent, false)
        return KnowOneViewHolder(view)
    }

    fun setpaperSource(paperSource: Int) {
        this.paperSource = paperSource
    }

    @SuppressLint("SetTextI18n")
    fun getView(holder: KnowOneViewHolder, position: Int) {
        holder.qbank_tv_ione_title.text = mDataList[position].pointName
        val hasNumberMap = mDataList[position].hasNumberMap
        val builder = spannableStrColor(mContext, hasNumberMap?.totleCount.toString(), hasNumberMap?.rightCount.toString())
        holder.qbank_tv_ione_content.text = builder
        if (position == mDataList.size - 1) {
            holder.qbank_iv_ione_line.visibility = View.INVISIBLE
        }
        // A row without children has no list to show, so its list and connecting line are hidden
        // and it gets its own icon.
        if (mDataList[position].children == null || mDataList[position].children.size < 1) {
            holder.qbank_rv_ione_list.visibility = View.GONE
            holder.qbank_iv_ione_icon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.qbank_iv_ione_line.visibility = View.INVISIBLE
        } else {
            // Open rows build a new child adapter on each bind instead of keeping one, because the
            // fields hold only the last one created.
            if (position == selIndex || isExpansion) {
                holder.qbank_iv_ione_line.visibility = View.VISIBLE
                holder.qbank_rv_ione_list.visibility = View.VISIBLE
                holder.qbank_iv_ione_icon.setImageResource(R.drawable.nqbank_report_sub_daynight)
                when (paperSource) {
                    3,
                    5 -> {
                        threeAdapter = QbankReportKnowThreeAdapter()
                        holder.qbank_rv_ione_list.adapter = threeAdapter
                        // This path always passes true, so the last child row hides its bottom
                        // divider whatever this row's position is.
                        threeAdapter.setParentLastIndex(true)
                        threeAdapter.setNewData(mDataList[position].children)
                    }
                    else -> {
                        val list = mDataList[position].children
                        // The two-level adapter is told whether this is the last top-level row.
                        val bool = position == mDataList.size - 1
                        twoAdapter = QbankReportKnowTwoAdapter(list, bool)
                        twoAdapter.isExpansion = isExpansion
                        holder.qbank_rv_ione_list.adapter = twoAdapter
                    }
                }

            } else {
                holder.qbank_iv_ione_icon.setImageResource(R.drawable.nqbank_report_add_daynight)
                holder.qbank_rv_ione_list.visibility = View.GONE
                holder.qbank_iv_ione_line.visibility = View.INVISIBLE
            }
        }

        // Tapping an item with children toggles it open or closed
        holder.qbank_cl_ione.setOnClickListener {
            if (mDataList[position].children != null && mDataList[position].children.size > 0) {
                // Tapping the open row closes it (-1), and tapping another row moves the selection
                // there.
                selIndex = if (selIndex == position) {
                    -1
                } else {
                    position
                }
                notifyDataSetChanged()
            }
        }
    }


    class KnowOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var qbank_iv_ione_icon: ImageView = itemView.findViewById(R.id.qbank_iv_ione_icon)
        var qbank_iv_ione_line: View = itemView.findViewById(R.id.qbank_iv_ione_line)
        var qbank_tv_ione_title: TextView = itemView.findViewById(R.id.qbank_tv_ione_title)
        var qbank_tv_ione_content: TextView = itemView.findViewById(R.id.qbank_tv_ione_content)
        var qbank_rv_ione_list: RecyclerView = itemView.findViewById(R.id.qbank_rv_ione_list)
        var qbank_cl_ione: ConstraintLayout = itemView.findViewById(R.id.qbank_cl_ione)

        /**
         * Child lists stack vertically inside each row.
         */
        init {
            val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            qbank_rv_ione_list.layoutManager = layoutManager
        }
    }

    companion object {
        @SuppressLint("ResourceAsColor")
        fun spannableStrColor(context: Context, totalCount: String, rightCount: String): SpannableStringBuilder {
            val style = SpannableStringBuilder("共$totalCount")
            val foreColor = ForegroundColorSpan(context.resources.getColor(R.color.qbank_color_main))
            // A separate span instance is made here because setting the same span object again on
            // a Spannable moves it instead of adding a second one.
            style.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.qbank_color_main)), 1, totalCount.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            style.append("道试题，答对${rightCount}道")
            // This takes the first "对" in the text, so it relies on totalCount not containing that
            // character.
            val dui = style.indexOf("对") + 1
            val dao = dui + rightCount.length
            Log.e("knowone", "str2:" + style.length + "dui: " + dui)
            style.setSpan(foreColor, dui, dao, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            return style
        }
    }

    fun updateData(mDataList: ArrayList<ReportEntity.PointInfos>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    /**
     * Same as the ArrayList overload. It replaces the whole list and redraws every row.
     */
    fun updateData(mDataList: List<ReportEntity.PointInfos>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }
}
