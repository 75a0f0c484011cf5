/*
 * Shows one button and leaves the other DActivity hooks empty. The click hands the activity to
 * LoginUserInfoManage.loginEnd, and the page closes itself when a LoginInSuccessMsg arrives,
 * unless it is already finishing.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.view.View;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ViewClicks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * End page of a registration (shown when LoginConstants.IS_NEED_REGISTER_ENDVIEW is set): its
 * button ends the login for the registered user, as the steps do themselves otherwise.
 */
public class RegisterEndActivity extends DActivity {

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_registerend;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        // The finish button is the only view wired to click handling; ViewClicks routes its taps
        // to onClick.
        ViewClicks.setOnClickListener(FBIA(R.id.tv_registerend_finish), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_registerend_finish) {
            // The activity itself is passed as the context of the login end.
            LoginUserInfoManage.getInstance().loginEnd(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg loginInSuccessMsg) {
        // Skips finish when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }
}
