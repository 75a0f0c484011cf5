/*
 * Holds a response's numeric code, message and typed payload, and turns the code into text:
 * getCode returns it as a string and getMsg maps it to a fixed description.
 */
package com.evdanix.posters.model

class BaseModel<T> {

    fun getCode(): String {
        return state.toString()
    }

    fun getMsg(): String {
        // The constants are per-instance vars, so the mapping follows whatever values they hold;
        // for example, state -100 gives 异常, while 5 matches none and gives 未知错误.
        return when (state) {
            STATE_SUCCESS -> "成功"
            STATE_FAILURE -> "失败"
            STATE_EXCEPTION -> "异常"
            STATE_PARAMS_LOST -> "参数缺失"
            else -> "未知错误"
        }
    }

    // Serialized fields; exposed through state, stateInfo and resInfo
    private var code = 0
    private var data: T? = null
    private var message: String? = null

    var STATE_SUCCESS = 0
    var STATE_FAILURE = -1
    var STATE_EXCEPTION = -100
    var STATE_PARAMS_LOST = -200

    var state: Int
        get() = code
        set(state) {
            code = state
        }

    var stateInfo: String?
        get() = message
        set(stateInfo) {
            message = stateInfo
        }

    var resInfo: T?
        get() = data
        set(resInfo) {
            data = resInfo
        }
}
