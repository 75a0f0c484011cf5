/*
 * Sets up each page: reads parameters, inflates the DataBinding layout, obtains the ViewModel and
 * binds it into the layout's variable. It then hooks the ViewModel's UI events to this activity
 * and finally runs the subclass's initData and initViewObservable. Loading, error, empty and
 * content events reach the page's StatusView through observeStatus. Start-page and finish events
 * become startActivity and finish. observeStatus and createViewModel are static and
 * package-visible so that BaseFragment reuses the same wiring.
 */
package com.evdanix.bangcore.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdanix.bangcore.widget.statumanager.StatusView;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM 页面基类：initContentView 给出布局（DataBinding），initVariableId 为布局里 ViewModel 变量的 BR id，
 * initViewModel 可给出 ViewModel（不给时按泛型创建）。之后依次 initData、initViewObservable。
 * getLoadingPostionId 给出时，ViewModel 的 showDialog/showErrorDialog/emptyDialog/dismissDialog
 * 在该 View 上显示加载、出错、空数据或恢复内容。
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    /**
     * Set in onCreate, so subclasses may use these fields only from initData onwards. statusView
     * stays null when getLoadingPostionId returns 0.
     */
    protected V binding;
    protected VM viewModel;
    protected StatusView statusView;

    /**
     * Returns the layout resource id passed to DataBindingUtil.setContentView.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Returning null makes onCreate build the ViewModel from the class's second type argument.
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * Runs before the layout is set, so it must not touch binding or viewModel.
     */
    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public boolean immersionBarEnabled() {
        return true;
    }

    // 状态栏为白底黑字
    public boolean statuBarWhite() {
        return true;
    }

    /**
     * 0 means there is no status view, and the ViewModel's loading and error events are then
     * ignored.
     */
    public int getLoadingPostionId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: parameters, then layout, then ViewModel and binding, then observers,
        // and only then initData. Events fired in initData are therefore already observed.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel(this, getClass());
        }
        binding.setVariable(initVariableId(), viewModel);
        // Makes LiveData bound in the layout update with this page's lifecycle.
        binding.setLifecycleOwner(this);
        // Hands the activity to the ViewModel as its lifecycle provider, so its Rx work can be
        // tied to this page.
        viewModel.injectLifecycleProvider(this);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
        if (getLoadingPostionId() != 0) {
            // Wraps the view with that id. If the id is not in this layout, findViewById returns
            // null and is passed on as is.
            statusView = StatusView.init(findViewById(getLoadingPostionId()));
        }
        // Registered before initData, so any start, finish or status event raised during setup is
        // handled.
        registerUIChange();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Calls the ViewModel's own onDestroy on every activity destroy.
            viewModel.onDestroy();
        }
    }

    /** 状态栏：默认白底黑字（statuBarWhite 为 false 时不改颜色），页面可自行设置 */
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        if (statuBarWhite()) {
            // With statuBarWhite false, ImmersionBar is initialised with no changes, leaving the
            // colours to the page.
            bar.statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true);
        }
        bar.init();
    }

    public V getBinding() {
        return binding;
    }

    private void registerUIChange() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Passes a supplier so that each event reads the current statusView field rather than the
        // value at registration time.
        observeStatus(this, uc, () -> statusView);
        uc.startActivityEvent.observe(this, start -> {
            // Builds an explicit intent for the requested class and copies the extras only when a
            // bundle was given.
            Intent intent = new Intent(this, start.clz);
            if (start.bundle != null) {
                intent.putExtras(start.bundle);
            }
            startActivity(intent);
        });
        uc.finishEvent.observe(this, v -> finish());
    }

    /**
     * ViewModel 的加载、出错、空数据、恢复内容事件显示在页面当时的 StatusView 上（没有时不显示）
     */
    static void observeStatus(androidx.lifecycle.LifecycleOwner owner, BaseViewModel.UIChangeLiveData uc,
                              java.util.function.Supplier<StatusView> statusView) {
        uc.showDialogEvent.observe(owner, v -> {
            // Each event does nothing when the page has no StatusView.
            if (statusView.get() != null) {
                statusView.get().showLoadingView();
            }
        });
        uc.dismissDialogEvent.observe(owner, v -> {
            if (statusView.get() != null) {
                statusView.get().showContentView();
            }
        });
        uc.showErrorDialogEvent.observe(owner, v -> {
            if (statusView.get() != null) {
                statusView.get().showErrorView();
            }
        });
        uc.emptyDialogEvent.observe(owner, v -> {
            if (statusView.get() != null) {
                statusView.get().showEmptyView();
            }
        });
    }

    /**
     * 按页面类的第二个泛型参数创建 ViewModel（AndroidViewModelFactory，需有 (Application) 构造方法）
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM createViewModel(androidx.lifecycle.ViewModelStoreOwner owner, Class<?> pageClass) {
        // The page class must directly extend a parameterized base class with concrete types.
        // Otherwise the cast to ParameterizedType fails. Index 1 is the VM type.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) pageClass.getGenericSuperclass()).getActualTypeArguments()[1];
        // Any owner that is not an Activity is treated as a Fragment, and requireActivity throws
        // if it is detached.
        android.app.Application application = owner instanceof android.app.Activity
                ? ((android.app.Activity) owner).getApplication()
                : ((androidx.fragment.app.Fragment) owner).requireActivity().getApplication();
        // AndroidViewModelFactory needs a constructor taking an Application. The provider returns
        // the owner's existing instance if there is one.
        return new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(modelClass);
    }
}
