/*
 * Confirms an account-removal request with a six-digit code sent to the user's phone. The phone,
 * send state and user id come from the launching intent. The presenter sends SMS or voice codes,
 * checks the entered code, and calls back sendCodeSucess, sendCodeError, checkLoginSucessForLogout
 * or checkLoginErroForLogout. A CountDownTimer locks the resend label while a down time shared
 * through ClassTipStateHelper counts down. A successful check opens FaceCheckResultActivity and
 * closes this screen.
 */
package duia.duiaapp.login.ui.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.basemvp.MvpActivity;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.facecheck.FaceCheckResultActivity;
import duia.duiaapp.login.ui.logout.presenter.LogoutIdentityVerifyPresenter;
import duia.duiaapp.login.ui.logout.view.LogoutView;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;
import unnamed.MvpView;
import unnamed.TextViewChangesListener;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class LogoutVerifyCodeActivity extends MvpActivity<LogoutIdentityVerifyPresenter> implements LogoutView.ILogoutVerify, LogoutView.ILogoutIdentityVerify {

    private TextView tv_verifyvcode_showp, tv_verifyvcode_vcodeobtain, tv_verifyvcode_next, iv_verifyvcode_title;
    private AutoCompleteLoginView act_verifyvcode_inputvcode;
    private String mPhone, sendCodeType;
    /**
     * Account id from the intent, or -1 when the extra is absent; it is forwarded unchanged to the
     * next screen.
     */
    long userId;
    private TitleView titleview;
    private LoginLoadingLayout mFl_verifyvcode_loading;
    /**
     * The current resend countdown; only one runs at a time because countDownStart cancels the
     * previous one first.
     */
    private CountDownTimer mTimer;

    @Override
    protected LogoutIdentityVerifyPresenter createPresenter(MvpView injectView) {
        return new LogoutIdentityVerifyPresenter(this);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing one leaves the field null and
        // initView then matches neither send-state branch.
        if (intent.getStringExtra("myphone") != null) {
            mPhone = intent.getStringExtra("myphone");
        }
        if (intent.getStringExtra("sendCodeType") != null) {
            sendCodeType = intent.getStringExtra("sendCodeType");
        }
        userId = intent.getLongExtra("userId", -1);
    }

    @Override
    public String getInputPhone() {
        return mPhone;

    }

    @Override
    public String getInputCode() {
        return act_verifyvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white).setMiddleTv("账号注销", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {

                        // The title back arrow returns to LogoutActivity with the same user id and
                        // phone, while the system back key in onBackPressed only finishes.
                        startActivity(new Intent(LogoutVerifyCodeActivity.this,
                                LogoutActivity.class).putExtra("userId", userId).putExtra("myphone", mPhone));
                        finish();
                    }
                });
        // Both recognised send states start a 60-second countdown through sendCodeSucess(1). The
        // label masks the phone using its first three characters and characters 8 to 10, so mPhone
        // needs at least 11 characters or substring throws.
        if (mPhone != null && !TextUtils.isEmpty(sendCodeType) && sendCodeType.equals("sendCodeSuccess")) {
            sendCodeSucess(1);
            tv_verifyvcode_showp.setText("短信" + String.format(getString(
                    R.string.str_login_e_showphone), mPhone.substring(0, 3),
                    mPhone.substring(8, 11)) + "\n  请输入验证码以验证您的身份 ");
        } else if (mPhone != null && !TextUtils.isEmpty(sendCodeType) && sendCodeType.equals("sendCodeError")) {
            sendCodeSucess(1);
            tv_verifyvcode_showp.setText("短信" + String.format(getString(
                    R.string.str_login_e_showphone), mPhone.substring(0, 3),
                    mPhone.substring(8, 11)) + "\n  请输入验证码以验证您的身份 ");
            // Trace: sendCodeSucess already stored 60, so getDownTime() passes 60. stopTimer then
            // cancels the running timer, and its onFinish resets the stored time to 0. A fresh
            // 60-second timer then starts.
            countDownStart(ClassTipStateHelper.getDownTime());
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_verifyvcode_showp = FBIA(R.id.tv_verifyvcode_showp);
        act_verifyvcode_inputvcode = FBIA(R.id.act_verifyvcode_inputvcode);
        tv_verifyvcode_next = FBIA(R.id.tv_verifyvcode_next);
        tv_verifyvcode_vcodeobtain = FBIA(R.id.tv_verifyvcode_vcodeobtain);
        titleview = FBIA(R.id.titleview);
        mFl_verifyvcode_loading = FBIA(R.id.fl_verifyvcode_loading);
        iv_verifyvcode_title = FBIA(R.id.iv_verifyvcode_title);
        iv_verifyvcode_title.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {

        ViewClickUtils.setOnClickListener(tv_verifyvcode_next, this);
        ViewClickUtils.setOnClickListener(tv_verifyvcode_vcodeobtain, this);
        ViewClickUtils.setTextChangesListener(act_verifyvcode_inputvcode, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence text) {
                // A sixth character submits automatically, and the button is made non-clickable so
                // a tap cannot send a second check while the request runs. Any other length greys
                // the button out again.
                if (text.length() == 6) {
                    LoginUISettingHelper.setClick(tv_verifyvcode_next);
                    tv_verifyvcode_next.setClickable(false);
                    checkPhone();
                } else {
                    LoginUISettingHelper.setNoClick(tv_verifyvcode_next);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_verifyvcode_next) { // 下一步
            checkPhone();
        } else if (id == R.id.tv_verifyvcode_vcodeobtain) { //获取验证码
            // Without a network the choice dialog is not shown and no code is requested.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.
                        context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showDialog();
        }
    }

    private void checkPhone() {
        if (TextUtils.isEmpty(getInputCode())) {
            ToastUtils.showCenterMessage(AppContextHolder5.
                    context().getString(R.string.toast_d_login_noCode));
            return;
        }
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.
                    context().getString(R.string.toast_d_login_nonetwork));
            // Restores the button that the six-character auto-submit disabled, so the user can
            // retry once back online.
            tv_verifyvcode_next.setClickable(true);
            return;
        }
        // The loading overlay stays up until the presenter calls checkLoginSucessForLogout or
        // checkLoginErroForLogout, and both of those call showContent.
        mFl_verifyvcode_loading.showLoading();
        getPresenter().checkPhoneLogout();

    }


    private void showDialog() {
        LoginSendCodeDialog login_dialog = LoginSendCodeDialog.getInstance();
        login_dialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void msgSend() {
                // msgSend passes 1 and voiceSend passes 2; sendCodeSucess picks its SMS or voice
                // toast by the same two values.
                getPresenter().sendCodeForLogout(1);
            }

            @Override
            public void voiceSend() {
                getPresenter().sendCodeForLogout(2);
            }
        });
        login_dialog.show(getSupportFragmentManager(), null);
    }

    private void countDownStart(int downTime) {
        stopTimer();
        // Runs for downTime seconds with a one-second tick. Each tick shows the whole seconds
        // left, so 42500 ms remaining displays 重新获取(42), and keeps the label grey and unclickable.
        mTimer = new CountDownTimer(downTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.
                        getColor(AppContextHolder5.context(), R.color.cl_999999));
                tv_verifyvcode_vcodeobtain.setText("重新获取" + "(" + (millisUntilFinished / 1000) + ")");
                tv_verifyvcode_vcodeobtain.setClickable(false);

            }

            @Override
            public void onFinish() {
                tv_verifyvcode_vcodeobtain.setText("重新获取");
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.
                        getColor(AppContextHolder5.context(), R.color.cl_47c88a));
                tv_verifyvcode_vcodeobtain.setClickable(true);
                // Resets the shared down time to 0, so a later getDownTime() call yields no wait.
                ClassTipStateHelper.setDownTime(0);
            }
        }.start();
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel() alone would leave the label grey and disabled, so onFinish is called by
            // hand to restore it and to zero the shared down time.
            mTimer.onFinish();
        }
    }

    @Override
    public void checkLoginErroForLogout() {
        mFl_verifyvcode_loading.showContent();
    }

    @Override
    public void checkLoginSucessForLogout(String ret, String isHasRealNameAuth, String isHasRealFace) {
        mFl_verifyvcode_loading.showContent();
        Bundle bundle = new Bundle();
        // The bundle carries type -8, the user id, and the two check results under the myphone and
        // vcode keys for FaceCheckResultActivity.
        bundle.putInt("type", -8);
        bundle.putString("myphone", isHasRealNameAuth);
        bundle.putString("vcode", isHasRealFace);
        bundle.putLong("userId", userId);
        Intent intent = new Intent(LogoutVerifyCodeActivity.this, FaceCheckResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // The timer is stopped before finishing so its ticks no longer touch this screen's views.
        stopTimer();
        finish();
    }

    @Override
    public void sendCodeSucess(int type) {
        mFl_verifyvcode_loading.showContent();
        // Type 1 (SMS) and type 2 (voice) show their toast and store 60 seconds. Any other type
        // keeps the stored value, and a stored 0 gives a timer that finishes at once and
        // re-enables the label.
        if (type == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().
                    getString(R.string.toast_d_sucessToObtainVCode));
            ClassTipStateHelper.setDownTime(60);
        } else if (type == 2) {

            ToastUtils.showCenterMessage(AppContextHolder5.context().
                    getString(R.string.toast_d_sucessVoiceCode));
            ClassTipStateHelper.setDownTime(60);

        }
        countDownStart(ClassTipStateHelper.getDownTime());
    }

    @Override
    public void onBackPressed() {
        LogoutVerifyCodeActivity.this.finish();
    }

    @Override
    public void sendCodeError() {
        // Only hides the loading overlay; the resend label is left as it was.
        mFl_verifyvcode_loading.showContent();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown kept by CountDownTimerUtil before the activity is torn down.
        CountDownTimerUtil.stopTimer();
        super.onDestroy();
    }
}
