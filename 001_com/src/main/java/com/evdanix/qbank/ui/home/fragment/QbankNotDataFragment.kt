/*
 * Shows the no-data layout as a static page; every setup hook is left empty and initViewModel
 * returns null, so it binds no views and holds no state.
 */
package com.evdanix.qbank.ui.home.fragment

import android.os.Bundle
import android.view.View

import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankNotDataFragment : QbankBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_not_data2
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {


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
}
