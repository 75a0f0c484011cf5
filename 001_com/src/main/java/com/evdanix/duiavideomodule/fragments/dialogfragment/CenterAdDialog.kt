/*
 * Shows a small ad image in the middle of the screen as a plain DialogFragment. onCreateView
 * inflates the layout and loads a fixed image address into a SimpleDraweeView, not data from an ad
 * object. onStart then turns the window into a transparent box of 172 by 97 dp at the center.
 * Tapping the close view dismisses the dialog and, if the host activity is a
 * DuiaVideoPlayerActivity, calls its centerAdDissmiss.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity
import com.evdanix.duiavideomodule.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Center ad dialog. The constructor argument is not stored, and the no-arg constructor lets
 * the system recreate the fragment, for example after rotation.
 */
class CenterAdDialog() : DialogFragment() {

    constructor(adinfo: VideoAdBean) : this()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_center_ad, null, false)
        bindRootView(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setDialogWindow()
    }


    private fun bindRootView(rootview: View) {
        val sdvadimg: SimpleDraweeView = rootview.findViewById(R.id.sdv_ad_img)
        sdvadimg.setImageURI("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=100880508,1631435852&fm=26&gp=0.jpg")
        val sdvclose: SimpleDraweeView = rootview.findViewById(R.id.sdv_close)
        sdvclose.setOnClickListener {
            dismiss()
            // Only a DuiaVideoPlayerActivity host gets the callback; any other host only sees the
            // dialog close.
            val activi = this@CenterAdDialog.activity
            if (activi is DuiaVideoPlayerActivity) {
                activi.centerAdDissmiss()
            }
        }
    }

    private fun setDialogWindow() {
        super.onStart()
        // window!! throws if there is no dialog.
        val window = dialog?.window
        // A transparent background leaves only the layout's own drawing visible around the ad.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // dp2px scales by screen density: at density 2 the window is 344 by 194 px.
        wlp.width = SizeUtils.dp2px(172f)
        wlp.height = SizeUtils.dp2px(97f)
        window.attributes = wlp
    }

}
