/*
 * Obtains and caches the OPPO auth token. It builds an OppoMobileApi from the app key and secret
 * and reads cached token state through OppoSpUtils. It fetches a new token either asynchronously
 * with RxJava or synchronously with a blocking Retrofit call. Both paths save a successful token
 * with OppoSpUtils.saveToken, and later expiry checks read that saved state.
 */
package com.evdanix.push.alliance.oppo.netapi;

import android.content.Context;
import android.os.Looper;

import com.evdanix.push.alliance.network.HttpObserver;
import com.evdanix.push.alliance.network.SchedulerTransformer;
import com.evdanix.push.alliance.oppo.beans.AuthTokenBean;
import com.evdanix.push.alliance.oppo.beans.BaseResultBean;
import com.evdanix.push.alliance.oppo.utils.OppoSpUtils;
import com.tencent.mars.xlog.Log;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Response;

/**
 * @Descri : Oppo AuthToken请求与获取帮助类
 */
public final class OppoTokenHelper {

    private final OppoMobileApi oppoMobileApi;
    private final Context context;

    public OppoTokenHelper(Context context, String appKey, String appMasterSecret) {
        this.context = context;
        this.oppoMobileApi = OppoMobileApiFactory.create(appKey,appMasterSecret);
    }

    public AuthTokenBean getAuthTokenBean(){
        return OppoSpUtils.getAuthTokenBean(context);
    }

    public boolean isTokenExpired(){
        return OppoSpUtils.isTokenExpired(context);
    }

    /**
     * 主动请求AuthToken请求
     */
    public void requestToken(){
        // This uses the 8-hour limit, which is stricter than the 1-day limit of isTokenExpired, so
        // a token younger than 8 hours in the same boot skips the network call.
        if (!OppoSpUtils.isTokenExpired8H(context)){
            return;
        }
        oppoMobileApi.getAuthToken()
                .flatMap(new FunctionRespRowData<AuthTokenBean>())
                .compose(new SchedulerTransformer<AuthTokenBean>())
                .subscribe(new HttpObserver<AuthTokenBean>(new Consumer<AuthTokenBean>() {
                    @Override
                    public void accept(AuthTokenBean authTokenBean) {
                        Log.d("PushAlliance","requestToken save auth_token！");
                        OppoSpUtils.saveToken(context,authTokenBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("PushAlliance","requestToken err=" + throwable);
                    }
                }));
    }

    /**
     * 同步请求AuthToken请求，需要在子线程中调用
     */
    public AuthTokenBean syncRequestToken(){
        // execute() blocks, so the call is refused on the main thread and returns null without
        // sending a request.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("PushAlliance","syncRequestToken cannot run on the main thread！");
            return null;
        }
        Call<BaseResultBean<AuthTokenBean>> authTokenCall = oppoMobileApi.getSyncAuthToken();
        try {
            Response<BaseResultBean<AuthTokenBean>> tokenResponse = authTokenCall.execute();
            // Null is returned for any HTTP status other than 200, an empty body, a non-zero
            // result code or missing data. Only the success path saves and returns the token.
            if (tokenResponse.code() == 200){
                if (tokenResponse.body() != null){
                    BaseResultBean<AuthTokenBean> baseResultBean = tokenResponse.body();
                    //判断获取数据结果是否正确
                    if (baseResultBean.getCode() == 0 && baseResultBean.getData() != null){
                        AuthTokenBean authTokenBean = baseResultBean.getData();
                        Log.d("PushAlliance","syncRequestToken save auth_token！");
                        OppoSpUtils.saveToken(context,authTokenBean);
                        return authTokenBean;
                    }
                }
            }
        } catch (IOException e) {
            // Network failures are logged and turned into a null result instead of being thrown.
            Log.e("PushAlliance","syncRequestToken err=" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

}
