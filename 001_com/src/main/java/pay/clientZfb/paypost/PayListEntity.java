/*
 * Read-only holder with getters and no setters, in which price is kept as text. PayPresenter
 * treats an empty payNum as unable to pay by Alipay.
 */
package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 订单的支付详情：商品名、价格和支付单号（payNum，支付宝下单用）。
 */
public class PayListEntity implements Serializable {

    private String programName;
    private String price;
    private String payNum;

    public String getProgramName() {
        return programName;
    }

    public String getPrice() {
        return price;
    }

    public String getPayNum() {
        return payNum;
    }
}
