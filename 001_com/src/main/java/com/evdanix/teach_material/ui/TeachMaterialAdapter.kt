/*
 * Binds book entries from a list it receives to grid cells. Each cell gets a title prefixed with
 * tag badges, a price, a buyer count and a cover image loaded through Glide. Taps are throttled.
 * When an entry has both a link and a name, a tap reports the click through the optional view
 * model and opens the book page in a web screen. The list is read on every bind, so the owner
 * changes it in place and then notifies the adapter.
 */
package com.evdanix.teach_material.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdanix.teach_material.R
import com.evdanix.teach_material.bean.TeachMaterialVo
import com.evdanix.teach_material.viewmodel.SSXTeachMaterialVM
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import unnamed.PicUrlHelper2
import unnamed.TagSpan

/**
 * 教材列表适配器
 */
class TeachMaterialAdapter constructor(val vos : List<TeachMaterialVo.Resultbean>, val vm : SSXTeachMaterialVM?): RecyclerView.Adapter<TeachMaterialAdapter.TeachMaterialHolder>(){

    class TeachMaterialHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val iv_icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_price: TextView = itemView.findViewById(R.id.tv_price)
        val tv_buy_people_num: TextView = itemView.findViewById(R.id.tv_buy_people_num)
    }

    /**
     * Builds the title by putting one placeholder character per tag, the tag's first letter,
     * before the text, and laying a TagSpan over each placeholder. With tags ["New","Hot"] and
     * text "Book" the string is "NHBook", and spans cover [0,1) and [1,2).
     */
    private fun createTagOrText(context: Context, tags: List<String>?, text: String?) : SpannableString {
        val spans = arrayListOf<ReplacementSpan>()
        var tips = ""
        tags?.forEach {
            val span = TagSpan(context, R.color.ssx_ff5039, it)
            //Tag到文本的间距
            span.setTagRightMargin(8)
            span.setTagRadius(4)
            spans.add(span)
            tips += it.substring(0, 1)
        }

        val sp = SpannableString("$tips$text")

        //span需要加入到sp, 否则span不生效
        for (i in spans.indices) {
            sp.setSpan(spans[i], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //左闭右开区间
        }
        return sp
    }

    override fun getItemCount(): Int {
        return vos.size
    }

    override fun onBindViewHolder(holder: TeachMaterialHolder, position: Int) {
        val vo=vos[position]
        val sp = createTagOrText(holder.itemView.context, vo.brandLabels, vo.bookName)
        holder.tv_title.text = sp

        holder.tv_price.text = vo.bookPrice.toString()
        holder.tv_buy_people_num.text = "${vo.bookPayClicks}人收货"

        vo.bookImg?.let {
            // Placeholder and error use the same default book drawable, so a slow load and a
            // failed load look the same.
            val options = RequestOptions().placeholder(R.drawable.teach_material_book_default).error(R.drawable.teach_material_book_default)
            Glide.with(holder.iv_icon).load(PicUrlHelper2.getPicUrl(it)).apply(options).into(holder.iv_icon)
        }

        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // quick double tap opens a single page.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (!TextUtils.isEmpty(vo.bookUrl) && !TextUtils.isEmpty(vo.bookName)) {
                    // The result of the click report is not used; the web page opens without
                    // waiting for it.
                    vm?.postBookClick(vo.id)?.subscribe {
                        it?.run {

                        }
                    }?.isDisposed
                    TeachMaterialWebActivity.startPosterAgentWeb(holder.itemView.context,vo.bookUrl!!,vo.bookName,vo.bookImg)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachMaterialHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teach_material_item, parent, false)
        return TeachMaterialHolder(view)
    }
}
