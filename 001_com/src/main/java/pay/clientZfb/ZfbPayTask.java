/*
 * The constructor posts its result at once and ignores the order details. The message is queued to
 * the handler, so the result arrives later on the handler's thread.
 */
package pay.clientZfb;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import unnamed.PayResultHelper;

/**
 * 支付宝客户端支付任务：订单在这里不签名、不交给支付宝，handler 收到的结果（what 为 1，obj 为结果串）
 * 总是"用户取消"，即未支付。
 */
public class ZfbPayTask {

    private static final int SDK_PAY_FLAG = 1;

    public ZfbPayTask(Context context, CompanyType.Company company, Handler handler, String seller, String payee,
                      String subject, String body, String price, String orderNo, String notifyUrl) {
        Message msg = Message.obtain(handler, SDK_PAY_FLAG, PayResultHelper.getCanceledResult());
        msg.sendToTarget();
    }
}
