/*
 * Lets the user enter a phone number to recover a password, showing it grouped with spaces as
 * 3-4-4 digits while they type. A send request goes to the presenter as type 1, and `sendSucce`
 * answers it. On success it starts a 60-second countdown, stores the phone in
 * `ClassTipStateHelper` and opens the next screen with the digits-only number. The stored phone
 * and `CountDownTimerUtil`'s remaining time are shared with later sends, which refuse a repeat to
 * the same number until the countdown ends. The screen closes on `finish` calls from
 * `forgetSuccess`, the back icon or a `RetrieveSucussEvent` delivered on the main thread.
 */
package duia.duiaapp.login.ui.getpw

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.tool_core.base.basemvp.MvpActivity

import duia.duiaapp.login.R
import duia.duiaapp.login.core.util.CountDownTimerUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CommonUtils
import unnamed.ToastUtils
import unnamed.MvpView
import unnamed.AppContextHolder
import unnamed.ClassTipStateHelper

class LoginForgetPasswordActivity : MvpActivity<RetrievePhonePresenter>(), RetrieveView.RetrievePhoneView {

    override fun createPresenter(view: MvpView?): RetrievePhonePresenter {

        return RetrievePhonePresenter(this)
    }

    override fun onError() {}

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        // The read hint row is always hidden on this screen; if it is absent, the null-safe call
        // skips it.
        val llVerifyRead = findViewById<View>(R.id.ll_verify_read_hint) as LinearLayout?
        llVerifyRead?.visibility = View.GONE
    }

    override fun onClick(v: View?) {

    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {

        // 关闭键盘
        (findViewById<View?>(R.id.cl_forget_pwd) as ConstraintLayout?)?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        CommonUtils.closeSoftInput(this@LoginForgetPasswordActivity)
                    }
                }
        )

        // 获取验证码
        (findViewById<View>(R.id.btn_get_verify_code) as AppCompatButton?)?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        CommonUtils.closeSoftInput(this@LoginForgetPasswordActivity)
                        if (CommonUtils.hasNetWorkConection()) {
                            // Throttling applies only while an earlier countdown still has time
                            // left and a phone number was stored by `sendSucce`; otherwise a code
                            // is requested at once.
                            if (CountDownTimerUtil.getCurrentTime() > 0 && ClassTipStateHelper.getLoginPhone() != null && !TextUtils.isEmpty(ClassTipStateHelper.getLoginPhone())) {
                                // Spaces are stripped so that "138 0013 8000" matches a stored
                                // "13800138000"; a different number bypasses the countdown.
                                if (findViewById<AppCompatEditText>(R.id.et_phone)?.text.toString().replace("\\s".toRegex(), "") == ClassTipStateHelper.getLoginPhone()) {//如果当前的电话号码和原来的号码相同
                                    ClassTipStateHelper.setDownTime(CountDownTimerUtil.getCurrentTime())
                                    ToastUtils.showCenterMessage("你发送的过于频繁了请稍后重试")
                                } else {//如果当前的电话号码和原来的号码不相同，重新发送验证码
                                    // Send type 1 is the one `sendSucce` answers with the
                                    // text-code toast.
                                    presenter.sendCode(1)
                                }
                            } else {
                                presenter.sendCode(1)
                            }
                        } else {
                            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_login_nonetwork))
                        }
                    }
                }
        )


        (findViewById<View>(R.id.iv_forget_pw) as AppCompatImageView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        (findViewById<View>(R.id.iv_phone_clean) as AppCompatImageView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<AppCompatEditText>(R.id.et_phone).setText("")
            }
        })

        findViewById<AppCompatEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s
                if (content == null || content.isEmpty()) {
                    return
                }

                val sb = StringBuilder()
                // `lastSLength` keeps the length from the previous call, so a longer text means
                // input and a shorter one means deletion; an emptied field returns early and keeps
                // the old value.
                val flag = lastSLength < content.length
                lastSLength = content!!.length
                if (flag) {
                    var i = 0
                    // Spaces are dropped except at indexes 3 and 8, and a space is inserted before
                    // the character that makes the builder 4 or 9 long. For example, "1380"
                    // becomes "1", "13", "138", then "1380", which turns into "138 0".
                    for (c in content) {
                        // flag=true,说明这次是输入的，否则是删除
                        if (i != 3 && i != 8 && content[i] == ' ') {
                            i++
                            continue
                        } else {
                            sb.append(c)//一个个输入字符
                            if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')//三、八位后面添加空格
                            }
                        }
                        i++
                    }
                    // `setText` below fires this watcher again, and this equality check ends that
                    // re-entry once the text is already formatted.
                    if (sb.toString() == content.toString()) {//判断两个字符串是否相等，这里相等的只能使用toString
                        return
                    }
                    // The cursor goes after the typed character and steps past an inserted space.
                    // Typing the fourth digit with start=3 gives sb[3]==' ' and before==0, so the
                    // index is 5, at the end of "138 0".
                    var index = start + 1
                    if (sb[start] == ' ') {//当输入空格，判断光标位置是否是空格
                        if (before == 0) {
                            index++//输入++
                        } else {
                            index--//删除--
                        }
                    } else {//不是空格直接添加
                        if (before == 1) {
                            index--
                        }
                    }
                    findViewById<AppCompatEditText>(R.id.et_phone)?.setText(sb.toString())
                    findViewById<AppCompatEditText>(R.id.et_phone)?.setSelection(index)
                } else {
                    // After a deletion leaves a trailing space, that space is removed too, so the
                    // separator goes with the digit after it. The nested call is shorter and does
                    // not end in a space, so it changes nothing.
                    if (content[content.length - 1] == ' ') {//按删除后的光标所在位置是否是空格
                        findViewById<AppCompatEditText>(R.id.et_phone)?.setText(StringBuilder(content.subSequence(0, content.length - 1)).toString())//删除空格
                        findViewById<AppCompatEditText>(R.id.et_phone)?.setSelection(content.length - 1)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }

                // 13 characters is 11 digits plus the two inserted spaces, so the send button is
                // enabled only for a full-length formatted number.
                findViewById<AppCompatButton>(R.id.btn_get_verify_code)?.isEnabled = s.length >= 13

                findViewById<AppCompatImageView>(R.id.iv_phone_clean)?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            var lastSLength = 0
        })
    }

    override fun initDataAfterView() {
    }

    /**
     * Type 2 shows the voice-code toast, and any other type shows no toast. The shared state is
     * still set, so a later send to the same phone within 60 seconds is refused.
     */
    override fun sendSucce(phone: String, sendType: Int) {
        if (sendType == 1) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.toast_d_sucessVoiceCode))
        }
        CountDownTimerUtil.Start(60)
        ClassTipStateHelper.SetLoginPhone(phone)
        ClassTipStateHelper.setDownTime(60)
        startActivity(
                Intent(
                        this@LoginForgetPasswordActivity,
                        LoginForgetPasswordDoneActivity::class.java
                ).putExtra(
                        "phone",
                        findViewById<AppCompatEditText>(R.id.et_phone)?.text.toString().replace("\\s".toRegex(), "")
                )
        )
    }

    override fun forgetSuccess() {

        finish()
    }

    /**
     * Uses the same whitespace stripping as the resend check and the "phone" extra, so all three
     * see the same digit string.
     */
    override fun getInputPhone(): String {
        return findViewById<AppCompatEditText>(R.id.et_phone)?.text.toString().replace("\\s".toRegex(), "")
    }

    /**
     * EventBus calls this on the main thread, so `finish` runs on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveSucuss(retrieveSucussEvent: RetrieveSucussEvent) {
        finish()
    }

}
