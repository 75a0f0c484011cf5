/*
 * Subclass of CustomViewpager that wires in an OnViewChangedNotifier. The constructor registers
 * the notifier. onFinishInflate fires it once, whether the view comes from XML inflation or from
 * build, which calls onFinishInflate itself because no layout inflation runs for a pager built in
 * code. internalFindViewById forwards to findViewById for the notifier's listeners.
 */
package com.evdanix.r_zhibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomViewpager_ extends CustomViewpager
    implements HasViews
{

    /**
     * Guards against a second notification if onFinishInflate runs again on the same instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomViewpager_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CustomViewpager build(Context context, AttributeSet attrs) {
        CustomViewpager_ instance = new CustomViewpager_(context, attrs);
        // No layout inflater runs for a pager created here, so the finish-inflate step is invoked
        // by hand.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The inner call installs this view's notifier and returns the previous one; the outer
        // call puts that previous notifier back.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_));
    }

}
