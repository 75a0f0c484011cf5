/*
 * Runs the verification-code step of binding a phone to a third-party account. An
 * EventAuth2CodeJump event supplies the phone and a mode, which sets isReplace; the handler shows
 * the masked number and starts the resend countdown. Six characters in the code field, typed or
 * filled from an SMS event, trigger verifyCodeNext. Mode 1 or 4 sends MsgCheck with the
 * third-party data from the intent, and any other mode calls VerifyCode. VerifyCode success posts
 * EventAuth2SetPWJump to move on to the password step, while MsgCheck results arrive in
 * wxReplaceSeccess or wxReplaceError.
 */
package duia.duiaapp.login.ui.userlogin.auth.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.TextViewChangesListener;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.ViewClicks;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.model.SMSContent;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2CodeJump;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2SetPWJump;
import duia.duiaapp.login.ui.userlogin.auth.presenter.AuthVerifyCodePresenter;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.view.ReplaceWeChatActivity;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

/**
 * 绑定手机-验证码
 *
 */

public class AuthVcodeFragment extends MvpFragment<AuthVerifyCodePresenter> implements AuthView.IAuthVerifyCode {
    private String mPhone;
    private TextView iv_bindvcode_title;
    private TextView tv_bindvcode_showp;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    private TextView tv_bindvcode_vcodeobtain;
    private TextView tv_bindvcode_next;
    private LoginLoadingLayout mLoading;
    private CountDownTimer mTimer;

