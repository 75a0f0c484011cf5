package com.evdanix.duiavideomiddle.base.viewModel;

/**
 * 视频中间层接口的返回：state 为 0 表示成功，stateInfo 为说明，resInfo 为数据，同 tool_core 的 BaseModel。
 */
public class BaseModle<T> extends com.evdanix.tool_core.net.BaseModel<T> {

    /**
     * 判断当前返回状态是否是成功
     */
    public boolean isOk() {
        return getState() == 0;
    }
}
