/*
 * Schedules delayed guide prompts on the bottom menu of a live session and of a replay: a share
 * prompt, and a switch-to-night or switch-to-light prompt. Both entry points read the same bean
 * from LVDataTransfer. In that bean, the function string enables each feature, shareTime and
 * nightTime give delays in seconds, and isSkinStatus chooses between the night and light prompt.
 * The night and light prompts are skipped once livingSharePreHelper reports that guide as already
 * shown. Only the live share prompt uses a cancellable CountDownTimer held in mTimerShare; every
 * other prompt goes through ThreadPoolHelper.scheduleMainThread and fires on the main thread after
 * its delay.
 */
package duia.living.sdk.core.menu

import android.os.CountDownTimer
import android.view.View
import com.evdanix.tool_core.view.PromptView
import com.tencent.mars.xlog.Log
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatInputView
import duia.living.sdk.core.helper.common.ThreadPoolHelper
import duia.living.sdk.core.helper.common.livingSharePreHelper
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl
import duia.living.sdk.living.play.playerkit.DataBuilder
import duia.living.sdk.record.play.playerkit.RecordDataBuilder
import duia.living.sdk.record.play.playerkit.RecordViewBuilder
import duia.living.sdk.record.play.view.DuiaRecordChatView
import unnamed.AppContextHolder5
import java.util.concurrent.TimeUnit

class BottomMenuControler(private val type: Int) {
    /**
     * Countdown for the live share prompt, kept so that a later startLivingBMC call can cancel a
     * pending one.
     */
    var mTimerShare: CountDownTimer? = null
    /**
     * 直播中需要控制 底部tab 的显示
     *
     * @param bottomChatView
     * @param mDataBuilder
     * @param view_chatinput
     */
    fun startLivingBMC(
            bottomChatView: View,
            mDataBuilder: DataBuilder,
            view_chatinput: DuiaChatInputView
    ) {
        // Cancelling first means a repeated startLivingBMC call restarts the share countdown
        // instead of adding a second one.
        if (mTimerShare != null) {
            mTimerShare?.cancel()
        }
        // No prompt of any kind is scheduled unless the live config exists and has at least one
        // consult config entry.
        if (mDataBuilder.livingConfigEntity != null && mDataBuilder.livingConfigEntity.appLiveConsultConfigs.size > 0) {

            //分享设置
            if (LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("share"))
                // Both times must be non-zero. shareContinueTime only gates the prompt here and is
                // not used as a duration.
                if (LVDataTransfer.getInstance().getDataBean().shareTime != 0 && LVDataTransfer.getInstance().getDataBean().shareContinueTime != 0) {
                    // shareTime is in seconds, and Int times Long gives a Long, so a shareTime of
                    // 30 yields 30000 ms without Int overflow.
                    val l = LVDataTransfer.getInstance().getDataBean().shareTime * 1000.toLong()
                    // onTick is empty, so the 1000 ms interval has no effect; only onFinish shows
                    // anything.
                    mTimerShare = object : CountDownTimer(l, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        // Looks up the share PromptView by id inside bottomChatView and binds it
                        // before startRotation is asked to show SHARE. The cast throws if that id
                        // returns null.
                        override fun onFinish() {
                            //显示分享的引导
                            view_chatinput?.getBmc_layout()?.setShareProomptView(bottomChatView.findViewById<View>(R.id.pv_guide_shareJF) as PromptView)
                            view_chatinput?.getBmc_layout()?.startRotation(BottomMenuControl.SHARE)
                        }
                    }
                    mTimerShare?.start()
                }

            //夜晚模式与日常模式设置
            if (!livingSharePreHelper.getLivingIfShowGuideNight(AppContextHolder5.context()) && LVDataTransfer.getInstance().getDataBean().isSkinStatus && LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                // nightTime is the delay in seconds before the night prompt, so a value of 60
                // shows it a minute later; zero disables it.
                if (LVDataTransfer.getInstance().getDataBean().nightTime != 0 && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                    // Unlike the share timer, this task is not stored, so it cannot be cancelled
                    // here and each repeated call queues another one.
                    ThreadPoolHelper.getInstance()?.scheduleMainThread({
                        view_chatinput.getBmc_layout()?.setNightLightProomptView(bottomChatView.findViewById<View>(R.id.pv_guide_tonight) as PromptView, bottomChatView.findViewById<View>(R.id.pv_guide_tolight) as PromptView)

                        view_chatinput.getBmc_layout()?.startRotation(BottomMenuControl.TONIGHT)
                    }, LVDataTransfer.getInstance().getDataBean().nightTime.toLong(), TimeUnit.SECONDS)
                }
            }

            // The light prompt mirrors the night branch but applies when isSkinStatus is false and
            // the light guide has not been shown. It still requires the night feature flag.
            if (!livingSharePreHelper.getLivingIfShowGuideLight(AppContextHolder5.context()) && !LVDataTransfer.getInstance().getDataBean().isSkinStatus && LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                if (LVDataTransfer.getInstance().getDataBean().nightTime != 0 && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                    ThreadPoolHelper.getInstance()?.scheduleMainThread({
                        view_chatinput.getBmc_layout()?.setNightLightProomptView(bottomChatView.findViewById<View>(R.id.pv_guide_tolight) as PromptView, bottomChatView.findViewById<View>(R.id.pv_guide_tolight) as PromptView)
                        view_chatinput.getBmc_layout()?.startRotation(BottomMenuControl.TOLIGHT)
                    }, LVDataTransfer.getInstance().getDataBean().nightTime.toLong(), TimeUnit.SECONDS)
                }
            }
        }
    }

