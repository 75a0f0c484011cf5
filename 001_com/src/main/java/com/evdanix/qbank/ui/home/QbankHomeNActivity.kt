/*
 * Hosts a new QbankHomeFragment in fl_layout, telling it through its arguments that it is not
 * being shown from a tab.
 */
package com.evdanix.qbank.ui.home

import android.os.Bundle
import android.view.View
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankHomeNActivity : QbankBaseActivity() {
    var homeFragment: QbankHomeFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_home_n
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {

    }

    override fun initViewModel(): QbankBaseViewModel {
        // A plain base view model, since the fragment does all the home work.
        return QbankBaseViewModel()
    }

    override fun initAfterView() {
    }

    override fun initView(view: View?) {
        homeFragment = QbankHomeFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFromTab", false)
        homeFragment?.arguments = bundle
        // The arguments are set before the transaction, so the fragment can read "isFromTab" once
        // attached. replace removes any fragment already in fl_layout.
        supportFragmentManager.beginTransaction().replace(R.id.fl_layout, homeFragment!!).commit()
    }

    override fun initListener() {
    }
}
