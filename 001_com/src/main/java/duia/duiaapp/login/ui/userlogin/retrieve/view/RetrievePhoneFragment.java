/*
 * Runs the first page, where the user enters a phone number and requests an SMS or voice
 * verification code through RetrievePhonePresenter. The presenter reads the number through
 * getInputPhone and reports back through sendSucce or onError. On success it starts a 60-second
 * countdown, stores the phone and remaining time in ClassTipStateHelper, and posts
 * EventMessage2CodeJump from page 0 to page 1. While that countdown runs for the same number,
 * tapping the button again skips the request and jumps straight to the code page. Resend and
 * voice-code requests arrive as EventBus events from other pages.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2CodeJump;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.retrieve.presenter.RetrievePhonePresenter;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

public class RetrievePhoneFragment extends MvpFragment<RetrievePhonePresenter> implements RetrieveView.RetrievePhoneView {
    private TextView tv_bindphone_vcodeobtain;
    private TextView tv_registersetpw_showp;
    private ClearEditText act_bindphone_inputphone;
    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void findView(View view, @Nullable Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain = (TextView) FBIF(R.id.tv_bindphone_vcodeobtain);
        tv_registersetpw_showp = (TextView) FBIF(R.id.iv_bindphone_title);
        act_bindphone_inputphone = (ClearEditText) FBIF(R.id.act_bindphone_inputphone);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Defaults to the find-password title and switches to the change-password title when the
        // hosting intent's "retrieveType" extra equals "changePW". A null or empty extra keeps the
        // default.
        tv_registersetpw_showp.setText(getText(R.string.str_login_e_findpw));
        if (getActivity().getIntent() != null) {
            String intentType = getActivity().getIntent().getStringExtra("retrieveType");
            if (!TextUtils.isEmpty(intentType) && intentType.equals("changePW")) {
                tv_registersetpw_showp.setText(getText(R.string.str_login_e_changepw));
            }
        }
        FBIF(R.id.iv_bindphone_w).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDataBeforeView() {

    }

    /**
     * 设置监听器
     */
    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_bindphone_vcodeobtain, this);
        ViewClicks.setOnClickListener(tv_registersetpw_showp, this);
        ViewClicks.setOnClickListener(act_bindphone_inputphone, this);
        ViewClicks.setTextChangesListener(act_bindphone_inputphone, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charS) {
                // The button is enabled only at exactly 11 characters of raw text. Because this
                // counts the raw text, any spaces are included even though getInputPhone strips
                // them. For example, "138 0013 8000" is 13 characters, so the button stays
                // disabled.
                if (charS.length() == 11) {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindphone_vcodeobtain.setClickable(true);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);
                } else {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindphone_vcodeobtain.setClickable(false);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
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

        if (id == R.id.tv_bindphone_vcodeobtain) {
            CommonUtils2.closeSoftInput(getActivity());

            // With no connection the user gets a toast and the loading view is never shown.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            } else {
                /* 发送短信验证码 */
                mLoading.showLoading();
                // Reuses a countdown that is still running. If more than 0 seconds remain and the
                // typed number equals the stored login phone, no new code is requested. The
                // remaining seconds are saved and the flow jumps from page 0 to page 1. The
                // loading view shown just above is cleared later by setUserVisibleHint when the
                // page changes.
                if (CountDownTimerUtil.getCurrentTime() > 0
                        && ClassTipStateHelper.getLoginPhone() != null
                        && !TextUtils.isEmpty(ClassTipStateHelper.getLoginPhone())
                        && getInputPhone().equals(ClassTipStateHelper.getLoginPhone())) {
                    ClassTipStateHelper.setDownTime(CountDownTimerUtil.getCurrentTime());
                    EventBusHelper.post(new EventMessage2CodeJump(getInputPhone(), 0, 1));
                } else {
                    getPresenter().sendCode(1);
                }
            }
        }
    }

    @Override
    public String getInputPhone() {
        // Removes every space, so "138 0013 8000" becomes "13800138000". This is the value
        // compared with the stored phone and read by the presenter.
        return act_bindphone_inputphone.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void onError() {
        mLoading.showContent();
    }

    /**
     * 发送成功
     */
    @Override
    public void sendSucce(String phone, int type) {
        mLoading.showContent();
        // Type 1 is an SMS code and type 2 a voice code. Any other type shows no toast but still
        // starts the countdown and jumps.
        if (type == 1) {
            /* 短信验证码 */
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            /* 语音验证码 */
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode));
        }
        // Starts a 60-second window, saves the phone, and stores the same 60 as the down time. The
        // click handler checks these values to decide whether a repeat tap can skip sending.
        CountDownTimerUtil.Start(60);
        ClassTipStateHelper.SetLoginPhone(phone);
        ClassTipStateHelper.setDownTime(60);
        EventBusHelper.post(new EventMessage2CodeJump(phone, 0, 1));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveAgainSend(EventMsgAgainSendCode sendCode) {
        // Only type 1 triggers an SMS resend, and other types are ignored.
        if (sendCode.type == 1) {
            getPresenter().sendCode(1);
        }
    }

    /**
     * 语音验证码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveSendVoiceCode(EventSendVoiceCode sendVoiceCode) {
        // Type 4 requests a voice code, which the presenter receives as type 2.
        if (sendVoiceCode.type == 4) {
            getPresenter().sendCode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears a loading view that is still showing whenever this page's visibility changes, for
        // example after the reuse branch in onClick jumps away without calling showContent.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.showContent();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected RetrievePhonePresenter createPresenter(MvpView source) {
        return new RetrievePhonePresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
