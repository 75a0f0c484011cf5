/*
 * Adapts Retrofit's Callback to the app's response envelope. Transport failures and bad bodies
 * show a short toast and then call the subclass's no-argument onFailure. A body whose state equals
 * BaseModle.STATE_SUCCESS goes to onSuccess instead. Subclasses must implement both abstract
 * methods, and onFailure(T) is an optional hook.
 */
package com.evdanix.tongji.http;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.tongji.R;
import com.evdanix.tongji.utils.NetUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallBack<T> implements Callback<T> {
    private Context mContext;

    public ApiCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!NetUtil.isNetworkConnected(mContext))
            Toast.makeText(mContext, mContext.getString(R.string.net_error_tip), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(mContext, mContext.getString(R.string.data_error_tip), Toast.LENGTH_SHORT).show();
        onFailure();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (response.body() == null) {
            Toast.makeText(mContext, mContext.getString(R.string.data_error_tip), Toast.LENGTH_SHORT).show();
            onFailure();
        } else {
            BaseModle baseModle = (BaseModle) response.body();
            // The cast requires T to be a BaseModle type. On a non-success state the server's
            // stateInfo is toasted, then onFailure() runs before onFailure(body), so subclasses
            // get the generic hook first.
            if (baseModle.getState() != BaseModle.STATE_SUCCESS) {
                Toast.makeText(mContext, baseModle.getStateInfo(), Toast.LENGTH_SHORT).show();
                onFailure();
                onFailure(response.body());
            } else {
                onSuccess(response.body());
            }
        }
    }

    public abstract void onSuccess(T t);

    public void onFailure(T t) {
    }

    public abstract void onFailure();

}
