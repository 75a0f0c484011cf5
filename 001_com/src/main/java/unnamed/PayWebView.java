package unnamed;

/**
 * 支付页（PayWebActivity）对外的操作。
 */
public interface PayWebView {

    // 网页内刷新（分享购买后）
    void sharePurchaseReload();

    // 跳到确认订单
    void toOrder();

    // 按返回键的逻辑返回或关闭支付页
    void webViewBack();
}
