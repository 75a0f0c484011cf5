/*
 * Collects a nickname during phone registration, checks it, then registers the account. Phone,
 * verification code and task come from the host activity's intent, and phone, code and password
 * can be replaced later by EventBus events. The presenter is built with this fragment as its view,
 * and the fragment exposes these values through getPhone, getCode, getPW and getInputNick. Tapping
 * finish starts checkNick. The sucessNick callback goes on to userRegister, and failNick shows
 * suggested names. registerSuccess and registerError both end the loading state, and
 * registerSuccess also records the sign-up and leaves the flow.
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
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetNickJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetPWJump;
import duia.duiaapp.login.ui.userlogin.register.presenter.RegisterSetNickPresenter;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

/**
 * 类描述：昵称设置页
 */
public class RegisterSetNickFragment extends MvpFragment<RegisterSetNickPresenter> implements RegisterView.RegisterSetNickVcodeView {

    private TextView tv_registersetnick_finish;
    private ClearEditText act_registersetnick_inputnick;
    private TextView tv_login_repetition_hint1;
    private TextView tv_login_repetition_hint2;
    private TextView tv_login_repetition_hint3;
    private TextView tv_login_repetition_hint;
    private TextView tv_registervcode_title;
    private LoginLoadingLayout mLoading;
    /**
     * Stays 0 unless the intent has both phone and code; in that case a missing task extra gives
     * -1. Only the value 11 changes anything, the title in initView.
     */
    private int mTask;
    private String mPhone;
    private String mCode;
    /**
     * Set only by the EventRegister2SetNickJump subscriber; until such an event arrives, getPW
     * returns null.
     */
    private String mPassword;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetnick;
    }

    @Override
    public void initDataBeforeView() {
        // Both extras must be non-null before any of the three values is read. A partial intent
        // leaves mPhone and mCode null, for the event subscribers to fill.
        if (getActivity().getIntent().getStringExtra("phone") != null && getActivity().getIntent().getStringExtra("code") != null){
            mTask = getActivity().getIntent().getIntExtra("task",-1);
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetnick_finish = FBIF(R.id.tv_registersetnick_finish);
        act_registersetnick_inputnick = FBIF(R.id.act_registersetnick_inputnick);

        tv_login_repetition_hint1 = FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = FBIF(R.id.tv_login_repetition_hint);

        tv_registervcode_title = FBIF(R.id.tv_registervcode_title);
        mLoading = FBIF(R.id.fl_registersetnick_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // With task 11 the title becomes the setnick string. Any other value, including the 0 left
        // when no extras were read, keeps the layout's own title.
        if (mTask != -1){
            if (mTask == 11){
                tv_registervcode_title.setText(AppContextHolder5.context().getString(R.string.str_login_e_setnick));
            }
        }
    }

    @Override
    protected RegisterSetNickPresenter createPresenter(MvpView presenterSource) {
        return new RegisterSetNickPresenter(this);
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_registersetnick_finish, this);
        ViewClicks.setOnClickListener(tv_login_repetition_hint1, this);
        ViewClicks.setOnClickListener(tv_login_repetition_hint2, this);
        ViewClicks.setOnClickListener(tv_login_repetition_hint3, this);
        // Only the enabled look of the finish button follows the text. Any non-empty text, even a
        // single space, enables it, and an empty box resets it.
        ViewClicks.setTextChangesListener(act_registersetnick_inputnick, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence v) {
                if (v.length() > 0){
                    LoginUISettingHelper.setClick(tv_registersetnick_finish);
                    tv_registersetnick_finish.setClickable(true);
                }else{
                    LoginUISettingHelper.setNoClick(tv_registersetnick_finish);
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_registersetnick_finish){
            CommonUtils2.closeSoftInput(getActivity());
            // Without a connection no request is made and the loading layout is not shown; only
            // the toast appears.
            if (CommonUtils2.hasNetWorkConection()) {
                mLoading.showLoading();
                // The loading layout stays up until failNick, registerSuccess, registerError or
                // setUserVisibleHint switches back to content.
                getPresenter().checkNick();
            } else {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            }
        }else if (v.getId() == R.id.tv_login_repetition_hint1){
            // Tapping a suggestion only copies it into the box. The user must tap finish again to
            // have it checked.
            act_registersetnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());
        }else if (v.getId() == R.id.tv_login_repetition_hint2){
            act_registersetnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());
        }else if (v.getId() == R.id.tv_login_repetition_hint3){
            act_registersetnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());
        }
    }

    @Override
    public String getInputNick() {
        // trim drops leading and trailing whitespace, and replaceAll then removes inner ASCII
        // spaces, so " a b " becomes "ab". Tabs or full-width spaces inside the name remain.
        return act_registersetnick_inputnick.getText().toString().trim().replaceAll(" ","");
    }

    @Override
    public void sucessNick(String nick) {
        // Loading is shown again because registration now starts, using the same phone, code and
        // password getters.
        mLoading.showLoading();
        getPresenter().userRegister();
    }

    @Override
    public void failNick(String data) {
        // showContent is wrapped so that a failure there still lets the suggestions appear.
        try {
            mLoading.showContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // data is expected as a bracketed list such as "[ab1, ab2, ab3]": the first and last
        // characters are cut, spaces removed and the rest split into at most 3 parts. With fewer
        // than three entries (none for "[]") only those are shown.
        List<String> strings = data.length() <= 2 ? Arrays.asList(new String[0]) : Arrays.asList(new StringBuilder(data).substring(1, data.length() - 1).replace(" ", "").split(",",3));
        // The length is taken from the raw box text, spaces included. With 7 or more characters no
        // suggestion is shown, only the general hint.
        if (act_registersetnick_inputnick.getText().length() < 7){
            // Because split stops at 3 parts, "[a,b,c,d]" gives a, b and "c,d", with "c,d" shown
            // on the third hint.
            tv_login_repetition_hint1.setVisibility(strings.size() > 0 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint2.setVisibility(strings.size() > 1 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint3.setVisibility(strings.size() > 2 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint1.setText(strings.size() > 0 ? strings.get(0) : "");
            tv_login_repetition_hint2.setText(strings.size() > 1 ? strings.get(1) : "");
            tv_login_repetition_hint3.setText(strings.size() > 2 ? strings.get(2) : "");
        }else{
            tv_login_repetition_hint1.setVisibility(View.GONE);
            tv_login_repetition_hint2.setVisibility(View.GONE);
            tv_login_repetition_hint3.setVisibility(View.GONE);
        }
        // The general hint is made visible on every failNick and is never hidden again in this
        // class.
        tv_login_repetition_hint.setVisibility(View.VISIBLE);
    }

    /**
     * All steps share one try block. An exception while reporting, storing the sid or inserting
     * authority data skips the navigation and is only printed.
     */
    @Override
    public void registerSuccess(UserInfoEntity data) {
        try {
            mLoading.showContent();
            UmengTJHelper.tjRegisterSuccessUmg("\u624b\u673a\u53f7\u6ce8\u518c\u6210\u529f");
            // Five user fields are passed, followed by five empty strings.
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
            // The constant picks the exit: either open RegisterEndActivity on top, or hand over to
            // LoginUserInfoManage.loginEnd.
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
        return mPassword;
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
     * All three subscribers run on the main thread at priority 100. Each keeps the current value
     * when the event's field is null or empty. They can overwrite the phone and code read from the
     * intent, and they are the only way mPassword gets set.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getPassword(EventRegister2SetNickJump data){
        if (data.pw != null && !TextUtils.isEmpty(data.pw)){
            this.mPassword = data.pw;
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getPhone(EventPostSuccessJump data){
        if (data.phone != null && !TextUtils.isEmpty(data.phone)){
            this.mPhone = data.phone;
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getCode(EventRegister2SetPWJump data){
        if (data.code != null && !TextUtils.isEmpty(data.code)){
            this.mCode = data.code;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can be called before the view exists, hence the null check. When the
        // page comes back into view while still loading, the spinner is replaced by content.
        // Hiding the page leaves the loading state unchanged.
        if (mLoading != null) {
            if (mLoading.isLoading() && isVisibleToUser){
                mLoading.showContent();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
