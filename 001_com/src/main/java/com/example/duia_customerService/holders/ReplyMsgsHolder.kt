/*
 * Shows a teacher reply bubble with an avatar. The first time an item is bound, a one-second
 * typing animation plays before the text appears; later binds show the text at once. render starts
 * a java.util.Timer whose task runs off the main thread and hands each step to animationHandler as
 * a Message tagged with that timer. Each render cancels the previous timer and replaces
 * activeTimer, so steps from an earlier bind are dropped.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Timer
import java.util.TimerTask

import unnamed.PicHostUtil

class ReplyMsgsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val teacherIcon = itemView.findViewById<CircleImageView>(R.id.teacher_icon)
    private var teacherText = itemView.findViewById<TextView>(R.id.teacher_text)
    private var teacherLoading = itemView.findViewById<TextView>(R.id.teacher_loading)

    private var loadingTexts = listOf(
        "正在输入...",
        "正在输入",
        "正在输入.",
        "正在输入..",
    )

    private var replyText: String? = ""

    /**
     * Timer of the animation this holder currently shows; messages from any other timer are ignored.
     */
    private var activeTimer: Timer? = null




    private var frameIndex = 0
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * holder, so view changes run there. A what of 0 shows the next frame; any other value reveals
     * replyText.
     */
    private val animationHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Rejects steps whose timer was cancelled or replaced by a later render, even when
            // they were queued before the cancel.
            if (msg.obj !== activeTimer) return
            if (msg.what == 0) {
                // frameIndex is never reset, so a new animation continues the frame cycle from
                // where the last one stopped.
                teacherLoading.text = loadingTexts[frameIndex %loadingTexts.size]
            } else {
                teacherLoading.visibility = View.GONE
                teacherText.visibility = View.VISIBLE
                teacherText.text = replyText
            }

        }
    }

    fun render(chatInfo: ChatInfo<Any>, teacherUrl: String?) {
        Glide.with(itemView.context)
            .load(PicHostUtil.getPicHost() + teacherUrl)
            .centerCrop()
            .placeholder(R.drawable.customerservice_teacher_def)
            .into(teacherIcon)
        teacherLoading.visibility = View.GONE

        teacherText.visibility = View.GONE
        activeTimer?.cancel()
        activeTimer = null

        if (chatInfo.runFirst) {
            replyText = chatInfo.dada as String?
            var k = 0
            val loadTimer = Timer()
            activeTimer = loadTimer
            teacherLoading.visibility= View.VISIBLE
            loadTimer.schedule(object : TimerTask() {
                override fun run() {
                    // With delay 0 and period 250 ms, the runs at 0, 250, 500 and 750 ms send four
                    // frames. The run at 1000 ms sends the reveal and cancels the timer.
                    if (k < 4 * 1) {
                        val message = Message()
                        message.what = 0
                        message.obj = loadTimer
                        frameIndex++
                        k++
                        animationHandler.sendMessage(message)
                    } else {
                        val message = Message()
                        message.what = 1
                        message.obj = loadTimer
                        animationHandler.sendMessage(message)
                        loadTimer.cancel()


                    }
                }

            }, 0, 250)
            // Set at once, so an item rebound before its animation ends skips the animation and
            // shows its text directly.
            chatInfo.runFirst = false
        } else {
            teacherLoading.visibility = View.GONE
            teacherText.visibility = View.VISIBLE
            teacherText.text = chatInfo.dada as CharSequence?
        }
    }


}
