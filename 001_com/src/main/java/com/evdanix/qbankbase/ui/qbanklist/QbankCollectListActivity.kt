/*
 * Hosts QbankCollectListFragment in a frame. After recreation it reuses the instance the fragment
 * manager already holds under the tag. Otherwise it creates one that gets the QBANK_PRIMARY_KEY
 * extra and a flag to show its list title.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.ui.base.QbankBaseActivity

class QbankCollectListActivity : QbankBaseActivity() {

    private val fragmentTag = "COLLECT_LIST_FRAGMENT_TAG"

    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qbank_list_frame)

        fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            val bundle = Bundle()
            bundle.putString("QBANK_PRIMARY_KEY", intent.getStringExtra("QBANK_PRIMARY_KEY"))
            bundle.putBoolean("QBANK_IS_SHOW_LIST_TITLE", true)
            fragment = QbankCollectListFragment().apply {
                arguments = bundle
            }
        }
        supportFragmentManager.beginTransaction().apply {
            // A fragment found by tag is already attached, so it is only shown, not added a second
            // time.
            if (this@QbankCollectListActivity.supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                add(R.id.list_frame_content, fragment!!, fragmentTag)
            }
            show(fragment!!)
        }.commit()
    }

}
