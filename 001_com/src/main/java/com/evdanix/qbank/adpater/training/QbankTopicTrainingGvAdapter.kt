/*
 * Lets the user pick up to three topic types from data.titleTypes and turns the picks into strings
 * for the caller. The selection lives in two parallel lists: selNum holds adapter positions and
 * selStrs holds the matching typeName strings. Each click changes both lists together, and
 * clearAll empties both. onBindViewHolder reads selNum to style each cell and sets up the click
 * toggle.
 */
package com.evdanix.qbank.adpater.training

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity

/**
 * 专项练习选择适配器
 */

class QbankTopicTrainingGvAdapter(var data: QbankTopicTrainingEntity): RecyclerView.Adapter<QbankTopicTrainingGvAdapter.MyHolder>() {

    //选中的集合
    var selNum = ArrayList<Int>()
    /**
     * Holds the names in the same order as selNum, and entries are added and removed alongside it,
     * so both lists always have the same count.
     */
    var selStrs = ArrayList<String>()

    /**
     * Set in onCreateViewHolder, which runs before any bind, so onBindViewHolder can use it for
     * colours and drawables.
     */
    lateinit var context: Context
    //清除所有选择
    fun clearAll(){
        selNum.clear()
        selStrs.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.titleTypes.size

    /**
     * Appends the bigTitleType of each selected position in click order, each followed by a comma,
     * so the result ends with a comma; with no selection it returns an empty string.
     */
    fun getTopicIds():String{
        val buffer = StringBuffer()
        for (index in selNum){
            buffer.append(data.titleTypes[index].bigTitleType.toString()+",")
        }
        return buffer.toString()
    }

    /**
     * Writes the count, a dash, then each selected name followed by two spaces; for example, picks
     * A then B give "2-A  B  ".
     */
    fun getTopicType():String{
        val buffer = StringBuffer()
        buffer.append(selStrs.size.toString()+"-")
        for (str in selStrs){
            buffer.append(str+"  ")
        }
        return buffer.toString()
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.itemTv.text = data.titleTypes[position].typeName
        var isSel = false
        for(num in selNum){
            if(num==position){
                isSel = true
            }
        }
        if(isSel){
            holder.itemIv.visibility = View.VISIBLE
            holder.itemTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            holder.itemTv.background = context.resources.getDrawable(R.drawable.nqbank_topic_training_gv_sel)
        }else{
            holder.itemIv.visibility = View.GONE
            holder.itemTv.setTextColor(context.resources.getColor(R.color.qbank_c_303133))
            holder.itemTv.background = context.resources.getDrawable(R.drawable.nqbank_topic_training_gv_nor)
        }
        // The listener keeps the position from this bind, and every change calls
        // notifyDataSetChanged, which rebinds all rows and refreshes those positions.
        holder.view.setOnClickListener {
            var isRepeat = false
            for(num in selNum){
                if(num==position){
                    isRepeat = true
                }
            }
            if(isRepeat){
                // Removes by value rather than by index, because Kotlin's remove on a list of Int
                // takes the element; removeAt would take the index.
                selNum.remove(position)
                selStrs.remove(data.titleTypes[position].typeName)
            }else{
                // A fourth pick only shows a toast and leaves both lists unchanged, so the
                // selection never grows past three.
                if(selNum.size>=3){
                    ToastUtils.showShort("最多选择三个")
                    return@setOnClickListener
                }
                selNum.add(position)
                selStrs.add(data.titleTypes[position].typeName)
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_item_training_gv,parent,false)
        return MyHolder(view)
    }


    class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var view: View = itemView

        var itemIv: ImageView = itemView.findViewById(R.id.qbank_training_gv_item_iv)
        var itemTv: TextView = itemView.findViewById(R.id.qbank_training_gv_item_tv)
    }
}
