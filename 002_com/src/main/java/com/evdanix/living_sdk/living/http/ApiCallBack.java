/*
 * Adapts a Retrofit Callback to three outcomes. A body whose state is 0 goes to onSuccess, any
 * other body goes to onException with that body, and a missing body goes to onException(null). A
 * transport failure is logged and then sent to onFailure().
 */
package com.evdanix.living_sdk.living.http;

import android.content.Context;
import android.util.Log;

import com.evdanix.tool_core.net.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播接口的回调（同 api.SSOCallBack）：state 为 0 时 onSuccess，其他 state 交 onException，请求失败为 onFailure。
 */
public abstract class ApiCallBack<T> implements Callback<T> {
    private Context mContext;

    public ApiCallBack(Context context) {
        this.mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() == null) {
            try {
                // With no body, the handler gets null, and any NullPointerException it throws is
                // swallowed.
                onException(null);
            } catch (NullPointerException e) {
            }
        } else {
            // T must be a BaseModel subclass; otherwise this cast throws a ClassCastException.
            BaseModel modle = (BaseModel) response.body();
            if (modle.getState() == 0) {
                onSuccess(response.body());
            } else {
                onException(modle);
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onException(BaseModel modle);

    public abstract void onFailure();

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("ApiCallBack", "onFailure: " + t.toString());
        onFailure();
    }
}
