/*
 * Shows a horizontally offset stack of cards, the front card largest, and lets the user swipe the
 * front card to cycle through a ring of cards. add(View) attaches up to showNum cards and queues
 * the rest in list. Dragging the front card moves it with the finger. On release it springs back
 * if moved less than half its width; a longer leftward swipe flies it off and sends it to the
 * queue's end, and a longer rightward swipe pulls the queue's last card in as the new front. The
 * isLayout and isRemoveLayout flags tell onLayout whether to place cards statically, run the
 * slide-forward animation, or leave positions alone.
 */
package com.evdanix.specialarea.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class NewLoopPagerView extends ViewGroup implements View.OnTouchListener {

    /**
     * Horizontal step between card slots, set in onMeasure; it is also the pixel range of
     * restartLayout's animation and the divisor in getScale.
     */
    private int SPACE = 0;
    private int showNum = 3;
    /**
     * Queue of detached cards in ring order after the last attached child; a leftward swipe
     * appends the front card here, a rightward swipe moves the last child to the head.
     */
    private List<View> list = new ArrayList<>();
    private View topView;
    /**
     * When true, the next onLayout places every card in its resting slot; that pass clears it, so
     * later layouts leave a dragged card where it is.
     */
    private boolean isLayout = true;
    /**
     * Duration in milliseconds of the transitions and animators here.
     */
    private int time = 200;
    /**
     * Set by remove so that the next onLayout runs restartLayout once instead of a static layout.
     */
    private boolean isRemoveLayout = false;
    /**
     * Down point of the current gesture in this view's coordinates; drag offsets are measured from
     * it.
     */
    int beforeX = 0;
    int beforeY = 0;
    /**
     * Holds the down x on ACTION_DOWN, then the signed drag offset after each move; on release its
     * sign picks the swipe direction.
     */
    int differx;
    /**
     * Resting bounds of the front card; while null, before the first full layout, the touch
     * handlers ignore gestures.
     */
    private RectF topRectF;
    /**
     * Copy of the front card's resting bounds that drag offsets are added to.
     */
    private RectF beofreRect = new RectF();
    private View deleteView;
    /**
     * True while the current gesture began inside the front card; onTouch ignores the release
     * otherwise.
     */
    private boolean rectfHasEvent = false;
    LayoutTransition mLayoutTransition;

    public NewLoopPagerView(Context context) {
        super(context);
        init();
    }

    public NewLoopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewLoopPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLayoutTransition = new LayoutTransition();
        this.setLayoutTransition(mLayoutTransition);
        // Listening to itself lets onTouch handle gestures that this group intercepts or that no
        // child consumes.
        setOnTouchListener(this);
    }

    /**
     * Detaches all cards and empties the queue. If a front card existed, the appearing transition
     * first becomes a fade-in, so cards added later fade in. isLayout forces a fresh static
     * layout.
     */
    public void clear() {
        clearAnimation();
        if (topView != null) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(topView, "alpha", 0, 1);
            set.playTogether(alpha);
            mLayoutTransition.setAnimator(LayoutTransition.APPEARING, set);
            mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
            mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            this.setLayoutTransition(mLayoutTransition);
        }

        deleteView = null;
        topView = null;
        isLayout = true;
        isRemoveLayout = false;
        list.clear();
        removeAllViews();
    }

    /**
     * Null is ignored; a card attached here requests a full static layout.
     */
    public void add(View cardView) {
        if (cardView != null) {
            int childCount = getChildCount();
            if (childCount < showNum) {
                isLayout = true;
                addView(cardView);
            } else {
                list.add(cardView);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On DOWN this records the start point and takes the gesture only when it lands outside the
     * front card. A move more horizontal than vertical, say 30 px across and 10 px down, is taken
     * and the parent is told not to intercept; a mostly vertical one lets the parent have it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int rawX = (int) event.getX();
        int rawY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = (int) event.getX();
                beforeY = (int) event.getY();
                differx = (int) (event.getX());
                return topRectF != null && !topRectF.contains(beforeX, beforeY);
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(rawX - beforeX) > Math.abs(rawY - beforeY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                return topRectF != null && !topRectF.contains(event.getX(), event.getY());
        }
        return false;
    }

    /**
     * Only a pass with isLayout set positions the cards. Otherwise it either starts the
     * post-removal slide once or returns, which keeps a dragged card where onTouch put it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isLayout) {
            isLayout = false;
        } else {
            if (isRemoveLayout) {
                isRemoveLayout = false;
                restartLayout();
            }
            return;
        }
        int count = getChildCount();
        int left = 0;
        float scale = 1f;
        // Each deeper card sits one SPACE further right and lower in z; for indices 0, 1, 2,
        // scaleY is 1, 0.85, 0.7 and alpha is 1, 0.9, 0.8, shrinking about mid-height.
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            int width = itemView.getMeasuredWidth();
            int height = itemView.getMeasuredHeight();

            itemView.setZ(count - i);
            itemView.setPivotY(height / 2);
            float scaleY = (float) (scale - i * 0.15);
            itemView.setScaleY(scaleY);
            itemView.setAlpha((float) (1 - i * 0.1));
            itemView.layout(left, 0, left + width, b - t);
            // The front card's bounds become the touch hit area and the drag base.
            if (i == 0) {
                topView = itemView;
                topRectF = new RectF(0, 0, width, b - t);
                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }
            left += SPACE;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The view takes the full spec width and the first card's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        //遍历子View
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                width = childView.getMeasuredWidth();
                height = childView.getMeasuredHeight();
            }
        }
        // Spreads the spare width over showNum - 1 gaps, plus 20 px; a width of 1080 and a card of
        // 800 give 280 / 2 + 20 = 160. The division is integer.
        SPACE = Math.round((widthSize - width) / (showNum - 1)) + 20;
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Interpolates linearly as fraction runs from 0 to SPACE, so fraction is a pixel offset; with
     * SPACE 160, fraction 80, start 0.85 and end 1, it returns 0.925.
     */
    private float getScale(float start, float end, float fraction) {
        float scale = start + fraction / SPACE * (end - start);
        return scale;
    }

    /**
     * Runs after the front card has flown off to the left. It moves that card to the queue's tail
     * and attaches the queue head as the last child; with an empty queue the same card comes back
     * at the rear. isRemoveLayout makes the next layout slide the cards forward.
     */
    private void remove() {
        isLayout = false;
        isRemoveLayout = true;
        clearAnimation();
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        // With a 1 ms change-disappearing transition, the remaining cards' movement comes from
        // restartLayout's animator.
        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(deleteView, "ScaleY", 0.65f, 0.7f);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(deleteView, "alpha", 0, 1);
        set.playTogether(alpha, ofFloat);
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, set);
        mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        this.setLayoutTransition(mLayoutTransition);
        deleteView = topView;
        removeView(deleteView);
        // Both branches give list.size(), so the front card always joins the queue's tail.
        int addIndex = list.isEmpty() ? 0 : list.size();
        list.add(addIndex, topView);
        if (deleteView != null) {
            View addView = list.remove(0);
            addView(addView, -1);
        }
    }

    /**
     * Handles a longer rightward swipe. The last attached card goes to the queue's head, and the
     * queue's tail is attached at index 0 as the new front, stepping the ring back by one. With an
     * empty queue, that last card itself becomes the front.
     */
    private void add() {
        isLayout = true;
        isRemoveLayout = false;
        clearAnimation();
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, time);
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation());
        mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        this.setLayoutTransition(mLayoutTransition);
        deleteView = getChildAt(getChildCount() - 1);
        list.add(0, deleteView);
        removeView(deleteView);
        // The queue cannot be empty here because a card was just inserted, so one card is always
        // reattached.
        deleteView = list.remove(list.size() - 1);
        if (deleteView != null) {
            addView(deleteView, 0);
        }
    }

    /**
     * Slides the appearing card in from one display width left of its slot; the target is null
     * because the layout transition applies it to the appearing child.
     */
    private Animator getAppearingAnimation() {
        Display display = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ObjectAnimator transX = ObjectAnimator.ofFloat(null,
                "translationX", -display.getWidth(), 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transX);
        return animatorSet;
    }

    /**
     * Animates an offset from 0 to SPACE and re-places the cards at each step, so each glides one
     * slot left and grows to its own scale.
     */
    public void restartLayout() {
        topView = getChildAt(0);
        ObjectAnimator animator = ObjectAnimator.ofInt(null, "translationX", 0, SPACE);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) (animation.getAnimatedValue());
                resetLayout(value);
            }
        });
        animator.start();
    }

    /**
     * Card i sits at (i + 1) * SPACE - value; with SPACE 160 the new front card moves from 160 to
     * 0 while its scaleY grows from 0.85 to 1. The bottom is the card's own height, not the
     * view's.
     */
    private void resetLayout(int value) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            int width = itemView.getMeasuredWidth();
            int height = itemView.getMeasuredHeight();

            float initialSacle = (float) (1 - i * 0.15);
            itemView.setZ(count - i);
            itemView.setPivotY(height / 2);
            float minSacle = (float) (initialSacle - 0.15);
            itemView.setScaleY(getScale(minSacle, initialSacle, value));
            itemView.setAlpha((float) (1 - i * 0.1));
            int left = (i + 1) * SPACE - value;
            itemView.layout(left, 0, left + width, height);
            if (i == 0) {
                topView = itemView;
                topRectF = new RectF(0, 0, width, height);
                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }
        }
    }

    private void resetFrontView(boolean z) {
    }

    /**
     * Lays the front card at its resting bounds at once, while a view animation draws it sliding
     * back from the release offset. Resetting beofreRect makes the next drag start from rest.
     */
    private void reset(int value) {
        topView.layout(0, (int) topRectF.top, (int) topRectF.width(), (int) topRectF.bottom);
        beofreRect.left = 0;
        beofreRect.top = topRectF.top;
        beofreRect.right = topRectF.width();
        beofreRect.bottom = topRectF.bottom;
        TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, value, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(time);
        topView.startAnimation(anim);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags count only when the down point was inside the front card.
                if (topRectF != null && topRectF.contains(beforeX, beforeY)) {
                    rectfHasEvent = true;
                    int rawX = (int) (event.getX());
                    differx = rawX-beforeX;
                    if (Math.abs(differx) < 0) {
                        return false;
                    }
                    if (topView != null && topRectF != null) {
                        // drag the top card horizontally relative to its resting position
                        topView.layout((int) (beofreRect.left + differx), (int) beofreRect.top, (int) (beofreRect.right + differx), (int) beofreRect.bottom);
                    }
                } else {

                    rectfHasEvent = false;
                }
                break;
            // A drag shorter than half the card width springs back; with an 800 px card, a 300 px
            // drag resets and a 450 px drag swipes.
            case MotionEvent.ACTION_UP:
                if (!rectfHasEvent) {
                    return false;
                }
                int x = (int) event.getX();
                x = Math.abs(x);
                int differ = Math.abs(x - beforeX);
                if (topRectF != null) {
                    if (differ < topRectF.width() / 2) {
                        reset((int) event.getX() - beforeX);
                    } else {
                        if (differx < 0) {
                            if (topView != null) {
                                // The animator has no target; its update listener lays the front
                                // card out at each value, continuing from the release offset to
                                // minus its width, and remove runs when it ends.
                                ObjectAnimator animator = ObjectAnimator.ofInt(null, "translationX", (int) (event.getX() - beforeX), -topView.getMeasuredWidth());
                                animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        remove();
                                    }
                                });
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int value = (int) (animation.getAnimatedValue());
                                        topView.layout(value, (int) topRectF.top, value + topView.getMeasuredWidth(), (int) topRectF.bottom);
                                    }
                                });
                                animator.setDuration(time);
                                animator.start();
                            }
                        } else {
                            add();
                        }
                    }
                }
                break;
        }
        // Consuming each event, including DOWN, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }
}
