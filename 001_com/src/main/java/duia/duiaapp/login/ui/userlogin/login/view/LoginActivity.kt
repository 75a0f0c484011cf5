/*
 * Phone-number screen that starts SMS-code login and hands off to the code-entry screen. During
 * setup it copies the intent's "scheme" bundle into the LoginIntentHelper singleton and may
 * redirect straight to OneKeyLoginActivity and finish. A TextWatcher formats the typed number into
 * 3-4-4 groups with spaces and enables the send button once 11 digits are present. The send button
 * checks the network and the agreement flag, showing a privacy dialog if the user has not yet
 * agreed, before calling presenter.sendCode. The sendSucess callback opens VerifyCodeLoginActivity
 * with the bare digits and starts a 60-second countdown, and a LoginInSuccessMsg event closes this
 * screen.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.tencent.mars.xlog.Log

import duia.duiaapp.login.R
import duia.duiaapp.login.core.constant.LoginConstants
import duia.duiaapp.login.core.helper.LoginConfig
import duia.duiaapp.login.core.helper.LoginIntentHelper
import duia.duiaapp.login.core.helper.LoginOnlineHelper
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.helper.UmengTJHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.core.util.CountDownTimerUtil
import duia.duiaapp.login.core.view.LoginPrivacyDialog
import duia.duiaapp.login.core.view.NormalWebViewActivity
import duia.duiaapp.login.ui.userinfo.view.DuiaAuthLoginActivity
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginMsgPresenter

import kotlinx.android.synthetic.main.activity_get_verify_code.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppContextHolder5
import unnamed.ClassTipStateHelper
import unnamed.CommonUtils2
import unnamed.MvpView
import unnamed.ToastUtils

/**
 * 登录页面
 */
class LoginActivity: MvpActivity<LoginMsgPresenter>(),LoginView.ILoginVerificationView {

