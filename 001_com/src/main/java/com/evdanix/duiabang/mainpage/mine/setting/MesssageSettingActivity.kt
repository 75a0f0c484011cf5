/*
 * Shows a message settings screen with four on/off switches. Each switch is a SimpleDraweeView
 * whose image flips between an open and a closed drawable. handleView sets the recruit row's
 * visibility, wires click listeners through ViewClickHelper and paints every switch from its
 * current flag. click() routes a tap to one toggle method, which inverts a flag and then calls
 * refreshSwitchButton with that switch's row so the image matches the new value. The reply flag
 * lives on PushHelper, while the live, recruit and daily exercise flags are preference-backed
 * properties on this activity.
 */
package com.evdanix.duiabang.mainpage.mine.setting

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.evdanix.duiabang.R
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.PushHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.properties.Delegates

import unnamed.ConfigFacade
import unnamed.EveryDayPriseAlarmScheduler
import unnamed.ToolbarHost
import unnamed.ViewClickHelper

/* * 消息设置 */

class MesssageSettingActivity : BaseActivity(), ToolbarHost {
    /**
     * Live push flag, read and written through DelegatesExt.preference under IS_LIVE_PUSH with
     * true as the default, so its switch is drawn open until first toggled.
     */
    var mIsLivingJpush: Boolean by DelegatesExt.preference(BangApplication.instance, IS_LIVE_PUSH, true)
    /**
     * Recruit push flag, using the same pattern under IS_RECRUIT_PUSH.
     */
    var mIsRecruitJpush: Boolean by DelegatesExt.preference(BangApplication.instance, IS_RECRUIT_PUSH, true)
    /**
     * Its preference key is taken from EveryDayPriseAlarmScheduler rather than from this class's
     * companion constants.
     */
    var mIsEverydayJpush: Boolean by DelegatesExt.preference(BangApplication.instance, EveryDayPriseAlarmScheduler.getIS_EXERCISE(), true)//每日一练是否开启


    override fun setLayoutRes(): Int = com.evdanix.duiba.teacherCard.R.layout.activity_messsage_setting

    /**
     * Looked up and cast on first access, so a layout without a Toolbar under that id fails the
     * cast here.
     */
    override val toolbar: Toolbar by lazy { findViewById<View>(com.evdanix.bang.R.id.toolbar) as Toolbar }


