/*
 * The operations a popup view exposes so that a handler can animate it and count it down, and an
 * observable can show, hide or release it. A view returns null for any animation kind it lacks.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.TextView;

public interface RelCommonObserver {
    void initView();
    void postClick();
    void postClose();
    void closeRel();
    void release();
    boolean isRelVisible();
    TextView getNumLeft();
    int getLeftNum();
    AnimationDrawable getCouponAnim();
    Animation getRefAnim();
    int getObserverType();
    void showSelf(RelREFContract.RelPostListener listener);
}
