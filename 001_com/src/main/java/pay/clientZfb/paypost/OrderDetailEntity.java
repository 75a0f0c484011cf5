package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * 图书下单（bookOrder/user/create）返回的订单数据；调用方不读其中的字段。
 */
public class OrderDetailEntity implements Serializable {
}
