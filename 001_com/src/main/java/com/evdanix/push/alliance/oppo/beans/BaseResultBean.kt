package com.evdanix.push.alliance.oppo.beans

/**
 *@desc: oppo,接口返回基本信息
 */
data class BaseResultBean<T> (
        val code:Int, //返回码
        val message:String?,//错误信息
        val data:T?//数据主体
)
