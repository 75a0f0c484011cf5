package com.evdanix.qbankbase.view.guide;

import android.view.View;

/**
 * Written for the older answer page's guides: a dimmed overlay over the activity with the target view
 * highlighted (style 0 a rounded rectangle, 1 a circle; padding plus extra padding around it) and
 * layouts beside it, on GuideView's GuideBuilder; the listener hears when it shows and closes.
 */
public class GuideBuilder {

    public interface GuideBuilderListener {
        void onShown();

        void onDismiss();
    }

    private final com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();
    private int padding;
    private int extraPadding;

    public GuideBuilder setTargetView(View targetView) {
        builder.setTargetView(targetView);
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        builder.setAlpha(alpha);
        return this;
    }

    public GuideBuilder setHighlightStyle(int style) {
        builder.setHighTargetGraphStyle(style);
        return this;
    }

    public GuideBuilder setHighlightCorner(int corner) {
        builder.setHighTargetCorner(corner);
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setExtraPadding(int extraPadding) {
        this.extraPadding = extraPadding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        builder.setOverlayTarget(overlayTarget);
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        builder.setOutsideTouchable(outsideTouchable);
        return this;
    }

    public void setListener(final GuideBuilderListener listener) {
        builder.setOnVisibilityChangedListener(new com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                listener.onShown();
            }

            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    public void addLayoutConfig(GuideLayoutConfig config) {
        builder.addComponent(config);
    }

    public GuideController create() {
        builder.setHighTargetPadding(padding + extraPadding);
        return new GuideController(builder.createGuide());
    }
}
