/*
 * Shows a start screen the first time a user opens this for a subject. Tapping start saves a flag
 * keyed by subject id and user id, then opens the answer screen and finishes. Later launches with
 * that flag set jump straight there from initBeforeView.
 */
package com.evdanix.qbank.ui.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import unnamed.AppInfo
import unnamed.QbankAnswerJumper
import unnamed.SettingsStore
import unnamed.QbankUserInfo

class QbankFastTrainActivity : QbankBaseActivity() {

    private fun jump() {
        // Launches the answer screen with the fixed arguments 12 and -1 and the current subject
        // id, then closes this screen so back does not return here.
        QbankAnswerJumper(this.baseContext, 12, -1).setId(AppInfo.subjectId.toString()).goToAnswer()
        finish()
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_fasttrain

    override fun initView(view: View?) {

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        if (SettingsStore.getInstance("qbank-setting").getBoolean("fasttrain" + AppInfo.subjectId + QbankUserInfo.userId, false))
            jump()
    }

    override fun initViewModel(): QbankBaseViewModel? {
        // Returning null means this screen has no view model.
        return null
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.qbank_fl_fast_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.qbank_tv_fast_start).setOnClickListener {
            // The flag is written before jumping, so the next visit skips this screen even if the
            // answer screen fails to open.
            SettingsStore.getInstance("qbank-setting").put("fasttrain" + AppInfo.subjectId + QbankUserInfo.userId, true)
            jump()
        }
    }

    override fun initAfterView() {
    }

}
