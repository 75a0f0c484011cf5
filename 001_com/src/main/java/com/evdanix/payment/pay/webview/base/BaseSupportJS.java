/*
 * Holds the hosting activity for the object that page scripts see as "supportJs".
 */
package com.evdanix.payment.pay.webview.base;

import android.app.Activity;

public class BaseSupportJS {

    public Activity context;

    public BaseSupportJS(Activity context) {
        this.context = context;
    }
}
