/*
 * Adds nothing to BasePresenter; the constructor passes the view straight up under the same M and
 * V bounds.
 */
package com.evdanix.tool_core.base.basemvp;

import unnamed.ModelLifecycle;
import unnamed.MvpView;

/**
 * Presenter 基类，同 BasePresenter。
 */
public abstract class BaseMvpPresenter<M extends ModelLifecycle, V extends MvpView> extends BasePresenter<M, V> {

    public BaseMvpPresenter(V view) {
        super(view);
    }
}
