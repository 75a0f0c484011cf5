/*
 * Drives a password change for the phone number passed in the launching intent under the "phone"
 * extra: the user requests a verification code, types it and a new password, and submits. Taps go
 * to RetrievePhonePresenter, which reports back through sendSucce and forgetSuccess. A successful
 * send starts a 60-second countdown on the resend label, held in mTimer and cancelled on destroy.
 * getcodeTimes counts code requests so that later ones offer an SMS-or-voice choice instead of
 * sending an SMS directly.
 */
package duia.duiaapp.login.ui.getpw

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.evdanix.tool_core.base.basemvp.MvpActivity

import duia.duiaapp.login.R
import duia.duiaapp.login.core.util.CountDownTimerUtil
import duia.duiaapp.login.core.view.LoginNSendCodeDialog

import kotlinx.android.synthetic.main.activity_update_pwd.*

import unnamed.AppContextHolder5
import unnamed.ClassTipStateHelper
import unnamed.CommonUtils2
import unnamed.MvpView
import unnamed.ToastUtils

/**
 * The activity is itself the view of the presenter it creates, so presenter callbacks land in the
 * overrides below.
 */
class LoginUpdatePwdActivity : MvpActivity<RetrievePhonePresenter>(), RetrieveView.RetrievePhoneView {
    override fun onError() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(view: MvpView): RetrievePhonePresenter {
        return RetrievePhonePresenter(this)
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_update_pwd
    }

    override fun initDataBeforeView() {

    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        tv_update_pwd_count_down.text = "获取验证码"
        // The same "phone" extra is read again by getInputPhone for the submit request.
        tv_verify_hint.text = "已绑定手机号${CommonUtils2.formatMobile(intent.getStringExtra("phone"))}"
        et_update_new_pwd.hint = "请输入新密码"
    }

    override fun onClick(v: View?) {

    }

    override fun initDataAfterView() {

    }

