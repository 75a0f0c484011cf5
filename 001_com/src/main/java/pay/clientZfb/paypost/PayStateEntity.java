package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 订单支付状态（pay/query/app/status 的返回数据）；调用方不读其中的字段。
 */
public class PayStateEntity implements Serializable {
}
