/*
 * Base activity that inflates a layout, sets it as content, optionally styles the status bar with
 * ImmersionBar, and then drives subclass setup through the PageLifecycle hooks in a fixed order.
 * onCreate first lets resetWindowTheme adjust the window, then inflates getCreateViewLayoutId into
 * inflateView, which FBIA searches and the view hooks receive. onDestroy drops the inflated view,
 * the inflater and the ImmersionBar reference.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.evdanix.tool_core.R;
import com.gyf.immersionbar.ImmersionBar;

import unnamed.PageLifecycle;

public abstract class BaseActivity extends BaseLogActivity implements PageLifecycle {

    private final static String TAG = "BaseActivity";

    /**
     * inflateView
     */
    private View inflateView;

    LayoutInflater inflater;

    /**
     * ImmersionBar
     */
    public ImmersionBar mImmersionBar;

    //===================================================
    public final <VIEW extends View> VIEW FBIA(@IdRes int id) {
        // Looks up a child of the inflated content view. It works only after onCreate inflates the
        // view and before onDestroy clears it; outside that window inflateView is null and this
        // throws.
        return inflateView.findViewById(id);
    }

    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    @Override
    public abstract void resetWindowTheme(Bundle savedInstanceState);

    @Override
    public abstract void findView(final View v, Bundle savedInstanceState);

    @Override
    public abstract void initDataBeforeView();

    @Override
    public abstract void initView(View v, Bundle savedInstanceState);

    @Override
    public abstract void initDataAfterView();

    @Override
    public abstract void initListener();
    //===================================================

    /**
     * 是否需要沉浸式状态
     * 默认采用沉浸式
     * 若不需要，重写返回false即可
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)  //使用该属性,必须指定状态栏的颜色
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.cl_ffffff)     //状态栏颜色，不写默认透明色
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, because window features such as those
        // DActivity requests must be set before any content is added.
        resetWindowTheme(savedInstanceState);
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        // Inflated without a parent and kept in inflateView, so FBIA and every hook below see the
        // same tree.
        inflateView = inflater.inflate(getCreateViewLayoutId(), null);
        setContentView(inflateView);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The data hooks bracket the view hooks. initDataBeforeView runs once the layout is
        // already content but not yet bound, findView and then initView bind it, and only after
        // that do initDataAfterView and initListener run.
        initDataBeforeView();
        findView(inflateView, savedInstanceState);
        initView(inflateView, savedInstanceState);
        initDataAfterView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflateView = null;
        inflater = null;
        if (mImmersionBar != null) {
            mImmersionBar = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