    /**
     * 回放需要控制 底部tab 的显示
     *
     * @param recordChatView
     * @param dataBuilder
     * @param viewBuilder
     */
    fun startRecordBMC(
            recordChatView: DuiaRecordChatView,
            dataBuilder: RecordDataBuilder,
            viewBuilder: RecordViewBuilder
    ) {
        // Replay uses the same gate as live: a non-null config with at least one consult config
        // entry.
        if (dataBuilder.configEntity != null && dataBuilder.configEntity.appLiveConsultConfigs.size > 0) {
            //分享设置
            Log.e("底部导航", "onRecordFuntionSuccess>> 分享设置0" + Thread.currentThread().stackTrace[2].lineNumber)
            if (LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("share")) {
                Log.e("底部导航", "onRecordFuntionSuccess>> 分享设置1" + Thread.currentThread().stackTrace[2].lineNumber)
                if (LVDataTransfer.getInstance().getDataBean().shareTime != 0 && LVDataTransfer.getInstance().getDataBean().shareContinueTime != 0) {
                    Log.e("底部导航", "onRecordFuntionSuccess>> 分享设置2" + Thread.currentThread().stackTrace[2].lineNumber)
                    // Unlike the live path, the replay share prompt is scheduled through the pool
                    // rather than a CountDownTimer, so nothing here can cancel it. The delay is
                    // shareTime seconds.
                    ThreadPoolHelper.getInstance()?.scheduleMainThread({
                        // Prompt views are found in recordChatView.rightView using the vod ids.
                        // getVodBottomMenu is read again when the task runs, so a null menu at
                        // that moment skips the prompt.
                        viewBuilder.getVodBottomMenu()?.setShareProomptView(recordChatView.rightView.findViewById<View>(R.id.pv_vod_guide_shareJF) as PromptView)
                        viewBuilder.getVodBottomMenu()?.startRotation(BottomMenuControl.SHARE)
                    }, LVDataTransfer.getInstance().getDataBean().shareTime.toLong(), TimeUnit.SECONDS)
                }
            }

            //夜晚模式与日常模式设置
            if (!livingSharePreHelper.getLivingIfShowGuideNight(AppContextHolder5.context()) && LVDataTransfer.getInstance().getDataBean().isSkinStatus && LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                Log.e("底部导航", "onRecordFuntionSuccess>> 夜间模式设置0" + Thread.currentThread().stackTrace[2].lineNumber)
                // Same nightTime rule as live: zero means no night prompt; otherwise it appears
                // after that many seconds.
                if (LVDataTransfer.getInstance().getDataBean().nightTime != 0 && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                    Log.e("底部导航", "onRecordFuntionSuccess>> 夜间模式设置1" + Thread.currentThread().stackTrace[2].lineNumber)
                    ThreadPoolHelper.getInstance()?.scheduleMainThread({
                        viewBuilder.getVodBottomMenu()?.setNightLightProomptView(recordChatView.rightView.findViewById<View>(R.id.pv_vod_guide_tonight) as PromptView, recordChatView.rightView.findViewById<View>(R.id.pv_vod_guide_tolight) as PromptView)
                        viewBuilder.getVodBottomMenu()?.startRotation(BottomMenuControl.TONIGHT)
                    }, LVDataTransfer.getInstance().getDataBean().nightTime.toLong(), TimeUnit.SECONDS)
                }
            }
            // The light prompt for replay applies only when isSkinStatus is false and the light
            // guide has not been shown yet.
            if (!livingSharePreHelper.getLivingIfShowGuideLight(AppContextHolder5.context()) && !LVDataTransfer.getInstance().getDataBean().isSkinStatus && LVDataTransfer.getInstance().getDataBean().function != null && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                Log.e("底部导航", "onRecordFuntionSuccess>> 夜间模式设置0" + Thread.currentThread().stackTrace[2].lineNumber)
                if (LVDataTransfer.getInstance().getDataBean().nightTime != 0 && LVDataTransfer.getInstance().getDataBean().function.contains("night")) {
                    Log.e("底部导航", "onRecordFuntionSuccess>> 夜间模式设置1" + Thread.currentThread().stackTrace[2].lineNumber)
                    ThreadPoolHelper.getInstance()?.scheduleMainThread({
                        viewBuilder.getVodBottomMenu()?.setNightLightProomptView(recordChatView.rightView.findViewById<View>(R.id.pv_vod_guide_tolight) as PromptView, recordChatView.rightView.findViewById<View>(R.id.pv_vod_guide_tolight) as PromptView)
                        viewBuilder.getVodBottomMenu()?.startRotation(BottomMenuControl.TOLIGHT)
                    }, LVDataTransfer.getInstance().getDataBean().nightTime.toLong(), TimeUnit.SECONDS)
                }
            }
        }
    }
}
