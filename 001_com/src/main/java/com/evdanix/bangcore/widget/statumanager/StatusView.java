/*
 * Builds loading, error and empty views lazily inside a FrameLayout that init places just above a
 * content view in the same parent, so it draws over the content. Each show method creates its view
 * on first use, then show makes that child the only visible one and reveals the overlay.
 * showContentView only hides the overlay. The error view's retry target is reached through
 * ViewHolder and the convert listener.
 */
package com.evdanix.bangcore.widget.statumanager;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.bangcore.R;

/**
 * 盖在页面某个 View 上的状态视图：加载中、出错（带重试按钮 sv_error_retry）、空数据，或显示原内容。
 */
public class StatusView extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View emptyView;
    private StatusViewConvertListener errorConvertListener;

    public StatusView(Context context) {
        super(context);
        // Hidden until a show method runs, so the content stays visible right after init.
        setVisibility(GONE);
    }

    /**
     * 把状态视图盖在 content 的位置上（content 的父布局需为 FrameLayout 等可叠放的布局）
     */
    public static StatusView init(View content) {
        StatusView statusView = new StatusView(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        // Index plus one puts the overlay right after content so it draws above it, and content's
        // layout params make it cover the same area; content must already be attached to a parent.
        parent.addView(statusView, parent.indexOfChild(content) + 1, content.getLayoutParams());
        return statusView;
    }

    public void setOnErrorViewConvertListener(StatusViewConvertListener listener) {
        this.errorConvertListener = listener;
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            // The progress bar wraps its size and centers, and the overlay has no background, so
            // the content stays visible around it, unlike the white error and empty views that
            // fill the overlay.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showErrorView() {
        if (errorView == null) {
            LinearLayout layout = column();
            layout.addView(text("网络连接失败"));
            TextView retry = text("点击重试");
            retry.setId(R.id.sv_error_retry);
            layout.addView(retry);
            errorView = layout;
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Runs on every showErrorView, not only on creation, so a listener can rebind click
        // handlers each time.
        if (errorConvertListener != null) {
            errorConvertListener.onConvert(new ViewHolder(errorView));
        }
        show(errorView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            LinearLayout layout = column();
            layout.addView(text("暂无数据"));
            emptyView = layout;
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(emptyView);
    }

    public void showContentView() {
        // Children keep their visibility; the next show call resets them.
        setVisibility(GONE);
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child other than the target is set GONE, so only one state view shows at a
            // time.
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#999999"));
        // Converts 8dp to pixels, and the cast truncates, e.g. 16 px at density 2.0, or 10 px at
        // density 1.3 (10.4).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
