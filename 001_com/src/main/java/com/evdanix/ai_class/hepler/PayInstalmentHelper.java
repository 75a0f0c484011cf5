package com.evdanix.ai_class.hepler;

import android.content.Context;

/**
 * 分期补款: opens the payment page of a class's instalment order (from the study pages, scene
 * "study_index").
 */
public class PayInstalmentHelper {

    public static void jumpToPaymentOrder(Context context, String orderId) {
        UrlHostHelper.jumpToOrderPay(context, "7", orderId);
    }
}
