/*
 * Carries a response's integer state, optional message and typed payload; getCode and getMsg both
 * derive their text from state, and getMsg compares it with four per-instance status fields.
 */
package com.android.duia.flash.model

class BaseModel<T>{
    //状态码
    var state: Int = 0
    //提示信息
    var stateInfo: String? = null
    //返回数据实体
    var resInfo: T? = null

    //--------------------------------------------------辅助方法--------------------------------------------------//

    //返回code
    fun getCode(): String {
        // Renders state as decimal text, for example -100 becomes "-100".
        return "${this.state}"
    }

    //返回msg
    fun getMsg(): String {
        // The compared fields are mutable vars, so changing one on an instance changes its
        // mapping; unmatched values such as 5 fall to "未知错误".
        return if (STATE_SUCCESS == state) {
            "成功"
        } else if (STATE_FAILURE == state) {
            "失败"
        } else if (STATE_EXCEPTION == state) {
            "异常"
        } else if (STATE_PARAMS_LOST == state) {
            "参数缺失"
        } else {
            "未知错误"
        }
    }

    //--------------------------------------------------状态--------------------------------------------------//

    //成功
    var STATE_SUCCESS = 0
    //失败
    var STATE_FAILURE = -1
    //异常
    var STATE_EXCEPTION = -100
    //参数不全
    var STATE_PARAMS_LOST = -200

}
