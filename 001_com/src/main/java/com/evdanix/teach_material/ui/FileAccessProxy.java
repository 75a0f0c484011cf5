/*
 * Lancet hooks that replace calls to two WebSettings file-access setters, so the caller's allow
 * argument is never passed through.
 */
package com.evdanix.teach_material.ui;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet hooks that keep WebView file access disabled, whatever value the caller passes.
 */
class FileAccessProxy {


    private FileAccessProxy() {
    }

    @Proxy("setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void blockFileAccess(WebSettings webSettings, boolean allow) {
        // Forwards false whatever allow holds, so a call asking for true still leaves file access
        // turned off.
        webSettings.setAllowFileAccess(false);
    }

    /**
     * The body is empty, so the intercepted call is dropped and the WebView setting is not changed
     * by it.
     */
    @Proxy("setAllowFileAccessFromFileURLs")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void blockFileAccessFromFileUrls(WebSettings webSettings, boolean allow) {
    }
}
