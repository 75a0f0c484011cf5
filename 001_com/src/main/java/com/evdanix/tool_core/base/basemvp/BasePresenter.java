/*
 * Presenter base that stores its view and, in the constructor, a model built by createModel.
 * onDestroy tears the model down and nulls it, so getModel returns null afterwards while the view
 * is still referenced.
 */
package com.evdanix.tool_core.base.basemvp;

import unnamed.ModelLifecycle;
import unnamed.MvpView;
import unnamed.PresenterLifecycle;

/*
 *功能：mvp模式
 */

public abstract class BasePresenter<M extends ModelLifecycle, V extends MvpView> implements PresenterLifecycle {

    private V mView;
    private M mModel;

    public BasePresenter(V mView) {
        this.mView = mView;
        this.mModel = createModel();
    }

    protected abstract M createModel();

    public M getModel() {
        return mModel;
    }

    public V getView() {
        return mView;
    }

    /**
     * ViewActivity销毁时，Presenter也随即销毁，并销毁Model
     */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }
}
