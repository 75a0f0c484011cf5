/*
 * Shows a two-button dialog that is built through getInstance and opened with showDialog. Each
 * button runs its optional callback and then closes the dialog. showDialog stores both callbacks
 * after calling show. This still works because the click handlers set up in onActivityCreated read
 * the fields only when a button is tapped.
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
 * 是否切换下一个视频学习
 */
class VideoLecureChangeDialog: BaseDialogHelper()  {

    /**
     * Run by the tv_see_next button. When it is null, a tap only dismisses the dialog.
     */
    var leftListener: (() -> Unit)? = null
    /**
     * Run by the tv_do_test button, with the same null behaviour as leftListener.
     */
    var rightListener: (() -> Unit)? = null
    var courseId = 0

    companion object Factory {
        fun getInstance(): VideoLecureChangeDialog {
            return VideoLecureChangeDialog().apply {
                this.setCanceledBack(true)
                this.setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View?
            = inflater?.inflate(R.layout.video_dialog_lecure_change,viewGroup,false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getView()?.findViewById<TextView>(R.id.tv_see_next)?.setOnClickListener {
            leftListener?.invoke()
            dismiss()
        }

        getView()?.findViewById<TextView>(R.id.tv_do_test)?.setOnClickListener {
            rightListener?.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

     /**
      * Both listener fields are overwritten on every call, so passing null clears a callback set
      * earlier.
      */
     fun showDialog(fragmentManager: FragmentManager, leftLis: (() -> Unit)? = null, rightLis: (() -> Unit)? = null){
        show(fragmentManager,"VideoFinishQbankDialog")
        this.leftListener = leftLis
        this.rightListener = rightLis
        this.courseId = courseId
    }

}
