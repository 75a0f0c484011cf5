/*
 * Base activity that inflates a layout supplied by the subclass, registers with the event bus and
 * styles the status bar before handing off to initView. Subclasses provide getCreateViewLayoutId
 * and initView. onDestroy undoes the registration.
 */
package com.evdanix.payment.pay.webview.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.R;

import unnamed.EventBusUtils;

public abstract class DActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;
    LayoutInflater inflater;
    private View inflateView;

    protected void initImmersionBar() {

        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar text on a white bar, with the window resized when the soft keyboard
        // shows.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        inflateView = inflater.inflate(getCreateViewLayoutId(), null);
        setContentView(inflateView);
        EventBusUtils.register(this);
        EventBusUtils.post("0");

        initImmersionBar();
        // initView runs last, so subclasses find their views and the configured status bar already
        // in place.
        initView();
    }

    /**
     * 设置装载控件的view
     */
    public abstract int getCreateViewLayoutId();


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(String message) {
    }

    /**
     * 初始化控件的一些设置操作
     */
    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar = null;
        }
        //解除监听事件
        EventBusUtils.unregister(this);
    }
}
