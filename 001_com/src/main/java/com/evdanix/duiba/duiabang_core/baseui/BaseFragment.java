/*
 * Gives fragments the same contract as BaseActivity, spread over the fragment lifecycle. EventBus
 * registration lasts from onCreate to onDestroy. The view is rebuilt in each onCreateView and
 * wrapped in a FrameLayout. handleView and business run in each onViewCreated, so a fragment whose
 * view is recreated runs them again while staying registered. The placeholder is drawn inside the
 * wrapper, and the loading box is shown through the child fragment manager and tracked by
 * progressShowing.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum;
import com.evdanix.tool_core.view.ProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.OnViewClickListener;

/**
 * Fragment 基类：setLayoutRes 给出布局，视图创建后依次执行 handleView 和 business。
 * 与 BaseActivity 一样在 EventBus 上注册，可显示占位（showEmpty）和加载框（showProgress）。
 */
public abstract class BaseFragment extends RxFragment implements OnViewClickListener {

    /**
     * Replaced on each onCreateView. Nothing clears it when the view is destroyed, so it keeps
     * pointing at the old wrapper until the next one is made.
     */
    private FrameLayout rootLayout;
    private SubstituteView substituteView;
    private ProgressDialog progressDialog;
    private boolean progressShowing;
    // 宿主的 Context，attach 时存下（子类可以把 getContext 改为返回它）
    private Context mContext;

    public abstract int setLayoutRes();

    public abstract void handleView();

    public abstract void business();

    @Override
    public void click(View view) {
    }

    // 页面的根视图（包着布局的那层），视图创建前为 null
    public View getMRootView() {
        return rootLayout;
    }

    /**
     * Null before onAttach. It is never cleared, so it still holds the last host after detach.
     */
    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Unlike getMContext, this returns null whenever the fragment is not attached.
     */
    public Context getCurrentContext() {
        return getContext();
    }

    // 宿主 Activity，未 attach 时为 null
    public android.app.Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration is per fragment instance, not per view, so events can arrive while no
            // view exists.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的 Fragment 不注册
        }
    }

    // 布局外包一层 FrameLayout，用来盖占位
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater's context carries the host's theme, so the wrapper and layout are styled
        // like the host.
        rootLayout = new FrameLayout(inflater.getContext());
        // With attachToRoot set to true, the layout's XML layout params are applied as FrameLayout
        // params and the layout becomes the wrapper's first child.
        inflater.inflate(setLayoutRes(), rootLayout, true);
        // The placeholder from an earlier view belongs to the old wrapper, so it is dropped and
        // showEmpty builds a new one inside this wrapper.
        substituteView = null;
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, after the wrapper exists, so showEmpty calls from
        // handleView or business have a place to draw.
        handleView();
        business();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showEmpty(BaseSubstituteEnum type) {
        showEmpty(type, null);
    }

    // 在内容上显示占位，retry 为点击占位时执行的操作
    public void showEmpty(BaseSubstituteEnum type, Runnable retry) {
        // Before the first onCreateView there is nothing to cover, so the call is ignored.
        if (rootLayout == null) {
            return;
        }
        if (substituteView == null) {
            substituteView = new SubstituteView(rootLayout.getContext());
            // Added after the inflated layout, so the placeholder is drawn on top of it and fills
            // the wrapper.
            rootLayout.addView(substituteView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        substituteView.show(type, retry);
    }

    public void dismissEmpty() {
        if (substituteView != null) {
            substituteView.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
        }
        // a show is added by a pending transaction, so isAdded() stays false until it runs
        if (!progressShowing) {
            progressShowing = true;
            // In the child fragment manager, the dialog belongs to this fragment rather than to
            // the activity, and it is destroyed with the fragment.
            progressDialog.show(getChildFragmentManager(), null);
        }
    }

    public void hideProgress() {
        // Clearing the flag first lets the next showProgress show the same dialog instance again.
        if (progressDialog != null && progressShowing) {
            progressShowing = false;
            progressDialog.dismiss();
        }
    }
}
