package com.evdanix.video.bean;

/**
 * 视频接口的返回：state 为 0 表示成功，stateInfo 为说明，resInfo 为数据，同 tool_core 的 BaseModel。
 */
public class BaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {
}
