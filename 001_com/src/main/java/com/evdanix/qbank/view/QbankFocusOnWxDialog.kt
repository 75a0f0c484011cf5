/*
 * Builds the follow-the-official-account dialog in code: a vertical, centred column holding the
 * message and a close text that dismisses the dialog.
 */
package com.evdanix.qbank.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The question-bank home's "follow us on WeChat" dialog: tells the user to follow the official
 * account; the button closes it.
 */
class QbankFocusOnWxDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This is 20dp in pixels, so a density of 2.0 gives 40 px; the close text uses half of it
        // as its top padding.
        val pad = (context.resources.displayMetrics.density * 20).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(pad, pad, pad, pad)
        val message = TextView(context)
        message.text = "关注微信公众号，获取每日练习提醒和考试资讯"
        root.addView(message)
        val close = TextView(context)
        close.text = "我知道了"
        close.setPadding(pad, pad / 2, pad, 0)
        // Dismissing while allowing state loss lets the tap close the dialog even after the host
        // has saved its state.
        close.setOnClickListener { dismissAllowingStateLoss() }
        root.addView(close)
        return root
    }
}
