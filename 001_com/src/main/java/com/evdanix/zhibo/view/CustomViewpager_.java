/*
 * Adds AndroidAnnotations view notification to CustomViewpager. The constructor runs init_,
 * onFinishInflate notifies listeners once, and internalFindViewById lets listeners look up child
 * views. build creates an instance from code and triggers the same one-time notification that XML
 * inflation would.
 */
package com.evdanix.zhibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.r_zhibo.view.CustomViewpager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomViewpager_ extends CustomViewpager implements HasViews {
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;

    public CustomViewpager_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    private void init_() {
        // This notifier is installed and the previous one restored straight away. Nothing
        // registers in between, so the global notifier ends up unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CustomViewpager build(Context context, AttributeSet attributeSet) {
        CustomViewpager_ instance = new CustomViewpager_(context, attributeSet);
        // A view built from code is never inflated from XML, so onFinishInflate is called by hand
        // to fire the notification.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the notification to the first call, even if onFinishInflate runs again.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
