/*
 * Password login screen: it reads a phone number and a password, checks the network and the user's
 * agreement to the terms, and hands the login to LoginPWPresenter. The presenter reads the inputs
 * through getInputAccount and getInputPw, then calls back into LoginSucce, loginError or
 * singleSignOn. loginError keeps a per-day failure count in shared preferences, and login() reads
 * that count to decide whether a captcha must come before the request. The phone field reformats
 * itself into 3-4-4 groups with spaces as the user types, and both text watchers enable the login
 * button only while the lengths of the two fields are high enough.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.tencent.mars.xlog.Log

import duia.duiaapp.login.R
import duia.duiaapp.login.core.helper.CaptchaValidateHelper
import duia.duiaapp.login.core.helper.LoginConfig
import duia.duiaapp.login.core.helper.UmengTJHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.core.view.LoginPrivacyDialog
import duia.duiaapp.login.core.view.NormalWebViewActivity
import duia.duiaapp.login.ui.getpw.LoginForgetPasswordActivity
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginPWPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppContextHolder5
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.MvpView
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class AccountLoginActivity : MvpActivity<LoginPWPresenter>(), LoginView.ILoginPWView {
    /**
     * Whether the user has accepted the agreement and privacy terms; the check icon and the hint
     * text toggle it, and accepting the privacy dialog sets it to true.
     */
    var isAgreement = false
    /**
     * Phone text length seen by the last onTextChanged that had text, compared with the new length
     * to tell typing from deleting.
     */
    var lastSLength = 0
    override fun findView(inflateView: View, savedInstanceState: Bundle?) {}
    override fun getCreateViewLayoutId(): Int = R.layout.activity_login_account

    override fun initDataBeforeView() {}
    override fun initDataAfterView() {}
    override fun initView(inflateView: View, savedInstanceState: Bundle?) {}
    override fun initListener() {
        // Tapping the empty background of the screen hides the soft keyboard.
        findViewById<ViewGroup>(R.id.cl_account_login)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CommonUtils2.closeSoftInput(this@AccountLoginActivity)
            }
        })
        findViewById<TextView>(R.id.tv_forget_pw)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@AccountLoginActivity, LoginForgetPasswordActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<ImageView>(R.id.iv_account_login_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Opens LoginActivity on top of this screen without finishing it.
        findViewById<TextView>(R.id.tv_account_changing_mode)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@AccountLoginActivity, LoginActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<ImageView>(R.id.iv_account_phone_clean)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reset by hand because setText("") reaches onTextChanged with empty text, which
                // returns before updating lastSLength; a stale value would make the next keystroke
                // count as a deletion and skip formatting.
                lastSLength = 0
                findViewById<AppCompatEditText>(R.id.et_accont_phone).setText("")
            }
        })
        findViewById<ImageView>(R.id.iv_account_pwd_clean)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<AppCompatEditText>(R.id.et_account_pwd).setText("")
            }
        })
        findViewById<ImageView>(R.id.iv_account_pwd_show)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Masks out the variation bits so that only the visible-password flag is compared,
                // then switches to the opposite mode and swaps the eye icon to match.
                if ((findViewById<EditText>(R.id.et_account_pwd).inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    findViewById<EditText>(R.id.et_account_pwd).inputType= InputType.TYPE_TEXT_VARIATION_PASSWORD+InputType.TYPE_CLASS_TEXT
                    findViewById<AppCompatImageView>(R.id.iv_account_pwd_show).setImageDrawable(this@AccountLoginActivity.getDrawable(R.drawable.login_not_show_pwd))
                } else {
                    findViewById<EditText>(R.id.et_account_pwd).inputType=InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD+InputType.TYPE_CLASS_TEXT
                    findViewById<AppCompatImageView>(R.id.iv_account_pwd_show).setImageDrawable(this@AccountLoginActivity.getDrawable(R.drawable.login_show_pwd))
                }
                // Changing inputType can move the cursor, so it is put back at the length of the
                // text after trimming whitespace.
                findViewById<EditText>(R.id.et_account_pwd).setSelection(findViewById<AppCompatEditText>(R.id.et_account_pwd).text.toString().trim { it <= ' ' }.length)
            }
        })
        findViewById<AppCompatButton>(R.id.btn_login_pwd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The network is checked before the agreement, so with no connection only the
                // toast appears and the privacy dialog is not shown.
                if (!CommonUtils2.hasNetWorkConection()) {
                    ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                } else {
                    if (!isAgreement) {
                        //隐私政策弹框 登录 同意 不同意
                        LoginPrivacyDialog.getInstance("同意并登录", "不同意")?.setPrivacyCallBack(object : LoginView.IPrivacyLoginView {
                            // Accepting in the dialog also ticks the on-screen checkbox, so later
                            // taps go straight to login().
                            override fun agreeLogin() {
                                isAgreement = true
                                findViewById<AppCompatImageView>(R.id.iv_account_read_state)?.setImageDrawable(this@AccountLoginActivity.getDrawable(R.drawable.v3_0_login_icon_checked))

                                login()
                            }

                            // Declining does nothing, and isAgreement stays false, so the dialog
                            // appears again on the next tap.
                            override fun unagree() {
                            }

                        })?.show(supportFragmentManager,  "loginprivacy")
                    } else {
                        login()
                    }
                }
            }
        });

        findViewById<AppCompatEditText>(R.id.et_account_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<AppCompatButton>(R.id.btn_login_pwd)?.let {
                        // The phone length here includes the formatting spaces, so 13 characters
                        // equals a full 11-digit number such as "138 1234 5678"; the password
                        // needs only one character here.
                        it.isEnabled = s.length >= 1 && findViewById<AppCompatEditText>(R.id.et_accont_phone).text?.length!! >= 13
                    }
                    findViewById<AppCompatImageView>(R.id.iv_account_pwd_clean).visibility = if (s.length > 0) View.VISIBLE else View.GONE
                    findViewById<AppCompatImageView>(R.id.iv_account_pwd_show).visibility = if (s.length > 0) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<AppCompatEditText>(R.id.et_accont_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<AppCompatImageView>(R.id.iv_account_phone_clean).visibility = if (s.length > 0) View.VISIBLE else View.GONE
                    findViewById<AppCompatButton>(R.id.btn_login_pwd)?.let {
                        // Spaces are stripped before counting, so the 11 compared here are digits;
                        // the password must also have at least 6 characters.
                        val input = s.replace("\\s".toRegex(), "");
                        it.isEnabled = input.length >= 11 && findViewById<AppCompatEditText>(R.id.et_account_pwd).text?.length!! >= 6;
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isNullOrEmpty()) {
                    return;
                }
                // A length greater than the last seen length is treated as typing and gets
                // reformatted; an equal or shorter length counts as deleting.
                val type = if (lastSLength < s.length) 1 else -1;
                lastSLength = s.length;
                if (type == 1) {
                    //对输入进行格式化,并且要判断字符串是否发生的变化
                    val stringBuilder = StringBuilder();
                    // Rebuilds the text so that the only spaces are at positions 3 and 8. Example:
                    // typing "1381" loops over '1','3','8','1'; when the builder reaches length 4
                    // ending in '1', a space goes before it, giving "138 1".
                    for (index in 0 until s.length) {
                        if (index != 3 && index != 8 && s[index] == ' ') {
                            //第4、9位以外的空格丢掉
                            continue
                        }
                        stringBuilder.append(s[index]);
                        if ((stringBuilder.length == 4 || stringBuilder.length == 9) && stringBuilder[stringBuilder.length - 1] != ' ') {
                            //第4或者9位不是空格的，在它前面加空格
                            stringBuilder.insert(stringBuilder.length - 1, ' ');
                        }
                    }
                    //判断字符串是否变化
                    if (stringBuilder.toString() == s.toString()) {
                        //没变
                        return;
                    }
                    //得到即将setCursor的点
                    var positon = start + 1;
                    // Example: with "138" shown, typing '1' gives start=3 and before=0; the
                    // rebuilt "138 1" has a space at index 3, so positon becomes 3+1+1=5, just
                    // after the new digit.
                    if (stringBuilder[start] == ' ') {
                        if (before == 0) positon += 1 else positon -= 1
                    } else {
                        if (before == 1) positon -= 1
                    }
                    findViewById<AppCompatEditText>(R.id.et_accont_phone).setText(stringBuilder.toString());
                    findViewById<AppCompatEditText>(R.id.et_accont_phone).setSelection(positon);
                } else {
                    // When deleting leaves a trailing separator, such as "138 " after removing the
                    // '1' from "138 1", the space is dropped as well and the cursor is set to the
                    // new end. The nested call sees a shorter length and a last char that is not a
                    // space, so it stops.
                    if (s[s.length - 1] == ' ') {
                        findViewById<AppCompatEditText>(R.id.et_accont_phone).setText(s.subSequence(0, s.length - 1).toString());
                        findViewById<AppCompatEditText>(R.id.et_accont_phone).setSelection(s.length - 1);
                    }
                }
            }

        });


        findViewById<TextView>(R.id.tv_account_read_hint1)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The hint text and the check icon share this toggle, so tapping either one flips
                // the same flag and icon.
                isAgreement = !isAgreement;
                findViewById<AppCompatImageView>(R.id.iv_account_read_state)?.setImageDrawable(this@AccountLoginActivity.getDrawable(if (isAgreement) R.drawable.v3_0_login_icon_checked else R.drawable.v3_0_login_icon_nochecked))
            }
        })

        findViewById<AppCompatImageView>(R.id.iv_account_read_state).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isAgreement = !isAgreement;
                findViewById<AppCompatImageView>(R.id.iv_account_read_state)?.setImageDrawable(this@AccountLoginActivity.getDrawable(if (isAgreement) R.drawable.v3_0_login_icon_checked else R.drawable.v3_0_login_icon_nochecked))
            }
        })

        findViewById<TextView>(R.id.tv_account_read_hint2)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Picks the agreement page for the configured environment, compared without case;
                // any other api_env value sends an empty url to the web view.
                val url: String = if (LoginConfig.api_env.equals("rdtest", true)) {
                    "https://list.rd.eduportal.example/userAgreement"
                } else if (LoginConfig.api_env.equals("test", true)) {
                    "https://list.test.eduportal.example/userAgreement"
                } else if (LoginConfig.api_env.equals("release", true)) {
                    "https://list.eduportal.example/userAgreement"
                } else {
                    ""
                }
                val intent = Intent(this@AccountLoginActivity, NormalWebViewActivity::class.java);
                intent.putExtra("title", "《用户注册协议》");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        })

        findViewById<TextView>(R.id.tv_account_read_hint4)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Same environment choice as the agreement link, but for the privacy policy page.
                val url: String = if (LoginConfig.api_env.equals("rdtest", true)) {
                    "https://list.rd.eduportal.example/policy"
                } else if (LoginConfig.api_env.equals("test", true)) {
                    "https://list.test.eduportal.example/policy"
                } else if (LoginConfig.api_env.equals("release", true)) {
                    "https://list.eduportal.example/policy"
                } else {
                    ""
                }
                val intent = Intent(this@AccountLoginActivity, NormalWebViewActivity::class.java);
                intent.putExtra("title", "《隐私条款》");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        })

    }

    fun login() {
        // Reads the failure count stored under today's "yyyy.MM.dd" date in the "duia_login"
        // preferences. With 5 or more failures today the captcha runs first, and the login request
        // is sent from its dismiss callback instead of right away.
        if (SharePreUtil.getIntData(this, "duia_login", DateTimeUtils.getTimeFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy.MM.dd"), 0) >= 5) {
            CaptchaValidateHelper.getInstance().captchaValidate(this, object : CaptchaValidateHelper.StateListener {
                override fun dismiss() {
                    // The request is posted back to the main thread before the keyboard is closed
                    // and the presenter is called.
                    ViewClickUtils.runInMainThread(0, object : ViewClickUtils.MainThreadCallback {
                        override fun mianThreadCallBack(i: Int) {
                            CommonUtils2.closeSoftInput(this@AccountLoginActivity);
                            presenter.passWordLogin()
                        }
                    });
                }
            })

        } else {
            CommonUtils2.closeSoftInput(this);
            presenter.passWordLogin()
        }
    }

    override fun singleSignOn(state: Int, entity: UserInfoEntity?) {
        Log.e("登录", "需要单点登录")
        android.util.Log.e("登录", "需要单点登录")
        // Only state -4 opens identity verification, passing the account mobile with every space
        // removed; any other state is only logged.
        if(state== -4){
            val intent=Intent(this,LoginIdentityVerifyActivity::class.java)
            intent.putExtra("phone",entity?.mobile?.trim { it <= ' ' }?.replace(" ",""))
            startActivity(intent)
        }

    }

    override fun LoginSucce(entity: UserInfoEntity) {
        // If any step throws, the exception is printed and swallowed; the remaining steps,
        // including finish(), are then skipped and the screen stays open.
        try {
            LoginUserInfoManage.getInstance().setUserInfo(this, entity);
            UmengTJHelper.tjLoginSuccessUmg("密码登录成功")
            // Also reaches this activity's own LoginInSuccess subscriber, which calls finish()
            // again.
            EventBusHelper.post(LoginInSuccessMsg());
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 账号登录失败的回调
     * 记录当天登录错误次数，达到5次后登录时弹出风控验证
     */

    override fun loginError() {
        // The count is keyed by date, so a new day starts from the default 0. Example: four
        // failures stored for today become 5 here, and the next login() shows the captcha.
        try {
            //进行保存
            val timeFormatDate = DateTimeUtils.getTimeFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy.MM.dd")
            SharePreUtil.saveIntData(this, "duia_login", timeFormatDate, SharePreUtil.getIntData(this, "duia_login", timeFormatDate, 0) + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getInputAccount(): String {
        // All whitespace is removed, so the formatted "138 1234 5678" reaches the presenter as
        // "13812345678"; the password is returned untouched.
        return findViewById<AppCompatEditText>(R.id.et_accont_phone).text.toString().replace("\\s".toRegex(), "");

    }

    override fun getInputPw(): String {
        return findViewById<AppCompatEditText>(R.id.et_account_pwd).text.toString()
    }

    override fun onClick(v: View?) {

    }

    /**
     * Runs on the main thread, so finish() is safe to call; it closes this screen whenever a
     * LoginInSuccessMsg arrives on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(msg: LoginInSuccessMsg) {
        Log.e("登录", "登录成功之后关闭账户密码登录页面")
        finish()
    }


    /**
     * The mvpView argument is not used; the presenter gets this activity as its view.
     */
    override fun createPresenter(mvpView: MvpView): LoginPWPresenter {
        return LoginPWPresenter(this);
    }


}
