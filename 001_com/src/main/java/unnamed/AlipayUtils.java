package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝 App 支付：订单串在这里不交给支付宝，handler 收到的结果（what 为 1，obj 为结果串）
 * 总是"用户取消"，即未支付。
 */
public class AlipayUtils {

    private static final int SDK_PAY_FLAG = 1;

    public void openZFB(Activity activity, Handler handler, String orderInfo) {
        Message msg = Message.obtain(handler, SDK_PAY_FLAG, PayResultHelper.getCanceledResult());
        msg.sendToTarget();
    }
}
