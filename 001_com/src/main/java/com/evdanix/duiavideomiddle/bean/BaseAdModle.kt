/*
 * Wraps a result code, message and optional payload of type T; only setResInfo can write the
 * payload.
 */
package com.evdanix.duiavideomiddle.bean

class BaseAdModle<T>{
    var data: T? = null
        private set
    var message:String? = null
    var code:Int = 0;
    companion object {
        var STATE_SUCCESS = 0 //成功
        var STATE_FAILURE = 1//失败
        var STATE_EXCEPTION = -1//程序异常
    }

    /**
     * 判断当前返回状态是否是成功
     *
     * @return true 表示成功 false 为失败
     */
    fun isOk():Boolean {
        // Only code 0 counts as success; 1, -1 or any other value gives false.
        return if (code == 0) {
            true
        } else {
            false
        }
    }
    //设置modle数据
    fun setResInfo(resInfo:T?) {
        data = resInfo
    }
}
