/*
 * Runs the verification-code step of password retrieval. An EventMessage2CodeJump event supplies
 * the phone number, which is stored, shown with its middle digits hidden, and starts a resend
 * countdown. Typing a six-character code, or having one filled in by an SMSContent event, starts
 * verification through the presenter. The presenter reads getInputCode and getInputPhone, then
 * calls back verifyError or verifySucce. The resend link opens a dialog whose choices post voice
 * or SMS resend events for other screens to handle.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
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
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2CodeJump;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2SetPWJump;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMsgAgainSendCode;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventSendVoiceCode;
import duia.duiaapp.login.ui.userlogin.retrieve.presenter.RetrieveVcodePresenter;
import duia.duiaapp.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

public class RetrieveVcodeFragment extends MvpFragment<RetrieveVcodePresenter> implements RetrieveView.RetrieveVcodeView {

    private TextView tv_bindvcode_next;
    private TextView iv_bindvcode_title;
    private TextView tv_bindvcode_showp;
    private TextView tv_bindvcode_vcodeobtain;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    /**
     * The running resend countdown. It is replaced on each countdownStart and stopped by
     * stopTimer, so at most one timer updates the resend label at a time.
     */
    private CountDownTimer mTimer;

    private LoginLoadingLayout mLoading;// loading动画
    /**
     * Stays null until getInputPhone(EventMessage2CodeJump) receives a phone, and is handed to the
     * presenter through getInputPhone().
     */
    private String mPhone;// 手机号

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = FBIF(R.id.tv_bindvcode_next);
        iv_bindvcode_title = FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = FBIF(R.id.tv_bindvcode_showp);
        tv_bindvcode_vcodeobtain = FBIF(R.id.tv_bindvcode_vcodeobtain);
        act_bindvcode_inputvcode = FBIF(R.id.act_bindvcode_inputvcode);
        mLoading = FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindvcode_title.setText(getText(R.string.str_login_e_findpw));

        // The host activity's intent picks the title: the extra "retrieveType" equal to "changePW"
        // shows the change-password title instead of the find-password one.
        if (getActivity().getIntent() != null) {
            String retrieveType = getActivity().getIntent().getStringExtra("retrieveType");
            if (!TextUtils.isEmpty(retrieveType) && retrieveType.equals("changePW")) {
                iv_bindvcode_title.setText(getText(R.string.str_login_e_changepw));
            }
        }
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_bindvcode_vcodeobtain, this);
        ViewClicks.setOnClickListener(tv_bindvcode_next, this);
        ViewClicks.setTextChangesListener(act_bindvcode_inputvcode, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence str) {
                // Exactly six characters highlights the next button and verifies at once. Both
                // branches leave the button unclickable, and only verifyError or verifySucce make
                // it clickable again.
                if (str.length() == 6) {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    verify();
                    tv_bindvcode_next.setClickable(false);
                } else {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_bindvcode_next.setClickable(false);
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
        if (id == R.id.tv_bindvcode_next) {// 提交
            verify();
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {// 重新获取
            // Without a network a toast is shown and no dialog opens, so no resend event is
            // posted.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showDialog();
        }
    }

    /**
     * 验证信息是否正确
     */
    private void verify() {
        // The network check comes first so the loading layout is never shown for a request that
        // cannot be sent. verifyError hides it again.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return;
        }
        mLoading.showLoading();
        getPresenter().verifyCode();
    }

    /**
     * 显示发送验证码dialog
     */
    private void showDialog() {
        // Each dialog choice only posts an event, and the resend itself is handled by whoever
        // subscribes to EventSendVoiceCode or EventMsgAgainSendCode.
        LoginSendCodeDialog loginSendCodeDialog = LoginSendCodeDialog.getInstance();
        loginSendCodeDialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                EventBusHelper.post(new EventSendVoiceCode(4));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new EventMsgAgainSendCode(1));
            }
        });
        loginSendCodeDialog.show(getFragmentManager(), null);
    }

    /**
     * RetrieveFragment 获取用户输入的phone
     *
     * @param codeJump phone
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getInputPhone(EventMessage2CodeJump codeJump) {
        // The masking needs a phone of at least 11 characters, or substring throws
        // StringIndexOutOfBoundsException. For "13812345678" the label gets "138" and "678".
        if (codeJump != null && CommonUtils2.checkString(codeJump.getInputPhone())) {
            mPhone = codeJump.getInputPhone();
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), codeJump.getInputPhone().substring(0, 3), codeJump.getInputPhone().substring(8, 11)));
            // The saved remaining time is in seconds, and 60 would give a 60000 ms countdown.
            int downTimer = ClassTipStateHelper.getDownTime();
            countDownStart(downTimer);
        }
    }

    /**
     * 倒计时过程
     */
    private void countDownStart(int timer) {
        // The old timer is stopped first. Because stopTimer also runs its onFinish, the label is
        // reset and ClassTipStateHelper stores 0 before the new timer starts.
        stopTimer();
        mTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999));
                // The seconds shown come from integer division, so 59500 ms left displays "(59)".
                // The link stays unclickable until onFinish.
                tv_bindvcode_vcodeobtain.setText("重新获取" + " " + "(" + millisUntilFinished / 1000 + ")"); // 设置倒计时时间
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                // Storing 0 records that no countdown is left for the next getDownTime reader.
                ClassTipStateHelper.setDownTime(0);
            }
        }.start();
    }

    @Override
    public String getInputCode() {
        // Trimmed, so surrounding spaces never reach the presenter's check.
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public void verifyError() {
        mLoading.showContent();
        // Null-checked because the presenter may call back before findView has bound the views.
        if (tv_bindvcode_next != null) {
            tv_bindvcode_next.setClickable(true);
        }
    }

    /**
     * 验证成功
     */
    @Override
    public void verifySucce(String phone) {
        // Passes the verified phone on to the set-password step, then makes the next button
        // clickable again.
        EventBusHelper.post(new EventMessage2SetPWJump(phone, 1, 2));
        tv_bindvcode_next.setClickable(true);
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        if (mTimer != null) {
            // cancel alone would leave the label frozen mid-count. Calling onFinish restores the
            // resend link and zeroes the saved time.
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    protected RetrieveVcodePresenter createPresenter(MvpView presenterSource) {
        return new RetrieveVcodePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from touching views after destruction.
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Any loading spinner is dropped when the fragment's visibility changes, so it is not left
        // covering the content.
        if (mLoading != null) {
            if (mLoading.isLoading()) {
                mLoading.showContent();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 验证码拦截广播
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent content) {
        // Setting the text fires the text listener, so a six-character code verifies
        // automatically.
        if (act_bindvcode_inputvcode != null && !TextUtils.isEmpty(content.dynamicCode))
            act_bindvcode_inputvcode.setText(content.dynamicCode);
    }


}
