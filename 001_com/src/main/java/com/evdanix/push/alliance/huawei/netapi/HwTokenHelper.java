/*
 * Fetches OAuth2 client-credentials tokens and keeps them in HwSpUtils storage, which is where the
 * token lives between calls. requestToken refreshes in the background through RxJava, while
 * syncRequestToken blocks and returns the token, which HwTokenInterceptor relies on for
 * Authorization headers. Both paths store a received token through HwSpUtils.saveToken.
 */
package com.evdanix.push.alliance.huawei.netapi;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.evdanix.push.alliance.huawei.beans.AuthTokenBean;
import com.evdanix.push.alliance.huawei.utils.HwSpUtils;
import com.evdanix.push.alliance.network.HttpObserver;
import com.evdanix.push.alliance.network.SchedulerTransformer;
import com.tencent.mars.xlog.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public final class HwTokenHelper {
    private final HwAuthenApi hwAuthenApi;
    private final Context context;
    private final String oa2ClientId;
    private final String oa2ClientSecret;

    public HwTokenHelper(Context context, String oa2ClientId, String oa2ClientSecret) {
        this.context = context;
        this.oa2ClientId = oa2ClientId;
        this.oa2ClientSecret = oa2ClientSecret;
        hwAuthenApi = HwAuthenApiFactory.create();
    }

    public AuthTokenBean getAuthTokenBean() {
        return HwSpUtils.getAuthTokenBean(context);
    }

    public boolean isTokenExpired() {
        return HwSpUtils.isTokenExpired(context);
    }

    public void requestToken() {
        // This uses a different stored-token check than isTokenExpired; while that check says the
        // token is still valid, no request is sent.
        if (!HwSpUtils.isTokenExpiredS3(context)) {
            return;
        }
        // Unlike the blocking path, the success handler saves the response without checking the
        // token or its expiry, and failures are only logged.
        hwAuthenApi.getAuthToken("client_credentials", oa2ClientId, oa2ClientSecret)
                .compose(new SchedulerTransformer<>())
                .subscribe(new HttpObserver<>(baseResp -> {
                    Log.d("PushAlliance", "requestToken save access_token！");
                    HwSpUtils.saveToken(context, baseResp);
                }, throwable -> Log.e("PushAlliance", "requestToken err=" + throwable)));
    }

    public AuthTokenBean syncRequestToken() {
        AuthTokenBean authTokenBean = null;
        // Returns null on the main thread, because call.execute blocks on the network.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("PushAlliance", "syncRequestToken cannot run on the main thread！");
            return authTokenBean;
        }
        Call<AuthTokenBean> call = hwAuthenApi.getSyncAuthToken("client_credentials", oa2ClientId, oa2ClientSecret);
        try {
            Response<AuthTokenBean> response = call.execute();
            // A code other than 200, a missing body, a blank access_token or an expires_in of 0 or
            // less all yield null and save nothing; an IOException also leads to null.
            if (response.code() == 200 && response.body() != null) {
                authTokenBean = response.body();
                if (!TextUtils.isEmpty(authTokenBean.getAccess_token()) && authTokenBean.getExpires_in() > 0) {
                    Log.d("PushAlliance", "syncRequestToken save access_token！");
                    HwSpUtils.saveToken(context, authTokenBean);
                } else {
                    authTokenBean = null;
                }
            }
        } catch (IOException e) {
            Log.e("PushAlliance", "syncRequestToken err=" + e.getMessage());
            e.printStackTrace();
        }
        return authTokenBean;
    }
}
