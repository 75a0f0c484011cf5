/*
 * Shows a read-only popup with a point text and a star rating for its frequency. onCreateView
 * reads both values from the arguments under "key_point" and "key_ponitFrequency" and styles the
 * window. onActivityCreated then pushes them into the TextView and RatingBar. Tapping the content
 * closes it.
 */
package com.evdanix.qbank.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

class QbankPointInfoDialog:DialogFragment(){
    lateinit var mView:View
    lateinit var tv_point:TextView
    lateinit var rb_lev:RatingBar

    var point:String?=""
    /**
     * Defaults to 0, which leaves the rating bar empty.
     */
    var ponitFrequency:Int =0

    private fun initView() {
        tv_point = mView.findViewById(R.id.tv_point)
        rb_lev = mView.findViewById(R.id.rb_lev)
        tv_point.text = point
        rb_lev.rating = ponitFrequency.toFloat()
        // Tapping anywhere on the content view closes the popup, not only outside it.
        mView.setOnClickListener{
           dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // getString can return null; TextView shows null text as empty.
            point = it.getString("key_point")
            ponitFrequency = it.getInt("key_ponitFrequency")
        }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(true) // 外部点击取消
        mView = inflater.inflate(R.layout.nqbank_dialog_pint_frequency,container)!!
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
