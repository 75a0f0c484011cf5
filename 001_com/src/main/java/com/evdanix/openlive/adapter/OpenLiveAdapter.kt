/*
 * Binds OpenLive items to list rows, choosing the today-live row layout or the recent-live row
 * layout from isOpenLive. convert fills the time, title, teacher name, avatar and subscriber
 * count, then switches on states to set the tag, the action text, whether the action is clickable
 * and the animated status icon. Row clicks take one of two paths: in open-live mode a dedicated
 * click view calls the stored listener, and otherwise the base adapter's own item click handling
 * is used. Only rows whose states is neither 1 nor 2 pass subscribe taps to OnSubscribeListener.
 */
package com.evdanix.openlive.adapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.openlive.R
import com.evdanix.openlive.bean.OpenLive
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import unnamed.DraweeImageUtils
import unnamed.FilePathUtils

class OpenLiveAdapter(private val activity: FragmentActivity, private val isOpenLive: Boolean)
    : BaseQuickAdapter<OpenLive, BaseViewHolder>(if (isOpenLive) R.layout.ol_item_open_living else R.layout.ol_item_lately_living) {

    /**
     * Defaults to the recent-live layout and mode.
     */
    constructor(activity: FragmentActivity) : this(activity, false)

    /**
     * Set only in open-live mode and stays null otherwise.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun addOnItemClickListener(listener: OnItemClickListener?) {
        // In open-live mode the listener is kept and called from the row's click view in convert;
        // otherwise it goes to the base adapter, which handles whole-row clicks.
        if (isOpenLive) itemClickListener = listener else setOnItemClickListener(listener)
    }

    private var subscribeListener: OnSubscribeListener? = null

    /**
     * The listener is read at tap time, so setting it after rows are bound still reaches those
     * rows.
     */
    fun setOnSubscribeClickListener(listener: OnSubscribeListener) {
        subscribeListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: OpenLive) {
        // The top spacer is visible only when the row's adapter position is 0 and is gone for
        // every later row.
        if (isOpenLive) {
            /* 今日直播空白 */
            helper.setGone(R.id.ol_open_live_top_empty_v, helper.adapterPosition == 0)
        }
        /* 直播时间 */
        val date = TimeUtils.millis2String(item.startDate, "yyyy.MM.dd")
        // The start date in millis is formatted as yyyy.MM.dd and joined with the start and end
        // time strings through the format resource.
        helper.setText(R.id.ol_live_time_tv, mContext.getString(R.string.ol_live_time_format, date, item.startTime, item.endTime))

        /* 直播标题 */
        helper.setText(R.id.ol_live_title_tv, item.title)

        /* 讲师信息 */
        helper.setText(R.id.ol_live_teacher_tv, mContext.getString(R.string.ol_live_teacher_name_format, item.teacherName))

        /* 讲师头像 */
        helper.getView<SimpleDraweeView>(R.id.ol_live_teacher_sdv)
                .setImageURI(FilePathUtils.getFileUrl(if (item.teacherOriImg.isNullOrEmpty()) item.livePicUrl else item.teacherOriImg))

        /* 预约人数 */
        val actionSubscribeNumTvId = R.id.ol_live_people_num_tv
        // The count is always filled in; the states branch below decides whether it is shown.
        helper.setText(actionSubscribeNumTvId, mContext.getString(R.string.ol_subscribe_people_num_format, item.subscribeNum))

        /* 状态 */
        val drawableRes: Int
        // States 1 means live, 2 means recorded, and any other value, including unknown ones, is
        // treated as an upcoming session that can be subscribed to.
        when (item.states) {
            1 -> {
                drawableRes = R.drawable.ol_living_icon
                helper.setText(R.id.ol_live_tag_tv, R.string.ol_status_living)
                helper.setBackgroundRes(R.id.ol_live_tag_tv, R.drawable.ol_living_tag_bg)
                helper.setTextColor(R.id.ol_live_tag_tv, ContextCompat.getColor(mContext, R.color.ol_color_1))

                helper.setText(R.id.ol_live_action_tv, mContext.getString(R.string.ol_action_living))
                // A recycled row may still hold the listener from an earlier subscribable bind;
                // marking the view unclickable stops taps from reaching it.
                helper.getView<View>(R.id.ol_live_action_ll).isClickable = false

                // The subscriber count stays visible while live.
                helper.setGone(actionSubscribeNumTvId, true)
            }
            2 -> {
                drawableRes = R.drawable.ol_record_icon
                helper.setText(R.id.ol_live_tag_tv, R.string.ol_status_record)
                helper.setBackgroundRes(R.id.ol_live_tag_tv, R.drawable.ol_record_tag_bg)
                helper.setTextColor(R.id.ol_live_tag_tv, ContextCompat.getColor(mContext, R.color.ol_color_2))

                helper.setText(R.id.ol_live_action_tv, mContext.getString(R.string.ol_action_record))
                helper.getView<View>(R.id.ol_live_action_ll).isClickable = false

                // The subscriber count is hidden for recordings.
                helper.setGone(actionSubscribeNumTvId, false)
            }
            else -> {
                drawableRes = R.drawable.ol_subscribe_icon
                helper.setText(R.id.ol_live_tag_tv, R.string.ol_status_living)
                helper.setBackgroundRes(R.id.ol_live_tag_tv, R.drawable.ol_living_tag_bg)
                helper.setTextColor(R.id.ol_live_tag_tv, ContextCompat.getColor(mContext, R.color.ol_color_1))

                // The label reflects isSubscribe, so an already subscribed item shows the
                // subscribed text.
                helper.setText(R.id.ol_live_action_tv,
                        mContext.getString(if (item.isSubscribe) R.string.ol_action_subscribed else R.string.ol_action_subscribe))
                val actionLL = helper.getView<View>(R.id.ol_live_action_ll)
                actionLL.isClickable = true
                // A new listener on each bind captures the current item, so a recycled row never
                // reports the item it held before.
                actionLL.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        subscribeListener?.onSubscribe(item)
                    }
                })

                // The subscriber count is shown for upcoming sessions.
                helper.setGone(actionSubscribeNumTvId, true)
            }
        }
        val status = helper.getView<SimpleDraweeView>(R.id.ol_live_icon_sdv)
        // Autoplay makes an animated status image start playing as soon as it loads.
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(DraweeImageUtils.getUriByRes(drawableRes))
                .setAutoPlayAnimations(true).build()
        status.controller = controller

        if (isOpenLive) {
            helper.getView<View>(R.id.ol_open_live_click_v).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at tap time, and headers are subtracted to give the
                    // data index: layoutPosition 3 with one header gives 2.
                    itemClickListener?.onItemClick(this@OpenLiveAdapter, helper.itemView, helper.layoutPosition - headerLayoutCount)
                }
            })
        }
    }

    /**
     * Receives the item of a subscribable row whose action area was tapped.
     */
    interface OnSubscribeListener {
        fun onSubscribe(openLive: OpenLive)
    }

}
