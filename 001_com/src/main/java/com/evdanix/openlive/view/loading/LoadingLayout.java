/*
 * A FrameLayout that lays one state view over its content: a loading view, or an error, no-data or
 * no-network view with a message. Each show method removes the view held in mContentViewCache,
 * inflates a fresh one, adds it and caches it. This keeps at most one state view from this class
 * in the container. endLoadding and release take the cached view out but keep the reference.
 */
package com.evdanix.openlive.view.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdanix.openlive.R;

import unnamed.LoadingStateView;

/**
 * <h3>描述: 异常加载布局包裹器</h3>
 * <p>
 */
public class LoadingLayout extends FrameLayout implements LoadingStateView {

    //自定义ExceptionLayout的viewId默认值，不大于0时使用默认的异常布局
    public static final int DEFAULT_VIEW_ID = -1;
    //添加到该容器内的view会被移除，该变量起到缓存的作用
    View mContentViewCache = null;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ResourceType")
    private void addExceptionView(String text) {
        addExceptionView(text, DEFAULT_VIEW_ID);
    }

    @SuppressLint("ResourceType")
    private void addExceptionView(String text, @LayoutRes int viewId) {
        // Remove the state view now showing first, so an error or empty view replaces a loading
        // view instead of stacking on top of it.
        removeView(mContentViewCache);
        View view;
        // Only a positive id picks a custom layout. DEFAULT_VIEW_ID (-1), 0 and other negative ids
        // fall back to the default exception layout. A custom layout must contain a TextView with
        // id cet_loadding_exception_text_tv, because the text is set on it without a check.
        if (viewId > 0) {
            // Passing attachToRoot as false gives the view this container's layout params while
            // leaving it detached; addView below attaches it.
            view = LayoutInflater.from(getContext()).inflate(viewId, this, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.ol_loadding_exception_layout, this, false);
        }
        TextView textView = view.findViewById(R.id.cet_loadding_exception_text_tv);
        textView.setText(text);
        addView(view);
        mContentViewCache = view;
    }

    @Override
    public void endLoadding() {
        // With nothing shown yet, the cache is null and there is nothing to remove.
        if (mContentViewCache != null) {
            removeView(mContentViewCache);
        }
    }

    @Override
    public void release() {
        removeView(mContentViewCache);
    }

    @Override
    public void showLoaddingError() {
        showLoaddingError("加载失败");
    }

    @Override
    public void showLoaddingError(@LayoutRes int viewId) {
        showLoaddingError("加载失败", viewId);
    }

    @Override
    public void showLoaddingError(String text) {
        showLoaddingError(text, DEFAULT_VIEW_ID);
    }

    @Override
    public void showLoaddingError(String text, @LayoutRes int viewId) {
        addExceptionView(text, viewId);
    }

    @Override
    public void showNoData() {
        showNoData("无数据");
    }

    @Override
    public void showNoData(@LayoutRes int viewId) {
        showNoData("无数据", viewId);
    }

    @Override
    public void showNoData(String text) {
        showNoData(text, DEFAULT_VIEW_ID);
    }

    @Override
    public void showNoData(String text, @LayoutRes int viewId) {
        addExceptionView(text, viewId);
    }

    @Override
    public void showNoNet() {
        showNoNet("无网络");
    }

    @Override
    public void showNoNet(String text) {
        // This goes through the one-argument overload, so the no-network view always uses the
        // default exception layout.
        addExceptionView(text);
    }

    @Override
    public void startLoadding() {
        startLoadding("加载中...");
    }

    @SuppressLint("ResourceType")
    @Override
    public void startLoadding(String text) {
        removeView(mContentViewCache);
        // The loading layout is fixed; only its TextView text changes with the argument.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ol_loadding_layout, this, false);
        TextView textView = view.findViewById(R.id.cet_loadding_text_tv);
        textView.setText(text);
        addView(view);
        mContentViewCache = view;
    }
}
