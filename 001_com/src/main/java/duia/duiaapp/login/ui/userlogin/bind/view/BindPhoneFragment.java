/*
 * Handles the phone-entry step of the bind flow. The obtain button becomes enabled only when the
 * input has 11 characters. Tapping it either requests a code through BindPhonePresenter or, if a
 * countdown for the same number is still running, skips the request. Both paths end by posting
 * EventBind2CodeJump, which the activity applies only while page 0 is current, to move to page 1.
 * The presenter reports back through sendSucess or onError. Requests to resend a text or voice
 * code arrive from other pages as EventBus events and call the presenter again.
 */
package duia.duiaapp.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.util.CountDownTimerUtil;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.bind.event.EventBind2CodeJump;
import duia.duiaapp.login.ui.userlogin.bind.presenter.BindPhonePresenter;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

public class BindPhoneFragment extends MvpFragment<BindPhonePresenter> implements BindView.IBindPhoneView {
    private TextView tv_bindphone_vcodeobtain;
    private ClearEditText act_bindphone_inputphone;
    private LoginLoadingLayout mLoading; //加载布局
    @Override
    protected BindPhonePresenter createPresenter(MvpView presenterSource) {
        return new BindPhonePresenter(this);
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
        ViewClicks.setOnClickListener(tv_bindphone_vcodeobtain,this);
        ViewClicks.setTextChangesListener(act_bindphone_inputphone, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // Exactly 11 characters enables the button, and any other length disables it. The
                // count is taken on the raw text, before getInputphone removes spaces.
                if(charSequence.length() == 11){
                    tv_bindphone_vcodeobtain.setClickable(true);
                    LoginUISettingHelper.setClick(tv_bindphone_vcodeobtain);
                }else{
                    LoginUISettingHelper.setNoClick(tv_bindphone_vcodeobtain);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_bindphone_vcodeobtain){
            CommonUtils2.closeSoftInput(getActivity());
            // Without a network only a toast is shown: no loading state and no request.
            if(CommonUtils2.hasNetWorkConection()){
                mLoading.showLoading();
                // If the countdown is still running and the trimmed input equals the phone stored
                // at the last send, no new code is requested. With 35 seconds left, 35 is stored
                // as the down time and the flow jumps straight to the next page.
                if(CountDownTimerUtil.getCurrentTime() > 0 && ClassTipStateHelper.getLoginPhone() != null && !TextUtils.isEmpty(ClassTipStateHelper.getLoginPhone()) && getInputphone().equals(ClassTipStateHelper.getLoginPhone())){
                    ClassTipStateHelper.setDownTime(CountDownTimerUtil.getCurrentTime());
                    mLoading.showContent();
                    EventBusHelper.post(new EventBind2CodeJump(getInputphone(),0,1));
                }else {
                    // Type 1 requests a text code, while bindSendVoiceCode passes 2 for a voice
                    // code. sendSucess uses the same values to pick its toast.
                    getPresenter().sendCode(1);
                }

            }else {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            }

        }
    }

    @Override
    public String getInputphone() {

        // Spaces are removed everywhere, not only at the ends, so "138 0000 0000" becomes
        // "13800000000" before it is compared or sent.
        return act_bindphone_inputphone.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void onError() {
        // On failure only the loading layer is removed, and the user stays on this page to retry.
        mLoading.showContent();

    }

    @Override
    public void sendSucess(String phone,int type) {
        mLoading.showContent();
        // Type 1 shows the text-code toast and type 2 the voice-code toast. Any other type shows
        // no toast but still starts the countdown and posts the jump.
        if(type == 1){
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessToObtainVCode));
        }else if(type == 2){
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_sucessVoiceCode));
        }
        //发送验证码成功后开始60秒倒计时。
        CountDownTimerUtil.Start(60);
        // The phone number and a down time of 60 are stored so that a later tap with the same
        // number inside the countdown can reuse it instead of sending again.
        ClassTipStateHelper.SetLoginPhone(phone);
        ClassTipStateHelper.setDownTime(60);
        EventBusHelper.post(new EventBind2CodeJump(phone,0,1));
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindAgainGetCode(EventMsgAgainSendCode msgAgainSendCode){
        // Only type 3 resend requests are handled here. They send a new text code for whatever
        // number is currently entered.
        if(msgAgainSendCode.type == 3) {
            getPresenter().sendCode(1);
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindSendVoiceCode(EventSendVoiceCode eventSendVoiceCode){
        // Only type 2 is handled. It requests a voice code (presenter type 2) for the current
        // input.
        if(eventSendVoiceCode.type == 2) {
            getPresenter().sendCode(2);
        }
    }
}