    /**
     * Filled from the host activity's intent in initDataBeforeView. unionId, openId, nickName and
     * pic are forwarded to MsgCheck, and nickName is also passed on to the replace screen.
     */
    String unionId, openId, nickName, pic, key;
    int keyType;
    /**
     * 1和4走换绑校验,其余走验证码校验
     */
    int isReplace;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        unionId = getActivity().getIntent().getStringExtra("third_unionId");
        openId = getActivity().getIntent().getStringExtra("third_openId");
        nickName = getActivity().getIntent().getStringExtra("third_nick_name");
        pic = getActivity().getIntent().getStringExtra("third_url");
        key = getActivity().getIntent().getStringExtra("third_key");
        keyType = getActivity().getIntent().getIntExtra("third_keytype", -1);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = (TextView) FBIF(R.id.tv_bindvcode_next);
        iv_bindvcode_title = (TextView) FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = (TextView) FBIF(R.id.tv_bindvcode_showp);
        act_bindvcode_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_bindvcode_inputvcode);
        tv_bindvcode_vcodeobtain = (TextView) FBIF(R.id.tv_bindvcode_vcodeobtain);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindvcode_title.setText(getText(R.string.str_login_e_bindphone));
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_bindvcode_next, this);
        ViewClicks.setOnClickListener(tv_bindvcode_vcodeobtain, this);
        ViewClicks.setTextChangesListener(act_bindvcode_inputvcode, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // Exactly six characters submits automatically. The next button is then made
                // unclickable to block a second submit, and VerifyCodeSeccess, VerifyCodeError or
                // the no-network branch of verifyCodeNext makes it clickable again.
                if (charSequence.length() == 6) {
                    LoginUISettingHelper.setClick(tv_bindvcode_next);
                    tv_bindvcode_next.setClickable(false);
                    verifyCodeNext();
                } else {
                    LoginUISettingHelper.setNoClick(tv_bindvcode_next);
                }
            }
        });

    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bindvcode_next) {//下一步
            // A manual tap in modes 1 and 4 goes straight to msgCheck, which does its own network
            // check and shows loading itself.
            if (isReplace == 4 || isReplace == 1) {
                msgCheck();
            } else {
                verifyCodeNext();
            }
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {
            // The network is checked before the dialog opens, so no send event is posted while
            // offline.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showDialog();
        }
    }

    /**
     * 验证码下一步
     */
    private void verifyCodeNext() {
        CommonUtils2.closeSoftInput(getActivity());
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            tv_bindvcode_next.setClickable(true);
            return;
        }
        mLoading.showLoading();
        if (isReplace == 4 || isReplace == 1) {
            msgCheck();
        } else {
            getPresenter().VerifyCode();
        }
    }

    /**
     * 换绑时校验短信验证码
     */
    private void msgCheck() {
        CommonUtils2.closeSoftInput(getActivity());
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return;
        }
        mLoading.showLoading();
        // LOGINTYPE is turned into a String by concatenating it with "". The device id comes from
        // CommonUtils2.getUniqueID for the host activity.
        getPresenter().MsgCheck(getInputPhone(), getInputCode(), unionId, openId, nickName, pic, CommonUtils2.getUniqueID(getActivity()), LoginConstants.LOGINTYPE + "", false);
    }

    /**
     * 显示获取验证码弹窗
     */
    private void showDialog() {
        // The dialog's two choices only post events: EventSendVoiceCode(1) for a voice code and
        // EventMsgAgainSendCode(4) for an SMS. This fragment sends no code request itself.
        final LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
        instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                EventBusHelper.post(new EventSendVoiceCode(1));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new EventMsgAgainSendCode(4));
            }
        });
        instance.show(getFragmentManager(), null);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventAuth2CodeJump jump) {
        // The masking assumes an 11-digit number. For example, 13812345678 shows "138" and "678"
        // through the format string, and any non-empty phone shorter than 11 characters makes
        // substring throw.
        if (jump.phone != null && jump.phone.length() > 0) {
            mPhone = jump.phone;
            isReplace = jump.loginType;
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), mPhone.substring(0, 3), mPhone.substring(8, 11)));
            // The countdown length comes from ClassTipStateHelper.getDownTime in seconds, and
            // onFinish later resets that stored value to 0.
            countDownStart(ClassTipStateHelper.getDownTime());
        }
    }

    @Override
    public String getInputCode() {
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }


    @Override
    public void VerifyCodeSeccess(String code) {//去设置密码
        mLoading.showContent();
        // Hiding the loading view and restoring the next button lets the user return to this page
        // and submit again.
        EventBusHelper.post(new EventAuth2SetPWJump(code,1,2));
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void wxReplaceSeccess(UserInfoEntity userInfoEntity) {
        // In mode 4 the replace screen receives the nickname twice, as both nickName and
        // nowNickName. LoginInSuccessMsg is then posted, and the loading view is not hidden in
        // this branch.
        if (isReplace == 4) {//用户选择的换微信登录
            Intent replaceIntent = new Intent(getActivity(),ReplaceWeChatActivity.class);
            replaceIntent.putExtra("nickName", nickName);
            replaceIntent.putExtra("phone", getInputPhone());
            replaceIntent.putExtra("nowNickName", nickName);
            replaceIntent.putExtra("replaceStatus", true);
            replaceIntent.putExtra("userInfo", userInfoEntity);
            startActivity(replaceIntent);
            EventBusHelper.post(new LoginInSuccessMsg());
        } else {//其他登录方式登录进去
            mLoading.showContent();
            // Other modes hand the returned user to LoginUserInfoManage in place of opening the
            // replace screen.
            LoginUserInfoManage.getInstance().setUserInfo(getActivity(), userInfoEntity);
        }
    }

    @Override
    public void wxReplaceError() {
        mLoading.showContent();
    }

    @Override
    public void VerifyCodeError() {
        mLoading.showContent();
        // The null check covers a callback arriving before findView has assigned the button.
        if (tv_bindvcode_next != null) {
            tv_bindvcode_next.setClickable(true);
        }
    }

    /**
     * 验证码计时
     */
    private void countDownStart(int time) {
        stopTimer();
        // The timer runs time times 1000 ms and ticks every second. For example, 60 gives a 60000
        // ms timer whose label counts down once a second while the resend button stays
        // unclickable.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                ClassTipStateHelper.setDownTime(0);
            }
        };
        mTimer.start();
    }

    /**
     * Calling onFinish by hand after cancel restores the resend button and resets the stored down
     * time to 0. countDownStart calls this method first so that a repeated event never leaves two
     * timers running.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    protected AuthVerifyCodePresenter createPresenter(MvpView source) {
        return new AuthVerifyCodePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here halts ticks that would otherwise keep updating views after destroy, and it
        // also clears the shared down time.
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        if (mLoading != null && mLoading.isLoading() && visible) {
            mLoading.showContent();
        }
        super.setUserVisibleHint(visible);
    }

    //获取短信验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent smsContent) {
        // Setting the text fires the change listener above, so a six-character code from an SMS is
        // submitted without a tap.
        if (act_bindvcode_inputvcode != null && !TextUtils.isEmpty(smsContent.dynamicCode)) {
            act_bindvcode_inputvcode.setText(smsContent.dynamicCode);
        }
    }

}
