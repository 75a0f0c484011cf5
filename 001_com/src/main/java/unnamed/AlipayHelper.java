/*
 * Starts an Alipay payment with the SDK's PayTask on a new background thread. The result map is
 * posted to the caller's Handler as a Message with what set to 1. The eight-argument constructor
 * builds and signs the order string itself through AlipayOrderUtils before starting the thread.
 * openZFB takes an order string that is already built and signed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {
    public static String privateKey = "YOUR_RSA2_PRIVATE_KEY";

    /**
     * 支付宝
     */
   public  AlipayHelper(){

   }

    public AlipayHelper(Activity activity, Handler mHandler, String ordersn, String title, String paymoney, String body, String callUrl, final String notifyUrl) {
        // A non-empty key selects RSA2 signing with that key; otherwise getSign receives an empty
        // key and rsa2 set to false.
        boolean rsa2 = (privateKey.length() > 0);
        Map<String, String> params = AlipayOrderUtils.buildOrderParamMap("YOUR_ALIPAY_APP_ID", rsa2, ordersn, title, paymoney, body, callUrl, notifyUrl);
        String orderParam = AlipayOrderUtils.buildOrderParam(params);
        String sign = AlipayOrderUtils.getSign(params, rsa2 ? privateKey : "", rsa2);
        // The final order string is the encoded parameters, then "&", then the signature string.
        final String orderInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 waits for the payment flow to finish, so it runs on the new thread rather
                // than the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // what = 1 lets the shared Handler tell a payment result apart from its other
                // messages; obj carries the raw result map.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same flow as the constructor, except that the caller builds the order string.
     */
    public void openZFB(Activity activity, Handler handler, String orderInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
