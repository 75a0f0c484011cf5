/*
 * Callback for a request that yields a list of DuiaSmallVideoBean: subclasses implement onSuccess
 * to receive the list and onFailure to receive the error.
 */
package com.evdanix.videotransfer.callback;

import com.evdanix.videotransfer.entity.DuiaSmallVideoBean;

import java.util.List;

public abstract class HttpRequestCallBack {
    /**
     * 请求成功数据
     *
     * @param beans
     */
    public abstract void onSuccess(List<DuiaSmallVideoBean> beans);

    /**
     * 请求失败
     *
     * @param throwable
     */
    public abstract void onFailure(Throwable throwable);
}
