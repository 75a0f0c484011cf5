/*
 * Drives the registration step where the user enters the verification code sent to their phone.
 * The phone number arrives in an EventPostSuccessJump event, which stores it, shows a masked form
 * of it and starts the resend countdown. Typing a sixth character, or an SMS event filling the
 * box, starts verification through the presenter, which can read the number and code through
 * getPhone and getInputVcode. The result comes back through verifySucess, which posts an event to
 * move on to password setup, or through verifyError. The resend label opens a dialog that only
 * posts voice or SMS resend events.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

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
import duia.duiaapp.login.core.model.SMSContent;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.LoginSendCodeDialog;
import duia.duiaapp.login.ui.userlogin.register.event.EventPostSuccessJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetPWJump;
import duia.duiaapp.login.ui.userlogin.register.presenter.RegisterVCodePresenter;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

public class RegisterVcodeFragment extends MvpFragment<RegisterVCodePresenter> implements RegisterView.RegisterVerifyVcodeView
{
    private TextView tv_registervcode_next; //下一步
    private TextView tv_registervcode_showp;    //显示手机
    private AutoCompleteLoginView act_vcodelogin_inputvcode;   //验证码输入框
    private TextView tv_vcodelogin_vcodeobtain;  //验证码获取
    /**
     * Holds the single resend countdown; countDownStart stops the previous one before replacing
     * it.
     */
    private CountDownTimer mTimer;
    private LoginLoadingLayout mLoading;
    /**
     * Set only by a valid EventPostSuccessJump, so it stays null until that event arrives;
     * getPhone hands it to the presenter.
     */
    private String mPhone;


    @Override
    protected RegisterVCodePresenter createPresenter(MvpView source)
    {
        // The source argument is ignored; the presenter is built with this fragment as its view.
        return new RegisterVCodePresenter(this);
    }

    @Override
    public int getCreateViewLayoutId()
    {
        return R.layout.fragment_login_registervcode;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState)
    {
        tv_registervcode_next = (TextView) FBIF(R.id.tv_registervcode_next);
        tv_registervcode_showp = (TextView) FBIF(R.id.tv_registervcode_showp);
        act_vcodelogin_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_vcodelogin_inputvcode);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registercode_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        tv_vcodelogin_vcodeobtain = (TextView) FBIF(R.id.tv_vcodelogin_vcodeobtain);
    }

    @Override
    public void initDataBeforeView()
    {

    }

    @Override
    public void initDataAfterView()
    {

    }

    @Override
    public void initListener()
    {
        ViewClicks.setOnClickListener(tv_registervcode_next, this);
        ViewClicks.setOnClickListener(tv_vcodelogin_vcodeobtain, this);
        // Auto-submits: the code is checked as soon as exactly six characters are present, without
        // a tap on the next button.
        ViewClicks.setTextChangesListener(act_vcodelogin_inputvcode, new TextViewChangesListener()
        {
            @Override
            public void onTextViewChanges(CharSequence charSequence)
            {
                if (charSequence.length() == 6)
                {
                    tv_registervcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_registervcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    verifyVcodeNext();
                    // The button is left unclickable in both branches, and only verifyError and
                    // verifySucess make it clickable again, so a tap cannot send a second request
                    // while the auto-started one is pending.
                    tv_registervcode_next.setClickable(false);
                }
                else
                {
                    tv_registervcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registervcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registervcode_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_registervcode_next)
        {
            verifyVcodeNext();
        }
        else if (id == R.id.tv_vcodelogin_vcodeobtain)
        {
            // Without a network the dialog is not shown; a centred toast explains why instead.
            if (!CommonUtils2.hasNetWorkConection())
            {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showDialog();
        }
    }

    /**
     * Shared by the next button and the six-character auto-submit. The network check comes first
     * so the loading overlay is never shown when no request is made; verifySucess or verifyError
     * clears the overlay again.
     */
    private void verifyVcodeNext()
    {
        if (!CommonUtils2.hasNetWorkConection())
        {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return;
        }
        mLoading.showLoading();
        getPresenter().verifyVcode();
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //                                              对话框
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void showDialog()
    {
        // The dialog only relays the user's choice as an event; this fragment sends no request
        // itself.
        LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
        instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick()
        {
            @Override
            public void voiceSend()
            {
                EventBusHelper.post(new EventSendVoiceCode(3));
            }

            @Override
            public void msgSend()
            {
                EventBusHelper.post(new EventMsgAgainSendCode(2));
            }
        });
        instance.show(getFragmentManager(), null);
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //                                             EventBus
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eGetPhone(EventPostSuccessJump eventPostSuccessJump)
    {
        // A missing event, or a phone that CommonUtils2.checkString rejects, is ignored and mPhone
        // keeps its previous value.
        if (eventPostSuccessJump == null || !CommonUtils2.checkString(eventPostSuccessJump.phone))
            return;
        mPhone = eventPostSuccessJump.phone;
        // Needs at least 11 characters: indexes 0–2 and 8–10 fill the format, so an 11-digit
        // number shows its first three and last three digits, while a shorter string throws here.
        tv_registervcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), eventPostSuccessJump.phone.substring(0, 3), eventPostSuccessJump.phone.substring(8, 11)));
        // The remaining seconds are read before countDownStart, because that method calls
        // stopTimer, whose onFinish resets the stored value to 0.
        int downTime = ClassTipStateHelper.getDownTime();
        countDownStart(downTime);
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //                                           倒计时
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void countDownStart(int downTime)
    {
        stopTimer();
        // The duration is downTime seconds times 1000, ticking once a second; for example 60 gives
        // a label counting down from about 60, while 0 or less finishes at once and re-enables the
        // resend label.
        mTimer = new CountDownTimer(downTime * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999));
                tv_vcodelogin_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish()
            {
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                ClassTipStateHelper.setDownTime(0);
            }
        }.start();
    }

    @Override
    public String getInputVcode()
    {
        return act_vcodelogin_inputvcode.getText().toString().trim();
    }

    @Override
    public String getPhone()
    {
        return mPhone;
    }

    @Override
    public void verifyError()
    {
        mLoading.showContent();
        if (tv_registervcode_next != null)
            tv_registervcode_next.setClickable(true);
    }

    @Override
    public void verifySucess(String code)
    {
        mLoading.showContent();
        EventBusHelper.post(new EventRegister2SetPWJump(code, 1, 2));
        tv_registervcode_next.setClickable(true);
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //                                     生命周期
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void stopTimer()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            // onFinish is called by hand because cancel skips it; this restores the resend label
            // and clears the shared remaining time even when the countdown is cut short.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // If the page becomes visible again while the loading overlay is still up, the overlay is
        // hidden so the page can be used.
        if (mLoading != null && mLoading.isLoading() && isVisibleToUser)
            mLoading.showContent();
        super.setUserVisibleHint(isVisibleToUser);
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //                                            验证码监听
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent sms)
    {
        // Setting the text fires the text listener, so a six-character code from the SMS is
        // submitted automatically.
        if (act_vcodelogin_inputvcode != null && !TextUtils.isEmpty(sms.dynamicCode))
        {
            act_vcodelogin_inputvcode.setText(sms.dynamicCode);
        }
    }
}
