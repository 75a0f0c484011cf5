/*
 * Model base that holds one API object obtained from initApi and runs Observables through
 * RxSchedulers.compose(), passing each outcome to MVPModelCallbacks. Every subscription that
 * deploy makes is added to a CompositeDisposable, which onDestroy clears when the presenter tears
 * the model down.
 */
package com.evdanix.tool_core.base.basemvp;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.ModelLifecycle;

/*
 * 功能：Model基类
 */

public abstract class BaseMvpModel<E> implements ModelLifecycle {

    /**
     * 创建一个具体的Api接口
     * 由子类提供
     *
     * @return 子类具体Api接口
     */
    protected abstract E initApi();

    /**
     * Runs during BaseMvpModel construction, before any subclass field initializer or constructor
     * body, so initApi must not rely on subclass state.
     */
    private E api = initApi();

    protected E getApi() {
        return api;
    }

    /**
     * 在Presenter调用Model销毁时，根据具体业务销毁掉需要销毁的请求
     * 就是对Subscription的引用
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    protected <T> void deploy(Observable observable, @NonNull final MVPModelCallbacks<T> callbacks) {
        observable.compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel t) {
                        super.onException(t);
                        callbacks.onException(t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is stored before being passed on, so onDestroy can
                        // dispose a request that is still running.
                        mDisposable.add(d);
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(T t) {
                        callbacks.onSuccess(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // clear disposes every tracked subscription but leaves the composite usable, so deploy
            // can still add to it afterwards.
            mDisposable.clear();
        }
    }
}
