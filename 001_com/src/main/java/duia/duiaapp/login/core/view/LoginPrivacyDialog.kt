/*
 * Presents a centered privacy consent dialog whose text carries two links and whose two buttons
 * report agreement or refusal through LoginView.IPrivacyLoginView. getInstance creates it with
 * optional button captions, and setPrivacyCallBack attaches the listener. onActivityCreated fills
 * in the captions, renders the linked text through LoginCommonHelper.interceptHyperLink and wires
 * up the buttons. Each button starts a shrink animation that dismisses the dialog when it ends or
 * is cancelled, then notifies the listener at once, so the callback runs while the dialog is still
 * animating out.
 */
package duia.duiaapp.login.core.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.tool_core.helper.BaseDialogHelper
import duia.duiaapp.login.R
import duia.duiaapp.login.core.helper.LoginCommonHelper
import duia.duiaapp.login.ui.userlogin.login.view.LoginView
import unnamed.ViewClickUtils
import unnamed.OnViewClickListener2

class LoginPrivacyDialog : BaseDialogHelper(), OnViewClickListener2 {
    private var tv_privacy_privacy: TextView? = null
    private var tv_privacy_agree: TextView? = null //同意
    private var tv_privacy_unagree: TextView? = null//不同意
    /**
     * Default caption for the agree button. getInstance replaces it only when it receives a
     * non-null title, and noTitle works the same way for the refuse button.
     */
    var okTitle: String = "同意并继续"
    var noTitle: String = "不同意"

    private var rootAnim: ObjectAnimator? = null
    /**
     * Scales the root view from full size to zero on both axes over 300 ms. Dismissal happens in
     * the listener on both end and cancel, so the dialog closes even if the animation is
     * interrupted.
     */
    private fun endAnim() {
        val rootAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f))
        rootAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.play(rootAnim)
        animatorSet.duration = 300
        animatorSet.start()
    }

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_loginprivacy, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setCanceledBack(true)
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        val view = view
        // The view is read as nullable here, so if it is missing the fields stay null and the
        // later text and click setup calls do nothing.
        tv_privacy_privacy = view?.findViewById(R.id.tv_privacy_privacy)
        tv_privacy_agree = view?.findViewById(R.id.tv_privacy_agree)
        tv_privacy_unagree = view?.findViewById(R.id.tv_privacy_unagree)
        okTitle?.let { tv_privacy_agree?.text = it }
        noTitle?.let { tv_privacy_unagree?.text = it }
        // Builds HTML with a grey lead-in sentence and two orange anchors, one for the
        // registration agreement and one for the privacy terms. What a tap on either link does is
        // decided by interceptHyperLink.
        LoginCommonHelper.interceptHyperLink(tv_privacy_privacy, "${"<font color=\"#757575\">"}为了更好地保障您的合法权益，请您阅读并同意${
            "<font color=\"#FF9800\"><a href=\"https://terms.example/userAgreement" +
                    "\">用户注册协议</a ></font>"
        }${"<font color=\"#FF9800\">、</font>"}${
            "<font color=\"#FF9800\"><a href=\"https://terms.example/policy" +
                    "\">隐私条款</a ></font>"
        }${"                  </font>"}")
        ViewClickUtils.setOnClickListener(tv_privacy_agree, this)
        ViewClickUtils.setOnClickListener(tv_privacy_unagree, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_privacy_unagree -> {
                endAnim()
                // The listener is optional; with none set, the button only closes the dialog.
                iPrivacyLoginView?.unagree()
            }
            R.id.tv_privacy_agree -> {
                endAnim()
                iPrivacyLoginView?.agreeLogin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var iPrivacyLoginView: LoginView.IPrivacyLoginView? = null
    /**
     * Returns this so the listener can be chained after getInstance. If it is not set before the
     * dialog is shown, button taps only close the dialog.
     */
    fun setPrivacyCallBack(iPrivacyLoginView: LoginView.IPrivacyLoginView?): LoginPrivacyDialog {
        this.iPrivacyLoginView = iPrivacyLoginView
        return this
    }


    companion object {
        /**
         * @param okTitle   确定文案
         * @param noTitle   取消文案
         */
        fun getInstance(okTitle: String?, noTitle: String?): LoginPrivacyDialog {
            val searchDialog = LoginPrivacyDialog()
            searchDialog.setCanceledBack(false)
            searchDialog.setCanceledOnTouchOutside(false)
            searchDialog.setGravity(Gravity.CENTER)
            // Null titles keep the defaults. For example, getInstance(null, x) keeps the default
            // agree caption and replaces only the refuse caption with x.
            okTitle?.let { searchDialog.okTitle = it }
            noTitle?.let { searchDialog.noTitle = it }
            return searchDialog
        }
    }
}
