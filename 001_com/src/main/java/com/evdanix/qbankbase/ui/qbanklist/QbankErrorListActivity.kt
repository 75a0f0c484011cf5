/*
 * Hosts a QbankErrorListFragment in list_frame_content. After recreation the fragment manager
 * still holds it under fragmentTag and it is reused; otherwise a new one gets the primary key and
 * list type from the launching intent, with the list title turned on.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.ui.base.QbankBaseActivity

class QbankErrorListActivity : QbankBaseActivity() {
    private val fragmentTag = "ERROR_LIST_FRAGMENT_TAG"
    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qbank_list_frame)
        fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            val arg = Bundle()
            arg.putString("QBANK_PRIMARY_KEY", intent.getStringExtra("QBANK_PRIMARY_KEY"))
            arg.putString("QBANK_ERROR_LIST_CURRENT_TYPE", intent.getStringExtra("QBANK_ERROR_LIST_CURRENT_TYPE"))
            arg.putBoolean("QBANK_IS_SHOW_LIST_TITLE", true)
            fragment = QbankErrorListFragment().apply {
                arguments = arg
            }
        }
        val ft = supportFragmentManager.beginTransaction()

        // Adding only when the tag is absent keeps a restored fragment from being added twice;
        // show runs either way.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            ft.add(R.id.list_frame_content, fragment!!, fragmentTag)
        }
        ft.show(fragment!!)
        ft.commit()
    }
}
