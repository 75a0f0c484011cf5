package com.evdanix.duiavideomodule.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evdanix.duiavideomodule.R

/**
 * Asks before a lecture is downloaded over the mobile network (download uses data): cancel closes
 * the window, confirm closes it and runs the click listener, which starts the download.
 */
class FlowDownloadPopWindow(activity: Activity) {

    private val contentView: View =
        LayoutInflater.from(activity).inflate(R.layout.video_pop_flow_download, null, false)
    private val popupWindow = PopupWindow(
        contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )
    private var clickListener: (() -> Unit)? = null

    init {
        contentView.findViewById<View>(R.id.tv_flow_down_cancel).setOnClickListener { popupWindow.dismiss() }
        contentView.findViewById<View>(R.id.tv_flow_down_confirm).setOnClickListener {
            popupWindow.dismiss()
            clickListener?.invoke()
        }
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun show(parent: View) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
