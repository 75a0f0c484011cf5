/*
 * Binds a chat-list row showing a teacher card with avatar, message and name; tapping the card
 * asks CustomerServiceChatHelper.jumCallBack to open a mini program. On a message's first render a
 * typing animation plays before the card appears, and later renders show the card at once. A Timer
 * ticks on its own thread and posts Messages to handler, which does all view updates; render
 * cancels both before rebinding.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.functions.Consumer

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import unnamed.CustomerServiceChatHelper

class WeChatTeacherHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var weChatInfo: WeChatInfoBean? = null
    private val cardLayout: ConstraintLayout = itemView.findViewById(R.id.cl)
    private val avatarView: CircleImageView = itemView.findViewById(R.id.wechat_teacher_icon)
    private val infoView: TextView = itemView.findViewById(R.id.tv_teacher_info)
    private val nameView: TextView = itemView.findViewById(R.id.tv_teacher_name)
    private val loadingView: TextView = itemView.findViewById(R.id.teacher_loading)
    private var inputStrings = listOf("正在输入...", "正在输入", "正在输入.", "正在输入..")
    private var teacherCard: WeChatCardBean? = null
    /**
     * Frame counter kept across renders; each typing tick advances it and the frame shown is
     * position modulo the four strings.
     */
    private var position = 0
    private var typingTimer: Timer? = null
    /**
     * Handler() binds to the looper of the thread that builds the holder, so timer ticks update
     * views there. what 0 shows the next frame; any other value shows the card using the fields
     * current at that moment.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                loadingView.text = inputStrings[position % inputStrings.size]
            } else {
                loadingView.visibility = View.GONE
                cardLayout.visibility = View.VISIBLE
                infoView.text = teacherCard?.teacherCsMsg
                nameView.text = weChatInfo?.salesName
            }
        }
    }

    init {
        RxView.clicks(cardLayout).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    // Taps are ignored until a card is bound, and nothing happens while
                    // jumCallBack is null.
                    val card = teacherCard ?: return
                    val jumCallBack = CustomerServiceChatHelper.jumCallBack
                    jumCallBack?.jumStudyMiniProgram(
                        itemView.context,
                        card.path,
                        card.originalId
                    )
                }
            })
    }

    fun render(chatInfo: ChatInfo<Any>, weChatInfoBean: WeChatInfoBean?) {
        // Stops a previous bind's animation and drops its queued messages, so a recycled holder
        // cannot reveal the card over newly bound data.
        typingTimer?.cancel()
        typingTimer = null
        handler.removeCallbacksAndMessages(null)
        weChatInfo = weChatInfoBean
        teacherCard = chatInfo.dada as WeChatCardBean?
        Glide.with(itemView.context)
            .load(weChatInfoBean?.salesHeadImg)
            .centerCrop()
            .placeholder(R.drawable.customerservice_teacher_def)
            .into(avatarView)
        loadingView.visibility = View.GONE
        cardLayout.visibility = View.GONE
        if (chatInfo.runFirst) {
            // Cycle the typing indicator four ticks, then reveal the card
            val timer = Timer()
            typingTimer = timer
            var count = 0
            loadingView.visibility = View.VISIBLE
            // Runs at once, then every 250 ms. For a new holder ticks 1 to 4 show frames 1, 2, 3
            // and 0; the fifth tick, about 1000 ms in, reveals the card and cancels the timer.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    if (count < 4) {
                        val message = Message()
                        message.what = 0
                        position++
                        count++
                        handler.sendMessage(message)
                    } else {
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                        timer.cancel()
                    }
                }
            }, 0, 250)
            // Cleared so a later bind of the same message takes the else branch without animating.
            chatInfo.runFirst = false
        } else {
            loadingView.visibility = View.GONE
            cardLayout.visibility = View.VISIBLE
            infoView.text = teacherCard?.teacherCsMsg
            nameView.text = weChatInfoBean?.salesName
        }
    }
}
