/*
 * Shows a list of SkuInfo items as RecyclerView rows inflated from skuselect_item, with each row's
 * icon loaded through Fresco and its group and English names in two text views. Tapping a row
 * passes that row's position to the itemclick callback given by the caller. The adapter reads
 * datas directly, so after datas is replaced the caller must notify the adapter before the list
 * shows the change.
 */
package com.evdanix.duiabang.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiabang.sku.bean.SkuInfo
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.teacherCard.R

import kotlinx.android.synthetic.main.skuselect_item.view.*

import unnamed.OnViewClickListener
import unnamed.ViewClickHelper

class SkuSelectAdapter(
    val context: Context,
    var datas: List<SkuInfo>,
    val itemclick: ((Int) -> Unit)
) : RecyclerView.Adapter<SkuSelectAdapter.SkuviewHold>() {


    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: SkuviewHold, position: Int) {
        val item = datas[position]
        item.icon?.let {
            val sdvskuicon = holder.itemView.sdv_skuicon
            FrescoApi.setImageURI(
                sdvskuicon,
                FrescoApi.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it))
            )
        }
        // When a name field is null, the text view keeps whatever text it already had.
        item.groupName?.let {
            holder.itemView.sku_tv_title.text = it
        }

        item.enName?.let {
            holder.itemView.sku_tv_title_en.text = it
        }

        ViewClickHelper.instance.clicks(holder.itemView, object : OnViewClickListener {
            override fun click(view: View) {
                // Sends the position captured when this row was bound, not the holder's current
                // adapter position.
                itemclick.invoke(position)
            }

        })

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuviewHold {
        val itemview =
            LayoutInflater.from(context).inflate(R.layout.skuselect_item, parent, false)
        return SkuviewHold(itemview)
    }


    class SkuviewHold(itemview: View) : RecyclerView.ViewHolder(itemview)
}
