/*
 * A white, clickable overlay that shows either a centred spinner or a grey centred tip chosen by
 * type. Each show() call sets which of the two children is visible, replaces the tap handler with
 * the given retry, and raises the overlay above its siblings.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum;

/**
 * 盖在页面内容上的占位：加载中转圈，其它类型显示提示文字，点击时执行重试。
 */
final class SubstituteView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView tipView;

    SubstituteView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable even when no retry is set, so taps stop here and never reach the page content
        // underneath.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.parseColor("#999999"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void show(BaseSubstituteEnum type, final Runnable retry) {
        // Both loading types show only the spinner, and every other type shows only the tip, so
        // exactly one child is visible after each call.
        boolean loading = type == BaseSubstituteEnum.loading || type == BaseSubstituteEnum.loadingwithpage;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        tipView.setVisibility(loading ? GONE : VISIBLE);
        // The tip is set even for loading types, where it stays hidden. Type must not be null,
        // because the switch in tipOf throws NullPointerException on a null enum.
        tipView.setText(tipOf(type));
        // A null retry clears the listener from an earlier call, so an old retry cannot fire for
        // the new state.
        setOnClickListener(retry == null ? null : v -> retry.run());
        setVisibility(VISIBLE);
        // Moves the overlay to the top of its parent's children so it covers content added after
        // it.
        bringToFront();
    }

    /**
     * Types not listed here, including the two loading types, fall through to the generic no-data
     * text.
     */
    private static String tipOf(BaseSubstituteEnum type) {
        switch (type) {
            case noCollect:
            case personCollectEmpty:
                return "暂无收藏";
            case noCache:
                return "暂无缓存";
            case noNet:
                return "网络连接失败，点击重新加载";
            case loadingFail:
                return "加载失败，点击重新加载";
            case searchEmpty:
                return "没有找到相关内容";
            case topicEmpty:
            case personTopicEmpty:
                return "暂无帖子";
            case medalEmpty:
                return "暂无勋章";
            case everyPractiseEmpty:
                return "暂无每日一练";
            default:
                return "暂无数据";
        }
    }
}
