/*
 * Fragment for logging in with a phone number and an SMS or voice code, serving as the view for
 * LoginVerificationPresenter. Text listeners enable the send button once the phone has 11
 * characters and run the check automatically when the code reaches 6. Sending requires the
 * agreement checkbox and a network connection. A successful send records in mSucessState which
 * verify type the server accepted, and the later check uses it either to log in (6) or to validate
 * the code and open registration (1). A 60-second CountDownTimer drives the resend button, and
 * onDestroy releases the presenter and stops the timer.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdanix.tongji.api.TongJiApi;

import duia.duiaapp.login.R;
import com.evdanix.tool_core.base.DFragment;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.duiaapp.login.core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.SharePreHelper;
import unnamed.ToastUtils;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.SMSContent;
import duia.duiaapp.login.core.model.UserInfoEntity;
import unnamed.CommonUtils2;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.Event2RegisterSetPWJump;
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginVerificationPresenter;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginVerificationFragment extends DFragment implements LoginView.ILoginVerificationView {

    private TextView tv_vcodelogin_login;
    private ClearEditText act_vcodelogin_inputphone;
    private TextView tv_vcodelogin_vcodeobtain;
    private AutoCompleteLoginView act_vcodelogin_inputvcode;

    private LoginVerificationPresenter loginVerificationPresenter;
    /**
     * True while the phone field holds exactly 11 characters.
     */
    private boolean mPhoneNotNull;
    /**
     * True while the code field holds exactly 6 characters.
     */
    private boolean pwNotNull;
    /**
     * Looked up in the host activity's layout, not this fragment's, so it is only found when the
     * fragment sits in an activity that contains it.
     */
    private CheckBox cb_login_agreement;
    private LoginLoadingLayout mFl_code_loading;
    /**
     * Verify type from the last successful send: 0 before any send, 6 after a normal login-code
     * send, 1 after the fallback resend in sendError; checkCode branches on it.
     */
    private int mSucessState;
    /**
     * Resend countdown; replaced on each successful send and stopped in onDestroy.
     */
    private CountDownTimer mTimer;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_vcodelogin;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_vcodelogin_login = (TextView) FBIF(R.id.tv_vcodelogin_login);
        act_vcodelogin_inputphone = (ClearEditText) FBIF(R.id.act_vcodelogin_inputphone);
        tv_vcodelogin_vcodeobtain = (TextView) FBIF(R.id.tv_vcodelogin_vcodeobtain);
        act_vcodelogin_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_vcodelogin_inputvcode);
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mFl_code_loading = (LoginLoadingLayout) FBIF(R.id.fl_code_loading);
    }

    @Override
    public void initDataAfterView() {
        loginVerificationPresenter = new LoginVerificationPresenter(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pre-fills the phone the presenter saved after the last successful code login and puts
        // the cursor at its end.
        if (SharePreHelper.getPhoneAccount() != null && !TextUtils.isEmpty(SharePreHelper.getPhoneAccount()) && act_vcodelogin_inputphone != null) {
            act_vcodelogin_inputphone.setText(SharePreHelper.getPhoneAccount());
            act_vcodelogin_inputphone.setSelection(SharePreHelper.getPhoneAccount().length());
        }
        // Checking the box only makes the login button clickable again; unchecking does not
        // disable it, and checkCode tests the box itself before doing anything.
        cb_login_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_vcodelogin_login.setClickable(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        BindingClickHelper.setOnClickListener(tv_vcodelogin_vcodeobtain, this);
        BindingClickHelper.setOnClickListener(tv_vcodelogin_login, this);
        BindingClickHelper.setTextChangesListener(act_vcodelogin_inputphone, new BaseViewImpl.TextViewChanges() {
            @Override
            public void onTextViewChanges(CharSequence s) {
                // Validity here depends only on length; the number's format is checked by the
                // presenter when a code is sent.
                if (s.length() == 11) {
                    mPhoneNotNull = true;
                    tv_vcodelogin_vcodeobtain.setClickable(true);
                    tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
                    if (pwNotNull) {
                        setLoginClick();
                    } else {
                        setLoginNoClick();
                    }
                } else {
                    mPhoneNotNull = false;
                    tv_vcodelogin_vcodeobtain.setClickable(false);
                    tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    setLoginNoClick();
                }
            }
        });
        BindingClickHelper.setTextChangesListener(act_vcodelogin_inputvcode, new BaseViewImpl.TextViewChanges() {
            @Override
            public void onTextViewChanges(CharSequence s) {
                // With both fields complete, a 6-character code starts the check at once without a
                // tap.
                if (s.length() == 6) {
                    pwNotNull = true;
                    if (mPhoneNotNull) {
                        setLoginClick();
                        // Styled as enabled but made unclickable while the automatic check runs,
                        // so a tap cannot send a second request; loginError and the no-network
                        // branch of checkCode make it clickable again.
                        tv_vcodelogin_login.setClickable(false);
                        checkCode();
                    } else {
                        setLoginNoClick();
                    }
                } else {
                    pwNotNull = false;
                    setLoginNoClick();
                }
            }
        });
    }


    public void setLoginNoClick() {
        LoginUISettingHelper.setNoClick(tv_vcodelogin_login);
    }

    public void setLoginClick() {
        LoginUISettingHelper.setClick(tv_vcodelogin_login);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_vcodelogin_login) {
            checkCode();
        } else if (id == R.id.tv_vcodelogin_vcodeobtain) { //判断是否点击协议  后发送验证码
            if (cb_login_agreement.isChecked()) {
                if (!CommonUtils2.hasNetWorkConection()) {
                    ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.toast_d_login_nonetwork));
                } else {
                    // Network is checked before the dialog or request, so no send is attempted
                    // offline.
                    showDialog();
                }

            } else {
                ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.str_login_e_useraffair));
            }
        }
    }

    /**
     * Shared by the login button and the automatic check on a 6-character code. After the
     * agreement and network checks, it chooses the request from mSucessState. For example, after a
     * send that fell back from -6 to verify type 1, the code is validated and leads to
     * registration; after a normal send (6) it logs in; with no successful send yet it only asks
     * the user to send a code first. The loading layer is shown before each request and hidden by
     * the result callbacks.
     */
    private void checkCode() {
        try {
            if (cb_login_agreement.isChecked()) {
                if (!CommonUtils2.hasNetWorkConection()) {
                    ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.toast_d_login_nonetwork));
                    tv_vcodelogin_login.setClickable(true);
                } else {
                    if (mSucessState == 1) {
                        mFl_code_loading.showLoading();
                        loginVerificationPresenter.verifyCode();

                    } else if (mSucessState == 6) {
                        mFl_code_loading.showLoading();
                        loginVerificationPresenter.verifyCodeLogin();

                    } else {
                        ToastUtils.showCenterMessage("请先发送验证码");
                    }
                }
            } else {
                ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.str_login_e_useraffair));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // The flag is set in sendSucess; until a send has succeeded the code goes straight out as
        // a text message, and afterwards a dialog lets the user pick voice (sendType 2) or text
        // (sendType 1), both with verify type 6.
        if (SharePreHelper.getTwotSendCode()) {
            LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
            instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
                @Override
                public void voiceSend() {
                    loginVerificationPresenter.sendCode(2, 6);
                }

                @Override
                public void msgSend() {
                    loginVerificationPresenter.sendCode(1, 6);
                }
            });
            instance.show(getFragmentManager(), null);

        } else {
            loginVerificationPresenter.sendCode(1, 6);
        }

    }

    @Override
    public String getInputPhone() {
        // Trimmed before the presenter validates or sends it.
        return act_vcodelogin_inputphone.getText().toString().trim();
    }

    @Override
    public String getInputCode() {
        return act_vcodelogin_inputvcode.getText().toString().trim();
    }

    @Override
    public void codeLoginSucess(UserInfoEntity userInfoEntity) {
        // Stores the user through LoginUserInfoManage, records the success with Umeng and
        // TongJiApi, then hides the loading layer.
        try {
            tv_vcodelogin_vcodeobtain.setClickable(true);
            LoginUserInfoManage.getInstance().setUserInfo(getActivity(), userInfoEntity);
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功");
            TongJiApi.trackLoginAdd(userInfoEntity.getId(),"","");
            mFl_code_loading.showContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void singleSignOn(int device, UserInfoEntity userInfo) {
        // as the code-login page does: -4 (a new device) goes to the identity check
        if (device == -4) {
            Intent intent = new Intent(getActivity(), LoginIdentityVerifyActivity.class);
            intent.putExtra("phone", userInfo.getMobile().trim().replace(" ", ""));
            startActivity(intent);
        }
    }

    @Override
    public void sendSucess(int sendType, int verifyCodeType) {
        mFl_code_loading.showContent();
        // 1 is the text-message send and 2 the voice send, matching the calls in showDialog.
        if (sendType == 1) {
            ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.toast_d_sucessToObtainVCode)); //发送成功
        } else if (sendType == 2) {
            ToastUtils.showCenterMessage(ApplicationsHelper.context().getString(R.string.toast_d_sucessVoiceCode));
        }
        // Only types 1 and 6 are stored; any other value leaves the previous state.
        if (verifyCodeType == 1) {
            mSucessState = verifyCodeType;
        } else if (verifyCodeType == 6) {
            mSucessState = verifyCodeType;
        }
        // The 60-second wait is written to preferences and to CountDownTimerUtil, besides driving
        // this fragment's own timer.
        SharePreHelper.setDownTime(60);
        CountDownTimerUtil.Start(60);
        SharePreHelper.SetLoginPhone(getInputPhone());
        countDownStart(60);
        // Marks that a code has been sent, so later requests go through the voice-or-text dialog.
        SharePreHelper.setTwoSendCode(true);
    }

    @Override
    public void sendError(int sendType, int state) {
        mFl_code_loading.showContent();
        // -6: resend the code with verify type 1 (register)
        if (state == -6) {
            // The same channel is reused; if this resend succeeds, mSucessState becomes 1, so the
            // next check validates the code and leads to registration instead of login.
            if (sendType == 1) {
                loginVerificationPresenter.sendCode(1, 1);
            } else if (sendType == 2) {
                loginVerificationPresenter.sendCode(2, 1);
            }
        }
    }

    @Override
    public void verifyCode2Register(String phone, String code) {
        tv_vcodelogin_vcodeobtain.setClickable(true);
        startRegister(phone, code);
        try {
            mFl_code_loading.showContent();
            act_vcodelogin_inputvcode.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Phone and code reach the registration screen twice: as intent extras and in an
     * Event2RegisterSetPWJump posted right after the activity is started.
     */
    private void startRegister(String phone, String code) {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra("task", 11);
        intent.putExtra("jump", 2);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        EventBusHelper.post(new Event2RegisterSetPWJump(phone, code));
    }

    @Override
    public void loginError() {
        try {
            if (tv_vcodelogin_login != null) {
                tv_vcodelogin_login.setClickable(true);
            }
            mFl_code_loading.showContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void countDownStart(int downtime) {
        stopTimer();
        // Ticks once a second for downtime seconds; each tick shows whole seconds left by integer
        // division, e.g. 42500 ms remaining displays (42), and keeps the button grey and
        // unclickable.
        mTimer = new CountDownTimer(downtime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(ApplicationsHelper.context(), R.color.cl_999999));
                tv_vcodelogin_vcodeobtain.setText(String.format("重新获取 (%s)", millisUntilFinished / 1000));
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Restores the button and clears the stored wait time; stopTimer also runs this
                // directly.
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(ApplicationsHelper.context(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                SharePreHelper.setDownTime(0);
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // CountDownTimer.cancel does not run onFinish, so it is called by hand to restore the
            // button and zero the stored wait when a countdown is replaced or the fragment is
            // destroyed.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginVerificationPresenter != null) {
            loginVerificationPresenter.removeView();
        }
        stopTimer();
    }

    /**
     * EventBus handler run on the main thread with priority 100; it fills the code field from a
     * received SMS when that SMS carries a non-empty dynamicCode.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent smsContent) {
        if (act_vcodelogin_inputvcode!=null&& !TextUtils.isEmpty(smsContent.dynamicCode)){
            act_vcodelogin_inputvcode.setText(smsContent.dynamicCode);
        }
    }
}
