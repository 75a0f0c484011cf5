/*
 * Adapts a Retrofit callback for SSOModel replies. Code 200 goes to onSuccess, other or missing
 * bodies go to onException, and transport errors are logged and passed to the no-argument
 * onFailure.
 */
package com.evdanix.living_sdk.living.api;

import android.content.Context;
import android.util.Log;

import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.lidroid.xutils.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SSOCallBack<T> implements Callback<T> {
    private Context mContext;

    public SSOCallBack(Context context) {
        this.mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit gives a null body for non-2xx responses; onException then receives null, and
        // any NullPointerException it throws is swallowed.
        if (response.body() == null) {
            try {
                onException(null);
            } catch (NullPointerException e) {
            }
        } else {
            // T must be SSOModel or a subclass, or this cast throws ClassCastException.
            SSOModel abase = (SSOModel) response.body();
            if (abase.getCode() == 200) {
                onSuccess(response.body());
            } else {
                onException(abase);
            }
        }
    }
    public abstract void onSuccess(T t);

    public abstract void onException(SSOModel abase);

    public abstract void onFailure();

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("AAA", "onFailure: "+t.toString());
        LogUtils.e(t.toString());
        onFailure();
    }
}
