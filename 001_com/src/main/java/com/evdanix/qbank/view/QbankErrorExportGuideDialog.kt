/*
 * Opens the wrong-topic set screen with currentPage 1 when its button is tapped. If the user is
 * not logged in, the intent is kept in jumpIntent and a login broadcast is sent instead. onResume
 * retries a pending jump once login succeeds, then clears it and dismisses. The view is inflated
 * in onCreateView and wired in onActivityCreated, which depends on mView already being set.
 */
package com.evdanix.qbank.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import unnamed.BroadcastSender
import unnamed.UserInfoHelper

/**
 * Description:错题本导出GUide弹框
 */
class QbankErrorExportGuideDialog : DialogFragment() {
    /**
     * A non-null value marks a jump still waiting for login; it is cleared after it starts.
     */
    var jumpIntent: Intent? = null
    lateinit var tv_to_error_list: TextView
    lateinit var v_close: View
    lateinit var mView: View

    private fun initView() {
        tv_to_error_list = mView.findViewById(R.id.tv_to_error_list)
        v_close = mView.findViewById(R.id.v_close)
        tv_to_error_list.setOnClickListener {
            jumpIntent = Intent(context, QbankWrongTopicSetActivity::class.java)
                .putExtra("currentPage", 1)
            if (UserInfoHelper.isLogin()) {
                context?.apply {
                    startActivity(jumpIntent)
                }
                jumpIntent = null
                dismiss()
            } else {
                BroadcastSender.sendLoginBroadcast("r_tiku")
            }
        }
        v_close.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
//        获取Dialog
        val dialog = getDialog()
        // Removes the title and makes the window background transparent, so only the inflated
        // layout shows.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        dialog.setCanceledOnTouchOutside(true)
        mView = inflater.inflate(R.layout.nqbank_error_export_guide_diglog, container)!!
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs again when the user returns, for example after logging in, and acts only if a jump is
     * pending.
     */
    override fun onResume() {
        super.onResume()
        if (jumpIntent != null) {
            if (UserInfoHelper.isLogin()) {
                context?.apply {
                    startActivity(jumpIntent)
                }
                jumpIntent = null
                dismiss()
            }
        }
    }
}
