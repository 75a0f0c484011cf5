/*
 * Shows a two-button dialog. tv_goon only closes it, while tv_quit runs the stored listener and
 * then closes it. The instance comes from getInstance, and showDialog stores the callbacks after
 * show. The tv_quit handler reads listener at tap time, so the stored value is the one that runs.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper

/**
 * 退出
 */
class VideoQuitDialog: BaseDialogHelper(){

    var listener: (() -> Unit)? = null
    var leftListener: (() -> Unit)? = null
    var courseId = 0

    companion object Factory {
        fun getInstance(): VideoQuitDialog {
            return VideoQuitDialog().apply {
                this.setCanceledBack(true)
                this.setCanceledOnTouchOutside(true)
            }
        }

    }

    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View?
            = inflater?.inflate(R.layout.video_dialog_quit,viewGroup,false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dismisses without calling any callback.
        getView()?.findViewById<TextView>(R.id.tv_goon)?.setOnClickListener {
            dismiss()
        }

        getView()?.findViewById<TextView>(R.id.tv_quit)?.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

     fun showDialog(fragmentManager: FragmentManager, lis: (() -> Unit)? = null, leftListener:(()->Unit)? = null){
        show(fragmentManager,"VideoFinishQbankDialog")
         // When lis is null, the old listener is kept, so a repeat call without a callback still
         // runs the earlier one.
         lis?.let {
             this.listener = lis
         }
        // Unlike listener, this field is overwritten even when the argument is null.
        this.leftListener = leftListener
        this.courseId = courseId
    }

}
