/*
 * Callback pair that reports a user sign status as an integer, or an error.
 */
package com.evdanix.module_frame.integral

interface IntegralUserListener {
    fun onSuccess(userSignStatus:Int)
    fun onError()
}
