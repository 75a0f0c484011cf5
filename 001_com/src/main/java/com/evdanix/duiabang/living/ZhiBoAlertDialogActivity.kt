/*
 * Shows a dialog-styled confirmation before a live lesson is opened. handleView reads the lesson
 * fields from the "bundle" extra and builds the prompt from one of two string pairs, chosen by
 * whether the lesson's urlId is subscribed. Cancel closes the screen. Confirm pauses the voice
 * player, posts a PauseEvent, packs the lesson data with the current user, SKU and API environment
 * into a new Bundle and hands it to Entrance.jumpToliving.
 */
package com.evdanix.duiabang.living

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.duiba.teacherCard.R
import com.evdanix.livebundle.Args
import com.evdanix.livebundle.Entrance
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ZhiboLiveHelper
import unnamed.PauseEvent

class ZhiBoAlertDialogActivity : BaseActivity() {

    override fun setLayoutRes(): Int {
        // Locks the screen to portrait whenever the base class asks for the layout.
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        return R.layout.bang_activity_dialog
    }

    override fun handleView() {
        val titleTextView = findViewById<TextView>(R.id.bang_activity_dialog_title_tv)
        val cancelTextView = findViewById<TextView>(R.id.bang_activity_dialog_concel_tv)
        val confirmTextView = findViewById<TextView>(R.id.bang_activity_dialog_confirm_tv)

        // Without the "bundle" extra the screen closes at once and no listeners are attached.
        val bundleExtra = intent.getBundleExtra("bundle") ?: run {
            finish()
            return
        }
        val title = bundleExtra.getString("videoTitle")
        val startTime = bundleExtra.getString("zhiBoStartTime")
        val endTime = bundleExtra.getString("zhiBoEndTime")
        val liveId = bundleExtra.getString("zhiBoLiveId")
        // getInt yields 0 for these keys when they are absent.
        val courserId = bundleExtra.getInt("zhiBoCourserId")
        val urlId = bundleExtra.getString("zhiBoUrlId")
        val operatorCompany = bundleExtra.getInt("operatorCompany")
        // The title goes between a prefix and a suffix string; for title "X" the result is prefix
        // + "X" + suffix, using the subscribed or the unsubscribed pair.
        val titleTemp: String = if (ZhiboLiveHelper.isSubscribe(urlId)) {
            "${getString(R.string.bang_zhibo_list_yuyue_daole_1)}$title${getString(R.string.bang_zhibo_list_yuyue_daole_2)}"
        } else {
            "${getString(R.string.bang_zhibo_list_no_yuyue_daole_1)}$title${getString(R.string.bang_zhibo_list_no_yuyue_daole_2)}"
        }
        val confirmTextTemp: String = getString(R.string.bang_zhibo_list_yuyue_daole_comfim)
        val cancelTextTemp: String = getString(R.string.bang_zhibo_list_yuyue_daole_cancel)
        titleTextView.text = titleTemp
        confirmTextView.text = confirmTextTemp
        cancelTextView.text = cancelTextTemp

        cancelTextView.setOnClickListener {
            finish()
        }
        confirmTextView.setOnClickListener {
            // Removing the listener first makes confirm act once, so repeated taps cannot start
            // the live screen twice.
            confirmTextView.setOnClickListener(null)
            val mediaPlayer = DuiaVoicePlayer.instance.mediaplayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
            // Other EventBus subscribers get a PauseEvent so they can stop their own playback.
            EventBus.getDefault().post(PauseEvent())
            val bundle = Bundle()
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
            bundle.putString("liveId", liveId)
            bundle.putString("title", title)
            bundle.putInt("id", courserId)
            bundle.putInt("livetype", operatorCompany)
            // Without user info, the picture and name are sent as empty strings.
            bundle.putString("userImage", LoginUserInfoHelper.getInstance().getUserInfo()?.picUrl ?: "")
            bundle.putString("username", LoginUserInfoHelper.getInstance().getUserInfo()?.username ?: "")
            bundle.putString("skuNmae", SkuHelper.SKU_NAME)
            bundle.putInt("userId", LoginUserInfoHelper.getInstance().getUserId())
            bundle.putInt("skuId", SkuHelper.SKU_ID_CURRENT)
            bundle.putString(Args.ENV, ApiEnvHelper.API_ENV)
            bundle.putBoolean("isSkuvip", UserHelper.USER_IS_SKUVIP)
            // This screen is not finished after the jump.
            com.evdanix.livebundle.Entrance.jumpToliving(this, bundle)

        }
    }

    override fun click(view: View) {
    }

    override fun business() {
    }

    override fun initImmersionBar(statusBarColor: Int) {
        // Ignores the passed color and always uses the translucent one for the dialog look.
        super.initImmersionBar(R.color.bang_translucence)
    }
}
