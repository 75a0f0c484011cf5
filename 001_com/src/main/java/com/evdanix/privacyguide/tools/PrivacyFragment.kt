/*
 * Gates app start-up on privacy consent. When the view is created, the fragment asks the
 * PrivacyGuide initializer's privacy state whether consent is still needed. If it is, the fragment
 * shows a PrivacyGuideDialog in its child fragment manager, or reuses one already there. Otherwise
 * it runs the agree path at once, which calls the initializer's init hook and then tells the host
 * activity if it implements AgreementListener. While started, the fragment is registered on the
 * default EventBus for sticky agree and exit events.
 */
package com.evdanix.privacyguide.tools

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.evdanix.privacyguide.PrivacyGuide
import duia.duiaapp.login.core.view.ExitAppEvent
import duia.duiaapp.login.core.view.PrivacyAgreeEvent
import duia.duiaapp.login.core.view.PrivacyGuideDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AgreementListener

/**
 * 隐私协议类
 */
class PrivacyFragment : Fragment(), DialogInterface.OnDismissListener {
    /**
     * Found or created in onCreateView when consent is needed; stays null otherwise.
     */
    private var privacyDialog: PrivacyGuideDialog? = null

    /**
     * 同意
     */
    private fun onAgree() {
        // 调用sdk初始化
        PrivacyGuide.INSTANCE.initializer?.invokeInit()
        // The host activity is an optional listener: a host that is not an AgreementListener makes
        // the cast yield null. Any exception from requireActivity or the listener is swallowed, so
        // the init call above still stands.
        try {
            (requireActivity() as? AgreementListener)?.onAgree()
        } catch (e: Exception) {
        }
    }

    /**
     * 同意
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAgree(event: PrivacyAgreeEvent?) {
        // Sticky events are redelivered to each new registration, so removing it stops this
        // handler from firing again on every onStart. The event itself is otherwise ignored here.
        EventBus.getDefault().removeStickyEvent(PrivacyAgreeEvent::class.java)
    }

    /**
     * 退出
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExit(event: ExitAppEvent?) {
        // Cleared first so the exit event is not redelivered on a later register.
        EventBus.getDefault().removeStickyEvent(ExitAppEvent::class.java)
        AppUtils.exitApp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 如果不需要隐私检查，则直接调用onAgree方法
        if (PrivacyGuide.INSTANCE.initializer?.privacyState?.shouldToPrivacy() == true) {
            //弹出协议窗口
            privacyDialog = childFragmentManager.fragments.find { it as? PrivacyGuideDialog != null } as? PrivacyGuideDialog
            // Reuses a dialog already held by the child fragment manager instead of stacking a
            // second copy. Only when none is found is a new one shown, tagged with the class name.
            if (privacyDialog == null) {
                privacyDialog = PrivacyGuideDialog.getInstance()
                privacyDialog?.show(childFragmentManager, PrivacyGuideDialog::class.java.name)
            }
            // Set on both paths so a reused dialog also reports its dismissal to this fragment.
            privacyDialog?.setDismissListener(this)
        } else {
            onAgree()
        }
        // The base Fragment created with no layout id returns no view, so this fragment has no UI
        // of its own beyond the dialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Dismissal alone is not consent. If the privacy state still asks for consent, nothing
     * happens; the agree path runs only when consent is no longer required and a dialog is passed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        // 如果不需要隐私检查，则直接调用onAgree方法
        if (PrivacyGuide.INSTANCE.initializer?.privacyState?.shouldToPrivacy() == true) {
            return
        } else {
            if (dialog != null) {
                onAgree()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so sticky events posted while stopped are
        // delivered on the next start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
