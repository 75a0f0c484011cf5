/*
 * Gates app start on privacy consent: if the guide is not yet marked shown, it adds the privacy
 * dialog fragment, otherwise it opens WelcomeActivity with no transition and finishes. Agreeing
 * through the listener takes the same route to WelcomeActivity, and an ExitAppEvent ends the whole
 * process.
 */
package com.evdanix.duiabang.welcome

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.teacherCard.R

import duia.duiaapp.login.core.view.ExitAppEvent
import duia.duiaapp.login.core.view.PrivacyGuideDialog

import org.greenrobot.eventbus.Subscribe

import unnamed.ClassTipStateHelper
import unnamed.AgreementListener

class ProvicyActivity : BaseActivity(), AgreementListener {
    override fun setLayoutRes() = R.layout.activity_provicy

    @Subscribe
    public fun appExit(app: ExitAppEvent) {
        // Runtime.exit(0) stops the whole process, not just this screen.
        finish()
        Runtime.getRuntime().exit(0)
    }

    override fun business() {
        // Looking up by tag first reuses a dialog the fragment manager already holds, such as one
        // restored after recreation.
        var privacyDialog: Fragment? = supportFragmentManager.findFragmentByTag(PrivacyGuideDialog::class.java.name)
        if (!ClassTipStateHelper.getPriacyGuideShow()) {
            if (privacyDialog == null) {
                privacyDialog = PrivacyGuideDialog.getInstance()
            }
            Log.d("PrivacyGuideDialog", "开始显示隐私弹框")
            // The isAdded check keeps the same dialog from being added twice. The commit still
            // goes through after state is saved, but that add can then be lost.
            if (!privacyDialog!!.isAdded) supportFragmentManager.beginTransaction().add(privacyDialog, PrivacyGuideDialog::class.java.name).commitAllowingStateLoss()

        } else {
            Log.d("PrivacyGuideDialog", "跳转到欢迎WelcomeActivity页面")
            val intent = Intent(this, WelcomeActivity::class.java)
            startActivity(intent)
            //去掉跳转动画
            overridePendingTransition(0, 0)
            finish()
        }

    }

    override fun click(view: View) {
    }

    override fun handleView() {
        Log.d("PrivacyGuideDialog", "启动隐私activity")
    }
    override fun onAgree() {
        Log.d("PrivacyGuideDialog", "跳转到欢迎页面")
        val intent = Intent(this, WelcomeActivity::class.java)
        startActivity(intent)
        //去掉跳转动画
        overridePendingTransition(0, 0)
        finish()
    }
    override fun onDestroy() {
        Log.d("PrivacyGuideDialog", "结束隐私activity")
        super.onDestroy()
    }


    /**
     * Declining only logs, so the screen stays open and nothing navigates.
     */
    override fun onDisagree() {
        Log.d("PrivacyGuideDialog", "onDisagree")
    }


}
