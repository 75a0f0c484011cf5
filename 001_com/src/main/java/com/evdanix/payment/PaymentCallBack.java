/*
 * Marker interface with no methods, held by PaymentHelper as its callback.
 */
package com.evdanix.payment;

public interface PaymentCallBack {
}
