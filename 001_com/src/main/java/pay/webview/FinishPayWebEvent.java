/*
 * Carries one result page URL, fixed at construction, that is posted over EventBus to the pay
 * page.
 */
package pay.webview;

/**
 * 支付结束后让支付页加载的结果页地址（EventBus 事件）。
 */
public class FinishPayWebEvent {

    private String url;

    public FinishPayWebEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
