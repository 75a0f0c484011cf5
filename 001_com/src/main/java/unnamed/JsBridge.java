package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity;
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity;
import com.evdanix.payment.pay.webview.base.BaseSupportJS;

/**
 * The "supportJs" bridge of the forum web pages. Each call is handed to the hosting activity:
 * PromotionWebviewActivity takes the page's back function and share info, WebViewUtilActivity
 * closes on goBack. A call the host has no method for is ignored.
 */
public class JsBridge extends BaseSupportJS {

    public JsBridge(Activity context) {
        super(context);
    }

    /**
     * 返回键调用的js方法名，"rootback"为关闭页面
     */
    @JavascriptInterface
    public void setBackMethodName(String methodName) {
        if (context instanceof PromotionWebviewActivity) {
            ((PromotionWebviewActivity) context).setBackMethodName(methodName);
        }
    }

    /**
     * 显示标题栏分享按钮，shareInfo为WebShareInfo的json
     */
    @JavascriptInterface
    public void showShare(String shareInfo) {
        if (context instanceof PromotionWebviewActivity) {
            ((PromotionWebviewActivity) context).showShare(shareInfo);
        }
    }

    /**
     * 直接调起分享
     */
    @JavascriptInterface
    public void wakeShare(String shareInfo) {
        if (context instanceof PromotionWebviewActivity) {
            ((PromotionWebviewActivity) context).wakeShare(shareInfo);
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void goBack() {
        if (context instanceof WebViewUtilActivity) {
            ((WebViewUtilActivity) context).goBack();
        }
    }
}
