/*
 * Finishes a forgotten-password reset. It takes the phone number from the launching intent, shows
 * it masked, and starts a 60-second resend countdown. The user then enters a verification code and
 * a new password, and text listeners keep the clear and show icons and the submit button's enabled
 * state in step with both fields. Submitting validates locally and passes phone, password and code
 * to the presenter, which answers through sendSucce or forgetSuccess. Resend taps also go to the
 * presenter, and each successful send restarts the single countdown held in mTimer.
 */
package duia.duiaapp.login.ui.getpw

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.evdanix.tool_core.base.basemvp.MvpActivity
import duia.duiaapp.login.R
import duia.duiaapp.login.core.util.CountDownTimerUtil
import duia.duiaapp.login.core.view.LoginNSendCodeDialog
import kotlinx.android.synthetic.main.activity_forget_password_done.*
import unnamed.AppContextHolder
import unnamed.ClassTipStateHelper
import unnamed.CommonUtils
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.MvpView
import unnamed.ToastUtils

class LoginForgetPasswordDoneActivity : MvpActivity<RetrievePhonePresenter>() , RetrieveView.RetrievePhoneView  {


    /**
     * Counts resend taps, starting at 1. The first tap (value 1) sends an SMS code straight away;
     * every later tap (value 2 or more) opens the dialog offering SMS or voice.
     */
    var getcodeTimes = 1
    /**
     * Holds the only active countdown; countDownStart replaces it and onDestroy stops it.
     */
    private var mTimer : CountDownTimer? = null



