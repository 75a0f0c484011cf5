package com.evdanix.recruit.api;

/**
 * <p>Description: 数据回调（域无关） </p>
 *
 */

public interface DataCallBack<T> {

    /**
     * 错误回调
     *
     * @param requestCode 用户映射可能需要
     * @param isIntercept 混合缓存用到
     */
    void noDataCallBack(int requestCode, boolean isIntercept);

    /**
     * 错误回调
     *
     * @param requestCode 用户映射可能需要
     * @param isIntercept 混合缓存用到
     */
    void noNetCallBack(int requestCode, boolean isIntercept);

    /**
     * 成功回调
     *
     * @param t           结果
     * @param requestCode 用户映射可能需要
     * @param isIntercept 混合缓存用到
     */
    void successCallBack(T t, int requestCode, boolean isIntercept);
}
