// Stand-in for the GuideView overlay library (com.blog.www.guideview.Guide; not served by any registry here):
// a mask over the whole activity that dims everything but a rounded hole around the target view, with the
// builder's components placed beside the hole.
package com.blog.www.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * True measures the target with its location in the window, false with its location on the screen.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RectF rect = new RectF();
        if (builder.targetView != null) {
            int[] target = location(builder.targetView);
            int[] origin = location(decor);
            rect.set(target[0] - origin[0], target[1] - origin[1],
                    target[0] - origin[0] + builder.targetView.getWidth(),
                    target[1] - origin[1] + builder.targetView.getHeight());
            rect.inset(-builder.padding, -builder.padding);
        }
        maskView = new MaskView(activity, rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShown();
        }
    }

    public void dismiss() {
        boolean shown = maskView != null && maskView.getParent() != null;
        if (shown) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
        if (shown && builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss();
        }
    }

    private int[] location(View view) {
        int[] location = new int[2];
        if (shouldCheckLocInWindow) {
            view.getLocationInWindow(location);
        } else {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    private class MaskView extends FrameLayout {

        private final RectF hole;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget && builder.graphStyle == Component.CIRCLE) {
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, clearPaint);
            } else if (!builder.overlayTarget) {
                canvas.drawRoundRect(hole, builder.corner, builder.corner, clearPaint);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int x;
                int y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = (int) hole.left - width;
                        y = fit(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = (int) hole.right;
                        y = fit(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), hole.left, hole.right, width);
                        y = (int) hole.top - height;
                        break;
                    default:
                        x = fit(component.getFitPosition(), hole.left, hole.right, width);
                        y = (int) hole.bottom;
                        break;
                }
                x += component.getXOffset();
                y += component.getYOffset();
                child.layout(x, y, x + width, y + height);
            }
        }

        /**
         * Start of a view of the given size placed along [start, end]: flush with the start, centred, or
         * flush with the end.
         */
        private int fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_CENTER) {
                return (int) ((start + end - size) / 2);
            }
            if (fitPosition == Component.FIT_END) {
                return (int) end - size;
            }
            return (int) start;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.outsideTouchable) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
