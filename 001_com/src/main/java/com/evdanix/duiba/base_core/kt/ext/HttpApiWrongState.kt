package com.evdanix.duiba.base_core.kt.ext

/**
 * 请求失败的原因（ApiObserver 记在 Throwable 上）。
 */
enum class HttpApiWrongState {
    /** 没有网络、连不上服务器 */
    FAILURE_CAUSE_NO_NET,

    /** 返回的 state 不是成功 */
    FAILURE_CAUSE_WRONGSTATE,

    /** 成功但没有 resInfo */
    FAILURE_CAUSE_NO_INFO,

    /** 其它错误 */
    FAILURE_CAUSE_OHTHER
}
