/*
 * Wraps the caller's content view in a new full-size FrameLayout that the caller places through
 * getRootLayout(). Each show method makes one child of that frame VISIBLE and sets the others to
 * GONE, so the frame's children are the only record of which page is shown. Status pages are
 * inflated the first time they are asked for, added to the frame and then reused. setTransY moves
 * the pages that already exist and stores the offset for pages inflated later.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态布局：根布局里放内容页，需要时换成空数据页或网络错误页（布局按需加载）；
 * 状态页中 id 为 retryViewId 的 View 点击后回调 onRetry。transY 为状态页的纵向偏移。
 */
public class StatusLayoutManager {

    /**
     * Outside the package, StatusLayoutManager.factory.newBuilder(context) is the way to get a
     * Builder, because the Builder constructor is package-private.
     */
    public static final Factory factory = new Factory();

    private final Context context;
    private final FrameLayout rootLayout;
    private final View contentView;
    private final int emptyDataLayoutId;
    private final int netWorkErrorLayoutId;
    private final int retryViewId;
    private final RetryListener onRetryListener;
    /**
     * Null until the page is first shown; once inflated, the view stays a child of rootLayout and
     * is reused.
     */
    private View emptyDataView;
    private View netWorkErrorView;
    private float transY;

    private StatusLayoutManager(Builder builder) {
        context = builder.context;
        contentView = builder.contentView;
        emptyDataLayoutId = builder.emptyDataLayoutId;
        netWorkErrorLayoutId = builder.netWorkErrorLayoutId;
        retryViewId = builder.retryViewId;
        onRetryListener = builder.onRetryListener;
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a content view the frame starts empty, and showContent() then hides every status
        // page, because show(null) matches no child.
        if (contentView != null) {
            rootLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmptyData() {
        // With no layout id set (0), inflateStatusView returns null, and show(null) then sets
        // every child to GONE, the content included.
        if (emptyDataView == null) {
            emptyDataView = inflateStatusView(emptyDataLayoutId);
        }
        show(emptyDataView);
    }

    public void showNetWorkError() {
        if (netWorkErrorView == null) {
            netWorkErrorView = inflateStatusView(netWorkErrorLayoutId);
        }
        show(netWorkErrorView);
    }

    public float getTransY() {
        return transY;
    }

    public void setTransY(float transY) {
        // Stored before the existing pages are moved, so that inflateStatusView applies the same
        // offset to pages created later.
        this.transY = transY;
        if (emptyDataView != null) {
            emptyDataView.setTranslationY(transY);
        }
        if (netWorkErrorView != null) {
            netWorkErrorView.setTranslationY(transY);
        }
    }

    private View inflateStatusView(int layoutId) {
        // 0 is the Builder's default, so the layout was never given and no page is created.
        if (layoutId == 0) {
            return null;
        }
        // attachToRoot is false so that the root's LayoutParams are used but the view is not yet
        // attached; it is added further down, after the offset and the retry click are set.
        View view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        view.setTranslationY(transY);
        // With no retry id, or no view with that id in this page, the page has no retry action.
        View retryView = retryViewId == 0 ? null : view.findViewById(retryViewId);
        if (retryView != null) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, a click does nothing.
                    if (onRetryListener != null) {
                        onRetryListener.onRetry();
                    }
                }
            });
        }
        // Added after the content, so it is drawn above it; the show() call that follows in both
        // callers decides its visibility.
        rootLayout.addView(view);
        return view;
    }

    private void show(View target) {
        // Matches by identity: with children [content, emptyData] and target emptyData, content
        // becomes GONE and emptyData VISIBLE.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View child = rootLayout.getChildAt(i);
            child.setVisibility(child == target ? View.VISIBLE : View.GONE);
        }
    }

    public static class Factory {
        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int emptyDataLayoutId;
        private int netWorkErrorLayoutId;
        private int retryViewId;
        private RetryListener onRetryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder retryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder onRetryListener(RetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
