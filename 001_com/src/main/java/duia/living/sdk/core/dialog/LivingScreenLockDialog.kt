/*
 * Shows a small landscape-only dialog whose icon toggles the screen lock state kept in the shared
 * LVDataTransfer data bean, and reports each toggle through LockStatus. Callers get an instance
 * from getInstance and then call showDialog, which shows the dialog and starts a one-second
 * countdown that dismisses it. Each click restarts that countdown. The companion's isShow flag is
 * set once the activity is created and cleared on destroy, which keeps a second dialog from
 * showing while one is up.
 */
package duia.living.sdk.core.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.evdanix.tool_core.helper.BaseDialogHelper
import duia.living.sdk.R
import duia.living.sdk.core.helper.common.LivingUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer

class LivingScreenLockDialog : BaseDialogHelper() {
    /**
     * Only one timer exists at a time, and startTimer reuses it while it is non-null, so stopTimer
     * must clear it before a new duration can take effect.
     */
    private var countDownTimer: CountDownTimer? = null
    var ivDialogScreenLock: ImageView? = null
    var lockStatus: LockStatus? = null

    @SuppressLint("SourceLockedOrientationActivity")
    private fun initView(view: View?) {
        ivDialogScreenLock = view?.findViewById(R.id.iv_dialog_screen_lock)
        val iv = ivDialogScreenLock ?: return
        // State 1 shows the lock icon and state 2 the unlock icon; any other value leaves the
        // layout's own image.
        when (LVDataTransfer.getInstance().dataBean.screenLockState) {
            1 -> iv.setImageDrawable(context?.resources?.getDrawable(R.drawable.lv_screen_lock))
            2 -> iv.setImageDrawable(context?.resources?.getDrawable(R.drawable.lv_screen_unlock))
        }
        iv.setOnClickListener {

            // Clicks do nothing in portrait, matching showDialog, which never shows the dialog in
            // portrait.
            if (LivingUtils.isPortrait()) {
                return@setOnClickListener
            }
            var time: Long = 0
            // From 1, the listener gets 2 and the dialog closes after 1000 ms. From any other
            // value, the listener gets 1 and the dialog closes after 800 ms.
            if (LVDataTransfer.getInstance().dataBean.screenLockState == 1) {
                iv.setImageResource(R.drawable.lv_screen_unlock)
                lockStatus?.clickLock(2)
                time = 1000
                LVDataTransfer.getInstance().dataBean.screenLockState = 2
            } else {
                iv.setImageResource(R.drawable.lv_screen_lock)
                lockStatus?.clickLock(1)
                time = 800
                LVDataTransfer.getInstance().dataBean.screenLockState = 1
            }
            // Cancelling first drops the old timer, so startTimer builds a new one with this
            // click's duration instead of restarting the old one.
            stopTimer()
            startTimer(time)
        }
    }

    private fun startTimer(time: Long) {
        if (countDownTimer == null) {
            // Ticks are ignored; the timer only calls dismiss once time ms have passed.
            countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    dismiss()
                }
            }

        }
        countDownTimer!!.start()
    }

    private fun stopTimer(){
        if(countDownTimer != null)countDownTimer!!.cancel()
        countDownTimer = null
    }


    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.living_dialog_screen_lock, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView(view)
        // The dialog is marked shown only after its view is set up; showDialog checks this flag to
        // skip duplicate shows.
        isShow =true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, such as a rotation, closes the dialog.
        dismiss()
    }

    override fun onDestroy() {
        // Cancelling here keeps the timer's onFinish from calling dismiss after the dialog is
        // destroyed.
        stopTimer()
        super.onDestroy()
        isShow= false
        dialogFragment = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        var dialogFragment: LivingScreenLockDialog? = null
        var isShow: Boolean =false
        fun getInstance(): LivingScreenLockDialog? {
            // Each call builds a new dialog that is centered and undimmed, cannot be cancelled by
            // outside touches or Back, and replaces the stored reference.
            dialogFragment = LivingScreenLockDialog().apply {
                setGravity(Gravity.CENTER)
                setDimEnabled(false)
                setCanceledOnTouchOutside(false)
                setCanceledBack(false)
                setAnimations(R.style.dialogAlphaAnim)
            }
            return dialogFragment
        }
    }

    fun showDialog(manager: FragmentManager, lockStatus: LockStatus) {
        // The listener is stored before the checks, so it is replaced even when the dialog is not
        // shown.
        this.lockStatus = lockStatus
        if (LivingUtils.isPortrait()) {
            return
        }
        if (isShow) {
            return
        }
        show(manager, null)
        // Starts the one-second auto-dismiss; a click within that time restarts it with 1000 or
        // 800 ms.
        startTimer(1000)
    }

    interface LockStatus {
        /**
         * Receives the new screenLockState value, 1 or 2, after each click.
         */
        fun clickLock(status: Int)
    }

}
