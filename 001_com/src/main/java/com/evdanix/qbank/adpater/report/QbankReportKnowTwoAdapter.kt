/*
 * Shows a report's second-level knowledge points as rows. Each row has a name, colored total and
 * right counts and, if it has children, a nested list of third-level points that can expand. Two
 * shared fields drive expansion: selIndex names the one row opened by tapping, and isExpansion
 * opens every row with children. Tapping a row that has children toggles selIndex and rebinds the
 * whole list. lastIndex decides whether the last row keeps its divider.
 */
package com.evdanix.qbank.adpater.report

import android.content.Context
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

/**
 * 按知识点-二级点
 */
class QbankReportKnowTwoAdapter(mDataList: List<ReportEntity.PointInfos>, lastIndex: Boolean) : RecyclerView.Adapter<QbankReportKnowTwoAdapter.KnowTwoViewHolder>() {

    var mDataList: List<ReportEntity.PointInfos>
    /**
     * When true, every row with children is drawn expanded whatever selIndex holds, and every row
     * shows its divider.
     */
    var isExpansion = false//是否要全部展开
    /**
     * Position of the row opened by tapping; -1 means none, so with isExpansion false at most one
     * row is open.
     */
    var selIndex = -1
    /**
     * True when this list ends its parent group; only then may the last row hide its divider.
     */
    var lastIndex: Boolean = false
    /**
     * Created the first time any row expands, and reassigned on each expanded bind, so it
     * points at the third-level adapter of the most recently bound expanded row.
     */
    lateinit var threeAdapter: QbankReportKnowThreeAdapter//三级点的adapter
    lateinit var mContext: Context

    init {
        this.mDataList = mDataList
        this.lastIndex = lastIndex
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun getView(holder: KnowTwoViewHolder, position: Int) {
        holder.qbank_tv_itwo_title.text = mDataList[position].pointName
        val hasNumberMap = mDataList[position].hasNumberMap
        // Both counts go through the first-level adapter's helper, so the two levels format them
        // the same way.
        holder.qbank_tv_itwo_content.text = QbankReportKnowOneAdapter.spannableStrColor(mContext, "${hasNumberMap?.totleCount}", "${hasNumberMap?.rightCount}")

        val children = mDataList[position].children
        if (children == null || children.size < 1) {//没有三级点
            holder.qbank_rv_itwo_list.visibility = View.GONE
            holder.qbank_iv_itwo_icon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.qbank_v_itwo_line.visibility = View.INVISIBLE
        } else {//有三级点
            if (position == selIndex || isExpansion) {//选中的位置-展开
                holder.qbank_v_itwo_line.visibility = View.VISIBLE
                holder.qbank_rv_itwo_list.visibility = View.VISIBLE
                // The nested adapter is created once per holder and reused on later binds, so a
                // rebind only swaps its data.
                if (holder.qbank_rv_itwo_list.adapter == null) {
                    threeAdapter = QbankReportKnowThreeAdapter()
                    holder.qbank_rv_itwo_list.adapter = threeAdapter
                } else {
                    threeAdapter = holder.qbank_rv_itwo_list.adapter as QbankReportKnowThreeAdapter
                }
                children?.let {
                    // Writes to threeAdapter, which is the adapter of this holder's nested list.
                    threeAdapter.setNewData(it)
                }
                // Tells the third-level adapter whether this row is the last one in this list.
                threeAdapter.setParentLastIndex(position == mDataList.size - 1)
                holder.qbank_iv_itwo_icon.setImageResource(R.drawable.nqbank_report_sub_daynight)//三级点展开icon
            } else {//否则就全部折叠
                holder.qbank_iv_itwo_icon.setImageResource(R.drawable.nqbank_report_add_daynight)//三级点折叠icon
                holder.qbank_rv_itwo_list.visibility = View.GONE
                holder.qbank_v_itwo_line.visibility = View.INVISIBLE
            }
        }

        // These checks run after the branch above and override its divider choice. Example: a
        // collapsed row at position 1 of 3 gets INVISIBLE above, then VISIBLE here.
        if (position == mDataList.size - 1) {//如果是最后一个节点
            if (lastIndex) {
                holder.qbank_v_itwo_line.visibility = View.INVISIBLE
            }
        } else {//非最后一个节点都要显示分割线
            holder.qbank_v_itwo_line.visibility = View.VISIBLE
        }

        // Overrides every earlier divider setting, so an expanded last row keeps its divider even
        // when lastIndex is true.
        if (selIndex == position || isExpansion) {//选中的或者要全部展开的都显示下分割线
            holder.qbank_v_itwo_line.visibility = View.VISIBLE
        }

        // The listener captures position at bind time and is replaced on every bind, which keeps
        // it current.
        holder.qbank_cl_itwo.setOnClickListener {
            val children = mDataList[position]?.children
            if (children != null && children.size > 0) {//说明有三级点 才给你响应点击事件
                // With selIndex 2, tapping row 2 sets -1 and closes that row; tapping row 4 sets 4
                // and moves the opening there.
                selIndex = if (selIndex == position) -1 else position
                // The whole list is rebound because the row that was open must collapse as well.
                notifyDataSetChanged()

            }
        }
    }

    override fun onBindViewHolder(holder: KnowTwoViewHolder, position: Int) {
        getView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowTwoViewHolder {
        // getView reads the lateinit mContext, so a bind before any holder is created would throw.
        mContext = parent.context
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_report_know_two, parent, false)
        return KnowTwoViewHolder(inflate)
    }

    class KnowTwoViewHolder : androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var qbank_iv_itwo_icon: ImageView
        var qbank_v_itwo_line: View
        var qbank_tv_itwo_title: TextView
        var qbank_tv_itwo_content: TextView
        var qbank_cl_itwo: ConstraintLayout
        var qbank_rv_itwo_list:androidx.recyclerview.widget.RecyclerView

        constructor(itemView: View) : super(itemView) {
            qbank_iv_itwo_icon = itemView.findViewById(R.id.qbank_iv_itwo_icon)
            qbank_v_itwo_line = itemView.findViewById(R.id.qbank_v_itwo_line)
            qbank_tv_itwo_title = itemView.findViewById(R.id.qbank_tv_itwo_title)
            qbank_tv_itwo_content = itemView.findViewById(R.id.qbank_tv_itwo_content)
            qbank_rv_itwo_list = itemView.findViewById(R.id.qbank_rv_itwo_list)
            qbank_cl_itwo = itemView.findViewById(R.id.qbank_cl_itwo)
            // Each nested list gets its own vertical layout manager, because RecyclerView does not
            // allow one manager to be shared between lists.
            val mLinearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            qbank_rv_itwo_list.layoutManager = mLinearLayoutManager
        }
    }
}
