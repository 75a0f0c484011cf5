/*
 * A Lancet proxy swaps calls to WebSettings.setAllowFileAccess for disableFileAccess, which
 * ignores the allow argument and always passes false.
 */
package com.bokecc.ccdocview;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebSettingsHook {
    private WebSettingsHook() {

    }

    @Proxy("setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void disableFileAccess(WebSettings webSetting, boolean allow) {
        webSetting.setAllowFileAccess(false);
    }
}
