/*
 * Lets a page's ViewModel drive its screen without holding a view: each request method sets one of
 * the single-delivery events in UIChangeLiveData, for the page to observe and act on by showing or
 * hiding dialogs, starting an activity or finishing. The page supplies its lifecycle provider
 * after creation and calls onDestroy at teardown.
 */
package com.evdanix.bangcore.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evdanix.bangcore.bus.event.SingleLiveEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * 页面 ViewModel 的基类：model 为数据来源；通过 UI 事件让页面显示加载、出错、空数据，跳转或关闭。
 */
public class BaseViewModel<M> extends AndroidViewModel {

    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    /**
     * Held weakly because a ViewModel can outlive its page, and a strong reference would keep that
     * page from being collected.
     */
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(@NonNull Application application) {
        // Passes a null model, for ViewModels that fetch nothing.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    // 页面创建时注入，用来让请求随页面结束
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public LifecycleProvider getLifecycleProvider() {
        // Null before injectLifecycleProvider runs, or once the provider has been garbage
        // collected.
        return lifecycle == null ? null : lifecycle.get();
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    // 请求链的 doOnSubscribe 在 io 线程调用，故投递到主线程
    public void showDialog() {
        // postValue later runs the overridden setValue on the main thread, so the pending flag is
        // still raised and the dialog event fires once.
        uc.showDialogEvent.postValue(null);
    }

    public void dismissDialog() {
        // call() is main-thread only, as are the other events below; showDialog is the only one
        // that may come from a background thread.
        uc.dismissDialogEvent.call();
    }

    public void showErrorDialog() {
        uc.showErrorDialogEvent.call();
    }

    public void emptyDialog() {
        uc.emptyDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // bundle is null when the one-argument overload is used.
        uc.startActivityEvent.setValue(new ActivityStart(clz, bundle));
    }

    public void finish() {
        uc.finishEvent.call();
    }

    /** 页面销毁时由页面调用，子类在此释放订阅 */
    public void onDestroy() {
    }

    public String getResrous(int resId) {
        // Reads the string from the Application context, so it works without a page.
        return getApplication().getString(resId);
    }

    /**
     * 页面的 UI 事件
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> showErrorDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> emptyDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<ActivityStart> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    public static final class ActivityStart {
        public final Class<?> clz;
        public final Bundle bundle;

        ActivityStart(Class<?> clz, Bundle bundle) {
            this.clz = clz;
            this.bundle = bundle;
        }
    }
}