    /**
     * 倒计时
     * @param downTime
     */
    private fun countDownStart(downTime: Int) {
        // Ends any running countdown first, so two timers never write to the label. For example, a
        // resend with 40s left cancels the old timer before the new 60s one begins.
        stopTimer()
        // Converts seconds to milliseconds and ticks once a second, so 60 gives 60000 ms. While
        // ticking, the label is grey, not clickable, and shows whole seconds left (59999 ms shows
        // 59).
        mTimer = object : CountDownTimer((downTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_update_pwd_count_down.setTextColor(ContextCompat.getColor(AppContextHolder.context(),R.color.cl_888A8B))
                tv_update_pwd_count_down.text = "重新获取"+millisUntilFinished / 1000 + "s"
                tv_update_pwd_count_down.isClickable = false
            }

            // Puts the label back to green and clickable so another code can be requested.
            override fun onFinish() {
                tv_update_pwd_count_down.text = "重新获取"
                tv_update_pwd_count_down.setTextColor(ContextCompat.getColor(AppContextHolder.context(),R.color.cl_00c693))
                tv_update_pwd_count_down.isClickable = true
            }
        }
        mTimer?.start()
    }
    /**
     * Calls onFinish by hand after cancel, which leaves the label in its clickable resend state.
     */
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer!!.onFinish()
        }
    }


    override fun onError() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(view: MvpView?): RetrievePhonePresenter = RetrievePhonePresenter(this)

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
    }


    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        // The phone extra goes through CommonUtils.formatMobile before being shown in the hint.
        tv_forget_pwd_hint?.text = "短信验证码已发送${CommonUtils.formatMobile(intent.getStringExtra("phone"))}"
    }

    override fun getCreateViewLayoutId(): Int = R.layout.activity_forget_password_done


    override fun initDataAfterView() {
        // Starts the 60-second resend lockout as soon as the views are ready.
        countDownStart(60)
    }

    override fun onClick(v: View?) {
    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        cl_forget_pwd_done?.setOnClickListener { CommonUtils.closeSoftInput(this) }
        iv_forget_pwd_done_back?.setOnClickListener { finish() }
        btn_update_pwd_Done?.setOnClickListener {
            // msg carries the toast text for the two failure paths. The valid path calls the
            // presenter and returns before any toast is shown.
            val msg = if (!CommonUtils.hasNetWorkConection()) {
                AppContextHolder.context().getString(R.string.toast_d_login_nonetwork)
            } else {
                CommonUtils.closeSoftInput(this@LoginForgetPasswordDoneActivity)
                // Accepts only a trimmed password of 8 to 20 characters that also passes
                // CommonUtils.isOKPW; for example, 7 characters shows the length error.
                if (TextUtils.isEmpty(et_update_new_pwd.text.toString().trim())
                    || et_update_new_pwd.text.toString().trim().length < 8
                    || et_update_new_pwd.text.toString().trim().length > 20
                    || !CommonUtils.isOKPW(et_update_new_pwd.text.toString().trim())) {
                    AppContextHolder.context().resources.getString(R.string.str_duia_d_erronlength)
                } else {
                    presenter.forgetPassWord(getInputPhone(), et_update_new_pwd.text.toString(), et_update_pwd_ver.text.toString())
                    return@setOnClickListener
                }
            }
            ToastUtils.showCenterMessage(msg)
        }

        iv_update_pwd_clean.setOnClickListener { et_update_pwd_ver.setText("") }
        iv_update_new_pwd_clean.setOnClickListener { et_update_new_pwd.setText("") }
        iv_update_new_pwd_show.setOnClickListener {
            // Switches between visible and masked input, and the icon follows the new state.
            if (et_update_new_pwd.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                et_update_new_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv_update_new_pwd_show.setImageDrawable(getDrawable(R.drawable.login_not_show_pwd))
            } else {
                et_update_new_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iv_update_new_pwd_show.setImageDrawable(getDrawable(R.drawable.login_show_pwd))
            }
            // Puts the cursor after the trimmed text so typing continues at the end.
            et_update_new_pwd.setSelection(et_update_new_pwd.text.toString().trim { it <= ' ' }.length)
        }
        et_update_pwd_ver.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isNotEmpty()) {
                        iv_update_pwd_clean.visibility = View.VISIBLE
                    } else {
                        iv_update_pwd_clean.visibility = View.GONE
                    }
                    // Enabled once the code has 6 chars and a new password is entered
                    btn_update_pwd_Done.isEnabled = editable.length >= 6 && et_update_new_pwd.text?.length!! >= 1
                }
            }
        })
        try {
            // Asks for the keyboard on the code field 200 ms later; any exception raised while
            // posting is ignored.
            et_update_pwd_ver.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(et_update_pwd_ver, 0)
            }, 200)
        } catch (e: Exception) {

        }

        et_update_new_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isNotEmpty()) {
                        iv_update_new_pwd_clean.visibility = View.VISIBLE
                    } else {
                        iv_update_new_pwd_clean.visibility = View.GONE
                    }
                    iv_update_new_pwd_show.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                    // Applies the same rule as the code field's watcher from the other side, so
                    // the button state is correct whichever field is edited last.
                    btn_update_pwd_Done.isEnabled = editable.isNotEmpty() && et_update_pwd_ver.text?.length!! >= 6
                }
            }
        })
        tv_update_pwd_count_down.setOnClickListener {
            if (!CommonUtils.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_login_nonetwork))
            } else {
                // A value of 2 or more means a code was already requested here, so the user
                // chooses between SMS (type 1) and voice (type 2).
                if (getcodeTimes >= 2) {
                    getcodeTimes++
                    LoginNSendCodeDialog.getInstance().loginDialogOnClick(object: LoginNSendCodeDialog.loginDialogClick {
                        override fun msgSend() {
                            presenter.sendCode(1)
                        }

                        override fun voiceSend() {
                            presenter.sendCode(2)
                        }

                    })
                        .show(supportFragmentManager, "forgetpwd")
                } else {
                    getcodeTimes++
                    presenter.sendCode(1)
                }
            }
        }
    }

    /**
     * sendType 1 matches msgSend and 2 matches voiceSend; any other value shows no toast but still
     * resets the timers. The phone number and a 60-second time are also stored in
     * CountDownTimerUtil and ClassTipStateHelper.
     */
    override fun sendSucce(phone: String?, sendType: Int) {
        if(sendType == 1){
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessToObtainVCode))
        } else if(sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        CountDownTimerUtil.Start(60)
        ClassTipStateHelper.SetLoginPhone(phone)
        ClassTipStateHelper.setDownTime(60)
        countDownStart(60)
    }

    override fun forgetSuccess() {
        ToastUtils.showCenterMessage("修改密码成功")
        // Announces the reset on the event bus before closing the screen.
        EventBusHelper.post(RetrieveSucussEvent())
        finish()
    }

    /**
     * Returns the phone extra given when the screen was launched; submit and the hint both read
     * it.
     */
    override fun getInputPhone(): String = intent.getStringExtra("phone")




    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update the label after destruction.
        stopTimer()
    }
}
