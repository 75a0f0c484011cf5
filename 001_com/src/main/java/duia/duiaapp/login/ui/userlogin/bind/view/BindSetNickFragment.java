/*
 * Handles the nickname step of the bind flow. The finish button is enabled for any non-empty
 * input. Tapping it shows loading and calls BindSetNickPresenter.updateUserName, and the presenter
 * can read getInputNick and getUserId from this view. On success, updateUserName writes the
 * nickname into the cached user info and passes that info to LoginUserInfoManage. On rejection,
 * failNick parses a list of suggested names and shows up to three, and tapping one copies it into
 * the input. The presenter is created in initDataBeforeView and its view is removed in onDestroy.
 */
package duia.duiaapp.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.tool_core.base.DFragment;
import unnamed.TextViewChangesListener;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.ui.userlogin.bind.presenter.BindSetNickPresenter;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

public class BindSetNickFragment extends DFragment implements BindView.IBindSetNick {
    private ImageView iv_bindnick_nick;
    private ClearEditText act_bindnick_inputnick;
    private TextView tv_login_repetition_hint1,tv_login_repetition_hint2,tv_login_repetition_hint3,tv_login_repetition_hint;
    private TextView tv_bindnick_finish;
    private LoginLoadingLayout mLoading; //加载布局
    /**
     * User id from the hosting activity's "userId" extra, or -1 when the extra is absent.
     */
    private int mUserId;
    private BindSetNickPresenter bindSetNickPresenter;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindsetnick;
    }

    @Override
    public void initDataBeforeView() {
        // The extra is read from the activity's intent, because the fragment has no arguments of
        // its own. The presenter is created here so that it exists before any listener can call
        // it.
        mUserId = getActivity().getIntent().getIntExtra("userId",-1);
        bindSetNickPresenter = new BindSetNickPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        iv_bindnick_nick = FBIF(R.id.iv_bindnick_nick);
        act_bindnick_inputnick = FBIF(R.id.act_bindnick_inputnick);
        tv_bindnick_finish = FBIF(R.id.tv_bindnick_finish);
        tv_login_repetition_hint1 = FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = FBIF(R.id.tv_login_repetition_hint);
        mLoading = FBIF(R.id.fl_bindnick_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindnick_nick.setBackgroundResource(R.drawable.v3_0_login_icon_head);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_login_repetition_hint1,this);
        ViewClicks.setOnClickListener(tv_login_repetition_hint2,this);
        ViewClicks.setOnClickListener(tv_login_repetition_hint3,this);
        ViewClicks.setOnClickListener(tv_bindnick_finish,this);
        ViewClicks.setTextChangesListener(act_bindnick_inputnick, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // Any non-empty text enables finish, and clearing the field disables it again.
                if(charSequence.length() > 0){
                    tv_bindnick_finish.setClickable(true);
                    LoginUISettingHelper.setClick(tv_bindnick_finish);
                }else{
                    LoginUISettingHelper.setNoClick(tv_bindnick_finish);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_bindnick_finish) {
            // Loading stays visible until updateUserName or onError removes it, or the page is
            // shown again through setUserVisibleHint.
            mLoading.showLoading();
            CommonUtils2.closeSoftInput(getActivity());
            bindSetNickPresenter.updateUserName();


        } else if (i == R.id.tv_login_repetition_hint1) {
            // Setting the text fires the change listener, so picking a suggestion also enables the
            // finish button.
            act_bindnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());

        } else if (i == R.id.tv_login_repetition_hint2) {
            act_bindnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());

        } else if (i == R.id.tv_login_repetition_hint3) {
            act_bindnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());

        }
    }

    @Override
    public String getInputNick() {

        // Spaces inside the name are removed too, so "my name" is submitted as "myname".
        return act_bindnick_inputnick.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void onError() {
        mLoading.showContent();
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void failNick(String respose) {
        // The response is read as a bracketed list: the first and last characters are cut, spaces
        // removed, and it is split into at most 3 parts. E.g. "[a, b, c]" gives a, b, c. With
        // fewer than 3 parts (none for "[]") only the available suggestions are shown.
        List<String> list = respose.length() <= 2 ? Arrays.asList(new String[0]) : Arrays.asList(new StringBuilder(respose).substring(1, respose.length() - 1).replace(" ", "").split(",", 3));
        // Suggestions are shown only while the current input is shorter than 7 characters. A
        // 7-character input such as "abcdefg" hides all three, and only the general hint remains.
        if (act_bindnick_inputnick.getText().length() < 7) {
            tv_login_repetition_hint1.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint2.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint3.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
            tv_login_repetition_hint1.setText(list.size() > 0 ? list.get(0) : "");
            tv_login_repetition_hint2.setText(list.size() > 1 ? list.get(1) : "");
            tv_login_repetition_hint3.setText(list.size() > 2 ? list.get(2) : "");
        } else {
            tv_login_repetition_hint1.setVisibility(View.GONE);
            tv_login_repetition_hint2.setVisibility(View.GONE);
            tv_login_repetition_hint3.setVisibility(View.GONE);
        }
        // The general repeated-name hint is shown in both branches, whether or not there are
        // suggestions.
        tv_login_repetition_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUserName(String nickname) {
        mLoading.showContent();
        // The cached user info must not be null here, because the nickname is written straight
        // into that object.
        LoginUserInfoHelper.getInstance().getUserInfo().setUsername(nickname);
        // The updated info object is then passed to LoginUserInfoManage together with the
        // activity.
        LoginUserInfoManage.getInstance().setUserInfo(getActivity(), LoginUserInfoHelper.getInstance().getUserInfo());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When this page becomes visible while its loading layer is still showing, the layer is
        // cleared so that the page can be used.
        if(mLoading != null && mLoading.isLoading()){
            if(isVisibleToUser)
                mLoading.showContent();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDataBeforeView has created the presenter.
        if(bindSetNickPresenter != null){
            bindSetNickPresenter.removeView();
        }
    }
}
