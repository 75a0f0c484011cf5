/*
 * Lists the video definitions a source offers and highlights the one in use. At construction, each
 * VideoUrlInfoBean with a definition from 1 to 4 becomes a triple of code, resolution text and
 * display name, and other codes are dropped. getView shows the two texts and colours both with the
 * style colour when the code equals sourceType, otherwise white. Click handlers turn a position
 * back into a code with getSourceType.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import unnamed.ResourceColorUtils

class MoreSourceAdapter(
    context: Context,
    val videoUrlInfos: List<VideoUrlInfoBean>,
    var sourceType: Int
) :
    BaseRecyclerAdapter<Triple<Int, String, String>, MoreSourceAdapter.ControlHolder>(context) {

    init {
        val data = mutableListOf<Triple<Int, String, String>>()
        for (videoUrlInfo in videoUrlInfos) {
            // For example, definition 3 with a null name gives (3, "720P", "超清"). A definition of
            // 5 is skipped, so positions count only the entries that are kept.
            val triple = when (videoUrlInfo.videoDefinition) {
                1 -> Triple(1, "270P", videoUrlInfo.videoDefinitionName ?: "标清")
                2 -> Triple(2, "480P", videoUrlInfo.videoDefinitionName ?: "高清")
                3 -> Triple(3, "720P", videoUrlInfo.videoDefinitionName ?: "超清")
                4 -> Triple(4, "1080P", videoUrlInfo.videoDefinitionName ?: "原画")
                else -> continue
            }
            data.add(triple)
        }
        addData(data)
    }

    /**
     * 获取itemView
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ControlHolder {
        return ControlHolder(inflater.inflate(R.layout.layout_player_more_source_item, viewGroup, false))
    }

    /**
     * 给item赋值
     */
    override fun getView(controlHolder: ControlHolder, position: Int) {
        with(controlHolder) {
            tv_more_speed_top.text = items[position].second
            tv_more_speed_bottom.text = items[position].third
            if (sourceType
                == items[position].first
            )
                tv_more_speed_top.setTextColor(ResourceColorUtils.getColor(R.color.style_color))
            else
                tv_more_speed_top.setTextColor(ResourceColorUtils.getColor(R.color.white))
            // The lower text copies whatever colour the upper text just got, so both stay in step.
            tv_more_speed_bottom.setTextColor(tv_more_speed_top.currentTextColor)
        }
    }

    fun getSourceType(position: Int): Int {
        return items[position].first
    }

    /**
     * This only stores the new code; rows keep their old colours until the caller rebinds them.
     */
    fun setSourceType(sourceType: Int): MoreSourceAdapter {
        this.sourceType = sourceType
        return this
    }

    class ControlHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_more_speed_top: TextView = itemView.findViewById(R.id.tv_more_source_top)
        val tv_more_speed_bottom: TextView = itemView.findViewById(R.id.tv_more_source_bottom)
    }

}
