/*
 * Screen that inflates the newbang_activity_webview layout and binds the base view model to that
 * layout's viewModel variable, adding nothing beyond these two hooks.
 */
package com.evdanix.bang.ui.webview;

import android.os.Bundle;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.databinding.NewbangActivityWebviewBinding;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.base.BaseViewModel;

public class DuiaWebViewActivity extends BaseActivity<NewbangActivityWebviewBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
