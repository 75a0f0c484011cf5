package com.evdanix.living_sdk.living.basemodel;

/**
 * 直播接口的返回：state 为 0 表示成功，stateInfo 为说明，resInfo 为数据，同 tool_core 的 BaseModel。
 */
public class BaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {
}
