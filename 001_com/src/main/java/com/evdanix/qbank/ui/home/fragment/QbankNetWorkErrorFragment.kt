/*
 * Shows a network-error page whose underlined retry text forwards clicks to a
 * QbankNetWorkRetryListener. The listener is set through setNetWorkListener, which returns the
 * fragment so the call can be chained after creation, and clicks reach it only once initView has
 * wired the text view.
 */
package com.evdanix.qbank.ui.home.fragment

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.listener.QbankNetWorkRetryListener
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class QbankNetWorkErrorFragment : QbankBaseFragment() {
    lateinit var qbankNetWorkTv: TextView
    var listener: QbankNetWorkRetryListener? = null
    /**
     * Returns a new fragment rather than this one.
     */
    fun getInstance(): QbankNetWorkErrorFragment {
        return QbankNetWorkErrorFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_net_error_data2
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {
        qbankNetWorkTv = view.findViewById(R.id.qbank_status_retry)
        qbankNetWorkTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
        // quick double tap triggers one retry.
        RxView.clicks(qbankNetWorkTv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    Log.d("QbankHomeFragment", "qbankNetWorkTv click()")
                    // With no listener set, the click is only logged.
                    listener?.onRetry()
                }
    }

    override fun initAfterView() {

    }

    override fun initListener() {

    }

    override fun initViewModel(): QbankBaseViewModel? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setNetWorkListener(netWorkListener: QbankNetWorkRetryListener): QbankNetWorkErrorFragment {
        listener = netWorkListener
        return this
    }
}
