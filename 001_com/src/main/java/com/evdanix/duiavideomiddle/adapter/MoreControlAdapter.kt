/*
 * Builds the player's "more" control grid from one fixed list of seven icon-and-label entries and
 * marks each entry that is turned on. The state comes from four fields (playWay, showType,
 * playBack, subTitle) plus LockState. getView first resets a row to its default icon, colour and
 * hidden corner badge, then for some positions swaps in the "on" icon and the style colour. The
 * chained setters only change fields, so the caller must refresh the rows before a change shows.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import unnamed.LockState
import unnamed.ResourceColorUtils

class MoreControlAdapter(
    context: Context,
    var playWay: Int,
    var showType: Int,
    var playBack: Boolean,
    var subTitle: Boolean
) :
    BaseRecyclerAdapter<MoreControlAdapter.MoreItem, MoreControlAdapter.ControlHolder>(context) {
    /**
     * Each instance appends the same entries from the shared companion list, so the positions in
     * getView follow that list's order.
     */
    init {
        addData(MoreControlAdapter.data)
    }

    /**
     * 获取itemView
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ControlHolder {
        return ControlHolder(inflater.inflate(R.layout.layout_player_more_control_item, viewGroup, false))
    }

    /**
     * 给item赋值
     */
    override fun getView(controlHolder: ControlHolder, position: Int) {
        with(controlHolder) {
            // The reset must come first because holders are recycled; without it, an "on" icon or
            // a visible badge from an earlier row would stay.
            tvMoreItemCorner.visibility = View.GONE
            ivMoreItem.setImageResource(items[position].imageId)
            tvMoreItem.text = items[position].label
            tvMoreItem.setTextColor(ResourceColorUtils.getColor(R.color.video_CCFFFFFF))
            // Positions are indices into data. For example, position 4 is 连续播放 and shows as on
            // only when playWay is 2. Positions 0 and 3 never change from their defaults.
            when (position) {
                // The corner badge on 缓存 shows only while LockState reports a lock.
                1 -> if (LockState.instance.hasLock) tvMoreItemCorner.visibility = View.VISIBLE
                2 -> if (playBack) {
                    ivMoreItem.setImageResource(R.drawable.set_icon_playback_on)
                    tvMoreItem.setTextColor(ResourceColorUtils.getColor(R.color.style_color))
                }
                4 -> if (playWay == 2) {
                    ivMoreItem.setImageResource(R.drawable.set_icon_auto_play_on)
                    tvMoreItem.setTextColor(ResourceColorUtils.getColor(R.color.style_color))
                }
                5 -> if (4 == showType) {
                    ivMoreItem.setImageResource(R.drawable.set_icon_full_screen_on)
                    tvMoreItem.setTextColor(ResourceColorUtils.getColor(R.color.style_color))
                }
                6 -> if (subTitle) {
                    ivMoreItem.setImageResource(R.drawable.set_icon_subtitle_on)
                    tvMoreItem.setTextColor(ResourceColorUtils.getColor(R.color.style_color))
                }
            }
        }
    }

    fun setPlayWay(playWay: Int): MoreControlAdapter {
        this.playWay = playWay
        return this
    }

    fun setShowType(showType: Int): MoreControlAdapter {
        this.showType = showType
        return this
    }

    fun setPlayBack(playBack: Boolean): MoreControlAdapter {
        this.playBack = playBack
        return this
    }

    fun setSubTitle(subTitle: Boolean): MoreControlAdapter {
        this.subTitle = subTitle
        return this
    }

    class ControlHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMoreItem: ImageView = itemView.findViewById(R.id.iv_more_control_item)
        val tvMoreItem: TextView = itemView.findViewById(R.id.tv_more_control_item)
        val tvMoreItemCorner: ImageView = itemView.findViewById(R.id.iv_more_control_item_corner)
    }

    data class MoreItem(@DrawableRes val imageId: Int, val label: String)

    /**
     * data is one mutable list shared by every adapter instance; reordering it or adding to it
     * shifts which entry each position case in getView styles.
     */
    companion object {
        @get:JvmName("getData")
        val data: MutableList<MoreItem> = mutableListOf<MoreItem>(
            MoreItem(R.drawable.set_icon_feedback, "课程反馈"),
            MoreItem(R.drawable.set_icon_cache_default, "缓存"),
            MoreItem(R.drawable.set_icon_playback_off, "后台播放"),
            MoreItem(R.drawable.set_icon_tv, "投屏"),
            MoreItem(R.drawable.set_icon_auto_play_off, "连续播放"),
            MoreItem(R.drawable.set_icon_full_screen_off, "铺满屏幕"),
            MoreItem(R.drawable.set_icon_subtitle_off, "字幕")
        )
    }
}