    override fun initListener() {
        cl_update_pwd?.setOnClickListener {
            CommonUtils2.closeSoftInput(this)
        }
        iv_update_pwd_clean.setOnClickListener {
            et_update_pwd_ver.setText("")
        }

        iv_update_new_pwd_clean.setOnClickListener {
            et_update_new_pwd.setText("")
        }
        iv_update_new_pwd_show.setOnClickListener {
            // 0x91 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and 0x81 is
            // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD; each tap flips between shown and
            // masked.
            if (et_update_new_pwd.inputType == 0x91) {
                et_update_new_pwd.inputType = 0x81
                iv_update_new_pwd_show.setImageDrawable(getDrawable(R.drawable.login_not_show_pwd))
            } else {
                et_update_new_pwd.inputType = 0x91
                iv_update_new_pwd_show.setImageDrawable(getDrawable(R.drawable.login_show_pwd))
            }

            // The cursor is put at the trimmed text length after the toggle; with trailing spaces,
            // e.g. "abc  ", it lands at 3, before them.
            et_update_new_pwd.setSelection(et_update_new_pwd.text.toString().trim { it <= ' ' }.length)
        }

        et_update_pwd_ver.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    iv_update_pwd_clean.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    // Submit needs both fields, a code of at least 6 characters and a non-empty
                    // new password; the watcher on the other field applies the same rule, so
                    // editing either one re-evaluates it.
                    btn_update_pwd_Done.isEnabled = s.length >= 6 && (et_update_new_pwd.text?.length ?: throw NullPointerException()) >= 1
                }
            }
        })

        et_update_new_pwd.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    iv_update_new_pwd_clean.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    iv_update_new_pwd_show.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    // Mirror of the code-field check, e.g. new password "a" with code "12345"
                    // keeps the button disabled until a sixth code character is typed.
                    btn_update_pwd_Done.isEnabled = s.length > 0 && (et_update_pwd_ver.text?.length ?: throw NullPointerException()) >= 6
                }
            }
        })
        iv_update_pwd_back?.setOnClickListener {
            finish()
        }
        tv_update_pwd_count_down?.setOnClickListener {
            // toastNoNet is shown only when there is no network, because both send branches return
            // before reaching the toast.
            val toastNoNet = if (!CommonUtils2.hasNetWorkConection()) {
                AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork)
            } else {
                // getcodeTimes starts at 1, so the first two taps (at 1 and 2) send an SMS
                // directly, and from the third tap, at 3, the dialog lets the user pick SMS (type
                // 1) or voice (type 2).
                if (getcodeTimes >= 3) {
                    getcodeTimes++
                    LoginNSendCodeDialog.getInstance().loginDialogOnClick(object : LoginNSendCodeDialog.loginDialogClick {
                        override fun msgSend() {
                            presenter.sendCode(1)
                        }

                        override fun voiceSend() {
                            presenter.sendCode(2)
                        }
                    }).show(supportFragmentManager,"updatepwd")
                    return@setOnClickListener
                } else {
                    ++getcodeTimes
                    presenter.sendCode(1)
                    return@setOnClickListener
                }
            }
            ToastUtils.showCenterMessage(toastNoNet)
        }
        btn_update_pwd_Done?.setOnClickListener {
            // Here toastNoNet ends up holding either the no-network text or the password-rule
            // message; only a valid submit returns early without a toast.
            val toastNoNet = if (!CommonUtils2.hasNetWorkConection()) {
                AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork)
            } else {
                CommonUtils2.closeSoftInput(this)
                // The trimmed new password must be 8 to 20 characters long and pass
                // CommonUtils2.isOKPW; the code length is not checked again here.
                if (TextUtils.isEmpty(et_update_new_pwd.text.toString().trim())
                        || et_update_new_pwd.text.toString().trim().length < 8
                        || et_update_new_pwd.text.toString().trim().length > 20
                        || !CommonUtils2.isOKPW(et_update_new_pwd.text.toString().trim())) {
                    AppContextHolder5.context().resources.getString(R.string.str_duia_d_erronlength)
                } else {
                    // inputPhone is the Kotlin property for getInputPhone, so the "phone" extra is
                    // sent; success comes back through forgetSuccess.
                    presenter.forgetPassWord(inputPhone, et_update_new_pwd.text.toString().trim(), et_update_pwd_ver.text.toString().trim())
                    return@setOnClickListener
                }
            }
            ToastUtils.showCenterMessage(toastNoNet)
        }
    }

    private fun countDownStart(downTime: Int) {
        // Stopping first ensures only one countdown drives the label at a time.
        stopTimer()
        mTimer = object : CountDownTimer((downTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_update_pwd_count_down.setTextColor(ContextCompat.getColor(AppContextHolder5.context(),R.color.cl_888A8B))
                // Integer division floors the seconds, e.g. 59400 ms left shows "重新获取59s"; the
                // label stays unclickable until onFinish.
                tv_update_pwd_count_down.text = "重新获取" + millisUntilFinished / 1000 + "s"
                tv_update_pwd_count_down.isClickable = false
            }

            override fun onFinish() {
                tv_update_pwd_count_down.text = "重新获取"
                tv_update_pwd_count_down.setTextColor(ContextCompat.getColor(AppContextHolder5.context(),R.color.cl_00c693))
                tv_update_pwd_count_down.isClickable = true
            }
        }
        mTimer?.start()
    }

    /**
     * Cancelling alone would leave the label greyed and unclickable, so onFinish is called by hand
     * to restore the green, clickable "重新获取" label.
     */
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer?.onFinish()
        }
    }

    private var mTimer: CountDownTimer? = null


    override fun getInputPhone(): String {
        return intent.getStringExtra("phone")
    }

    /**
     * Called by the presenter after forgetPassWord succeeds; the activity closes after the toast.
     */
    override fun forgetSuccess() {
        ToastUtils.showCenterMessage("修改密码成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so it no longer ticks once the activity is destroyed.
        stopTimer()
    }



    /**
     * 获取验证码
     * @param sendType type = 1 短信 ，type = 2 语音
     */
    override fun sendSucce(phone: String?, sendType: Int) {
        // A sendType other than 1 or 2 shows no toast but still starts the countdown.
        if (sendType == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        // The same 60 seconds goes to CountDownTimerUtil and to ClassTipStateHelper along with the
        // phone, then to the local label countdown.
        CountDownTimerUtil.Start(60)
        ClassTipStateHelper.SetLoginPhone(phone)
        ClassTipStateHelper.setDownTime(60)
        countDownStart(60)
    }

    /**
     * Lives only as long as this activity instance; nothing here resets it, so once it reaches 3
     * every later tap opens the choice dialog.
     */
    var getcodeTimes =1
}
