/*
 * Asks the signed-in user to re-enter their password and checks it by sending a password login
 * request for the stored mobile number. onCreate loads the layout, then calls initView and
 * initListener in that order. The button sends the request, but after five failures it first
 * requires a captcha, and the request goes out only when the captcha finishes. Each failed
 * response raises a wrong-attempt counter that initView resets; a successful response just closes
 * the dialog.
 */
package duia.duiaapp.login.core.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import duia.duiaapp.login.R
import duia.duiaapp.login.api.RestClassApi
import duia.duiaapp.login.core.constant.Constants
import duia.duiaapp.login.core.helper.CaptchaValidateHelper
import duia.duiaapp.login.core.helper.LoginConfigHelper
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import unnamed.CommonUtils2
import unnamed.ToastHelper

class VerifyIdentityDialog(context: Activity) : Dialog(context) {
    var mActivity: Activity? = context
    private var mInput: AppCompatEditText? = null
    private var mButton: AppCompatButton? = null
    /**
     * Counts failed verification responses. The captcha step starts once this reaches 5.
     */
    private var mWrongCount: Int = 0

    /**
     * Must run after setContentView, because findViewById searches the loaded layout. It also
     * resets the failure count.
     */
    fun initView() {
        mWrongCount = 0
        mInput = findViewById(R.id.login_dialog_verify_identity_input)
        mButton = findViewById(R.id.login_dialog_verify_identity_btn)
        findViewById<AppCompatTextView>(R.id.login_dialog_verify_identity_account)?.apply {
            text = "验证账号：${CommonUtils2.formatMobile(LoginUserInfoHelper.getInstance().userMobile)}"
        }
    }

    fun initListener() {
        mButton?.setOnClickListener(View.OnClickListener {
            // after five failed attempts a captcha has to be passed first
            if (mWrongCount >= 5) {
                if (CommonUtils2.hasNetWorkConection()) {
                    // verifyIdentity runs only from the StateListener dismiss callback, so nothing
                    // is sent until the captcha helper reports that it has closed.
                    CaptchaValidateHelper.getInstance().captchaValidate(mActivity, object : CaptchaValidateHelper.StateListener {
                        override fun dismiss() {
                            verifyIdentity()
                        }
                    })
                } else {
                    // With no network, the captcha is not attempted and no request is sent.
                    ToastHelper.showCenterMessage("请检查网络状态")
                }
            } else {
                verifyIdentity()
            }
        })
    }

    internal fun verifyIdentity() {
        // Rejects input longer than 20 characters before any request. A 21-character entry stops
        // here, while empty input is still sent.
        if (mInput?.text.toString().length > 20) {
            ToastHelper.showCenterMessage("请输入小于20位的密码")
            return
        }
        // Both the stored mobile number and the typed password pass through
        // CommonUtils2.RSAEncrypt with the same key string before sending. The other arguments are
        // fixed values or come from the config helpers.
        ServiceGenerator.getService(RestClassApi::class.java).passWordLogin(
                CommonUtils2.RSAEncrypt(LoginUserInfoHelper.getInstance().userMobile,
                        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                1,
                CommonUtils2.RSAEncrypt(mInput?.text.toString(),
                        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                Constants.getAPPTYPE(),
                LoginConfigHelper.initAndGetUniqueId(),
                2)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    // Network or parse errors and server-rejected results both count as a wrong
                    // attempt. After the fifth failure mWrongCount is 5, so the next tap goes
                    // through the captcha.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastHelper.showCenterMessage("验证失败")
                        mWrongCount++
                    }

                    override fun onException(model: BaseModel<*>) {
                        super.onException(model)
                        ToastHelper.showCenterMessage("密码错误")
                        mWrongCount++
                    }

                    // The returned UserInfoEntity is not used; success only closes the dialog.
                    override fun onSuccess(entity: UserInfoEntity) {
                        dismiss()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verify_identity)
        // Back press and outside taps cannot close the dialog, and dismiss here is called only on
        // success, so the dialog stays until verification succeeds.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // A transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
        initListener()
    }
}