    /**
     * Checkbox state for the user agreement; both the hint text and the icon toggle it, and
     * agreeing in the privacy dialog forces it true.
     */
    var isAgreement = false
    /**
     * Taken from the "scheme" bundle and forwarded to OneKeyLoginActivity only when it is
     * non-empty.
     */
    var sjjFastLogin:String?=null

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_get_verify_code
    }

    override fun getInputCode() :String {
        return ""
    }

    override fun getInputPhone():String {
        val inputPhone = et_phone?.text.toString()
        // Strips every whitespace character, so the displayed "138 1234 5678" is returned as
        // "13812345678".
        return inputPhone.replace("\\s".toRegex(), "")
    }

    override fun initDataAfterView() {

    }

    override fun initDataBeforeView() {
        // sjjFastLogin stays null when the intent carries no "scheme" bundle.
        if(intent.getBundleExtra("scheme")!=null){
            sjjFastLogin = intent.getBundleExtra("scheme").getString("sjjFastLogin")
        }
        Log.e("一键登录",">>>>login onCreat:")

        if (intent.getBundleExtra("scheme")!= null){

            // Saving the bundle in the singleton lets onResume and later launches without a
            // "scheme" extra read the same data.
            LoginIntentHelper.getInstance().bundle =intent.getBundleExtra("scheme")
            Log.e("登录","登录-开始取进入登录的场景位置")
            if (intent.getBundleExtra("scheme")["position"] != null){
                Log.e("登录","登录-Position："+intent.getBundleExtra("scheme")["position"].toString())
            }
            if (intent.getBundleExtra("scheme")["scene"] != null){
                val scene = intent.getBundleExtra("scheme")["scene"].toString()
                Log.e("登录","登录-Scene:$scene")
            }

        }else{

            // Without a new "scheme" extra, the bundle stored by an earlier launch is logged
            // instead, if one exists.
            if (LoginIntentHelper.getInstance().bundle != null){
                Log.e("登录","0登录-开始取进入登录的场景位置")
                if (LoginIntentHelper.getInstance().bundle["position"] != null){
                    Log.e("登录","0登录-Position："+LoginIntentHelper.getInstance().bundle["position"].toString())
                }
                if (LoginIntentHelper.getInstance().bundle["scene"] != null){
                    val scene = LoginIntentHelper.getInstance().bundle["scene"].toString()
                    Log.e("登录","0登录-Scene:$scene")
                }
            }
        }
        // The redirect happens only when no "onekey" bundle extra is present, the constant is on
        // and the online helper reports one-key login as open; finishing with a zero transition
        // means this screen is never really shown.
        if (intent.getBundleExtra("onekey")==null  && LoginConstants.LOING_ONEKEYLOGIN){
            val mIsOpenOnekeyLogin = LoginOnlineHelper.getInstance().isOpenOnekeyLogin()
            if (mIsOpenOnekeyLogin){
                val intent = Intent(this@LoginActivity, OneKeyLoginActivity::class.java)
                intent.putExtra("fromwhere", "Login")
                if(!TextUtils.isEmpty(sjjFastLogin)){
                    intent.putExtra("sjjFastLogin",sjjFastLogin)
                }
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

    override fun initListener() {
        // 点击输入法以外区域, 取消输入法显示
        cl_get_verify?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // 关闭输入法
                CommonUtils2.closeSoftInput(this@LoginActivity)
            }
        })

        // 清空手机号
        iv_phone_clean?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                et_phone.setText("")
            }
        })

        // 点击切换登陆方式
        tv_verify_changing_mode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(Intent(this@LoginActivity, AccountLoginActivity::class.java))
            }
        })


        // 点击关闭登陆界面
        iv_get_verify_back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        //点击勾选同意协议
        tv_verify_read_hint1?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                // Flips the flag and swaps the icon; the listener on iv_verify_read_state does the
                // same, so tapping either keeps them in step.
                isAgreement = !isAgreement
                val findViewById = findViewById<AppCompatImageView>(R.id.iv_verify_read_state)
                findViewById?.let {
                    findViewById.setImageDrawable(if (isAgreement) getDrawable(R.drawable.v3_0_login_icon_checked) else getDrawable(
                             R.drawable.v3_0_login_icon_nochecked
                    ))
                }
            }
        })

        //点击勾选同意协议
        iv_verify_read_state.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                isAgreement = !isAgreement
                val findViewById = findViewById<AppCompatImageView>(R.id.iv_verify_read_state)
                findViewById?.let {
                    findViewById.setImageDrawable(if (isAgreement) getDrawable(R.drawable.v3_0_login_icon_checked) else getDrawable(
                            R.drawable.v3_0_login_icon_nochecked
                    ))
                }
            }
        })

        //点击跳转到协议的url
        tv_verify_read_hint2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The environment name is matched case-insensitively; any other value passes an
                // empty url to the web view.
                val url = if (LoginConfig.api_env.equals("rdtest", true)) "https://list.rd.login.example/userAgreement"
                else if (LoginConfig.api_env.equals("test", true)) "https://list.test.login.example/userAgreement"
                else if (LoginConfig.api_env.equals("release", true)) "https://list.login.example/userAgreement"
                else ""
                val intent = Intent(this@LoginActivity, NormalWebViewActivity::class.java)
                intent.putExtra("title", "《用户注册协议》")
                intent.putExtra("url", url)
                startActivity(intent)
            }
        })

        //点击跳转到隐私条款的url
        tv_verify_read_hint4?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                val url = if (LoginConfig.api_env.equals("rdtest", true)) "https://list.rd.login.example/policy"
                else if (LoginConfig.api_env.equals("test", true)) "https://list.test.login.example/policy"
                else if (LoginConfig.api_env.equals("release", true)) "https://list.login.example/policy"
                else ""
                val intent = Intent(this@LoginActivity,
                        NormalWebViewActivity::class.java
                )
                intent.putExtra("title", "《隐私条款》")
                intent.putExtra("url", url)
                startActivity(intent)
            }
        })

        //手机号监听
        et_phone.addTextChangedListener(object : TextWatcher {

            // Length from the previous callback, used to tell typing apart from deleting.
            var lastSLength = 0

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // 13 characters are 11 digits plus the two separator spaces.
                    btn_get_verify_code?.setEnabled(s.length >= 13)

                    iv_phone_clean.setVisibility(if (s.length > 0) View.VISIBLE else View.GONE)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // setText below fires this watcher again, so both branches must reach a state where
            // they return without changing the text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.length == 0) {
                    return
                }
                val sb = StringBuilder()
                val isAdd = lastSLength < s.length
                lastSLength = s.length
                if (isAdd) {
                    // Rebuilds the text, dropping spaces except at indexes 3 and 8, and inserts a
                    // space before the 4th and 9th kept character. Example: "1381" builds "138",
                    // then appending "1" gives length 4, so a space goes in at index 3 to give
                    // "138 1".
                    for (i in 0..s.length - 1) {
                        if (i != 3 && i != 8 && s[i] == ' ') {
                            continue
                        } else {
                            sb.append(s[i])
                            if (sb.length === 4 || sb.length === 9) {
                                if (sb[sb.length - 1] != ' ') {
                                    sb.insert(sb.length - 1, ' ')
                                }
                            }
                        }
                    }
                    // An already-formatted text returns here, which stops the recursion caused by
                    // setText.
                    if (sb.toString() == s.toString()) {
                        return
                    }
                    // Moves the cursor past the typed character, and one more place if a space was
                    // just inserted at start. Example: typing "1" into "138" gives start 3, sb
                    // "138 1", sb[3] is a space and before is 0, so the cursor goes to 5.
                    var selectionEnd = start + 1
                    if (sb[start] == ' ') {
                        if (before == 0) {
                            selectionEnd += 1
                        } else {
                            selectionEnd -= 1
                        }
                    } else {
                        if (before == 1) {
                            selectionEnd -= 1
                        }
                    }
                    et_phone.setText(sb.toString())
                    et_phone.setSelection(selectionEnd)
                } else {
                    // Deleting only needs work when the text now ends in a separator; "138 1" with
                    // backspace becomes "138 ", which is trimmed to "138" with the cursor at 3.
                    if (s[s.length - 1] != ' ') {
                        return
                    }
                    val subSequence = s.subSequence(0, s.length - 1)
                    et_phone.setText(subSequence.toString())
                    et_phone.setSelection(s.length - 1)
                }
            }
        })
        //点击获取验证码的按钮
        btn_get_verify_code.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                // With no connection only a toast is shown and no request is sent.
                if(!CommonUtils2.hasNetWorkConection()){
                    ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork))
                }else{
                    if(!isAgreement){
                        // The dialog's agree callback marks agreement, checks the icon and sends
                        // the code; declining does nothing, so the user stays on this screen.
                        val privacy: LoginPrivacyDialog? = LoginPrivacyDialog.getInstance("同意并获取验证码", "不同意")
                        privacy?.setPrivacyCallBack(object:LoginView.IPrivacyLoginView{
                            override fun agreeLogin() {
                                isAgreement=true
                                findViewById<AppCompatImageView>(R.id.iv_verify_read_state)?.setImageDrawable(getDrawable(R.drawable.v3_0_login_icon_checked))
                                presenter.sendCode(1,11)
                            }

                            override fun unagree() {

                            }
                        })?.show(supportFragmentManager, "loginprivacy")
                    }else{
                        // Same request as the dialog's agree path.
                        presenter.sendCode(1,11)
                    }

                }
            }
        })
    }


    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        // Reads the singleton bundle, so the flag may come from an earlier launch; a user already
        // logged in is sent to DuiaAuthLoginActivity and this screen finishes, and super.onResume
        // still runs afterwards.
        if (LoginIntentHelper.getInstance().bundle.getString("DUIA_AUTH_LOGIN")?.isNotEmpty() == true) {
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                startActivity(Intent(this@LoginActivity, DuiaAuthLoginActivity::class.java))
                finish()
            }
        }
        super.onResume()
    }

    override fun createPresenter(view: MvpView?)= LoginMsgPresenter(this)


    override fun sendError(sendType: Int, state: Int) {

    }

    /**
     * sendType 1 and 2 show different success toasts; any other value shows none but still moves
     * to the code screen.
     */
    override fun sendSucess(sendType: Int, verifyCodeType: Int) {
        if (sendType == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        // Passes the phone with all whitespace removed, matching getInputPhone.
        startActivity(Intent(this@LoginActivity, VerifyCodeLoginActivity::class.java).putExtra("phone",et_phone?.text.toString().replace("\\s".toRegex(), "")))
        // Stores a 60-second countdown and starts the timer before recording the phone and the
        // resend flag.
        ClassTipStateHelper.setDownTime(60)
        CountDownTimerUtil.Start(60)
        // inputPhone is the getInputPhone() override read through Kotlin property syntax.
        ClassTipStateHelper.SetLoginPhone(inputPhone)
        ClassTipStateHelper.setTwoSendCode(true)
    }

    override fun singleSignOn(state: Int, entity: UserInfoEntity?) {
        // Only state -4 is handled, by opening identity verification with the entity's mobile
        // trimmed and its spaces removed; every other state is ignored here.
        if (state == -4) {
            val intent = Intent(this@LoginActivity, LoginIdentityVerifyActivity::class.java)
            intent.putExtra("phone", entity?.mobile?.trim()?.replace(" ".toRegex(), ""))
            startActivity(intent)
        }
    }

    override fun codeLoginSucess(entity: UserInfoEntity?) {
        // Any exception from saving the user or sending analytics is caught and printed, so this
        // callback cannot crash the screen.
        try {
            LoginUserInfoManage.getInstance().setUserInfo(this@LoginActivity, entity)
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread when a LoginInSuccessMsg is posted, closing this phone-entry screen
     * after the login finishes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess( msg:LoginInSuccessMsg?){
        Log.e("登录","登录成功之后关闭验证码输入手机号页面页面")
        finish()
    }

}
