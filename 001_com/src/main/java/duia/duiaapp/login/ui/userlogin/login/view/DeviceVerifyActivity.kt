/*
 * Screen that completes a device check by logging in with a code sent to the number passed in the
 * "phone" extra. Button taps call the LoginIdentityVerifyPresenter through sendCode or
 * changeLogin. The view supplies the phone and the typed code to the presenter through
 * getInputPhone and getInputCode, and receives results through the changeLogin and sendCode
 * callbacks. A single CountDownTimer in mTimer drives the resend label. The timer starts at 60
 * seconds when the screen opens and restarts after each successful send, and the label text also
 * acts as the state that blocks the second send option. A successful login, or a LoginInSuccessMsg
 * event, closes the screen.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.evdanix.tool_core.base.basemvp.MvpActivity

import duia.duiaapp.login.R
import duia.duiaapp.login.core.helper.UmengTJHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginIdentityVerifyPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppContextHolder
import unnamed.ClassTipStateHelper
import unnamed.CommonUtils2
import unnamed.MvpView
import unnamed.ToastUtils

/**
 *
 *设备验证：短信/语音验证码登录
 *
 */
class DeviceVerifyActivity : MvpActivity<LoginIdentityVerifyPresenter>(),LoginView.ILoginIdentityVerify {


    /**
     * Only one countdown exists at a time, because countDownStart stops any previous timer before
     * replacing this field.
     */
    private var mTimer: CountDownTimer?=null

    override fun changeLoginError() {
        ToastUtils.showCenterMessage("登录失败")
    }

    /**
     * Closes the keyboard, saves the returned user through LoginUserInfoManage and logs a success
     * event before leaving the screen.
     */
    override fun changeLoginSucess(result: UserInfoEntity) {
        CommonUtils2.closeSoftInput(this)
        LoginUserInfoManage.getInstance().setUserInfo(this, result)
        UmengTJHelper.tjLoginSuccessUmg("验证码登录成功")
        finish()
    }


    override fun createPresenter(view: MvpView?): LoginIdentityVerifyPresenter =LoginIdentityVerifyPresenter(this)

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun getCreateViewLayoutId(): Int = R.layout.activity_device_verify

    /**
     * 获取手机号校验验证码
     */
    override fun getInputCode(): String =findViewById<AppCompatEditText>(R.id.et_verify_code).text.toString()

    /**
     * 获取输入手机号
     */
    override fun getInputPhone(): String =intent.getStringExtra("phone")

    override fun initDataAfterView() {

        // The hint set in initListener already says a code was sent, so the resend label starts
        // locked.
        countDownStart(60)
    }

    private fun countDownStart(downTime: Int) {
        stopTimer()
        // For 60 seconds this gives 60000 ms with a tick every 1000 ms. At 59400 ms left, integer
        // division makes the label read 重新获取59s.
        mTimer = object : CountDownTimer((downTime * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).setTextColor(ContextCompat.getColor(AppContextHolder.context(),R.color.cl_888A8B))
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).text = "重新获取" + millisUntilFinished / 1000 + "s"
                // Resend stays unclickable for as long as the timer ticks.
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).isClickable = false
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).text = "重新获取"
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).setTextColor(ContextCompat.getColor(AppContextHolder.context(),R.color.cl_00c693))
                // The resend label becomes clickable again only when the countdown ends or is
                // stopped.
                findViewById<AppCompatTextView>(R.id.tv_verify_count_down).isClickable = true
            }
        }
        mTimer?.start()
    }

    private fun stopTimer() {
        mTimer?.let {

            // Cancel stops further ticks, and calling onFinish by hand then returns the label to
            // its clickable resting state.
            mTimer?.cancel()
            mTimer?.onFinish()
        }

    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        findViewById<ViewGroup>(R.id.cl_decive_verify)?.setOnClickListener{
            CommonUtils2.closeSoftInput(this)
        }

        findViewById<AppCompatTextView>(R.id.tv_verify_count_down).setOnClickListener {
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_login_nonetwork))
                return@setOnClickListener
            }
            // Send type 1. On success, sendCodeSucess shows the matching toast and restarts the
            // countdown.
            presenter.sendCode(1)
        }

        findViewById<ImageView>(R.id.iv_device_verify_back)?.setOnClickListener {
            finish()
        }

        // The number from the extra is passed through CommonUtils2.formatMobile before it is shown
        // in the hint.
        findViewById<TextView>(R.id.tv_verify_hint)?.text ="短信验证码已发送"+ CommonUtils2.formatMobile(intent?.getStringExtra("phone"))

        findViewById<Button>(R.id.btn_verity_login)?.setOnClickListener {
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_login_nonetwork))
                return@setOnClickListener
            }
            presenter.changeLogin()
        }

        findViewById<AppCompatImageView>(R.id.iv_verify_clean).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.et_verify_code).setText("")
        }

        findViewById<AppCompatEditText>(R.id.et_verify_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Login is enabled only from 6 characters, so 5 typed characters keep it
                    // disabled.
                    findViewById<Button>(R.id.btn_verity_login)?.isEnabled = editable.length >= 6
                    // The clear icon appears only while the field holds text.
                    findViewById<ImageView>(R.id.iv_verify_clean).visibility =  if(editable.length <=0)   View.GONE else  View.VISIBLE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })


        findViewById<AppCompatTextView>(R.id.tv_get_phone_ver).setOnClickListener {
            // During a countdown the label reads 重新获取 plus the seconds and "s", for example
            // 重新获取42s with 7 characters. Any length above 4 therefore means a countdown is
            // running, while the bare 4-character 重新获取 lets type 2 through.
            if(findViewById<AppCompatTextView>(R.id.tv_verify_count_down).text.length>4){
                ToastUtils.showCenterMessage("请在验证码倒计时结束后获取")
            }else{
                presenter.sendCode(2)
            }

        }

    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        val verityLogin = findViewById<Button>(R.id.btn_verity_login)
        verityLogin.text = "确定"
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps ticks from touching the views after the screen is
        // destroyed.
        stopTimer()
    }

    override fun sendCodeError() {
    }

    override fun sendCodeSucess(sendType: Int) {
        // Types 1 and 2 show different success strings. Any other type shows no toast but still
        // restarts the timer.
        if (sendType == 1) {

            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessToObtainVCode))

        } else if (sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        // Stores the phone and the 60-second countdown in ClassTipStateHelper before restarting
        // the local timer.
        ClassTipStateHelper.SetLoginPhone(getInputPhone())
        ClassTipStateHelper.setDownTime(60)
        countDownStart(60)
    }

    /**
     * Runs on the main thread when a LoginInSuccessMsg is posted. The isFinishing check skips
     * finish if the screen is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
     fun LoginInSuccess(msg: LoginInSuccessMsg) {
       if(!isFinishing){
           finish()
       }
    }



}
