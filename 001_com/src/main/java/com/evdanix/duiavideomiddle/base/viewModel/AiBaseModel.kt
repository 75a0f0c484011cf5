/*
 * Generic response wrapper holding status, message, exception text and typed data; isOk means
 * status equals 200.
 */
package com.evdanix.duiavideomiddle.base.viewModel

class AiBaseModel<T>(var status: Int, var msg: String, var exception: String, var data: T) {

    /**
     * 接口成功
     */
    val isOk: Boolean
        get() {
            return status == 200
        }
}
