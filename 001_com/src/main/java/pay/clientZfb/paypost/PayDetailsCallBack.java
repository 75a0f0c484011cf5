/*
 * PayPresenter calls successCallZfbPay when the details carry a pay number, and faileCallZfbPay
 * otherwise, possibly with null.
 */
package pay.clientZfb.paypost;

import com.evdanix.tool_core.net.BaseModel;

/**
 * 订单支付详情的结果：可以走支付宝时给出详情，不能时也给出详情；微信支付、请求失败和 state 不为 0 各有回调。
 */
public interface PayDetailsCallBack {

    void successCallZfbPay(PayListEntity payListEntity);

    void faileCallZfbPay(PayListEntity payListEntity);

    void callwxPay(String payData);

    void postErro(Throwable throwable);

    void postException(BaseModel baseModel);
}
