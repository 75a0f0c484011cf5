/*
 * Shows the registration-success screen; initContentView and initVariableId supply its layout and
 * binding variable, initData wires its two actions, and the status bar uses dark icons with
 * content fitted below it.
 */
package com.evdanix.bang.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.databinding.ActivityRegisterSuccessBinding;
import com.evdanix.bang.utils.WXLaunchMini;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.base.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class RegisterSuccessActivity extends BaseActivity<ActivityRegisterSuccessBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_success;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent goes back as the result data, so the caller receives
                // RESULT_OK together with the same extras it sent.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
        binding.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls WXLaunchMini with the fixed argument 7; nothing is returned or checked,
                // and the screen stays open.
                WXLaunchMini.LanuchCustonServiceOrgin(7);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
