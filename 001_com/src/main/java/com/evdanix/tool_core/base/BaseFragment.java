package com.evdanix.tool_core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.PageLifecycle;

/**
 * Base of the module's fragments, the fragment side of BaseActivity: the layout of
 * getCreateViewLayoutId is inflated (and cached, BaseLazyFragment), then the PageLifecycle hooks
 * run in BaseActivity's order once the view exists. Holds the host activity while attached and a
 * log tag (the class's simple name).
 */
public abstract class BaseFragment extends BaseLazyFragment implements PageLifecycle {

    protected final String tag = getClass().getSimpleName();

    /** The host activity, set in onAttach and dropped in onDetach. */
    protected Activity activity;

    @Override
    protected int getLayoutId() {
        return getCreateViewLayoutId();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        resetWindowTheme(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getContentView();
        initDataBeforeView();
        findView(contentView, savedInstanceState);
        initView(contentView, savedInstanceState);
        initDataAfterView();
        initListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected void v(Object message) {
        Log.v(tag, String.valueOf(message));
    }

    protected void d(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    protected void i(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    protected void w(Object message) {
        Log.w(tag, String.valueOf(message));
    }

    protected void e(Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
