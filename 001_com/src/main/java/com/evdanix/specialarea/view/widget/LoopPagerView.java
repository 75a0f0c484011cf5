/*
 * Shows up to showNum views as a horizontal, overlapping card stack and rotates them through a
 * queue when the front card is swiped. Views beyond showNum wait in list. A left swipe sends the
 * front card to the end of the queue and appends the queue head as the last child. A swipe that is
 * not leftward moves the last child to the queue front and inserts the queue tail as the front
 * child. onMeasure derives the slot spacing SPACE and onLayout places the cards. The isLayout and
 * isRemoveLayout flags decide whether a layout pass places every card, starts the restack
 * animation through restartLayout and resetLayout, or leaves positions alone. Touches go through
 * onInterceptTouchEvent and this view's own onTouch listener, which drags the front card and picks
 * spring-back or rotation on release.
 */
package com.evdanix.specialarea.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LoopPagerView extends ViewGroup implements View.OnTouchListener {

    /**
     * Horizontal offset in pixels between card slots. It is recomputed in every onMeasure and is 0
     * until the first measure.
     */
    private int SPACE = 0;
    /**
     * Number of cards kept as children; add(View) queues anything beyond this.
     */
    private int showNum = 3;

    /**
     * Card most recently moved in by add(), or taken off the front by remove().
     */
    private View deleteView;

    /**
     * Views not currently shown. Their order decides which card enters next for each swipe
     * direction.
     */
    private List<View> list = new ArrayList<View>();

    LayoutTransition mLayoutTransition;
    /**
     * When true, the next onLayout places every card and then clears the flag. When false,
     * onLayout leaves children where resetLayout or a drag put them.
     */
    private boolean isLayout = true;
    private int time = 200;
    /**
     * Set by remove() so that the layout pass its view changes trigger starts the restack
     * animation once, instead of snapping cards into place.
     */
    private boolean isRemoveLayout = false;

    public LoopPagerView(Context context) {
        super(context);
        init();
    }

    public LoopPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoopPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Rotates the stack backwards after a swipe that is not leftward. It takes the last child,
     * pushes it onto the front of the queue, then removes the queue's last element and inserts it
     * as child 0. The appearing animator slides that card in from the left, and isLayout makes the
     * following layout pass place every card at its resting slot. Example: children A,B,C with
     * queue [D,E] become E,A,B with queue [C,D]. With an empty queue, C comes straight back as the
     * front card.
     */
    private void add( ) {
        isLayout = true;

        isRemoveLayout = false;

        clearAnimation();
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, time);

        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation());
        mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

        setLayoutTransition(mLayoutTransition);

        // Move the last child back into the queue and bring the queued tail in at the front
        View remove = getChildAt(getChildCount() - 1);
        list.add(0, remove);
        removeView(remove);
        deleteView = list.remove(list.size() - 1);

        if (deleteView != null) {
            addView(deleteView, 0);
        }
    }

    /**
     * Builds the appearing animator for add(): translationX runs from minus the display width to
     * 0. The target is null here; LayoutTransition applies the animator to each child that
     * appears.
     */
    private Animator getAppearingAnimation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(null, "translationX", new float[]{-display.getWidth(), 0}));
        return set;
    }

    /**
     * Linear interpolation by a drag distance: it returns start at d = 0 and end at d = SPACE.
     * Example with SPACE 160, start 0.85, end 1 and d 80: 0.85 + 0.5 * 0.15 = 0.925.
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
     * Rotates the stack forwards once the left fling animation ends. The front card is removed and
     * appended to the queue, then the queue head is appended as the last child. Clearing isLayout
     * and setting isRemoveLayout makes the next onLayout start restartLayout rather than placing
     * cards directly. Example: children A,B,C with queue [D,E] become B,C,D with queue [E,A].
     */
    private void remove() {

        isLayout = false;
        isRemoveLayout = true;

        clearAnimation();
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        // A 1 ms change animation keeps the remaining cards from sliding on their own;
        // restartLayout moves them instead.
        mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);


        AnimatorSet set = new AnimatorSet();

        // The appearing card fades from alpha 0 to 1 while scaleY goes from 0.65 to 0.7.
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

        // Both branches yield list.size(), so the card goes to the queue end.
        int index = list.isEmpty() ? 0 : list.size();
        list.add(index, deleteView);

        if (deleteView != null) {
            addView(list.remove(0), -1);
        }
    }


    /**
     * Springs the front card back after a short swipe. The card is laid out again at its resting
     * rectangle, and beofreRect is reset to match so the next drag starts from there. A
     * TranslateAnimation from diff pixels to 0 then makes the card appear to slide back from where
     * the finger released it. Example: a release 120 px left of the touch-down point gives diff
     * -120.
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
     * One frame of the restack animation, called with diff running from 0 to SPACE. Child i is
     * placed at (i + 1) * SPACE - diff, so cards start one slot to the right and end at i * SPACE,
     * the slot onLayout uses. scaleY runs from 0.15 below its resting value up to it. Example with
     * SPACE 160 and diff 80: child 1 sits at left 240 with scaleY 0.775.
     */
    private void resetLayout(int diff) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();


            float scaleY = (float) (1 - i * 0.15);

            float distance = getScale((float) (scaleY - 0.15), scaleY, diff);

            // A lower index gets higher elevation, so child 0 draws on top.
            view.setZ(childCount - i);
            view.setPivotY(height / 2);
            view.setScaleY(distance);
            view.setAlpha((float) (1 - i * 0.1));

            int left = (i + 1) * SPACE - diff;

            view.layout(left, 0, width + left, height);

            if (i == 0) {

                // The front card and its touch rectangle are refreshed on every frame, so a drag
                // during the animation targets the new front card.
                topView = view;
                topRectF = new RectF(0, 0, width, height);

                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }
        }
    }

    /**
     * Public entry point for filling the stack. Null is ignored, the first showNum views become
     * children and trigger a full layout, and later views wait in the queue in call order.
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
     * Empties the stack and the queue and resets every flag, so the next layout pass places cards
     * from scratch. When a front card exists, the appearing animator is first switched to a plain
     * alpha fade for views added later.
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Touch-down position recorded in onInterceptTouchEvent; onTouch measures drags from it.
     */
    int beforeX = 0;
    int beforeY = 0;

    /**
     * Decides which touches this view takes from its children. A down or up outside the front
     * card's rectangle is intercepted, and nothing is intercepted before the first layout sets
     * topRectF. A move is intercepted when it is more horizontal than vertical, and every move
     * also asks the parent not to intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int x = 0;
        int y = 0;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                beforeX = (int) ev.getX();
                beforeY = (int) ev.getY();
                // differx holds the raw x here until onTouch overwrites it with the drag offset on
                // the first move.
                differx = (int) ev.getX();
                return topRectF != null && !topRectF.contains(beforeX, beforeY);

            case MotionEvent.ACTION_UP:
                return topRectF != null && !topRectF.contains(ev.getX(), ev.getY());

            case MotionEvent.ACTION_MOVE:

                x = (int) ev.getX();
                y = (int) ev.getY();

                int offX = Math.abs(x - beforeX);
                int offY = Math.abs(y - beforeY);

                getParent().requestDisallowInterceptTouchEvent(true);
                // Intercept horizontal drags only
                return offX > offY;
        }

        return false;
    }

    /**
     * Front card (child 0) and its resting rectangle, set by onLayout or resetLayout; both are
     * null until the first layout.
     */
    private View topView;
    private RectF topRectF;

    /**
     * Counts onLayout calls for the debug log only.
     */
    int executeTimes = 0;

    /**
     * A full pass runs only when isLayout is set and clears it at once, so later layout requests
     * do not undo drag or restack positions. Cards go left to right, SPACE apart, each further
     * back with lower elevation. scaleY drops by 0.15 and alpha by 0.1 per step, so three cards
     * get scaleY 1, 0.85 and 0.7. When isLayout is false, a pending isRemoveLayout starts
     * restartLayout exactly once.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Log.d("LooperPagerView", "execute times:"+executeTimes);
        executeTimes ++;

        if (!isLayout) {

            if (isRemoveLayout) {
                isRemoveLayout = false;
                restartLayout();
            }

            return;
        }

        isLayout = false;




        int childCount = getChildCount();


        int left = 0;


        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();


            float scaleY = (float) (1 - i * 0.15);

            view.setZ(childCount - i);
            view.setPivotY(height / 2);
            view.setScaleY(scaleY);
            view.setAlpha((float) (1 - i * 0.1));

            view.layout(left, 0, width + left, b - t);

            if (i == 0) {
                topView = view;
                // Uses the parent's height, not the child height, as the touch rect of the front
                // card.
                topRectF = new RectF(0, 0, width, b - t);

                beofreRect.left = topRectF.left;
                beofreRect.top = topRectF.top;
                beofreRect.right = topRectF.right;
                beofreRect.bottom = topRectF.bottom;
            }


            left += SPACE;
        }
    }

    /**
     * Measures every child but sizes itself from child 0 only: the full available width and child
     * 0's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();

        int childWidth = 0;
        int childHeight = 0;

        for (int i = 0; i < childCount; i++) {

            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);

            if (i == 0) {
                childWidth = view.getMeasuredWidth();
                childHeight = view.getMeasuredHeight();
            }
        }

        // The remaining width is spread over showNum - 1 gaps using integer division, then 20 px
        // is added. Example: width 1080, child width 800 and showNum 3 give 280 / 2 + 20 = 160.
        // With no children, childWidth stays 0.
        SPACE = Math.round((widthSize - childWidth) / (showNum - 1)) + 20;


        int width = widthSize;
        int height = childHeight;

        setMeasuredDimension(width, height);
    }

    /**
     * Horizontal drag offset of the current touch; its sign picks the fling direction in onTouch.
     */
    int differx;
    /**
     * Rectangle the front card is dragged relative to; layout passes and reset keep it equal to
     * the card's resting rectangle.
     */
    private RectF beofreRect = new RectF();
    /**
     * True once a move of the current gesture began inside the front card; ACTION_UP ignores the
     * gesture while it is false.
     */
    private boolean rectfHasEvent = false;

    /**
     * Drives swiping of the front card; this view is its own touch listener. Moves that start
     * inside the front card drag it by the offset from the touch-down point, with a 10 px dead
     * zone during which the parent may still intercept. On release, a drag under half the card
     * width springs back through reset. A longer drag flings left and then calls remove(), or
     * calls add() when differx is not negative.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (rectfHasEvent == false) {
                    return false;
                }
                // Example: down at x 300 and up at x 80 give diffx 220. With a 600 px card that is
                // under 300, so the card springs back.
                int diffx = Math.abs((int) Math.abs(event.getX()) - beforeX);
                if(diffx <= 10){
                    return false;
                }
                if (topRectF != null) {

                    if (diffx < topRectF.width() / 2) {

                        reset((int) event.getX() - beforeX);


                    } else {

                        if (differx < 0) {
                            if (topView != null) {

                                // Places the card left of its slot. remove() runs only when the
                                // animation ends, so the card has left before the children change.
                                topView.layout(0 - topView.getMeasuredWidth(), (int) topRectF.top, topView.getMeasuredWidth(), (int) topRectF.bottom);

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
                        } else {
                            add();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (topRectF != null && topRectF.contains(beforeX, beforeY)) {
                    rectfHasEvent = true;
                    differx = (int) event.getX() - beforeX;
                    if(Math.abs(differx) <= 10){
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }

                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (topView != null && topRectF != null) {
                        topView.layout((int) (beofreRect.left + differx), (int) beofreRect.top, (int) (beofreRect.right + differx), (int) beofreRect.bottom);
                    }
                } else {
                    rectfHasEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    /**
     * Starts the restack animation after remove(). The ObjectAnimator has no target and serves
     * only as a timer: its int value, running from 0 to SPACE over time ms, is passed to
     * resetLayout on every frame.
     */
    public void restartLayout() {

        topView = getChildAt(0);

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(null, "translationX", new int[]{0, SPACE});
        objectAnimator.setDuration(time);
        objectAnimator.setRepeatCount(0);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = ((Integer) animation.getAnimatedValue()).intValue();
                resetLayout(i);
            }
        });
        objectAnimator.start();
    }
}
