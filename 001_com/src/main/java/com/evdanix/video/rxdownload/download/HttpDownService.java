/*
 * Declares one streaming Retrofit GET to a full URL, with the given string sent as the RANGE
 * header so a download can resume.
 */
package com.evdanix.video.rxdownload.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Api接口 下载接口
 */
public interface HttpDownService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
