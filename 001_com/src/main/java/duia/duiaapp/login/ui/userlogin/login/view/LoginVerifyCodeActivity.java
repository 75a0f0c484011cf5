/*
 * Verification-code login page: it shows the phone number passed in the Intent and auto-submits
 * once six characters are typed, via LoginIdentityVerifyPresenter.changeLogin. It also lets the
 * user ask for a new code by SMS or voice through LoginSendCodeDialog and runs a countdown that
 * blocks re-sending. The presenter reads the code and phone back through getInputCode and
 * getInputPhone. It answers through the LoginView.ILoginVerify and ILoginIdentityVerify callbacks,
 * each of which hides the loading layout. The countdown length is kept in ClassTipStateHelper, so
 * it is read on open and after each send and zeroed when a countdown ends or is replaced.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.basemvp.MvpActivity;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginIdentityVerifyPresenter;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ToastUtils;
import unnamed.MvpView;
import unnamed.TextViewChangesListener;
import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;

/**
 * 验证码页面(登录)
 */

public class LoginVerifyCodeActivity extends MvpActivity<LoginIdentityVerifyPresenter> implements LoginView.ILoginVerify, LoginView.ILoginIdentityVerify {

    private TextView tv_verifyvcode_showp;
    private AutoCompleteLoginView act_verifyvcode_inputvcode;
    private TextView tv_verifyvcode_next;

    private TextView tv_verifyvcode_vcodeobtain;

    /**
     * Null when the Intent carries no "identityverifyphone" extra; initView and getInputPhone both
     * see that null as is.
     */
    private String mPhone;

    private TitleView titleview;
    /**
     * At most one live timer: countDownStart stops the previous one before creating a new one.
     */
    private CountDownTimer mTimer;


    /**
     * Shown while a login request runs; every presenter callback switches it back to content.
     */
    private LoginLoadingLayout mFl_verifyvcode_loading;



