/*
 * Runs a phone identity check before device verification, with the phone number arriving as the
 * intent extra "phone". Tapping the verify button either reuses a code that is still counting down
 * for that same number or asks the presenter to send a new SMS code. Both a successful send and a
 * reuse lead to DeviceVerifyActivity and close this screen. The countdown and the last phone a
 * code went to are kept in the static CountDownTimerUtil and ClassTipStateHelper, so they carry
 * across screens. The page also closes when a login success event arrives.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.basemvp.MvpActivity;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.presenter.LoginIdentityVerifyPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.MvpView;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class LoginIdentityVerifyActivity extends MvpActivity<LoginIdentityVerifyPresenter> implements LoginView.ILoginIdentityVerify {
    private TitleView titleview;
    private String phone;
    private TextView tv_login_status_verify;
    private boolean mSingleKeep;
    private LoginLoadingLayout mFl_status_verify;

/*
        监听到其他登录界面的登陆成功后关闭页面
*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg msg) {
        try {
            // Skips finish when the activity is already finishing, so a repeated event does
            // nothing.
            if (!isFinishing()) {
                this.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected LoginIdentityVerifyPresenter createPresenter(MvpView mvpView) {
        // The presenter reports back through sendCodeSucess and sendCodeError.
        return new LoginIdentityVerifyPresenter(this);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        titleview = (TitleView) FBIA(R.id.titleview);
        tv_login_status_verify = (TextView) FBIA(R.id.tv_login_status_verify);
        mFl_status_verify = (LoginLoadingLayout) FBIA(R.id.fl_status_verify);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_identityverify;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // phone is null when the extra is missing; getInputPhone returns this same value.
        phone = getIntent().getStringExtra("phone");
    }



    @Override
    public void changeLoginSucess(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void changeLoginError() {


    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(tv_login_status_verify, this);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        //创建TitleView
        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_status_verify) {
            // The loading view is cleared only by sendCodeSucess or sendCodeError; the reuse
            // branch leaves the page instead.
            mFl_status_verify.showLoading();
            //判断验证码是否还在倒计时
            if (CountDownTimerUtil.getCurrentTime() > 0) {
                //判断登录手机和需要验证的手机是否相同
                if (ClassTipStateHelper.getLoginPhone() != null && !TextUtils.isEmpty(ClassTipStateHelper.getLoginPhone()) && getInputPhone().equals(ClassTipStateHelper.getLoginPhone())) {
                    //如果倒计时手机号一致那么验证码不用再发送
                    ClassTipStateHelper.setDownTime(CountDownTimerUtil.getCurrentTime());
                    // For example, with 35 s left and the same phone recorded, the down time
                    // becomes 35 and the user moves on without a new code being sent.
                    startIntent();

                } else {
                    //如果current不相同则初始化验证码需要重新发送
                    getPresenter().sendCode(1);
                }
            } else {
                //如果已经超过了60s则重新发送
                getPresenter().sendCode(1);

            }
        }

    }


    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void sendCodeSucess(int type) {
        mFl_status_verify.showContent();

        // Type 1 is an SMS code and type 2 a voice code; this screen only requests type 1.
        if (type == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode));
        }
        //开启60s计时器
        CountDownTimerUtil.Start(60);
        //记录发送验证码的号码，相同号码只用倒计时
        ClassTipStateHelper.SetLoginPhone(getInputPhone());
        // Recording the phone together with 60 s lets a return within the countdown reuse this
        // code instead of sending another.
        ClassTipStateHelper.setDownTime(60);
        startIntent();
    }


    @Override
    public void sendCodeError() {
        // On failure the loading view is removed and the user stays here to tap again.
        mFl_status_verify.showContent();

        //验证码发送失败
    }

    /*
    跳转设备验证页面
     */
    public void startIntent() {

        Intent intent = new Intent(LoginIdentityVerifyActivity.this, DeviceVerifyActivity.class);
        // The phone extra is forwarded only when it is present and non-empty.
        if (phone != null && !TextUtils.isEmpty(phone)){
            intent.putExtra("phone",phone);
        }
        startActivity(intent);
        // Finishing here keeps back navigation from DeviceVerifyActivity from returning to this
        // page.
        finish();
    }

    @Override
    public String getInputPhone() {
        return phone;
    }

    @Override
    public String getInputCode() {
        // This screen has no code field, so the code is always empty.
        return "";
    }
}
