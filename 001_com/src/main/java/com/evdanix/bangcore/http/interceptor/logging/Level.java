package com.evdanix.bangcore.http.interceptor.logging;

/**
 * 请求日志的详细程度。
 */
public enum Level {
    /** 不记录 */
    NONE,
    /** 请求行和响应行 */
    BASIC,
    /** 另加头部 */
    HEADERS,
    /** 另加请求体和响应体 */
    BODY
}
