/*
 * Fragment base that creates a presenter with itself as the MvpView when attached and destroys it
 * when detached, on top of DFragment's state layout, events and setup hooks.
 */
package com.evdanix.tool_core.base.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.evdanix.tool_core.base.DFragment;

import unnamed.MvpView;
import unnamed.PresenterLifecycle;

/*
*功能：mvp模式封装
 */

public abstract class MvpFragment<P extends PresenterLifecycle> extends DFragment implements MvpView {

    /**
     * 抽象方法，创建一个Presenter,具体实现由子类提供
     *
     * @return IPresenter
     */
    protected abstract P createPresenter(MvpView view);

    protected P presenter;

    public P getPresenter() {
        return presenter;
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the fragment's onCreate and view callbacks, so the presenter exists
        // before any view is built.
        presenter = createPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter field is not cleared here, so it still points at the destroyed presenter
        // until the next onAttach replaces it.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
