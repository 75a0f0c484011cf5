/*
 * Shows a fixed list of video ads, one row each with an image, a title and a description. The list
 * given to the constructor goes to the base adapter once, at construction. getView then fills each
 * recycled holder from getItem by position and turns the image path into a full picture address
 * with toPicUrl.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.net.UrlManager.toPicUrl
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView

class EndAdAdapter(context: Context, videoAdBeans: List<VideoAdBean>) :
    BaseRecyclerAdapter<VideoAdBean, EndAdAdapter.ViewHolder>(context) {

    init {
        addData(videoAdBeans)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_player_end_ad_item, parent, false))
    }

    override fun getView(viewHolder: ViewHolder, position: Int) {
        val videoAdBean = getItem(position)
        // When imgUrl is null, the safe call skips toPicUrl and null goes straight to setImageURI.
        viewHolder.sv_img.setImageURI(videoAdBean.imgUrl?.toPicUrl())
        viewHolder.tv_title.text = videoAdBean.title
        viewHolder.tv_content.text = videoAdBean.description
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sv_img: SimpleDraweeView = itemView.findViewById(R.id.sv_img)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }
}
