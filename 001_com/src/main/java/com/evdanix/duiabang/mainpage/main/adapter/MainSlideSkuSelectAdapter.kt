/*
 * Shows SkuInfo entries in a RecyclerView, each row with an icon and a group title, and reports
 * taps through the itemclick callback with the row's position. The icon URL and the title's
 * selected state follow each entry's isselect flag at bind time. Rows look up their views with
 * findViewById on every bind, because the holder keeps no references to them.
 */
package com.evdanix.duiabang.mainpage.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiabang.sku.bean.SkuInfo
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.OnViewClickListener
import unnamed.ViewClickHelper

class MainSlideSkuSelectAdapter(val context: Context,var datas:List<SkuInfo>,val itemclick:(Int) -> Unit): RecyclerView.Adapter<MainSlideSkuSelectAdapter.SkuviewHold>() {
    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: SkuviewHold, position: Int) {
        val mskuinfo = datas[position]
        // Selected entries use icons and the others use icond. If the chosen URL is null,
        // setImageURI is skipped and the drawee keeps whatever image it showed before.
        var iconurl = if(mskuinfo.isselect) mskuinfo.icons else mskuinfo.icond
        iconurl?.let {
            val sdvicon = holder.itemView.findViewById<SimpleDraweeView>(com.evdanix.duiabang.R.id.sdv_mainslide_skuicon)
            FrescoApi.setImageURI(sdvicon,FrescoApi.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it)))
        }
        mskuinfo.groupName?.let {
            holder.itemView.findViewById<TextView>(com.evdanix.duiabang.R.id.tv_mainslide_skutitle).setText(it)
            holder.itemView.findViewById<TextView>(com.evdanix.duiabang.R.id.tv_mainslide_skutitle).setSelected(mskuinfo.isselect)
        }
        ViewClickHelper.clicks(holder.itemView, object :OnViewClickListener{
            override fun click(view: View) {
                // position is captured at bind time, so the callback reports the index this row
                // had when it was last bound.
                itemclick.invoke(position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuviewHold {
        val view = LayoutInflater.from(context).inflate(R.layout.mainslide_skuselect_item, parent, false)
        return SkuviewHold(view)
    }
    class SkuviewHold(itemview:View): RecyclerView.ViewHolder(itemview){}
}
