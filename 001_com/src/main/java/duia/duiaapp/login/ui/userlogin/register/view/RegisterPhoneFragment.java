/*
 * The send button is enabled only when the phone box holds 11 characters. A click checks the
 * network, shows the loading layer, and then either reuses a countdown still running for the same
 * number or asks the presenter for a text code. The presenter answers through sucessToObtainVCode
 * or onError, and both hide the loading layer. On success a 60-second countdown starts, the phone
 * is recorded in ClassTipStateHelper and the pager moves on. Resend requests arrive as events, so
 * this fragment keeps working while the code step is shown.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.register.event.EventPostSuccessJump;
import duia.duiaapp.login.ui.userlogin.register.presenter.RegisterPhonePresenter;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

/**
 * First step of the registration pager: the phone that gets the code. A sent code moves the
 * pager to the code step (page 1) with the phone; the code step's resend dialog asks here again
 * (text code type 2, voice code type 3).
 */
public class RegisterPhoneFragment extends MvpFragment<RegisterPhonePresenter> implements RegisterView.RegisterPhoneVcodeView {
    /**
     * The send-code button; it is enabled only for an 11-character phone entry.
     */
    private TextView tv_bindphone_vcodeobtain;
    private ClearEditText act_bindphone_inputphone;
    private LoginLoadingLayout mLoading;

    @Override
    protected RegisterPhonePresenter createPresenter(MvpView view) {
        return new RegisterPhonePresenter(this);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain = FBIF(R.id.tv_bindphone_vcodeobtain);
        act_bindphone_inputphone = FBIF(R.id.act_bindphone_inputphone);
        mLoading = FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_bindphone_vcodeobtain, this);
        ViewClicks.setTextChangesListener(act_bindphone_inputphone, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // The count is of the raw text, before getInputPhone strips spaces.
                if (charSequence.length() == 11) {
                    tv_bindphone_vcodeobtain.setClickable(true);
                    LoginUISettingHelper.setClick(tv_bindphone_vcodeobtain);
                } else {
                    LoginUISettingHelper.setNoClick(tv_bindphone_vcodeobtain);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bindphone_vcodeobtain) {
            // Closes the keyboard so it does not cover the loading layer or the next step.
            CommonUtils2.closeSoftInput(getActivity());
            // Without a network the click stops here, before the loading layer is shown.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            // The loading layer is shown before either branch: the reuse branch hides it at once,
            // and the send branch waits for the presenter's callback.
            mLoading.showLoading();
            // A countdown still running for the same number goes on to the code step unsent.
            if (CountDownTimerUtil.getCurrentTime() > 0 && !TextUtils.isEmpty(ClassTipStateHelper.getLoginPhone())
                    && getInputPhone().equals(ClassTipStateHelper.getLoginPhone())) {
                // Stores the seconds still left, for example 42 when 18 of the 60 have passed,
                // instead of restarting at 60.
                ClassTipStateHelper.setDownTime(CountDownTimerUtil.getCurrentTime());
                mLoading.showContent();
                // The jump goes from page 0 to page 1, so RegisterActivity.move ignores it if the
                // pager has already left the phone step.
                EventBusHelper.post(new EventPostSuccessJump(getInputPhone(), 0, 1));
            } else {
                // Argument 1 here and 2 in registerSendVoiceCode. sucessToObtainVCode toasts the
                // text-code message for type 1 and the voice-code message for type 2.
                getPresenter().obtainVCode(1);
            }
        }
    }

    @Override
    public String getInputPhone() {
        // Trims the entry and removes every space, so "131 2345 6789" becomes "13123456789".
        return act_bindphone_inputphone.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void sucessToObtainVCode(String phone, int type) {
        mLoading.showContent();
        // Any type other than 1 or 2 moves on without a toast.
        if (type == 1) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode));
        }
        // Together with the recorded phone, the running countdown lets a second click for the same
        // number within 60 seconds skip sending (see onClick).
        CountDownTimerUtil.Start(60);
        ClassTipStateHelper.SetLoginPhone(phone);
        ClassTipStateHelper.setDownTime(60);
        // The phone travels with the jump event so the next step knows which number the code was
        // sent to.
        EventBusHelper.post(new EventPostSuccessJump(phone, 0, 1));
    }

    @Override
    public void onError() {
        // Only the loading layer is hidden; the entry and the button keep their state, so the user
        // can try again.
        mLoading.showContent();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerAgainGetCode(EventMsgAgainSendCode msgAgainSendCode) {
        // Type 2 asks for the text code again; other types are ignored here.
        if (msgAgainSendCode.type == 2) {
            getPresenter().obtainVCode(1);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerSendVoiceCode(EventSendVoiceCode eventSendVoiceCode) {
        // Type 3 asks for a voice code, which obtainVCode takes as 2.
        if (eventSendVoiceCode.type == 3) {
            getPresenter().obtainVCode(2);
        }
    }
}
