/*
 * Second step of phone binding. It shows the masked phone number received over the event bus, runs
 * a resend countdown and submits a six-character SMS code through BindVcodePresenter. The phone
 * arrives in getPhone, which also starts the timer. Typing a sixth character or tapping next calls
 * verifyCodeNext, and the presenter answers through verifyError or verifySuccess, both of which
 * take down the loading overlay. The user id and the nickname flag are read from the activity
 * intent before any view is found.
 */
package duia.duiaapp.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.ViewClicks;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.SMSContent;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.ui.userlogin.bind.event.EventBind2CodeJump;
import duia.duiaapp.login.ui.userlogin.bind.event.EventBind2SetNickJump;
import duia.duiaapp.login.ui.userlogin.bind.presenter.BindVcodePresenter;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;
import unnamed.TextViewChangesListener;

public class BindVcodeFragment extends MvpFragment<BindVcodePresenter> implements BindView.IBindVcodeView {

    private TextView tv_bindvcode_next;
    private TextView tv_bindvcode_vcodeobtain;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    private TextView iv_bindvcode_title;
    private TextView tv_bindvcode_showp;
    /**
     * Set only by getPhone and null until an EventBind2CodeJump with a phone arrives;
     * verifySuccess copies it into the cached user info.
     */
    private String mPhone;
    /*userId*/
    private int mUserId;
    private LoginLoadingLayout mLoading;
    /*用户是否进行设置昵称*/
    private boolean isSetNick;


    /**
     * Only one countdown runs at a time: countDownStart calls stopTimer on the previous timer
     * before replacing this field.
     */
    private CountDownTimer mTimer;

    @Override
    protected BindVcodePresenter createPresenter(MvpView presenterFactoryFromView) {
        // The fragment passes itself, so the presenter gets the code, phone and user id through
        // the IBindVcodeView methods below and reports back through verifyError or verifySuccess.
        return new BindVcodePresenter(this);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        // Both extras come from the host activity's intent, so the fragment must be attached here;
        // missing extras give -1 and false.
        mUserId = getActivity().getIntent().getIntExtra("userId", -1);
        isSetNick = getActivity().getIntent().getBooleanExtra("isSetNick", false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = (TextView) FBIF(R.id.tv_bindvcode_next);
        act_bindvcode_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_bindvcode_inputvcode);
        tv_bindvcode_vcodeobtain = (TextView) FBIF(R.id.tv_bindvcode_vcodeobtain);
        iv_bindvcode_title = (TextView) FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = (TextView) FBIF(R.id.tv_bindvcode_showp);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_bindvcode_next, this);
        ViewClicks.setOnClickListener(tv_bindvcode_vcodeobtain, this);
        ViewClicks.setTextChangesListener(act_bindvcode_inputvcode, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // Exactly six characters submits at once. The next button is made unclickable
                // first so a tap cannot start a second verification, and verifyError or
                // verifySuccess makes it clickable again. Any other length greys the button out.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_bindvcode_next) {
            verifyCodeNext();
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {
            // Without a network the resend dialog is never opened.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showDialog();
        }
    }

    /**
     * The loading overlay is shown after the network check, so when there is no network only the
     * toast appears and the next button is made clickable again.
     */
    private void verifyCodeNext() {
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            tv_bindvcode_next.setClickable(true);
            return;
        }
        // The overlay stays up until the presenter calls verifyError or verifySuccess.
        mLoading.showLoading();
        getPresenter().verifyCode();
    }

    /**
     * 显示提示语音或者重新发送短信验证码的dialog
     */
    private void showDialog() {
        // Both choices only post events, so the actual resend is done by whichever subscriber
        // receives EventSendVoiceCode or EventMsgAgainSendCode.
        LoginSendCodeDialog mSendCodeDialog = LoginSendCodeDialog.getInstance();
        mSendCodeDialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                EventBusHelper.post(new EventSendVoiceCode(2));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new EventMsgAgainSendCode(3));
            }
        });
        mSendCodeDialog.show(getFragmentManager(), null);
    }

    @Override
    public String getInputCode() {
        // Trimmed so surrounding spaces in the field never reach the presenter.
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public void verifyError() {
        mLoading.showContent();
        if (tv_bindvcode_next != null) {
            tv_bindvcode_next.setClickable(true);
        }
    }

    @Override
    public void verifySuccess(String data) {
        mLoading.showContent();
        // The phone from getPhone is written to the cached user info before branching, so both
        // paths see the new mobile number.
        LoginUserInfoHelper.getInstance().getUserInfo().setMobile(mPhone);
        // With the nickname flag set, the flow continues through an EventBind2SetNickJump carrying
        // the returned data. Otherwise the updated user info is saved through LoginUserInfoManage
        // for this activity.
        if (isSetNick) {
            EventBusHelper.post(new EventBind2SetNickJump(data, 1, 2));
        } else {
            LoginUserInfoManage.getInstance().setUserInfo(getActivity(), LoginUserInfoHelper.getInstance().getUserInfo());
        }
        tv_bindvcode_next.setClickable(true);
    }


    @Override
    public String getInputPhone() {
        return mPhone;
    }

    /**
     * 返回当前用戶的id
     */
    @Override
    public int getUserId() {
        return mUserId;
    }

    /**
     * 获取手机号
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventBind2CodeJump eventBind2CodeJump) {
        // The phone must have at least 11 characters: the text keeps the first three and the
        // characters at indexes 8 to 10, so 13812345678 shows 138 and 678. The countdown then
        // starts with the seconds stored in ClassTipStateHelper.
        if (eventBind2CodeJump != null && eventBind2CodeJump.phone != null) {
            mPhone = eventBind2CodeJump.phone;
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), mPhone.substring(0, 3), mPhone.substring(8, 11)));
            countDownStart(ClassTipStateHelper.getDownTime());
        }
    }

    /**
     * 倒计时
     */
    private void countDownStart(int time) {
        stopTimer();
        // Seconds become milliseconds with one tick per second, so 60 gives 60000 ms. Each tick
        // shows the remaining whole seconds and keeps the resend button unclickable.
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
                // Stores 0 as the countdown time in ClassTipStateHelper once the full time has run
                // out.
                ClassTipStateHelper.setDownTime(0);
            }
        }.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // onFinish is called by hand after cancel. Stopping a timer therefore also restores
            // the resend text, colour and clickability and stores 0 as the countdown time.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops ticking once the fragment is destroyed.
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hides a loading overlay that was left showing when the page becomes visible again.
        if (mLoading != null && mLoading.isLoading() && isVisibleToUser) {
            mLoading.showContent();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 收到短信时将验证码填入输入框
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent smsContent) {
        // A filled-in code goes through the text-change listener from initListener, so a
        // six-character code is submitted without a tap.
        if (act_bindvcode_inputvcode != null && !TextUtils.isEmpty(smsContent.dynamicCode)) {
            act_bindvcode_inputvcode.setText(smsContent.dynamicCode);
        }
    }
}
