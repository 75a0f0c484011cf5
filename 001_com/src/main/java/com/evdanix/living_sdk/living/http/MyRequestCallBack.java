/*
 * Reports request failures to the UI through a caller-supplied Handler; success does nothing. On
 * failure it first fires a separate GET to a fixed external site, and only logs whether that probe
 * succeeds. It then puts a failure state and a fixed network-error text into the supplied Bundle,
 * attaches the Bundle to the supplied Message and sends that Message. The urlDb and timeDb values
 * are only stored and returned here.
 */
package com.evdanix.living_sdk.living.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 请求失败时通过handler更新ui
 * state 1：网络错误
 */
public class MyRequestCallBack extends RequestCallBack<String> {
    Bundle data;
    Handler handler;
    Message msg;
    private String urlDb;
    private String timeDb;

    /**
     * The Message, Bundle and Handler are kept as given and are read only in onFailure, so none of
     * them may be null by then.
     */
    public MyRequestCallBack(Message msg, Bundle data, Handler handler) {
        this.msg = msg;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onFailure(HttpException error, String errorMsg) {
        HttpAsyncUtil.getInstance().get("http://www.baidu.com", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("=========================ping baidu success");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.e("=========================ping baidu fail");
            }
        });
        // State 1 is the network-error code that the receiving handler reads, as the class comment
        // notes.
        data.putInt("state", 1);
        data.putString("stateInfo", "网络睡着了(ㄒoㄒ)");
        msg.setData(data);
        handler.sendMessage(msg);
        LogUtils.e("" + errorMsg);
    }

    public String getUrlDb() {
        return urlDb;
    }

    public void setUrlDb(String urlDb) {
        this.urlDb = urlDb;
    }

    public String getTimeDb() {
        return timeDb;
    }

    public void setTimeDb(String timeDb) {
        this.timeDb = timeDb;
    }
}
