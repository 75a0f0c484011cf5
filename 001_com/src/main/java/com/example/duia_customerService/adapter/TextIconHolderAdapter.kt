/*
 * Shows options as image tiles with a short caption and turns taps on them into chat events.
 * addData swaps in the given list. Each bind builds Glide options with rounded corners and a
 * placeholder, loads the option image, shortens the title and subscribes a throttled click stream
 * to TextIconClickConsumer.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.R
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import unnamed.DensityUtils
import unnamed.CornerTransform

class TextIconHolderAdapter(var context: Context) :
        RecyclerView.Adapter<TextIconHolderAdapter.ViewHolder>() {
    private var options:List<Options> = ArrayList()
    fun addData(optionList: List<Options>){
        // Keeps a reference to the caller's list instead of a copy, so changes the caller makes to
        // it later reach this adapter without any notify call.
        this.options=optionList
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The corner radius is 6 dp converted to pixels for this device, and all four corners are
        // rounded.
        val cornerTransform = CornerTransform(context, DensityUtils.dip2px(context, 6f))
        cornerTransform.setNeedCorner(true,true,true,true)
        val requestOption=RequestOptions()
        // The same drawable serves as the placeholder while loading and as the error image; the
        // corner rounding and CenterCrop are both applied to the loaded image.
        requestOption.error(R.drawable.customerservice_zhanweitu)
            .placeholder(R.drawable.customerservice_zhanweitu)
            .transforms(cornerTransform,CenterCrop())
        val option = options[position]
        // Titles longer than five characters are cut to their first five: "ABCDEFGH" shows as
        // "ABCDE", while a five-character title shows whole.
        if (option.option.title.length>5){
            val title = option.option.title
            val substring = title.substring(0, 5)
            holder.tv.text=substring
        }else{
            holder.tv.text=option.option.title
        }
        Glide.with(context).load(option.option.img).apply(requestOption).into(holder.img)
        // Throws a NullPointerException if the option has no dialogue attached.
        val dialogue = option.dialogue!!
        val userMsg = option.option.userMsg
        val optionId = option.id
        // Uses the same 2100 ms throttle as the text options, but this consumer only posts the
        // event and leaves the tile's look unchanged.
        RxView.clicks(holder.cl)
            .throttleFirst(
                2100,
                TimeUnit.MILLISECONDS
            ) //两秒内重复点击后面的再无效
            .subscribe(TextIconClickConsumer(dialogue, userMsg,optionId))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_picture_icon,parent,false)
        return ViewHolder(
            view
        )
    }
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        val tv:TextView =view.findViewById(R.id.tv)
        val img:ImageView =view.findViewById(R.id.image)
        val cl:androidx.constraintlayout.widget.ConstraintLayout =view.findViewById(R.id.cl)
    }
}
