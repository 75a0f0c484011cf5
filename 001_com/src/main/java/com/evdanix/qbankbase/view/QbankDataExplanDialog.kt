/*
 * Shows a titleless dialog with a transparent background that holds a single explanation image;
 * tapping the image or touching outside the dialog closes it. onCreateView inflates the layout
 * into dialogView, and onActivityCreated then wires the image, so the view lookup relies on that
 * lifecycle order.
 */
package com.evdanix.qbankbase.view

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.evdanix.qbankbase.R
import java.util.HashMap

class QbankDataExplanDialog:DialogFragment(){
    private var viewCache:HashMap<Any,Any>?=null
    lateinit var dialogView: View
    lateinit var ivExplan:ImageView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // Title removal has to happen before the dialog receives its content view, which the
        // framework attaches after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialogView = inflater?.inflate(R.layout.qbank_dialog_qbank_data_explan,container)!!
        return dialogView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }


    private fun initViews(){
        // dialogView is lateinit and only set in onCreateView, so this lookup must run after it,
        // as onActivityCreated guarantees.
        ivExplan = dialogView.findViewById(R.id.iv_explan)
        ivExplan.setOnClickListener { dismiss() }
    }
    fun clearCache(){
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
