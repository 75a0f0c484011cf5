// Stand-in for ImmersionBar 2 (com.gyf.barlibrary.ImmersionBar; barlibrary is not served here): the
// status/navigation bar settings the app makes, handed on to the served ImmersionBar 3
// (com.gyf.immersionbar.ImmersionBar), which also releases itself when the activity ends.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        bar.navigationBarEnable(enable);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        bar.fullScreen(isFullScreen);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        bar.keyboardEnable(enable, keyboardMode);
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        bar.keyboardMode(keyboardMode);
        return this;
    }

    public void init() {
        bar.init();
    }

    // ImmersionBar 3 releases its state with the activity, so there is nothing left to do here.
    public void destroy() {
    }
}
