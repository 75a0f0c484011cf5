/*
 * Shows a two-button dialog that runs an optional callback for each button and then closes.
 * showDialog shows it and stores the callbacks. getInstance makes it closable by back or an
 * outside touch; these paths skip the button handlers, so neither callback runs. Each click
 * handler reads its listener property at tap time.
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

class VideoFinishQbankDialog : BaseDialogHelper() {


    var courseId: Int = 0

    /**
     *  左侧按钮监听
     */
    var leftListener: (() -> Unit)? = null

    /**
     *  右侧按钮监听
     */
    var rightListener: (() -> Unit)? = null


    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View? {
        return inflater?.inflate(R.layout.video_dialog_finsh_qbank, viewGroup, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The left callback runs before the dialog closes; a null listener just closes it.
        view?.findViewById<TextView>(R.id.tv_no_test)?.setOnClickListener {
            leftListener?.invoke()
            dismiss()

        }
        // Same as the left button: the right callback runs first and the dialog closes whether or
        // not a callback was given.
        view?.findViewById<TextView>(R.id.tv_test)?.setOnClickListener {
            rightListener?.invoke()
            dismiss()

        }


    }

    /**
     * The listeners are assigned after show(). Because the click handlers read the properties only
     * when tapped, these assignments still take effect. Omitted arguments stay null, and the
     * buttons then only close the dialog.
     */
    fun showDialog(fragmentManager: FragmentManager, leftLis: (() -> Unit)? = null, rightLis: (() -> Unit)? = null) {
        show(fragmentManager, "VideoFinishQbankDialog")
        this.leftListener = leftLis
        this.rightListener = rightLis
        courseId = courseId
    }

    companion object {

        fun getInstance(): VideoFinishQbankDialog {
            val f = VideoFinishQbankDialog()
            f.setCanceledBack(true)
            f.setCanceledOnTouchOutside(true)
            return f
        }
    }

}
