/*
 * Callback a video request completes with either its list of small-video beans or its error.
 */
package com.evdanix.video.http;

import com.evdanix.videotransfer.entity.DuiaSmallVideoBean;

import java.util.List;

/**
 * 视频数据请求统一回调
 *
 */
public abstract class HttpRequestCallBack {

	public abstract void onSuccess(List<DuiaSmallVideoBean> mList);
	
	public abstract void onFailure(Throwable error);

}
