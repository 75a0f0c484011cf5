package com.evdanix.tongji.http;

/**
 * 统计接口的返回：state 为 STATE_SUCCESS（0）表示成功，stateInfo 为说明，resInfo 为数据，同 tool_core 的 BaseModel。
 */
public class BaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {

    public static final int STATE_SUCCESS = 0;
}
