/*
 * Holds the signed order string. It has a getter here but no setter.
 */
package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 支付宝（花呗）支付的签名信息：orderInfo 为交给支付宝的订单串。
 */
public class AlipayEntity implements Serializable {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
