/*
 * Shows a small centered tips dialog built on BaseDialogHelper. getInstance configures it so back
 * and outside touches close it, centers it both ways and passes 0.75f to setWidth. Its only button
 * just closes it, and showDialog shows it under a fixed tag.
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

class SmallTipsDialog : BaseDialogHelper() {

    var courseId:Int = 0


    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View? {
        // Passes false for attachToRoot, so the inflated view is returned and not added to
        // viewGroup here.
        return inflater?.inflate(R.layout.video_dialog_s_tips, viewGroup, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button is looked up once the view exists; if the view or the button is missing, no
        // listener is set.
        view?.findViewById<TextView>(R.id.tv_btn)?.setOnClickListener {
            dismiss()

        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag identifies this dialog inside the given FragmentManager.
        show(fragmentManager, "coursefeedbackdialog")
        courseId = courseId
    }

    companion object {

        fun getInstance(): SmallTipsDialog {
            val f = SmallTipsDialog()
            f.setCanceledBack(true)
            f.setCanceledOnTouchOutside(true)
            f.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            f.setWidth(0.75f)
            return f
        }
    }
}
