// Stand-in for the Gensee SDK's document view (com.gensee.view.GSDocViewGx; the SDK's binary is not served here): a plain view that keeps how a
// page should fit (to the height, to the width, or filling the view) and whether touches are ignored. No
// document page arrives in this build, so it shows only its background.
package com.gensee.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GSDocViewGx extends View {

    private boolean touchForbidden;
    private int fitMode;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAdaptViewHeight() {
        fitMode = 1;
        invalidate();
    }

    public void showAdaptViewWidth() {
        fitMode = 2;
        invalidate();
    }

    public void showFillView() {
        fitMode = 3;
        invalidate();
    }

    public void setTouchforbidden(boolean forbidden) {
        touchForbidden = forbidden;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchForbidden && super.onTouchEvent(event);
    }
}
