/*
 * Uses Lancet @Proxy hooks so that calls to the named WebView and WebSettings methods in code the
 * hooks apply to run these methods instead. Each hook keeps file access off, whatever value the
 * caller passes.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * webView禁用访问file
 */
class WebViewProxy {
    private WebViewProxy() {
    }

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettingsWithoutFileAccess(WebView webView) {
        // Every settings lookup through the hook turns file access off again before handing the
        // settings back.
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(false);
        return webSetting;
    }

    @Proxy("setAllowFileAccess")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebSettings")
    static void setAllowFileAccessOff(WebSettings webSettings, boolean bool) {
        // The bool argument is ignored, so no caller can turn file access back on.
        webSettings.setAllowFileAccess(false);
    }

    @Proxy("setAllowFileAccessFromFileURLs")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebSettings")
    static void setFileUrlAccessOff(WebSettings webSettings, boolean bool) {
        //nothing
    }
}
