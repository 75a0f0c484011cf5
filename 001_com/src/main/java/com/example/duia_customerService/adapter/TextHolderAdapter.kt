/*
 * Shows a list of text options inside a message row and turns taps on them into chat events.
 * addData swaps in a new option list. Each bind sets the title, picks the background from the
 * option's isClicked flag and subscribes a throttled click stream to TextHolderClickConsumer,
 * which posts the event and marks the option as clicked.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class TextHolderAdapter(var context: Context) :
        RecyclerView.Adapter<TextHolderAdapter.ViewHolder>() {
    private var options:MutableList<Options> = ArrayList()
    /**
     * Copies the given options into the adapter's own list, so later changes to optionList don't
     * show until addData is called again.
     */
    fun addData(optionList: List<Options>){
        options.clear()
        options.addAll(optionList)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         val option = options[position]
            holder.tv.text=option.option.title
            // Throws a NullPointerException if the option has no dialogue attached.
            val dialogue = option.dialogue!!
            val userMsg = option.option.userMsg
            val optionId = option.id
            // Options already tapped keep the rec1 background when they are bound again after
            // scrolling; untapped ones use rec2.
            val res = if (option.isClicked) {
                R.drawable.customerservice_bg_rec1
            } else {
                R.drawable.customerservice_bg_rec2
            }
            holder.cl.setBackgroundResource(res)
            // throttleFirst passes the first click and drops the rest for 2100 ms, so a tap at 0
            // ms fires and one at 1500 ms is ignored.
            RxView.clicks(holder.cl)
                .throttleFirst(
                    2100,
                    TimeUnit.MILLISECONDS
                ) //两秒内重复点击后面的再无效
                .subscribe(TextHolderClickConsumer(dialogue, userMsg,optionId,holder,option))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_text_child,parent,false)
        return ViewHolder(
            view
        )
    }
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        val tv: TextView =view.findViewById(R.id.tv)
        val cl: androidx.constraintlayout.widget.ConstraintLayout =view.findViewById(R.id.cl)
    }
}
