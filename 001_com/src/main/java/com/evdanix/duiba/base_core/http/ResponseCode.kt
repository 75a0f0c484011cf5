/*
 * Shared result state codes: zero means success, minus one means exception.
 */
package com.evdanix.duiba.base_core.http

object ResponseCode {
    val STATE_SUCCESS = 0
    val STATE_EXCEPTION = -1
}
