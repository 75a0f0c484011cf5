/*
 * Shows up to showNum views as a vertical, overlapping tag stack, SPACE pixels apart, and lets the
 * front tag be swiped away sideways. Views beyond showNum wait in list. Swiping the front tag far
 * enough in either direction sends it to the end of that queue and adds the queue head as the last
 * child. remove(View) drops a view for good and refills the stack from the queue. onLayout places
 * tags only when isLayout is set; after a removal, isRemoveLayout makes the next pass start
 * restartLayout, which moves every tag up one slot through resetLayout and notifies the
 * UpdateOnclickListener.
 */
package com.evdanix.specialarea.view.widget;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LoopTagView extends ViewGroup implements View.OnTouchListener {

    /**
     * Vertical offset between tags; also the distance resetLayout animates over.
     */
    private final int SPACE = 60;
    /**
     * Number of tags kept as children; add(View) queues the rest.
     */
    private int showNum = 2;

    private View deleteView;

    private List<View> list = new ArrayList<View>();

    LayoutTransition mLayoutTransition;
    /**
     * When true, the next onLayout places every tag and clears the flag. Otherwise layout passes
     * keep the current positions.
     */
    private boolean isLayout = true;
    private int time = 200;
    /**
     * Makes the layout pass after a removal start restartLayout once.
     */
    private boolean isRemoveLayout = false;

    public LoopTagView(Context context) {
        super(context);
        init();
    }

    public LoopTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoopTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Interpolates from start at d = 0 to end at d = SPACE. Example: start 0.85, end 1 and d 30
     * give 0.85 + 0.5 * 0.15 = 0.925.
     */
    private float getScale(float start, float end, float d) {
        float dd = start + (d / SPACE) * (end - start);
        return dd;
    }

    private void init() {
        mLayoutTransition = new LayoutTransition();
        setLayoutTransition(mLayoutTransition);

        this.setOnTouchListener(this);
    }

    /**
     * A swipe removes the front tag; it is queued behind all waiting views, so every queued tag
     * takes its turn.
     */
    private void remove() {

        // Clearing isLayout and setting isRemoveLayout routes the layout pass that the view
        // changes below request into restartLayout. Example: children A,B with queue [C] become
        // B,C with queue [A].
        isLayout = false;
        isRemoveLayout = true;

        clearAnimation();
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        // A 1 ms change animation keeps the remaining tags from sliding on their own;
        // restartLayout does the visible movement.
        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);

        AnimatorSet set = new AnimatorSet();

        // The appearing tag fades in from alpha 0 while scaleY goes from 0.65 to 0.7.
        set.playTogether(
                ObjectAnimator.ofFloat(deleteView, "ScaleY", new float[]{0.65f, 0.7f}),
                ObjectAnimator.ofFloat(deleteView, "alpha", new float[]{0.0f, 1.0f})
        );

        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, set);
        mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

        setLayoutTransition(mLayoutTransition);

        deleteView = topView;
        removeView(deleteView);

        // Put the removed top view at the end of the queue
        int index = list.size();
        list.add(index, deleteView);

        if (deleteView != null) {
            addView(list.remove(0), -1);
        }
    }

    /**
     * Springs the front tag back after a short swipe. It is laid out at its resting rectangle and
     * beofreRect is reset to match. A TranslateAnimation from diff pixels to 0 then shows it
     * sliding back from the release point.
     */
    private void reset(int diff) {

        topView.layout(0, (int) topRectF.top, (int) topRectF.width(), (int) topRectF.bottom);

        beofreRect.left = 0;
        beofreRect.top = topRectF.top;
        beofreRect.right = topRectF.width();
        beofreRect.bottom = topRectF.bottom;
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, diff,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(time);
        topView.startAnimation(anim);
    }

    private void resetFrontView(boolean nextTag) {
    }

    /**
     * One frame of the restack animation, with diff running from 0 to SPACE. Tag i is placed at
     * top (i + 1) * SPACE - diff, moving up from one slot below to i * SPACE, where onLayout would
     * put it. scaleX runs from 0.15 below 1 - 0.1 * i up to that value. Example at diff 30: tag 1
     * sits at top 90 with scaleX 0.825.
     */
    private void resetLayout(int diff) {

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {

            View view = getChildAt(i);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float scaleX = (float) (1 - i * 0.1);
            float distance = getScale((float) (scaleX - 0.15), scaleX, diff);

            view.setZ(childCount - i);
            view.setPivotX(width / 2);
            view.setScaleX(distance);
            view.setScaleY(1);

            int top = (i + 1) * SPACE - diff;

            int bottom = top + height;

            view.layout(0, top, width, bottom);
            // The front tag and its rectangle follow the animation every frame, so a drag during
            // it targets the new front tag.
            if (i == 0) {
                topView = view;
                topRectF = new RectF(0, top, width, top + height);
                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }
        }
    }

    /**
     * Null is ignored. The first showNum views become children and trigger a full layout, and
     * later views are queued in call order.
     */
    public void add(View view) {
        if (view != null) {
            if (getChildCount() < showNum) {
                isLayout = true;
                addView(view);
            } else {
                list.add(view);
            }
        }
    }

    /**
     * Empties the stack and the queue and resets every flag, so the next layout pass places tags
     * from scratch. When a front tag exists, the appearing animator is first switched to a plain
     * alpha fade.
     */
    public void clear() {

        clearAnimation();

        if (topView != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(topView, "alpha", new float[]{0.0f, 1.0f})
            );

            mLayoutTransition.setAnimator(LayoutTransition.APPEARING, set);
            mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
            mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

            setLayoutTransition(mLayoutTransition);
        }

        deleteView = null;
        topView = null;
        isLayout = true;
        isRemoveLayout = false;
        list.clear();
        removeAllViews();
    }

    private RectF topRectF;

    int beforeX = 0;
    int beforeY = 0;
    /**
     * Horizontal drag offset of the current touch; its sign picks the side the tag leaves to.
     */
    int differx;
    private RectF beofreRect = new RectF();
    private boolean rectfHasEvent = false;

    /**
     * A down or up outside the front tag is intercepted. A move is intercepted, and the parent
     * kept out, only when horizontal travel beats vertical travel by more than 10 px; otherwise
     * the parent may intercept. Other actions go to the default handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                beforeX = (int) ev.getX();
                beforeY = (int) ev.getY();
                differx = (int) ev.getX();
                // Before the first layout pass topRectF is unset and nothing is intercepted.
                return topRectF != null && !topRectF.contains(beforeX, beforeY);
            case MotionEvent.ACTION_UP:
                return topRectF != null && !topRectF.contains(ev.getX(), ev.getY());
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                if (Math.abs(x - beforeX) > Math.abs(y - beforeY) + 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private View topView;

    /**
     * A full pass runs only when isLayout is set, and it clears the flag so later layout requests
     * keep drag and animation positions. Tags go top to bottom, SPACE apart, lower ones drawn
     * behind and narrowed by 0.1 per step around their horizontal centre, so two tags get scaleX 1
     * and 0.9.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (!isLayout) {

            if (isRemoveLayout) {
                isRemoveLayout = false;
                restartLayout();
            }
            return;
        }

        isLayout = false;

        int childCount = getChildCount();

        int top = 0;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();


            view.setZ(childCount - i);
            view.setPivotX(width / 2);
            view.setScaleX((float) (1 - i * 0.1));
            view.setScaleY(1);

            view.layout(0, top, width, top + height);

            if (i == 0) {
                topView = view;
                topRectF = new RectF(0, top, width, top + height);
                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }

            top += SPACE;
        }
    }

    /**
     * Width is the available width. Height is child 0's height plus SPACE per further child,
     * clamped at 0. Example: two 200 px tags give 260, while no children give -60, stored as 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                childHeight = view.getMeasuredHeight();
            }
        }
        int height = childHeight + ((childCount - 1) * SPACE);
        setMeasuredDimension(widthSize, height >= 0 ? height : 0);
    }

    /**
     * With one tag or none nothing can be swiped, so touches are declined. Moves that start inside
     * the front tag drag it sideways with no dead zone. On release, a drag under half the tag
     * width springs back through reset. A longer drag in either direction lays the tag out toward
     * that side, animates it, and calls remove() when the animation ends.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (getChildCount() <= 1) {
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (rectfHasEvent == false) {
                    return false;
                }

                // Example: down at x 100 and up at x 450 give 350. With a 600 px tag that is over
                // 300, so the tag leaves to the right.
                int diffx = Math.abs((int) Math.abs(event.getX()) - beforeX);
                if (topRectF != null) {
                    if (diffx < topRectF.width() / 2) {
                        reset((int) event.getX() - beforeX);
                    } else {
                        if (topView != null) {
                            topView.layout(differx < 0 ? -topView.getMeasuredWidth() : topView.getMeasuredWidth(), (int) topRectF.top, topView.getMeasuredWidth(), (int) topRectF.bottom);

                            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, event.getX(),
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                                    0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                            anim.setDuration(time);
                            anim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    remove();
                                }
                            });
                            topView.startAnimation(anim);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (topRectF != null && topRectF.contains(beforeX, beforeY)) {
                    rectfHasEvent = true;
                    differx = (int) event.getX() - beforeX;
                    if (topView != null && topRectF != null) {
                        topView.layout((int) (beofreRect.left + differx), (int) beofreRect.top, (int) (beofreRect.right + differx), (int) beofreRect.bottom);
                    }
                } else {
                    rectfHasEvent = false;
                }
                break;
        }
        return true;
    }

    /**
     * Removes a view for good rather than requeuing it, and sets the flags so the following layout
     * pass runs restartLayout. The listener's update is called before the queue is checked, so it
     * runs even when nothing refills the stack. The queue head is taken next: if it already has a
     * parent it is only passed to removeView. Otherwise it is appended as the last child, with the
     * appearing animation set up when a front tag exists.
     */
    public void remove(View view) {
        if (view != null) {
            isRemoveLayout = true;
            isLayout = false;

            removeView(view);

            if(listener != null){
                listener.update(this);
            }

            if (list.isEmpty()) {
                return;
            }

            View view1 = list.remove(0);
            if (view1 != null) {
                if (view1.getParent() != null) {
                    removeView(view1);
                } else {
                    clearAnimation();
                    if (topView != null) {
                        AnimatorSet set = new AnimatorSet();
                        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

                        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
                        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);


                        set.playTogether(
                                ObjectAnimator.ofFloat(topView, "ScaleY", new float[]{0.65f, 1f}),
                                ObjectAnimator.ofFloat(deleteView, "alpha", new float[]{0.0f, 1.0f})
                        );
                        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, set);
                        mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
                        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

                        setLayoutTransition(mLayoutTransition);
                    }
                    addView(view1);
                }
            }
        }
    }

    /**
     * Starts the restack animation. The ObjectAnimator has no target and only supplies int values
     * from 0 to SPACE over time ms to resetLayout. The listener's change receives the same
     * duration right after the animation starts.
     */
    public void restartLayout() {
        topView = getChildAt(0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(null, "translationX", new int[]{0, SPACE});
        objectAnimator.setDuration(time);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = ((Integer) animation.getAnimatedValue()).intValue();
                resetLayout(i);
            }
        });
        objectAnimator.start();

        if(listener != null){
            listener.change(this, time);
        }
    }

    /**
     * Optional receiver of removal and restack notices; when it is null, none are sent.
     */
    private UpdateOnclickListener listener;

    public void setListener(UpdateOnclickListener listener) {
        this.listener = listener;
    }

    /**
     * change is called from restartLayout with the animation duration in ms; update is called from
     * remove(View) after the view has left the children.
     */
    public interface UpdateOnclickListener {
        public void change( LoopTagView loopTagView, int time);

        public void update(LoopTagView tagView);
    }
}
