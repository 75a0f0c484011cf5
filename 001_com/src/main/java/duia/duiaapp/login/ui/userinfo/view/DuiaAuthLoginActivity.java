/*
 * Confirmation screen that lets another app sign in with the current account; it shows the stored
 * avatar and a masked nickname and offers confirm and cancel. Confirming sends a broadcast whose
 * action depends on the bundle held by LoginIntentHelper, posts a LoginInSuccessMsg event and
 * moves the task to the background. Cancelling or pressing back shows a cancel toast and does the
 * same without any broadcast.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.DActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;

import unnamed.CommonUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FrescoImageUtils;
import unnamed.PicUrlHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class DuiaAuthLoginActivity extends DActivity {

    private SimpleDraweeView mSdv_pic;
    private TextView mTv_name;
    private TextView mTv_auth_login;
    private TextView mTv_auth_login_cancel;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_duia_auth_login;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mSdv_pic = (SimpleDraweeView) FBIA(R.id.sdv_pic);
        mTv_name = (TextView) FBIA(R.id.tv_name);
        mTv_auth_login = (TextView) FBIA(R.id.tv_auth_login);
        mTv_auth_login_cancel = (TextView) FBIA(R.id.tv_auth_login_cancel);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String nickName = LoginUserInfoHelper.getInstance().getUserInfo().getUsername();
        // Names longer than two characters keep only their first and last characters, so "abcdef"
        // shows as "a***f". One- or two-character names are shown whole, and a name that
        // CommonUtils.checkString rejects leaves the label unset.
        if (CommonUtils.checkString(nickName)) {
            if (nickName.length() > 2) {
                mTv_name.setText(nickName.charAt(0) + "***" + nickName.charAt(nickName.length() - 1));
            } else {
                mTv_name.setText(LoginUserInfoHelper.getInstance().getUserInfo().getUsername());
            }
        }
        FrescoImageUtils.setImageUri(mSdv_pic, PicUrlHelper.getPicUrl(LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl()), R.drawable.duiaapp_wode_empty_user_pic);
    }

    @Override
    public void initListener() {

        ViewClickUtils.setOnClickListener(mTv_auth_login, this);
        ViewClickUtils.setOnClickListener(mTv_auth_login_cancel, this);

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View view) {
        if (view == mTv_auth_login) {
            Intent intent = new Intent();
            // If the bundle carries a non-empty DUIA_AUTH_BROADCAST value V, the action is V +
            // ".duiaAuthLogin"; otherwise a fixed default action is used. The receiver must listen
            // for whichever of these actions applies.
            if (LoginIntentHelper.getInstance().getBundle() != null && !TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST"))) {
                intent.setAction(LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST") + ".duiaAuthLogin");
            } else {
                intent.setAction("com.evdanix.duiaAuthLogin");
            }
            sendBroadcast(intent);
            // The event is posted after the broadcast and before the task is moved back and the
            // screen is finished.
            EventBusHelper.post(new LoginInSuccessMsg());
            moveTaskToBack(true);
            finish();
        } else if (view == mTv_auth_login_cancel) {
            cancelAuth();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first and cancelAuth still follows, so pressing back always
        // shows the cancel toast and sends the task to the background.
        super.onBackPressed();
        cancelAuth();
    }

    /**
     * 取消授权并退出
     */
    private void cancelAuth() {
        ToastUtils.showCenterMessage("取消授权");
        moveTaskToBack(true);
        finish();
    }
}
