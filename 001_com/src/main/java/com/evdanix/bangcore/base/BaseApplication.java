/*
 * Holds a single static Application reference. Each setApplication call replaces the one stored
 * before.
 */
package com.evdanix.bangcore.base;

import android.app.Application;

/**
 * 保存应用的 Application（宿主在启动时 setApplication）。
 */
public class BaseApplication {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
