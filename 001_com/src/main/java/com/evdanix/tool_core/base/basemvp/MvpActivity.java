/*
 * Activity base that creates a presenter with itself as the MvpView and destroys it together with
 * the activity, on top of DActivity's loading states, events and setup hooks.
 */
package com.evdanix.tool_core.base.basemvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.base.DActivity;

import unnamed.MvpView;
import unnamed.PresenterLifecycle;

/*
 * 功能：mvp模式
 */

public abstract class MvpActivity<P extends PresenterLifecycle> extends DActivity implements MvpView {

    /**
     * 抽象方法，创建一个Presenter,具体实现由子类提供
     *
     * @return IPresenter
     */
    protected abstract P createPresenter(MvpView view);

    protected P mPresenter;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    @Override
    public abstract void findView(final View v, Bundle savedInstanceState);

    @Override
    public abstract void onClick(View v);

    @Override
    public abstract void initView(View v, Bundle savedInstanceState);

    @Override
    public abstract void initDataBeforeView();

    @Override
    public abstract void initDataAfterView();

    @Override
    public abstract void initListener();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists when BaseActivity
        // runs the setup hooks, and subclasses can call getPresenter inside them.
        mPresenter = createPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The presenter, and through it the model's pending requests, is torn down before
        // DActivity and BaseActivity release their own state.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
