/*
 * Shows a guide screen that offers to register, log in or skip straight to MainActivity.
 * handleView sets the title from the current sku and sends clicks on the three buttons through
 * ViewClickHelper into click. A LoginSuccessEvent reaching onLoginSuccess also opens MainActivity
 * and closes this screen, so the skip path and a finished login end the same way.
 */
package com.evdanix.duiabang.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.util.SkuUtil
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.teacherCard.R
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity
import kotlinx.android.synthetic.main.activity_guide_register.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import unnamed.ViewClickHelper

class GuideRegisterActivity : BaseActivity() {

    override fun setLayoutRes(): Int = R.layout.activity_guide_register

    override fun business() {
    }

    override fun handleView() {
        val currSkuName = SkuUtil.getSkuNameBySkuId(SkuHelper.SKU_ID_CURRENT)
        // When no name is found for the current sku id, SkuHelper.SKU_NAME is used instead, so the
        // title is never left blank.
        if (TextUtils.isEmpty(currSkuName)) {
            findViewById<TextView>(R.id.tv_title).text = SkuHelper.SKU_NAME
        } else {
            findViewById<TextView>(R.id.tv_title).text = SkuUtil.getSkuNameBySkuId(SkuHelper.SKU_ID_CURRENT)
        }
        val clickHelper = ViewClickHelper.instance
        clickHelper.clicks(tv_jump, this)
        clickHelper.clicks(go_register, this)
        clickHelper.clicks(tv_gologin, this)
    }

    /**
     * Runs for a LoginSuccessEvent posted on the EventBus. Calling finish keeps the guide off the
     * back stack once the user is logged in.
     */
    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        startActivity<MainActivity>()
        finish()
    }

    override fun click(view: View) {
        when (view.id) {
            R.id.go_register -> {
                val intent = Intent(this, LoginActivity::class.java)
                val bundle = Bundle()
                // The extras go into one Bundle stored under the "scheme" key, not directly on the
                // intent, so the receiving screen has to read them from that bundle.
                bundle.putInt("sku", SkuHelper.SKU_ID_CURRENT)
                bundle.putString("scene", "other")
                bundle.putString("position", "r_ydyzc_otherregister")
                bundle.putString("task", "finish")
                intent.putExtra("scheme", bundle)
                startActivity(intent)
            }
            R.id.tv_gologin -> {
                UserHelper.startDuiaLoginActivity(this)
            }
            // Skipping calls finish after the start, so the back button from MainActivity does not
            // return here.
            R.id.tv_jump -> {
                startActivity<MainActivity>()
                finish()
            }
        }
    }
}
