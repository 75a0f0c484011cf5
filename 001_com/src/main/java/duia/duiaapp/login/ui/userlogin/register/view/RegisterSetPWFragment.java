/*
 * Collects a password during phone registration and registers the account directly, with no
 * nickname check. Phone, verification code and task come from the host activity's intent or from
 * later EventBus events. A masked copy of the phone is kept as the nickname. The fragment is the
 * view for the same presenter type as the nickname page and exposes getInputNick, getPW, getPhone
 * and getCode. Tapping next validates the password and calls userRegister; registerSuccess records
 * the sign-up and leaves the flow, while registerError only ends the loading state.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.TextViewChangesListener;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;
import duia.duiaapp.login.ui.userlogin.register.event.EventPostSuccessJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetPWJump;
import duia.duiaapp.login.ui.userlogin.register.presenter.RegisterSetNickPresenter;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

/**
 * 类描述：密码设置页
 */
public class RegisterSetPWFragment extends MvpFragment<RegisterSetNickPresenter> implements RegisterView.RegisterSetNickVcodeView, RegisterView.RegisterSetPWVcodeView {

    private TextView tv_registersetpw_next;
    private ClearEditText act_registersetpw_inputpw;
    private TextView iv_bindphone_title;
    private TextView tv_registersetpw_filterhint;
    private int mTask;
    private String mPhone;
    private String mCode;
    private LoginLoadingLayout mLoading;
    /**
     * Stays empty until an 11-character phone arrives; getInputNick returns it.
     */
    String nickName = "";
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
        // Both extras must be non-null before any value is read; otherwise mTask stays 0 and phone
        // and code wait for events.
        if (getActivity().getIntent().getStringExtra("phone") != null && getActivity().getIntent().getStringExtra("code") != null){
            mTask = getActivity().getIntent().getIntExtra("task",-1);
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
            // Only an 11-character phone is masked: "12345678901" gives "123" + "****" + "8901" =
            // "123****8901". Other lengths leave nickName empty.
            if(!TextUtils.isEmpty(mPhone) && mPhone.length() == 11) {
                nickName = mPhone.substring(0,3)+"****"+mPhone.substring(7,11);
            }
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetpw_next = FBIF(R.id.tv_registersetpw_next);
        act_registersetpw_inputpw = FBIF(R.id.act_registersetpw_inputpw);
        iv_bindphone_title = FBIF(R.id.iv_bindphone_title);
        tv_registersetpw_filterhint = FBIF(R.id.tv_registersetpw_filterhint);
        mLoading = FBIF(R.id.fl_registersetpw_loading);
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // INVISIBLE hides this view but keeps its space in the layout.
        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
        // Task 11 swaps in the setpw title; any other value keeps the layout's title.
        if (mTask != -1){
            if (mTask == 11){
                iv_bindphone_title.setText(AppContextHolder5.context().getString(R.string.str_login_e_setpw));
            }
        }
    }

    @Override
    protected RegisterSetNickPresenter createPresenter(MvpView presenterSource) {
        return new RegisterSetNickPresenter(this);
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_registersetpw_next, this);
        ViewClicks.setTextChangesListener(act_registersetpw_inputpw, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence v) {
                // The button's enabled look follows the raw length, spaces included, from 8
                // upward. onClick still checks the cleaned text.
                if (v.length() >= 8){
                    LoginUISettingHelper.setClick(tv_registersetpw_next);
                    tv_registersetpw_next.setClickable(true);
                }else{
                    LoginUISettingHelper.setNoClick(tv_registersetpw_next);
                }
            }
        });
        CommonUtils2.setEditTextInhibitInputSpeChat(act_registersetpw_inputpw, tv_registersetpw_filterhint);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_registersetpw_next){
            CommonUtils2.closeSoftInput(getActivity());
            // Checks run on the cleaned text, which must be 8 to 20 characters long and pass
            // isOKPW. Both failures show the same toast. For example, "abc 12345" cleans to 8
            // characters and passes the length test.
            if (!TextUtils.isEmpty(getInputPW()) && getInputPW().length() >= 8 && getInputPW().length() <= 20) {
                if (CommonUtils2.isOKPW(getInputPW())) {
                    mLoading.showLoading();
                    // Registration starts here with no checkNick call; the nickname comes from
                    // getInputNick, the masked phone.
                    getPresenter().userRegister();
                } else {
                    ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erronlength));
                }
            } else {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erronlength));
            }
        }
    }

    @Override
    public String getInputNick() {
        return nickName;
    }

    @Override
    public String getInputPW() {
        return act_registersetpw_inputpw.getText().toString().trim().replaceAll(" ","");
    }

    /**
     * Left empty because this page never starts a nickname check, so these callbacks have nothing
     * to do here.
     */
    @Override
    public void sucessNick(String nick) {
    }

    @Override
    public void failNick(String data) {
    }

    /**
     * No password verification result is acted on.
     */
    @Override
    public void sucessVerifyPW(String data) {

    }
    /**
     * Same exit as the nickname page. An exception in any step is printed and skips the rest,
     * including navigation.
     */
    @Override
    public void registerSuccess(UserInfoEntity data) {
        try {
            mLoading.showContent();
            UmengTJHelper.tjRegisterSuccessUmg("\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
            TongJiApi.trackRegAdd(
                    data.getId(),
                    data.getMobile(),
                    data.getEmail(),
                    data.getStudentName(),
                    data.getUsername(),
                    "",
                    "",
                    "",
                    "",
                    ""
            );
            ClassTipStateHelper.setUserInfoSid(data.getSid());
            PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(getActivity(), data);
            if (LoginConstants.IS_NEED_REGISTER_ENDVIEW){
                startActivity(new Intent(getActivity(),RegisterEndActivity.class));
            }else{
                LoginUserInfoManage.getInstance().loginEnd(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPW() {
        // Returns the live box text, cleaned of spaces. The nickname page instead returns a
        // password received by event.
        return getInputPW();
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public void registerError() {
        // mLoading is null until findView runs.
        if (mLoading != null) {
            mLoading.showContent();
        }
    }

    /**
     * Recomputes the masked nickname whenever a new phone arrives, so nickName follows mPhone. A
     * null or empty phone keeps both unchanged.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getPhone(EventPostSuccessJump data){
        if (data.phone != null && !TextUtils.isEmpty(data.phone)){
            this.mPhone = data.phone;
            if(!TextUtils.isEmpty(mPhone) && mPhone.length()==11) {
                nickName = mPhone.substring(0,3)+"****"+mPhone.substring(7,11);
            }
        }
    }

    /**
     * Replaces the code only with a non-empty value; it runs on the main thread at priority 100.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getCode(EventRegister2SetPWJump data){
        if (data.code != null && !TextUtils.isEmpty(data.code)){
            this.mCode = data.code;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists. When the page becomes visible while loading,
        // it switches back to content.
        if (mLoading != null) {
            if (mLoading.isLoading() && isVisibleToUser){
                mLoading.showContent();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


}
