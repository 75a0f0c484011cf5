/*
 * Lancet hook: the annotations redirect calls to WebView.getSettings to getSettingsNoFileAccess,
 * so each caller receives settings with file access disabled.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebSettingsProxy {
    private WebSettingsProxy(){}

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettingsNoFileAccess(WebView webView){
        WebSettings settings = webView.getSettings();
        // Set on every retrieval, which overrides any earlier setAllowFileAccess(true) whenever
        // settings are fetched again.
        settings.setAllowFileAccess(false);
        return settings;
    }
}
