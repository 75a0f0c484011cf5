/*
 * Uses the same code-to-text mapping as BaseModel but with plain fields and different codes: here
 * -1 means exception and 1 means failure, so state -1 gives 异常 rather than 失败.
 */
package com.evdanix.posters.model

class KeTangBaseModel<T> {
    fun getCode(): String {
        return state.toString()
    }

    fun getMsg(): String {
        return when (state) {
            STATE_SUCCESS -> "成功"
            STATE_FAILURE -> "失败"
            STATE_EXCEPTION -> "异常"
            STATE_PARAMS_LOST -> "参数缺失"
            else -> "未知错误"
        }
    }

    var state = 0
    var STATE_SUCCESS = 0
    var STATE_FAILURE = 1
    var STATE_EXCEPTION = -1
    var STATE_PARAMS_LOST = -3

    var stateInfo: String? = null
    var resInfo: T? = null
}
