/*
 * Shows wrong-answer records, one row per TitleEntity in data, with the type name, time,
 * description in a QbankRichTextView, error count and attempt count. Row clicks are throttled and
 * passed to listener as the row position. onCreateViewHolder stores the parent context before any
 * row is bound.
 */
package com.evdanix.qbank.adpater.wrongset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import unnamed.OnItemClickListener2

/**
 * 错题集适配器
 */

class QbankWrongNewsetAdapter(var data:List<TitleEntity>,var resource:Int, var listener: OnItemClickListener2):RecyclerView.Adapter<QbankWrongNewsetAdapter.MyHolder>(){

    lateinit var context: Context

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.itemType.text = data[position].typeName
        holder.itemTime.text = data[position].didTime
        holder.itemTopicView.banClick()
        // des must not be null here, because the non-null assertion throws NullPointerException on
        // a null value.
        holder.itemTopicView.setTitleDes(data[position].des!!)
        // errorCount and doCount are shown as plain numbers in the two counter text views.
        holder.itemErrorNum.text = data[position].errorCount.toString()
        holder.itemTotalNum.text = data[position].doCount.toString()
        // Only the last row hides its bottom divider; for example, with 5 items, position 4 gets
        // GONE and positions 0 to 3 stay VISIBLE.
        holder.itemBottomLine.visibility = if(data.size-1==position){
            View.GONE
        }else{
            View.VISIBLE
        }
        // throttleFirst lets the first click through and drops any further clicks within one
        // second, so a quick double tap calls listener.onClick once with this row's position.
        RxView.clicks(holder.view).throttleFirst(1, TimeUnit.SECONDS).subscribe { listener.onClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Kept in a lateinit field for later use; it must be set here before any access, or
        // reading it throws.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_item_wrong_newset,parent, false)
        return MyHolder(view)
    }


    class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var view: View = itemView

        var itemBottomLine: View = itemView.findViewById(R.id.qbank_wrong_netset_item_bottom_line2)
        var itemType: TextView = itemView.findViewById(R.id.qbank_wrong_newset_item_type)
        var itemTime: TextView = itemView.findViewById(R.id.qbank_wrong_newset_item_time)
        var itemErrorNum: TextView = itemView.findViewById(R.id.qbank_wrong_newset_item_tv2)
        var itemTotalNum: TextView = itemView.findViewById(R.id.qbank_wrong_newset_item_tv4)
        var itemTopicView: QbankRichTextView = itemView.findViewById(R.id.qbank_wrong_newset_item_topic_view)
    }
}
