/*
 * Screen with the fixed title "今日直播公开课" and a back button that finishes it. It places a
 * PublicClassFragment into fl_content.
 */
package com.evdanix.duiabang.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.duia.courses.ui.PublicClassFragment
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.teacherCard.R

class ZhiboListActivity : BaseActivity() {

    override fun setLayoutRes(): Int =R.layout.activity_zhibolist

    override fun handleView() {
        (findViewById<TextView>(R.id.tv_center_title)).text ="今日直播公开课"
        findViewById<ImageView>(duia.living.sdk.R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun business() {
        val fragment = PublicClassFragment()
        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // this check stops a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
        }
    }

    override fun click(view: View) {

    }


}
