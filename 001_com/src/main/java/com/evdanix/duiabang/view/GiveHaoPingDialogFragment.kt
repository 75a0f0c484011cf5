/*
 * Shows a rating-prompt dialog 80% of the screen wide on a transparent window, with three buttons.
 * The encourage and feedback buttons both store CURRENT_VERSION_DONT_SHOW as true before opening
 * the app market or the feedback screen and closing. The decline button only closes, so it leaves
 * the stored flag as it was. The companion holds the preference key strings and a flag shared by
 * all instances.
 */
package com.evdanix.duiabang.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.teacherCard.R
import unnamed.jumpFeedbackActivity
import unnamed.openAppMerket

class GiveHaoPingDialogFragment : DialogFragment(){
    companion object{
        /**
         * Lives in the companion, so every instance sees the same value, and it only goes back to
         * false when the process restarts.
         */
        var CURRENT_PROCESS_IS_OPENED = false
        /**
         * Of these keys, only CURRENT_VERSION_DONT_SHOW is read or written in this class.
         */
        val LAST_SHOW_HAO_PING_DIALOG_VERSION_CODE = "lastShowHaoPingDialogVersionCode"
        val LAST_SHOW_HAO_PING_DIALOG_DATA = "lastShowHaoPingDialogData"
        val CURRENT_VERSION_DONT_SHOW = "currentVersionDontShow"

    }


    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the no-title style and the theme
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Give_HaoPing_DialogFragment)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is non-null only when the fragment is shown as a dialog; the !! would throw if it
        // were embedded as a plain fragment.
        val window = dialog!!.window
        dialog!!.setCanceledOnTouchOutside(true)
        // For example, a 1080-pixel-wide screen gives (1080 * 0.80).toInt() = 864 pixels, and the
        // height follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = inflater.inflate(R.layout.dialog_hao_ping, container, false)
        val Temp_tv_to_encourage = rootView ?.findViewById<View>(R.id.dialog_hao_ping_to_encurage_tv)
        val Temp_tv_dont_give_hao_ping = rootView ?.findViewById<View>(R.id.dialog_dont_give_hao_ping_tv)
        val Temp_tv_to_feedback = rootView ?.findViewById<View>(R.id.dialog_hao_ping_to_feadback_tv)
        Temp_tv_to_encourage?.setOnClickListener {
            //下次启动，不再触发弹框，除非有版本更新
            var currentVersionDontShow by DelegatesExt.preference(context!!, CURRENT_VERSION_DONT_SHOW, false)
            currentVersionDontShow = true
            openAppMerket(activity!!)
            dismiss()
        }
        Temp_tv_dont_give_hao_ping?.setOnClickListener {
            dismiss()
        }
        Temp_tv_to_feedback?.setOnClickListener {
            //下次启动，不再触发弹框，除非有版本更新
            var currentVersionDontShow by DelegatesExt.preference(context!!, CURRENT_VERSION_DONT_SHOW, false)
            currentVersionDontShow = true
            jumpFeedbackActivity(activity!!)
            dismiss()
        }

        return rootView
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }



}
