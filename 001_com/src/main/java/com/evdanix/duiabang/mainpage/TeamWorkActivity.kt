/*
 * Shows a page titled from a string resource, with a back control. handleView registers the back
 * view with ViewClickHelper, and click finishes the activity when the tapped view is that back
 * view.
 */
package com.evdanix.duiabang.mainpage

import android.view.View
import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import kotlinx.android.synthetic.main.activity_teamwork.*
import unnamed.ViewClickHelper

class TeamWorkActivity : BaseActivity() {

    override fun setLayoutRes(): Int {
        return R.layout.activity_teamwork
    }

    override fun handleView() {
        setLister()
        tv_pagetitle?.text=getString(R.string.main_slide_teamwork)
    }

    //设置点击
    fun setLister() {
        // The ?. skips registration when the synthetic view lookup returns null.
        tv_if_back?.apply {
            ViewClickHelper.clicks(this,this@TeamWorkActivity)
        }
    }

    override fun business() {
    }

    override fun click(view: View) {
        when (view) {
            tv_if_back -> finish()
        }
    }
}
