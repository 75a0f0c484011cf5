package com.bokecc.sskt.base.util;

import android.content.Context;

import unnamed.AppContextHolder5;

/**
 * The CC classroom SDK's holder of the application context, on the app's AppContextHolder5 (which
 * finds the Application itself or is handed one through init).
 */
public class AppContextHolder extends AppContextHolder5 {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context();
    }
}
