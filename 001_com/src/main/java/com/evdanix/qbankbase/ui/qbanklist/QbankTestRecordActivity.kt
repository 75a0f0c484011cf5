/*
 * Hosts a QbankTestRecordFragment in the list frame container. When the fragment manager already
 * holds an instance under the tag, that instance is reused, so recreating the activity does not
 * add a second copy.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.ui.base.QbankBaseActivity

class QbankTestRecordActivity : QbankBaseActivity() {
    private var fragment: Fragment? = null
    private val fragmentTag = "RECORD_LIST_FRAGMENT_TAG"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qbank_list_frame)

        // After the activity is recreated, the manager restores the fragment under this tag, so
        // looking it up first avoids building a new one.
        fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            val bundle = Bundle()
            // This flag reaches the fragment as one of its arguments.
            bundle.putBoolean("QBANK_IS_SHOW_LIST_TITLE", true)
            fragment = QbankTestRecordFragment()
            fragment!!.arguments = bundle
        }

        // Add the fragment to the list frame container
        supportFragmentManager
                .beginTransaction()
                .apply {
                    // The fragment is added only when nothing is registered under the tag, but
                    // show runs in both cases.
                    if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                        add(R.id.list_frame_content, this@QbankTestRecordActivity.fragment!!, fragmentTag)
                    }
                    show(this@QbankTestRecordActivity.fragment!!)
                }.commit()
    }
}
