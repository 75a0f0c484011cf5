/*
 * Drives a verification-code login screen. It runs a resend countdown, collects the typed code and
 * the phone number passed in the Intent under "phone", and asks LoginMsgPresenter to log in or to
 * send a code. The presenter answers through the ILoginVerificationView methods below. The
 * 60-second countdown starts once the view is ready and restarts after every successful send. On
 * login success it decodes the mobile, saves the user, posts LoginInSuccessMsg and closes the
 * screen. getcodeTimes decides whether a resend goes out as SMS at once or through a dialog that
 * offers SMS or voice.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.tencent.mars.xlog.Log
import duia.duiaapp.login.R
import duia.duiaapp.login.core.helper.UmengTJHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.core.view.LoginNSendCodeDialog
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginMsgPresenter
import kotlinx.android.synthetic.main.activity_verify_code_login.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContextHolder5
import unnamed.CommonUtils2
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.MvpView
import unnamed.ToastUtils

/**
 * 验证码登录
 */
class VerifyCodeLoginActivity : MvpActivity<LoginMsgPresenter> (),
        LoginView.ILoginVerificationView {

    /**
     * Null until the first countDownStart; countDownStart stops any earlier timer first, so at
     * most one timer runs at a time.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Starts at 1, so the first resend click sends an SMS directly and raises it to 2; every later
     * click opens the choice dialog.
     */
    var getcodeTimes = 1

    /**
     * 验证码登录
     */
    private fun checkCode() {
        // With no connection only a toast is shown and no request is made.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork))
        } else {
            presenter.msgLogin()
        }
    }

    private fun countDownStart(downTime: Int) {
        stopTimer()
        // Seconds become milliseconds with one tick per second; 60 gives 60000 ms, so the label
        // counts down from about 59s to 1s.
        mTimer = object : CountDownTimer((downTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_verify_count_down.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_888A8B))
                tv_verify_count_down.text = "重新获取" + millisUntilFinished / 1000 + "s"
                // Keeps the label from taking resend clicks while the count runs; onFinish makes
                // it clickable again.
                tv_verify_count_down.isClickable = false
            }

            override fun onFinish() {
                tv_verify_count_down.text = "重新获取"
                tv_verify_count_down.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_00c693))
                tv_verify_count_down.isClickable = true
            }
        }
        mTimer!!.start()
    }

    private fun stopTimer() {
        //取消倒计时并恢复“重新获取”状态
        if (null != mTimer) {
            mTimer?.cancel()
            // Calling onFinish by hand puts the label back to "重新获取" and makes it clickable, which
            // the length check in the voice-code listener depends on.
            mTimer?.onFinish()
        }

    }

    /**登录成功后关闭界面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(msg: LoginInSuccessMsg) {
        Log.e("登录","登录成功之后关闭验证码登录页面")
        finish()
    }

    override fun codeLoginSucess(entity: UserInfoEntity?) {
        try {
            // The mobile field is Base64-decoded with NO_WRAP and written back as plain text
            // before saving. Any exception here or below is only printed, so the screen stays open
            // and no success toast appears.
            val b64 = Base64.decode(entity?.mobile.toString(), Base64.NO_WRAP)
            val name = String(b64)

            entity?.mobile = name

            ToastUtils.showCenterMessage("登录成功")
            //保存信息
            LoginUserInfoManage.getInstance().setUserInfo(this, entity)
            //计数器统计
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功")

            // The success event is posted before this screen finishes.
            EventBusHelper.post(LoginInSuccessMsg())
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getInputCode(): String {
        return et_verify_code?.text.toString()
    }

    override fun getInputPhone(): String {
        return intent.getStringExtra("phone")
    }
    override fun sendSucess(sendType: Int, verifyCodeType: Int) {
        // Type 1 shows the SMS toast and type 2 the voice toast; any type restarts the 60-second
        // countdown.
        if (sendType == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode))
        }else if (sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        countDownStart(60)
    }

    override fun sendError(sendType: Int, state: Int) {
        TODO("Not yet implemented")
    }

    override fun singleSignOn(state: Int, entity: UserInfoEntity?) {
        // Only state -4 is handled: the mobile is sent to LoginIdentityVerifyActivity with every
        // space removed, so "12 34 56" becomes "123456".
        if (state == -4) {
            val intent = Intent(this@VerifyCodeLoginActivity, LoginIdentityVerifyActivity::class.java)
            //传递去掉空格后的手机号
            intent.putExtra("phone",  entity?.mobile?.trim()?.replace(" ".toRegex(), ""))
            startActivity(intent)
        }
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_verify_code_login
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun createPresenter(view: MvpView?): LoginMsgPresenter {
        return LoginMsgPresenter(this)
    }

    override fun initDataBeforeView() {
    }

    override fun initDataAfterView() {
        //开启验证码倒计时
        countDownStart(60)
    }

    override fun initListener() {
        //空白布局
        cl_verify_code?.setOnClickListener {
            //关闭键盘
            CommonUtils2.closeSoftInput(this)
        }

        btn_verity_login?.setOnClickListener {
            //验证验证码是否正确
            checkCode()
        }

        iv_verify_clean?.setOnClickListener {
            //清空已输入的验证码
            et_verify_code.setText("")
        }

        //对输入框设置监视事件
        et_verify_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    //根据输入长度控制登录按钮是否可用及清空按钮的显示和隐藏
                    btn_verity_login?.isEnabled = s.length >= 6
                    iv_verify_clean.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                }

            }
        })
        // The 200 ms delay puts focus and the keyboard request after the view is laid out; any
        // exception is ignored.
        try {
            //延迟弹出软键盘
            et_verify_code.postDelayed( {
                //获取焦点
                et_verify_code.requestFocus()
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(et_verify_code, 0)
            }, 200)
        } catch (e: Exception) {
        }

        iv_verify_login_back?.setOnClickListener { finish() }

        tv_verify_count_down?.setOnClickListener {
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork))
            } else  {
                //从第二次点击发送开始弹出弹窗
                if(getcodeTimes >=2){
                    getcodeTimes ++

                    LoginNSendCodeDialog.getInstance().loginDialogOnClick(object :LoginNSendCodeDialog.loginDialogClick{
                        override fun msgSend() {
                            presenter.sendCode(1, 11)
                        }

                        override fun voiceSend() {
                            presenter.sendCode(2, 11)

                        }
                    }).show(supportFragmentManager,"forgetpwd")

                }else {
                    getcodeTimes ++
                    presenter.sendCode(1, 11)
                }
            }
        }

        tv_get_phone_ver?.setOnClickListener {
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork))
            } else {
                // Once the count ends the label reads "重新获取", which is 4 characters; while
                // counting it reads like "重新获取45s", so a length over 4 means the countdown is
                // still running.
                if (tv_verify_count_down.text.length > 4) {//文字长于“重新获取”时倒计时仍在进行
                    ToastUtils.showCenterMessage("请在验证码倒计时结束后获取")
                } else {
                    presenter.sendCode(2, 11)
                }
            }
        }
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

        // Shows the formatted phone number that the code was sent to.
        tv_verify_hint?.text = "短信验证码已发送" + CommonUtils2.formatMobile(intent.getStringExtra("phone"))
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer ends further ticks; its onFinish still runs once and resets the
        // label.
        stopTimer()
    }

}
