/*
 * Runs the final page, where the user enters a new password that RetrieveSetNewPWPresenter submits
 * together with the phone and verification code. The phone arrives from EventMessage2CodeJump and
 * the code from EventMessage2SetPWJump. Both are kept in fields and handed to the presenter
 * through getPhone and getCode. On success the MD5 of the new password is written into
 * LoginUserInfoHelper and its database, the activity finishes and a toast confirms the change.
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
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.util.Md5Util;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2CodeJump;
import duia.duiaapp.login.ui.userlogin.retrieve.event.EventMessage2SetPWJump;
import duia.duiaapp.login.ui.userlogin.retrieve.presenter.RetrieveSetNewPWPresenter;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

public class RetrieveSetPWFragment extends MvpFragment<RetrieveSetNewPWPresenter> implements RetrieveView.RetrieveSetNewPWView {
    private TextView tv_registersetpw_next;
    private TextView iv_bindphone_title;
    private TextView tv_registersetpw_filterhint;
    private ClearEditText act_registersetpw_inputpw;
    private LoginLoadingLayout mLoading;
    /**
     * Set only by the getPhone event handler. It stays null if no EventMessage2CodeJump with a
     * non-empty phone has arrived.
     */
    private String mPhone;
    /**
     * Set only by the getCode event handler. It is null until an EventMessage2SetPWJump carrying a
     * non-empty code arrives.
     */
    private String mCode;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void findView(View view, @Nullable Bundle savedInstanceState) {
        tv_registersetpw_next = (TextView) FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = (TextView) FBIF(R.id.iv_bindphone_title);
        tv_registersetpw_filterhint = (TextView) FBIF(R.id.tv_registersetpw_filterhint);
        act_registersetpw_inputpw = (ClearEditText) FBIF(R.id.act_registersetpw_inputpw);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registersetpw_loading);

    }


    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Uses the same "retrieveType"/"changePW" extra check as the phone page to pick the title.
        iv_bindphone_title.setText(getString(R.string.str_login_e_findpw));
        if (getActivity().getIntent() != null) {
            String intentType = getActivity().getIntent().getStringExtra("retrieveType");
            if (!TextUtils.isEmpty(intentType) && intentType.equals("changePW")) {
                iv_bindphone_title.setText(getText(R.string.str_login_e_changepw));
            }
        }

        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDataBeforeView() {


    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_registersetpw_next, this);
        ViewClicks.setTextChangesListener(act_registersetpw_inputpw, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charS) {
                // The button is enabled at 8 or more characters of raw text, so "abcd1234" enables
                // it and "abcd123" does not.
                if (charS.length() >= 8) {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_registersetpw_next.setClickable(true);
                } else {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registersetpw_next.setClickable(false);
                }
            }
        });
        // Hands the input field and the hint view to CommonUtils2, which blocks special characters
        // and uses the hint view for its message.
        CommonUtils2.setEditTextInhibitInputSpeChat(act_registersetpw_inputpw, tv_registersetpw_filterhint);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_registersetpw_next) {
            CommonUtils2.closeSoftInput(getActivity());

            mLoading.showLoading();
            // The presenter pulls the password, phone and code through getNewPW, getPhone and
            // getCode, then answers with NewPWsetSucce or onError.
            getPresenter().setNewPW();
        }
    }

    @Override
    public String getNewPW() {
        return act_registersetpw_inputpw.getText().toString().trim().replaceAll(" ", "");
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
    public void onError() {
        mLoading.showContent();
    }

    /**
     * 设置新的密码成功状态
     */
    @Override
    public void NewPWsetSucce() {
        // Reads the field again at success time and stores only its MD5 digest. The local user
        // record and its database then match the password just accepted.
        String md5Str = Md5Util.encoder(getNewPW());
        LoginUserInfoHelper.getInstance().updatePw(md5Str);
        LoginUserInfoHelper.getInstance().updateDB();
        mLoading.showContent();
        getActivity().finish();
        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_setnewpwsuccess));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventMessage2CodeJump eventBus) {
        // Ignores null or empty phones, so a later event without a number keeps the earlier value.
        if (eventBus.getInputPhone() != null && !TextUtils.isEmpty(eventBus.getInputPhone())) {
            mPhone = eventBus.getInputPhone();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(EventMessage2SetPWJump eventBus) {
        // Ignores a null or empty code, so the last non-empty code is kept.
        if (eventBus.code != null && !TextUtils.isEmpty(eventBus.code)) {
            mCode = eventBus.code;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears a loading view that is still showing when the page's visibility changes, so
        // returning to this page never leaves it blocked.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.showContent();
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected RetrieveSetNewPWPresenter createPresenter(MvpView source) {
        return new RetrieveSetNewPWPresenter(this);
    }
}
