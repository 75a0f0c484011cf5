/*
 * Abstract base for full-screen dialogs whose content panel slides up from the bottom when shown
 * and slides back down before the dialog closes. A caller or subclass must call init with the
 * panel's view id before showing, because init registers the show and dismiss listeners that run
 * both animations; nothing in this class calls it. The panel id is kept in a field and carried
 * across instance-state saves, while the listeners use the id captured when init ran. The
 * navigation bar background is made transparent when the panel is shown and again on every resume.
 */
package com.evdanix.tool_core.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IdRes;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.tencent.mars.xlog.Log;

import unnamed.AnimDismissListener;
import unnamed.AnimShowListener;

public abstract class BottomAnimDialog extends BaseDialogHelper {

    /**
     * Id of the panel the animations move. init writes it, it is saved under "animViewId", and
     * onActivityCreated reads it back when a saved state exists.
     */
    @IdRes
    private int animViewId;

    /**
     * One flag drives both back-press and outside-touch cancelling. Gravity pins the window to the
     * bottom and fills both directions, and 1.0F is passed for both width and height.
     */
    public void init(final boolean isCancelable, @IdRes final int viewId) {
        setCanceledBack(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL | Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL);
        animViewId = viewId;
        setWidth(1.0F);
        setHeight(1.0F);
        setAnimations(0);
        setDialogStyle(R.style.FullScreen);
        setShowListener(new AnimShowListener() {
            @Override
            public void onShow(View view) {
                if (view != null) {
                    // findViewById returns null when the root view has no navigation bar
                    // background view, so the transparency change is skipped in that case.
                    View bgView = view.getRootView().findViewById(android.R.id.navigationBarBackground);
                    if (bgView != null) {
                        bgView.setBackgroundResource(android.R.color.transparent);
                        Log.e("LG", "我是navigationBarBackground");
                    }
                    // The measured height is read when the listener fires, so the panel must
                    // already be measured. That height becomes the starting offset that hides the
                    // panel below its resting place.
                    float height = view.findViewById(viewId).getMeasuredHeight();
                    // The four keyframes sit at fractions 0, 1/3, 2/3 and 1, so the panel holds at
                    // its full-height offset until the eased fraction reaches 2/3 and then slides
                    // to 0. With 800 ms and DecelerateInterpolator, the eased fraction reaches 2/3
                    // at about 42% of the time. A 600 px panel therefore stays hidden for roughly
                    // 340 ms and then glides up over about 460 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(viewId), PropertyValuesHolder.ofFloat("translationY", height, height, height, 0));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(800);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                }
            }
        });
        setAnimDismissListener(new AnimDismissListener() {
            @Override
            public void onDismiss(View view) {
                if (view != null) {
                    // A single value animates translationY from wherever the panel currently is
                    // down to its measured height, which moves it fully out of view over 500 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(viewId), PropertyValuesHolder.ofFloat("translationY", view.findViewById(viewId).getMeasuredHeight()));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener is cleared before dismiss() is called, so whatever
                            // dismiss() does with the anim-dismiss listener finds none registered.
                            setAnimDismissListener(null);
                            BottomAnimDialog.this.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.start();
                } else {
                    // Without a view there is nothing to animate, so the dialog closes at once,
                    // using the same two steps as at the end of the slide.
                    setAnimDismissListener(null);
                    BottomAnimDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            animViewId = savedInstanceState.getInt("animViewId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("animViewId", animViewId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mWindow comes from the base class and can be null. Each resume repeats the transparent
        // navigation bar background, because the show listener runs only when the dialog is shown.
        if (mWindow != null) {
            View navigationBar = mWindow.getDecorView().findViewById(android.R.id.navigationBarBackground);
            if (navigationBar != null) {
                navigationBar.setBackgroundResource(android.R.color.transparent);
                Log.e("LG", "我是onResume navigationBarBackground");
            }
        }
    }
}
