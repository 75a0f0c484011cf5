package com.evdanix.duiabang.mainpage.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.duiabang.R;
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;

import com.evdanix.duiabang.mainpage.mine.personInfo.head.PersonalInfoActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.WxBindHelper;
import unnamed.ViewClickHelper;

/**
 * 设置: the Me page's settings screen (MineFragment's setting entry, HomeNavigation.jumpSettingActivity). Its rows
 * open the message settings beside it (MesssageSettingActivity) and bind or unbind the user's WeChat account, whose
 * row WxBindHelper drives (the status label on open, the bind flow or the unbind dialog on a tap); a logged-in user's
 * logout row signs out as the profile's logoff does (PersonalInfoActivity.logOut).
 */
public class SettingActivity extends BaseActivity {

    private WxBindHelper wxBindHelper;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void handleView() {
        findViewById(R.id.wodehuodong_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbarTitle)).setText(R.string.setting);
        ViewClickHelper.INSTANCE.clicks(findViewById(R.id.activity_setting_message_rl), this);
        ViewClickHelper.INSTANCE.clicks(findViewById(R.id.activity_setting_wechat_rl), this);
        ViewClickHelper.INSTANCE.clicks(findViewById(R.id.activity_setting_logout_rl), this);
        findViewById(R.id.activity_setting_logout_rl).setVisibility(
                LoginUserInfoHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        wxBindHelper = new WxBindHelper(getSupportFragmentManager(),
                (TextView) findViewById(R.id.activity_setting_wechat_status_tv));
    }

    @Override
    public void business() {
        wxBindHelper.wechatBindStatus(false);
    }

    @Override
    public void click(View view) {
        if (view.getId() == R.id.activity_setting_message_rl) {
            startActivity(new Intent(this, MesssageSettingActivity.class));
        } else if (view.getId() == R.id.activity_setting_wechat_rl) {
            wxBindHelper.wechatBindStatus(true);
        } else if (view.getId() == R.id.activity_setting_logout_rl) {
            PersonalInfoActivity.logOut(this);
        }
    }
}
