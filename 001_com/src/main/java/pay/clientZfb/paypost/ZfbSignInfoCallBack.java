/*
 * PayPresenter calls success only with a non-empty order string.
 */
package pay.clientZfb.paypost;

/**
 * 拿到支付宝签名后的订单串。
 */
public interface ZfbSignInfoCallBack {

    void success(String orderInfo);
}
