/*
 * Singleton that fetches key/value parameters from the server, keeps them in the CONFIG_FILE_NAME
 * store and serves reads from that store. Requests are throttled by comparing the stored LAST_TIME
 * with INTERVAL_TIME, using time from SystemTimeHelper. The listener receives null when the
 * request is skipped, an empty map on failure or an empty result, and the full map after a
 * successful save.
 */
package com.evdanix.onlineconfig.api;

import android.content.Context;

import com.evdanix.onlineconfig.bean.ParamListBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiCallback;
import unnamed.ServiceFactory;
import unnamed.SettingsStore;

/**
 * 在线配置管理器
 */

public class OnlineConfigAgent {
    private static OnlineConfigAgent onlineConfigAgent;
    private OnlineConfigAgent() {
    }
    /**
     * All listener calls pass through here, so every entry point accepts a null listener.
     */
    private void dataReceived(OnlineConfigListener listener, Map<String, String> map) {
        if (null!=listener){
            listener.onDataReceived(map);
        }
    }
    public static synchronized OnlineConfigAgent getInstance() {
        if (null == onlineConfigAgent) {
            onlineConfigAgent = new OnlineConfigAgent();
        }
        return onlineConfigAgent;
    }


    /**
     * 保存所有参数
     *
     * @param list 参数列表
     * @return 参数列表的键值对map
     */
    private Map<String, String> saveData(List<ParamListBean> list, Context context) {
        //save data
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).clear();
        // clear also removes LAST_TIME, so the timestamp is written again right after it. The
        // store then holds only this result. If a key appears twice, the later value wins in both
        // the map and the store.
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(Constants.LAST_TIME, SystemTimeHelper.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        for (ParamListBean bean : list) {
            map.put(bean.getParamKey(), bean.getParamValue());
            SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(bean.getParamKey(), bean.getParamValue());
        }
        return map;
    }

    /**
     * get online config
     *
     * @param context
     * @param key
     * @return String value
     */
    public String getConfigParams(Context context, String key) {
        // A key that is missing returns "", not null.
        return SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).getString(key, "");
    }


    /**
     * 更新online config配置
     *
     * @param context application 上下文
     */
    public void updateOnlineConfig(Context context) {
        updateOnlineConfig(context, null);
    }


    /**
     * 更新online config配置
     *
     * @param context application 上下文
     */
    public void updateOnlineConfig(final Context context, final OnlineConfigListener listener) {
        // An exception thrown while reading the store or building the request is caught silently.
        // In that case the listener is never called.
        try {
            long lastTime = SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).getLong(Constants.LAST_TIME,0L);
            long currentTimeMillis = SystemTimeHelper.currentTimeMillis();
            // With INTERVAL_TIME 10000, lastTime 1000 and now 8000, the difference is 7000, which
            // is less than 10000, so the listener gets null and no request goes out. The default
            // lastTime of 0 lets the first call through.
            if (currentTimeMillis - lastTime < Constants.INTERVAL_TIME) {
                dataReceived(listener, null);
                return;
            }
            //else, actual request
            SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(Constants.LAST_TIME, SystemTimeHelper.currentTimeMillis());
            // LAST_TIME is stamped just before this request. Calls made while it is in flight fall
            // inside the interval and are skipped.
            Call<BaseModel<List<ParamListBean>>> param = ServiceFactory.getService().getParamList(OnlineAppInfo.INSTANCE.getAppType(), 1, SystemTimeHelper.currentTimeMillis());
            param.enqueue(new ApiCallback<BaseModel<List<ParamListBean>>>() {
                @Override
                public void Response(Call<BaseModel<List<ParamListBean>>> call, Response<BaseModel<List<ParamListBean>>> response) {
                    // When the result is null or empty, the previously stored parameters are left
                    // as they are and the listener gets an empty map.
                    if (null == response.body().getResInfo()||response.body().getResInfo().size()<=0) {
                        dataReceived(listener,new HashMap<>());
                        return;
                    }
                    Map<String, String> map = saveData(response.body().getResInfo(), context.getApplicationContext());
                    dataReceived(listener,map);
                }

                @Override
                public void Failure(Call<BaseModel<List<ParamListBean>>> call, Throwable t) {
                    dataReceived(listener,new HashMap<>());
                    // Resetting LAST_TIME to 0 lets the next updateOnlineConfig call pass the
                    // interval check and try again at once.
                    SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(Constants.LAST_TIME,0L);
                }
            });
        }catch (Exception e){

        }
    }


    /**
     * onDataReceived receives null when a request is skipped, an empty map on failure or no data,
     * and the saved parameters otherwise.
     */
    public interface OnlineConfigListener {
        void onDataReceived(Map<String, String> datas);
    }
}