    @Override
    protected LoginIdentityVerifyPresenter createPresenter(MvpView mvpView) {
        return new LoginIdentityVerifyPresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_verifyvcode_showp = (TextView) FBIA(R.id.tv_verifyvcode_showp);
        act_verifyvcode_inputvcode = (AutoCompleteLoginView) FBIA(R.id.act_verifyvcode_inputvcode);
        tv_verifyvcode_next = (TextView) FBIA(R.id.tv_verifyvcode_next);
        tv_verifyvcode_vcodeobtain = (TextView) FBIA(R.id.tv_verifyvcode_vcodeobtain);
        titleview = (TitleView) FBIA(R.id.titleview);
        mFl_verifyvcode_loading = (LoginLoadingLayout) FBIA(R.id.fl_verifyvcode_loading);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_verify_code;
    }


    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        // The extra is only copied when present, so a missing extra leaves mPhone null rather than
        // failing here.
        if (intent.getStringExtra("identityverifyphone") != null)
            mPhone = intent.getStringExtra("identityverifyphone");
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(tv_verifyvcode_next, this);
        ViewClickUtils.setOnClickListener(tv_verifyvcode_vcodeobtain, this);
        // Fires on every edit of the code field; a full six-character code triggers login without
        // a tap on the button.
        ViewClickUtils.setTextChangesListener(act_verifyvcode_inputvcode, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // The button gets the enabled look but is made unclickable, so a tap cannot start
                // a second login while this one runs; changeLoginError or the no-network path make
                // it clickable again.
                if (charSequence.length() == 6) {//输满了
                    LoginUISettingHelper.setClick(tv_verifyvcode_next);
                    tv_verifyvcode_next.setClickable(false);
                    changeLoginNext();
                } else {
                    // Fewer or more than six characters only gives the button the disabled look;
                    // its clickable flag is not changed here.
                    LoginUISettingHelper.setNoClick(tv_verifyvcode_next);
                }
            }
        });
    }


    /**
     * 验证码登录
     */
    private void changeLoginNext() {
        // Without a network the request is never sent, so the button is re-enabled here because
        // nothing else would do it.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            tv_verifyvcode_next.setClickable(true);
            return;
        }
        mFl_verifyvcode_loading.showLoading();
        // The result arrives later in changeLoginSucess or changeLoginError.
        getPresenter().changeLogin();

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // Assumes an 11-character number: for "13812345678" the text gets "138" (indexes 0 to 2)
        // and "678" (indexes 8 to 10); a shorter string would make substring throw.
        if (mPhone != null) {
            String str = String.format(getString(R.string.str_login_e_showphone), mPhone.substring(0, 3), mPhone.substring(8, 11));
            tv_verifyvcode_showp.setText(str);
        }

        // The wait comes from the stored value rather than a fixed 60. A stored 0 finishes at once
        // and leaves the resend link enabled.
        int downTime = ClassTipStateHelper.getDownTime();
        countDownStart(downTime);


    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_verifyvcode_next) {//完成
            changeLoginNext();
        } else if (vId == R.id.tv_verifyvcode_vcodeobtain) {//重新获取
            // Checked before the dialog opens, so the dialog is never shown offline.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }

            showDialog();

        }
    }

    private void showDialog() {
        // The loading layout is not shown before sending, but sendCodeSucess and sendCodeError
        // both call showContent.
        LoginSendCodeDialog loginDialog = LoginSendCodeDialog.getInstance();
        loginDialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void msgSend() {
                // Tag 1 asks for an SMS code, tag 2 for a voice call; the same tag comes back in
                // sendCodeSucess.
                getPresenter().sendCode(1);
            }

            @Override
            public void voiceSend() {
                getPresenter().sendCode(2);
            }
        });
        loginDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public String getInputCode() {
        // Trimmed, so stray spaces around a pasted code are not sent.
        return act_verifyvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public void changeLoginSucess(UserInfoEntity userInfo) {

        // Any exception while storing the user is printed and swallowed, so the page stays open
        // with its content shown. Closing the page is left to LoginInSuccess.
        try {
            mFl_verifyvcode_loading.showContent();
            CommonUtils2.closeSoftInput(LoginVerifyCodeActivity.this);
            LoginUserInfoManage.getInstance().setUserInfo(LoginVerifyCodeActivity.this, userInfo);
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override

    public void changeLoginError() {
        // Re-enables the button disabled by the auto-submit, so the user can retry with the same
        // code.
        mFl_verifyvcode_loading.showContent();
        if (tv_verifyvcode_next != null)
            tv_verifyvcode_next.setClickable(true);
    }

    @Override
    public void sendCodeSucess(int valueTag) {
        mFl_verifyvcode_loading.showContent();
        // Both known tags reset the stored wait to 60 seconds; any other tag keeps whatever is
        // stored, which is 0 after a finished countdown.
        if (valueTag == 1) {//短信
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode));
            ClassTipStateHelper.setDownTime(60);
        } else if (valueTag == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode));
            ClassTipStateHelper.setDownTime(60);
        }

        int downTime = ClassTipStateHelper.getDownTime();
        countDownStart(downTime);
    }

    @Override
    public void sendCodeError() {
        // No countdown is started, so the resend link keeps its current state.
        mFl_verifyvcode_loading.showContent();

    }

    //登录成功后关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg event) {

        // The check avoids a second finish if the page is already closing, for example after a
        // back press.
        if (!LoginVerifyCodeActivity.this.isFinishing()) {
            finish();
        }


    }


    private void countDownStart(int outTime) {
        // Stopping first runs the old timer's onFinish, which zeroes the stored wait; outTime was
        // already passed in, so the new countdown is unaffected.
        stopTimer();
        // Seconds become milliseconds: 60 gives 60000 ms with a tick each 1000 ms.
        mTimer = new CountDownTimer(outTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999));
                // Shows the whole seconds left, for example 45300 ms gives "重新获取 (45)".
                tv_verifyvcode_vcodeobtain.setText("重新获取" + " (" + millisUntilFinished / 1000 + ")");
                tv_verifyvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_verifyvcode_vcodeobtain.setText("重新获取");
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_47c88a));
                tv_verifyvcode_vcodeobtain.setClickable(true);
                // Zeroing the stored wait lets the page open or resume later with the link enabled
                // at once.
                ClassTipStateHelper.setDownTime(0);
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            // cancel alone does not call onFinish, so it is called directly to restore the link's
            // text, colour and clickability before the next timer.
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer held by CountDownTimerUtil before the activity is torn down.
        CountDownTimerUtil.stopTimer();
        super.onDestroy();
    }


}
