/*
 * Shows a teacher reply bubble without an avatar, using the same first-bind typing animation. A
 * Timer task steps every 250 ms off the main thread and posts Messages to animationHandler, which
 * changes the views. Stale work from an earlier bind is stopped by render, which cancels the old
 * timer and clears the handler's queue before doing anything else.
 */
package com.example.duia_customerService.holders

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo

import java.util.Timer
import java.util.TimerTask

class ReplyMsgsNoIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var teacherText = itemView.findViewById<TextView>(R.id.teacher_text)
    private var teacherLoading = itemView.findViewById<TextView>(R.id.teacher_loading)

    private var loadingTexts = listOf(
        "正在输入...",
        "正在输入",
        "正在输入.",
        "正在输入..",
    )

    private var replyText: String? = ""


    private var frameIndex = 0
    private var typingTimer: Timer? = null
    /**
     * Messages carry no timer tag, so the handler applies any step it receives. A what of 0 shows
     * a frame; any other value reveals replyText.
     */
    private val animationHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                teacherLoading.text = loadingTexts[frameIndex %loadingTexts.size]
            } else {
                teacherLoading.visibility = View.GONE
                teacherText.visibility = View.VISIBLE
                teacherText.text = replyText
            }

        }
    }

    fun render(chatInfo: ChatInfo<Any>) {
        typingTimer?.cancel()
        typingTimer = null
        // A null token removes every pending message of this handler, so frames queued by the old
        // timer no longer reach the views.
        animationHandler.removeCallbacksAndMessages(null)
        teacherLoading.visibility = View.GONE

        teacherText.visibility = View.GONE

        if (chatInfo.runFirst) {
            replyText = chatInfo.dada as String?
            var k = 0
            val loadTimer = Timer()
            typingTimer = loadTimer
            teacherLoading.visibility= View.VISIBLE
            loadTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Four frame steps run at 0, 250, 500 and 750 ms, then the reveal at 1000 ms.
                    if (k < 4 * 1) {
                        val message = Message()
                        message.what = 0
                        frameIndex++
                        k++
                        animationHandler.sendMessage(message)
                    } else {
                        val message = Message()
                        message.what = 1
                        animationHandler.sendMessage(message)
                        loadTimer.cancel()


                    }
                }

            }, 0, 250)
            // Later binds of the same item take the else branch and show the text without
            // animation.
            chatInfo.runFirst = false
        } else {
            teacherLoading.visibility = View.GONE
            teacherText.visibility = View.VISIBLE
            teacherText.text = chatInfo.dada as CharSequence?
        }
    }
}
