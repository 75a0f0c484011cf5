package com.evdanix.duiba.luntan.reply.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list row slide left to show the button past its right edge (the reply list's delete
 * button). The callback tells how far a row may slide and which row is under a touch; a row
 * dragged past half its range settles open, otherwise closed. Touching another row, or the list,
 * while one is open closes the open one first.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    /** what the adapter tells the helper about its rows */
    public interface SlideCallback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private static final long SETTLE_MILLIS = 200;

    private final SlideCallback callback;
    private final int touchSlop;

    private View targetView;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public ItemSlideHelper(Context context, SlideCallback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                lastX = x;
                dragging = false;
                View touched = callback.findTargetView(x, y);
                if (targetView != null && targetView != touched && isOpen(targetView)) {
                    // another row (or none) touched while one is open: close it and eat the gesture
                    smoothScrollTo(targetView, 0);
                    targetView = null;
                    return true;
                }
                if (animator != null && animator.isRunning()) {
                    return true;
                }
                targetView = touched;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (targetView == null || rangeOf(targetView) <= 0) {
                    return false;
                }
                float dx = x - downX;
                float dy = y - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = x;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (targetView != null && isOpen(targetView) && !dragging) {
                    // a tap on an open row: the button gets the tap when it is hit, else the row closes
                    if (!hitsButton(targetView, x)) {
                        smoothScrollTo(targetView, 0);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (targetView == null) {
            return;
        }
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    return;
                }
                int range = rangeOf(targetView);
                int next = targetView.getScrollX() + (int) (lastX - x);
                targetView.scrollTo(Math.max(0, Math.min(range, next)), 0);
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    int range = rangeOf(targetView);
                    smoothScrollTo(targetView, targetView.getScrollX() > range / 2 ? range : 0);
                }
                dragging = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int rangeOf(View view) {
        RecyclerView.ViewHolder holder = callback.getChildViewHolder(view);
        return holder == null ? 0 : callback.getHorizontalRange(holder);
    }

    private boolean isOpen(View view) {
        return view.getScrollX() != 0;
    }

    /** the button lies in the last [range] pixels of the row while the row is open */
    private boolean hitsButton(View view, float x) {
        return x >= view.getRight() - rangeOf(view);
    }

    private void smoothScrollTo(final View view, int scrollX) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(view.getScrollX(), scrollX);
        animator.setDuration(SETTLE_MILLIS);
        animator.addUpdateListener(animation -> view.scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }
}
