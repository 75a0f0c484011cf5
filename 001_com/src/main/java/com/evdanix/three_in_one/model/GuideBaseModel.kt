/*
 * Wraps a generic payload with an integer state code and message, and maps known codes to Chinese
 * status text.
 */
package com.evdanix.three_in_one.model

class GuideBaseModel<T> {
    /**
     * These codes are per-instance vars, not constants, so changing one changes which state msg
     * matches.
     */
    var STATE_SUCCESS: Int = 0
    var STATE_FAILURE: Int = -1
    var STATE_EXCEPTION: Int = -100
    var STATE_PARAMS_LOST: Int = -200
    private var code: Int = 0
    private var data: T? = null
    private var message: String? = null

    var state: Int
        get() = code
        set(value) {
            code = value
        }
    var stateInfo: String?
        get() = message
        set(value) {
            message = value
        }
    var resInfo: T?
        get() = data
        set(value) {
            data = value
        }

    /**
     * Returns the raw code as text, for example -200 becomes "-200".
     */
    fun getCode(): String = code.toString()

    val msg: String
        get() {
            // Any code other than the four listed falls through to the unknown-error text.
            when (state) {
                STATE_SUCCESS -> return "成功"
                STATE_FAILURE -> return "失败"
                STATE_EXCEPTION -> return "异常"
                STATE_PARAMS_LOST -> return "参数缺失"
            }
            return "未知错误"
        }
}
