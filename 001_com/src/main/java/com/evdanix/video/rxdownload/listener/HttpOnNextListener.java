package com.evdanix.video.rxdownload.listener;

import io.reactivex.Observable;

/**
 * 功能 结果返回监听
 */

public abstract class HttpOnNextListener<T> {

    /**
     * @param t  回调参数
     * 正常下载时回调方法
     *
     */
    public abstract void onNext(T t);

    /**
     * @param cachedata 回调参数
     * 用于使用缓存的页面,加载缓存数据后的回调方法
     *
     */
    public void onCacheNext(String cachedata){

    }

    /**
     * @param e 回调参数
     * 错误回调
     *
     */
    public void onError(Throwable e){

    }

    /**
     * @param mObservable
     * 返回Observable对象，用于在外部事件控制取消回调,单个回调
     */
    public void onNext(Observable mObservable){

    }

    /**
     * Only onNext(T) must be implemented; this and the other callbacks default to doing nothing.
     */
    public void onCancel(){

    }

}
