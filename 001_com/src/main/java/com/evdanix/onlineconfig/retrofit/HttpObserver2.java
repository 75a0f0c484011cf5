/*
 * Turns an RxJava stream of BaseModel<T> into calls to onResponse with one ApiResponse object,
 * which is changed and passed again on each event. The constructor reports loading (status 2).
 * onNext reports success (status 1) when state is 0. onNext and onError otherwise report failure
 * (status 0) with a code and a message. Subclasses implement only onResponse, because the other
 * Observer methods are final or empty.
 */
package com.evdanix.onlineconfig.retrofit;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import unnamed.ApiResponse;
import com.evdanix.tool_core.net.BaseModel;

/**
 * 将请求结果转换为 ApiResponse 状态回调
 */
public abstract class HttpObserver2<T> implements Observer<BaseModel<T>> {


    ApiResponse       result;
    /**
     * These defaults stay in effect for errors that are neither HttpException nor
     * SocketTimeoutException.
     */
    private   int     errorCode        = 10000;
    private   String  errorMsg         = "未知的错误！";

    /**
     * The first onResponse runs from this constructor, before a subclass constructor body has run,
     * so subclass fields are not yet set at that call.
     */
    public HttpObserver2(){
        // 2: 加载中
        result = new ApiResponse<T>(2,"LOADING");
        result.setData(null);
        onResponse(result);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {

        // For an HttpException, the HTTP code and message are set first. getErrorMsg then replaces
        // them with state and stateInfo when the error body parses. A timeout changes only the
        // message and keeps code 10000.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            errorCode = exception.code();
            errorMsg = exception.getMessage();
            getErrorMsg((HttpException) e);
        }else if(e instanceof SocketTimeoutException){
            errorMsg = "服务器响应超时";
        }
        onFailure(errorCode,errorMsg, "", null);
    }

    @Override
    public final void onNext(BaseModel<T> tBaseModle) {
        if (tBaseModle != null && tBaseModle.getState()==0) {
            // 1: 成功
            result.setStatus(1);
            result.setMessage("SUCCESS");
            result.setData(tBaseModle.getResInfo());
            onResponse(result);
        } else {
            // A non-zero state is reported with stateInfo as both the message and the detail, so
            // the message reads "info---info".
            onFailure(tBaseModle.getState(), tBaseModle.getStateInfo(), tBaseModle.getStateInfo(),null);
        }
    }

    /**
     * 获取异常信息
     * @param exception exception
     */
    private final void getErrorMsg(HttpException exception) {
        String string = "";
        try {
            string = exception.response().errorBody().string();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Gson gson = new Gson();
        try {
            // When the body parses to null or throws, the code and message come from the HTTP
            // exception.
            BaseModel baseModle = gson.fromJson(string, BaseModel.class);
            if (baseModle!=null){
                errorCode = baseModle.getState();
                errorMsg = baseModle.getStateInfo();
            }else{
                errorCode = exception.code();
                errorMsg = exception.getMessage();
            }
        } catch (Exception e) {
            errorCode = exception.code();
            errorMsg = exception.getMessage();
            e.printStackTrace();
        }

    }
    private void onFailure(int code, final String msg, final String deatilMsg, T data) {
        result.setData(data);
        // 0: 失败
        result.setStatus(0);
        // The message and detail are joined with "---". onError passes an empty detail, so a
        // timeout reads "服务器响应超时---".
        result.setMessage(msg+"---"+deatilMsg);
        result.setFailureCode(code);
        onResponse(result);
    }


    public abstract void onResponse(ApiResponse<T> response);

}
