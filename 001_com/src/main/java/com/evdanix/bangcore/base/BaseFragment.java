/*
 * Sets up each fragment the same way BaseActivity does. onCreate reads parameters, and
 * onCreateView inflates the binding. onViewCreated obtains the ViewModel, binds it, and wires the
 * status, start-page and finish events to the view lifecycle before running initData and
 * initViewObservable. Finish events close the host activity, and ViewModel creation and status
 * handling reuse BaseActivity's static helpers.
 */
package com.evdanix.bangcore.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bangcore.widget.statumanager.StatusView;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * MVVM Fragment 基类，与 BaseActivity 相同：initContentView 给出布局，initVariableId 为 ViewModel 变量的 BR id，
 * 视图创建后依次 initData、initViewObservable；ViewModel 的 startActivity/finish 由所在页面执行。
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {

    protected V binding;
    protected VM viewModel;
    protected StatusView statusView;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Off by default here, unlike BaseActivity, so a fragment changes the status bar only if it
     * opts in.
     */
    public boolean immersionBarEnabled() {
        return false;
    }

    /** 给出时，ViewModel 的加载、出错、空数据与恢复内容显示在该 View 上（同 BaseActivity） */
    public int getLoadingPostionId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment, before any view exists, so it must not touch binding or
        // viewModel.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so initViewModel is called again after the view is
        // recreated.
        viewModel = initViewModel();
        if (viewModel == null) {
            // The fragment is the owner, so the ViewModel lives in the fragment's own store rather
            // than the activity's.
            viewModel = BaseActivity.createViewModel(this, getClass());
        }
        binding.setVariable(initVariableId(), viewModel);
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and are not added twice when it comes back.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.injectLifecycleProvider(this);
        if (immersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        if (getLoadingPostionId() != 0) {
            // Looks the id up inside this fragment's view only.
            statusView = StatusView.init(view.findViewById(getLoadingPostionId()));
        }
        BaseActivity.observeStatus(getViewLifecycleOwner(), viewModel.getUC(), () -> statusView);
        viewModel.getUC().startActivityEvent.observe(getViewLifecycleOwner(), start -> {
            Intent intent = new Intent(requireContext(), start.clz);
            if (start.bundle != null) {
                intent.putExtras(start.bundle);
            }
            startActivity(intent);
        });
        // A finish event closes the whole host activity, not just this fragment, and throws if the
        // fragment is detached.
        viewModel.getUC().finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    // Opens a page of this app by class, as the view model's startActivity does.
    public void startActivity(Class<?> clz) {
        // Opens the page with a bare intent that carries no extras.
        startActivity(new android.content.Intent(getContext(), clz));
    }
}
