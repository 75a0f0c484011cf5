/*
 * Shows a centred prompt with two buttons. tv_continue runs the stored listener and closes the
 * dialog, while tv_pause only closes it. The instance comes from getInstance, and showDialog sets
 * the listener after show. The click handler reads the field when tapped, so that value is the one
 * that runs.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper

/**
 * 非wifi环境下播放提示
 */
class VideoWifiRemindDialog: BaseDialogHelper() {

    var listener: (() -> Unit)? = null

    companion object Factory {
        fun getInstance(): VideoWifiRemindDialog {
            return VideoWifiRemindDialog().apply {
                this.setCanceledBack(true)
                this.setCanceledOnTouchOutside(true)
                this.setGravity(Gravity.CENTER)
                this.setWidth(0.75f)
            }
        }
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View?
            = inflater?.inflate(R.layout.video_dialog_wifi_remind,viewGroup,false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a null listener, this tap behaves exactly like tv_pause.
        getView()?.findViewById<TextView>(R.id.tv_continue)?.setOnClickListener {
            listener?.invoke()
            dismiss()
        }

        getView()?.findViewById<TextView>(R.id.tv_pause)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

     fun showDialog(fragmentManager: FragmentManager, lis: (() -> Unit)? = null){
        show(fragmentManager,"VideoWifiRemindDialog")
        // A null lis leaves any earlier listener in place instead of clearing it.
        lis?.let {
            this.listener = lis
        }
    }

}