    override fun handleView() {
        // The recruit row is visible only when ConfigFacade.getAppType() returns 4, and every
        // other value hides it. Its switch is still wired and refreshed either way.
        if (ConfigFacade.getAppType() == 4)
            findViewById<RelativeLayout>(R.id.activity_mine_message_setting_recruit_push_rl).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.activity_mine_message_setting_recruit_push_rl).visibility = View.GONE
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbarTitle).text = "消息设置";
        initLister()
        refreshAllButton()
    }

    override fun business() {
    }

    private fun initLister() {
        findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_reply_sdv)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_exercise_sdv)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_live_push_sdv)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_recruit_push_sdv)?.let { ViewClickHelper.clicks(it, this) }
    }

    /**
     * Routes a click by comparing the clicked view with each switch found by id, and a view
     * matching none of them does nothing.
     */
    override fun click(view: View) {
        when (view) {
            findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_reply_sdv) -> clickReplyMeLayout()
            findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_exercise_sdv) -> clickExerciseLayout()
            findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_live_push_sdv) -> clickZhiBoiPushLayout()
            findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_recruit_push_sdv) -> clickRecruitPushLayout()
        }
    }


    private fun clickReceiveAllPush() {

    }

    /**
     * Toggles the static reply flag on PushHelper. Without a network connection it shows the error
     * toast and leaves the flag unchanged. The progress dialog is shown and dismissed within the
     * same call, with nothing asynchronous between them.
     */
    private fun clickReplyMeLayout() {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            DuiaToastUtil.show(applicationContext, com.evdanix.bang.R.string.net_error)
            return
        }
        showProgressDialog()
        PushHelper.IS_RECEIVER_TOPIC_REPLY_PUSH = !PushHelper.IS_RECEIVER_TOPIC_REPLY_PUSH
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_reply_rl))
        dismissProgressDialog()
    }

    /**
     * 点击每日一练,练一练
     */
    private fun clickExerciseLayout() {
        // Unlike the other three toggles, this one has no network check, so it changes even
        // offline.
        mIsEverydayJpush = !mIsEverydayJpush
        EveryDayPriseAlarmScheduler.checkAndStartReciteEveryDayPriseAlert(applicationContext)
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_exercise_rl))
    }

    /**
     * Example: with mIsLivingJpush true and a connection, the flag becomes false.
     * refreshSwitchButton then takes the live row's else branch and draws the closed image.
     */
    private fun clickZhiBoiPushLayout() {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            DuiaToastUtil.show(applicationContext, com.evdanix.bang.R.string.net_error)
            return
        }
        showProgressDialog()
        mIsLivingJpush = !mIsLivingJpush
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_live_push_rl))
        dismissProgressDialog()
    }

    /**
     * Follows the same guard and flow as the live toggle, applied to the recruit flag.
     */
    private fun clickRecruitPushLayout() {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            DuiaToastUtil.show(applicationContext, com.evdanix.bang.R.string.net_error)
            return
        }
        showProgressDialog()
        mIsRecruitJpush = !mIsRecruitJpush
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_recruit_push_rl))
        dismissProgressDialog()
    }

    /**
     * Repaints all four switches from their current flags, including the recruit one even when its
     * row is hidden.
     */
    private fun refreshAllButton() {
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_reply_rl))
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_exercise_rl))
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_live_push_rl))
        refreshSwitchButton(findViewById<RelativeLayout>(R.id.activity_mine_message_setting_recruit_push_rl))
    }

    /**
     * Finds the switch for the given row by comparing the row with each row found by id. A true
     * flag sets the open drawable and returns early. A false flag stores the switch and falls
     * through to the closed drawable at the end. An unmatched view returns without changing
     * anything.
     */
    fun refreshSwitchButton(view: View) {
        val switchButton: SimpleDraweeView
        if (view == findViewById<RelativeLayout>(R.id.activity_mine_message_setting_reply_rl)) {
            if (PushHelper.IS_RECEIVER_TOPIC_REPLY_PUSH) {
                FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_reply_sdv), FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.mine_setting_swich_open))
                return
            } else {
                switchButton = findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_reply_sdv)
            }
        } else if (view == findViewById<RelativeLayout>(R.id.activity_mine_message_setting_exercise_rl)) {
            if (mIsEverydayJpush) {
                FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_exercise_sdv), FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.mine_setting_swich_open))
                return
            } else {
                switchButton = findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_exercise_sdv)
            }
        } else if (view == findViewById<RelativeLayout>(R.id.activity_mine_message_setting_live_push_rl)) {
            if (mIsLivingJpush) {
                FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_live_push_sdv), FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.mine_setting_swich_open))
                return
            } else {
                switchButton = findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_live_push_sdv)
            }
        } else if (view == findViewById<RelativeLayout>(R.id.activity_mine_message_setting_recruit_push_rl)) {
            if (mIsRecruitJpush) {
                FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_recruit_push_sdv), FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.mine_setting_swich_open))
                return
            } else {
                switchButton = findViewById<SimpleDraweeView>(R.id.activity_mine_message_setting_recruit_push_sdv)
            }
        } else {
            return
        }
        // Reached only from a false-flag branch, which is why switchButton is always assigned
        // here. The closed drawable comes from the teacherCard resources while the open one comes
        // from bang.
        FrescoApi.setImageURI(switchButton, FrescoApi.getUriByRes(com.evdanix.duiba.teacherCard.R.drawable.mine_setting_swich_close))
    }

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before a value is
         * assigned.
         */
        var instance: BangApplication by Delegates.notNull()
        /**
         * These are the preference keys for the live and recruit flags above.
         */
        val IS_LIVE_PUSH = "isLivePush"
        val IS_RECRUIT_PUSH = "isRecruitPush"
    }

}
