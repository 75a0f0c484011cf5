package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 微信支付包（getPayData / getSJWxPayPackage / getBookWxPayPackage 的返回数据）；调用方不读其中的字段。
 */
public class WxPayBean implements Serializable {
}
