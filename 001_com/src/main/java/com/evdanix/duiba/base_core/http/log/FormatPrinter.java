package com.evdanix.duiba.base_core.http.log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 日志格式化处理类
 */
public interface FormatPrinter {
    /**
     * 格式化打印 Request json请求
     *
     * @param request
     * @param param
     */
    void printJsonRequest(Request request, String param);


    /**
     * 格式化打印 Response json返回
     *
     * @param chainMs
     * @param isSuccessful
     * @param code
     * @param headers
     * @param bodyString
     * @param segmentList
     */
    void printJsonResponse(long chainMs, boolean isSuccessful, int code, String headers, MediaType contentType
            , String bodyString, List<String> segmentList, String message, String method);


    /**
     * 格式化打印上传文件Request
     *
     * @param request
     */
    void printFileRequest(Request request);

    /**
     * 格式化打印上传文件Response
     * @param chainMs
     * @param isSuccessful
     * @param code
     * @param headers
     * @param segmentList
     */
    void printFileResponse(long chainMs, boolean isSuccessful, int code, String headers, List<String> segmentList, String message, String method);
}
