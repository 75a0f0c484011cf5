/*
 * Shakes an ImageView by rotating it. Nine animators run in a row as three swings, each going 0 to
 * 45, 45 to -45, then -45 back to 0 degrees over 50 + 100 + 50 ms, for 600 ms in all. startHongBao
 * makes the view visible and starts the set after one second. A listener on the last step restarts
 * the set after ten seconds until two rounds have ended. stopHongBao cancels the set and hides the
 * view.
 */
package com.evdanix.living_sdk.living.ui.control.hongbao;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class HBControl {

    /**
     * Built once in the constructor, then shared by startHongBao, stopHongBao and the end
     * listener.
     */
    public AnimatorSet animSetXY = new AnimatorSet();
    /**
     * Counts finished rounds. It is reset to 0 each time startHongBao schedules a new start.
     */
    int animalRepeatTime = 0;
    ImageView hongbaoView;
    public HBControl(ImageView hongbaoView){
        this.hongbaoView = hongbaoView;
        initAnimal();
    }
    public void startHongBao(){
        if(hongbaoView.getVisibility()!=View.VISIBLE){
            hongbaoView.setVisibility(View.VISIBLE);
        }
        // While the set is running, the call only makes the view visible and schedules nothing.
        if(!animSetXY.isRunning()){
            animalRepeatTime = 0;
            // A Handler made with no Looper argument uses the calling thread's Looper, so this
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animSetXY.start();
                }
            },1000);
        }
    }
    public void stopHongBao(){
        if(animSetXY.isRunning()){
            animSetXY.cancel();
        }
        hongbaoView.setVisibility(View.GONE);
    }
    private void initAnimal(){
        ObjectAnimator leftRNoff = ObjectAnimator.ofFloat(hongbaoView, "rotation", 0F, 45F);
        leftRNoff.setDuration(50);
        leftRNoff.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator leftROn = ObjectAnimator.ofFloat(hongbaoView, "rotation", 45F, -45F);
        leftROn.setDuration(100);
        leftROn.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator leftResume = ObjectAnimator.ofFloat(hongbaoView, "rotation", -45F, 0F);
        leftResume.setDuration(50);
        leftResume.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator rightRNoff = ObjectAnimator.ofFloat(hongbaoView, "rotation", 0F, 45F);
        rightRNoff.setDuration(50);
        rightRNoff.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator rightROn = ObjectAnimator.ofFloat(hongbaoView, "rotation", 45F, -45F);
        rightROn.setDuration(100);
        rightROn.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator rightResume = ObjectAnimator.ofFloat(hongbaoView, "rotation", -45F, 0F);
        rightResume.setDuration(50);
        rightResume.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator leftRNoff2 = ObjectAnimator.ofFloat(hongbaoView, "rotation", 0F, 45F);
        leftRNoff2.setDuration(50);
        leftRNoff2.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator leftROn2 = ObjectAnimator.ofFloat(hongbaoView, "rotation", 45F, -45F);
        leftROn2.setDuration(100);
        leftROn2.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator leftResume2 = ObjectAnimator.ofFloat(hongbaoView, "rotation", -45F, 0F);
        leftResume2.setDuration(50);
        leftResume2.setInterpolator(new DecelerateInterpolator());

        // Fires when the last of the nine steps ends. For example, the first round ends with the
        // count at 1 and a restart after 10 s; the second ends with the count at 2 and the method
        // returns, so each start gives two rounds.
        leftResume2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animalRepeatTime++;
                if(animalRepeatTime>=2){
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSetXY.start();
                    }
                },10000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Each animator begins only after the one before it ends, so the rotation steps never
        // overlap.
        animSetXY.playSequentially(leftRNoff, leftROn, leftResume,rightRNoff, rightROn, rightResume, leftRNoff2, leftROn2, leftResume2);
    }

}
