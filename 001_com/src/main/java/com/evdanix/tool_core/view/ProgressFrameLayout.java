/*
 * Shows one of four states over the layout's own children: content, loading, empty or error. The
 * loading and state views are created lazily on first use and added as extra children; switchState
 * then walks every child, showing ordinary children only in CONTENT and each added view only for
 * its own states. Empty and error share one view, filled by showState with icon, texts and click
 * listener, so its contents are whatever the last call set.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.tool_core.R;

/**
 * 状态布局：子 View 为内容，可切换为加载中、空数据或出错（点击重试）的状态。
 */
public class ProgressFrameLayout extends FrameLayout {

    /**
     * State codes compared in switchState; isEmpty is true for EMPTY only, so ERROR counts as
     * neither content nor empty.
     */
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 3;

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "网络连接失败，点击重新加载";

    /**
     * Starts as CONTENT without touching children, so children inflated from XML stay visible
     * until a show call.
     */
    private int state = CONTENT;
    private ProgressBar loadingView;
    private LinearLayout stateView;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private TextView stateButton;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        switchState(CONTENT);
    }

    public void showLoading() {
        // Created once and reused; later calls only switch visibility.
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        switchState(LOADING);
    }

    public void showEmpty() {
        // Icon 0 means no icon; null description, button and listener hide those parts and leave
        // the panel unclickable.
        showEmpty(0, DEFAULT_EMPTY, null, null, null);
    }

    public void showEmpty(String title) {
        showEmpty(0, title, null, null, null);
    }

    public void showEmpty(View.OnClickListener listener) {
        showEmpty(0, DEFAULT_EMPTY, null, null, listener);
    }

    public void showEmpty(String title, View.OnClickListener listener) {
        showEmpty(0, title, null, null, listener);
    }

    public void showEmpty(int iconRes, String title, String description, View.OnClickListener listener) {
        showEmpty(iconRes, title, description, null, listener);
    }

    public void showEmpty(int iconRes, String title, String description, String buttonText, View.OnClickListener listener) {
        showState(EMPTY, iconRes, title, description, buttonText, listener);
    }

    public void showError() {
        showError(0, DEFAULT_ERROR, null, null);
    }

    public void showError(View.OnClickListener listener) {
        showError(0, DEFAULT_ERROR, null, listener);
    }

    public void showError(String title, View.OnClickListener listener) {
        showError(0, title, null, listener);
    }

    public void showError(int iconRes, String title, String description, View.OnClickListener listener) {
        showState(ERROR, iconRes, title, description, null, listener);
    }

    public boolean isContent() {
        return state == CONTENT;
    }

    public boolean isEmpty() {
        return state == EMPTY;
    }

    private void showState(int newState, int iconRes, String title, String description, String buttonText,
                           View.OnClickListener listener) {
        // Built once; later calls reuse the same four children and overwrite their contents.
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            stateImage = new ImageView(getContext());
            stateTitle = newText(15, Color.parseColor("#666666"));
            // the state's title, as callers look it up (R.id.text_title)
            stateTitle.setId(R.id.text_title);
            stateDescription = newText(13, Color.parseColor("#999999"));
            stateButton = newText(14, Color.parseColor("#333333"));
            stateView.addView(stateImage);
            stateView.addView(stateTitle);
            stateView.addView(stateDescription);
            stateView.addView(stateButton);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Resource 0 only hides the image, so an earlier icon stays set but invisible.
        if (iconRes != 0) {
            stateImage.setImageResource(iconRes);
        }
        stateImage.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        setText(stateTitle, title);
        setText(stateDescription, description);
        setText(stateButton, buttonText);
        // setClickable must come after setOnClickListener, which makes the view clickable; with a
        // null listener it turns that off again so the panel stops swallowing clicks.
        stateView.setOnClickListener(listener);
        stateView.setClickable(listener != null);
        switchState(newState);
    }

    private TextView newText(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Null or empty text hides the TextView, so unused lines take no space.
     */
    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    // 内容子 View 只在 CONTENT 状态显示，状态 View 只在对应状态显示
    private void switchState(int newState) {
        state = newState;
        // Example: one content child plus both added views in ERROR gives content GONE, loading
        // GONE, state panel VISIBLE; any other child added later is treated as content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(newState == LOADING ? VISIBLE : GONE);
            } else if (child == stateView) {
                child.setVisibility(newState == EMPTY || newState == ERROR ? VISIBLE : GONE);
            } else {
                child.setVisibility(newState == CONTENT ? VISIBLE : GONE);
            }
        }
    }
}
