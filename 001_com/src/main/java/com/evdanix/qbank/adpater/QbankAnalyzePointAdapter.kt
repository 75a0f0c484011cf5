/*
 * Shows knowledge points as clickable chips in a RecyclerView, each labelled with one name picked
 * from that point's nested tree. setNewData replaces the list and redraws it. onBindViewHolder
 * attaches a click handler that reports the row's entity to the lambda given to
 * setItemClickListener. bindTo shows the label from getPoints and, under a FlexboxLayoutManager,
 * lets the row grow to fill spare space on its line.
 */
package com.evdanix.qbank.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 题目解析考点
 */
class QbankAnalyzePointAdapter(context: Context) : RecyclerView.Adapter<QbankAnalyzePointAdapter.ViewHolder>() {

    var mContext: Context = context
    var mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount returns 0 until setNewData supplies a list.
     */
    var mDatas: List<TitleEntity.PointsEntity> = mutableListOf()
    /**
     * Must be set through setItemClickListener before any chip is tapped, because reading an unset
     * lateinit property throws.
     */
    lateinit var onItemClickListenter: (TitleEntity.PointsEntity) -> Unit


    fun setNewData(data: List<TitleEntity.PointsEntity>) {
        mDatas = data
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (mDatas.size > 0) {
            mDatas.size
        } else 0
    }


    fun setItemClickListener(lis: (TitleEntity.PointsEntity) -> Unit) {
        onItemClickListenter = lis
    }

    /**
     * Only the first child at each level is followed: with no children the point's own name is
     * returned; with a leaf child, the child's name; with a child whose first child is a leaf,
     * that grandchild's name; deeper trees give an empty string. For example, A→B→C, where C has
     * no children, returns C's name.
     */
    fun getPoints(point: TitleEntity.PointsEntity): String? {
        var pe: TitleEntity.PointsEntity = point
        //四级
        if (pe.childrenPoints.isNullOrEmpty()) return pe.epName
        //三级
        if (!pe.childrenPoints!![0].childrenPoints.isNullOrEmpty()) {
            // This step down makes the final return read the grandchild rather than the child.
            if (pe.childrenPoints!![0].childrenPoints!![0].childrenPoints.isNullOrEmpty()) {
                pe = pe.childrenPoints!![0]
            } else {
                //五级或超过五级的一律不展示
                return ""
            }
        }
        //三级以下
        return pe.childrenPoints!![0].epName

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_point.setOnClickListener {
            onItemClickListenter(mDatas[position])
        }
        holder.bindTo(mDatas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mInflater.inflate(R.layout.nqbank_item_analyze_exam_ponit, null))
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_point: TextView = itemView.findViewById(R.id.tv_point)
        var rl_point: RelativeLayout = itemView.findViewById(R.id.rl_point)


        fun bindTo(point: TitleEntity.PointsEntity) {
            tv_point.text = getPoints(point)
            val layoutParams1 = rl_point.layoutParams
            // Only a FlexboxLayoutManager gives this parent type, so under other layout managers
            // the row keeps its normal size.
            if (layoutParams1 is FlexboxLayoutManager.LayoutParams) {
                layoutParams1.flexGrow = 1.0f // 设置 flex_grow 属性的值
            }
        }
    }

}
